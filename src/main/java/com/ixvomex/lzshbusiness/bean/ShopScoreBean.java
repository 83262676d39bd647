/*
 * Holds three score figures, shopScore, conversionScore and dictionary, as strings, plus two
 * record lists: scoreRecord entries with shijian and score, and incomeRecord entries that add an
 * int conversionType. The two nested types share field names but are separate classes, so one
 * cannot stand in for the other.
 */
package com.ixvomex.lzshbusiness.bean;

import java.util.List;

public class ShopScoreBean {

    private String shopScore;
    private String conversionScore;
    private String dictionary;
    private List<ScoreRecordBean> scoreRecord;
    private List<IncomeRecordBean> incomeRecord;

    public String getShopScore() {
        return shopScore;
    }

    public String getConversionScore() {
        return conversionScore;
    }

    public String getDictionary() {
        return dictionary;
    }

    public List<ScoreRecordBean> getScoreRecord() {
        return scoreRecord;
    }

    public List<IncomeRecordBean> getIncomeRecord() {
        return incomeRecord;
    }

    public static class ScoreRecordBean {

        private String shijian;
        private String score;

        public String getShijian() {
            return shijian;
        }

        public String getScore() {
            return score;
        }
    }

    /**
     * conversionType reads 0 when the entry was never filled.
     */
    public static class IncomeRecordBean {

        private String shijian;
        private String score;
        private int conversionType;

        public String getShijian() {
            return shijian;
        }

        public String getScore() {
            return score;
        }

        public int getConversionType() {
            return conversionType;
        }
    }
}
