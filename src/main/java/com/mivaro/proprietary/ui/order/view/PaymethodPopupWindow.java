/*
 * Shows a bottom-anchored payment method picker, saves the chosen method through the sub-order
 * model and reports it back to the caller. The window that is actually shown is the inner dialog
 * field, not this Dialog itself. The constructor inflates the layout into that dialog and wires
 * the clicks; setPayParams must then be called to fill the grid and apply the current selection
 * before showDialog. Picking a grid item updates the shared selection fields and re-runs the
 * account view and then the cash/POS tip view, so the cash/POS rules have the last say on whether
 * confirm is enabled. Confirm sends a save request whose result returns as a message on mHandler,
 * which notifies PaymentMethodListener on success and closes the window on success or failure.
 */
package com.mivaro.proprietary.ui.order.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.CashPosDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.order.PaymethodAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.model.ISubOrderModel;
import com.mivaro.proprietary.ui.order.model.SubOrderModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择支付方式弹窗
 */
public class PaymethodPopupWindow extends Dialog implements View.OnClickListener{
    private Context mContext;
    TextView mixOnlinePayTxt;
    /**
     * Name of the selected method. It is filled in by initData or the grid callback and handed to
     * selectOn after a successful save.
     */
    private String mSelectPaymethodName;
    /**
     * Code of the selected method ("01", "03", "04", "08", "09", "20" have special handling here).
     * It drives every view branch, the save request and the contact-manager message.
     */
    private String mSelectPaymethodNo;
    /**
     * Platform of the selected method. It only matters for code "01", both when matching grid
     * items and when building the save request.
     */
    private String mSelectPaymethodPlatform;
    /**
     * Cash and POS limit flags and amounts used by showIsSupportView. It may be null, and in that
     * case no over-limit tip is shown.
     */
    private CashPosDeliveryBean mCashPosDeliveryBean;
    /**
     * False together with a non-null orderDeliveryBean makes an unsupported cash or POS method
     * show the "no delivery address" tip before any limit tip.
     */
    private boolean mHasSavedInfo;
    /**
     * Beans behind the grid. initData mutates their select flags in place, and getPeriodPayBean
     * looks the selected bean up here by code.
     */
    private List<SelectPaymethodBean> mPaymethodList;
    private RelativeLayout mContactKeFuBtn;
    GridView paymethodGridView;
    PaymethodAdapter paymethodAdapter;
    OrderDeliveryBean orderDeliveryBean;
    String mTotalAmout;
    private ISubOrderModel iSubOrderModel;
    TextView paymethodTotalMoneyTv;
    LinearLayout paymethodTotalLayout;
    TextView paymethodTotalPeriodTv;
    TextView paymethodPeriodTipTv;
    LinearLayout paymethodPeriodLayout;
    TextView paymethodPeriodAccountTv;
    TextView paymethodPeriodMoneyTv;
    LinearLayout paymethodPeriodAccountLy;
    TextView mixOnlineMoneyTv;

    LinearLayout mixOnlineLayout;
    Button paymethodConfirmBtn;
    ImageView paymethodCancelIv;
    LinearLayout windowLayout;
    View line;
    private TextView mDeliveryPayTipTv;
    private TextView mNoPaymetnodTipTv;
    /**
     * When non-empty, the save request carries this batch number instead of the platform and
     * callback keys.
     */
    private String mBatchNo;
    /**
     * Message sent to the customer-manager chat for code "08". It is written only when the
     * base-account check finds a limit, so otherwise it keeps its earlier value.
     */
    private String yunXinContent;
    /**
     * Account and credit data read in the "08" branch of showPeriodAccountView without a null
     * check, so it must be set before a selection of "08" is displayed.
     */
    private OrderPayMethodBean orderPayMethodBean;

    public OrderPayMethodBean getOrderPayMethodBean() {
        return orderPayMethodBean;
    }

    public void setOrderPayMethodBean(OrderPayMethodBean orderPayMethodBean) {
        this.orderPayMethodBean = orderPayMethodBean;
    }

    /**
     * The dialog that is shown and dismissed. It holds the inflated layout and is placed at the
     * bottom of the screen; this Dialog's own window is never given content here.
     */
    final Dialog dialog;

