/*
 * Page listing the user's saved receivers, shown as the first page of SelectAddressDialog. init
 * must run before onCreateView, because it supplies the activity, the user service and the
 * arguments. onCreateView wires the list and starts an asynchronous load, either through
 * QueryReceiverHelper when labels are queried or through the user service with illegal and
 * self-pickup entries filtered out. Results go to AddressAdapter with the current receiver marked.
 * When nothing usable arrives outside POI mode, the owner is asked through
 * SelectOtherAddressListener to move on with isEmpty true; the select-other button sends false. A
 * tapped row goes to OnAddressSelectedListener.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snaddress.helper.QueryReceiverHelper;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 收获地址选择页面
 */
public class SelectAddressFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * 收货人地址
     */
    public static final String KEY_SNRECEIVER = "sn_receiver";

    /**
     * Set only by init; hasDetached treats a null value as detached.
     */
    private Activity mActivity;

    private View mView;

    /**
     * Receiver to mark in the list, taken from the arguments or, failing that, from the user
     * service's selected receiver.
     */
    private SNReceiver mSelectReceiver;

    private AddressAdapter mAdapter;

    private UserService userService;

    private OnAddressSelectedListener mAddressSelectedListener;

    private SelectOtherAddressListener mSelectOtherListener;

    private LinearLayout mLayoutRecevierList;

    private String mReceiverTag;

    /**
     * 配置
     *
     * @param activity
     */
    protected void init(final Activity activity, Bundle arguments) {
        // Fails at once, since the adapter and every later call need a real activity.
        if (activity == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        mActivity = activity;

        final Application application = activity.getApplication();

        // The receiver list comes from the application's UserService, so any other Application
        // type is rejected.
        if (application == null || !(application instanceof SNApplication)) {
            throw new IllegalStateException("the application should implements SNApplication.");
        }

        userService = ((SNApplication) application).getUserService();

        // These are the dialog's arguments, so keys such as KEY_RECEIVER_LABEL match
        // SelectAddressDialog.
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.cpt_fragment_select_address, container, false);

        mLayoutRecevierList = (LinearLayout) mView.findViewById(R.id.layout_receiver_address_list);


        /**
         * 选择其他地址
         */
        mView.findViewById(R.id.btn_dsa_select_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // false tells the owner that receivers exist, so the back button is shown after
                // switching.
                seletOtherAddress(false);
                // 监控(SNPM埋点)
                PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "2hrdk31", "1", false);
            }
        });

        // 事件 (SNPM埋点)
        PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "2hrdk31", "1", true);


        // The adapter must exist before initData, because the load callbacks fill it.
        mAdapter = new AddressAdapter(mActivity);

        final ListView lvAddresses = (ListView) mView.findViewById(R.id.lv_dialog_select_address);
        lvAddresses.setOnItemClickListener(this);
        // The empty view is shown while the adapter holds no rows, including before the load
        // finishes.
        lvAddresses.setEmptyView(mView.findViewById(R.id.view_dsa_empty));
        lvAddresses.setAdapter(mAdapter);

        initData();

        return mView;
    }

    private void initData() {
        // 显示所有收货人
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // "sn_receiver" is the same key the dialog's Builder writes with setReceiver.
            mSelectReceiver = bundle.getParcelable(KEY_SNRECEIVER);

            // A missing or illegal receiver falls back to the globally selected one, which may
            // itself be null.
            if (mSelectReceiver == null || mSelectReceiver.isIllegal()) {

                mSelectReceiver = Module.getUserService().getSelectedReceiver();

            }
            mReceiverTag = bundle.getString(SelectAddressDialog.KEY_RECEIVER_LABEL);
        }

        // Labels mode asks QueryReceiverHelper; the other path filters the raw list itself.
        if (AreaUtil.isQueryReceiverLabels()) {
            QueryReceiverHelper.newInstance().queryReceiverList(new QueryReceiverHelper.OnQueryReceiverListListener() {
                @Override
                public void onQueryReceiverListSuccess(List<SNReceiver> list) {
                    showReceiverList(list);
                }

                @Override
                public void onQueryReceiverListFailer() {
                    // A failed query is handled like an empty list.
                    showReceiverList(null);
                }

                @Override
                public void OnQueryReceiverLablesResult(List<SNReceiver> list) {
                    showReceiverList(list);
                }
            });
        } else {
            initNoReceiverLabelData();

        }

    }

    /**
     * 展示列表
     *
     * @param list
     */
    private void showReceiverList(List<SNReceiver> list) {
        // Results arrive asynchronously, so they are dropped once the page is detached or was
        // never initialised.
        if (hasDetached()) {
            return;
        }
        if (list != null && !list.isEmpty()) {

            // Both branches show the list; they differ only in whether the label is passed to the
            // adapter.
            if (!TextUtils.isEmpty(mReceiverTag)) {
                mLayoutRecevierList.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    mAdapter.notify(list, mSelectReceiver,mReceiverTag);
                }
            } else {
                mLayoutRecevierList.setVisibility(View.VISIBLE);
                if (mAdapter != null) {
                    mAdapter.notify(list, mSelectReceiver);
                }
            }

        } else {
            // INVISIBLE keeps the list's space in the layout.
            mLayoutRecevierList.setVisibility(View.INVISIBLE);
            // In POI mode the page stays put, since the map flow starts only from the button.
            if (!AreaUtil.isSelectPoiAddress()){
                seletOtherAddress(true);
            }
        }

    }

    private void initNoReceiverLabelData() {
        userService.queryReceiverList2(false, new UserService.QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> receiverList) {
                if (hasDetached()) {
                    return;
                }
                if (receiverList != null && !receiverList.isEmpty()) {
                    List<SNReceiver> snReceivers = new ArrayList<SNReceiver>();
                    for (SNReceiver receiver : receiverList) {
                        // Example: of three receivers, one illegal and one self-pickup, only one
                        // is shown. If all are skipped, the page is handled as empty.
                        if (receiver.isIllegal() || receiver.isSelfPick()) {
                            continue;
                        }
                        snReceivers.add(receiver);
                    }

                    if (snReceivers.isEmpty()) {
                        if (!AreaUtil.isSelectPoiAddress()){
                            seletOtherAddress(true);
                        }
                        mLayoutRecevierList.setVisibility(View.INVISIBLE);
                        return;
                    }

                    mLayoutRecevierList.setVisibility(View.VISIBLE);

                    mAdapter.notify(snReceivers, mSelectReceiver);


                } else {
                    if (!AreaUtil.isSelectPoiAddress()){
                        seletOtherAddress(true);
                    }
                    mLayoutRecevierList.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onQueryFail(int i, String s) {
                if (!AreaUtil.isSelectPoiAddress()){
                    seletOtherAddress(true);
                }
                mLayoutRecevierList.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void seletOtherAddress(final boolean isEmpty) {

        // The same click event is recorded for the button and for the automatic empty-list case.
        StatisticsTools.setClickEvent("14000510");
        if (mSelectOtherListener != null) {
            // Posting delays the page switch until the current callback or layout pass has
            // finished on the UI thread.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    mSelectOtherListener.selectOtherAddress(isEmpty);
                }
            });
        }
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        if (mAddressSelectedListener != null) {
            // The adapter row at the tapped position is sent as the chosen receiver. Tracking gets
            // a one-based index, so the first row reports "1".
            final SNReceiver receiver = (SNReceiver) mAdapter
                    .getItem(position);
            mAddressSelectedListener.onAddressSelected(receiver);

            // 事件(SNPM埋点)
            PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "15fve4z", "" + (position + 1), false);
        }
    }


    public interface SelectOtherAddressListener {
        public void selectOtherAddress(boolean isEmpty);
    }

    public void setSeletOtherAddressListener(SelectOtherAddressListener listener) {
        mSelectOtherListener = listener;
    }


    /**
     * 地址选择监听
     */
    public interface OnAddressSelectedListener {
        public void onAddressSelected(final SNReceiver receiver);
    }


    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mAddressSelectedListener = listener;
    }

    /**
     * True either when the framework has detached the fragment or when init never set the
     * activity.
     */
    private boolean hasDetached() {
        return isDetached() || mActivity == null;
    }

}
