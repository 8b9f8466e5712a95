/*
 * Actions the update screen asks for. The operatePhone flag is true when the bind form submits and
 * false when an unbind is confirmed.
 */
package com.mivaro.proprietary.ui.more.linkmobile.update;

public interface IUpdateMobilePresenter {

    void sendCode(String phoneNum);

    void operatePhone(String phoneNum, String verifyCode, boolean operation);

    void syncPhone(String phoneNum);
}
