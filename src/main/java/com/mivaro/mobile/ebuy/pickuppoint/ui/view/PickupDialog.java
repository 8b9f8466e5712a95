/*
 * Shows up to three nearby pickup points passed in through the fragment arguments, lets the user
 * tap one, then asks for confirmation before reporting it. Arguments are read in onCreateView, and
 * onViewCreated fills the rows, hides unused ones, caps the scroll height and, in GPS mode, starts
 * an address lookup. Two panels share the layout: the list panel and the confirm panel, which
 * showSelect switches between. selectPosition carries the tapped row from the item click to the
 * confirm step. Confirming passes the model to PickupPointHelper and the select listener and then
 * dismisses; the fourth row opens the full selection view instead.
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.pickuppoint.SelectPickUpPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpPoiHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickupPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupPointListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpLocationUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpViewUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpWidthUtil;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;

import java.util.ArrayList;

/**
 * 自提弹层
 */

public class PickupDialog extends SuningDialogFragment implements View.OnClickListener {
    public static final String NAME = "PickupDialog";
    /**
     * Key for the parcelable list of PickupModel entries; only the first three entries are ever
     * shown.
     */
    public static final String ARGS_LIST = "PickupModel";
    /**
     * Key for the flag that picks the GPS label strings and triggers the address lookup in
     * queryGPSPOI.
     */
    public static final String ARGS_ISGPS = "isGPS";
    public static final String ARGS_ADDR = "addr";
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;

    private View selectView, containerView, confirmView;
    private TextView tv_cdialog_content, tv_dialog_address;
    /**
     * Index into pickupModels of the tapped row, or -1 when none is chosen; item clicks set it,
     * and the confirm and cancel buttons reset it.
     */
    private int selectPosition = -1;
    /**
     * Kept from onAttach so that the fourth row can open the full selection view from onClick.
     */
    private Activity activity;
    private ArrayList<PickupModel> pickupModels;
    private boolean isGPS;
    private String addr;
    private ScrollView scrollView;
    /**
     * Receives the confirmed model, and is handed on to the full selection view opened by the
     * fourth row.
     */
    private PickupPointListener mOnSelectListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the base class builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager wm = window.getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            // Uses 89% of the shorter screen side, so the width stays the same in portrait and
            // landscape; for example, 1080x1920 gives (int)(1080*0.89) = 961 px.
            window.getAttributes().width = (int) (Math.min(size.x, size.y) * 0.89f);
            window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
        super.onStart();
        getDialog().setOnShowListener(mOnShowListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before the arguments are read, so pickupModels is still null there; its
        // showSelect(true) call does not touch the list.
        containerView = inflater.inflate(R.layout.layout_pickup_point_init_item, container, false);
        initView(containerView);
        Bundle bundle = getArguments();
        // Without arguments isGPS stays false, addr and pickupModels stay null, and the dialog
        // remains cancelable.
        if (bundle == null) {
            return containerView;
        }
        isGPS = bundle.getBoolean(ARGS_ISGPS, false);
        addr = bundle.getString(ARGS_ADDR, "");
        pickupModels = bundle.getParcelableArrayList(ARGS_LIST);
        // Back press and outside touches no longer dismiss the dialog, so it closes only through
        // its own buttons and rows.
        setCancelable(false);
        return containerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView tv_dialog_address_name = (TextView) containerView.findViewById(R.id.tv_dialog_address_name);
        tv_dialog_address = (TextView) containerView.findViewById(R.id.tv_dialog_address);
        TextView tv_dialog_nearby = (TextView) containerView.findViewById(R.id.tv_dialog_nearby);
        tv_dialog_address_name.setText(getString(isGPS ? R.string.pickup_point_dialog_1 : R.string.pickup_point_dialog_3));
        tv_dialog_address.setText(addr);
        tv_dialog_nearby.setText(getString(isGPS ? R.string.pickup_point_dialog_2 : R.string.pickup_point_dialog_4));
        // Hides unused rows: one model hides item2 and item3, two models hide item3, and three or
        // more show all three; a null or empty list leaves every row as inflated.
        if (pickupModels != null && pickupModels.size() > 0) {
            if (pickupModels.size() <= 2) {
                View item3 = containerView.findViewById(R.id.item3);
                item3.setVisibility(View.GONE);
            }
            if (pickupModels.size() <= 1) {
                View item2 = containerView.findViewById(R.id.item2);
                item2.setVisibility(View.GONE);
            }
        }
        if (pickupModels != null && pickupModels.size() > 0) {
            // Each index fills its own fixed set of views; models past index 2 are skipped. Only
            // the first row uses the pickup_point_distance_close prefix, and the others use
            // pickup_point_distance.
            for (int i = 0; i < pickupModels.size(); i++) {
                PickupModel model = pickupModels.get(i);
                if (i == 0) {
                    TextView tv_pickup_point_name1 = (TextView) containerView.findViewById(R.id.tv_pickup_point_name1);
                    TextView tv_pickup_point_distance = (TextView) containerView.findViewById(R.id.tv_pickup_point_distance1);
                    TextView tv_pickup_point_address = (TextView) containerView.findViewById(R.id.tv_pickup_point_address1);
                    PickUpViewUtil.setupWithFlag(model.getAttributes(), containerView.findViewById(R.id.flag1), containerView.findViewById(R.id.iv_flag_10), containerView.findViewById(R.id.iv_flag_11));
                    tv_pickup_point_name1.setText(model.getStoreName());
                    // The label is the prefix string followed by the distance as formatted by
                    // PickUpUtils.getPickDistance.
                    tv_pickup_point_distance.setText(getString(R.string.pickup_point_distance_close) + PickUpUtils.getPickDistance(model.getDistance(), confirmView.getContext()));
                    tv_pickup_point_address.setText(model.getAddress());
                } else if (i == 1) {
                    TextView tv_pickup_point_name2 = (TextView) containerView.findViewById(R.id.tv_pickup_point_name2);
                    TextView tv_pickup_point_distance2 = (TextView) containerView.findViewById(R.id.tv_pickup_point_distance2);
                    TextView tv_pickup_point_address2 = (TextView) containerView.findViewById(R.id.tv_pickup_point_address2);
                    PickUpViewUtil.setupWithFlag(model.getAttributes(), containerView.findViewById(R.id.flag2), containerView.findViewById(R.id.iv_flag_20), containerView.findViewById(R.id.iv_flag_21));
                    tv_pickup_point_name2.setText(model.getStoreName());
                    tv_pickup_point_distance2.setText(getString(R.string.pickup_point_distance) + PickUpUtils.getPickDistance(model.getDistance(), confirmView.getContext()));
                    tv_pickup_point_address2.setText(model.getAddress());
                } else if (i == 2) {
                    TextView tv_pickup_point_name3 = (TextView) containerView.findViewById(R.id.tv_pickup_point_name3);
                    TextView tv_pickup_point_distance3 = (TextView) containerView.findViewById(R.id.tv_pickup_point_distance3);
                    TextView tv_pickup_point_address3 = (TextView) containerView.findViewById(R.id.tv_pickup_point_address3);
                    PickUpViewUtil.setupWithFlag(model.getAttributes(), containerView.findViewById(R.id.flag3), containerView.findViewById(R.id.iv_flag_30), containerView.findViewById(R.id.iv_flag_31));
                    tv_pickup_point_name3.setText(model.getStoreName());
                    tv_pickup_point_distance3.setText(getString(R.string.pickup_point_distance) + PickUpUtils.getPickDistance(model.getDistance(), confirmView.getContext()));
                    tv_pickup_point_address3.setText(model.getAddress());
                }
            }
            // Called only when the list is non-empty; setScrollViewHeight itself also returns
            // early for fewer than three models.
            setScrollViewHeight(pickupModels.size());
        }
        PickUpSNPMUtil.setSNPMClick("aWgPoiAaaA", "allPage", "show", "", true);
        // Only GPS mode tries to replace the address label from the argument with a resolved one.
        if(isGPS){
            queryGPSPOI();
        }
    }

