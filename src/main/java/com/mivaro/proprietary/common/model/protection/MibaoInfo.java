package com.mivaro.proprietary.common.model.protection;

/**
 * Plain holder for one security question: its identifier and its description, both strings that
 * may be null.
 */
public class MibaoInfo {

    /** 问题标识 */
    private String questNum;
    /** 问题描述 */
    private String questDesc;

    /**
     * 获取 questNum 问题标识
     */
    public String getQuestNum() {
        return questNum;
    }

    /**
     * 设置 questNum 问题标识
     */
    public void setQuestNum(String questNum) {
        this.questNum = questNum;
    }

    /**
     * 获取 questDesc 问题描述
     */
    public String getQuestDesc() {
        return questDesc;
    }

    /**
     * 设置 questDesc 问题描述
     */
    public void setQuestDesc(String questDesc) {
        this.questDesc = questDesc;
    }

}
