/*
 * Uploads the front and back ID card images through OSSUtils, then posts an encrypted ID
 * verification request and reports each outcome to FaceCheckUtil.instance.iLivenessCheck. The
 * FRONT_ID and BACK_ID keys link the two steps: they name the uploaded images in toOss, and
 * sendAuthRequest reads them from its map argument. Both methods handle failure the same way. They
 * ignore the callback if the activity has been destroyed; otherwise they show a dialog offering
 * CANCEL or a retry with the same arguments. The context must be an Activity, because the dialogs
 * cast it.
 */
package com.mivaro.mobile.epa.facecheck.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.mivaro.mobile.epa.faceocrmanager.model.IdCardVerifyCallBackBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OSSUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p/>
 * 身份证校验presenter
 */
public class IDCheckPresenter {

    /**
     * The same keys label the uploaded images in oBytes and are read from map in sendAuthRequest,
     * so changing one use means changing the other.
     */
    final String FRONT_ID = "frontObjectId";
    final String BACK_ID = "backObjectId";

    public IDCheckPresenter() {
    }

    /**
     * Uploads two images, so two .png suffixes are listed, one for each oBytes entry. A successful
     * upload goes to Ioss; a failed one goes to the IFail callback below.
     */
    public void toOss(final Context context, final OSSUtils.IOSSSuccess Ioss, final IdCardVerifyCallBackBean bean) {
        List<String> fileSuffix = new ArrayList<>();
        fileSuffix.add(".png");
        fileSuffix.add(".png");
        Map<String, byte[]> oBytes = new HashMap<>();
        // getBytesByBitmap calls compress on the bitmap, so both original images must be non-null.
        // Otherwise this throws before any upload starts.
        oBytes.put(FRONT_ID, getBytesByBitmap(bean.getOriginalFrontImage()));
        oBytes.put(BACK_ID, getBytesByBitmap(bean.getOriginalBackImage()));
        OSSUtils.getInstance().fvissOssUpload(fileSuffix, oBytes, Ioss, new OSSUtils.IFail() {
            @Override
            public void fail(String s) {

                // Returns without a dialog once the activity is destroyed; in that case
                // iLivenessCheck gets no result.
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
                        ProgressViewDialog.getInstance().showProgressDialog(((Activity) context));
                        // The retry converts both bitmaps from bean again and reuses the same
                        // Ioss, so a later success reaches the original caller.
                        toOss(context, Ioss, bean);
                    }
                }, false);
            }
        }, null);

    }

    /**
     * Copies frontObjectId and backObjectId from map into params, which changes the caller's
     * params. A key missing from map puts null. A retry overwrites the same two entries.
     */
    public void sendAuthRequest(final Context context, final Map<String, String> map, final Map<String, String> params, final String urlPath) {
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) + urlPath;
        params.put(FRONT_ID, map.get(FRONT_ID));
        params.put(BACK_ID, map.get(BACK_ID));
        JSONObject jsonObject = new JSONObject(params);
        Map<String, String> result = new HashMap<>();
        // isPrd tells RSAEncrypt which FTIS public key to use, depending on whether the network
        // type is PRD.
        boolean isPrd = Environment_Config.mNetType.equals(Environment_Config.NetType.PRD);
        // A new random key is made per call and per retry. It encrypts data, and rpd carries it
        // RSA-encrypted. It is final so the listener can pass it to FVISSCheckBean.
        final String rnd = EpaEncrypt.createRandomPass();
        try {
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
                    //请求成功
                    public void onResponse(NetworkBean response) {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            return;
                        }
                        ProgressViewDialog.getInstance().dismissProgressDialog();

                        // The bean gets the key that encrypted this request. Code 5015 yields
                        // NEEDLOGON, and 0000 with a token yields SUCCESS carrying that token.
                        // Code 0000 without a token shows a toast and yields FAILURE, as does any
                        // other code, which is passed along.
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
                    //请求失败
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
                                        // The retry resends with the same map, params and urlPath
                                        // but a newly generated rnd.
                                        sendAuthRequest(context, map, params, urlPath);
                                    }
                                }, false);
                        // The progress dialog is dismissed after the error dialog is shown; the
                        // retry button shows it again.
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                    }
                }
        );
        // Headers are attached before queuing. The response and error listeners run later, when
        // Volley finishes the request.
        FaceCheckRequestUtil.addRequestHeader(request);
        VolleyRequestController.getInstance().addToRequestQueue(request);
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into an in-memory stream and returns its bytes. It
     * is static, so it can be used without a presenter instance.
     */
    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
