/*
 * Shows one logistics order card on the home page and drives its confirm-receipt flow. The
 * constructor caches the card's views and applies the red theme once, and setData fills in the
 * text, image and width for a position and installs two click handlers. Tapping the confirm button
 * opens a yes/no dialog in showConfirmDialog; a yes either posts a factory-delivery confirmation,
 * starts a signing screen for a result, or posts a plain confirmation. updateSign posts the plain
 * confirmation with a signature file id added, reading its values from a map with the same keys
 * the signing screen is passed.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cms.CmsLogisticsDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.response.centerorder.ConfirmOrderResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity;
import com.mivaro.proprietary.ui.centerorder.model.ConfirmOrderFactoryDelayResponse;
import com.mivaro.proprietary.ui.order.FlutterSignActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 物流RecyclerView控制
 */

public class CmsLogisticsItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Same view that was given to the constructor; setData attaches the order-detail click
     * listener to it.
     */
    private View itemView;
    private TextView stateTv;
    private SimpleDraweeView draweeView;
    private TextView logisticsInfoTv;
    private TextView totalCntTv;
    private TextView totalPriceTv;
    private TextView confirmBtn;
    /**
     * Taken from the item view and used for strings, colors and starting activities; the signing
     * path casts it to Activity, so that path needs the row inflated with an Activity context or
     * the cast throws.
     */
    private Context context;
    private CmsLogisticsDto cmsLogisticsDto;
    private RelativeLayout parentLayout;
    private View cardLeftLineView;//卡片左侧渐变色条块

    public CmsLogisticsItemViewHolder(View view) {
        super(view);
        itemView = view;
        context = view.getContext();
        stateTv = (TextView) view.findViewById(R.id.cmsFrag_logisticsState);
        draweeView = (SimpleDraweeView) view.findViewById(R.id.cmsFrag_logisticsProductImg);
        logisticsInfoTv = (TextView) view.findViewById(R.id.cmsFrag_logisticsInfo);
        totalCntTv = (TextView) view.findViewById(R.id.cmsFrag_logisticsTotalCnt);
        totalPriceTv = (TextView) view.findViewById(R.id.cmsFrag_logisticsTotalPrice);
        confirmBtn = (TextView) view.findViewById(R.id.cmsFrag_logisticsConfirmBtn);
        parentLayout = (RelativeLayout) view.findViewById(R.id.cmsFrag_logisticsParentLayout);
        // Looked up inside parentLayout rather than the whole item view, so the left line view has
        // to be a descendant of that layout.
        cardLeftLineView = parentLayout.findViewById(R.id.cms_card_left_line);
        //判断当前是否切换至红色主题,以此控制样式切换
        boolean isRedTheme = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        // The flag only switches backgrounds toward red; when it is false the layout's own
        // drawables stay. Because this runs once per holder, setData reads the flag again on its
        // own for the status color.
        if (isRedTheme) {
            cardLeftLineView.setBackgroundResource(R.drawable.home_left_corner_view_red);
            confirmBtn.setBackgroundResource(R.drawable.blue_btn_corner_red);
        }

    }

    public void setData(final CmsLogisticsDto data, int position) {

        // The label is a fixed prefix followed by a status text chosen by the string code 1 to 12;
        // an unknown or null code appends nothing, which leaves only the prefix.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(context.getString(R.string.home_wuliuzhuangtai));
        if ("1".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_daishenhe));
        } else if ("2".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_daizhifu));
        } else if ("3".equals(data.getStatus())) {
            // For status 3, the two listed commodity types get the awaiting-service text and every
            // other type gets the awaiting-receipt text.
            if ("ZSRW".equals(data.getCmmdtyType()) || "ZSRV".equals(data.getCmmdtyType())) {
                spannableStringBuilder.append(context.getString(R.string.order_status_daifuwu));
            } else {
                spannableStringBuilder.append(context.getString(R.string.order_status_daishouhuo));
            }
        } else if ("4".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_yiwancheng));
        } else if ("5".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_yiquxiao));
        } else if ("6".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_yituihuo));
        } else if ("7".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.dialog_agree_aduit));
        } else if ("8".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_chulizhong));
        } else if ("9".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_zhifudaishenhe));
        } else if ("10".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_qiyehuikuandaizhifu));
        } else if ("11".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_part_finished));
        } else if ("12".equals(data.getStatus())) {
            spannableStringBuilder.append(context.getString(R.string.order_status_beihuozhong));
        }
        //适配红色主题
        boolean isRedTheme = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, isRedTheme ? R.color.zsapp_color_E5432E : R.color.zsapp_color_2E8EFE));
        // The first five characters keep the default color, and the rest, normally the status
        // text, takes the theme color; setSpan requires the built label to be at least five
        // characters long.
        spannableStringBuilder.setSpan(colorSpan, 5, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stateTv.setText(spannableStringBuilder);

        // Only the first logistics entry's state is shown; with a null or empty list the text view
        // keeps the text it had before.
        if (null != data.getLogisticsInfo() && !data.getLogisticsInfo().isEmpty()) {
            logisticsInfoTv.setText(data.getLogisticsInfo().get(0).getOperateState());
        }
        ImageLoaderUtil.display(data.getMainImageUrl(), draweeView, false);
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        // Position 0 keeps the width from the layout, position 1 subtracts 20 density units, and
        // later positions subtract 35. With density 3 on a 1080 px screen, position 1 gives 1080 -
        // 60 = 1020 px and position 2 gives 1080 - 60 - 45 = 975 px.
        if (1 == position) {
            layoutParams.width = Constants.screenWidth - ((int) (Constants.screenDensity * 2 * 10));
        } else if (position > 1) {
            layoutParams.width = Constants.screenWidth - ((int) (Constants.screenDensity * 2 * 10)) - ((int) (Constants.screenDensity * 15));
        }
        parentLayout.setLayoutParams(layoutParams);

        if (1 == data.getConfirmStatus() || 2 == data.getConfirmStatus()) { // 待确认收货 || 待用户确认收货
            // INVISIBLE rather than GONE keeps the button's space, so the card layout is the same
            // for every confirm status.
            confirmBtn.setVisibility(View.VISIBLE);
        } else {
            confirmBtn.setVisibility(View.INVISIBLE);
        }

        // The listener captures this call's data, and each rebind replaces the listener, so a
        // recycled card always acts on the order it currently shows.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid),
                        context.getString(R.string.ssa_zs_home_wuliu_modid),
                        context.getString(R.string.ssa_zs_home_wuliu_eleid_qrsh));
                showConfirmDialog(data);
            }
        });


        totalCntTv.setText(String.format(context.getString(R.string.home_gong_ji_jian), data.getQuantiy()));
        totalPriceTv.setText(StringUtils.getInputFormatePriceBlank(data.getTotalPrice()));

        //点击查看订单详情
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(context.getString(R.string.ssa_zs_home_pageid),
                        context.getString(R.string.ssa_zs_home_wuliu_modid),
                        context.getString(R.string.ssa_zs_home_wuliu_eleid_ckxq));
                Intent intent = new Intent(context, OrderDetailBuyActivity.class);
                intent.putExtra("extra_order_no", data.getGcOrderNo());
                intent.putExtra("pageType", "1");
                context.startActivity(intent);
            }
        });
    }

    /**
     * 确认收货提示弹窗
     */
    private void showConfirmDialog(final CmsLogisticsDto logisticsDto) {
        // Status 1 takes the trial-confirm title with cancel/confirm labels, and any other status
        // takes the receipt tip with no-receipt/has-receipt labels; the label values are resource
        // ids, not strings.
        String inTip;
        int devTp;
        int accompanyTp;
        if (logisticsDto.getConfirmStatus() == 1) {//待确认
            inTip = context.getString(R.string.dialog_trail_confirm_title);
            devTp = R.string.app_dialog_cancel;
            accompanyTp = R.string.app_dialog_confirm;
        } else {
            inTip = context.getString(R.string.dialog_confirm_tip);
            devTp = R.string.dialog_confirm_no_receipt;
            accompanyTp = R.string.dialog_confirm_has_receipt;
        }
        DialogManager.showYesOrNoDialog(context, inTip, devTp, accompanyTp, new DialogManager.YesOrNoDialogListener() {

            @Override
            public void selectYes() {
                // The status is checked again when yes is tapped; status 1 goes to the
                // factory-delivery endpoint.
                if (logisticsDto.getConfirmStatus() == 1) { //待确认
                    confirmOrderFactoryDelay(logisticsDto);
                } else {
                    // With the sign switch on and a receive-sign flag other than "1", confirmation
                    // goes through the signing screen; otherwise the receipt is confirmed directly
                    // with no signature. A missing switch preference counts as off.
                    boolean switchOn = ZSGlobleData.getInstance().getmSharePref().getBoolean(Constants.ORDER_SIGN_SWITCH, false);
                    if (switchOn && !logisticsDto.getReceiveSignFlag().equals("1")) {
                        // These parameters carry the same keys and values that selfConfirmReceipt
                        // sends, and updateSign later reads the same keys back from a map.
                        HashMap<String, String> param = new HashMap<>();
                        param.put("orderNo", logisticsDto.getGcOrderNo());
                        param.put("isPurchased", logisticsDto.isWhetherGenerateCustNo() ? "true" : "false");
                        param.put("version", "2");
                        param.put("commdtyFlag", "1".equals(logisticsDto.getFactorySend()) ? "0" : "1");
                        param.put("commdtyCode", logisticsDto.getCommdtyCode());
                        param.put("callback", "_jsonp3voybxoc5kd");
                        Intent intent = new Intent();
                        intent.putExtra("param", param);
                        intent.putExtra("from", "home");
                        intent.setClass(context, FlutterSignActivity.class);
                        ((Activity) context).startActivityForResult(intent, 302);
                    } else {
                        selfConfirmReceipt(logisticsDto);
                    }
                }

            }

            // Declining sends no request.
            @Override
            public void selectNo() {
            }

        });

    }

    /**
     * 下单厂送，确认收货接口
     */
    private void confirmOrderFactoryDelay(CmsLogisticsDto productData) {
        // The request carries the order number and commodity code to the factory-delay confirm
        // URL. The response object is given the order number before the request is queued.
        Map<String, String> params = new HashMap<>();
        params.put("isPurchased", productData.isWhetherGenerateCustNo() ? "false" : "true");
        params.put("gcOrderNo", productData.getGcOrderNo());
        params.put("commdtyCode", productData.getCommdtyCode());
        BaseCookieRequestData<JSONObject> factoryDelayRequestData
                = new BaseCookieRequestData<>(context,
                params,
                SuningUrl.getInstance().mConfirmOrderFactoryDelayUrl,
                0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        ConfirmOrderFactoryDelayResponse response = new ConfirmOrderFactoryDelayResponse(null, factoryDelayRequestData);
        response.setOrderNo(productData.getGcOrderNo());
        CustomGsonRequest<JSONObject> request
                = new CustomGsonRequest(factoryDelayRequestData, response);
        // The HTTP result is handled by the response object through the shared Volley queue, not
        // by this holder; the string is the request's queue tag.
        VolleyNetService.getInstance().addRequest(request, "confirmOrderFactoryDelay");
    }

    /**
     * 自行送，确认收货接口
     */
    private void selfConfirmReceipt(CmsLogisticsDto productData) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", productData.getGcOrderNo());
        params.put("isPurchased", productData.isWhetherGenerateCustNo() ? "true" : "false");
        params.put("version", "2");
        // commdtyFlag is "0" when factorySend is "1" and "1" for any other value, including null.
        params.put("commdtyFlag", "1".equals(productData.getFactorySend()) ? "0" : "1");
        params.put("commdtyCode", productData.getCommdtyCode());
        params.put("callback", "_jsonp3voybxoc5kd");
        BaseCookieRequestData<JSONObject> confirmOrderRequestData
                = new BaseCookieRequestData<>(context,
                params,
                SuningUrl.getInstance().mConfirmOrderUrl,
                0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        ConfirmOrderResponse response = new ConfirmOrderResponse(null, confirmOrderRequestData);
        response.setOrderNo(productData.getGcOrderNo());
        CustomGsonRequest<JSONObject> request
                = new CustomGsonRequest(confirmOrderRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "confirmOrder");
    }

    /**
     * Sends the plain confirm-receipt request with a signature attached: signId from the map goes
     * out as signFileId, version and callback are fixed as in selfConfirmReceipt, and the response
     * is marked as coming from home. A key missing from the map puts a null value into the
     * parameters.
     */
    public void updateSign(final Map<String, String> map) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("orderNo", map.get("orderNo"));
        params.put("isPurchased", map.get("isPurchased"));
        params.put("version", "2");
        params.put("commdtyFlag", map.get("commdtyFlag"));
        params.put("commdtyCode", map.get("commdtyCode"));
        params.put("signFileId", map.get("signId"));
        params.put("callback", "_jsonp3voybxoc5kd");
        BaseCookieRequestData<JSONObject> confirmOrderRequestData
                = new BaseCookieRequestData<JSONObject>(context,
                params,
                SuningUrl.getInstance().mConfirmOrderUrl,
                0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
        ConfirmOrderResponse response = new ConfirmOrderResponse(null, confirmOrderRequestData);
        response.setOrderNo(map.get("orderNo"));
        response.setFromHome(true);
        CustomGsonRequest<JSONObject> request = new CustomGsonRequest(confirmOrderRequestData, response);
        VolleyNetService.getInstance().addRequest(request, "confirmOrder");
    }
}
