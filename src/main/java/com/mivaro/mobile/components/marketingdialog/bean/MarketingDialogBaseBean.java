package com.mivaro.mobile.components.marketingdialog.bean;

/**
 * Common type of the data of every marketing pop-up; the view factory picks the view by its
 * concrete class.
 */
public class MarketingDialogBaseBean {
}
