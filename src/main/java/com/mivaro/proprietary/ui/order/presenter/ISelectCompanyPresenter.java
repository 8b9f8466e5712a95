/*
 * Declares a company-list lookup by company code and exposes the presenter's Handler.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.os.Handler;

public interface ISelectCompanyPresenter {
    void getCompanyList(String companyCode);
    Handler getHandler();
}
