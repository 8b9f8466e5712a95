/*
 * A dialog that embeds the address-picking fragment's view, either full-width from the bottom or
 * narrowed from the right, and passes on what the user picks. Area picks get address resolution
 * before they reach the caller's area listener. Receiver picks go to the caller's address
 * listener, or, when none is set, down the same area path. The fragment's buttons open search,
 * map, new-address and complete-address pages, and their results come back through
 * onActivityResult into those two paths. Builder gathers the arguments read in onCreate and the
 * listeners, then creates and shows the dialog.
 */
package com.mivaro.mobile.ebuy.snaddress.ui;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.ui.AddrMapPoiActivity;
import com.mivaro.mobile.ebuy.poiaddress.ui.PoiSearchActivity;
import com.mivaro.mobile.ebuy.snaddress.adapter.SNSelectAddressAdapter;
import com.mivaro.mobile.ebuy.snaddress.helper.AddressLoginHelper;
import com.mivaro.mobile.ebuy.snaddress.helper.SNSelectAddressHelper;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressPageUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.model.AddressResolutionModel;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.util.AddressResolutionHelper;
import com.mivaro.service.ebuy.service.location.view.AreaDialogFragment;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.List;

public class SNSelectAddressDialog extends AreaDialogFragment implements SNSelectAddressHelper.OnAddressSelectedListener,SNSelectAddressHelper.OnAreaSelectedListener{
    /**
     * Request codes 1001 to 1005 are all distinct, and onActivityResult picks how to read the
     * returned data by them; 1004 and 1005 are declared further down.
     */
    private static final int REQUEST_CODE_NEW_ADDRESS = 1001;
    private static final int REQUEST_CODE_POI_SEARCH = 1002;

    private static final int REQUEST_CODE_MAP = 1003;
    private static final String TAG = "SNSelectAddressDialog";
    /**
     * The fragment is created by hand in onCreateView and never added through a FragmentManager;
     * only its view is placed inside this dialog.
     */
    private SNSelectAddressFragment mSelectAddressFragment;
    private SNSelectAddressHelper.OnAddressSelectedListener mAddressSelectedListener;
    private SNSelectAddressHelper.OnSelectOtherAddressListener mOnSelectOtherAddressListener;
    private SNSelectAddressHelper.OnAreaSelectedListener mAreaSelectedListener;
    /**
     * Stays STYLE_SHOW_BOTTOM unless the arguments say otherwise; onCreateDialog uses it to pick
     * the animation style and onStart to size and place the window.
     */
    private int mShowStyle = 0;
    /**
     * Only the value 2 matters in this class: it sends new-address taps to the O2O editor, and any
     * other value uses the common editor.
     */
    private int mBizType = 0;
    /**
     * 在底下弹出
     */
    public static final int STYLE_SHOW_BOTTOM = 0 ;

    /**
     * 在右侧弹出
     */
    public static final int STYLE_SHOW_RIGHT = 1 ;

    /**
     * These are passed through setSelectType under KEY_SELECT_TYPE, not through biz_type; this
     * class never reads them, it hands the whole argument bundle to the fragment.
     */
    public static final int TYPE_B2C_SELECT = 0 ;
    public static final int TYPE_O2O_SELECT = 1 ;

    /**
     * 选择后是否关闭弹窗
     */
    private boolean mDismissAfterSelect = true;

