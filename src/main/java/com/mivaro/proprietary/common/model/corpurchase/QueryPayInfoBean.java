package com.mivaro.proprietary.common.model.corpurchase;

import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import java.io.Serializable;

public class QueryPayInfoBean implements Serializable {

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

        private OrderPayMethodBean payModeVO;

        public OrderPayMethodBean getPayModeVO() {
            return payModeVO;
        }

        public void setPayModeVO(OrderPayMethodBean payModeVO) {
            this.payModeVO = payModeVO;
        }
    }
}
