/*
 * An immutable label and int type, both set in the constructor; toString returns the label so a
 * picker can show it.
 */
package com.ixvomex.lzshbusiness.bean;

public class AgentRewardPrickerBean {

    private String name;
    private int type;

    public AgentRewardPrickerBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    //选择器显示的文字
    @Override
    public String toString() {
        return name;
    }
}
