/*
 * Bottom-anchored dialog for choosing a delivery address. It has two pages in a ViewSwitcher: page
 * 0 lists saved receivers through SelectAddressFragment, and page 1 picks an area through
 * SelectAreaFragment. It can also show an optional location row and a receiver summary. The
 * Builder writes every option into one Bundle that becomes the dialog's arguments, and
 * onCreateView reads that Bundle. The child fragments are not added to a FragmentManager: their
 * views are built by calling onCreateView directly, so the dialog forwards lifecycle calls such as
 * onStart itself. Every result leaves through one of three nullable listener interfaces, and each
 * path that ends a pick closes the dialog with dismissAllowingStateLoss.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.ui.AddrMapPoiActivity;
import com.mivaro.mobile.ebuy.snaddress.helper.SNSelectAddressHelper;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressPageUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

/**
 * 城市、区域、街道选择器
 */
public class SelectAddressDialog extends AreaDialogFragment implements SelectAreaFragment.OnAreaSelectedListener,
        SelectAddressFragment.SelectOtherAddressListener,
        SelectAddressFragment.OnAddressSelectedListener {

    /**
     * Tag for debug log lines here and for the Builder's error messages, which can only reach
     * static fields.
     */
    private static final String TAG = "SelectAddressDialog";

    /**
     * The returned NAME is the fragment tag under which showOld() adds the dialog.
     */
    @Override
    public String getName() {
        return NAME;
    }

    private static final String NAME = "SelectAddressDialog";


    /**
     * 请求跳转地图获取POI地址
     */
    private static final int REQUEST_CODE_MAP = 1001;

    /**
     * 城市数据
     */
    public static final int TYPE_CITY = 1;

    /**
     * 区县数据
     */
    public static final int TYPE_DISTRICT = 2;

    /**
     * 乡镇/街道数据
     */
    public static final int TYPE_TOWN = 3;

    /**
     * 是否从头选择预留地址(如果提供地址)
     */
    public static final String KEY_SELECT_FROM_START = "select_from_start";

    /**
     * 需要选择的数据类型<br>
     * 参考 TYPE_CITY, TYPE_DISTRICT, TYPE_TOWN
     */
    public static final String KEY_AREA_TYPE = "area_type";

    /**
     * 上次选择的地址信息
     */
    public static final String KEY_SNADDRESS = "sn_address";

    /**
     * 上次选择的收件人信息
     */
    public static final String KEY_SNRECEIVER = "sn_receiver";

    /**
     * 当前门店是否支持CShop
     */
    public static final String KEY_SUPPORT_CSHOP = "support_cshop";

    /**
     * 标题显示
     */
    public static final String KEY_DISPLAY_TITLE = "display_title";

    /**
     * 收货人标签
     */
    public static final String KEY_RECEIVER_LABEL = "receiver_label";

    public static final String KEY_BIZ_TYPE = "biz_type";

    /**
     * Read only in showLocationAddress(), and it only changes the result for town-level picking
     * outside POI mode.
     */
    public static final String KEY_SHOW_LOCATION = "show_location";

    public static final String KEY_DIALOG_SHOW_STYLE = "dialog_show_style";

    private TextView tvTitle;


    /**
     * Child index 0 is the receiver list and index 1 is the area picker; the back button and
     * selectOtherAddress() test these indexes directly.
     */
    private ViewSwitcher mViewSwitcher;

    /**
     * Both child pages are plain objects driven by hand, not attached fragments, so their onStart
     * and view creation are called from this dialog.
     */
    private SelectAreaFragment mSelectAreaFragment;

    private SelectAddressFragment mSelectAddressFragment;
    private LocationAddressLayout mLayoutLocation;

    /**
     * Visible only while the area page is shown after a non-empty receiver list.
     */
    private View mBackButton;

    private LayoutReceiverItem mLayoutReceiverItem;

    /**
     * Each listener below is set by Builder.create() and may be null; every call site checks it
     * before use.
     */
    private OnAddressSelectedListener mAddressSelectedListener;

    private OnSelectOtherAddressListener mOnSelectOtherAddressListener;

    private OnAreaSelectedListener mAreaSelectedListener;

    @Override
    public void onResume() {
        // Page tracking is recorded before the framework callback, and onPause mirrors this order.
        SNAddressPageUtil.pageOldOnResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        SNAddressPageUtil.pageOldOnPause(this);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.cpt_dialog_select_address, container,
                false);

        tvTitle = (TextView) view.findViewById(R.id.tv_dsa_title);

        mLayoutLocation = (LocationAddressLayout) view.findViewById(R.id.layout_location_address);

        mLayoutReceiverItem = (LayoutReceiverItem)view.findViewById(R.id.layout_show_receiver_address);

        mBackButton = view.findViewById(R.id.iv_dsa_back);
        // Hidden at first because the dialog opens on the list page, where there is nothing to go
        // back to.
        mBackButton.setVisibility(View.INVISIBLE);

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Acts only on the area page, and uses left-in and right-out slides so the return
                // reverses the forward animation.
                if (mViewSwitcher.getDisplayedChild() == 1) {
                    mBackButton.setVisibility(View.INVISIBLE);
                    mViewSwitcher.setInAnimation(getActivity(),
                            R.anim.cpt_slide_left_in);
                    mViewSwitcher.setOutAnimation(getActivity(),
                            R.anim.cpt_slide_right_out);
                    mViewSwitcher.showPrevious();
                }
            }
        });

        view.findViewById(R.id.iv_dsa_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Allowing state loss lets the close button work even after the activity has saved
                // its state, instead of throwing.
                dismissAllowingStateLoss();
            }
        });

        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.vs_dsa);

        // 创建第一个选择收件人的页面
        mSelectAddressFragment = new SelectAddressFragment();
        // The child gets the same arguments Bundle, so the receiver, label and area-type keys set
        // by the Builder reach it. init throws if the activity is null or its application is not
        // an SNApplication.
        mSelectAddressFragment.init(getActivity(), getArguments());
        mSelectAddressFragment.setSeletOtherAddressListener(this);
        mSelectAddressFragment.setOnAddressSelectedListener(this);

        // Adding this view first makes the receiver list child 0, which the index checks depend
        // on.
        View prevView = mSelectAddressFragment.onCreateView(inflater, container, savedInstanceState);
        mViewSwitcher.addView(prevView, new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT, ViewSwitcher.LayoutParams.MATCH_PARENT));

        // 创建第二个选择区域页面选择页面
        mSelectAreaFragment = new SelectAreaFragment();
        mSelectAreaFragment.init(getActivity(), getArguments());
        mSelectAreaFragment.setOnAreaSelectedListener(this);

        View nextView = mSelectAreaFragment.onCreateView(inflater, container, savedInstanceState);
        // Added second, so the area picker is child 1.
        mViewSwitcher.addView(nextView, new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT, ViewSwitcher.LayoutParams.MATCH_PARENT));

        // These run after tvTitle, mLayoutLocation and mLayoutReceiverItem have been looked up,
        // because each writes to one of them.
        initTitle();
        showLocationAddress();
        showSendToAddress();
        return view;
    }

    private void showSendToAddress() {
        SNReceiver snReceiver = null;
        if (getArguments() != null) {
            // May stay null when no receiver was passed; showReceiverAddress gets the value as is.
            snReceiver = getArguments().getParcelable(KEY_SNRECEIVER);
        }

        mLayoutReceiverItem.showReceiverAddress(snReceiver);
    }

    private void showLocationAddress() {

        if (mLayoutLocation != null) {

            // Without arguments the row's visibility is decided by AreaUtil alone. With arguments,
            // show_location defaults to false. Example: location is enabled, POI mode is off and
            // area_type is TYPE_TOWN; the row is hidden unless setShowLocationAddress(true) was
            // used. With TYPE_DISTRICT it is shown either way.
            int showType = TYPE_CITY;

            boolean isShowLocation = true;

            if (getArguments() != null) {
                showType = getArguments().getInt(
                        KEY_AREA_TYPE, TYPE_CITY);
                isShowLocation = getArguments().getBoolean(KEY_SHOW_LOCATION, false);
            }

            if (AreaUtil.isShowLocation(getActivity())) {

                if (AreaUtil.isSelectPoiAddress()) {
                    // In POI mode the row is shown whatever the area type.
                    displayLocatonAddress();
                } else {
                    if (showType != TYPE_TOWN) {
                        displayLocatonAddress();
                    } else if (isShowLocation) {
                        displayLocatonAddress();
                    } else {
                        mLayoutLocation.setVisibility(View.GONE);
                    }
                }
            } else {
                mLayoutLocation.setVisibility(View.GONE);
            }

        }
    }

    private void displayLocatonAddress() {
        mLayoutLocation.setVisibility(View.VISIBLE);
        // Tapping the located address sends it to the area listener and closes the dialog,
        // skipping both pages.
        mLayoutLocation.showLocationAddress(new LocationAddressLayout.OnLocationSelectedListener() {
            @Override
            public void onLocationSelected(SNAddress address) {
                if (mAreaSelectedListener != null) {
                    mAreaSelectedListener.onAreaSelected(address);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * 根据参数设置标题
     */
    private void initTitle() {

        // An empty or absent title leaves the text set in the layout.
        String title = getArguments().getString(KEY_DISPLAY_TITLE,"");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The style must be set before super builds the Dialog, or the frameless float-up style
        // would not apply.
        setStyle(STYLE_NO_FRAME, R.style.poiaddress_dialog_float_up);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        setBgTranslucent();
        // Touching outside the sheet cancels the dialog without a result.
        getDialog().setCanceledOnTouchOutside(true);

        final Window window = getDialog().getWindow();
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full screen width and three quarters of the height, anchored at the bottom. Multiplying
        // before dividing keeps the fraction: 1920 px gives 1920*3/4 = 1440, whereas 3/4 alone
        // would be 0 in integer math.
        window.getAttributes().width = dm.widthPixels;
        window.getAttributes().height = (dm.heightPixels * 3 / 4);
        window.setGravity(Gravity.BOTTOM);

        // The area page is not managed by a FragmentManager, so its onStart runs only through this
        // forward.
        mSelectAreaFragment.onStart();
    }

    private void setBgTranslucent() {
        // onStart can run before the dialog or its window exists, so the background is changed
        // only when both are present.
        if (null == getDialog() || null == getDialog().getWindow()) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onAreaSelected(final SNAddress address) {

        // This only logs; a null address is still forwarded below.
        if(SuningLog.logEnabled){
            if (address == null){
                SuningLog.e(TAG,"onAreaSelected SNAddress null ");
            }else {
                SuningLog.e(TAG, "onAreaSelected SNAddress >>" + address.toJSONString());
            }
        }

        // The area listener runs before dismissal, so it can still use the dialog's state.
        if (mAreaSelectedListener != null) {
            mAreaSelectedListener.onAreaSelected(address);
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void onAddressSelected(final SNReceiver receiver) {

        if(SuningLog.logEnabled){
            if (receiver != null && receiver.getAddress() != null ){
                SuningLog.e(TAG,"onAddressSelected --> " + receiver.toJSONString());
                SuningLog.e(TAG, "onAddressSelected SNAddress >>" + receiver.getAddress().toJSONString());
            }
        }

        // With an address listener, the whole receiver goes there and the dialog closes. Otherwise
        // only the receiver's address is passed through onAreaSelected, so area-only callers still
        // get a result.
        if(mAddressSelectedListener != null){
            mAddressSelectedListener.onAddressSelected(receiver);
            dismissAllowingStateLoss();
        }else {
            onAreaSelected(receiver.getAddress());
        }

    }


    @Override
    public void onActivityResult(final int requestCode,
            final int resultCode, final Intent data) {

        // Handles the map request whenever an Intent comes back. The POI address read from the
        // "snaddres_poi" extra is passed on even if null, and the dialog then closes.
        if (REQUEST_CODE_MAP == requestCode && data != null) {
            // 地图选择的POI地址返回
            SNAddress poiAddress = data.getParcelableExtra("snaddres_poi");

            if (SuningLog.logEnabled) {
                if (poiAddress == null) {
                    SuningLog.e(TAG, " poiAddress is null ");
                } else {
                    SuningLog.e(TAG, " poiAddress = " + poiAddress.toJSONString());
                }
            }
            onAreaSelected(poiAddress);

        }

        // Called for every result so that the base class still sees it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void selectOtherAddress(final boolean isEmpty) {

        // In POI mode the caller is told first, then the map screen opens under REQUEST_CODE_MAP
        // so its result returns to onActivityResult.
        if (AreaUtil.isSelectPoiAddress()) {
            if (mOnSelectOtherAddressListener != null) {
                mOnSelectOtherAddressListener.onSelectOtherAddress();
            }

            // 跳转地图选择POI地址
            Intent intentGoogle = new Intent(getActivity(), AddrMapPoiActivity.class);
            intentGoogle.putExtra("poi_to_address", true);
            startActivityForResult(intentGoogle, REQUEST_CODE_MAP);
        } else {
            // Switches only from the list page. isEmpty true means the list had no usable
            // receivers: the back button stays hidden so the user cannot return to an empty list,
            // and no slide animation is set.
            if (mViewSwitcher.getDisplayedChild() == 0) {
                if (isEmpty) {
                    mBackButton.setVisibility(View.INVISIBLE);
                } else {
                    mBackButton.setVisibility(View.VISIBLE);
                    mViewSwitcher.setInAnimation(getActivity(), R.anim.anim_poiaddress_slide_right_in);
                    mViewSwitcher.setOutAnimation(getActivity(), R.anim.anim_poiaddress_slide_left_out);
                }
                // The area page adjusts its selection line just before it becomes visible.
                mSelectAreaFragment.correctSelectLine();
                mViewSwitcher.showNext();
            }
        }
    }

    /**
     * Collects options in a Bundle and listeners in fields. create() and showOld() build this
     * dialog from them, while show() hands the same Bundle and listeners to SNSelectAddressHelper
     * instead.
     */
    public static class Builder {

        private Bundle mmBundle;

        private OnAddressSelectedListener mmOnAddressSelectedListener;

        private OnAreaSelectedListener mmOnAreaSelectedListener;

        private OnSelectOtherAddressListener mmOnSelectOtherAddressListener;

        public Builder() {
            mmBundle = new Bundle();
        }

        /**
         * 需要选择的数据类型<br>
         * 参考 TYPE_CITY, TYPE_DISTRICT, TYPE_TOWN
         *
         * @param areaType
         * @return
         */
        public Builder setAreaType(final int areaType) {
            mmBundle.putInt(KEY_AREA_TYPE, areaType);
            return this;
        }

        /**
         * 是否从头选择预留地址(如果提供地址)
         *
         * @param selectFromStart
         * @return
         */
        public Builder setSelectFromStart(boolean selectFromStart) {
            mmBundle.putBoolean(KEY_SELECT_FROM_START, selectFromStart);
            return this;
        }

        /**
         * 上次选择的地址信息
         *
         * @return
         */
        public Builder setAddress(SNAddress address) {
            mmBundle.putParcelable(KEY_SNADDRESS, address);
            return this;
        }

        /**
         * 上次选择的收件人信息
         *
         * @param receiver
         * @return
         */
        public Builder setReceiver(final SNReceiver receiver) {
            mmBundle.putParcelable(KEY_SNRECEIVER, receiver);

            return this;
        }

        /**
         * 当前门店是否支持CShop
         *
         * @param isCshop
         * @return
         */
        public Builder setStoreSupportCShop(final boolean isCshop) {
            mmBundle.putBoolean(KEY_SUPPORT_CSHOP, isCshop);
            return this;
        }

        /**
         * 标题显示
         *
         * @param title
         * @return
         */
        public Builder setDisplayTitle(final String title) {
            mmBundle.putString(KEY_DISPLAY_TITLE, title);
            return this;
        }


        public Builder setOnAddressSelectedListener(OnAddressSelectedListener listener) {
            mmOnAddressSelectedListener = listener;
            return this;
        }

        public Builder setOnAreaSelectedListener(OnAreaSelectedListener listener) {
            mmOnAreaSelectedListener = listener;
            return this;
        }

        public Builder setOnSelectedOtherAddressListener(final OnSelectOtherAddressListener listener) {
            mmOnSelectOtherAddressListener = listener;
            return this;
        }

        /**
         * 设置是否显示位置所在区域按钮
         *
         * @param showLocation
         * @return
         */
        public Builder setShowLocationAddress(final boolean showLocation) {
            mmBundle.putBoolean(KEY_SHOW_LOCATION, showLocation);
            return this;
        }

        /**
         * 设置收货人列表显示的标签
         *
         * @param receiverTag
         */
        public Builder setReceiverLable(String receiverTag) {
            mmBundle.putString(KEY_RECEIVER_LABEL, receiverTag);
            return this;
        }


        public Builder setShowStyle(int showStyle) {
            mmBundle.putInt(KEY_DIALOG_SHOW_STYLE, showStyle);
            return this;
        }

        public Builder setBizType(final int type) {
            mmBundle.putInt(KEY_BIZ_TYPE, type);
            return this;
        }

        public Builder enableO2OStyle(final boolean enable) {
            // The "o2o_style" key has no constant in this class; readers must match the literal.
            mmBundle.putBoolean("o2o_style", enable);
            return this;
        }

        /**
         * Arguments are attached before the dialog is shown, because onCreateView and the child
         * pages read them.
         */
        public SelectAddressDialog create() {
            final SelectAddressDialog dialog = new SelectAddressDialog();
            dialog.setArguments(mmBundle);
            dialog.setOnAddressSelectedListener(mmOnAddressSelectedListener);
            dialog.setOnSelectOtherAddressListener(mmOnSelectOtherAddressListener);
            dialog.setOnAreaSelectedListener(mmOnAreaSelectedListener);

            return dialog;
        }

        /**
         * @param fragmentManager
         */
        public void showOld(final FragmentManager fragmentManager) {
            // Without a manager nothing is shown and only an error is logged.
            if (fragmentManager == null) {
                SuningLog.e(TAG, "showOld error : fragment manager is null.");
                return;
            }

            AreaUtil.exposeAddress();

            final SelectAddressDialog dialog = create();
            SuningLog.d(TAG, "show.");
            dialog.showAllowingStateLoss(fragmentManager, dialog.getName());
        }

        /**
         * @param fragmentManager
         * @description 打开收获地址的弹层
         */
        public void show(final FragmentManager fragmentManager) {
            if (fragmentManager == null) {
                SuningLog.e(TAG, "show error : fragment manager is null.");
                return;
            }

            // 统一实现
            SNSelectAddressHelper helper = SNSelectAddressHelper.newInstance();
            // The helper gets the same option Bundle as create() would.
            helper.setArguments(mmBundle);
            // These wrappers read the Builder's listener fields when the event fires, so a
            // listener changed on this Builder after show() still receives the result.
            helper.setOnAddressSelectedListener(new SNSelectAddressHelper.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(final SNReceiver receiver) {
                    if (mmOnAddressSelectedListener != null) {
                        mmOnAddressSelectedListener.onAddressSelected(receiver);
                    }
                }
            });

            helper.setOnAreaSelectedListener(new SNSelectAddressHelper.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(final SNAddress address) {
                    if (mmOnAreaSelectedListener != null) {
                        mmOnAreaSelectedListener.onAreaSelected(address);
                    }
                }
            });
            helper.setOnSelectOtherAddressListener(new SNSelectAddressHelper.OnSelectOtherAddressListener() {
                @Override
                public void onSelectOtherAddress() {
                    if (mmOnSelectOtherAddressListener != null) {
                        mmOnSelectOtherAddressListener.onSelectOtherAddress();
                    }
                }
            });

            helper.show(fragmentManager);
        }
    }

    /**
     * Replaces any earlier listener; the callbacks read the field only when an event happens.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mAddressSelectedListener = listener;
    }

    public void setOnSelectOtherAddressListener(OnSelectOtherAddressListener listener) {
        mOnSelectOtherAddressListener = listener;
    }


    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        mAreaSelectedListener = listener;
    }

    /**
     * Receives an area pick, a location-row pick, a map POI address, or a receiver's address when
     * no address listener is set; the address may be null.
     */
    public interface OnAreaSelectedListener {
        public void onAreaSelected(final SNAddress address);
    }

    /**
     * 地址选择监听
     */
    public interface OnAddressSelectedListener {
        public void onAddressSelected(final SNReceiver receiver);
    }

    /**
     * 选择其他地址监听
     */
    public interface OnSelectOtherAddressListener {
        public void onSelectOtherAddress();
    }

}
