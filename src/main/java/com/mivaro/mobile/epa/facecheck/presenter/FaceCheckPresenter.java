/*
 * Uploads a captured face image through OSSUtils and posts an encrypted face verification request,
 * reporting each outcome to FaceCheckUtil.instance.iLivenessCheck. toOss and sendAuthRequest are
 * separate entry points, but they handle failure the same way. When the hosting activity is
 * already destroyed they return and report nothing. Otherwise they show a two-button dialog: 放弃
 * reports CANCEL, and 再试一次 shows the progress dialog and calls the same method again with the same
 * arguments. The context passed to both must be an Activity, because the dialogs cast it.
 */
package com.mivaro.mobile.epa.facecheck.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.facecheck.FaceCheckUtil;
import com.mivaro.mobile.epa.facecheck.bean.FVISSCheckBean;
import com.mivaro.mobile.epa.facecheck.util.FaceCheckRequestUtil;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OSSUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p/>
 * 人脸校验presenter
 */
public class FaceCheckPresenter {
    public FaceCheckPresenter() {
    }

    /**
     * Puts imageBest into the upload map under the key imageBest with one .png suffix. A
     * successful upload goes straight to Ioss; a failed one goes to the IFail callback below.
     */
    public void toOss(final Context context, final OSSUtils.IOSSSuccess Ioss, final byte[] imageBest) {
        List<String> fileSuffix = new ArrayList<>();
        fileSuffix.add(".png");
        Map<String, byte[]> oBytes = new HashMap<>();
        oBytes.put("imageBest", imageBest);
        OSSUtils.getInstance().fvissOssUpload(fileSuffix, oBytes, Ioss, new OSSUtils.IFail() {
            @Override
            public void fail(String s) {

                // Returns before building the dialog so that nothing is attached to a destroyed
                // activity; in that case iLivenessCheck gets no result.
                if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                    return;
                }

                CustomAlertDialog.showNoTitleTwoBtn(((Activity) context).getFragmentManager(), "上传失败", "放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FaceCheckUtil.instance.iLivenessCheck.update(FaceCheckResult.CANCEL, "");
                    }
                }, "再试一次", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reuses the same Ioss and bytes, so a success after any number
                        // of retries still reaches the caller's original success callback.
                        ProgressViewDialog.getInstance().showProgressDialog(((Activity) context));
                        toOss(context, Ioss, imageBest);
                    }
                }, false);
            }
        }, null);

    }

    /**
     * map is changed in place: bestFace is set to imageBest, so the caller's map gains that entry.
     * On a retry the same key is overwritten, not added twice.
     */
    public void sendAuthRequest(final Context context, final String imageBest, final Map<String, String> map, final String urlPath) {
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) + urlPath;
        map.put("bestFace", imageBest);
        JSONObject jsonObject = new JSONObject(map);
        Map<String, String> result = new HashMap<>();
        // isPrd tells RSAEncrypt which FTIS public key to use, depending on whether the network
        // type is PRD.
        boolean isPrd = Environment_Config.mNetType.equals(Environment_Config.NetType.PRD);
        // A fresh random key is made on every call, including every retry. It is final so the
        // response listener can pass the same key to FVISSCheckBean.
        final String rnd = EpaEncrypt.createRandomPass();
        try {
            // rpd holds rnd encrypted with the RSA public key. data holds the JSON payload
            // encrypted with rnd and then URL-encoded as UTF-8.
            result.put("rpd", RSAEncrypt.encryptByFTISPublicKey(rnd, isPrd));
            result.put("data", URLEncoder.encode(EpaEncrypt.encrypt(rnd, jsonObject.toString()), "UTF-8"));
        } catch (Exception e) {
        }

        NetworkBeanRequest request = new NetworkBeanRequest(
                Request.Method.POST,
                url,
                FaceCheckRequestUtil.paramstoString(result),
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            return;
                        }
                        ProgressViewDialog.getInstance().dismissProgressDialog();

                        // The bean is built with the key that encrypted this request. Code 5015
                        // yields NEEDLOGON. Code 0000 with a nonempty token yields SUCCESS
                        // carrying that token. Code 0000 with an empty token shows a toast and
                        // yields FAILURE. Any other code yields FAILURE carrying the code.
                        FVISSCheckBean fvissCheckBean = new FVISSCheckBean(rnd, response.getResult());
                        if ("5015".equals(fvissCheckBean.getResponseCode())) {
                            //需要登录失败提示
                            FaceCheckUtil.instance.iLivenessCheck.update(FaceCheckResult.NEEDLOGON, "");
                        } else if ("0000".equals(fvissCheckBean.getResponseCode())) {
                            //关键字段为空判断
                            if (!TextUtils.isEmpty(fvissCheckBean.token)) {
                                FaceCheckUtil.instance.iLivenessCheck.update(FaceCheckResult.SUCCESS, fvissCheckBean.token);
                            } else {
                                Toast.makeText(EpaKitsApplication.getInstance(), "token 缺失", Toast.LENGTH_SHORT).show();
                                FaceCheckUtil.instance.iLivenessCheck.update(FaceCheckResult.FAILURE, fvissCheckBean.getResponseCode());
                            }
                        } else {
                            //其他失败提示
                            FaceCheckUtil.instance.iLivenessCheck.update(FaceCheckResult.FAILURE, fvissCheckBean.getResponseCode());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            return;
                        }

                        CustomAlertDialog.showNoTitleTwoBtn(((Activity) context).getFragmentManager()
                                , VolleyErrorHelper.getMessage(error), "放弃"
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FaceCheckUtil.instance.iLivenessCheck.update(FaceCheckResult.CANCEL, "");

                                    }
                                }
                                , "再试一次"
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ProgressViewDialog.getInstance().showProgressDialog(((Activity) context));
                                        sendAuthRequest(context, imageBest, map, urlPath);
                                    }
                                }, false);
                        // The progress dialog is dismissed after the error dialog is shown. Retry
                        // shows it again and resends with the same map and urlPath.
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                    }
                }
        );
        // Headers are added before the request is queued. The listeners above run only when Volley
        // later delivers a response or an error.
        FaceCheckRequestUtil.addRequestHeader(request);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }
}
