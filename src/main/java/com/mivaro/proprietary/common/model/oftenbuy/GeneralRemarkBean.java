package com.mivaro.proprietary.common.model.oftenbuy;

import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeneralRemarkBean implements Serializable {

    private String generalRemarkFlag;
    private String isSuccess;
    private List<GeneralRemarkBean.RemarksBean> remarks;

    public String getGeneralRemarkFlag() {
        return generalRemarkFlag;
    }

    public void setGeneralRemarkFlag(String generalRemarkFlag) {
        this.generalRemarkFlag = generalRemarkFlag;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<GeneralRemarkBean.RemarksBean> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<GeneralRemarkBean.RemarksBean> remarks) {
        this.remarks = remarks;
    }

    public static class RemarksBean implements Serializable {

        private String choosedContent;
        private String content;
        private String mustFill;
        private ArrayList<RemarkMulItemBean> remarkMulItemBeans;
        private String remarkName;
        private int selectedCount;
        private String type;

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

        public String getMustFill() {
            return mustFill;
        }

        public void setMustFill(String mustFill) {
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