    /**
     * Public so callers that build the argument bundle themselves use the same keys the Builder
     * writes.
     */
    public static final String KEY_SELECT_TYPE = "key_select_type";
    public static final String KEY_DISMISS_AFTER_SELECT = "key_dismiss_after_select";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: bottom style, biz type 0 and dismiss after select.
        if (getArguments() != null){
            mShowStyle = getArguments().getInt("dialog_show_style", STYLE_SHOW_BOTTOM);
            mBizType = getArguments().getInt("biz_type");
            mDismissAfterSelect = getArguments().getBoolean(KEY_DISMISS_AFTER_SELECT, true);
        }
    }

    @Override
    public void onResume() {
        if(SuningLog.logEnabled) {
            SuningLog.e(TAG, "onResume");
        }
        SNAddressPageUtil.pageNewOnResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if(SuningLog.logEnabled) {
            SuningLog.e(TAG, "onPause");
        }
        SNAddressPageUtil.pageNewOnPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(SuningLog.logEnabled) {
            SuningLog.e(TAG, "onDestroy");
        }
        // The login helper exists only if the user tapped add-address while logged out, so it is
        // often null here.
        if (mLoginHelper != null){
            mLoginHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_poiaddress_dialog_select_address, container, false);
        // A new fragment is created and rewired each time the view is built, so its listeners
        // always point at this dialog instance.
        mSelectAddressFragment = new SNSelectAddressFragment();
        mSelectAddressFragment.init(getActivity(), getArguments());

        // The dialog listens to the fragment itself so it can add address resolution and dismissal
        // before passing the pick on to the caller's listeners.
        mSelectAddressFragment.setOnAreaSelectedListener(this);
        mSelectAddressFragment.setOnAddressSelectedListener(this);
        mSelectAddressFragment.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids the exception a plain dismiss throws
                // once the host's state is saved.
                dismissAllowingStateLoss();
            }
        });
        mSelectAddressFragment.setOnAddNewAddressListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddNewAddress();
            }
        });
        mSelectAddressFragment.setOnSearchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPoiSearchActivity();
            }
        });
        mSelectAddressFragment.setOnMorePoiListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMorePoiActivity();
            }
        });

        mSelectAddressFragment.setOnPerfectAddressListener(new SNSelectAddressAdapter.OnPerfectAddressListener() {
            @Override
            public void onPerfectAddressListener(SNReceiver receiver) {
                onPerfectAddress(receiver);
            }
        });

        // The fragment's onCreateView is called directly with this dialog's inflater and
        // container, and the view it returns fills fl_select_address.
        View fragmentView = mSelectAddressFragment.onCreateView(inflater, container, savedInstanceState);
        FrameLayout flAddressContainer = rootView.findViewById(R.id.fl_select_address);
        flAddressContainer.addView(fragmentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return rootView;
    }

    private void onPerfectAddress(SNReceiver receiver) {
        // A detached dialog has no activity to route from, so the tap is dropped.
        if (isDetached() || getActivity() == null){
            return;
        }

        // The caller is told first that the user is leaving the list for another page.
        onSelectOtherAddress();

        // This bundle for route 280010 carries the receiver to complete, a hint text and
        // edit_state 1, where startO2ONewAddress sends 0; the tag is added only for a non-null
        // receiver.
        Bundle bundle = new Bundle();
        bundle.putString("isSelf", "2");
        bundle.putInt("edit_state", 1);
        bundle.putString("bubble_content", Module.getApplication().getString(R.string.poiaddress_perfect_address_pop));

        bundle.putParcelable("editing_receiver", receiver);
        if (receiver != null){
            bundle.putString("tagName", receiver.getAddrTag());
        }
        // The request code travels inside the bundle; a result tagged 1004 is handled in
        // onActivityResult as a completed receiver and selected.
        bundle.putInt("requestCode", REQUEST_CODE_PERFECT_ADDRESS);
        Module.pageRouter(SNSelectAddressDialog.this, 0, 280010, bundle, null);
    }

    private void startMorePoiActivity() {
        if (isDetached() || getActivity() == null){
            return;
        }
        onSelectOtherAddress();

        // The map page returns its pick under "snaddres_poi" with REQUEST_CODE_MAP, and it goes
        // down the area path.
        Intent intent = new Intent(getActivity(), AddrMapPoiActivity.class);
        intent.putExtra("poi_to_address", true);
        startActivityForResult(intent, REQUEST_CODE_MAP);
    }

    private static final int REQUEST_CODE_PERFECT_ADDRESS = 1004;
    private AddressLoginHelper mLoginHelper;

    /**
     * 添加收货地址
     */
    private void startAddNewAddress() {
        if (isDetached() || getActivity() == null){
            return;
        }

        onSelectOtherAddress();
        // Both branches follow the same steps: open the editor at once when logged in; otherwise
        // log in, then on success reload the fragment's list and open the editor.
        if (mBizType == 2){
            if (Module.getUserService().isLogin()){
                startO2ONewAddress();
            } else {
                // Created on first need and reused for later taps; onDestroy releases it.
                if (mLoginHelper == null){
                    mLoginHelper = new AddressLoginHelper();
                }
                mLoginHelper.gotoLogin(getActivity(), new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        // The login result can arrive after the dialog is gone, so success alone
                        // is not enough and the detached and activity checks run again.
                        if (result == LoginListener.RESULT_SUCCESS && !isDetached() && getActivity() != null){
                            if (mSelectAddressFragment != null) {
                                mSelectAddressFragment.queryAndShowAddressList();
                            }
                            startO2ONewAddress();
                        }
                    }
                });
            }
        } else {
            if (Module.getUserService().isLogin()){
                startCommonNewAddress();
            } else {
                if (mLoginHelper == null){
                    mLoginHelper = new AddressLoginHelper();
                }
                mLoginHelper.gotoLogin(getActivity(), new LoginListener() {
                    @Override
                    public void onLoginResult(int result) {
                        if (result == LoginListener.RESULT_SUCCESS && !isDetached() && getActivity() != null){
                            if (mSelectAddressFragment != null) {
                                mSelectAddressFragment.queryAndShowAddressList();
                            }
                            startCommonNewAddress();
                        }
                    }
                });
            }
        }
    }

    private static final int REQUEST_CODE_O2O_NEW_ADDRESS = 1005;

    /**
     * O2O editor with edit_state 0 and no receiver; the new receiver comes back under 1005 and is
     * selected straight away.
     */
    private void startO2ONewAddress() {
        if (isDetached() || getActivity() == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("isSelf", "2");
        bundle.putInt("edit_state", 0);
        bundle.putInt("requestCode", REQUEST_CODE_O2O_NEW_ADDRESS);
        Module.pageRouter(SNSelectAddressDialog.this, 0, 280010, bundle, null);
    }

    /**
     * No detach check here: both callers have already checked, either just before or in the login
     * callback.
     */
    private void startCommonNewAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("to_what_pager", "1");
        bundle.putInt("requestCode", REQUEST_CODE_NEW_ADDRESS);
        Module.pageRouter(SNSelectAddressDialog.this, 0, 280010, bundle, null);
    }

    /**
     * 跳转到搜索页面
     */
    private void startPoiSearchActivity() {
        if (isDetached() || getActivity() == null){
            return;
        }

        onSelectOtherAddress();
        // The search page returns an SNAddress under "snaddres_poi", handled for
        // REQUEST_CODE_POI_SEARCH.
        Intent intent = new Intent(getActivity(), PoiSearchActivity.class);
        intent.putExtra("poi_to_address", true);
        startActivityForResult(intent, REQUEST_CODE_POI_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data are ignored, and resultCode is not checked, so any non-null data
        // under a known code counts as a selection.
        if (data != null){
            if (SuningLog.logEnabled){
                SuningLog.e(TAG, data.toString());
            }
            SNAddress snAddress;
            SNReceiver receiver;
            // The search and map codes return an SNAddress for onAreaSelected, and the three
            // editor codes return an SNReceiver under "sn_address" for onAddressSelected; other
            // codes do nothing here.
            if (requestCode == REQUEST_CODE_POI_SEARCH){// 搜索跳转
                snAddress = data.getParcelableExtra("snaddres_poi");
                onAreaSelected(snAddress);
            } else if (requestCode == REQUEST_CODE_NEW_ADDRESS){// 添加地址
                receiver = data.getParcelableExtra("sn_address");
                onAddressSelected(receiver);
            } else if (requestCode == REQUEST_CODE_MAP){// 添加地址 - 跳转到地图
                snAddress = data.getParcelableExtra("snaddres_poi");
                if (SuningLog.logEnabled){
                    if (snAddress == null){
                        SuningLog.e(TAG, " poiAddress is null ");
                    } else {
                        SuningLog.e(TAG, " poiAddress = " + snAddress.toJSONString());
                    }
                }
                onAreaSelected(snAddress);
            } else if (requestCode == REQUEST_CODE_PERFECT_ADDRESS){// 完善地址信息
                receiver = data.getParcelableExtra("sn_address");
                if (SuningLog.logEnabled){
                    if (receiver == null){
                        SuningLog.e(TAG, " perfect address onResult receiver is null");
                    } else {
                        SuningLog.e(TAG, " perfect address onResult \r\n " + receiver.toJSONString());
                    }
                }
                onAddressSelected(receiver);
            } else if (requestCode == REQUEST_CODE_O2O_NEW_ADDRESS){// 添加o2o地址，添加完毕后直接选中
                receiver = data.getParcelableExtra("sn_address");
                if (SuningLog.logEnabled){
                    if (receiver == null){
                        SuningLog.e(TAG, " o2o address onResult receiver is null");
                    } else {
                        SuningLog.e(TAG, " o2o address onResult \r\n " + receiver.toJSONString());
                    }
                }
                onAddressSelected(receiver);
            }
        }

        // super runs for every result, including those with null data.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog builds the dialog, because the style and
        // theme are read when it is created.
        if (mShowStyle == STYLE_SHOW_RIGHT){
            setStyle(STYLE_NO_FRAME, R.style.poiaddress_dialog_slide_right_in);
        } else {
            setStyle(STYLE_NO_FRAME, R.style.poiaddress_dialog_float_up);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background keeps the default dialog frame colour from showing
        // around the rounded or inset content.
        setBgTranslucent();
        getDialog().setCanceledOnTouchOutside(true);
        Window mWindow = getDialog().getWindow();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        if (mShowStyle == STYLE_SHOW_RIGHT){
            // The right style takes full height and all but 48dp of width; for example, a
            // 1080px-wide screen where 48dp comes to 144px gives a 936px window against the right
            // edge.
            mWindow.getAttributes().width = displayMetrics.widthPixels - DimenUtils.dip2px(Module.getApplication(), 48.0f);

            if (SuningLog.logEnabled){
                SuningLog.e(TAG, "window height = " + displayMetrics.heightPixels);
            }
            mWindow.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mWindow.setGravity(Gravity.RIGHT);
        } else {
            // The bottom style takes full width and all but 72dp of height; for example, 2340px of
            // height with 72dp at 216px gives 2124px, leaving a strip at the top.
            mWindow.getAttributes().width = displayMetrics.widthPixels ;
            mWindow.getAttributes().height = displayMetrics.heightPixels - DimenUtils.dip2px(Module.getApplication(), 72.0f);
            mWindow.setGravity(Gravity.BOTTOM);
        }
    }

    private void setBgTranslucent(){
        // getDialog can be null, for instance when the fragment is not shown as a dialog, so both
        // it and its window are checked.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onAreaSelected(final SNAddress address) {
        if (SuningLog.logEnabled){
            if (address == null) {
                SuningLog.e(TAG, "onAreaSelected SNAddress null ");
            } else {
                SuningLog.e(TAG, "onAreaSelected SNAddress >>" + address.toJSONString());
            }
        }
        // 查询地址解析
        AddressResolutionHelper.queryAddressResolution(address
                , new AddressResolutionHelper.OnAddressResolutionListener() {
                    @Override
                    public void onAddressResolutionResult(List<AddressResolutionModel> addressResolutionModelList) {
                        // Resolution results are attached only to a non-null address and only when
                        // the list is non-empty; otherwise the address goes on unchanged, possibly
                        // null.
                        if (address != null && addressResolutionModelList != null && !addressResolutionModelList.isEmpty()){
                            address.setAddressResolutionModelList(addressResolutionModelList);
                        }
                        // The area listener is called even when resolution found nothing, so
                        // callers must handle an address with no resolution list or a null
                        // address.
                        if (mAreaSelectedListener != null) {
                            mAreaSelectedListener.onAreaSelected(address);
                        }
                    }
                });

        // Dismissal does not wait for the resolution callback; that callback uses only the
        // captured address and the listener field, not the dialog's views.
        if (mDismissAfterSelect) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onAddressSelected(SNReceiver receiver) {
        // The logs run only when both the receiver and its address exist, so a null receiver
        // passes through without logging.
        if (SuningLog.logEnabled && receiver != null && receiver.getAddress() != null){
            SuningLog.e(TAG, "onAddressSelected --> " + receiver.toJSONString());
            SuningLog.e(TAG, "onAddressSelected SNAddress >>" + receiver.getAddress().toJSONString());
        }
        // With an address listener set, the receiver goes out as it is, even when null, with no
        // resolution, and this branch dismisses itself. Without one, onAreaSelected resolves the
        // receiver's address, null for a null receiver, and handles dismissal.
        if (mAddressSelectedListener != null){
            mAddressSelectedListener.onAddressSelected(receiver);
            if (mDismissAfterSelect) {
                dismissAllowingStateLoss();
            }
        } else {
            // 如果没有外部监听，默认请求地址解析，聚合地址解析能力
            onAreaSelected(receiver == null ? null : receiver.getAddress());
        }
    }

    public void setOnAddressSelectedListener(SNSelectAddressHelper.OnAddressSelectedListener onAddressSelectedListener) {
        mAddressSelectedListener = onAddressSelectedListener;
    }

    /**
     * Called before each jump to another page so the caller knows the user went past the list.
     */
    private void onSelectOtherAddress(){
        if (mOnSelectOtherAddressListener != null){
            mOnSelectOtherAddressListener.onSelectOtherAddress();
        }
    }

    public void setOnAreaSelectedListener(SNSelectAddressHelper.OnAreaSelectedListener onAreaSelectedListener) {
        this.mAreaSelectedListener = onAreaSelectedListener;
    }

    public void setOnSelectOtherAddressListener(SNSelectAddressHelper.OnSelectOtherAddressListener onSelectOtherAddressListener) {
        mOnSelectOtherAddressListener = onSelectOtherAddressListener;
    }

    /**
     * Arguments go in a Bundle that is set on the dialog, so they live through fragment
     * recreation; listeners are kept only on the new instance and are not restored with it.
     */
    public static class Builder{
        private Bundle mmBundle = new Bundle();

        private SNSelectAddressHelper.OnAreaSelectedListener mmOnAreaSelectedListener;
        private SNSelectAddressHelper.OnAddressSelectedListener mmOnAddressSelectedListener;
        private SNSelectAddressHelper.OnSelectOtherAddressListener mmOnSelectOtherAddressListener;
        /**
         * Keeps the most recent dialog shown so dismiss and isShowing act on it; each show
         * replaces it with a new instance.
         */
        private SNSelectAddressDialog mShowDialog;

        public Builder setAreaType(int areaType){
            mmBundle.putInt("area_type", areaType);
            return this;
        }

        public Builder setSelectFromStart(boolean selectFromStart){
            mmBundle.putBoolean("select_from_start", selectFromStart);
            return this;
        }

        public Builder setAddress(SNAddress address){
            mmBundle.putParcelable("sn_address", address);
            return this;
        }

        public Builder setReceiver(SNReceiver receiver){
            mmBundle.putParcelable("sn_receiver", receiver);
            return this;
        }

        public Builder setDisplayTitle(String displayTitle){
            mmBundle.putString("display_title", displayTitle);
            return this;
        }

        public Builder setOnAddressSelectedListener(SNSelectAddressHelper.OnAddressSelectedListener onAddressSelectedListener){
            mmOnAddressSelectedListener = onAddressSelectedListener;
            return this;
        }

        public Builder setOnAreaSelectedListener(SNSelectAddressHelper.OnAreaSelectedListener onAreaSelectedListener){
            mmOnAreaSelectedListener = onAreaSelectedListener;
            return this;
        }

        public Builder setOnSelectedOtherAddressListener(SNSelectAddressHelper.OnSelectOtherAddressListener onSelectOtherAddressListener){
            mmOnSelectOtherAddressListener = onSelectOtherAddressListener;
            return this;
        }

        public Builder setShowLocationAddress(boolean showLocationAddress) {
            mmBundle.putBoolean("show_location", showLocationAddress);
            return this;
        }

        public Builder setReceiverLable(String lable){
            mmBundle.putString("receiver_label", lable);
            return this;
        }

        public Builder setShowStyle(int showStyle){
            mmBundle.putInt("dialog_show_style", showStyle);
            return this;
        }

        public Builder setBizType(int bizType) {
            mmBundle.putInt("biz_type", bizType);
            return this;
        }

        public Builder setSelectType(int selectType) {
            mmBundle.putInt(KEY_SELECT_TYPE, selectType);
            return this;
        }

        public Builder setDismissAfterSelect(boolean dismissAfterSelect){
            mmBundle.putBoolean(KEY_DISMISS_AFTER_SELECT, dismissAfterSelect);
            return this;
        }

        /**
         * Arguments are set before the listeners, all before the dialog is shown, so onCreate can
         * read the style, biz type and dismiss flag.
         */
        public SNSelectAddressDialog create(){
            SNSelectAddressDialog dialog = new SNSelectAddressDialog();
            dialog.setArguments(mmBundle);
            dialog.setOnAddressSelectedListener(mmOnAddressSelectedListener);
            dialog.setOnSelectOtherAddressListener(mmOnSelectOtherAddressListener);
            dialog.setOnAreaSelectedListener(mmOnAreaSelectedListener);
            return dialog;
        }

        public void show(FragmentManager fragmentManager){
            // A null manager only logs the error; the last dialog shown stays in mShowDialog.
            if (fragmentManager == null){
                SuningLog.e(TAG, "show error : fragment manager is null.");
                return;
            }
            mShowDialog = create();
            // getName supplies the fragment tag, so every dialog from this class shares the tag
            // "SNSelectAddressDialog".
            mShowDialog.showAllowingStateLoss(fragmentManager, mShowDialog.getName());
        }

        public void dismiss (){
            if (mShowDialog != null){
                mShowDialog.dismissAllowingStateLoss();
            }
        }

        public boolean isShowing(){
            // Returns false before any show, and after the shown fragment has dropped its Dialog.
            if (mShowDialog != null && mShowDialog.getDialog() != null){
                return mShowDialog.getDialog().isShowing();
            }
            return false;
        }
    }

    @Override
    public String getName() {
        return "SNSelectAddressDialog";
    }
}