    public PaymethodPopupWindow(Context context, List<SelectPaymethodBean> paybeans, PaymentMethodListener listenr,
                                OrderDeliveryBean orderDeliveryBean) {
        super(context, R.style.ZsApp_Dialog_Fullscreen);
        mContext = context;
        dialog = new Dialog(context,R.style.ZsApp_Dialog_Fullscreen);
        DialogManager.setDialogPosition(dialog,Gravity.BOTTOM);
        mPaymethodList = paybeans;
        this.orderDeliveryBean = orderDeliveryBean;
        // mHandler is a field initializer, which runs before this constructor body, so the model
        // already receives a live handler for its save results.
        iSubOrderModel = new SubOrderModel(mContext, mHandler);

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_pop_select_paymethod, null);
        initView(view);
        dialog.setContentView(view);
        mPayListener = listenr;
        setListener();
    }

    /**
     * Drops any pending save result so that it cannot call the listener or dismiss the window
     * after the owner has finished with this popup.
     */
    public void recycleHanlder() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Looks up every view the other methods update and sizes the panel. The layout's panel must
     * sit in a RelativeLayout, or the cast of its layout params fails.
     */
    public void initView(View rootView){
        paymethodGridView = (GridView) rootView.findViewById(R.id.paymethod_grid_view);
        paymethodPeriodAccountLy = (LinearLayout) rootView.findViewById(R.id.paymethod_period_account_ly);
        paymethodPeriodAccountTv = (TextView) rootView.findViewById(R.id.paymethod_period_account_tv);
        paymethodPeriodMoneyTv = (TextView) rootView.findViewById(R.id.paymethod_period_money_tv);
        paymethodPeriodLayout = (LinearLayout) rootView.findViewById(R.id.paymethod_accountLayout);

        paymethodTotalPeriodTv = (TextView) rootView.findViewById(R.id.paymethod_total_period_tv);
        paymethodTotalMoneyTv = (TextView) rootView.findViewById(R.id.paymethod_total_money_tv);
        paymethodTotalLayout = (LinearLayout) rootView.findViewById(R.id.paymethod_totalLayout);

        paymethodPeriodTipTv = (TextView) rootView.findViewById(R.id.paymethod_period_tip_tv);
        paymethodConfirmBtn = (Button) rootView.findViewById(R.id.pop_paymethod_confirm_btn);
        mixOnlineMoneyTv = (TextView) rootView.findViewById(R.id.paymethod_mix_money_tv);
        mixOnlinePayTxt = (TextView) rootView.findViewById(R.id.paymethod_mix_online_account_tv);

        mixOnlineLayout = (LinearLayout) rootView.findViewById(R.id.paymethod_mixLayout);
        paymethodCancelIv = (ImageView) rootView.findViewById(R.id.pop_paymethod_cancel_btn);

        line = rootView.findViewById(R.id.paymethod_line);
        windowLayout = (LinearLayout) rootView.findViewById(R.id.paymethod_pop_window_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) windowLayout.getLayoutParams();
        // Fixes the panel at 65% of the stored screen height, e.g. a screen height of 2000 gives
        // 1300 px.
        params.height = (int) (Constants.screenHeight * 0.65f);
        windowLayout.setLayoutParams(params);
        mDeliveryPayTipTv = (TextView) rootView.findViewById(R.id.delivery_pay_tips_tv);
        mNoPaymetnodTipTv = (TextView) rootView.findViewById(R.id.no_paymethod_tip);
        mContactKeFuBtn = (RelativeLayout) rootView.findViewById(R.id.contact_kefu_btn);

        // A saved theme flag swaps the confirm button background; without it the layout's own
        // background stays.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            paymethodConfirmBtn.setBackgroundResource(R.drawable.blue_grey_btn_cornor_red);
        }
    }
    
    /**
     * Applies the stored selection to the list, builds the grid adapter and sets the tip and
     * button state. It must run after the selection fields are set, which setPayParams does.
     */
    private void initData(){
    	if (null != mPaymethodList && !mPaymethodList.isEmpty()) {
            mNoPaymetnodTipTv.setVisibility(View.GONE);
            mContactKeFuBtn.setVisibility(View.GONE);
            paymethodConfirmBtn.setVisibility(View.VISIBLE);
            
    		// 还在切换支付方式的dialog中,手动设置选中的支付方式
			for (int j = 0; j < mPaymethodList.size(); j++) {
				// Each bean is visited, so any bean whose code differs from the selection ends up
				// unselected.
				SelectPaymethodBean bean = mPaymethodList.get(j);
				// Beans that match a code other than "01" keep the select flag they already had;
				// only "01" beans are switched on here, depending on the platform.
				if (!TextUtils.isEmpty(mSelectPaymethodNo) && mSelectPaymethodNo.equals(bean.getPaymethodNo())) {
					// Code "01" can appear once per platform. With no stored platform, every "01"
					// bean is selected. With a stored platform, only the bean whose platform
					// equals it is selected.
					if ("01".equals(bean.getPaymethodNo())) {
						if (TextUtils.isEmpty(mSelectPaymethodPlatform)) {
							// 传入的支付平台为空, 则直接选中
							bean.setSelect(true);
						} else if (!TextUtils.isEmpty(mSelectPaymethodPlatform)
								&& mSelectPaymethodPlatform.equals(bean.getPayPlatform())) {
							// 传入的支付平台与返回的支付平台一致, 则直接选中
							bean.setSelect(true);
						}
					}
					// The name is taken from every bean whose code matches, even an "01" bean with
					// another platform, so the last match in list order wins.
					mSelectPaymethodName = bean.getPaymethodName();
				} else {
					// 否则其它的支付方式全部设为非选中状态
					bean.setSelect(false);
				}
			}

			// Account details are shown for the stored selection before the adapter is built, so
			// the panel matches the initial highlight.
			showPeriodAccountView(mSelectPaymethodNo);
			paymethodAdapter = new PaymethodAdapter(mContext, mPaymethodList);
			paymethodGridView.setAdapter(paymethodAdapter);


			// 选中某项支付之后, 显示相关详情
			paymethodAdapter.setSelectListener(new SelectPayListener() {
                @Override
                public void getSelectPayName(String name, String payId, String payPlatform) {
                    // Grid taps overwrite the shared selection and re-run both views in the same
                    // order as initData, so the cash/POS check runs last.
                    mSelectPaymethodName = name;
                    mSelectPaymethodNo = payId;
                    mSelectPaymethodPlatform = payPlatform;

                    showPeriodAccountView(mSelectPaymethodNo);
                    
                    showIsSupportView(mSelectPaymethodNo);
                }
                });
        } else {
            // A null list is replaced by an empty one so that the adapter and later checks always
            // have a list.
            if (mPaymethodList == null) {
                mPaymethodList = new ArrayList<SelectPaymethodBean>();
            }
        	paymethodAdapter = new PaymethodAdapter(mContext, mPaymethodList);
        	paymethodGridView.setAdapter(paymethodAdapter);
        	// With no methods, the only action offered is contacting the customer manager; the
        	// confirm button is hidden even though it is enabled.
        	paymethodPeriodAccountLy.setVisibility(View.INVISIBLE);
        	paymethodConfirmBtn.setEnabled(true);
        	mixOnlinePayTxt.setVisibility(View.INVISIBLE);
        	mNoPaymetnodTipTv.setVisibility(View.VISIBLE);
            mContactKeFuBtn.setVisibility(View.VISIBLE);
            paymethodConfirmBtn.setVisibility(View.GONE);
        }
    	// Runs for both branches and after the account view, so for codes "03" and "04" its enable
    	// or disable choice overrides the earlier one.
    	showIsSupportView(mSelectPaymethodNo);
    }
    
    /**
     * Fills the account panel for deposit ("09"), combined ("20") and base-account ("08")
     * payments, and decides whether confirm or the contact button is shown. Any other code, or a
     * code that is not in the list, takes the last branch.
     */
    private void showPeriodAccountView(String selectPayId) {
    	// Null when the code is not in a non-empty list. When the list is empty, it is a fresh
    	// bean instead, so the code check below decides the branch.
    	SelectPaymethodBean periodAbyMethodBean = getPeriodPayBean(selectPayId);
    	// When this saved flag is set, balances are hidden and any limit message becomes one fixed
    	// text asking the user to contact the manager.
    	boolean periodHideFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("periodHideFlag", false);
        if (periodAbyMethodBean != null && ("08".equals(selectPayId)
                || "20".equals(selectPayId) || "09".equals(selectPayId))) {
            boolean isAccountLimit = false;
            // Remaining credit, formatted for display. showView later strips a leading currency
            // sign from it for the numeric checks.
            String zhSurplusCredit = StringUtils.getInputFormatePrice(periodAbyMethodBean.getLeftPeriodAccount());
            // The order total comes from the selected bean, not from orderPayMethodBean, and must
            // be a numeric string for the comparisons in the "08" branch.
            String payAmount = periodAbyMethodBean.getOrderTotalAmount();
            
            mContactKeFuBtn.setVisibility(View.GONE);
            paymethodConfirmBtn.setVisibility(View.VISIBLE);
            paymethodPeriodAccountLy.setVisibility(View.VISIBLE);
			if ("09".equals(selectPayId)) {// 预存款支付方式
				paymethodTotalLayout.setVisibility(View.GONE);
				// A missing deposit balance is shown as "0.00" instead of being left blank.
				String depositAvailable = !TextUtils.isEmpty(periodAbyMethodBean.getDepositAvailable()) ? periodAbyMethodBean.getDepositAvailable() : "0.00";
				paymethodPeriodMoneyTv.setText(StringUtils.getInputFormatePrice(depositAvailable));
				paymethodPeriodLayout.setVisibility(View.VISIBLE);
				paymethodPeriodAccountTv.setVisibility(View.VISIBLE);
				paymethodPeriodMoneyTv.setVisibility(View.VISIBLE);
				mixOnlineLayout.setVisibility(View.GONE);
				// When deposit is not allowed, the confirm button is both disabled and hidden,
				// leaving only the contact button, or no action at all when the hide flag is set.
				if (!periodAbyMethodBean.isSupportDeposit()) {//不支持储值支付
					paymethodPeriodTipTv.setVisibility(View.VISIBLE);
					paymethodConfirmBtn.setEnabled(false);
                    paymethodPeriodTipTv.setText(R.string.pop_deposit_extra);
                    mContactKeFuBtn.setVisibility(View.VISIBLE);
                    paymethodConfirmBtn.setVisibility(View.GONE);
                    if(periodHideFlag){
                        paymethodPeriodTipTv.setText("当前支付方式不可用，请联系客户经理处理");
                        mContactKeFuBtn.setVisibility(View.GONE);
                        paymethodConfirmBtn.setVisibility(View.GONE);
                    }
				}else{
					paymethodPeriodTipTv.setVisibility(View.GONE);
                    paymethodConfirmBtn.setEnabled(true);
                    mContactKeFuBtn.setVisibility(View.GONE);
                    paymethodConfirmBtn.setVisibility(View.VISIBLE);
				}
				// Applies whether or not deposit is allowed: the balance label and amount are
				// hidden but the tip stays.
				if(periodHideFlag){
                    paymethodPeriodAccountTv.setVisibility(View.GONE);
                    paymethodPeriodMoneyTv.setVisibility(View.GONE);
                }
            } else if ("20".equals(selectPayId)) {// 组合支付
            	// showView also makes the total and period layouts visible; both are hidden again
            	// below, so only the mixed online amount and the tip remain on screen.
            	zhSurplusCredit = showView(periodAbyMethodBean, zhSurplusCredit);
            	String depositeStr = StringUtils.getInputFormatePrice(periodAbyMethodBean.getOnlineAmount());
                mixOnlineLayout.setVisibility(View.VISIBLE);
                mixOnlineMoneyTv.setText(depositeStr);
				paymethodPeriodTipTv.setVisibility(View.VISIBLE);
				paymethodPeriodTipTv.setText(R.string.pop_mix_not_extra);
				paymethodTotalLayout.setVisibility(View.GONE);
				paymethodPeriodLayout.setVisibility(View.GONE);
			} else {// 基础账户支付
				// Shows the total and remaining credit, and returns the remaining credit without a
				// leading currency sign so it can be parsed.
				zhSurplusCredit = showView(periodAbyMethodBean, zhSurplusCredit);
				// Both values must be plain numbers here; a leftover currency sign or an empty
				// string would throw NumberFormatException.
				BigDecimal payAmountB = new BigDecimal(payAmount);
			   	BigDecimal zhSurplusCreditB = new BigDecimal(zhSurplusCredit);
                BigDecimal zeroB = new BigDecimal("0");
                // The first condition that trips sets the limit flag, the chat message and the tip
                // text, so only one reason is ever shown.
                if (orderPayMethodBean.isSupportCredit()) {//支持账期支付
                    if (orderPayMethodBean.isSupportCreditButNotHasCredit()) {
                        isAccountLimit = true;
                        yunXinContent = "未配置限额，请联系母账号处理";
                        paymethodPeriodTipTv.setText(R.string.pop_period_paymethod_no_authorize);
                    } else if (Double.parseDouble(orderPayMethodBean.getPeriodAccount()) < Double.parseDouble(payAmount)) {
                        isAccountLimit = true;
                        yunXinContent = "额度不足-限额";
                        paymethodPeriodTipTv.setText(R.string.pop_period_paymethod_limit);
                    } else if (Double.parseDouble(orderPayMethodBean.getLeftPeriodAccount()) < Double.parseDouble(payAmount)) {
                        isAccountLimit = true;
                        yunXinContent = "额度不足-账期";
                        paymethodPeriodTipTv.setText(R.string.pop_period_paymethod_credit_limit);
                    }
                } else {//不支持账期支付
                    // Without credit support, overdue debt blocks payment before the remaining
                    // credit is compared with the total.
                    if (orderPayMethodBean.isOverdueArrearsFlag()) {//有逾期欠款
                        isAccountLimit = true;
                        yunXinContent = "存在超期欠款，请您及时还款";
                        paymethodPeriodTipTv.setText(R.string.pop_period_paymethod_credit_time_out);
                    } else if (Double.parseDouble(orderPayMethodBean.getLeftPeriodAccount()) < Double.parseDouble(payAmount)) {
                        isAccountLimit = true;
                        yunXinContent = "额度不足-账期";
                        paymethodPeriodTipTv.setText(R.string.pop_period_paymethod_credit_limit);
                    }
                }
				
				// With a limit, the tip and the contact button replace the confirm button; without
				// a limit, only confirm is shown.
				paymethodPeriodTipTv.setVisibility(isAccountLimit ? View.VISIBLE : View.GONE);
                mContactKeFuBtn.setVisibility(isAccountLimit ? View.VISIBLE : View.GONE);
                paymethodConfirmBtn.setVisibility(!isAccountLimit ? View.VISIBLE : View.GONE);
                mixOnlineLayout.setVisibility(View.GONE);
                // The fixed tip text is set even when there is no limit, but then the tip stays
                // hidden. With a limit, both buttons are removed and the user has no action left.
                if(periodHideFlag){
                    paymethodPeriodAccountTv.setVisibility(View.GONE);
                    paymethodPeriodMoneyTv.setVisibility(View.GONE);
                    paymethodTotalPeriodTv.setVisibility(View.GONE);
                    paymethodTotalMoneyTv.setVisibility(View.GONE);
                    paymethodPeriodTipTv.setText("当前支付方式不可用，请联系客户经理处理");
                    if(isAccountLimit) {
                        mContactKeFuBtn.setVisibility(View.GONE);
                        paymethodConfirmBtn.setVisibility(View.GONE);
                    }
                }
                // Records the remaining credit and order total for this order screen, along with
                // the delivery details.
                ExceptionUtils.setBusiExceptionData(mContext.getString(R.string.submit_order_module), "", "SubmitOrderActivity"
                        , null, zhSurplusCredit, payAmount, true, orderDeliveryBean);
			}
		} else {
            // Methods without an account panel hide it and always show an enabled confirm button.
            // INVISIBLE on the mixed and total layouts keeps their space in the layout.
            paymethodPeriodAccountLy.setVisibility(View.GONE);
            paymethodConfirmBtn.setEnabled(true);
            mixOnlineLayout.setVisibility(View.INVISIBLE);
            paymethodTotalLayout.setVisibility(View.INVISIBLE);
            paymethodTotalLayout.setVisibility(View.INVISIBLE);
            mContactKeFuBtn.setVisibility(View.GONE);
            paymethodConfirmBtn.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Shows delivery tips for cash ("03") and POS ("04") payments and enables or disables confirm
     * based on the method's support flag and the limits in mCashPosDeliveryBean. An over-limit
     * amount only counts when its limit amount is non-empty.
     */
    private void showIsSupportView(String selectPayId) {
        SelectPaymethodBean periodAbyMethodBean = getPeriodPayBean(selectPayId);
        if (periodAbyMethodBean != null && "03".equals(selectPayId)) {// 现金支付
        	if (periodAbyMethodBean.isSupport()) {
        		// Cash that is supported but over its cash limit is blocked, and the tip shows the
        		// limit amount.
        		if (mCashPosDeliveryBean != null && mCashPosDeliveryBean.isOverLimitCash() && !TextUtils.isEmpty(mCashPosDeliveryBean.getCashLimitAmount())) {
        			mDeliveryPayTipTv.setText(String.format(mContext.getString(R.string.delivery_pay_tip_have_over), "现金", mCashPosDeliveryBean.getCashLimitAmount()));
        			mDeliveryPayTipTv.setVisibility(View.VISIBLE);
        			paymethodConfirmBtn.setEnabled(false);

        		} else {
        			mDeliveryPayTipTv.setVisibility(View.GONE);
        			paymethodConfirmBtn.setEnabled(true);
				}
			} else {
                // For unsupported cash, the tip is chosen by priority: missing delivery info, then
                // cash and POS both over limit, then cash alone over limit, then the general
                // address tip.
                paymethodConfirmBtn.setEnabled(false);
                // 没有配送信息,拦截其它流程,显示提交之前先输入配送信息
                if (orderDeliveryBean != null && !mHasSavedInfo) {
                    mDeliveryPayTipTv.setText(mContext.getString(R.string.delivery_pay_tip_no_address));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);

                } else if (mCashPosDeliveryBean != null && mCashPosDeliveryBean.isOverLimitCash() && !TextUtils.isEmpty(mCashPosDeliveryBean.getCashLimitAmount()) && mCashPosDeliveryBean.isOverLimitPos()) {
                    mDeliveryPayTipTv.setText(String.format(mContext.getString(R.string.delivery_pay_tip_have_over), "现金", mCashPosDeliveryBean.getCashLimitAmount()));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);

                } else if (mCashPosDeliveryBean != null && mCashPosDeliveryBean.isOverLimitCash() && !TextUtils.isEmpty(mCashPosDeliveryBean.getCashLimitAmount())){//现金超限
                    mDeliveryPayTipTv.setText(String.format(mContext.getString(R.string.delivery_pay_tip_have_over_3),  mCashPosDeliveryBean.getCashLimitAmount()));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);

                } else {
                    mDeliveryPayTipTv.setText(mContext.getString(R.string.delivery_pay_tip_have_address));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);
                }
            }
        } else if (periodAbyMethodBean != null && "04".equals(selectPayId)) {// 刷卡(POS)支付
        	 // For supported POS, a POS overrun blocks confirm, while a cash overrun only shows a
        	 // tip and leaves confirm enabled.
        	 if (periodAbyMethodBean.isSupport()) {
        		 if (mCashPosDeliveryBean != null && mCashPosDeliveryBean.isOverLimitPos() && !TextUtils.isEmpty(mCashPosDeliveryBean.getPosLimitAmount())) {
        			 mDeliveryPayTipTv.setText(String.format(mContext.getString(R.string.delivery_pay_tip_have_over), "刷卡", mCashPosDeliveryBean.getPosLimitAmount()));
        			 mDeliveryPayTipTv.setVisibility(View.VISIBLE);
        			 paymethodConfirmBtn.setEnabled(false);
 				} else if(mCashPosDeliveryBean != null && mCashPosDeliveryBean.isOverLimitCash() && !TextUtils.isEmpty(mCashPosDeliveryBean.getCashLimitAmount())){
                    mDeliveryPayTipTv.setText(String.format(mContext.getString(R.string.delivery_pay_tip_have_over_2),  mCashPosDeliveryBean.getCashLimitAmount()));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);
                    paymethodConfirmBtn.setEnabled(true);
                } else {
 					mDeliveryPayTipTv.setVisibility(View.GONE);
 					paymethodConfirmBtn.setEnabled(true);
				}
			} else {
                // For unsupported POS, the tip priority is missing delivery info, then POS over
                // limit, then the general address tip; confirm stays disabled in every case.
                paymethodConfirmBtn.setEnabled(false);
                // 没有配送信息,拦截其它流程,显示提交之前先输入配送信息
                if (orderDeliveryBean != null && !mHasSavedInfo) {
                    mDeliveryPayTipTv.setText(mContext.getString(R.string.delivery_pay_tip_no_address));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);

                } else if (mCashPosDeliveryBean != null && mCashPosDeliveryBean.isOverLimitPos() && !TextUtils.isEmpty(mCashPosDeliveryBean.getPosLimitAmount())) {
                    mDeliveryPayTipTv.setText(String.format(mContext.getString(R.string.delivery_pay_tip_have_over), "刷卡", mCashPosDeliveryBean.getPosLimitAmount()));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);

                } else {
                    mDeliveryPayTipTv.setText(mContext.getString(R.string.delivery_pay_tip_have_address));
                    mDeliveryPayTipTv.setVisibility(View.VISIBLE);
                }
            }
        } else {
        	// Every other method hides the delivery tip and leaves the confirm state set by the
        	// account view.
        	mDeliveryPayTipTv.setVisibility(View.GONE);
        }
    }
    
	/**
	 * Puts the total and remaining credit on screen and shows both rows. It returns the remaining
	 * credit without a leading full-width or half-width yen sign, so "¥12.50" comes back as
	 * "12.50".
	 */
	private String showView(SelectPaymethodBean periodAbyMethodBean, String zhSurplusCredit) {
		String totalPeriodAccount = StringUtils.getInputFormatePrice(periodAbyMethodBean.getTotalPeriodAccount());
		paymethodTotalMoneyTv.setText(totalPeriodAccount);
		paymethodTotalLayout.setVisibility(View.VISIBLE);
		
		paymethodPeriodMoneyTv.setText((zhSurplusCredit));
        paymethodPeriodLayout.setVisibility(View.VISIBLE);
        if (zhSurplusCredit.startsWith("￥") || zhSurplusCredit.startsWith("¥")) {
			zhSurplusCredit = zhSurplusCredit.substring(1, zhSurplusCredit.length());
		}
		return zhSurplusCredit;
	}

    /**
     * 获取选中的支付方式
     */
    private SelectPaymethodBean getPeriodPayBean(String payId) {
    	SelectPaymethodBean periodAbyMethodBean = null;
    	// A null or empty list yields a new blank bean instead of null. The account view then
    	// still depends on the code to decide which branch runs.
    	if(mPaymethodList != null && !mPaymethodList.isEmpty()){
    		for (SelectPaymethodBean bean : mPaymethodList) {
                // A null payId matches nothing, so the result is null for a non-empty list.
                if (bean.getPaymethodNo().equals(payId)) {
                	periodAbyMethodBean = bean;
                    break;
                }
            }
    	}else {
    		periodAbyMethodBean = new SelectPaymethodBean();
		}
        return periodAbyMethodBean;
    }
    
    private PaymentMethodListener mPayListener;
    /**
     * Stores the current selection, limit data and delivery flag, then rebuilds the grid and tips
     * from them. Call it after setOrderPayMethodBean when code "08" can be shown.
     */
    public void setPayParams(String payId, String payPlatform, CashPosDeliveryBean cashPosDeliveryBean, boolean hasSavedInfo){
    	mSelectPaymethodPlatform = payPlatform;
    	mSelectPaymethodNo = payId;
        mCashPosDeliveryBean = cashPosDeliveryBean;
        mHasSavedInfo = hasSavedInfo;
         
        initData();
    }

    /**
     * A batch number changes the save request to carry batchNo in place of payPlatform and
     * callback.
     */
    public void setCorPurchaseParams(String batchNo) {
        mBatchNo = batchNo;
    }

    protected void setListener() {
    	paymethodConfirmBtn.setOnClickListener(this);
    	paymethodCancelIv.setOnClickListener(this);
        mContactKeFuBtn.setOnClickListener(this);
    }

    /**
     * The window is made non-cancelable, so the back key and outside taps do nothing. It closes
     * only through the cancel icon, an empty selection on confirm, or a save result.
     */
    public void showDialog() {
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when the dialog is not showing, so repeated calls from the handler and clicks
     * are harmless.
     */
    public void dialogDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_paymethod_confirm_btn:
                // Repeated taps within the debounce window are ignored, so only one save request
                // goes out.
                if(CommonUtils.isFastClick()){
                    return;
                }
                // With no selection there is nothing to save; the window shows the default error
                // and closes without calling the listener.
                if (TextUtils.isEmpty(mSelectPaymethodNo)) {
                    ToastUtils.show(mContext, R.string.save_paymethod_default_error);
                    dialogDismiss();
                    return;
                }

                HashMap<String,String> tmp = new HashMap<>();
                tmp.put("payType",mSelectPaymethodNo);
                // With a batch number, only payType and batchNo are sent. Otherwise the "01"
                // platform is added when present, and callback is always "saveMethod".
                if (!TextUtils.isEmpty(mBatchNo)) {
                    tmp.put("batchNo", mBatchNo);
                } else {
                    if ("01".equals(mSelectPaymethodNo) && !TextUtils.isEmpty(mSelectPaymethodPlatform)) {
                        tmp.put("payPlatform", mSelectPaymethodPlatform);
                    }
                    tmp.put("callback", "saveMethod");
                }
                // The result arrives later as a SAVE_PAYMETHOD message on mHandler; the window
                // stays open until then.
                iSubOrderModel.savePaymethodData(tmp);
                break;
            case R.id.pop_paymethod_cancel_btn:
                dialogDismiss();
                break;

            case R.id.contact_kefu_btn: //联系客户经理

                // No selection, or an empty list, sends the generic "no payment method available"
                // message to the manager chat.
                if(TextUtils.isEmpty(mSelectPaymethodNo) || ((null != mPaymethodList) && mPaymethodList.isEmpty())){
                    YunXinUtils.launchChatActivityWithMsg(mContext, "下单时,无可用的支付方式");
                    return;
                }

                // Deposit sends a fixed text, base account sends the reason stored by
                // showPeriodAccountView, and any other code opens no chat.
                if("09".equals(mSelectPaymethodNo)){
                    YunXinUtils.launchChatActivityWithMsg(mContext, "下单时,额度不足-预存款");
                }else if("08".equals(mSelectPaymethodNo)){
                    YunXinUtils.launchChatActivityWithMsg(mContext, yunXinContent );
                }
                break;
        }
    }

    /**
     * Receives save results from the sub-order model on the thread of the looper it was created
     * on. Every message is reported as handled.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // Empty or null selection values are passed on as "" so the listener never
                // receives null; the window closes after the callback.
                case ZsHandleMessage.SAVE_PAYMETHOD_SUCCESS:
                	// 保存支付方式成功, 回调选中的支付方式
                	mPayListener.selectOn(!TextUtils.isEmpty(mSelectPaymethodName) ? mSelectPaymethodName : "",
                                !TextUtils.isEmpty(mSelectPaymethodNo) ? mSelectPaymethodNo : "",
                                !TextUtils.isEmpty(mSelectPaymethodPlatform) ? mSelectPaymethodPlatform : "");
                    dialogDismiss();
                    break;
                case ZsHandleMessage.SAVE_PAYMETHOD_FAILD:
                    // A non-empty String in msg.obj is shown as the error. Anything else falls
                    // back to the default save error, and the window closes either way.
                    if (msg.obj instanceof String && !TextUtils.isEmpty(String.valueOf(msg.obj))) {
                        ToastUtils.show(mContext, String.valueOf(msg.obj));
                    } else {
                        ToastUtils.show(mContext, R.string.save_paymethod_default_error);
                    }
                    dialogDismiss();
                    break;

                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Stores the order total string; no method shown here reads it.
     */
    public void setmTotalAmout(String mTotalAmout) {
        this.mTotalAmout = mTotalAmout;
    }

    /**
     * Implemented in initData to receive grid taps with the tapped method's name, code and
     * platform.
     */
    public interface SelectPayListener{
    	/**
    	 * 支付方式选中回调
    	 * @param name 支付方式名称
    	 * @param payId 支付方式id
    	 * @param payPlatform 支付平台
    	 */
    	 void getSelectPayName(String name, String payId, String payPlatform);
    }
    
    /**
     * Supplied by the constructor's caller; selectOn is called only after a save succeeds.
     */
    public interface PaymentMethodListener{
    	/** 支付方式保存成功回调
    	 * @param name  支付方式名称
    	 * @param payId  支付方式id
    	 * @param payPlatform 支付平台
    	 */
        void selectOn(String name, String payId, String payPlatform);
        
        void doRequest();
    }

    public List<SelectPaymethodBean> getmPaymethodList() {
        return mPaymethodList;
    }

    /**
     * Replaces the list without rebuilding the adapter; the grid changes only when initData runs
     * again through setPayParams.
     */
    public void setmPaymethodList(List<SelectPaymethodBean> mPaymethodList) {
        this.mPaymethodList = mPaymethodList;
    }
}
