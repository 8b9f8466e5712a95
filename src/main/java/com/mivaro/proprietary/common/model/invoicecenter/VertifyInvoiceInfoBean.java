package com.mivaro.proprietary.common.model.invoicecenter;

import java.io.Serializable;
import java.util.List;

public class VertifyInvoiceInfoBean implements Serializable {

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

        private String firstInvoice;
        private List<InvoiceDataBean.ChangeInfoBean> verifyResult;

        public String getFirstInvoice() {
            return firstInvoice;
        }

        public void setFirstInvoice(String firstInvoice) {
            this.firstInvoice = firstInvoice;
        }

        public List<InvoiceDataBean.ChangeInfoBean> getVerifyResult() {
            return verifyResult;
        }

        public void setVerifyResult(List<InvoiceDataBean.ChangeInfoBean> verifyResult) {
            this.verifyResult = verifyResult;
        }
    }

    public static class InvoiceDataBean implements Serializable {


        public static class ChangeInfoBean implements Serializable {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
