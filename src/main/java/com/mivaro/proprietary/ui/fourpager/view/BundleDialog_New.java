/*
 * Shows a list of bundle combinations in a dialog and forwards a tapped item's part number and
 * vendor code to a listener set by the caller. The constructor stores the list, vendor code,
 * MatterDto and config flag. The layout is inflated and views bound in onCreate, and the list
 * adapter is built or refreshed in showDialog after show(). The close icon and the OK button both
 * dismiss the dialog. Every method first gives PatchProxy the chance to run a replacement through
 * changeQuickRedirect, and returns early when it does.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.MatterDto;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.ui.adapter.fourpager.BundleAdapter_New;

import java.util.List;

/**
 * 说明：搭配购Dialog
 */
public class BundleDialog_New extends Dialog implements View.OnClickListener {

    /**
     * Patch redirect shared by all instances and passed to each PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mBundleView;
    private Context mBundleContext;
    private TextView mCloseBtn;
    private ListView mBundleLv;
    private ImageView mBundleCloseIv;
    private BundleAdapter_New bundleAdapter;
    private onBundleAdapterClick onBundleAdapterClick;
    private boolean isShowTaxRate;
    private boolean isMaterialConifgFlag;
    private MatterDto matterDto;
    private List<ProductBaseInfoBeanNew.CombinationListBean> mCombinationList;
    String mVendorCode;

    public BundleDialog_New(Context context) {
        super(context);
    }

    /**
     * Main constructor: uses the AppCompat dialog theme and keeps the context for inflating the
     * layout and building the adapter; flag becomes the adapter's material-config flag.
     */
    public BundleDialog_New(Context context, List<ProductBaseInfoBeanNew.CombinationListBean> combinationList, String vendorCode
            , MatterDto matterDto, boolean flag) {
        super(context, R.style.Theme_AppCompat_Dialog);
        mCombinationList = combinationList;
        mBundleContext = context;
        mVendorCode = vendorCode;
        isMaterialConifgFlag = flag;
        this.matterDto = matterDto;
    }

    /**
     * Read only in processLogic, so a change takes effect on the next showDialog.
     */
    public void setShowTaxRate(boolean isShowTaxRate) {
        this.isShowTaxRate = isShowTaxRate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7542, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflates without a parent because the view becomes the dialog's whole content;
        // findViewById below searches this view, so it must be inflated first.
        LayoutInflater inflater = (LayoutInflater) mBundleContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBundleView = inflater.inflate(R.layout.dialog_bundle_list_new, null);
        setContentView(mBundleView);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById();
        setListener();
    }

    /**
     * Builds the adapter on the first call and reuses it afterwards, pushing the current tax-rate
     * flag, MatterDto, config flag and list, then notifying. mBundleLv is bound in onCreate, so
     * this must run only after show().
     */
    private void processLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bundleAdapter == null) {
            bundleAdapter = new BundleAdapter_New(mBundleContext, mVendorCode, this,matterDto);
            bundleAdapter.setShowTaxRate(isShowTaxRate);
            bundleAdapter.setMaterialConfigFlag(isMaterialConifgFlag);
            bundleAdapter.setList(mCombinationList);
            mBundleLv.setAdapter(bundleAdapter);
        } else {
            bundleAdapter.setShowTaxRate(isShowTaxRate);
            bundleAdapter.setMatterDto(matterDto);
            bundleAdapter.setMaterialConfigFlag(isMaterialConifgFlag);
            bundleAdapter.setList(mCombinationList);
            bundleAdapter.notifyDataSetChanged();
        }
        // Re-attached on every call; the adapter click is passed straight on, so
        // setOnBundleAdapterClick must be called before the user taps an item.
        bundleAdapter.setOnClickBundleItem(new BundleAdapter_New.onClickBundleItem() {
            @Override
            public void onClickItem(String partNumber, String vendorCode) {
                if (PatchProxy.proxy(new Object[]{partNumber, vendorCode}, this, changeQuickRedirect, false, 7550, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onBundleAdapterClick.onClickItem(partNumber, vendorCode);
            }
        });
    }


    public void setOnBundleAdapterClick(onBundleAdapterClick onBundleAdapterClick) {
        this.onBundleAdapterClick = onBundleAdapterClick;
    }

    private void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBundleCloseIv.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    private void findViewById() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBundleLv = (ListView) mBundleView.findViewById(R.id.dialog_bundle_lv);
        mBundleCloseIv = (ImageView) mBundleView.findViewById(R.id.dialog_bundle_close_iv);
        mCloseBtn = (TextView) mBundleView.findViewById(R.id.btn_ok);
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7547, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The OK button and the close icon share one path; other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_ok:
            case R.id.dialog_bundle_close_iv:
                this.dialogDismiss();
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // show() comes first because on first display it triggers onCreate, which binds the
        // mBundleLv that processLogic needs.
        this.show();
        this.setCanceledOnTouchOutside(true);
        processLogic();
    }

    public interface onBundleAdapterClick {
        void onClickItem(String partNumber, String vendorCode);
    }

    public void dialogDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The isShowing check makes repeated calls a no-op once the dialog is hidden.
        if (this.isShowing()) {
            this.dismiss();
            this.cancel();
        }
    }

}
