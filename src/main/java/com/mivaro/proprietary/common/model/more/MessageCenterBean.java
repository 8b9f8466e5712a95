/*
 * Holds a message-center result: an outer error code and message, plus a DataBean with three
 * counts and three lists that share the MsgListBean element type. Counts and lists are stored
 * independently, so a caller cannot assume a count equals a list size. Every method is a plain
 * getter or setter.
 */
package com.mivaro.proprietary.common.model.more;

import java.util.List;

public class MessageCenterBean {

    private String errorCode;
    private String errorMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * totalCount, orderCount and accountCount are set separately, and nothing computes
         * totalCount as a sum; with orderCount 3 and accountCount 2, totalCount still reads 0 if
         * never set.
         */
        private int totalCount;
        private int orderCount;
        private int accountCount;
        private List<MsgListBean> orderList;
        private List<MsgListBean> accountList;
        /**
         * repaymentList has no matching count field, unlike orderList and accountList, so its size
         * is the only measure available.
         */
        private List<MsgListBean> repaymentList;

        /**
         * Returns the stored list, not a copy, as do the other list getters; it is null until
         * setRepaymentList runs.
         */
        public List<MsgListBean> getRepaymentList() {
            return repaymentList;
        }

        public void setRepaymentList(List<MsgListBean> repaymentList) {
            this.repaymentList = repaymentList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getAccountCount() {
            return accountCount;
        }

        public void setAccountCount(int accountCount) {
            this.accountCount = accountCount;
        }

        public List<MsgListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<MsgListBean> orderList) {
            this.orderList = orderList;
        }

        public List<MsgListBean> getAccountList() {
            return accountList;
        }

        public void setAccountList(List<MsgListBean> accountList) {
            this.accountList = accountList;
        }

        /**
         * One entry shape is reused for the order, account and repayment lists. The three int
         * fields default to 0 when unset. messageTypeDesc and custNo are Object-typed, so their
         * runtime type must be checked before a cast.
         */
        public static class MsgListBean {

            private int messageType;
            private int tabType;
            private int count;
            private Object messageTypeDesc;
            private String typeSubject;
            private String secondTypeSubject;
            private Object custNo;
            private String url;

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public int getTabType() {
                return tabType;
            }

            public void setTabType(int tabType) {
                this.tabType = tabType;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public Object getMessageTypeDesc() {
                return messageTypeDesc;
            }

            public void setMessageTypeDesc(Object messageTypeDesc) {
                this.messageTypeDesc = messageTypeDesc;
            }

            public String getTypeSubject() {
                return typeSubject;
            }

            public void setTypeSubject(String typeSubject) {
                this.typeSubject = typeSubject;
            }

            public String getSecondTypeSubject() {
                return secondTypeSubject;
            }

            public void setSecondTypeSubject(String secondTypeSubject) {
                this.secondTypeSubject = secondTypeSubject;
            }

            public Object getCustNo() {
                return custNo;
            }

            public void setCustNo(Object custNo) {
                this.custNo = custNo;
            }

            /**
             * url is kept as a plain String with no format check.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