    /**
     * 设置滚动高度
     */
    private void setScrollViewHeight(int count){
        // With fewer than three rows the scroll view keeps its inflated height. With three or
        // more, it is capped to the first two rows plus dip2px(55), so the third row is reached by
        // scrolling; for example, rows of 80 and 90 px give 170 px plus the converted margin.
        if(count < 3){
            return;
        }
        View item1 = containerView.findViewById(R.id.item1);
        View item2 = containerView.findViewById(R.id.item2);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, which yields each row's natural
        // height before layout has run.
        item1.measure(0, 0);
        item2.measure(0, 0);
        // If the scroll view has no layout params yet, its height is left unchanged.
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        if(params != null){
            params.height = item1.getMeasuredHeight()+item2.getMeasuredHeight()+ PickUpWidthUtil.dip2px(scrollView.getContext(),55);
            scrollView.setLayoutParams(params);
        }
    }

    /**
     * GPS解析获取的地址
     */
    private void queryGPSPOI(){
        EBuyLocation location = PickUpLocationUtil.getPickUpLocation();
        // Skips the lookup when there is no location, when the city code is empty, or when the
        // longitude is exactly 0.
        if(location == null || TextUtils.isEmpty(location.cityCodePd)|| location.longitude == 0
                || location.longitude== 0 || location.longitude== 0){
            return;
        }
        // The result arrives through a callback, and the label is replaced only when the resolved
        // address is non-empty; otherwise the address from the arguments stays.
        PickUpPoiHelper.queryLocationOutPoi(location, new PickUpPoiHelper.OnQueryLocationOutPoiCallBack() {
            @Override
            public void onLocationOutPoiResult(OutPoiBean outPoiBean) {
                String addr = PickUpUtils.getLocationAddress(outPoiBean);
                if(!TextUtils.isEmpty(addr) && tv_dialog_address != null){
                    tv_dialog_address.setText(addr);
                }

            }
        });
    }

