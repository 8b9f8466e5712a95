package com.mivaro.proprietary.common.model.accountmanager;

import java.io.Serializable;
import java.util.List;

public class AccountListBean implements Serializable {

    private DataBean data;
    private String errorCode;
    private String errorMsg;
    private String isSuccess;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public static class DataBean implements Serializable {

        private List<AccountListBean.DataBean.DataListBean> dataList;
        private int totalPage;

        public List<AccountListBean.DataBean.DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<AccountListBean.DataBean.DataListBean> dataList) {
            this.dataList = dataList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class DataListBean implements Serializable {

            private String accountNumber;
            private String multiBatchNo;

            public String getAccountNumber() {
                return accountNumber;
            }

            public void setAccountNumber(String accountNumber) {
                this.accountNumber = accountNumber;
            }

            public String getMultiBatchNo() {
                return multiBatchNo;
            }

            public void setMultiBatchNo(String multiBatchNo) {
                this.multiBatchNo = multiBatchNo;
            }
        }
    }
}
