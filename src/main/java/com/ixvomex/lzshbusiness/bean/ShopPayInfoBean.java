/*
 * Holds isPayPwdFlag, kept as a string rather than a boolean, and a list of accounts, each with an
 * int id, payDataSource, account and nickName. The list getter returns the field itself, so it can
 * be null.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopPayInfoBean {

    private String isPayPwdFlag;
    private List<AccountLstBean> accountLst;

    public String getIsPayPwdFlag() {
        return isPayPwdFlag;
    }

    public List<AccountLstBean> getAccountLst() {
        return accountLst;
    }

    public static class AccountLstBean {

        private int id;
        private String payDataSource;
        private String account;
        private String nickName;

        public int getId() {
            return id;
        }

        public String getPayDataSource() {
            return payDataSource;
        }

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
