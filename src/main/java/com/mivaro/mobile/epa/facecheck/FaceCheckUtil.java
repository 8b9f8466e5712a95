/*
 * Starts a face-liveness check or an ID-card OCR check for a caller. Each public entry validates
 * the JSON parameters, records the module info, then starts a remote switch query and a
 * three-second timer. Whichever of the two finishes first launches the verification SDK through
 * FaceOcrVerifyProxy; the hasSwitch flag on the single shared instance decides which one that is.
 * On a confirmed capture the image data goes to OSS through a presenter, then to the server path
 * chosen by the entry point, while SDK failure or cancel reaches the caller as CANCEL.
 */
package com.mivaro.mobile.epa.facecheck;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.mivaro.mobile.epa.facecheck.Config.FaceCheckStrs;
import com.mivaro.mobile.epa.facecheck.presenter.FaceCheckPresenter;
import com.mivaro.mobile.epa.facecheck.presenter.IDCheckPresenter;
import com.mivaro.mobile.epa.facecheck.util.FCIDParamsCheckUtil;
import com.mivaro.mobile.epa.facecheck.util.FCParamsCheckUtil;
import com.mivaro.mobile.epa.facecheck.util.FCSwitchUtil;
import com.mivaro.mobile.epa.facecheck.util.FaceCheckModuleInfo;
import com.mivaro.mobile.epa.faceocrmanager.FaceOcrVerifyProxy;
import com.mivaro.mobile.epa.faceocrmanager.common.FaceWBOcrSdkType;
import com.mivaro.mobile.epa.faceocrmanager.common.IFaceVerifyCallBack;
import com.mivaro.mobile.epa.faceocrmanager.common.IIdCardVerifyCallBack;
import com.mivaro.mobile.epa.faceocrmanager.model.IdCardVerifyCallBackBean;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OSSUtils;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;
import com.mivaro.mobile.epa.switchmodule.model.ModuleSwitchBean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别
 */
public class FaceCheckUtil {
    private static final String TAG = "FaceCheckUtil";
    /**
     * Timeout in milliseconds: 3 * 1000 = 3000, after which verification starts even if the switch
     * query has not answered.
     */
    private static final int TIME_PERIOD_HEADLINE = 3 * 1000;
    /**
     * Created eagerly and the constructor is private, so every caller shares this object's
     * hasSwitch flag, stored callback and presenters.
     */
    public static FaceCheckUtil instance = new FaceCheckUtil();
    /**
     * Overwritten with the callback of each request that passes validation; the shown methods pass
     * callBack along directly instead of reading this field.
     */
    public IFaceCheck iLivenessCheck;
    /**
     * Race flag between the switch callback and the timer. The first of the two to run sets it
     * true and starts verification, and the second finds it true and resets it to false. For one
     * call this leaves the flag false again, ready for the next request.
     */
    private boolean hasSwitch = false;
    /**
     * Built once in the constructor and reused for every face upload; the OCR presenter below is
     * instead created on first use.
     */
    private FaceCheckPresenter faceCheckPresenter;
    private IDCheckPresenter idCheckPresenter;

    private FaceCheckUtil() {
        faceCheckPresenter = new FaceCheckPresenter();
    }

    public void faceCheckWithIdName(final Context context, final JSONObject params, final IFaceCheck callBack, SourceConfig.SourceType sourceType, String moduleName, String sDKSwitchChannel) {
        // Passes an empty channelId and keeps the given sDKSwitchChannel for the switch query.
        faceCheckWithIdNameAndChannelId(context, params, callBack, sourceType, moduleName, "", sDKSwitchChannel);
    }

