/*
 * Coordinates the face-check flow through one shared instance that is created lazily.
 * showFaceVerifyDialog can first ask the user through CustomDialog. toFaceVerify then calls
 * FaceCheckUtil with a JSON request built from ValidateFaceElement and maps each result onto a
 * FaceVerifyListener callback, showing an error notice when the check fails. The other public
 * methods show or clear the failed and loading dialogs, registering each dialog's static listener
 * before showing it so that button taps reach the caller's FaceVerifyListener. CustomDialog is
 * configured through static setters, and each place here calls them before show.
 */
package com.mivaro.mobile.paysdk.kernel.businessdelegate.faceverify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.facecheck.FaceCheckUtil;
import com.mivaro.mobile.epa.facecheck.IFaceCheck;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkKernelFaceVerifyManager {
    private static PaySdkKernelFaceVerifyManager instance;

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static PaySdkKernelFaceVerifyManager getInstance() {
        if (instance == null) {
            instance = new PaySdkKernelFaceVerifyManager();
        }
        return instance;
    }

    /**
     * 弹出刷脸提示框或直接调用刷脸sdk
     *
     * @param activity
     * @param authorityContent    左侧按钮文案，可以为空，为空显示默认
     * @param validateFaceElement 刷脸信息
     * @param faceVerifyListener
     * @param needShowDialog     是否先弹出刷脸提示框
     */
    public void showFaceVerifyDialog(FragmentActivity activity, final String authorityContent, final ValidateFaceElement validateFaceElement, final FaceVerifyListener faceVerifyListener, boolean needShowDialog) {
        // With needShowDialog false the prompt is skipped and the face check starts at once.
        if (needShowDialog) {
            Bundle bundle = new Bundle();
            // An empty or null authorityContent falls back to the default left-button text.
            if (!TextUtils.isEmpty(authorityContent)) {
                CustomDialog.setLeftBtnTxt(bundle, authorityContent);
            } else {
                CustomDialog.setLeftBtnTxt(bundle, "其他支付方式");
            }
            CustomDialog.setLeftBtnColor(bundle, R.color.paysdk_kernel_color_333333);
            CustomDialog.setRightBtnTxt(bundle, "开始验证");
            View view = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_face_authority, null);
            CustomDialog.setDialogBackground(bundle, R.drawable.paysdk_bg_buttongray_normal);
            // Left button records the click, reports faceVerifyAbort and then dismisses the
            // prompt.
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SnStatisticUtils.setClickEvent(getDialogClickMap(false));
                    faceVerifyListener.faceVerifyAbort();
                    CustomDialog.dismissDialog();
                }
            });
            CustomDialog.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Right button starts the face check before it dismisses the prompt.
                    SnStatisticUtils.setClickEvent(getDialogClickMap(true));
                    toFaceVerify(activity, validateFaceElement, faceVerifyListener);
                    CustomDialog.dismissDialog();
                }
            });
            CustomDialog.setContentLayoutView(view);
            bundle.putBoolean("isCancelable", false);
            CustomDialog.show(activity.getSupportFragmentManager(), bundle);
        } else {
            toFaceVerify(activity, validateFaceElement, faceVerifyListener);
        }
    }

    /**
     * 弹出刷脸提示框后调用刷脸sdk
     *
     * @param activity
     * @param validateFaceElement 刷脸信息
     * @param faceVerifyListener
     */
    public void showFaceVerifyDialog(FragmentActivity activity, final ValidateFaceElement validateFaceElement, final FaceVerifyListener faceVerifyListener) {
        // Always shows the prompt first, with the default left-button text because the content
        // passed is empty.
        showFaceVerifyDialog(activity, "", validateFaceElement, faceVerifyListener, true);
    }

    /**
     * Page and module keys are fixed; eleid tells the right (start) button apart from the left
     * one.
     */
    private Map<String, String> getDialogClickMap(boolean isRight) {
        Map<String, String> map = new HashMap<>();
        // 定义埋点需要携带字段的初始值
        map.put("pageid", "JR01010100310009000A");
        map.put("modid", "div20200212100323657");
        if (isRight) {
            map.put("eleid", "pit20200212100355803");
        } else {
            map.put("eleid", "pit20200212100428507");
        }
        return map;
    }

    /**
     * 去刷脸
     *
     * @param activity
     * @param validateFaceElement 刷脸信息
     * @param faceVerifyListener
     */
    private void toFaceVerify(final FragmentActivity activity, ValidateFaceElement validateFaceElement, final FaceVerifyListener faceVerifyListener) {
        LogUtils.i("PaySdkFaceVerifyManager", "-------start face verify-------");
        // Results arrive through IFaceCheck.update. SUCCESS passes the message to
        // faceVerifySuccess, and FAILURE and NEEDLOGON both show the error notice, whose button
        // later calls faceVerifyFailed. CANCEL calls faceVerifyAbort, and any other result
        // produces no listener call at all.
        FaceCheckUtil.instance.faceCheckWithAccountNoAndChannelId(activity, getFaceControlJson(validateFaceElement), new IFaceCheck() {
            @Override
            public void update(FaceCheckResult result, String message) {
                LogUtils.d("PaySdkFaceVerifyManager", "update：" + result + "::" + message);
                switch (result) {
                    case SUCCESS:
                        faceVerifyListener.faceVerifySuccess(message);
                        break;
                    case FAILURE:
                    case NEEDLOGON:
                        showErrorToast(activity, message, faceVerifyListener);
                        break;
                    case CANCEL:
                        faceVerifyListener.faceVerifyAbort();
                        break;
                    default:
                        break;
                }
            }
        }, SourceConfig.SourceType.SDK_ANDROID, PaySwitchUtil.getVersionName(), PaySwitchUtil.getChannelID());
    }

    /**
     * Builds the request: serialNo and userNo come from validateFaceElement and the other three
     * values are fixed. A JSONException is only printed, and the object filled in so far is still
     * returned.
     */
    private JSONObject getFaceControlJson(ValidateFaceElement validateFaceElement) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merchantNo", "EPPSSSCS");
            jsonObject.put("serialNo", validateFaceElement.getSerialNo());
            jsonObject.put("userNo", validateFaceElement.getUserNo());
            jsonObject.put("sourceNo", "6004");
            jsonObject.put("sceneSource", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Shows a single-button notice that cannot be cancelled. A message is appended in parentheses
     * when present; for example, message "timeout" gives 刷脸验证失败(timeout), while an empty message
     * leaves only the base text.
     */
    private void showErrorToast(final FragmentActivity activity, String errorContext, final FaceVerifyListener faceVerifyListener) {
        LogUtils.i("PaySdkFaceVerifyManager", "-------showErrorToast-------" + errorContext);
        // 仅显示一个“确定”按钮
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        CustomDialog.setLeftBtnTxt(bundle, "确定");
        CustomDialog.setContent(bundle, TextUtils.isEmpty(errorContext)?"刷脸验证失败":"刷脸验证失败("+errorContext+")");
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                faceVerifyListener.faceVerifyFailed();
            }
        });
        CustomDialog.show(activity.getSupportFragmentManager(), bundle);
    }

    /**
     * 刷脸异常中间页
     *
     * @param manager            usage getSupportFragmentManager
     * @param bundle             isCancelable 默认 false
     * @param faceVerifyListener 异常中间页按钮监听
     */
    public void toFaceVerifyFailedFragment(FragmentManager manager, Bundle bundle, final FaceVerifyListener faceVerifyListener) {
        // A null bundle is replaced, and isCancelable is set to false only when the caller did not
        // set it, so an explicit true is kept.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!bundle.containsKey("isCancelable")) {
            bundle.putBoolean("isCancelable", false);
        }

        // Registered before show because the dialog reads this static listener on each tap, and it
        // replaces any earlier listener. Retry maps to faceVerifyRetry and go back maps to
        // faceVerifyAbort, after which the dialog also finishes the activity.
        PaySdkKernelFaceVerifyFailedDialog.setmFaceVerifyFailedListener(new PaySdkKernelFaceVerifyFailedDialog.PaySdkKernelFaceVerifyFailedListener() {
            @Override
            public void onFaceVerifyFailedRetryCallBack() {
                faceVerifyListener.faceVerifyRetry();
            }

            @Override
            public void onFaceVerifyFailedCloseCallBack() {
                faceVerifyListener.faceVerifyAbort();
            }
        });
        PaySdkKernelFaceVerifyFailedDialog.show(manager, bundle);
    }

    /**
     * 清空刷脸成功动画弹框
     */
    public void clearFaceVerifyLoadingFragment() {
        // Does nothing if no loading dialog is current. Otherwise dismissDialog also clears the
        // static reference, so the next show builds a new dialog.
        if (PaySdkKernelFaceVerifyLoadingDialog.getInstance() != null) {
            PaySdkKernelFaceVerifyLoadingDialog.getInstance().dismissDialog();
        }
    }

    /**
     * 刷脸成功动画弹框
     *
     * @param manager            usage getSupportFragmentManager
     * @param faceVerifyListener
     */
    public void showFaceVerifyLoadingFragment(FragmentManager manager, Bundle bundle, final FaceVerifyListener faceVerifyListener) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!bundle.containsKey("isCancelable")) {
            bundle.putBoolean("isCancelable", false);
        }
        // If a loading dialog is already current, its animations restart only if they were
        // stopped. The bundle and listener given here then take no effect, and the close listener
        // registered on the earlier call keeps receiving cancel.
        if (PaySdkKernelFaceVerifyLoadingDialog.getInstance() != null) {
            PaySdkKernelFaceVerifyLoadingDialog.getInstance().reLoading();
        } else {
            // A cancel on the loading dialog is reported as faceVerifyAbort.
            PaySdkKernelFaceVerifyLoadingDialog.setmFaceVerifyLoadingCloseListener(new PaySdkKernelFaceVerifyLoadingDialog.PaySdkKernelFaceVerifyLoadingCloseListener() {
                @Override
                public void onFaceVerifyLoadingCloseCallBack() {
                    faceVerifyListener.faceVerifyAbort();
                }
            });
            PaySdkKernelFaceVerifyLoadingDialog.show(manager, bundle);
        }
    }

    public interface FaceVerifyListener {
        /**
         * Receives the message string that arrives with the SUCCESS result of the face check.
         */
        void faceVerifySuccess(String serialNo);

        /**
         * 刷脸被取消，包括用户点击刷脸弹框的【其他支付方式】，刷脸成功页【关闭】，刷脸异常中间页【返回】
         */
        void faceVerifyAbort();

        /**
         * 刷脸失败提示框点击【确定】后回调
         */
        void faceVerifyFailed();

        /**
         * 点击刷脸异常中间页【重试】
         */
        void faceVerifyRetry();
    }
}
