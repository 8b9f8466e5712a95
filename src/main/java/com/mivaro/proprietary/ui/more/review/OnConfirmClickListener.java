package com.mivaro.proprietary.ui.more.review;

/**
 * Result callback carrying the chosen date, account codes and account type.
 */
public interface OnConfirmClickListener {
    /**
     * 获得选择的信息
     *
     * @param date     日期
     * @param userCode 账号编号
     * @param userType 账号类型
     */
    void onConfirmClick(String date, String userCode, String userType);
}
