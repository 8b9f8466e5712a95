package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * A pop-up configured by the host: whether its data is complete, its type and show type (APP or
 * H5), the activity and the pop-up data.
 */
public class ConfigureInfoBean {

    public boolean isDataOk;
    public int type;
    public String showType;
    public String activityId;
    public MarketingDialogBean mDialogBaseBean;
}
