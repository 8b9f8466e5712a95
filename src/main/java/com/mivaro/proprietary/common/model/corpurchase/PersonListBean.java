package com.mivaro.proprietary.common.model.corpurchase;

import java.io.Serializable;
import java.util.List;

public class PersonListBean implements Serializable {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private List<PersonListBean.DataBean.ResultObjectBean> resultObject;
        private int totalCount;
        private int totalPageCount;

        public List<PersonListBean.DataBean.ResultObjectBean> getResultObject() {
            return resultObject;
        }

        public void setResultObject(List<PersonListBean.DataBean.ResultObjectBean> resultObject) {
            this.resultObject = resultObject;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class ResultObjectBean implements Serializable {

            private String count;
            private String submissionId;
            private String submissionUserName;
            private String totalPrice;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getSubmissionId() {
                return submissionId;
            }

            public void setSubmissionId(String submissionId) {
                this.submissionId = submissionId;
            }

            public String getSubmissionUserName() {
                return submissionUserName;
            }

            public void setSubmissionUserName(String submissionUserName) {
                this.submissionUserName = submissionUserName;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }
        }
    }
}
