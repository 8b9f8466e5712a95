/*
 * Shows two payment-order entries, non-bank-remittance and bank-remittance, each with a count
 * badge. processLogic builds a CenterPresenterImpl and asks it for the remit counts, which this
 * fragment then displays through showRemitNumView. Tapping an entry opens WaitPayOrderActivity for
 * that order type. Coming back with result code 100 runs the count query again, so the badges
 * reflect what was paid meanwhile.
 */
package com.mivaro.proprietary.ui.centerorder.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;
import com.mivaro.proprietary.ui.centerorder.WaitPayOrderActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.view.IWaitPayOrderView;

/**
 * 支付订单fragment
 */

public class PaymentOrderFragment extends BaseFragment implements IWaitPayOrderView {

    private LinearLayout orderCorporateRemitLy, orderNotCorporateRemitLy;
    private TextView orderOnlinePayNumTv, orderRemitNumTv;

    @Override
    protected void onClickEvent(View view) {
        // Both rows are wired to this fragment in setListener; only the type string passed on
        // tells the two lists apart.
        switch (view.getId()) {
            case R.id.order_not_corporate_remit_ly://非银行汇款订单
                jumpToWaitPayPage("2");
                break;
            case R.id.order_corporate_remit_ly://银行汇款订单
                jumpToWaitPayPage("10");
                break;
        }
    }

    /**
     * The type goes under the "extra_order_id" key; request code 1 is not checked on return, since
     * onActivityResult looks only at the result code.
     */
    private void jumpToWaitPayPage(String orderType) {
        Intent intent = new Intent(mActivity, WaitPayOrderActivity.class);
        intent.putExtra("extra_order_id", orderType);
        startActivityForResult(intent, 1);
    }


    @Override
    protected void processLogic() {
        // The presenter is kept in the inherited field so onActivityResult can reuse it for later
        // count refreshes.
        iOrderPresenter = new CenterPresenterImpl(this);
        iOrderPresenter.queryRemitCount();
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.fragment_payment_order, null);
    }

    @Override
    protected void findViewById(View view) {
        orderNotCorporateRemitLy = (LinearLayout) view.findViewById(R.id.order_not_corporate_remit_ly);
        orderOnlinePayNumTv = (TextView) view.findViewById(R.id.order_onlinepay_num_tv);
        orderCorporateRemitLy = (LinearLayout) view.findViewById(R.id.order_corporate_remit_ly);
        orderRemitNumTv = (TextView) view.findViewById(R.id.order_remit_num_tv);
    }

    @Override
    protected void setListener() {
        orderNotCorporateRemitLy.setOnClickListener(this);
        orderCorporateRemitLy.setOnClickListener(this);
    }

    /**
     * 展示各种待支付的数据
     *
     * @param waitPayCount
     * @param remitStatus
     */
    @Override
    public void showRemitNumView(String waitPayCount, String remitStatus) {
        // Non-numeric or non-positive counts show an empty string, hiding the badge: "5" shows
        // "5", while "0" or "-1" shows "". remitStatus fills the remit badge and waitPayCount the
        // online-pay badge.
        orderRemitNumTv.setText(!StringUtils.isNumber(remitStatus) || (Integer.valueOf(remitStatus) <= 0) ? "" : remitStatus);
        orderOnlinePayNumTv.setText(!StringUtils.isNumber(waitPayCount) || (Integer.valueOf(waitPayCount) <= 0) ? "" : waitPayCount);
    }

    @Override
    public Context getMyContext() {
        return mActivity;
    }

    /**
     * Both progress callbacks are empty, so the count query shows no progress indicator.
     */
    @Override
    public void closePorgress() {

    }

    @Override
    public void showProgress(String content, boolean cancelable) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从待支付页面返回付款订单界面时，刷新数量
        if (resultCode == 100)
            iOrderPresenter.queryRemitCount();
    }

}
