package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class ApplyInvoiceDetailProductBean implements Serializable {

    private DataBean data;
    private String errorCode;
    private String errorMsg;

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

    public static class DataBean implements Serializable {

        private List<ApplyInvoiceDetailProductBean.DataBean.PageOrderListBean> pageOrderList;
        private int totalPageCount;

        public List<ApplyInvoiceDetailProductBean.DataBean.PageOrderListBean> getPageOrderList() {
            return pageOrderList;
        }

        public void setPageOrderList(List<ApplyInvoiceDetailProductBean.DataBean.PageOrderListBean> pageOrderList) {
            this.pageOrderList = pageOrderList;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public static class PageOrderListBean implements Serializable {

            private Collection<? extends DetailListBean> detailList;

            public Collection<? extends DetailListBean> getDetailList() {
                return detailList;
            }

            public void setDetailList(Collection<? extends DetailListBean> detailList) {
                this.detailList = detailList;
            }
        }
    }
}
