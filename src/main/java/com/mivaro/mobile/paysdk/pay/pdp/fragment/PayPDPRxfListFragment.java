/*
 * Shows the installment plans of the credit-pay method as a list and hands the chosen plan back to
 * the payment chooser. initChildData picks one of three modes from where the data comes. An
 * "installmentDetails" argument, pushed by PayPDPSecChooseFragment, gives mode 3. Otherwise the
 * credit-pay detail of the intent's "recommendInfo" bean gives mode 1 or 2 from its account state.
 * The mode decides the title bar, the header row, the confirm button and what a tap or a confirm
 * does. A selection is written into a response bean, stored in the SNPayChoose singleton, and the
 * chooser then exits with SUCCESS.
 */
package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.SNRongHeManager;
import com.mivaro.mobile.paysdk.kernel.SNTrustLoginManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.SNPayChoose;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesCreditPayDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesInstallmentDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesMainPayLabelInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayLabelDetail;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPDPRxfListAdapter;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;

import java.util.ArrayList;

public class PayPDPRxfListFragment extends PayPDPBaseFragment {
    private ListView rxfList;
    private PayPDPRxfListAdapter adapter;
    private Button rxfConfrimBtn;
    private int listStatus = 2, selectIndex = 0;// 1：购买 2：开通 3：分期付款只是选择分期方式
    private boolean hasHeadView = false;
    private RelativeLayout proRxfItemIntroduce;
    private PayModesPDPResponseBean payModesPDPResponseBean;
    private PayModesCreditPayDetail payModesCreditPayDetail;
    private ArrayList<PayModesInstallmentDetail> payModesInstallmentDetails;
    /**
     * Holds the first plan flagged "1" found by mountData and is replaced on each tap; it stays
     * null if no plan is flagged.
     */
    private PayModesInstallmentDetail selectPayModesInstallmentDetail;
    private PayModesPDPSecResponseBean payModesPDPSecResponseBean;

    @Override
    protected void initChildData() {
        // Mode 3 leaves payModesPDPResponseBean and payModesCreditPayDetail null. Code that reads
        // them is reached only through listStatus 1 or 2 or through the header, which mode 3 never
        // adds.
        if (getArguments() != null && getArguments().containsKey("installmentDetails")) {
            payModesInstallmentDetails = getArguments().getParcelableArrayList("installmentDetails");
            payModesPDPSecResponseBean = (PayModesPDPSecResponseBean) getActivity().getIntent().getParcelableExtra("recommendInfo");
            listStatus = 3;
        } else {
            payModesPDPResponseBean = (PayModesPDPResponseBean) getActivity().getIntent().getParcelableExtra("recommendInfo");
            payModesCreditPayDetail = payModesPDPResponseBean.getPayMoreDetail().getCreditPayDetail();
            payModesInstallmentDetails = payModesCreditPayDetail.getInstallmentDetails();
            // Account state "01" or "02" gives mode 1; any other value, null included, gives mode
            // 2.
            if ("01".equals(payModesCreditPayDetail.getAccountState()) || "02".equals(payModesCreditPayDetail.getAccountState()))
                listStatus = 1; //购买
            else
                listStatus = 2; //开通
        }
        // Both calls use rxfList, rxfConfrimBtn and adapter from initChildView, so initChildView
        // must have run first.
        initTitileView();
        mountData();
    }