    private void initView(View view) {
        // Stores the views that showSelect and onViewCreated use later, and routes both buttons
        // and all four rows to onClick.
        confirmView = view.findViewById(R.id.confirm_view);
        tv_cdialog_content = (TextView) view.findViewById(R.id.tv_cdialog_content);
        View btn_cdialog_left = view.findViewById(R.id.btn_cdialog_left);
        View btn_cdialog_right = view.findViewById(R.id.btn_cdialog_right);
        btn_cdialog_left.setOnClickListener(this);
        btn_cdialog_right.setOnClickListener(this);

        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        selectView = view.findViewById(R.id.select_view);
        TextView tv_pickup_point_name1 = (TextView) view.findViewById(R.id.tv_pickup_point_name1);
        View item1 = view.findViewById(R.id.item1);
        View item2 = view.findViewById(R.id.item2);
        View item3 = view.findViewById(R.id.item3);
        View item4 = view.findViewById(R.id.item4);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        // The value -2 equals ViewGroup.LayoutParams.WRAP_CONTENT; both panels get the same 532
        // width value.
        PickUpWidthUtil.init720pDimens(view.getContext(), confirmView, 532, -2);
        PickUpWidthUtil.init720pDimens(view.getContext(), selectView, 532, -2);
        // The dialog always opens on the list panel.
        showSelect(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cdialog_left) {
            // The cancel button returns to the list and clears the choice, so the next row tap
            // starts a fresh confirmation.
            selectPosition = -1;
            showSelect(true);
            onConfirmCancel();
            PickUpSNPMUtil.setSNPMClick("aWGQoGaaAa", "operator", "no","", false);
        } else if (v.getId() == R.id.btn_cdialog_right) {
            // onConfirmOK reads selectPosition, so it must run before the reset that follows.
            onConfirmOK();
            selectPosition = -1;
            PickUpSNPMUtil.setSNPMClick("aWGQoGaaAa", "operator", "yes","", false);
        } else if (v.getId() == R.id.item1) {
            // The index is set before showSelect(false) because showSelect uses it to fill in the
            // confirmation text.
            selectPosition = 0;
            showSelect(false);
            if(pickupModels != null && pickupModels.size() > selectPosition){
                PickUpSNPMUtil.setSNPMClick("aWgPoiAaaA", "nearbyTiHuo", "TihuoPoint", pickupModels.get(selectPosition).getStoreCode(),false);
            }
        } else if(v.getId() == R.id.item2){
            selectPosition = 1;
            showSelect(false);
            if(pickupModels != null && pickupModels.size() > selectPosition){
                PickUpSNPMUtil.setSNPMClick("aWgPoiAaaA", "nearbyTiHuo", "TihuoPoint", pickupModels.get(selectPosition).getStoreCode(),false);
            }
        } else if(v.getId() == R.id.item3){
            selectPosition = 2;
            showSelect(false);
            if(pickupModels != null && pickupModels.size() > selectPosition){
                PickUpSNPMUtil.setSNPMClick("aWgPoiAaaA", "nearbyTiHuo", "TihuoPoint", pickupModels.get(selectPosition).getStoreCode(),false);
            }
        }else if(v.getId() == R.id.item4){
            // Hands the same listener to the full selection view and closes this dialog, so any
            // later choice is reported from there.
            SelectPickUpPointHelper.showPickUpPointSelectView(activity,mOnSelectListener);
            dismiss();
            PickUpSNPMUtil.setSNPMClick("aWgPoiAaaA", "otherTiHuo", "otherTiHuo", "",false);
        }
    }

    /**
     * true shows the list panel; false shows the confirm panel, logs its show event and, when
     * selectPosition is within the list, puts the chosen store's name into the question text.
     */
    private void showSelect(boolean b) {
        selectView.setVisibility(b ? View.VISIBLE : View.GONE);
        confirmView.setVisibility(!b ? View.VISIBLE : View.GONE);
        if (!b) {
            PickUpSNPMUtil.setSNPMClick("aWGQoGaaAa", "allPage", "show", "", true);
            if (pickupModels != null && pickupModels.size() > selectPosition) {
                PickupModel model = pickupModels.get(selectPosition);
                tv_cdialog_content.setText(getString(R.string.pickup_point_dialog_11, model.getStoreName()));
            }
        }
    }

    private void onConfirmOK() {
        // Reports the model through PickupPointHelper, then to the listener with success true and
        // an empty message, then dismisses. When the index is not below the list size nothing
        // happens and the dialog stays open.
        if (pickupModels != null && pickupModels.size() > selectPosition) {
            PickupModel model = pickupModels.get(selectPosition);
            PickupPointHelper.onPickUpPointSelected(model);
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelected(true, "", model);
            }
            dismiss();

        }
    }

    private void onConfirmCancel(){

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Base cancel handling runs first; the stored cancel listener is then told, if one is set.
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether after a confirm or after opening the full selection
        // view, and forwards it to the listener set through setOnDismissListener.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Needs to be set before the user confirms or taps the fourth row, because both read the field
     * at that moment.
     */
    public void setOnSelectedListener(PickupPointListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
