package com.mivaro.mobile.paysdk.pay.common;

/**
 * 收银台使用的确认框，同内核的 CustomDialog
 */
public class CustomDialog extends com.mivaro.mobile.paysdk.kernel.view.CustomDialog {
}
