package com.mivaro.proprietary.ui.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.CategoryDataBean;
import com.mivaro.proprietary.common.model.order.InvoiceOrderBean;
import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.order.RemarksRecycleAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.presenter.ISubOrderPresenter;
import com.mivaro.proprietary.ui.order.view.ISubOrderView;
import com.mivaro.proprietary.ui.order.view.PaymethodPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderActivity extends BaseAppcompatActivity implements ISubOrderView{
    private String addressNo = "";
    private String deleteAddressNo = "" ;
    private boolean isAddressDelete = false ;
    private int checked;
    private boolean isSaveInvoice ;  //是否保存了在线预存订单
    private boolean hasSavedOlInvoice ; //保存有在线预存订单的发票信息
    private String savedInvoiceType;
    private String savedInvoiceSendType;
    private String sonCompanyName ; //地采的分公司用户名称
    private String sonCompanyNo ; //地采的分公司用户编号
    private String helpBuyMethod ; //地采的获取审批人类型
    private boolean saveRemark;
    private String remark;
    PaymethodPopupWindow paymethondPopwindowNew;

    public ArrayList<PictureModel> mSelectPicturePathList;
    private int picCount; //所选图片的张数
    private RemarksRecycleAdapter remarksRecycleAdapter;
    private List<RemarksItemBean> remarks;
    private ISubOrderPresenter subOrderPresenter;
    private int remarkMulPosition;
    private String selectedName;
    private ArrayList<RemarkMulItemBean> contentList;
    protected LocalBroadcastManager mLocalBroadcastManager;
    private String phoneNum;
    private InvoiceOrderBean currentInvoiceDto;
    private String selectPaymethodNo;
    private ShowOrderBean mOrderBean;
    private CategoryDataBean mCategoryDataBean;
    private Button mOrderSubmitOrderBtn;
    private TextView mOrderPicNumTv;
    private TextView olInvoiceContentTv;
    private RelativeLayout olInvoiceRlayout;
    private TextView olInvoiceTitleTv;
    private TextView putPhoneNumTv;
    private TextView remitArrowTv;
    private TextView selectCompanyTv;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //配送地址页面回传数据
                    if (null != data) {
                        deleteAddressNo = data.getStringExtra("addressNo");
                        isAddressDelete = data.getBooleanExtra("addressDelete", false);
                        // A returned addressNo equal to the current one marks the address as
                        // deleted even when the "addressDelete" extra is false.
                        if (!TextUtils.isEmpty(deleteAddressNo) && deleteAddressNo.equals(addressNo)) {
                            isAddressDelete = true;
                        }
                        boolean hasSelectAddress = data.getBooleanExtra("hasSelectAddress", false);
                        // Choosing an address drops the held online invoice and reloads in online
                        // mode. The return skips the network check and the invoice extras below.
                        if (hasSelectAddress) {
                            currentInvoiceDto = null ;
                            hasSavedOlInvoice = false ;
                            subOrderPresenter.setOnlineRequest(true);
                            subOrderPresenter.requestOrderData();
                            return;
                        }
                        // From here on, any non-empty returned addressNo counts as deleted,
                        // whether or not it matches the current address.
                        if(!TextUtils.isEmpty(deleteAddressNo)){
                            isAddressDelete = true;
                        }

                        isSaveInvoice = data.getBooleanExtra("success", false);
                        savedInvoiceType = data.getStringExtra("savedInvoiceType");
                        savedInvoiceSendType = data.getStringExtra("savedInvoiceSendType");

                    }
                    // This is also reached when data is null. isSaveInvoice then keeps its value
                    // from an earlier result.
                    if (!subOrderPresenter.hasNetConnected()) {
                        showPromotDialog(getString(R.string.network_exception), false);
                        return;
                    }

                    // A saved invoice keeps the held one and reloads in non-online mode. Otherwise
                    // the held invoice is cleared first, so the reload starts without one.
                    if(isSaveInvoice){
                        subOrderPresenter.setOnlineRequest(false);
                    }else {
                        currentInvoiceDto = null ;
                        hasSavedOlInvoice = false ;
                        subOrderPresenter.setOnlineRequest(true);
                    }

                    subOrderPresenter.requestOrderData();

                    break;
                case 2: {
                    if (null != data) {
                        ArrayList<PictureModel> arrayList = data.getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
                        // A missing or empty selection keeps the previous list, so the upload
                        // below resends what was already chosen.
                        if (arrayList != null && !arrayList.isEmpty()) {
                            mSelectPicturePathList = arrayList;
                        }
                    }
                    subOrderPresenter.uploadPicToNet(mSelectPicturePathList);
                    break;
                }
                case 3: {
                    String tempPicPath = null;
                    if (data != null) {
                        tempPicPath = data.getStringExtra("tempPicPath");
                    }
                    // Falls back to the path kept in shared preferences when the camera screen
                    // returns no path extra.
                    if (tempPicPath == null || TextUtils.isEmpty(tempPicPath)) {
                        tempPicPath = ZSGlobleData.getInstance().getmSharePref().getString("tempPicPath", "");

                    }
                    File file = new File(tempPicPath);
                    // The stored path is cleared before the existence check, so it is used once
                    // whether or not the file is found.
                    ZSGlobleData.getInstance().getmSharePref().setString("tempPicPath", "");
                    if (file.exists()) {
                        Uri selectedCameraImageUri = Uri.fromFile(file);
                        PictureModel pictureModel = new PictureModel();
                        pictureModel.setFilePath(selectedCameraImageUri.getPath());
                        pictureModel.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileUrl);
                        mSelectPicturePathList.add(pictureModel);
                        // The list is cached together with the current time in milliseconds.
                        SuningUrl.getInstance().setCacheData("CACHE_SELECTED_PICTURE_LIST", mSelectPicturePathList);
                        SuningUrl.getInstance().setCacheData("CACHE_SELECTED_PICTURE_DATA_TIME", System.currentTimeMillis());
                        subOrderPresenter.uploadPicToNet(mSelectPicturePathList);
                    } else {
                        ToastUtils.show(this, R.string.toast_no_picture_found);
                    }
                    break;
                }
                case 4:
                    if (null != data) {
                        picCount = data.getIntExtra("picCount", 0);
                        if (picCount > 0) {
                            // Any positive count shows the selected label. Zero, or a missing
                            // extra, shows the select prompt.
                            mOrderPicNumTv.setText(getString(R.string.order_has_select_pic_num));
                        } else {
                            mOrderPicNumTv.setText(getString(R.string.select_file));
                        }
                    }
                    break;
                case 5:
                    if (null != data) {
                        sonCompanyName = data.getStringExtra("companyName");
                        sonCompanyNo = data.getStringExtra("companyCode");
                    }
                    // If either the name or the code is empty, the label is reset and only the
                    // code is cleared, so getSonCompanyNo returns "". The name keeps its value.
                    if (TextUtils.isEmpty(sonCompanyName) || TextUtils.isEmpty(sonCompanyNo)) {
                        selectCompanyTv.setText(getString(R.string.select_helpbuy_company));
                        sonCompanyNo = "";
                    } else {
                        subOrderPresenter.setOnlineRequest(false);
                        subOrderPresenter.requestOrderData();
                    }
                    break;
                case 6:
                    // The returned invoice replaces the held one only when one is already held. It
                    // is then marked as saved, so showMixOnlineInvoiceView shows its title and
                    // content.
                    if (null != data && null != currentInvoiceDto) {
                        currentInvoiceDto = data.getParcelableExtra("onlineInvoiceModel");
                        hasSavedOlInvoice = true;
                        showMixOnlineInvoiceView(currentInvoiceDto);
                    }
                    break;
                case 7:
                    if (null != data) {
                        phoneNum = data.getStringExtra("phoneNum");
                        putPhoneNumTv.setText(phoneNum);
                    }
                    break;
                //返回商品备注页面
                case 8:
                    if (null != data) {
                        boolean edit = data.getBooleanExtra("edit", false);
                        saveRemark = data.getBooleanExtra("saveRemark", false);
                        remark = data.getStringExtra("remark");
                        // The remark fields are stored either way. Order data is reloaded only
                        // when the remark screen reports an edit.
                        if (edit) {
                            subOrderPresenter.requestOrderData();
                        }
                    }
                    break;
                case 9:
                    // The returned position selects both the remark entry to update and the
                    // adapter row to refresh. It defaults to 0.
                    remarkMulPosition = data.getIntExtra("position", 0);
                    selectedName = data.getStringExtra("selectedName");
                    contentList = data.getParcelableArrayListExtra("contentList");
                    remarks.get(remarkMulPosition).setChoosedContent(selectedName);
                    remarks.get(remarkMulPosition).setRemarkMulItemBeans(contentList);
                    //多选备注的已选数量
                    int selectedCount = data.getIntExtra("selectedCount", 0);
                    remarks.get(remarkMulPosition).setSelectedCount(selectedCount);
                    if (remarksRecycleAdapter != null) {
                        remarksRecycleAdapter.notifyItemChanged(remarkMulPosition);
                    }
                    break;
                default:
                    break;
            }
        }
        //选择支付方式
        if (resultCode == 200 && 10 == requestCode) {
            checked = data.getIntExtra("checked", -1);
            if (checked == 1) {
                remitArrowTv.setText(R.string.on_line_channel);
            } else if (checked == 0) {
                remitArrowTv.setText(R.string.off_line_channel);
            }

        }
        if (requestCode == 1011) {
            if (subOrderPresenter != null) {
                subOrderPresenter.queryPayPswdConfig();
            }
        }
    }



    /**
     * 接收地址更改广播
     */
    private BroadcastReceiver receiver;

    /**
     * Listens for the address update action on the in-process broadcast bus. onDestroy unregisters
     * only if this ran, because mLocalBroadcastManager is set here.
     */
    public void registerReceivers() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter broadcastFilter = new IntentFilter();
        broadcastFilter.addAction("android.intent.action.proprietary.updateaddress");
        mLocalBroadcastManager.registerReceiver(receiver, broadcastFilter);
    }

    @Override
    protected void onDestroy() {
        // Each cleanup is guarded, since the popup, the presenter or the broadcast manager may
        // never have been created.
        if(paymethondPopwindowNew != null) {
            paymethondPopwindowNew.dialogDismiss();
            paymethondPopwindowNew.recycleHanlder();
        }
        if(subOrderPresenter != null) {
            subOrderPresenter.recycleMessage();
        }
        if(mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public String getHelpBuyMethod() {
        return helpBuyMethod;
    }

    @Override
    public String getSonCompanyNo() {
        return sonCompanyNo;
    }

    /**
     * 图片上传成功清空数据
     */
    @Override
    public void updatePictureList() {
        // Runs after a successful upload. The list is cleared in place, so it stays non-null for
        // the camera result, which adds to it.
        if(mSelectPicturePathList != null){
            mSelectPicturePathList.clear();
        }
    }

    @Override
    public void showMixOnlineInvoiceView(InvoiceOrderBean invoiceOrderBean) {
        currentInvoiceDto = invoiceOrderBean;
        if (invoiceOrderBean != null && "20".equals(selectPaymethodNo)) {
            olInvoiceRlayout.setVisibility(View.VISIBLE);
            olInvoiceTitleTv.setVisibility(View.VISIBLE);
            if (hasSavedOlInvoice) {
                String invoiceTitleType = invoiceOrderBean.getInvoiceTitleType();
                if ("1".equals(invoiceTitleType)) {
                    olInvoiceTitleTv.setText(R.string.cart2_invoice_elec_company);
                    olInvoiceContentTv.setText(!TextUtils.isEmpty(invoiceOrderBean.getCompanyInvoiceTitle()) ? invoiceOrderBean.getCompanyInvoiceTitle() : "");
                } else {
                    olInvoiceTitleTv.setText(R.string.cart2_invoice_elec_person);
                    olInvoiceContentTv.setText(!TextUtils.isEmpty(invoiceOrderBean.getPersonalInvoiceTitle()) ? invoiceOrderBean.getPersonalInvoiceTitle() : "");
                }
                olInvoiceContentTv.setVisibility(View.VISIBLE);
            } else {
                olInvoiceContentTv.setVisibility(View.GONE);
                olInvoiceTitleTv.setText(R.string.shoppingcart_order_invoice_txt);
                olInvoiceContentTv.setText("");
            }

        } else {
            // currentInvoiceDto was just set to invoiceOrderBean, so it is null here exactly when
            // the bean is null. An empty invoice row then still shows when the commodity supports
            // personal electronic invoices and the payment method is "20".
            if (currentInvoiceDto == null && mOrderBean != null && mOrderBean.getCommodityVO() != null && mOrderBean.getCommodityVO().isSupportPersonEleInvoice() && "20".equals(selectPaymethodNo)) {
                olInvoiceContentTv.setVisibility(View.GONE);
                olInvoiceRlayout.setVisibility(View.VISIBLE);
                olInvoiceTitleTv.setText(R.string.shoppingcart_order_invoice_txt);
                olInvoiceTitleTv.setVisibility(View.VISIBLE);
                olInvoiceContentTv.setText("");
            } else {
                olInvoiceRlayout.setVisibility(View.GONE);
            }
        }

    }

    private TextView mSupperAccountPayTipTv;

    private void showSupperAccountPayTip() {
        String userType = ZSGlobleData.getInstance().mSharePref.getString(SpConstants.SP_USER_TYPE, "");
        // The tip shows only for user type "1" paying with method "01".
        if(!TextUtils.isEmpty(userType) && "1".equals(userType) && "01".equals(selectPaymethodNo)){
            mSupperAccountPayTipTv.setVisibility(View.VISIBLE);
        }else{
            mSupperAccountPayTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAccountLimitDialog(CategoryDataBean categoryDataBean) {
        // Kept in a field so that the detail button passes this bean to the quota detail screen.
        mCategoryDataBean = categoryDataBean;
        DialogManager.showYesOrNoDialog(this, getString(R.string.order_submit_fail),getString(R.string.account_limit_tip), R.string.dialog_cancel, R.string.check_detail,
                new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        Intent intent =new Intent(SubmitOrderActivity.this,CategoryQuotaDetailActivity.class);
                        intent.putExtra("categoryDataBean",mCategoryDataBean);
                        startActivity(intent);
                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }
    //解冻申请
    @Override
    public void showApplyDialog(String status, String managerName, String managerCode) {
        // Statuses "1" and "2" both offer an unfreeze request, with different wording. Any other
        // status shows no dialog.
        if (TextUtils.equals("1", status)) {
            DialogManager.showCommonYesOrNoDialog(this, "沉睡用户自动冻结，您可以在提交解冻申请后联系管理员" + managerName + "(" + managerCode + ")确认状态", R.string.app_dialog_cancel, R.string.submit_apply_tip,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            subOrderPresenter.applyUnFreeze();
                        }

                        @Override
                        public void selectNo() {

                        }
                    });
        } else if (TextUtils.equals("2", status)) {
            DialogManager.showCommonYesOrNoDialog(this, "您提交的解冻申请已被驳回，您可以再次提交申请后联系管理员" + managerName + "(" + managerCode + ")确认状态", R.string.app_dialog_cancel, R.string.submit_apply_tip,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            subOrderPresenter.applyUnFreeze();
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
        }
    }

    @Override
    public void refreshBtn(boolean isEnable) {
        mOrderSubmitOrderBtn.setEnabled(isEnable);
    }

    /**
     * 提示不支持电子发票，电子卡无添加权限
     */
    private void showUnSupportPop() {
        DialogManager.showCommonYesOrNoDialog(this, "电子卡商品仅支持开具普通电子发票，您尚未开通该类型发票的开通权限，如需开通可联系在线客服", R.string.dialog_cancel, R.string.contact_kefu, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {
                YunXinUtils.launchChatActivityWithMsg(SubmitOrderActivity.this,"下单时,无可用发票类型:礼品卡商品未配置电子发票");
            }

            @Override
            public void selectNo() {

            }
        });
    }

    /**
     * 电子卡商品提示
     */
    private void showSendMessageWithContact() {
        DialogManager.showOnlineContactWithMessage(this, "电子卡商品仅支持开具普通电子发票，您尚未开通该类型发票的开通权限，如需开通可联系", " 在线客服", new DialogManager.DialogCancelListener() {
            @Override
            public void cancel() {
                YunXinUtils.launchChatActivityWithMsg(SubmitOrderActivity.this,"下单时,无可用发票类型:礼品卡商品未配置电子发票");
            }
        });
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
