package com.mivaro.proprietary.ui.more.model;

import com.mivaro.proprietary.common.model.order.AddressBean;
import java.io.Serializable;
import java.util.List;

public class AddressListBean implements Serializable {

    private List<AddressBean> addressList;
    private String errorMsg;
    private String isSuccess;

    public List<AddressBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressBean> addressList) {
        this.addressList = addressList;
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
}
