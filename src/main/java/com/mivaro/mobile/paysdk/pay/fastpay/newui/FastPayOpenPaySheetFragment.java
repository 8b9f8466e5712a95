/*
 * Shows a bottom sheet for the current pay order that offers to turn on fast payment before
 * paying. It reads lead and security data from the arguments, builds the views, and starts with
 * the switch on, showing the final amount, privileges, protocol link and promotion. With the
 * switch on, the commit button tries fingerprint verification first. A success sends request 1026,
 * and NewPaymentObserver routes its response by code and payResultScene to a success exit, a
 * failure, a timeout, or a second face or SMS check. A failed check replaces this sheet with a
 * password fragment, and every abandon path ends in executeCancelBtn.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.fingerprint.PaySdkFingerprintPayUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.IfaaSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfoList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPrivilegeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.FastPayLoadingManager;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.RootActivity;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.CashierFastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.SNFastPayManager;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;

import java.util.HashMap;
import java.util.Map;

public class FastPayOpenPaySheetFragment extends BaseFragment {

    public static final String TAG = "FastPayNewFragment";

    /**
     * Created in onCreateView before initData runs, because addMarkView, reached through initData,
     * loads privilege logos with it.
     */
    ImageLoader mImageLoader;
    /**
     * Comes from the "singleClickPayLeadInfo" argument and may be null. It supplies the amounts,
     * texts, privilege list, protocol name and URL, and the serial number sent on commit.
     */
    private SingleClickPayNewLeadInfo singleClickPayNewLeadInfo;
    /**
     * Comes from the "singleClickPaySecurity" argument and is read only by onCommit to get the
     * password and fingerprint info. onCommit dereferences it without a check, so it must be
     * present whenever the commit button is used with the switch on.
     */
    private SingleClickPaySecurity singleClickPaySecurity;
    /**
     * Copied from the SNPay singleton once in onCreate and sent with both the 1050 and 1026
     * requests.
     */
    String payOrderId;

    private SheetPayTitleBar titleBar;

    private TextView fastPayFixedAmountTv;
    private TextView fastPayOriginAmountTv;//原金额

    private TextView fastPayOpenDescTv;//开通文案
    private ImageView fastPayOpenSwitchIv;

    private LinearLayout fastpayRecommendMarkLayout;//见礼权益 优惠券view

    private LinearLayout protocalLabLayout;
    private TextView protocalLab;

    private RelativeLayout btnOpen;

    private RelativeLayout fastPayOpenpayPromotion;//活动Layout
    private TextView fastPayOpenpayPromotionTxt;//活动文案

    private TextView fastPayOpenpayBtnTxt;

    /**
     * Set only through updateSwitchStatus. initData sets it to true, and each tap on the switch
     * icon flips it. It decides whether the commit button pays through onCommit or leaves through
     * executeCancelBtn.
     */
    private boolean isFastPaySwtichOn;//极速支付开关状态
    boolean isPre;
    /**
     * Starts from the "isEbuy" argument, default false, and is forwarded to the verify screens and
     * the error handler. The scene "3" runnable overwrites it before it chooses how to exit.
     */
    boolean isEbuy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An arguments bundle must be set before this runs; it is dereferenced directly. A missing
        // parcelable key yields null, and a missing boolean key yields false.
        Bundle bundle = getArguments();
        singleClickPayNewLeadInfo = bundle.getParcelable("singleClickPayLeadInfo");
        singleClickPaySecurity = bundle.getParcelable("singleClickPaySecurity");
        isPre = bundle.getBoolean("isPre", false);
        isEbuy = bundle.getBoolean("isEbuy", false);
        payOrderId = SNPay.getInstance().getPayOrderId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_fastpay_openpaysheet, null);
        interceptViewClickListener(view);
        // Must run before initData, because addMarkView uses the loader while building the
        // privilege items.
        mImageLoader = new ImageWorker();
        Bundle mbBundle = new Bundle();
        mbBundle.putString("payOrderId", payOrderId);

        // Sent with a null listener, so nothing in this class reads the result of request 1050.
        FastPayNetHelper helper = new FastPayNetHelper();
        helper.sendNetRequest(mbBundle, 1050, null, FastPaymentResponse.class);
        // initView has to come first: initData writes into the views found there and calls
        // updateSwitchStatus, which touches them all.
        initView(view);
        initData();
        return view;
    }

    /**
     * 初始化View
     */
    private void initView(View root) {

        fastPayFixedAmountTv = root.findViewById(R.id.paysdk_app_openpay_fastpay_amount);
        fastPayOriginAmountTv = root.findViewById(R.id.paysdk_app_openpay_fastpay_amount_origin);
        // Strike-through is OR-ed into the existing paint flags, so re-applying it later in
        // initData and updateSwitchStatus does no harm.
        fastPayOriginAmountTv.setPaintFlags(fastPayOriginAmountTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        fastPayOpenDescTv = root.findViewById(R.id.paysdk_app_openpay_fastpay_desc);

        fastPayOpenSwitchIv = root.findViewById(R.id.paysdk_app_openpay_fastpay_switch);
        // Each tap passes the inverse of the current state, so the whole sheet is re-rendered for
        // the new mode rather than patched.
        fastPayOpenSwitchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSwitchStatus(!isFastPaySwtichOn);
            }
        });
        fastpayRecommendMarkLayout = root.findViewById(R.id.paysdk_fastpay_openpay_recommend_layout);
        protocalLabLayout = root.findViewById(R.id.paysdk_fastpay_openpay_protocal_layout);
        protocalLab = root.findViewById(R.id.paysdk_fastpay_openpay_protocal);

        btnOpen = root.findViewById(R.id.paysdk_fastpay_openpay_btn);
        fastPayOpenpayPromotion = root.findViewById(R.id.paysdk_fastpay_openpay_promotion);//活动Layout
        fastPayOpenpayPromotionTxt = root.findViewById(R.id.paysdk_fastpay_openpay_promotion_txt);//活动文案

        fastPayOpenpayBtnTxt = root.findViewById(R.id.paysdk_fastpay_openpay_btn_txt);

        // The promotion layout is revealed only for non-empty tips; otherwise it keeps its
        // visibility from the layout. updateSwitchStatus(true) repeats this check later.
        if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpPromotionTips())) {
            fastPayOpenpayPromotion.setVisibility(View.VISIBLE);
            fastPayOpenpayPromotionTxt.setText(singleClickPayNewLeadInfo.getScpPromotionTips());
        }


        titleBar = root.findViewById(R.id.sheet_pay_simple_titlebar);
        // Uses a blank title and the close drawable; the value 1001 is passed through as given.
        titleBar.initTitleBarWithStr(" ", R.drawable.paysdk2_close, 1001);
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int barIndex) {
                // Only index 0 is handled. The close click is logged, then it asks for
                // confirmation instead of leaving directly.
                if (barIndex == 0) {
                    //统计关闭
                    SnStatisticUtils.setClickEvent(getFastPayCloseMap());
                    showBackDialog();
                }
            }
        });
    }

    private void showBackDialog() {
        // The dialog is configured through static CustomDialog setters on this bundle. Setting
        // isCancelable to false forces the user to pick one of the two buttons.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        CustomDialog.setLeftBtnTxt(bundle, "放弃");
        CustomDialog.setRightBtnTxt(bundle, "继续开通");

        // Prefers the server-provided stay label and falls back to fixed text when the lead info
        // or the label is missing or empty.
        if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpStayLabel())) {
            CustomDialog.setContent(bundle, singleClickPayNewLeadInfo.getScpStayLabel());
        } else {
            CustomDialog.setContent(bundle, "只差一步，开通即可享受极速支付体验。");
        }

        CustomDialog.setTitleColor(bundle, R.color.paysdk_color_333333);
        CustomDialog.setTitleBold(bundle, true);
        CustomDialog.setTitle(bundle, "确定要放弃开通一键付？");
        CustomDialog.setLeftBtnColor(bundle, R.color.paysdk_color_333333);
        // Abandon closes the dialog and then leaves the whole flow through executeCancelBtn,
        // reporting ABORT.
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计 单击体验页-关闭-弹窗放弃
                SnStatisticUtils.setClickEvent(dialogCancelCloseMap());
                CustomDialog.dismissDialog();
                executeCancelBtn();
            }
        });
        // Continue only dismisses the dialog, so the sheet stays in its current switch state.
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计 单击体验页-关闭-弹窗继续开通
                SnStatisticUtils.setClickEvent(dialogConutieCloseMap());
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setChannel(bundle, "singleClickPay");
        CustomDialog.show(this.getFragmentManager(), bundle);
    }

    /**
     * 退出/取消/忽略
     **/
    public void executeCancelBtn() {
        // Reached from the abandon button, from the commit button with the switch off, and from
        // initNoFastPay. The order is: finish the host activity, set the hide-fast-pay-tip flag,
        // then report ABORT with null data to SNFastPayManager.
        LogUtils.e("FastPayOpenPaySheetFragment --- executeCancelBtn" + "---isEbuy:" + isEbuy);
        getActivity().finish();
        PayKernelApplication.setHideFastPayTip(true);
        SNFastPayManager.getInstance().finish(KernelConfig.SDKResult.ABORT, null);
    }

    //开通状态切换
    private void updateSwitchStatus(boolean mFastPaySwtichOn) {
        // The field is stored before rendering, so click handlers read the new state. On: amount
        // ori 10.00 and final 8.00 shows 8.00 with the struck-through original visible. Equal
        // amounts hide the original with INVISIBLE, which keeps its space. An empty ori or a null
        // lead info leaves the original visible.
        isFastPaySwtichOn = mFastPaySwtichOn;
        if (isFastPaySwtichOn) {
            //开通极速支付
            if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpFinalPayAmount())) {
                fastPayFixedAmountTv.setText(singleClickPayNewLeadInfo.getScpFinalPayAmount());
            }

            if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpOriPayAmount()) && singleClickPayNewLeadInfo.getScpOriPayAmount().equals(singleClickPayNewLeadInfo.getScpFinalPayAmount())) {
                fastPayOriginAmountTv.setVisibility(View.INVISIBLE);
            } else {
                fastPayOriginAmountTv.setVisibility(View.VISIBLE);
                fastPayOriginAmountTv.setPaintFlags(fastPayOriginAmountTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            fastPayOpenSwitchIv.setBackgroundResource(R.drawable.paysdk_pwd_select_press);
            fastpayRecommendMarkLayout.setVisibility(View.VISIBLE);
            protocalLabLayout.setVisibility(View.VISIBLE);
            if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpPromotionTips())) {
                fastPayOpenpayPromotion.setVisibility(View.VISIBLE);
                fastPayOpenpayPromotionTxt.setText(singleClickPayNewLeadInfo.getScpPromotionTips());
            }
            fastPayOpenpayBtnTxt.setText(R.string.paysdk_app_fastpay_new_openpay_text);
        } else {
            //普通支付
            fastPayOriginAmountTv.setVisibility(View.INVISIBLE);
            if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpOriPayAmount())) {
                fastPayFixedAmountTv.setText(singleClickPayNewLeadInfo.getScpOriPayAmount());
            }
            fastPayOpenSwitchIv.setBackgroundResource(R.drawable.paysdk_pwd_select_normal);
            fastpayRecommendMarkLayout.setVisibility(View.GONE);
            protocalLabLayout.setVisibility(View.GONE);
            fastPayOpenpayPromotion.setVisibility(View.GONE);//活动Layout
            fastPayOpenpayBtnTxt.setText(R.string.paysdk_app_fastpay_pay_now_text);
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        if (singleClickPayNewLeadInfo != null) {
            String descTxt;
            // The guide text is replaced only when the server sends one; otherwise the layout's
            // text stays.
            if (!TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpGuideMsg())) {
                descTxt = singleClickPayNewLeadInfo.getScpGuideMsg();
                fastPayOpenDescTv.setText(descTxt);
            }
            if (!TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpOriPayAmount())) {
                // The original amount goes through the paysdk_pay_orignal_money resource as a
                // format string. This is the text shown struck through when the switch is on.
                String amountOriginalTxt = String.format(ResUtil.getString(R.string.paysdk_pay_orignal_money), singleClickPayNewLeadInfo.getScpOriPayAmount());
                fastPayOriginAmountTv.setText(amountOriginalTxt);
                // This visibility is computed again by updateSwitchStatus(true) below, which has
                // the final say on the first render.
                if (singleClickPayNewLeadInfo.getScpOriPayAmount().equals(singleClickPayNewLeadInfo.getScpFinalPayAmount())) {
                    fastPayOriginAmountTv.setVisibility(View.INVISIBLE);
                } else {
                    fastPayOriginAmountTv.setVisibility(View.VISIBLE);
                    fastPayOriginAmountTv.setPaintFlags(fastPayOriginAmountTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            if (!TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpFinalPayAmount())) {
                fastPayFixedAmountTv.setText(singleClickPayNewLeadInfo.getScpFinalPayAmount());
            }

            // Wires the protocol link only when both the name and the URL are non-empty. Otherwise
            // the layout gets no click listener and only its layout text shows.
            if (singleClickPayNewLeadInfo != null && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpProtocolName()) && !TextUtils.isEmpty(singleClickPayNewLeadInfo.getScpProtocolUrl())) {
                String protocalTxt = String.format(ResUtil.getString(R.string.paysdk_first_protal), singleClickPayNewLeadInfo.getScpProtocolName());
                protocalLab.setText(protocalTxt);
                protocalLabLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.RouteToH5(FastPayOpenPaySheetFragment.this.getActivity(), singleClickPayNewLeadInfo.getScpProtocolUrl());
                    }
                });
            }

        }

        // Runs after all texts are set so the initial "on" render uses them. The exposure event
        // reuses the commit-button map and is logged once per view creation.
        updateSwitchStatus(true);
        SnStatisticUtils.setExposureEvent(getFastPayCommitMap());
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计 单击体验页-立即开通
                SnStatisticUtils.setClickEvent(getFastPayCommitMap());

                // The same button does two things depending on the switch. On starts verification;
                // off leaves through executeCancelBtn.
                if (isFastPaySwtichOn) {
                    onCommit();
                } else {
                    executeCancelBtn();
                }
            }
        });

        // Runs last, after the switch state has set the privilege container's visibility.
        addMarkView();

    }

    /**
     * 见礼权益
     ********/

    private void addMarkView() {
        // Returns with no privilege items when the lead info or its list is null or empty; the
        // container then stays empty.
        if (singleClickPayNewLeadInfo == null || singleClickPayNewLeadInfo.getScpPrivilegeList() == null || singleClickPayNewLeadInfo.getScpPrivilegeList().size() == 0) {
            return;
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        int i = 0;
        for (SingleClickPayPrivilegeInfo info : singleClickPayNewLeadInfo.getScpPrivilegeList()) {
            View markLayout = inflater.inflate(R.layout.paysdk_fragment_fastpayguide_item, null);
            // Each item gets full width and weight 1, so the items share the container's space by
            // equal weight.
            LinearLayout.LayoutParams markLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // Only items after the first get a 19dp left margin, converted through dip2px. For
            // three privileges the margins are 0, 19dp and 19dp.
            if (i > 0) {
                markLp.setMargins(ResUtil.dip2px(getActivity(), 19f), 0, 0, 0);
            }
            ImageView markIcon = markLayout.findViewById(R.id.paysdk_fastpay_mark_icon);
            TextView markName = markLayout.findViewById(R.id.paysdk_fastpay_mark_name);
            TextView markTips = markLayout.findViewById(R.id.paysdk_fastpay_mark_tips);
            //logo
            ImageLoader.ImageListener listener = ImageNetListener.getImageListener(markIcon, R.drawable.paysdk_fastpay_default_logo);
            // A bad logo URL is only logged, so one failed item doesn't stop the rest of the list
            // from being added.
            try {
                mImageLoader.get(info.getScpPrivilegeLogoUrl(), listener);
            } catch (Exception e) {
                LogUtils.e("logoUrl is illegal " + e.getMessage());
            }
            markName.setText(info.getScpPrivilegeName());
            markTips.setText(info.getScpPrivilegeDesc());
            // Items are appended to a container from a freshly inflated view, so each onCreateView
            // builds the list once.
            fastpayRecommendMarkLayout.addView(markLayout, markLp);
            i++;
        }
    }


    /**
     * 提交，开通支付
     *****/
    private void onCommit() {
        // If the password info is null, fingerOpenFastPay calls onFailer at once, and toPwdOpen
        // ignores null, so the click has no further effect.
        SingleClickPayPwdInfo openPayInfo = singleClickPaySecurity.getOcpayPwd();
        fingerOpenFastPay(openPayInfo, new OnFastPayFingerCheckListener() {
            @Override
            public void onSuccess(String ifaaMessage) {
                // On a fingerprint success the loading sheet is shown before request 1026. The
                // observer later turns that same sheet into a success, failure, timeout or verify
                // state.
                FastPayLoadingManager.getInstance().showFastPayLoading(getFragmentManager());
                Bundle mbBundle = new Bundle();
                mbBundle.putString("ifaaMessage", ifaaMessage);
                mbBundle.putString("payOrderId", payOrderId);
                mbBundle.putString("singleClickPaySerialNo", singleClickPayNewLeadInfo.getSingleClickPaySerialNo());
                FastPayNetHelper helper = new FastPayNetHelper();
                helper.sendNetRequest(mbBundle, 1026, new NewPaymentObserver(), FastPaymentResponse.class);
            }

            @Override
            public void onFailer() {
                // Every fingerprint outcome other than success with a message, including the user
                // cancelling, falls back to password entry.
                toPwdOpen(openPayInfo);
            }
        });
    }

    /**
     * 按密码类型进入简单或复杂密码界面
     */
    public void toPwdOpen(SingleClickPayPwdInfo singleClickPayPwdInfo) {
        if (singleClickPayPwdInfo != null) {//密码信息不为空才进入简单\复杂密码界面
            BaseFragment sinPayFragment = null;
            // "1" opens the simple password fragment and "2" opens the dense one. Any other value
            // builds no fragment, so nothing is shown, though the argument flags below are still
            // written.
            String passType = singleClickPayPwdInfo.getSimplePass();
            if ("1".equals(passType)) {//简单密码
                sinPayFragment = new FastPayNewSimpleFragment();
            } else if ("2".equals(passType)) {//复杂密码
                sinPayFragment = new FastPayNewDenseFragment();
            }
            // This is this fragment's own argument bundle, not a copy. The next fragment therefore
            // inherits the lead and security info, and this fragment's arguments gain the same
            // flags.
            Bundle bundle = getArguments();
            bundle.putBoolean("isFromNewOpenPay", true);
            bundle.putBoolean("payToVerify", true);
            bundle.putBoolean("isEbuy", isEbuy);
            if (sinPayFragment != null) {
                sinPayFragment.setArguments(bundle);
                FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
                // The animations follow setCustomAnimations order: enter, exit, pop enter, pop
                // exit.
                transaction.setCustomAnimations(R.anim.sheet_pay_horizontal_right_in, R.anim.sheet_pay_horizontal_left_out, R.anim.sheet_pay_horizontal_left_in, R.anim.sheet_pay_horizontal_right_out);
                transaction.replace(R.id.sheet_pay_base_container, sinPayFragment, null);
                // Adding to the back stack lets Back return to this sheet. commitAllowingStateLoss
                // lets the replace go through even after state was saved.
                transaction.addToBackStack(null).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 是否支持指纹支付，且录入了指纹，否则跳转密码
     */
    private void fingerOpenFastPay(final SingleClickPayPwdInfo singleClickPayPwdInfo, final OnFastPayFingerCheckListener fingerCheckListener) {
        FragmentActivity activity = getActivity();
        // The fingerprint dialog is shown only when all five checks pass: password info present,
        // fingerprint flag set, isSupported(1) true, checkUserStatus returns 2 for the token, and
        // a non-empty server response. Otherwise it goes straight to the password path.
        if (singleClickPayPwdInfo != null && singleClickPayPwdInfo.isFingerprint() && IfaaSdkHelper.isSupported(1)
                && IfaaSdkHelper.checkUserStatus(1, singleClickPayPwdInfo.getFingerPrintToken()) == 2
                && !TextUtils.isEmpty(singleClickPayPwdInfo.getIfaaServerResponse())) {
            PaySdkFingerprintPayUtil.getInstance().showFpPayVerifyDialog(activity, singleClickPayPwdInfo.getIfaaServerResponse(), new PaySdkFingerprintPayUtil.FpPayVerifyListener() {
                @Override
                public void success(String ifaaMessage) {
                    // An empty message counts as a failure, so onSuccess is never called without
                    // an ifaaMessage to send.
                    if (TextUtils.isEmpty(ifaaMessage)) {
                        fingerCheckListener.onFailer();
                        return;
                    }
                    fingerCheckListener.onSuccess(ifaaMessage);
                }

                @Override
                public void fail(String result) {
                    fingerCheckListener.onFailer();
                }

                @Override
                public void gotoPwd() {
                    fingerCheckListener.onFailer();
                }

                @Override
                public void cancel(int errorCode) {
                    fingerCheckListener.onFailer();
                }
            });
        } else {
            fingerCheckListener.onFailer();//走密码键盘逻辑
        }
    }


    /**
     * Reduces the four fingerprint dialog outcomes to two: send the message, or go to password
     * entry.
     */
    private interface OnFastPayFingerCheckListener {
        void onSuccess(String IfaaMessage);

        void onFailer();
    }


    //人脸验证
    private void singleClickPayFaceAuth(SingleClickPayResult singleClickPayResult, SNFastPayManager.OpenListener openListener) {
        LogUtils.e("FastPayOpenPaySheetFragment --- singleClickPayFaceAuth" + "---isEbuy:" + isEbuy);
        // The response's security object is dereferenced without a check, so a face response must
        // carry one. Its SMS info is forwarded along with the face element.
        ValidateFaceElement validateFaceElement = singleClickPayResult.getValidateFaceElement();
        SingleClickPaySecurity singleClickPaySecurity = singleClickPayResult.getSecurity();
        Bundle params = new Bundle();
        params.putParcelable("singleClickPaySmsInfo", singleClickPaySecurity.getOcpaySms());
        params.putBoolean("isFromSinglePay", true);
        params.putBoolean("payToVerify", true);
        params.putBoolean("isEbuy", isEbuy);
        SNFastPayManager.getInstance().payToVeriftFacePay(getActivity(), params, openListener, validateFaceElement);
    }

    //二次验证：人脸或短信验证码
    private void toSingleClickPayAuth(FastPaymentResponse mbHttpResponseData) {
        LogUtils.e("FastPayOpenPaySheetFragment --- toSingleClickPayAuth" + "---isEbuy:" + isEbuy);
        SingleClickPayResult singleClickPayResult = mbHttpResponseData.getSingleClickPayResult();
        if (singleClickPayResult != null) {
            // Both GOBACK and ABORT from verification end the flow through initNoFastPay. Any
            // other result is left to SNFastPayManager and the verify screens.
            final SNFastPayManager.OpenListener opListener = new SNFastPayManager.OpenListener() {
                @Override
                public void onOpenCallBack(KernelConfig.SDKResult result, Bundle data) {
                    switch (result) {
                        case GOBACK:
                            initNoFastPay();
                            break;
                        case ABORT:
                            initNoFastPay();
                            break;
                        default:
                            break;
                    }
                }
            };

            // A face element in the result selects face verification. Without one, SMS
            // verification runs with the SMS info and, when present, the success URL.
            if (singleClickPayResult.getValidateFaceElement() != null) {
                //处理人脸支付
                singleClickPayFaceAuth(singleClickPayResult, opListener);
            } else {
                Bundle params;
                params = new Bundle();
                if (singleClickPayResult != null) {
                    params.putParcelable("singleClickPaySmsInfo", singleClickPayResult.getSecurity().getOcpaySms());
                }
                if (mbHttpResponseData.getSingleClickPayInfo() != null) {
                    params.putString("url", mbHttpResponseData.getSingleClickPayInfo().getSinglePaySuccessUrl());
                }
                params.putBoolean("isEbuy", isEbuy);
                params.putBoolean("payToVerify", true);
                SNFastPayManager.getInstance().payToVeriftSMSPay(getActivity(), params, opListener);
            }

        }
    }

    //一键付不可用
    private void initNoFastPay() {
        // Leaves the flow exactly as the abandon button does, reporting ABORT.
        executeCancelBtn();
    }

    private void handlerError(String errorCode, String errorMsg) {
        // The host activity must be a RootActivity for this cast to succeed.
        CashierFastPayErrorHandler errorHandler = new CashierFastPayErrorHandler(this, (RootActivity) this.getActivity());
        // The left-button callback is empty, so that button triggers only
        // CashierFastPayErrorHandler's own behaviour.
        errorHandler.setHandlerInterface(new CashierFastPayErrorHandler.PayErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
            }
        });
        errorHandler.handleFastPayAniError(errorCode, errorMsg, isEbuy, true);
    }

    public class NewPaymentObserver implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(CashierBean cashierBean) {
            // Skips the whole response if the activity or fragment is already gone, so no view or
            // fragment manager is touched after teardown.
            if (ActivityUtil.isFragmentDestory(getActivity(), FastPayOpenPaySheetFragment.this)) {
                return;
            }
            VolleyError error = cashierBean.getError();
            if (error != null) {
                // A Volley error is reported with an empty code and the generic server-wrong
                // string, instead of whatever the response carries.
                handlerError("", ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            final FastPaymentResponse mbHttpResponseData = (FastPaymentResponse) cashierBean.getResponseData();
            // Only "0000" reads payResultScene. An empty scene, or one other than "1", "3", "6" or
            // "4", takes no action in this method.
            if ("0000".equals(cashierBean.getResponseCode())) {
                String payResultScene = mbHttpResponseData.getPayResultScene();
                final SingleClickPayResult singleClickPayResult = mbHttpResponseData.getSingleClickPayResult();
                if (!TextUtils.isEmpty(payResultScene)) {
                    if ("1".equals(payResultScene)) {
                        //金额支付成功
                        FastPayLoadingManager.getInstance().showFastPaySuccess(singleClickPayResult != null ? singleClickPayResult.getPaySuccessInfo() : null);//支付成功
                        // The Handler is created with no arguments, so it binds to the current
                        // thread's Looper; onUpdate must therefore run on a Looper thread. Exit
                        // follows 2000 ms after the success state is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                            }
                        }, 2000);
                    } else if ("3".equals(payResultScene)) {
                        //金额支付失败
                        String msg = "";
                        // Builds the message from the first failure detail as channel followed by
                        // description. For example, channel "A" and description "B" give "AB". A
                        // null anywhere or an empty list leaves the message empty.
                        try {
                            SingleClickPayFailInfoList info = singleClickPayResult.getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                            msg = info.getCyclePayFailChannel() + info.getCyclePayFaiDesc();
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                        }

                        // Keeps the response's cashier serial number on the SNPay singleton, but
                        // only when one is sent.
                        if (!TextUtils.isEmpty(mbHttpResponseData.getShowCashierSerialNo())) {
                            SNPay.getInstance().lastShowCashierSerialNo = mbHttpResponseData.getShowCashierSerialNo();
                        }
                        FastPayLoadingManager.getInstance().showFastPayFailed(msg);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FastPayLoadingManager.getInstance().dissmissLoading();
                                // After one second, callCashierType "1" sets isEbuy and hands the
                                // failure title to SDKUtils.singleClickError. The title falls back
                                // to paysdk_fastpay_failed when none is sent. Any other type
                                // leaves the flow with ABORT.
                                if (singleClickPayResult != null && "1".equals(singleClickPayResult.getCallCashierType())) {//1 ebuy
                                    isEbuy = true;
                                    String msg = ResUtil.getString(R.string.paysdk_fastpay_failed);
                                    String mTitle = (singleClickPayResult.getCyclePayFailInfo() == null || TextUtils.isEmpty(singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle()) ? msg : singleClickPayResult.getCyclePayFailInfo().getCyclePayFailTiTle());
                                    SDKUtils.singleClickError(mTitle, true);//ebuy
                                } else {
                                    isEbuy = false;
                                    initNoFastPay();//返回
                                }
                            }
                        }, 1 * 1000);
                    } else if ("6".equals(payResultScene)) {
                        // The timeout state gets an empty message, and the SDK exits with
                        // CONTINUE_PAY_TIMEOUT one second later.
                        FastPayLoadingManager.getInstance().showFastPayTimeOut("");//订单超时
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FastPayLoadingManager.getInstance().dissmissLoading();
                                SDKUtils.exitSDK(SNPay.SDKResult.CONTINUE_PAY_TIMEOUT);
                            }
                        }, 1 * 1000);
                    } else if ("4".equals(payResultScene)) {//二次验证
                        // After the one-second verify notice, the fragment is checked again
                        // because it may have been destroyed during the delay. Only then does the
                        // second verification start.
                        FastPayLoadingManager.getInstance().showVerifyMsg(ResUtil.getString(R.string.paysdk_fastpay_loading_verify));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FastPayLoadingManager.getInstance().dissmissLoading();
                                if (ActivityUtil.isFragmentDestory(getActivity(), FastPayOpenPaySheetFragment.this)) {
                                    return;
                                }
                                toSingleClickPayAuth(mbHttpResponseData);
                            }
                        }, 1 * 1000);
                    }
                }

            } else {
                //非0000，展示失败信息后按返回码处理
                String eleCode = "";
                try {
                    // A null response body also throws a NullPointerException here, which is
                    // caught, so the failure state then shows an empty message.
                    SingleClickPayFailInfoList info = mbHttpResponseData.getSingleClickPayResult().getCyclePayFailInfo().getCyclePayFailDetailList().get(0);
                    eleCode = info.getCyclePayFailChannel() + info.getCyclePayFaiDesc();
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                }
                FastPayLoadingManager.getInstance().showFastPayFailed(eleCode);
                // After one second the loading is dismissed, and the raw response code and message
                // go to the error handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FastPayLoadingManager.getInstance().dissmissLoading();
                        String code = cashierBean.getResponseCode();
                        String msg = cashierBean.getResponseMsg();
                        handlerError(code, msg);
                    }
                }, 1 * 1000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面分析统计接口
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onPause() {
        //页面分析统计接口
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
        super.onPause();
    }

    /**
     * 单击支付体验页面-关闭按钮点击事件
     * pageid=JR010101003100090011
     * module_id=div20200623140755007
     * element_id=pit20200623140825453
     **/
    private Map<String, String> getFastPayCloseMap() {
        // All four click maps share this pageid and modid and differ only in eleid. A new map is
        // built on each call.
        Map<String, String> childMap = new HashMap<>();
        childMap.put("pageid", "JR010101003100090011");
        childMap.put("modid", "div20200623140755007");
        childMap.put("eleid", "pit20200623140825453");
        return childMap;
    }

    /**
     * singleClickPay弹窗上的放弃按钮
     **/
    private Map<String, String> dialogCancelCloseMap() {
        // Logged from the dialog's abandon button before the flow is left.
        Map<String, String> childMap = new HashMap<>();
        childMap.put("pageid", "JR010101003100090011");
        childMap.put("modid", "div20200623140755007");
        childMap.put("eleid", "pit20200921113954157");
        return childMap;
    }

    /**
     * singleClickPay弹窗上的 继续开通 按钮
     **/
    private Map<String, String> dialogConutieCloseMap() {
        // Logged from the dialog's continue button; the sheet stays open afterwards.
        Map<String, String> childMap = new HashMap<>();
        childMap.put("pageid", "JR010101003100090011");
        childMap.put("modid", "div20200623140755007");
        childMap.put("eleid", "pit20200921114111527");
        return childMap;
    }

    /**
     * 单击支付体验页面立即开通按钮曝光,点击事件
     * pageid=JR010101003100090011
     * module_id=div20200623140755007
     * element_id=pit20200623140847219
     **/
    private Map<String, String> getFastPayCommitMap() {
        // Used both for the exposure event in initData and for each click on the commit button.
        Map<String, String> childMap = new HashMap<>();
        childMap.put("pageid", "JR010101003100090011");
        childMap.put("modid", "div20200623140755007");
        childMap.put("eleid", "pit20200623140847219");
        return childMap;
    }

    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> childMap = new HashMap<String, String>();
        childMap.put("pageid", "JR010101003100090011");
        // pageName is read from a string resource at call time, unlike the fixed ids in the click
        // maps.
        childMap.put("pageName", ResUtil.getString(R.string.paysdk_static_fastpay_sheet));
        return childMap;
    }

}
