/*
 * Plain holder that pairs a label's text with a VIP flag; the fields stay null and false until
 * their setters are called.
 */
package com.mivaro.mobile.share.model;

public class LableModel {

    private String labelText;
    private boolean vipFlag;

    public String getLabelText(){
        return labelText;
    }

    public void setLabelText(String labelText){
        this.labelText = labelText;
    }

    public boolean isVipFlag(){
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag){
        this.vipFlag = vipFlag;
    }
}