    private void mountData() {
        // Modes 1 and 2 get the header row and a visible confirm button. Mode 3 leaves the button
        // as it is and commits on tap instead.
        if (listStatus != 3) {
            addRxfHead();
            if (listStatus == 1) {
                rxfConfrimBtn.setText(ResUtil.getString(R.string.sheet_pay_pdp_rxf_buy));
                rxfConfrimBtn.setVisibility(View.VISIBLE);
            } else if (listStatus == 2) {
                rxfConfrimBtn.setText(ResUtil.getString(R.string.sheet_pay_pdp_rxf_open));
                rxfConfrimBtn.setVisibility(View.VISIBLE);
            }
            titleLine.setVisibility(View.INVISIBLE);
        } else {
            titleLine.setVisibility(View.VISIBLE);
        }

        // Takes only the first plan flagged "1". With none flagged the selection stays null, which
        // hasDefault guards against before a mode 1 commit.
        for (int i = 0; i < payModesInstallmentDetails.size(); i++) {
            if ("1".equals(payModesInstallmentDetails.get(i).getDefaultChecked())) {
                selectPayModesInstallmentDetail = payModesInstallmentDetails.get(i);
                break;
            }
        }

        // The adapter was built in initChildView, possibly before listStatus was decided, so the
        // final mode is pushed to it here.
        adapter.setListStatus(listStatus);
        adapter.addAll(payModesInstallmentDetails);
        rxfList.setAdapter(adapter);
        rxfList.setOnItemClickListener(onItemClickListener);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.d("PayPDPRxfListFragment", "position:" + position + "---listsize:" + payModesInstallmentDetails.size());
            // Mode 2 only displays the plans, so taps on them are ignored.
            if (listStatus != 2) {
                // With a header, position 0 is the header and plan i sits at position i + 1, so a
                // tap at position 3 selects index 2. Clearing every flag first leaves exactly one
                // plan flagged "1".
                if (hasHeadView && position == 0) return;
                for (int i = 0; i < payModesInstallmentDetails.size(); i++) {
                    payModesInstallmentDetails.get(i).setDefaultChecked("0");
                }
                if (hasHeadView) {
                    payModesInstallmentDetails.get(position - 1).setDefaultChecked("1");
                    selectPayModesInstallmentDetail = payModesInstallmentDetails.get(position - 1);
                } else {
                    payModesInstallmentDetails.get(position).setDefaultChecked("1");
                    selectPayModesInstallmentDetail = payModesInstallmentDetails.get(position);
                }

                // A confirm does nothing in mode 3, so the tap commits at once. Mode 1 only
                // redraws the checks and waits for the confirm button.
                if (listStatus == 3) {
                    if (hasHeadView)
                        updateResponseData(payModesInstallmentDetails.get(position - 1));
                    else
                        updateResponseData(payModesInstallmentDetails.get(position));
                } else
                    adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Called only for modes 1 and 2. Adding the header is what makes hasHeadView shift positions,
     * and its introduce row opens the description page.
     */
    public void addRxfHead() {
        hasHeadView = true;
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_pay_pdp_rxf_list_head, rxfList, false);
        proRxfItemIntroduce = (RelativeLayout) getView(headView, R.id.pdp_rxf_item_introduce);
        proRxfItemIntroduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                toProtocal();
            }
        });
        rxfList.addHeaderView(headView);
    }

    @Override
    protected void initChildView(View view) {
        rxfConfrimBtn = (Button) getView(view, R.id.sheet_pay_pdp_rxf_confrim_btn);
        rxfConfrimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeCommit();
            }
        });
        rxfList = (ListView) getView(view, R.id.sheet_pay_pdp_rxf_list);
        adapter = new PayPDPRxfListAdapter(getActivity(), listStatus, selectIndex);
    }

    /**
     * Opens CommonWapActivity with the credit-pay description URL and "protolTag" set.
     */
    private void toProtocal() {
        Intent intent = new Intent(getActivity(), CommonWapActivity.class);
        intent.putExtra("url", payModesCreditPayDetail.getEppCpayDescUrl());// 添加URL
        intent.putExtra("protolTag", true);// 是协议
        startActivity(intent);
    }

    private void executeCommit() {
        // Mode 2 exits the chooser with ABORT before the trust login. The login callback then
        // opens the credit-pay open URL through SNRongHeManager.
        if (listStatus == 2) { //开通
            SDKUtils.exitChooseSDK(SNPay.SDKResult.ABORT);

            SNTrustLoginManager.getInstance().executeTrustLogin(getActivity(), SNPayCookieType.PWDSDK, new SNTrustLoginManager.TrustLoginListener() {
                @Override
                public void onTrustLoginCallBack(KernelConfig.SDKResult iResult, String strContent) {
                    LogUtils.d("PayPDPRxfListFragment", "开通信用付(原任性付):" + payModesCreditPayDetail.getOpenUrl());
                    SNRongHeManager.getInstance().startOpenRxdOrRxf(payModesCreditPayDetail.getOpenUrl());
                }
            });
        } else if (listStatus == 1) {
            // Mode 1 requires a flagged plan; without one, a toast asks the user to pick an
            // installment and nothing is committed.
            if (!hasDefault()) {
                ToastUtil.showMessage("请先选择分期");
                return;
            }
            updateResponseData(selectPayModesInstallmentDetail);
        }
    }

    /**
     * Scans linearly and stops at the first plan flagged "1"; an empty list gives false.
     */
    private boolean hasDefault() {
        boolean result = false;
        for (PayModesInstallmentDetail payModesInstallmentDetail : payModesInstallmentDetails) {
            if ("1".equals(payModesInstallmentDetail.getDefaultChecked())) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void initTitileView() {
        pdpSheetTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int leftOrRight) {
                // Left (0) pops this fragment off the back stack, right (1) exits with ABORT, and
                // other values do nothing.
                switch (leftOrRight) {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        SDKUtils.exitChooseSDK(SNPay.SDKResult.ABORT);
                        break;
                }
            }
        });

        // Modes 1 and 2 show a close icon on the right. Mode 3, pushed over the channel list,
        // shows a back icon instead.
        if (listStatus != 3) {
            pdpSheetTitleBar.initTitleBar(R.string.paysdk_pay_select_null, 1, 1001);
            pdpSheetTitleBar.initTitleRight(R.drawable.paysdk2_close);
        } else {
            pdpSheetTitleBar.initTitleBar(R.string.paysdk_pay_select_null, R.drawable.paysdk2_back, 1001);
        }
        pdpSheetTitleBar.setBackTransparent();
    }

    @Override
    public int setContentView() {
        return R.layout.sheet_pay_pdp_rxf_list_fragment;
    }

    /**
     * Mode 1 writes the re-flagged list and the plan's payTypeId into the full response bean. Mode
     * 3 writes the list into the secondary bean and makes the plan's main label info the bean's
     * main one. mainPayLabelInfo is used only by mode 3.
     */
    private void updateResponseData(PayModesInstallmentDetail mPayModesInstallmentDetail) {
        PayModesMainPayLabelInfo mainPayLabelInfo = mPayModesInstallmentDetail.getMainPayLabelInfo();
        if (listStatus == 1) {
            payModesPDPResponseBean.getPayMoreDetail().getCreditPayDetail().setInstallmentDetails(payModesInstallmentDetails);
            payModesPDPResponseBean.setPayTypeId(mPayModesInstallmentDetail.getPayTypeId());
            SNPayChoose.getInstance().setPayModesPDPResponseBean(payModesPDPResponseBean);
        } else if (listStatus == 3) {
            // Every label coded "EPP_CREDITPAYS" gets the updated list, not only the first match.
            for (int i = 0; i < payModesPDPSecResponseBean.getPayLabelDetails().size(); i++) {
                if ("EPP_CREDITPAYS".equals(payModesPDPSecResponseBean.getPayLabelDetails().get(i).getPayLabelCode())) {
                    payModesPDPSecResponseBean.getPayLabelDetails().get(i).setInstallmentDetails(payModesInstallmentDetails);
                }
            }
            payModesPDPSecResponseBean.setMainPayLabelInfo(mainPayLabelInfo);
            SNPayChoose.getInstance().setPayModesPDPSecResponseBean(payModesPDPSecResponseBean);
        }
        SDKUtils.exitChooseSDK(SNPay.SDKResult.SUCCESS);
    }
}
