package com.mivaro.proprietary.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.AudiUserDtosBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderPayMethodBean;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.common.model.order.SelectPaymethodBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView {
    private TextView mOrderTotalPriceTV;

    private FixedCursorEditText mOrderRemarkEdit;
    private TextView mOrderPeriodTV;

    private TextView mixDiscountTv, mOrderInvoiceContentTv;
    private LinearLayout mixDiscountll;
        /**
         * 分期 LinearLayout
         */
    private LinearLayout mOrderPayMethodLL;
    private TextView mOrderPayMethodTV;
    private ImageView mOrderArrowIv;

    private RelativeLayout mOrderInvoiceLy;
    private TextView mOrderTitileTv;

    private FixedCursorEditText mOutSideOrderNumberEt;
    private FixedCursorEditText mTvcodeEdit;
    private TextView invoiceTt;
    private RelativeLayout payLayout;
    private String selectPaymethodNo;
    private String selectPayPlatform;
    /**
     * 选择支付方式列表
     */
    private List<SelectPaymethodBean> mPaymethodList;

    /**
     * 是否和顺店购买
     */
    private boolean isCshop;
    private boolean eSnCard;
    private boolean rSnCard;

    private boolean isSaveInvoice;
    private String savedInvoiceType;
    private String savedInvoiceSendType;
    private String generalRemarkFlag;
    private String center;

    private ISubOrderPresenter subOrderPresenter;
    private String mProcessId;
    private ShowOrderBean mOrderBean;
    private String phoneNumber;
    private String remark;
    private List<RemarksItemBean> remarks;
    private String mixPeriodMoney;
    private String mixOlMoney;
    private AudiUserDtosBean audiUserDtosBean;
    private boolean abcbankSwitch;
    boolean isSupportElcFlag;

    private String helpBuyMethod;

    private String addressNo = "";

	private void showPayMethodView(OrderPayMethodBean orderPayMethodBean, OrderCommodityBean
			orderCommodityBean) {
        //显示支付方式
        if (orderPayMethodBean != null) {
            selectPaymethodNo = orderPayMethodBean.getSavedPayModel();
            selectPayPlatform = orderPayMethodBean.getPayPlatform();
            mPaymethodList = subOrderPresenter.getPayMethodList(isCshop, orderPayMethodBean,
					orderCommodityBean);
            // An empty saved model or platform "00" is treated as no selection, and every period
            // and mixed-pay view is hidden.
            if (TextUtils.isEmpty(selectPaymethodNo) || "00".equals(selectPayPlatform)) {
                mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                mOrderPeriodTV.setVisibility(View.GONE);
                mixDiscountll.setVisibility(View.GONE);
                mOrderPayMethodLL.setVisibility(View.GONE);
            } else {
                // This must run before showPeriodView, because it may clear selectPaymethodNo and
                // it sets mixOlMoney and mixPeriodMoney, which showPeriodView reads.
                mOrderPayMethodTV.setText(getCheckPaymethod(selectPaymethodNo, selectPayPlatform));
                showPeriodView();

            }
        } else {
            // Empty strings rather than null, so checkValTax rejects submission until a method is
            // chosen.
            selectPaymethodNo = "";
            selectPayPlatform = "";
            mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
            mOrderPeriodTV.setVisibility(View.GONE);
            mOrderPayMethodLL.setVisibility(View.GONE);
            mixDiscountll.setVisibility(View.GONE);

        }

        // The invoice block loses its top padding only when the payment layout is hidden. 15 is
        // scaled by Constants.screenDensity, so it becomes 45 px at density 3.0.
        if (abcbankSwitch) {
            payLayout.setVisibility(View.GONE);
            mOrderInvoiceLy.setPadding((int) (15 * Constants.screenDensity), 0, (int) (15 * Constants.screenDensity), (int)
				(15 * Constants.screenDensity));
        } else {
            payLayout.setVisibility(View.VISIBLE);
            mOrderInvoiceLy.setPadding((int) (15 * Constants.screenDensity), (int) (15 * Constants.screenDensity), (int) (15 * Constants.screenDensity), (int)
				(15 * Constants.screenDensity));
        }
        showSupperAccountPayTip();

    }
    private void showInvoiceView(InvoiceOrderBean orderInvoiceBean, OrderCommodityBean
			orderCommodityBean) {
        //显示发票信息
        if (orderInvoiceBean != null) {
            if (!isCshop) {//和顺店不支持发票
                // Normalize the type before showing it, because showSaveInvoiceInfo only handles
                // "0", "1" and "5".
                resetInvoiceType(orderInvoiceBean);
                if (isSaveInvoice) {
                    showSaveInvoiceInfo(orderInvoiceBean);

                } else {
                    // Clearing the type makes isInvoiceInfoAvalid return false and makes
                    // checkValTax reject non-cshop orders.
                    savedInvoiceType = null;
                    mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                    mOrderTitileTv.setVisibility(View.VISIBLE);
                    mOrderInvoiceContentTv.setVisibility(View.GONE);
                }
            } else {
                savedInvoiceType = null;
                mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
                mOrderTitileTv.setVisibility(View.GONE);
                mOrderArrowIv.setVisibility(View.INVISIBLE);
                mOrderInvoiceContentTv.setText(R.string.gotobuy_error_by_only_cshop);
            }
        } else {
            savedInvoiceType = null;
            if (isCshop) {
                mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
                mOrderTitileTv.setVisibility(View.GONE);
                mOrderArrowIv.setVisibility(View.INVISIBLE);
                mOrderInvoiceContentTv.setText(R.string.gotobuy_error_by_only_cshop);
            } else {
                mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                mOrderTitileTv.setVisibility(View.VISIBLE);
                mOrderInvoiceContentTv.setVisibility(View.GONE);
            }
        }
        // This reads selectPaymethodNo, so the label follows whatever pay method was last applied.
        if (orderCommodityBean != null && orderCommodityBean.isSupportPersonEleInvoice() && "20".equals(selectPaymethodNo)) {
            invoiceTt.setText(R.string.tax_info_period_part);
        } else {
            invoiceTt.setText(R.string.order_tax_info);
        }

    }

    public void checkValTax() {
        // A pay method is always required, and an invoice type is required unless isCshop. On
        // failure the progress started by the caller is closed.
        if (TextUtils.isEmpty(selectPaymethodNo) || (!isCshop && TextUtils.isEmpty(savedInvoiceType))) {
            ToastUtils.show(this, R.string.submit_order_exception);
            closePorgress();
            return;
        }
        if("2".equals(helpBuyMethod)){
            subOrderPresenter.checkVatInvoiceTax();
        }else if(!eSnCard && TextUtils.isEmpty(addressNo)){

        }else{
            subOrderPresenter.checkVatInvoiceTax();
        }

    }

	@Override
	public void submitOrder() {
		String remarkInfoStr = "";
		String mRemarkInfoStr = mOrderRemarkEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(mRemarkInfoStr)) {
			remarkInfoStr = mOrderRemarkEdit.getText().toString().trim();
		}
		// Every optional value is passed as "" rather than null. phoneNumber and remark are
		// normalized on the instance itself.
		phoneNumber = !TextUtils.isEmpty(phoneNumber) ? phoneNumber : "";
		remark = !TextUtils.isEmpty(remark) ? remark : "";
		String userCard = "";
		if (audiUserDtosBean != null && !TextUtils.isEmpty(audiUserDtosBean.getUserCode())) {
			userCard = audiUserDtosBean.getUserCode();
		}
        String centerCode = !TextUtils.isEmpty(center) ? center : "";


		String paytradeRemark = "";
		List<RemarksItemBean> remarkList = new ArrayList<>();
		// Remarks are sent only when generalRemarkFlag is "1". Only items with chosen content are
		// kept, and none kept means paytradeRemark stays "".
		if ("1".equals(generalRemarkFlag)) {
			if (remarks != null && !remarks.isEmpty()) {
				for (RemarksItemBean remarksItemBean : remarks) {
					if (!TextUtils.isEmpty(remarksItemBean.getChoosedContent())) {
						// This changes the items of the shared remarks list, so the copied content
						// persists after submission.
						remarksItemBean.setContent(remarksItemBean.getChoosedContent());
						remarkList.add(remarksItemBean);
					}
				}
			}
		}
		if (!remarkList.isEmpty()) {
			paytradeRemark = GsonUtil.gsonString(remarkList);
		}

		String mRoutingInfoStr = "";
		String outSideOrderNo = mOutSideOrderNumberEt.getText().toString().trim();
		if (!TextUtils.isEmpty(outSideOrderNo)) {
			mRoutingInfoStr = mOutSideOrderNumberEt.getText().toString().trim();
		}

		String taxCode = "";
		String mTvcodeStr = mTvcodeEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(mTvcodeStr)) {
			taxCode = mTvcodeEdit.getText().toString().trim();
		}

		subOrderPresenter.submitOrderData(remarkInfoStr, phoneNumber, remark, userCard, centerCode,
                paytradeRemark, mProcessId, taxCode, mRoutingInfoStr);
	}

    /**
     * Returns false if any argument is null or no type is saved. Type "5" passes only when
     * showNoInvoiceFlag is "1". rSnCard and eSnCard accept only send type "2". Otherwise the type
     * must be "0" or "1" and must appear in getInvoiceTypeNew. Note that contains() is a substring
     * test.
     */
    private boolean isInvoiceInfoAvalid(ShowOrderBean orderBean, InvoiceOrderBean orderInvoiceBean,
										OrderCommodityBean orderCommodityBean) {
        if (orderBean != null && orderInvoiceBean != null && orderCommodityBean != null) {
            if (TextUtils.isEmpty(savedInvoiceType)) {
                return false;
            }
            String showNoInvoiceFlag = orderBean.getShowNoInvoiceFlag();
            if ("5".equals(savedInvoiceType) && "1".equals(showNoInvoiceFlag)) {

            } else if (rSnCard || eSnCard) {//电子供货商商品的处理
                if ("2".equals(savedInvoiceSendType)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (("1".equals(savedInvoiceType) || "0".equals(savedInvoiceType)) && !TextUtils.isEmpty(orderInvoiceBean.getInvoiceTypeNew()) && orderInvoiceBean.getInvoiceTypeNew().contains(savedInvoiceType)) {
                    if ("1".equals(savedInvoiceType)) {
                        // Type "1" additionally needs a certified add-tax record.
                        if (orderInvoiceBean.isHasCertifiedAddTax()) {
                        } else {
                            return false;
                        }
                    } else if ("0".equals(savedInvoiceType)) {
                        // Type "0" needs a send type that is listed in the contract send types.
                        // Send type "0" is refused when the designated-company flag is "1", and
                        // send type "2" needs electronic invoice support.
                        if (TextUtils.isEmpty(orderInvoiceBean.getContractInvoiceSendType()) || TextUtils.isEmpty(savedInvoiceSendType)) {
                            return false;
                        } else if (orderInvoiceBean.getContractInvoiceSendType().contains(savedInvoiceSendType)) {
                            if ("0".equals(savedInvoiceSendType)) {//快递指定公司配送的购物车不支持
                                if ("1".equals(orderInvoiceBean.getInvoiceDesignatedCompany())) {
                                    return false;
                                }
                            } else if ("2".equals(savedInvoiceSendType)) {
                                if (!orderCommodityBean.isSupportElectronicInvoice()) {
                                    return false;
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    private void showPeriodView() {

        // mOrderBean is dereferenced here before any null check, so it must be set before this
        // runs.
        OrderPayMethodBean mOrderPayMethodVO = mOrderBean.getPayModeVO();

        if (mOrderPayMethodVO != null) {
            if ("08".equals(selectPaymethodNo) && mOrderPayMethodVO.isConfigPeriod()) {
                // When the stored "periodHideFlag" is true, the early return also skips the
                // abcbankSwitch handling at the end of this method.
                boolean isHidePeriod = ZSGlobleData.getInstance().getmSharePref().getBoolean("periodHideFlag", false);
                if (isHidePeriod) {
                    mOrderPeriodTV.setVisibility(View.GONE);
                    return;
                } else {
                    mOrderPeriodTV.setVisibility(View.VISIBLE);
                    String inputPriceStr = "0.00";
                    if (!TextUtils.isEmpty(mOrderPayMethodVO.getLeftPeriodAccount())) {
                        inputPriceStr = mOrderPayMethodVO.getLeftPeriodAccount();
                    }
                    String targetPrice = "0.00";
                    if (mOrderBean != null && mOrderBean.getCommodityVO() != null && !TextUtils.isEmpty(mOrderBean.getCommodityVO().getTotalOrderAmt())) {
                        targetPrice = mOrderBean.getCommodityVO().getTotalOrderAmt();
                    }
                    BigDecimal payPriceSub = null;
                    try {
                        // Order total minus the remaining period balance. For example, "120.00" -
                        // "100.00" = 20.00 > 0, so the selection is cleared. "100.00" - "100.00" =
                        // 0, so it is kept. An empty value counts as "0.00", and a non-numeric
                        // value takes the catch path, which also clears the selection.
                        payPriceSub = new BigDecimal(targetPrice).subtract(new BigDecimal(inputPriceStr));
                        if (payPriceSub.doubleValue() > 0d) {
                            selectPaymethodNo = "";
                            mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                            mOrderPeriodTV.setVisibility(View.GONE);
                            mixDiscountll.setVisibility(View.GONE);
                            mOrderPayMethodLL.setVisibility(View.GONE);
                        } else {
                            mOrderPeriodTV.setText(String.format(getString(R.string.period_paymethod_extra), inputPriceStr));
                            mixDiscountll.setVisibility(View.GONE);
                            mOrderPayMethodLL.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                        selectPaymethodNo = "";
                        mOrderPayMethodTV.setText(R.string.shoppingorder_paymethod_hint_info);
                        mOrderPeriodTV.setVisibility(View.GONE);
                        mixDiscountll.setVisibility(View.GONE);
                        mOrderPayMethodLL.setVisibility(View.GONE);
                    }

                }
            }else if ("20".equals(selectPaymethodNo) && mOrderPayMethodVO.isSupportMixedPay()) {
                // The mixed amounts come from getCheckPaymethod and are "0.00" when no "20" entry
                // matched. The total price view shows the online part.
                mOrderPeriodTV.setText(String.format(getString(R.string.pay_method_all_amount),
                        mixPeriodMoney, mixOlMoney));
                mOrderPeriodTV.setVisibility(View.VISIBLE);
                mixDiscountll.setVisibility(View.VISIBLE);
                mixDiscountTv.setText(StringUtils.getInputFormatePrice(mixPeriodMoney));
                mOrderTotalPriceTV.setText(StringUtils.getInputFormatePrice(mixOlMoney));
                mOrderPayMethodLL.setVisibility(View.VISIBLE);

            } else {
                mOrderPeriodTV.setVisibility(View.GONE);
                mixDiscountll.setVisibility(View.GONE);
                mOrderPayMethodLL.setVisibility(View.GONE);

            }
        } else {
            mOrderPeriodTV.setVisibility(View.GONE);
            mixDiscountll.setVisibility(View.GONE);
            mOrderPayMethodLL.setVisibility(View.GONE);

        }

        // With abcbankSwitch, the pay-method row is always hidden. If period pay is configured and
        // supported but the saved model is not "08", the presenter is asked to save "08".
        if (abcbankSwitch) {
            mOrderPayMethodLL.setVisibility(View.GONE);
            if (mOrderPayMethodVO != null && !"08".equals(mOrderPayMethodVO.getSavedPayModel()) && mOrderPayMethodVO.isConfigPeriod() && mOrderPayMethodVO.isSupportPeriodPay()) {
                subOrderPresenter.saveABCBankPaymethod("08");
            }
        }
    }


    /**
     * Maps "0" and "2" to "0" (tab 1), and "1" and "6" to "1" (tab 2). "5" maps to tab 3 only when
     * showNoInvoiceFlag is "1". Anything else, including empty, maps to "0" (tab 1). The bean is
     * changed in place and stored back on mOrderBean, which must be non-null.
     */
    private void resetInvoiceType(InvoiceOrderBean orderInvoiceBean) {
        String invoiceType = orderInvoiceBean.getInvoiceType();
        if (!TextUtils.isEmpty(invoiceType)) {
            if ("0".equals(invoiceType) || "2".equals(
                    invoiceType)) {
                orderInvoiceBean.setInvoiceType("0");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_common));
                orderInvoiceBean.setTabPosition(1);
            } else if ("1".equals(invoiceType) || "6".equals(
                    invoiceType)) {
                orderInvoiceBean.setInvoiceType("1");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_add));
                orderInvoiceBean.setTabPosition(2);
            } else if ("5".equals(invoiceType) && !TextUtils.isEmpty(mOrderBean.getShowNoInvoiceFlag()) && "1".equals(mOrderBean.getShowNoInvoiceFlag())) {
                orderInvoiceBean.setInvoiceType("5");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_no_need));
                orderInvoiceBean.setTabPosition(3);
            } else {
                orderInvoiceBean.setInvoiceType("0");
                orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_common));
                orderInvoiceBean.setTabPosition(1);
            }
        } else {
            orderInvoiceBean.setInvoiceType("0");
            orderInvoiceBean.setInvoiceTabTitle(getString(R.string.tax_common));
            orderInvoiceBean.setTabPosition(1);
        }
        mOrderBean.setInvoiceVO(orderInvoiceBean);
    }

    private void showSaveInvoiceInfo(InvoiceOrderBean orderInvoiceBean) {
        // 获取配送和抬头方式
        String invoiceSendType = orderInvoiceBean.getInvoiceSendType();
        String invoiceTitleType = orderInvoiceBean.getInvoiceTitleType();
        String companyName = orderInvoiceBean.getCompanyName();
        String title = orderInvoiceBean.getInvoiceTitle();
        if ("0".equals(orderInvoiceBean.getInvoiceType())) {
            mOrderTitileTv.setVisibility(View.VISIBLE);

            mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
            // Checked in the order "0", "1", "2", so a send type containing several codes takes
            // the first match. Only "2" alone gets the electronic label.
            if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("0")) {
                mOrderTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), invoiceTitleType));
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("1")) {
                mOrderTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_common), invoiceTitleType));
            } else if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2")) {
                mOrderTitileTv.setText(getNormalOrderInvoiceTitle(getString(R.string.tax_dianzi), invoiceTitleType));
            } else {
                mOrderTitileTv.setText("");
            }
            // getCommodityVO() must be non-null here.
            isSupportElcFlag = mOrderBean.getCommodityVO().isSupportElectronicInvoice();
            // A saved electronic send type on goods without electronic invoice support drops the
            // saved invoice and shows the prompt instead.
            if (!TextUtils.isEmpty(invoiceSendType) && invoiceSendType.contains("2") && !isSupportElcFlag) {
                isSaveInvoice = false;
                mOrderTitileTv.setText(R.string.shoppingcart_order_invoice_txt);
                mOrderTitileTv.setVisibility(View.VISIBLE);
                mOrderInvoiceContentTv.setVisibility(View.GONE);
            } else {
                mOrderInvoiceContentTv.setText(title);
            }
            mOrderInvoiceContentTv.setText(title);
        } else if ("1".equals(orderInvoiceBean.getInvoiceType())) {
            mOrderInvoiceContentTv.setVisibility(View.VISIBLE);
            mOrderTitileTv.setText(R.string.tax_add);
            mOrderTitileTv.setVisibility(View.VISIBLE);
            String str = TextUtils.isEmpty(companyName) ? "" : companyName;
            mOrderInvoiceContentTv.setText(str);
        } else if ("5".equals(orderInvoiceBean.getInvoiceType())) {
            mOrderTitileTv.setText(R.string.tax_no_need);
            mOrderTitileTv.setVisibility(View.VISIBLE);
            mOrderInvoiceContentTv.setVisibility(View.GONE);
        }

    }

    /**
     * Builds "<type>-" followed by the formatted title type. "0" gives personal, and any other
     * non-empty value gives company. An empty title type leaves only "<type>-" before filtering.
     */
    private String getNormalOrderInvoiceTitle(String invoiceType, String invoiceTitleType) {
        boolean isPerson = true;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(invoiceType);
        stringBuilder.append("-");
        if (!TextUtils.isEmpty(invoiceTitleType)) {
            if (!"0".equals(invoiceTitleType)) {
                isPerson = false;
            }
            String tempStr = isPerson ? getString(R.string.invoice_title_personal) : getString(R.string
                    .invoice_title_company);
            stringBuilder.append(String.format(getString(R.string.invoice_titletype_format), tempStr));
        }
        return StringUtils.stringFilter(stringBuilder.toString());
    }

    private String getCheckPaymethod(String savePayModel, String payPlatform) {
        // Reset the mixed amounts first so values from an earlier selection never carry over. They
        // stay "0.00" unless a "20" entry matches.
        mixOlMoney = "0.00";
        mixPeriodMoney = "0.00";
        String paymethodName = "";
        // The loop does not stop at the first match: it breaks early only for "01" when
        // payPlatform is empty or equals the entry's platform. For any other code, a later entry
        // with the same number overwrites the name and the mixed amounts.
        for (int i = 0; i < mPaymethodList.size(); i++) {
            if (mPaymethodList.get(i).getPaymethodNo().equals(savePayModel)) {
                paymethodName = mPaymethodList.get(i).getPaymethodName();
                if ("20".equals(savePayModel)) {
                    mixOlMoney = mPaymethodList.get(i).getOnlineAmount();
                    mixPeriodMoney = mPaymethodList.get(i).getLeftPeriodAccount();
                }
				if ("01".equals(savePayModel) && (TextUtils.isEmpty(payPlatform) || (!TextUtils.isEmpty(payPlatform) && payPlatform.equals(mPaymethodList.get(i).getPayPlatform())))) {
					break;
				}
            }
        }

        // For isCshop, "20" and "08" are dropped. The empty name then clears selectPaymethodNo and
        // the hint text is returned instead.
        if (isCshop && ("20".equals(savePayModel) || "08".equals(savePayModel))) {
            paymethodName = "";
        }
        if (TextUtils.isEmpty(paymethodName)) {
            selectPaymethodNo = "";
        }
        if (TextUtils.isEmpty(paymethodName)) {
            return getString(R.string.shoppingorder_paymethod_hint_info);
        }
        return paymethodName;
    }

}
