/*
 * Callbacks a protection page offers its presenter: show or close a progress dialog, supply a
 * Context, and render a UserBindingDto.
 */
package com.mivaro.proprietary.ui.protection.major;

import android.content.Context;

import com.mivaro.proprietary.common.model.protection.UserBindingDto;

public interface IProtectionMajorView {
    void showProgressDialog();

    void closeProgressDialog();

    /**
     * 获取上下文
     * @return
     */
    Context getMyContext();

    /**
     * 显示UI
     * @param bindingDto
     */
    void display(UserBindingDto bindingDto);
}
