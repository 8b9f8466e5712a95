/*
 * Holds a response with a list of DajuhuiBean, a list of QigouBean and an isSuccess string. The
 * lists are stored and returned by reference and are null until set.
 */
package com.mivaro.proprietary.common.model.oftenbuy;

import java.util.List;

public class QueryNmpsBean {

    private List<DajuhuiBean> dajuhui;
    private List<QigouBean> qigou;
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }


    public List<DajuhuiBean> getDajuhui() {
        return dajuhui;
    }

    public void setDajuhui(List<DajuhuiBean> dajuhui) {
        this.dajuhui = dajuhui;
    }

    public List<QigouBean> getQigou() {
        return qigou;
    }

    public void setQigou(List<QigouBean> qigou) {
        this.qigou = qigou;
    }
}
