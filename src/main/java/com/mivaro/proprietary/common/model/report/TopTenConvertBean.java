package com.mivaro.proprietary.common.model.report;

import java.io.Serializable;

public class TopTenConvertBean implements Serializable {

    private int itemType;
    private String money;
    private String moneyRadio;
    private String name;
    private String order;
    private String orderName;
    private String orderRadio;
    private int selectType;
    private int topType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyRadio() {
        return moneyRadio;
    }

    public void setMoneyRadio(String moneyRadio) {
        this.moneyRadio = moneyRadio;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderRadio() {
        return orderRadio;
    }

    public void setOrderRadio(String orderRadio) {
        this.orderRadio = orderRadio;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getTopType() {
        return topType;
    }

    public void setTopType(int topType) {
        this.topType = topType;
    }

    public TopTenConvertBean() {
    }

    public TopTenConvertBean(int itemType, int topType) {
        this.itemType = itemType;
        this.topType = topType;
    }
}
