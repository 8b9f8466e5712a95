package com.mivaro.proprietary.common.model.corpurchase;

import java.io.Serializable;

public class InvoiceInfoBean implements Serializable {

    private CorInvoiceDataBean data;
    private String errorMsg;
    private boolean success;

    public CorInvoiceDataBean getData() {
        return data;
    }

    public void setData(CorInvoiceDataBean data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private CorInvoiceInfoDto invoiceDTO;
        private String mailInvoiceElectronic;

        public CorInvoiceInfoDto getInvoiceDTO() {
            return invoiceDTO;
        }

        public void setInvoiceDTO(CorInvoiceInfoDto invoiceDTO) {
            this.invoiceDTO = invoiceDTO;
        }

        public String getMailInvoiceElectronic() {
            return mailInvoiceElectronic;
        }

        public void setMailInvoiceElectronic(String mailInvoiceElectronic) {
            this.mailInvoiceElectronic = mailInvoiceElectronic;
        }

        public static class InvoiceDTOBean implements Serializable {

        }
    }
}
