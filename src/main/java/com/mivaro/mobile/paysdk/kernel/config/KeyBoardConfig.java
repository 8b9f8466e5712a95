/*
 * Decides, each time it is asked, whether either of two secure keyboards can be used, from a
 * singleton that holds server-side support flags. The SNSafeKeyboard path needs
 * PayKernelApplication.isEpa(), its server flag (true by default) and the library reporting itself
 * initialised. The external keyboard needs isEpa(), its own server flag (false by default), a
 * keyboard being present and the proxy being initialised. Both checks log their inputs to
 * statistics, while the isSafeKeyboard methods read the pay-switch strings directly.
 */
package com.mivaro.mobile.paysdk.kernel.config;

import com.mivaro.mobile.epa.externalkeyboard.ExternalKeyboardProxy;
import com.mivaro.mobile.mpaas.safekeyboard.SNSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

public class KeyBoardConfig {




    /**
     * Created eagerly in the static block below, so getInstance returns the same object every
     * time.
     */
    private static KeyBoardConfig instance;
    /**
     * Overwritten with the latest result on each isSupportSafeKeyboardOle call.
     */
    private boolean isSuppprotKeyBoard = false;//是否支持键盘

    /**
     * Caches SNSafeKeyboard.isInitialize() from the last check, and is updated only when the isEpa
     * and server-flag conditions both pass.
     */
    private boolean initNewSafeKeyboardSucceed = false;


    /**
     * Server-provided switch that allows the SNSafeKeyboard path until it is set to false.
     */
    private boolean serviceSuppprotKeyBoard = true;
    /**
     * Starts false, so the external keyboard stays off until the server enables it.
     */
    private boolean serviceSuppprotWeiTongKeyBoard = false;


    public void setServiceSuppprotKeyBoard(boolean serviceSuppprotKeyBoard) {
        this.serviceSuppprotKeyBoard = serviceSuppprotKeyBoard;
    }

    public void setServiceSuppprotWeiTongKeyBoard(boolean serviceSuppprotWeiTongKeyBoard) {
        this.serviceSuppprotWeiTongKeyBoard = serviceSuppprotWeiTongKeyBoard;
    }


    public boolean isSupportSafeKeyboardOle() {
        isSuppprotKeyBoard = checkSupportSafeKeyBoard();
        return isSuppprotKeyBoard;
    }

    public boolean isSupportWeiTongSafeKeyboard() {
         return checkSupportWeiTongSafeKeyBoard();
    }


    /**
     * True only for the pay-switch value "0"; null or any other value gives false.
     */
    public boolean isSafeKeyboardOld(){
        return "0".equals(PaySwitchUtil.getSupportSecurityKeyboard());
    }

    /**
     * True only for the pay-switch value "1"; null or any other value gives false.
     */
    public boolean isSafeKeyboardWeiTong(){
        return "1".equals(PaySwitchUtil.getSupportWeiTongSecurityKeyboard());
    }



    private boolean checkSupportSafeKeyBoard() {
          // Both gates are checked first, then the library's own state; for example, isEpa true,
          // server flag true and not initialised gives false.
          if (PayKernelApplication.isEpa() && serviceSuppprotKeyBoard) {
              initNewSafeKeyboardSucceed = SNSafeKeyboard.isInitialize();
              SnStatisticUtils.log("KeyBoardConfig", "是否金融：" + PayKernelApplication.isEpa() + "---服务端是否支持安全键盘：" + serviceSuppprotKeyBoard + "---initNewSafeKeyboardSucceed：" + initNewSafeKeyboardSucceed);
              LogUtils.d("KeyBoardConfig", "是否金融：" + PayKernelApplication.isEpa() + "---服务端是否支持安全键盘：" + serviceSuppprotKeyBoard + "---initNewSafeKeyboardSucceed：" + initNewSafeKeyboardSucceed);
              if (initNewSafeKeyboardSucceed) {
                  return true;
              }
          } else {
              SnStatisticUtils.log("KeyBoardConfig", "是否金融：" + PayKernelApplication.isEpa() + "---服务端是否支持安全键盘：" + serviceSuppprotKeyBoard);
          }
          return false;
      }


    private boolean checkSupportWeiTongSafeKeyBoard() {
        if (PayKernelApplication.isEpa() && serviceSuppprotWeiTongKeyBoard) {
            boolean isInitExternalKeyboard = ExternalKeyboardProxy.hasExternalKeyboard();
            boolean isRead = ExternalKeyboardProxy.getInstance().isInit();
            SnStatisticUtils.log("KeyBoardConfig", "是否金融：" + PayKernelApplication.isEpa() + "---服务端是否支持20230227北京微通安全键盘：" + serviceSuppprotWeiTongKeyBoard + "---hasExternalKeyboard："+isInitExternalKeyboard + "---initSuccess："+isRead);
            LogUtils.d("KeyBoardConfig", "是否金融：" + PayKernelApplication.isEpa() + "---服务端是否支持20230227北京微通安全键盘：" + serviceSuppprotWeiTongKeyBoard + "---hasExternalKeyboard："+isInitExternalKeyboard + "---initSuccess："+isRead);
            // True only when a keyboard is present and the proxy is initialised.
            return isInitExternalKeyboard && isRead;
        } else {
            SnStatisticUtils.log("KeyBoardConfig", "是否金融：" + PayKernelApplication.isEpa() + "---服务端是否支持20230227北京微通安全键盘：" + serviceSuppprotWeiTongKeyBoard);
            return false;
        }
    }


    public static KeyBoardConfig getInstance() {
        return instance;
    }



    static {
        instance = new KeyBoardConfig();
    }


}