    /**
     * @param context      上下文
     * @param params       参数
     * @param callBack     回调
     * @param moduleName   模块名(业务方提供)
     * @param channelId    渠道号
     * @param sDKSwitchChannel 开关请求的channelId
     * @param sourceType
     */
    public void faceCheckWithIdNameAndChannelId(final Context context, final JSONObject params, final IFaceCheck callBack, SourceConfig.SourceType sourceType, String moduleName, String channelId, String sDKSwitchChannel) {
        // With no context or callback the request is dropped without any toast or callback.
        if (context == null || callBack == null) {
            return;
        }

        // Invalid parameters show a short toast and report FAILURE with code "-1". The method then
        // returns before the module info, stored callback or race flag are touched.
        if (!FCParamsCheckUtil.checkIDParams(params)) {
            // 入参存在空值
            Toast.makeText(context, "js参数存在空值", Toast.LENGTH_SHORT).show();
            if (callBack != null) {
                callBack.update(FaceCheckResult.FAILURE, "-1");
            }
            return;
        }

        // 保存moduleName配置项数据
        FaceCheckModuleInfo.setModuleInfo(sourceType, moduleName);

        // Set only after validation, so a rejected request leaves the previous callback stored.
        iLivenessCheck = callBack;

        // 网络请求用户开关状态
        getFaceCheckSwitch(context, sourceType, moduleName, callBack, FCParamsCheckUtil.getParamsWithId(), "fviss/faceVerifyRecordWithToken",true, sDKSwitchChannel);

        // 防止两个请求速度不一致，开关请求开始计时，最长三秒，超过三秒直接去人脸识别
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "faceCheckWithAccountNo 延迟结束 hasSwitch:" + hasSwitch);
                // Timer side of the race. If the switch callback already ran, it has started
                // verification, so this only resets the flag. Otherwise the timer wins and starts
                // face verification with whatever switch values FCSwitchUtil holds at that moment.
                if (hasSwitch) {
                    hasSwitch = false;
                } else {
                    hasSwitch = true;
                    // The parameter map is fetched from FCParamsCheckUtil again when the timer
                    // fires, rather than captured when the request started.
                    toFaceVerify(context, callBack, FCParamsCheckUtil.getParamsWithId(), "fviss/faceVerifyRecordWithToken");
                }

            }
        }, TIME_PERIOD_HEADLINE);
    }

    /**
     * 扫脸方案一（Token）
     * @param context 上下文
     * @param params 参数（详见文档）
     * @param callBack 回调接口
     * @param moduleName 模块名(业务方提供)
     */
    public void faceCheckWithAccountNo(final Context context, final JSONObject params, final IFaceCheck callBack,SourceConfig.SourceType sourceType, String moduleName) {
        // The empty string here becomes the channelId that the next method hands to the switch
        // query.
        faceCheckWithAccountNoAndChannelId(context, params, callBack, sourceType, moduleName, "");
    }

    /**
     * 扫脸方案一（Token）
     * @param context 上下文
     * @param params 参数（详见文档）
     * @param callBack 回调接口
     * @param sourceType {@link com.mivaro.mobile.epa.kits.common.SourceConfig.SourceType}
     * @param moduleName 模块名(业务方提供)
     * @param channelId    开关请求的channelId
     */
    public void faceCheckWithAccountNoAndChannelId(final Context context, final JSONObject params, final IFaceCheck callBack,SourceConfig.SourceType sourceType, String moduleName, String channelId) {
        if (context == null || callBack == null) {
            return;
        }

        // Same flow as the ID-and-name entry, but it validates serial-number parameters and
        // targets fviss/faceVerifyByUserNoWithToken.
        if (!FCParamsCheckUtil.checkSerialNoParams(params)) {
            // 入参存在空值
            Toast.makeText(context, "入参存在空值", Toast.LENGTH_SHORT).show();
            if (callBack != null) {
                callBack.update(FaceCheckResult.FAILURE, "-1");
            }
            return;
        }

        // 保存moduleName配置项数据
        FaceCheckModuleInfo.setModuleInfo(sourceType, moduleName);

        iLivenessCheck = callBack;

        // 网络请求用户开关状态
        getFaceCheckSwitch(context, sourceType, moduleName, callBack, FCParamsCheckUtil.getParamsWithSerialNo(), "fviss/faceVerifyByUserNoWithToken",true, channelId);

        // 防止两个请求速度不一致，开关请求开始计时，最长三秒，超过三秒直接去人脸识别
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "faceCheckWithAccountNo 延迟结束 hasSwitch:" + hasSwitch);
                // Same race handling as the other timers: reset if the switch callback already
                // launched, otherwise launch face verification here.
                if (hasSwitch) {
                    hasSwitch = false;
                } else {
                    hasSwitch = true;
                    toFaceVerify(context, callBack, FCParamsCheckUtil.getParamsWithSerialNo(), "fviss/faceVerifyByUserNoWithToken");
                }

            }
        }, TIME_PERIOD_HEADLINE);
    }

    /**
     * OCR
     * @param context 上下文
     * @param params 参数（详见文档）
     * @param callBack 回调接口
     * @param moduleName 模块名(业务方提供)
     */
    public void IDCheck(final Context context, final JSONObject params, final IFaceCheck callBack,SourceConfig.SourceType sourceType, String moduleName) {
        // Passes an empty string as the switch channel.
        IDCheckWithChannelId(context, params, callBack, sourceType, moduleName, "");
    }

    /**
     * OCR
     * @param context 上下文
     * @param params 参数（详见文档）
     * @param callBack 回调接口
     * @param sourceType {@link com.mivaro.mobile.epa.kits.common.SourceConfig.SourceType}
     * @param sDKSwitchChannel 开关请求的channelId
     */
    public void IDCheckWithChannelId(final Context context, final JSONObject params, final IFaceCheck callBack, SourceConfig.SourceType sourceType, String moduleName, String sDKSwitchChannel) {
        if (context == null || callBack == null) {
            return;
        }

        // OCR parameters are checked by FCIDParamsCheckUtil. The switch request below passes false
        // for isFaceVerify, so whichever side wins runs the OCR flow.
        if (!FCIDParamsCheckUtil.checkParams(params)) {
            // 入参存在空值
            Toast.makeText(context, "入参存在空值", Toast.LENGTH_SHORT).show();
            if (callBack != null) {
                callBack.update(FaceCheckResult.FAILURE, "-1");
            }
            return;
        }

        // 保存moduleName配置项数据
        FaceCheckModuleInfo.setModuleInfo(sourceType, moduleName);

        iLivenessCheck = callBack;

        // 网络请求用户开关状态
        getFaceCheckSwitch(context, sourceType, moduleName, callBack, FCIDParamsCheckUtil.getParams(), "fviss/idcardOcrAndVerify", false, sDKSwitchChannel);

        // 防止两个请求速度不一致，开关请求开始计时，最长三秒，超过三秒直接去ocr识别
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "IDCheck 延迟结束 hasSwitch:" + hasSwitch);
                // If the switch callback already launched OCR, this only clears the flag;
                // otherwise OCR starts now with the current switch values.
                if (hasSwitch) {
                    hasSwitch = false;
                } else {
                    hasSwitch = true;
                    toOcrVerify(context, callBack, FCIDParamsCheckUtil.getParams(), "fviss/idcardOcrAndVerify");
                }
            }
        }, TIME_PERIOD_HEADLINE);
    }

    /**
     * @param context        上下文
     * @param sourceType {@link com.mivaro.mobile.epa.kits.common.SourceConfig.SourceType}
     * @param moduleName     模块名(业务方提供)
     * @param callBack 回调接口
     * @param paramMap 接口所需参数
     * @param urlPath appserver所需路径，调用appserver接口需要
     * @param isFaceVerify   true 人脸识别，false ocr识别
     * @param sdkSwitch    开关请求的channelId
     */
    private void getFaceCheckSwitch(final Context context, final SourceConfig.SourceType sourceType, final String moduleName, final IFaceCheck callBack, final Map<String, String> paramMap, final String urlPath , final boolean isFaceVerify, String sdkSwitch) {

        // The query names one function key at version 2.4.0, wrapped in a one-element array.
        JSONArray moduleSerial = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("functionKey", "FaceIdentityVerification_SDK");
            jsonObject.put("functionVersion", "2.4.0");
            moduleSerial.put(jsonObject);
        } catch (JSONException e) {
            // If building the entry throws, the stack trace is printed and the query is still sent
            // with whatever the array holds.
            e.printStackTrace();
        }

        LogUtils.d(TAG, "请求开关开始 hasSwitch:" + hasSwitch + ", isFaceVerify:" + isFaceVerify);

        // The source type is turned into its result string and parsed back with fromString before
        // being passed to the switch module.
        SwitchProxy.queryModuleSwitchWithVersion(sdkSwitch, SourceConfig.SourceType.fromString(sourceType.getResult()),
                moduleName, moduleSerial, context, null, new SwitchProxy.NewQueryModuleSwitchListener() {
                    @Override
                    public void callBack(SwitchProxy.QuerySwitchResult querySwitchResult, Map<String, List<ModuleSwitchBean>> map, String s) {
                        switch (querySwitchResult) {
                            case SUCCESS:
                                // Each list of switch beans in the result is loaded into
                                // FCSwitchUtil, which getFaceOcrSwitch later reads when the SDK is
                                // launched. With several keys, every list is applied in the map's
                                // iteration order.
                                if (!map.isEmpty()) {
                                    // 取出各key对应的开关数据
                                    for (Map.Entry<String, List<ModuleSwitchBean>> entry : map.entrySet()) {
                                        FCSwitchUtil.setProperties(entry.getValue());
                                    }
                                }

                                break;

                            // Any other result leaves FCSwitchUtil unchanged, so the built-in
                            // values are used.
                            default:
                                // 走底包配置项
                                break;
                        }

                        LogUtils.d(TAG, "请求开关结束 hasSwitch:" + hasSwitch + ", isFaceVerify:" + isFaceVerify);

                        // Switch side of the race. If the timer already fired, verification is
                        // running with the values held before this response, and the flag is only
                        // reset. Otherwise this response wins and launches face or OCR
                        // verification, chosen by isFaceVerify, with the freshly loaded switches.
                        if (hasSwitch) {
                            hasSwitch = false;
                        } else {
                            hasSwitch = true;
                            if (isFaceVerify) {
                                toFaceVerify(context, callBack, paramMap, urlPath);
                            } else {
                                toOcrVerify(context, callBack, paramMap, urlPath);
                            }

                        }
                    }
                });
    }

    /**
     * 扫脸方案一（Token）
     * @param context 上下文
     * @param callBack 回调接口
     * @param paramMap paramMap 接口所需参数
     * @param urlPath
     */
    private void toFaceVerify(final Context context, final IFaceCheck callBack, final Map<String,String> paramMap,final String urlPath) {
        // SOURCENO is read from the parameter map and passed to the SDK together with the current
        // switch value and the goods-type extras.
        FaceOcrVerifyProxy.getInstance().toFaceVerify(context, paramMap.get(FaceCheckStrs.SOURCENO), FCSwitchUtil.getFaceOcrSwitch(), FaceCheckModuleInfo.getGoodsTypeExtras(), new IFaceVerifyCallBack() {

            @Override
            public void confirm(byte[] bytes) {
                // 上传OSS
                if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                    return;
                }
                // The context is cast to Activity here, so face verification requires an Activity
                // context.
                ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
                faceCheckPresenter.toOss(context,new OSSUtils.IOSSSuccess() {
                    @Override
                    public void success(Map<String, String> ossMap) {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            return;
                        }
                        // Only the imageBest entry of the upload result is forwarded, as the image
                        // URL for the auth request to urlPath.
                        String localUrl = ossMap.get("imageBest");
                        faceCheckPresenter.sendAuthRequest(context, localUrl, paramMap,urlPath);
                    }
                }, bytes);
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // SDK errors are only logged; the caller sees CANCEL with an empty code, not
                // FAILURE.
                LogUtils.e(TAG, "toFaceAuth errCode:" + errorCode + ", errMsg:" + errorMsg);
                callBack.update(FaceCheckResult.CANCEL, "");
            }

            @Override
            public void cancel() {
                LogUtils.e(TAG, "toFaceAuth cancel");
                // User cancellation is reported the same way as an SDK failure.
                callBack.update(FaceCheckResult.CANCEL, "");
            }
        });
    }

    /**
     * ocr识别
     * @param context 上下文
     * @param callBack 回调接口
     * @param paramMap paramMap 接口所需参数
     * @param urlPath
     */
    private void toOcrVerify(final Context context, final IFaceCheck callBack, final Map<String, String> paramMap, final String urlPath) {
        // Mirrors the face path, but uses the ID-card SDK entry in normal OCR mode.
        FaceOcrVerifyProxy.getInstance().toIdCardVerify(context,paramMap.get(FaceCheckStrs.SOURCENO),FCSwitchUtil.getFaceOcrSwitch(), FaceCheckModuleInfo.getGoodsTypeExtras(), FaceWBOcrSdkType.WBOCRSDKTypeNormal, new IIdCardVerifyCallBack() {
            @Override
            public void confirm(IdCardVerifyCallBackBean idCardVerifyCallBackBean) {
                // 上传OSS
                if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                    return;
                }
                // As on the face path, this cast requires an Activity context.
                ProgressViewDialog.getInstance().showProgressDialog((Activity) context);

                // Created on the first confirmed OCR capture and reused afterwards.
                if (idCheckPresenter == null) {
                    idCheckPresenter = new IDCheckPresenter();
                }

                idCheckPresenter.toOss(context, new OSSUtils.IOSSSuccess() {
                    @Override
                    public void success(Map<String, String> map) {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            return;
                        }
                        // Unlike the face path, the whole upload result map is passed on to the
                        // auth request.
                        idCheckPresenter.sendAuthRequest(context, map, paramMap, urlPath);
                    }
                }, idCardVerifyCallBackBean);
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // Reported to the caller as CANCEL with an empty code, as on the face path.
                LogUtils.e(TAG, "toOcrVerify errCode:" + errorCode + ", errMsg:" + errorMsg);
                callBack.update(FaceCheckResult.CANCEL, "");
            }

            @Override
            public void cancel() {
                LogUtils.e(TAG, "toOcrVerify cancel");
                callBack.update(FaceCheckResult.CANCEL, "");
            }
        });
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    @Deprecated
    public void closeLive(Context context) {
    }

}
