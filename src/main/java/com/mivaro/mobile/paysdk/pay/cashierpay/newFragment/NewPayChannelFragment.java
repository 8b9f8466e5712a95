/*
 * Shows a sheet page that lists the payment channels from a cashier response in two lists, lets
 * the user pick one, and then routes onward. prepare reads the fragment arguments in onCreate and
 * builds both adapters. initData, run from onCreateView, splits channelList into capitalList (pay
 * mode type "01") and SNPayList (every other entry), stamping each bean with its index in
 * channelList. onActivityCreated then wires the title bar, adapters, restored selection and click
 * listeners. A row tap does one of three things: it starts the add-card request for "2007", opens
 * installments through InstallManager, or pops back to a new NewPayFragment carrying the chosen
 * index. isBackAble and isRequestBack lock the page while that request runs, and static fields on
 * NewPayEntryActivity carry expansion and selected rows between instances.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.paysdk.kernel.SNFundUnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkChannelCheckedAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EntrustRecomBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newView.NoScrollListview;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.InstallManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayAddCardManager;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.NewStrs;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;
import com.mivaro.mobile.paysdk.pay.setting.SdkPaySettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewPayChannelFragment extends NewPayBaseFragment implements View.OnClickListener {

    public static final String TAG = "NewPayChannelFragment";
    private View rootView;
    private SheetPayTitleBar channelTitleBar;
    private boolean hasVerifyPwd;
    private boolean isFirstVerifyPwd;
    private EntrustRecomBean mEntrustRecomBean;
    private NoScrollListview capitalListView;
    private NoScrollListview channelListView;
    /**
     * Index into channelList of the selected channel. It is read from the arguments, compared with
     * NewStrs.SDKDEFAULTMODULE and 1001 for the title bar, and overwritten by each tap on a usable
     * row.
     */
    int checkedModel;
    int capitalCheckedModel;
    int SNCheckedModel;
    /**
     * Backs the main list (SNPayList), while capitalAdapter backs the "01" list; prepare builds
     * both from the same bound-card doc list.
     */
    private SdkChannelCheckedAdapter adapter;
    private RelativeLayout mMoreLayout;
    private CashierResponseInfoBean cashierPrepaResponseInfoBean;
    /**
     * False from the moment the add-card request is sent until enableView runs; it gates both row
     * clicks and interceptBackPressed.
     */
    private boolean isBackAble = true;
    /**
     * Cleared by sendAddCardReq and set again when AddCardObserver gets any response, so onResume
     * re-enables the page only once the request has come back.
     */
    private boolean isRequestBack = true; //无卡跳转,是否可以再次点击行为

    /**
     * These three flags and isFromCountinuePay come only from the arguments; the back button uses
     * them to return to NewPayFragment instead of exiting, and isFromCountinuePay forces the close
     * icon.
     */
    private boolean isQuickToAddCard = false;
    private boolean isFromSignFailed = false;
    private boolean isFromCountinuePay = false;
    private boolean isFromFastPayFailed = false;

    /**
     * Every channel whose pay mode type is not "01", including empty types, in channelList order.
     */
    private ArrayList<PayChannelInfoBean> SNPayList;
    /**
     * Taken from getPayModeStamp; the count stored on each bean is an index into this list, so
     * entries must not be reordered after initData.
     */
    private ArrayList<PayChannelInfoBean> channelList;
    private ArrayList<PayChannelInfoBean> capitalList;
    private TextView fundingChannelstv;
    private SdkChannelCheckedAdapter capitalAdapter;

    /**
     * Installment choice passed in; it is reused only when the user taps the channel that is
     * already selected.
     */
    private String mInstallments;

    /**
     * Set only by tapping "more"; it records that the main list was expanded.
     */
    private boolean isOpenList = false;

    //推荐大额支付的银行相关布局
    private RelativeLayout mRecommendBankLayout;
    private TextView mRecommendTitleTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepare();
    }

    /**
     * Each argument is applied only when its key is present, so missing keys leave the field
     * defaults (0, false, null). The lists and adapters are built only here, and everything later
     * expects the cashier bean to have been supplied.
     */
    private void prepare(){
        Bundle arg = getArguments();
        if (arg != null) {
            if (getArguments().containsKey("checkedModel"))
                checkedModel = getArguments().getInt("checkedModel");
            if (getArguments().containsKey("isQuickToAddCard"))
                isQuickToAddCard = getArguments().getBoolean("isQuickToAddCard");
            if (getArguments().containsKey("isFromSignFailed"))
                isFromSignFailed = getArguments().getBoolean("isFromSignFailed");
            if (getArguments().containsKey("isFromCountinuePay"))
                isFromCountinuePay = getArguments().getBoolean("isFromCountinuePay");
            if (getArguments().containsKey("isFromFastPayFailed"))
                isFromFastPayFailed = getArguments().getBoolean("isFromFastPayFailed");
            if (getArguments().containsKey("mInstallments"))
                mInstallments = getArguments().getString("mInstallments");
            if (getArguments().containsKey("cashierBean"))
                cashierPrepaResponseInfoBean = (CashierResponseInfoBean) getArguments().getParcelable("cashierBean");
            if (getArguments().containsKey("hasVerifyPwd")) {
                hasVerifyPwd = getArguments().getBoolean("hasVerifyPwd", false);
            }
            if (getArguments().containsKey("isFirstVerifyPwd")) {
                isFirstVerifyPwd = getArguments().getBoolean("isFirstVerifyPwd", false);
            }
        }
        if (cashierPrepaResponseInfoBean != null) {
            channelList = cashierPrepaResponseInfoBean.getPayModeStamp();
            // Both lists start empty here and are filled by initData once the views exist.
            adapter = new SdkChannelCheckedAdapter(baseSheetActivity,cashierPrepaResponseInfoBean.getBindCardDocList());
            capitalAdapter = new SdkChannelCheckedAdapter(baseSheetActivity,cashierPrepaResponseInfoBean.getBindCardDocList());
            SNPayList = new ArrayList<>();
            capitalList = new ArrayList<>();
            // Only the first "2007" entry is removed, and this happens before initData assigns
            // counts, so counts match the shortened list. For example, codes [A, 2007, B] become
            // [A, B] and B gets count 1.
            if(SNPay.getInstance().isTrans2Account()){
                //去掉支付方式"2007"
                int index = -1;
                for(int i=0;i<channelList.size();i++){
                    if("2007".equals(channelList.get(i).getPayTypeCode())){
                        index = i;
                        break;
                    }
                }
                if(index != -1){
                    channelList.remove(index);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_pay_channel, null);
        interceptViewClickListener(rootView);
        // initView must run first because initData changes the visibility of the views it looks
        // up.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        mEntrustRecomBean = cashierPrepaResponseInfoBean.getEntrustRecom();

        ArrayList<PayChannelInfoBean> normalList = new ArrayList<>();
        for (int i =0;i<channelList.size();i++){
            // The stored count lets a row position be mapped back to channelList. For example,
            // [X("01"), Y, Z("01")] gives capitalList [X=0, Z=2] and SNPayList [Y=1], so tapping
            // capital row 1 resolves to channel 2.
            channelList.get(i).setCount(i);
            if(!TextUtils.isEmpty( channelList.get(i).getPayModeType())){
                if(channelList.get(i).getPayModeType().equals("01")){
                    capitalList.add(channelList.get(i));
                }else { SNPayList.add(channelList.get(i));}
            }else {
                SNPayList.add(channelList.get(i));
            }
        }
        // Hides the funding header when no channel has pay mode type "01".
        if(capitalList!=null){
            if (capitalList.size()<=0){
                fundingChannelstv.setVisibility(View.GONE);
            }
        }
        // The first four main channels form the collapsed view.
        for (int i =0; i<SNPayList.size() && i<4;i++){
            normalList.add(SNPayList.get(i));
        }

        // The static IS_PAY_WAY_OPEN flag keeps the expanded state across fragment instances. When
        // it is unset, "more" shows only with more than four channels: with six, rows 0 to 3 show
        // and the other two wait for a tap on "more".
        if (NewPayEntryActivity.IS_PAY_WAY_OPEN) {
            adapter.addAll(SNPayList);
            mMoreLayout.setVisibility(View.GONE);
        } else {
            adapter.addAll(normalList);
            if(SNPayList.size()>4){
                mMoreLayout.setVisibility(View.VISIBLE);
            }else {
                mMoreLayout.setVisibility(View.GONE);
            }
        }

        // The capital list is always shown in full.
        capitalAdapter.addAll(capitalList);
        // Without a recommendation the layout is hidden and no exposure event is sent.
        if (mEntrustRecomBean == null) {
            mRecommendBankLayout.setVisibility(View.GONE);
            return;
        }
        //上报大额支付埋点
        SnStatisticUtils.setExposureEvent(recommendeStatisticsData());
        // The title is replaced only when non-empty; otherwise the layout keeps its own text.
        if (!TextUtils.isEmpty(mEntrustRecomBean.getRecomTitle())) {
            mRecommendTitleTv.setText(mEntrustRecomBean.getRecomTitle());
        }
    }

    private void initView() {
        channelTitleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_channel_titlebar);
        channelListView = (NoScrollListview) getView(rootView, R.id.sheet_pay_channel_listView);
        capitalListView = (NoScrollListview) getView(rootView, R.id.sheet_pay_capital_listView);
        mMoreLayout = (RelativeLayout) getView(rootView, R.id.sheet_pay_more_rl);
        fundingChannelstv = (TextView) getView(rootView, R.id.funding_channels_tv);
        mRecommendBankLayout = (RelativeLayout) getView(rootView, R.id.recommend_bank_rl);
        mRecommendTitleTv = (TextView) getView(rootView, R.id.recommend_title_tv);
        // Only the recommendation layout gets its listener here; the "more" layout is wired in
        // showChannel.
        mRecommendBankLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views and adapters it binds already exist.
        showChannel();
    }

    private void showChannel() {
        // The isFromCountinuePay check must stay after this branch because it overrides the icon
        // chosen here with the close icon.
        if (NewStrs.SDKDEFAULTMODULE != checkedModel) {
            channelTitleBar.initTitleBar(R.string.paysdk_pay_select_null, R.drawable.paysdk2_back,
                    1001);
        }else{
            channelTitleBar.initTitleBar(R.string.paysdk_pay_select_null, R.drawable.paysdk2_close,
                    1001);
        }
        if(isFromCountinuePay){
            channelTitleBar.initTitleBar(R.string.paysdk_pay_select_null, R.drawable.paysdk2_close,
                    1001);
        }
        channelTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {

            @Override
            public void onTitleBarClickListener(int position) {
                // Position 0 is the back or close icon and position 1 is settings.
                switch (position) {
                    case 0:// 返回或关闭
                        // When checkedModel is 1001 the SDK exits with ABORT whatever the back
                        // stack holds. Otherwise a back-stack entry is popped; with an empty
                        // stack, only the three flag cases rebuild NewPayFragment, and any other
                        // case aborts.
                        if (1001 == checkedModel) {
                            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                        } else {
                            if (getFragmentManager().getBackStackEntryCount() > 0) {
                                getFragmentManager().popBackStack();
                            } else {
                                if(isQuickToAddCard||isFromSignFailed||isFromFastPayFailed){
                                    replaceFragment(checkedModel);
                                }else{
                                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                                }
                            }
                        }
                        break;
                    case 1:// 设置
                        toPaySetting();
                        break;
                    default:
                        break;
                }
            }
        });
        channelListView.setAdapter(adapter);
        capitalListView.setAdapter(capitalAdapter);
        LogUtils.d(TAG,"showChannel: "+NewStrs.SDKDEFAULTMODULE+"==="+checkedModel);
        // The selection is restored only when checkedModel indexes channelList. The inner loops
        // store, in the static fields, the last checked row of each list, but only when the
        // channel at checkedModel is itself checked.
        if (channelList.size()>checkedModel) {
            for (int i = 0; i < channelList.size(); i++) {

                for(int j = 0;j<capitalList.size();j++){
                    if(channelList.get(checkedModel).isIsChecked() && capitalList.get(j).isIsChecked()){
                        NewPayEntryActivity.capitalCheckedModel = j;
                    }
                }
                for(int j = 0;j<SNPayList.size();j++){
                    if(channelList.get(checkedModel).isIsChecked() && SNPayList.get(j).isIsChecked()){
                        NewPayEntryActivity.SNCheckedModel = j;

                    }
                }

            }

            // Which list the selected channel lives in decides which adapter gets the stored row
            // with isFirstVerifyPwd; the other adapter gets checkedModel with true.
            if (!TextUtils.isEmpty(channelList.get(checkedModel).getPayModeType())) {

                if(channelList.get(checkedModel).getPayModeType().equals("01")){
                    capitalAdapter.setCheckedItem(NewPayEntryActivity.capitalCheckedModel,isFirstVerifyPwd);
                    adapter.setCheckedItem(checkedModel,true);
                }else {
                    adapter.setCheckedItem(NewPayEntryActivity.SNCheckedModel,isFirstVerifyPwd);
                    capitalAdapter.setCheckedItem(checkedModel,true);
                }
            } else {
                adapter.setCheckedItem(NewPayEntryActivity.SNCheckedModel,isFirstVerifyPwd);
                capitalAdapter.setCheckedItem(checkedModel,true);
            }
        } else {
            capitalAdapter.setCheckedItem(checkedModel,true);
            adapter.setCheckedItem(checkedModel,true);
        }
        // The main list uses SNonItemClickListener and the capital list uses onItemClickListener;
        // both map the row to channelList through getCount.
        channelListView.setOnItemClickListener(SNonItemClickListener);
        capitalListView.setOnItemClickListener(onItemClickListener);
        mMoreLayout.setOnClickListener(this);
    }

    /**
     * Rebuilds NewPayFragment with the current cashier bean and the given index, and marks it with
     * isFirst set to true.
     */
    private void replaceFragment(int checkedModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
        bundle.putInt("checkedModel", checkedModel);
        bundle.putBoolean("isFirst",true);
        NewPayFragment fragment = new NewPayFragment();
        fragment.setArguments(bundle);
        baseSheetActivity.replaceFragment(fragment, NewPayFragment.class.getSimpleName(), false);
    }

    private void toPaySetting() {

        Intent mIntent = new Intent(baseSheetActivity, SdkPaySettingActivity.class);
        startActivity(mIntent);
    }

    /**
     * Handles taps on the capital ("01") list. Any change here usually needs the same change in
     * SNonItemClickListener.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The channel index is looked up before the lock check, so a locked page still reads
            // the row but does nothing with it.
            int count=capitalList.get(position).getCount();
            if (!isBackAble) {
                return;
            }
            // The "2007" check comes before the usability check, so that row starts the add-card
            // request even when it is marked unusable.
            if ("2007".equals((channelList.get(count).getPayTypeCode()))) {
                // 无卡支付，发请求获取活动信息
                sendAddCardReq();
                return;
            }
            if (position < parent.getCount()) {
                if (!channelList.get(count).isIsUsable()) {
                    return;
                }
                // Compared before checkedModel is overwritten, so it tells whether the user
                // re-tapped the current channel.
                boolean isSameChecked = checkedModel == count;
                checkedModel = count;
                // Stores the list row, not the channelList index, in the shared static field.
                NewPayEntryActivity.capitalCheckedModel = position;
                PayChannelInfoBean payChannelInfoBean = cashierPrepaResponseInfoBean.getPayModeStamp().get(count);
                // By Java precedence this reads (installment type and can install) or supports
                // quick-pay installment, so quick-pay installment support alone is enough to open
                // installments.
                if ((FunctionUtils.isInstallmentPayType(payChannelInfoBean.getPayTypeCode())) && payChannelInfoBean.isCanInstallment() || payChannelInfoBean.isSupportQuickPayInstallment()) {
                    // Turns off the red dot flag and refreshes the tapped view in both adapters.
                    SDKUtils.isShowDot = false;
                    adapter.uploadRedDot(view);
                    capitalAdapter.uploadRedDot(view);
                    InstallManager installManager = new InstallManager();
                    // Re-tapping the same channel keeps mInstallments. A different channel uses
                    // its own installments value, or "1" when that value is empty.
                    if (isSameChecked) {
                        //如果该付款方式已经选择过
                        installManager.setParam(baseSheetActivity, NewPayChannelFragment.this, cashierPrepaResponseInfoBean, checkedModel, mInstallments, hasVerifyPwd);
                    } else {
                        String otherPayInstallment = payChannelInfoBean.getInstallments();
                        LogUtils.e(TAG, "otherPayInstallment:" + otherPayInstallment);
                        if (TextUtils.isEmpty(otherPayInstallment)) {
                            installManager.setParam(baseSheetActivity, NewPayChannelFragment.this, cashierPrepaResponseInfoBean, checkedModel, "1", hasVerifyPwd);
                        } else {
                            installManager.setParam(baseSheetActivity, NewPayChannelFragment.this, cashierPrepaResponseInfoBean, checkedModel, otherPayInstallment, hasVerifyPwd);
                        }
                    }

                    // Only "EPP_CREDITPAYMENT" passes true to the detail request.
                    if ("EPP_CREDITPAYMENT".equals(payChannelInfoBean.getPayTypeCode())) {
                        installManager.sendInstallDetailRequest(true);
                    } else {
                        installManager.sendInstallDetailRequest(false);
                    }
                } else {
                    // For non-installment channels, pops this page and opens NewPayFragment with
                    // the chosen index and hasVerifyPwd; unlike replaceFragment, no isFirst flag
                    // is set.
                    getFragmentManager().popBackStack();
                    Bundle bundle = new Bundle();
                    bundle.putInt("checkedModel", count);
                    bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
                    bundle.putBoolean("hasVerifyPwd",hasVerifyPwd);
                    NewPayFragment fragment = new NewPayFragment();
                    fragment.setArguments(bundle);
                    baseSheetActivity.replaceFragment(fragment, NewPayFragment.class.getSimpleName(), false);
                }
            }
        }
    };

    /**
     * Handles taps on the main list in the same way as the capital listener, except that it stores
     * the row in NewPayEntryActivity.SNCheckedModel.
     */
    private AdapterView.OnItemClickListener SNonItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // SNPayList, not the adapter, supplies the bean, so this is correct in the collapsed
            // view only because the shown rows are the first entries of SNPayList.
            int count=SNPayList.get(position).getCount();
            if (!isBackAble) {
                return;
            }
            if ("2007".equals((channelList.get(count).getPayTypeCode()))) {
                // 无卡支付，发请求获取活动信息
                sendAddCardReq();
                return;
            }
            // Every row of the list, expanded or not, is treated as a channel.
            if (position < parent.getCount()) {
                if (!channelList.get(count).isIsUsable()) {
                    return;
                }
                boolean isSameChecked = checkedModel == count;
                checkedModel = count;
                // Records the main-list row so showChannel and later instances can restore the
                // check mark.
                NewPayEntryActivity.SNCheckedModel = position;
                PayChannelInfoBean payChannelInfoBean = cashierPrepaResponseInfoBean.getPayModeStamp().get(count);
                if ((FunctionUtils.isInstallmentPayType(payChannelInfoBean.getPayTypeCode())) && payChannelInfoBean.isCanInstallment() || payChannelInfoBean.isSupportQuickPayInstallment()) {
                    //可分期的支付方式进入分期
                    SDKUtils.isShowDot = false;
                    adapter.uploadRedDot(view);
                    capitalAdapter.uploadRedDot(view);
                    InstallManager installManager = new InstallManager();
                    if (isSameChecked) {
                        //如果该付款方式已经选择过
                        installManager.setParam(baseSheetActivity, NewPayChannelFragment.this, cashierPrepaResponseInfoBean, checkedModel, mInstallments, hasVerifyPwd);
                    } else {
                        String otherPayInstallment = payChannelInfoBean.getInstallments();
                        LogUtils.e(TAG, "otherPayInstallment:" + otherPayInstallment);
                        if (TextUtils.isEmpty(otherPayInstallment)) {
                            installManager.setParam(baseSheetActivity, NewPayChannelFragment.this, cashierPrepaResponseInfoBean, checkedModel, "1", hasVerifyPwd);
                        } else {
                            installManager.setParam(baseSheetActivity, NewPayChannelFragment.this, cashierPrepaResponseInfoBean, checkedModel, otherPayInstallment, hasVerifyPwd);
                        }
                    }
                    if ("EPP_CREDITPAYMENT".equals(payChannelInfoBean.getPayTypeCode())) {
                        installManager.sendInstallDetailRequest(true);
                    } else {
                        installManager.sendInstallDetailRequest(false);
                    }
                } else {
                    //返回主界面
                    getFragmentManager().popBackStack();
                    Bundle bundle = new Bundle();
                    bundle.putInt("checkedModel", count);
                    bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
                    bundle.putBoolean("hasVerifyPwd",hasVerifyPwd);
                    NewPayFragment fragment = new NewPayFragment();
                    fragment.setArguments(bundle);
                    baseSheetActivity.replaceFragment(fragment, NewPayFragment.class.getSimpleName(), false);
                }
            }
        }
    };

    @Override
    public boolean interceptBackPressed() {
        // Returns true only while the add-card request holds the page locked.
        return !isBackAble;
    }

    /**
     * 发送添加银行卡请求
     */
    private void sendAddCardReq() {
        // The page is locked before the request is sent, so a second tap cannot start another
        // request; only AddCardObserver's error paths or onResume unlock it.
        unableView();
        isRequestBack = false;
        new PayAddCardManager().sendNewAddCardRequest(cashierPrepaResponseInfoBean.getOrderInfo(), new AddCardObserver());
    }

    /**
     * 无卡快捷支付请求回调
     */
    public class AddCardObserver implements NetDataListener<CashierBean> {

        @Override
        public void onUpdate(CashierBean ret) {
            // Set before the destroyed check so a later onResume can still unlock the page.
            isRequestBack = true;
            if (ActivityUtil.isFragmentDestory(baseSheetActivity, NewPayChannelFragment.this)) {
                return;
            }
            if (ret == null) {
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            // The cast happens before the response code is checked, so the response data must be a
            // NoCardResponseInfoBean.
            NoCardResponseInfoBean responseInfoBean = (NoCardResponseInfoBean) ret.getResponseData();

            // On "0000", a shown unfreeze dialog stops the flow and unlocks the page. Otherwise
            // the no-card fields are copied into the cashier bean, which is sent to
            // QPayFirstActivity together with the raw response.
            if ("0000".equals(ret.getResponseCode())) {
                Intent realNameIntent = new Intent(baseSheetActivity, QPayFirstActivity.class);
                if (checkRiskUserUnfreeze(responseInfoBean.getUnfreezeInfo())) {
                    onErrorResponse("", "");
                    return;
                }
                cashierPrepaResponseInfoBean.setAddCardShowCashierStamp(responseInfoBean
                        .getAddCardShowCashierStamp());
                cashierPrepaResponseInfoBean.setAddCardTipsLabel(responseInfoBean
                        .getAddCardTipsLabel());
                cashierPrepaResponseInfoBean.setNoCardAddCardInfo(responseInfoBean
                        .getNoCardAddCardInfo());
                cashierPrepaResponseInfoBean.setNoCardBankInfo(responseInfoBean.getNoCardBankInfo());
                cashierPrepaResponseInfoBean.setNoCardIdInfo(responseInfoBean.getNoCardIdInfo());
                cashierPrepaResponseInfoBean.setUnfreezeInfo(responseInfoBean.getUnfreezeInfo());
                cashierPrepaResponseInfoBean.setJumpNoCardAddCard(responseInfoBean
                        .getJumpNoCardAddCard());
                realNameIntent.putExtra("cashierBean", cashierPrepaResponseInfoBean);
                realNameIntent.putExtra("noCardResponseInfoBean", responseInfoBean);
                // The activity is started only while the fragment is still attached.
                if (getActivity() != null) {
                    getActivity().startActivity(realNameIntent);
                }
            } else {
                String errorCode = ret.getResponseCode();
                String errorInfo = ret.getResponseMsg();
                onErrorResponse(errorCode, errorInfo);
            }
        }
    }

    /**
     * 检查是否需要解冻，是的话，显示弹框引导用户如何解冻。
     */
    public boolean checkRiskUserUnfreeze(final UnfreezeInfo unfreezeInfo) {
        // Shows the dialog only when both the unfreeze URL and the message are non-empty, and
        // returns true in that case so the caller stops. The dialog cannot be cancelled; the left
        // button just dismisses it, and the right one dismisses it and starts the unfreeze flow.
        if (unfreezeInfo != null && !TextUtils.isEmpty(unfreezeInfo.getUnfreezeUrl())
                && !TextUtils.isEmpty(unfreezeInfo.getUnfreezeMsg())) {
            SnStatisticUtils.setExposureEvent(dialogFreezeExposureStatisticsData());
            // The activity is captured when the dialog is built and is the one passed to the
            // unfreeze flow from the right-button click.
            final Activity mySelf = this.getActivity();
            Bundle paramsBundle = new Bundle();
            paramsBundle.putBoolean("isCancelable", false);
            CustomDialog.setLeftBtnTxt(paramsBundle, R.string.paysdk_card_sign_dialog_exit);
            CustomDialog.setRightBtnTxt(paramsBundle, R.string.paysdk_dialog_user_unfreeze);
            CustomDialog.setDialogBackground(paramsBundle, R.drawable.paysdk_bg_buttongray_normal);
            CustomDialog.setContent(paramsBundle, unfreezeInfo.getUnfreezeMsg());
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SnStatisticUtils.setClickEvent(noApplyClickStatisticsData());
                    CustomDialog.dismissDialog();
                }
            });
            CustomDialog.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SnStatisticUtils.setClickEvent(applyClickStatisticsData());
                    CustomDialog.dismissDialog();
                    SNFundUnfreezeManager.getInstance().unFreezeNew(mySelf,
                            unfreezeInfo.getUnfreezeUrl(),
                            new SNFundUnfreezeManager.FundUnfreezeListener() {
                                @Override
                                public void onFundFreezeCallBack(KernelConfig.SDKResult sdkResult) {

                                }
                            });
                }
            });
            CustomDialog.show(getFragmentManager(), paramsBundle);
            return true;
        }
        return false;
    }

    /**
     * The error code and message are not used; the only effect is to unlock the page.
     */
    private void onErrorResponse(String errorCode, String errorInfo) {
        enableView();
    }

    /**
     * 禁止列表项点击
     */
    private void unableView() {
        // Locks row taps through isBackAble, disables the title bar and puts both adapters into
        // their adding state.
        isBackAble = false;
        channelTitleBar.setTitleBarClickStatus(false);
        adapter.openAddingStatus();
        capitalAdapter.openAddingStatus();
    }

    /**
     * Reverses unableView step for step.
     */
    private void enableView() {
        isBackAble = true;
        channelTitleBar.setTitleBarClickStatus(true);
        adapter.closeAddingStatus();
        capitalAdapter.closeAddingStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user returns from QPayFirstActivity the request has already come back, so the
        // page is unlocked here.
        if (isRequestBack) {
            enableView();
        }
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
        SnStatisticUtils.onResume(this, recommendStatisticsData());
    }

    /**
     * orderType is added only when the cashier bean, its order info and the order type are all
     * present.
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> data = new HashMap();
        data.put("pageid", "JR010101002100050008");
        data.put("pageName", ResUtil.getString(R.string.paysdk_static_ebuy_standard_pay_channel));
        data.put("cashier", "01");
        if (cashierPrepaResponseInfoBean != null && cashierPrepaResponseInfoBean.getOrderInfo() != null
                && !TextUtils.isEmpty(cashierPrepaResponseInfoBean.getOrderInfo().getOrderType())) {
            data.put("orderType", cashierPrepaResponseInfoBean.getOrderInfo().getOrderType());
        }
        return data;
    }

    /**
     * Each call builds a new map, so the click helpers below can overwrite its keys without
     * affecting the others.
     */
    public Map<String, String> dialogFreezeExposureStatisticsData() {
        Map<String, String> data = new HashMap();
        data.put("pageid", "JR010101003100010001");
        data.put("modid", "div20200220130112235");
        data.put("eleid", "");
        return data;
    }

    //大额支付参数
    public Map<String, String> recommendeStatisticsData() {
        Map<String, String> data = new HashMap();
        data.put("pageid", "JR010101002100050008");
        data.put("modid", "div20220526170154215");
        data.put("eleid", "");
        data.put("orderType", "00");
        data.put("cashier", "01");
        return data;
    }

    private Map<String, String> applyClickStatisticsData() {
        Map<String, String> data = dialogFreezeExposureStatisticsData();
        data.put("eleid", "pit20200220130303095");
        return data;
    }

    private Map<String, String> noApplyClickStatisticsData() {
        Map<String, String> data = dialogFreezeExposureStatisticsData();
        data.put("eleid", "pit20200220140425376");
        return data;
    }

    /**
     * Starts from the freeze dialog's pageid and replaces both modid and eleid.
     */
    private Map<String, String> recommendClickStatisticsData() {
        Map<String, String> data = dialogFreezeExposureStatisticsData();
        data.put("eleid", "pit20220526170221455");
        data.put("modid", "div20220526170154215");
        return data;
    }

    private Map<String, String> recommendStatisticsData() {
        Map<String, String> data = new HashMap<>();
        data.put("pageid", "JR010101003100050007");
        data.put("pageName",
                "SDK\u6807\u51c6\u6536\u94f6\u53f0-\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f\u9875\u9762-\u63a8\u8350\u5927\u989d\u652f\u4ed8\u7684\u94f6\u884c\u8be6\u60c5\u9875\u9762");
        data.put("cashier", "01");
        data.put("orderType", "00");
        return data;
    }

    @Override
    public void onClick(View view) {
        // Swaps the adapter's contents for the full main list, hides "more" and sets the static
        // flag, so later instances of this page open already expanded.
        if (view.getId() == R.id.sheet_pay_more_rl) {//查看全部支付方式
            // Expanding sets isOpenList to record that the main list was expanded.
            isOpenList = true;
            adapter.removeAll();
            adapter.addAll(SNPayList);
            adapter.notifyDataSetChanged();
            mMoreLayout.setVisibility(View.GONE);
            NewPayEntryActivity.IS_PAY_WAY_OPEN = true;
        } else if (view.getId() == R.id.recommend_bank_rl) {//推荐大额支付概述
            CustomAlertDialog.showNoTitleRightBtn(this.getActivity().getFragmentManager(),
                    mEntrustRecomBean.getRecomMsg(), "知道了", null, false);
            SnStatisticUtils.setClickEvent(recommendClickStatisticsData());
        }
    }
}
