/*
 * Lists the payment labels of the intent's "recommendInfo" bean and lets the user pick one.
 * onCreate builds the adapter from the bean. onCreateView inflates the layout and sets up the
 * title bar, and onActivityCreated attaches the adapter and the tap listener. A tap flags the
 * chosen label. An ordinary label is stored in SNPayChoose and the chooser exits with SUCCESS. The
 * "EPP_CREDITPAYS" label instead pushes PayPDPRxfListFragment with that label's installment
 * details, so the user picks a plan there.
 */
package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.SNPayChoose;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayLabelDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPdpChannelCheckedAdapter;

import java.util.ArrayList;

public class PayPDPSecChooseFragment extends NewPayBaseFragment {
    public static final String TAG = "PayPDPSecChooseFragment";

    private View rootView;

    private PayModesPDPSecResponseBean payModesPDPSecResponseBean;
    private ArrayList<PayModesPayLabelDetail> channelList;
    private ListView channelListView;
    private PayPdpChannelCheckedAdapter adapter;
    private SheetPayTitleBar channelTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepare();
    }

    private void prepare() {
        payModesPDPSecResponseBean = (PayModesPDPSecResponseBean) getActivity().getIntent().getParcelableExtra("recommendInfo");
        // Without the extra, channelList and adapter stay null.
        if (payModesPDPSecResponseBean != null) {
            channelList = payModesPDPSecResponseBean.getPayLabelDetails();
            adapter = new PayPdpChannelCheckedAdapter(baseSheetActivity);
            adapter.addAll(channelList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_recommend_pay_channel, null);
        interceptViewClickListener(rootView);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        channelTitleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_channel_titlebar);
        channelListView = (ListView) getView(rootView, R.id.sheet_pay_recommend_channel_listView);
    }

    private void initData() {
        channelTitleBar.initTitleBar(R.string.paysdk_pay_select, 1, 1001);
        channelTitleBar.initTitleRight(R.drawable.paysdk2_close);
        channelTitleBar.setBackTransparent();
        channelTitleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int leftOrRight) {
                // Only the right button (1) is handled, and it exits with ABORT; a left tap does
                // nothing.
                switch (leftOrRight) {
                    case 1:
                        SDKUtils.exitChooseSDK(SNPay.SDKResult.ABORT);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter comes from prepare, which ran in onCreate before this callback.
        channelListView.setAdapter(adapter);
        channelListView.setOnItemClickListener(onItemClickListener);
    }

    private void updateUi(int position) {
        // Re-tapping the flagged label skips the redraw, but the click handler still goes on to
        // commit or to open the installment list.
        if ("1".equals(channelList.get(position).getDefaultChecked()))
            return;

        // Clearing the other flags leaves exactly one label marked "1" once the chosen one is set.
        for (int i = 0; i < channelList.size(); i++) {
            if ("1".equals(channelList.get(i).getDefaultChecked())) {
                channelList.get(i).setDefaultChecked("0");
            }
        }
        channelList.get(position).setDefaultChecked("1");
        adapter.notifyDataSetChanged();
    }

    private void updateResponseData(PayModesPayLabelDetail mPayModesPayLabelInfo) {
        // The chosen label's main info becomes the bean's main one. The re-flagged channelList
        // replaces the bean's label list before the bean goes to SNPayChoose.
        payModesPDPSecResponseBean.setMainPayLabelInfo(mPayModesPayLabelInfo.getMainPayLabelInfo());
        payModesPDPSecResponseBean.setPayLabelDetails(channelList);
        SNPayChoose.getInstance().setPayModesPDPSecResponseBean(payModesPDPSecResponseBean);
        SDKUtils.exitChooseSDK(SNPay.SDKResult.SUCCESS);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.d(TAG, "position:" + position + "---listsize:" + channelList.size());
            updateUi(position);
            PayModesPayLabelDetail payModesPayLabelInfo = channelList.get(position);
            // Credit pay needs a plan first, so it opens the installment list instead of
            // committing. PayPDPRxfListFragment sees the "installmentDetails" argument, runs in
            // mode 3 and reads the secondary bean from the intent again.
            if (!"EPP_CREDITPAYS".equals(payModesPayLabelInfo.getPayLabelCode())) {
                updateResponseData(payModesPayLabelInfo);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("installmentDetails", payModesPayLabelInfo.getInstallmentDetails());
                PayPDPRxfListFragment fragment = new PayPDPRxfListFragment();
                fragment.setArguments(bundle);
                baseSheetActivity.addFragmentWithAnim(fragment, PayPDPRxfListFragment.class.getSimpleName(),true);
            }

        }
    };

}
