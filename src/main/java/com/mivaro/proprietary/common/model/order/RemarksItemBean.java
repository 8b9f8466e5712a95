package com.mivaro.proprietary.common.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemarksItemBean implements Serializable {

    private String choosedContent;
    private String content;
    private int mustFill;
    private ArrayList<RemarkMulItemBean> remarkMulItemBeans;
    private String remarkName;
    private int selectedCount;
    private int type;

    public String getChoosedContent() {
        return choosedContent;
    }

    public void setChoosedContent(String choosedContent) {
        this.choosedContent = choosedContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMustFill() {
        return mustFill;
    }

    public void setMustFill(int mustFill) {
        this.mustFill = mustFill;
    }

    public ArrayList<RemarkMulItemBean> getRemarkMulItemBeans() {
        return remarkMulItemBeans;
    }

    public void setRemarkMulItemBeans(ArrayList<RemarkMulItemBean> remarkMulItemBeans) {
        this.remarkMulItemBeans = remarkMulItemBeans;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
