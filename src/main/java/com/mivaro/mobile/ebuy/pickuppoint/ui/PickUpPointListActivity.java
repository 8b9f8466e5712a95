/*
 * Builds the screen where the user picks a pickup point, filling four sections from three lookups
 * that onCreate starts together: the current and commonly used points (history), points near the
 * device location, and points near a receiver address. Each lookup may answer now or in a
 * callback; when it ends it sets its task flag to "1" and calls onTaskFinish. Each empty section
 * sets its empty flag, and the empty layout shows once all four flags are set. gpsReady and
 * snReceiverReady link the location and address lists. A choice made here, in search or in map
 * mode goes back to the caller through setResult under "key_select_pickup_point".
 */
package com.mivaro.mobile.ebuy.pickuppoint.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.pickuppoint.SelectPickUpPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.adapter.PickUpPointAdapter;
import com.mivaro.mobile.ebuy.pickuppoint.custom.PickUpCityLayout;
import com.mivaro.mobile.ebuy.pickuppoint.custom.PickUpListView;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpCityHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpPoiHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickUpReceiverHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickupPointHelper;
import com.mivaro.mobile.ebuy.pickuppoint.helper.PickupTaskHelper;
import com.mivaro.mobile.ebuy.pickuppoint.interfacer.PickupListener;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupCity;
import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;
import com.mivaro.mobile.ebuy.pickuppoint.ui.view.PickupSelectAddressDialog;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpLocationUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpMapUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpSNPMUtil;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpUtils;
import com.mivaro.mobile.ebuy.pickuppoint.util.PickUpViewUtil;
import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressUtil;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Every section is filled once, from onCreate. Later choices in the city panel change only
 * mCurrentCity and the search that follows it, not the lists already shown.
 */
public class PickUpPointListActivity extends SuningBaseActivity {

    /**
     * Request code for the search activity. The city panel, the search box and the other-address
     * dialog all start that activity with it.
     */
    private static final int CODE_SELECT_SEARCH_POI = 1002;
    /**
     * Request code for map mode. onActivityResult handles its result the same way as a search
     * result.
     */
    private static final int CODE_SELECT_MAP_MODE = 1003;

    /**
     * Marks a task flag as done. gpsReady and snReceiverReady use the same "1" to mean the list is
     * filled, and "2" to mean it has no points.
     */
    private static final String STATUS_FINISH = "1";

    private ViewHolder mViewHolder;
    private PickupCity mCurrentCity;

    /**
     * Empty until the location lookup resolves. It then becomes "1" when its list is filled, or
     * "2" when the location is invalid or the lookup returned no points.
     */
    private String gpsReady = "";
    /**
     * Same as gpsReady, but for the address lookup. It is set on each path of
     * showReceiverPickUpPoint, showNotLoginAddressPickUpPoint and
     * onQueryReceiverPickUpPointResult.
     */
    private String snReceiverReady = "";

    /**
     * Null until a getCreditReceiverList callback stores its result. It is given to the address
     * dialog when the other-address row is tapped, and that row only becomes visible inside the
     * callbacks that have already stored the list.
     */
    private List<SNReceiver> creditReceiverList;

    /**
     * The four flags only ever go from false to true. showPickUpPointEmpty needs all four set
     * before it shows the empty layout.
     */
    private boolean mIsCurPickUpEmpty = false;
    private boolean mIsHisPickUpEmpty = false;
    private boolean mIsLocationPickUpEmpty = false;
    private boolean mIsReceiverPickUpEmpty = false;

    //判断各任务是否完成
    private String mHistoryTaskFinish = "";
    /**
     * Each task flag starts empty and turns into STATUS_FINISH exactly where its task ends.
     * isAllTaskFinish needs all three.
     */
    private String mLocationTaskFinish = "";
    private String mReceiverTaskFinish = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_point_list_select, true);
        setHeaderTitle(R.string.pickup_point_select_title);
        setSatelliteMenuVisible(false);

        // The holder looks views up by id, so it must be built after setContentView has inflated
        // the layout.
        mViewHolder = new ViewHolder(this);

        // Listeners and the current city come first, because the search and map-mode clicks read
        // mCurrentCity. The three lookups may then finish in any order, since onTaskFinish does
        // nothing until all of them are done.
        initListener();
        showCurrentCity();
        showLocationPickUpPoint();
        showCurrentAndCommonUserPickUpPoint();
        showReceiverPickUpPoint();
        showMapMode();

    }

    /**
     * INVISIBLE rather than GONE keeps the map-mode entry's space in the layout when it is hidden.
     */
    private void showMapMode() {
        if (PickUpUtils.isMapModeShow()) {
            mViewHolder.mLayoutMapMode.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mLayoutMapMode.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the helper returns null, the city text is left as the layout set it and mCurrentCity
     * stays null. Search and map mode then start without a city extra.
     */
    private void showCurrentCity() {
        mCurrentCity = PickUpCityHelper.getCurrentCity();
        if (mCurrentCity != null) {
            mViewHolder.mTvCurCity.setText(mCurrentCity.getArsName());
        }
    }

    /**
     * A logged-in user gets the history list for the pickup location. The first filtered entry
     * becomes the current point and the rest become the common list. With 3 filtered entries,
     * entry 0 is shown as current and entries 1–2 fill the history list. With 1 entry, the current
     * point shows and history is hidden. With none, the stored selected point is shown instead.
     */
    private void showCurrentAndCommonUserPickUpPoint() {
        if (isLogin()) {
            EBuyLocation pickUpLocation = PickUpLocationUtil.getPickUpLocation();
            // Empty strings go to the query when no pickup location is known, rather than nulls.
            String cityCode = "";
            String longitude = "";
            String latitude = "";
            if (pickUpLocation != null) {
                cityCode = pickUpLocation.cityCodePd;
                longitude = pickUpLocation.longitude + "";
                latitude = pickUpLocation.latitude + "";
            }
            PickupTaskHelper.queryPickUpHistoryList(cityCode, longitude, latitude,
                    new PickupListener<ArrayList<PickupModel>>() {
                        @Override
                        public void onSuccess(boolean isSuccess, ArrayList<PickupModel> pickupList) {
                            // Only the filtered list is used from here on. The isSuccess argument
                            // is not read, so a failed query is treated like an empty one.
                            List<PickupModel> list = PickUpUtils.getFilterPickUpList(pickupList);
                            if (list == null || list.isEmpty()) {
                                // Falls back to the locally stored selected point. If that is null
                                // as well, showCurrentPickUpPoint hides the section and marks it
                                // empty.
                                showCurrentPickUpPoint(SelectPickUpPointHelper.getSelectedPickupPoint(PickUpPointListActivity.this));
                                showEmptyHistoryPickUp();
                            } else {
                                showCurrentPickUpPoint(list.get(0));
                                if (list.size() == 1) {
                                    showEmptyHistoryPickUp();
                                } else {
                                    // subList is a view that skips the first entry, since that
                                    // entry already fills the current section.
                                    onQueryHistoryPickUpPointResult(list.subList(1, list.size()));
                                }

                            }
                            // Both branches reach this point, so the history task is marked
                            // finished whether or not anything was shown.
                            mHistoryTaskFinish = STATUS_FINISH;
                            onTaskFinish();
                        }
                    });
        } else {
            // A user who is not logged in has no history, so this branch finishes the task at
            // once, with no network call.
            showCurrentPickUpPoint(SelectPickUpPointHelper.getSelectedPickupPoint(this));
            showEmptyHistoryPickUp();
            mHistoryTaskFinish = STATUS_FINISH;
            onTaskFinish();
        }
    }

    /**
     * Called after showCurrentPickUpPoint on every path. That way mIsCurPickUpEmpty is already
     * decided when showPickUpPointEmpty checks all four flags.
     */
    private void showEmptyHistoryPickUp() {
        mIsHisPickUpEmpty = true;
        mViewHolder.mLayoutHistoryPickUpPoint.setVisibility(View.GONE);
        showPickUpPointEmpty();
    }

    /**
     * Fills the current section from the model. A null model hides the section and counts it as
     * empty for the empty-layout check.
     */
    private void showCurrentPickUpPoint(final PickupModel curPickUpModel) {
        if (curPickUpModel != null) {
            mViewHolder.mLayoutCurPickUpPoint.setVisibility(View.VISIBLE);
            mViewHolder.mTvCurPickUpPointName.setText(curPickUpModel.getStoreName());
            mViewHolder.mTvCurPickUpPointAddress.setText(curPickUpModel.getAddress());
            String bizHours = curPickUpModel.getBizHours();
            // The business-hours line is hidden when the hours are empty. Its text is still set,
            // to the label followed by an empty string.
            mViewHolder.mTvCurPickUpPointBizHours.setVisibility(TextUtils.isEmpty(bizHours)?View.GONE:View.VISIBLE);
            // The label string comes first and the raw hours are appended to it.
            mViewHolder.mTvCurPickUpPointBizHours.setText(PickUpUtils.getString(R.string.pickup_point_biz_hours) + bizHours);
            mViewHolder.mTvCurPickUpPointDistance.setText(PickUpUtils.getPickUpDistance(curPickUpModel.getDistance(), this));

            //设置当前提货点的标签
            PickUpViewUtil.setupWithFlag(curPickUpModel.getAttributes(), mViewHolder.flag,mViewHolder.iv_flag_0,mViewHolder.iv_flag_1);

            mViewHolder.mLayoutCurPickUpPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current point closes the screen without calling setResult, so
                    // the caller receives no chosen point.
                    finish();
                }
            });

            mViewHolder.mLayoutCurPickUpPointDistance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the distance button opens navigation, and clicks elsewhere in the
                    // section land on the listener above.
                    toMapNavPage(curPickUpModel);
                    PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "nowTiHuo", "navigation", false);
                }
            });
        } else {
            mIsCurPickUpEmpty = true;
            mViewHolder.mLayoutCurPickUpPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the common-point list. Tapping an item asks for confirmation first, and the nav button
     * opens the map. Expanding or collapsing the list only records a statistics click.
     */
    private void onQueryHistoryPickUpPointResult(List<PickupModel> list) {
        if (list == null || list.isEmpty()) {
            showEmptyHistoryPickUp();
        } else {
            mViewHolder.mLayoutHistoryPickUpPoint.setVisibility(View.VISIBLE);
            PickUpPointAdapter adapter = new PickUpPointAdapter(this, 2);
            // The history list turns off the nearest-point label. The location and address
            // adapters do not call this.
            adapter.setShowNearest(false);    // 标识是否显示最近的提货点标签
            adapter.setOnPickUpItemClickListener(new PickUpPointAdapter.OnPickUpItemClickListener() {
                @Override
                public void onPickUpItemClick(PickupModel pickupModel) {
                    // true sends the choice through the confirm dialog before it is committed.
                    onPickUpPointSelected(pickupModel, true);
                    if (pickupModel != null) {
                        PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "commonUseTiHuo", "TihuoPoint", pickupModel.getStoreCode(), false);
                    }
                }
            });
            adapter.setOnPickUpNavClickListener(new PickUpPointAdapter.OnPickUpNavClickListener() {
                @Override
                public void onPickUpNavClick(PickupModel pickupModel) {
                    toMapNavPage(pickupModel);
                    if (pickupModel != null) {
                        PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "commonUseTiHuo", "navigation", pickupModel.getStoreCode(), false);
                    }
                }
            });
            adapter.setOnPickUpExpandListener(new PickUpPointAdapter.OnPickUpExpandListener() {
                @Override
                public void onExpand() {
                    PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "commonUseTiHuo", "moreTiHuo", false);
                }

                @Override
                public void onCollapsed() {
                    PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "commonUseTiHuo", "retract", false);
                }
            });
            // The adapter is attached before notifyData so the list view shows the data as soon as
            // it is pushed.
            mViewHolder.mHistoryListView.setAdapter(adapter);
            adapter.notifyData(list);
        }
    }

    /**
     * A null model is ignored, so both nav listeners can pass their argument straight through.
     */
    private void toMapNavPage(PickupModel pickupModel){
        if (pickupModel != null){
            PickUpMapUtil.skipToNavPickMap(this, pickupModel);
        }
    }

    /**
     * Wires the fixed header controls. The section lists get their listeners later, when their
     * adapters are built.
     */
    private void initListener() {
        mViewHolder.mLayoutCurCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectCityLayout();
            }
        });

        mViewHolder.mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPickUpSearchActivity();
            }
        });

        mViewHolder.mLayoutMapMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map mode starts for a result with the current city, which may be null. Its
                // result comes back through onActivityResult.
                PickUpUtils.toMapSelectMode(PickUpPointListActivity.this, mCurrentCity, CODE_SELECT_MAP_MODE);
                PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "TihuoPoint", "mapMode", false);
            }
        });

        mViewHolder.mLayoutSelectOtherAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows creditReceiverList. A receiver chosen in it opens search with
                // that receiver and the current city, and its result returns under
                // CODE_SELECT_SEARCH_POI.
                showDialogSelectAddress((ArrayList<SNReceiver>) creditReceiverList, new PickupListener<SNReceiver>() {
                    @Override
                    public void onSuccess(boolean isSuccess, SNReceiver receiver) {
                        // A null receiver opens nothing, and the dialog has already been dismissed
                        // by showDialogSelectAddress.
                        if (receiver != null) {
                            Intent intent = new Intent(PickUpPointListActivity.this, PickUpSearchPoiActivity.class);
                            if (mCurrentCity != null) {
                                intent.putExtra("key_select_pickup_point_city", mCurrentCity);
                            }
                            intent.putExtra("key_select_pickup_point_receiver", receiver);
                            startActivityForResult(intent, CODE_SELECT_SEARCH_POI);
                        }
                    }
                });
                PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "recvTiHuo", "otherAddr", false);
            }
        });
    }

    /**
     * Toggles the city panel. Each time it opens, it queries the city list again and sets a fresh
     * selection listener.
     */
    private void showSelectCityLayout() {
        if (mViewHolder.mLayoutSelCity.getVisibility() == View.GONE) {
            mViewHolder.mLayoutSelCity.setVisibility(View.VISIBLE);
            mViewHolder.mLayoutSelCity.queryAndShowCityList();
            mViewHolder.mLayoutSelCity.setOnPickUpCitySelectedListener(new PickUpCityLayout.OnPickUpCitySelectedListener() {
                @Override
                public void onSelectedPickUpCity(PickupCity city) {
                    // A null city keeps the previous city and its label, but search opens either
                    // way.
                    if (city != null) {
                        mCurrentCity = city;
                        if (mCurrentCity != null) {
                            mViewHolder.mTvCurCity.setText(mCurrentCity.getArsName());
                        }
                    }
                    // startPickUpSearchActivity also hides the city panel, so choosing a city
                    // closes it.
                    startPickUpSearchActivity();
                }
            });
        } else {
            mViewHolder.mLayoutSelCity.setVisibility(View.GONE);
        }
    }

    private void startPickUpSearchActivity() {
        // The city panel is hidden before search starts, so it is closed when the user comes back.
        mViewHolder.mLayoutSelCity.setVisibility(View.GONE);
        Intent intent = new Intent(PickUpPointListActivity.this, PickUpSearchPoiActivity.class);
        if (mCurrentCity != null) {
            intent.putExtra("key_select_pickup_point_city", mCurrentCity);
        }
        startActivityForResult(intent, CODE_SELECT_SEARCH_POI);
    }

    /**
     * Gives the receivers to the dialog in its arguments Bundle under "PickupSelectAddressDialog".
     * Any selection is passed on with isSuccess forced to true, and the dialog dismisses itself
     * afterwards. It is shown through the platform fragment manager.
     */
    private void showDialogSelectAddress(ArrayList<SNReceiver> receiverList, final PickupListener<SNReceiver> listener) {
        final PickupSelectAddressDialog dialog = new PickupSelectAddressDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PickupSelectAddressDialog", receiverList);
        dialog.setArguments(bundle);
        dialog.setOnSelectedListener(new PickupSelectAddressDialog.OnSelectedListener() {
            @Override
            public void onSelected(boolean isSuccess, SNReceiver receiver) {
                if (listener != null) {
                    listener.onSuccess(true, receiver);
                }
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "PickupSelectAddressDialog");
    }

    /**
     * Does nothing until both the location and address lookups have set their flags. If at least
     * one of them is "2", every attached PickUpPointAdapter shows all its data. With gps "1" and
     * address "2", the location list expands, while the address list view has no adapter, so the
     * instanceof check skips it. With both "1", both lists keep their default view.
     */
    private void onGPSAndSnAddressReady() {
        if (!TextUtils.isEmpty(gpsReady) && !TextUtils.isEmpty(snReceiverReady)) {
            // The condition is true when either flag is "2", i.e. when either source found no
            // points.
            if (!STATUS_FINISH.equals(gpsReady) || !STATUS_FINISH.equals(snReceiverReady)) {
                //定位和地址都已返回，且至少一方没有提货点时，展示另一方的全部提货点
                ListAdapter locationAdapter = mViewHolder.mLocationListView.getAdapter();
                ListAdapter addressAdapter = mViewHolder.mAddressListView.getAdapter();
                if (locationAdapter instanceof PickUpPointAdapter) {
                    ((PickUpPointAdapter) (locationAdapter)).showAllData();
                }
                if (addressAdapter instanceof PickUpPointAdapter) {
                    ((PickUpPointAdapter) (addressAdapter)).showAllData();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; any result that carries data is handled. A null data
        // intent, as from a back press, is ignored. These choices skip the confirm dialog.
        if (requestCode == CODE_SELECT_SEARCH_POI && data != null) {
            onPickUpPointSelected((PickupModel) data.getParcelableExtra("key_select_pickup_point"));
        }else if (requestCode == CODE_SELECT_MAP_MODE && data != null) {
            //地图模式选定了提货点
            onPickUpPointSelected((PickupModel) data.getParcelableExtra("key_select_pickup_point"));
        }
    }

    /**
     * List-item taps call this with true. The dialog's first listener does nothing and leaves the
     * screen open, and the second commits through the one-argument overload. With false it commits
     * at once.
     */
    private void onPickUpPointSelected(final PickupModel pickupModel, boolean isShowConfirmDialog){
        if (isShowConfirmDialog) {

            PickUpUtils.showConfirmSelPickUpDialog(PickUpPointListActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPickUpPointSelected(pickupModel);
                }
            },pickupModel);
        } else {
            onPickUpPointSelected(pickupModel);
        }
    }

    /**
     * Commits a choice: the helper records the point, it is returned as RESULT_OK under
     * "key_select_pickup_point", and the screen closes. A null model leaves the screen open with
     * no result set.
     */
    private void onPickUpPointSelected(PickupModel pickupModel) {
        if (pickupModel != null) {
            PickupPointHelper.onPickUpPointSelected(pickupModel);

            Intent intent = new Intent();
            intent.putExtra("key_select_pickup_point", pickupModel);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Logged in with a selected receiver: the credit-receiver list is fetched, and only if the
     * selected receiver is in it are nearby points queried by its coordinates. Logged in without
     * one: the list is fetched just to enable the other-address row, and the location-service
     * address is used. Not logged in: only the location-service address is used.
     */
    private void showReceiverPickUpPoint() {
        if (isLogin()) {
            final SNReceiver selectReceiver = com.mivaro.mobile.module.Module.getUserService().getSelectedReceiver();
            if (null != selectReceiver) {
                PickUpReceiverHelper.getCreditReceiverList(new PickUpReceiverHelper.OnPickUpReceiverCallBack() {
                    @Override
                    public void onReceiverResult(List<SNReceiver> creditReceiverList) {
                        // Stored before the checks, so the dialog gets the list even when the
                        // selected receiver is not in it.
                        PickUpPointListActivity.this.creditReceiverList = creditReceiverList;
                        if (null != creditReceiverList && !creditReceiverList.isEmpty()) {
                            if (PickUpReceiverHelper.isReceiverCredit(selectReceiver, creditReceiverList)){
                                // "ADDRESS" marks this as an address-based nearby query, and the
                                // location lookup uses "GPS". onQueryReceiverPickUpPointResult
                                // finishes the receiver task, so this branch does not set
                                // mReceiverTaskFinish itself.
                                PickupTaskHelper.queryPickUpPointsNearbyTask(selectReceiver.getAddress().getCityPDCode(), selectReceiver.getAddressFusionFlag(), selectReceiver.getLongitude(), selectReceiver.getLatitude(), "ADDRESS", new PickupListener<ArrayList<PickupModel>>() {
                                    @Override
                                    public void onSuccess(boolean isSuccess, ArrayList<PickupModel> pickupList) {
                                        onQueryReceiverPickUpPointResult(pickupList, selectReceiver, null);
                                    }
                                });

                                // More than one credit receiver is needed because the selected one
                                // is already shown. Only then is there another address to offer.
                                if (creditReceiverList.size() > 1) {
                                    mViewHolder.mLayoutSelectOtherAddress.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // The steps for an empty address section: flag it, hide it, set
                                // "2", check the location link, check the empty layout, finish the
                                // task. The same steps appear on every path that has no address
                                // points.
                                mIsReceiverPickUpEmpty = true;
                                mViewHolder.mLayoutReceiverAddress.setVisibility(View.GONE);
                                snReceiverReady = "2";
                                onGPSAndSnAddressReady();
                                showPickUpPointEmpty();
                                mReceiverTaskFinish = STATUS_FINISH;
                                onTaskFinish();
                            }
                        } else {
                            mIsReceiverPickUpEmpty = true;
                            mViewHolder.mLayoutReceiverAddress.setVisibility(View.GONE);
                            snReceiverReady = "2";
                            onGPSAndSnAddressReady();
                            showPickUpPointEmpty();
                            mReceiverTaskFinish = STATUS_FINISH;
                            onTaskFinish();
                        }
                    }
                });
            } else {
                // This callback only stores the list and reveals the other-address row.
                // showNotLoginAddressPickUpPoint runs right away without waiting for it.
                PickUpReceiverHelper.getCreditReceiverList(new PickUpReceiverHelper.OnPickUpReceiverCallBack() {
                    @Override
                    public void onReceiverResult(List<SNReceiver> creditReceiverList) {
                        PickUpPointListActivity.this.creditReceiverList = creditReceiverList;
                        if (creditReceiverList != null && !creditReceiverList.isEmpty()) {
                            mViewHolder.mLayoutSelectOtherAddress.setVisibility(View.VISIBLE);
                        }
                    }
                });
                showNotLoginAddressPickUpPoint();
            }
        } else {
            showNotLoginAddressPickUpPoint();
        }
    }

    /**
     * Looks for points near the location service's address. That address needs both longitude and
     * latitude; if either is missing, the section is treated as empty with no query made.
     */
    private void showNotLoginAddressPickUpPoint() {
        final SNAddress snAddress = com.mivaro.mobile.module.Module.getLocationService().getAddress();
        if (TextUtils.isEmpty(snAddress.getLongitude()) || TextUtils.isEmpty(snAddress.getLatitude())) {
            mIsReceiverPickUpEmpty = true;
            mViewHolder.mLayoutReceiverAddress.setVisibility(View.GONE);
            snReceiverReady = "2";
            onGPSAndSnAddressReady();
            showPickUpPointEmpty();
            mReceiverTaskFinish = STATUS_FINISH;
            onTaskFinish();
        } else {
            // An empty string takes the place of the receiver's address fusion flag here.
            PickupTaskHelper.queryPickUpPointsNearbyTask(snAddress.getCityPDCode(), "", snAddress.getLongitude(), snAddress.getLatitude(), "ADDRESS", new PickupListener<ArrayList<PickupModel>>() {
                @Override
                public void onSuccess(boolean isSuccess, ArrayList<PickupModel> pickupList) {
                    onQueryReceiverPickUpPointResult(pickupList, null, snAddress);
                }
            });
        }
    }

    /**
     * Shared result handler for the selected-receiver and location-address queries. Exactly one of
     * receiver and snAddress is non-null, and it picks the address text. The receiver task is
     * marked finished on both branches.
     */
    private void onQueryReceiverPickUpPointResult(ArrayList<PickupModel> list, SNReceiver receiver, SNAddress snAddress) {
        if (list == null || list.isEmpty()) {
            mIsReceiverPickUpEmpty = true;
            mViewHolder.mLayoutReceiverAddress.setVisibility(View.GONE);
            snReceiverReady = "2";
            onGPSAndSnAddressReady();
            showPickUpPointEmpty();
        } else {
            mViewHolder.mLayoutReceiverAddress.setVisibility(View.VISIBLE);
            // A null receiver means the query came from the location address, so that address is
            // shown instead.
            mViewHolder.mTvCurReceiverAddress.setText(receiver == null ? SNAddressUtil.getTotalAddress(snAddress) : SNAddressUtil.getTotalAddress(receiver));
            PickUpPointAdapter adapter = new PickUpPointAdapter(this, 5);
            adapter.setOnPickUpItemClickListener(new PickUpPointAdapter.OnPickUpItemClickListener() {
                @Override
                public void onPickUpItemClick(PickupModel pickupModel) {
                    onPickUpPointSelected(pickupModel, true);
                    if (pickupModel != null) {
                        PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "recvTiHuo", "TihuoPoint", pickupModel.getStoreCode(), false);
                    }
                }
            });
            adapter.setOnPickUpNavClickListener(new PickUpPointAdapter.OnPickUpNavClickListener() {
                @Override
                public void onPickUpNavClick(PickupModel pickupModel) {
                    toMapNavPage(pickupModel);
                    if (pickupModel != null) {
                        PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "recvTiHuo", "navigation", pickupModel.getStoreCode(), false);
                    }
                }
            });
            adapter.setOnPickUpExpandListener(new PickUpPointAdapter.OnPickUpExpandListener() {
                @Override
                public void onExpand() {
                    PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "recvTiHuo", "moreTiHuo", false);
                }

                @Override
                public void onCollapsed() {
                    PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "recvTiHuo", "retract", false);
                }
            });
            mViewHolder.mAddressListView.setAdapter(adapter);
            adapter.notifyData(list);
            // Set after the adapter is attached, so that onGPSAndSnAddressReady finds it on
            // mAddressListView if it expands the lists.
            snReceiverReady = "1";
            onGPSAndSnAddressReady();
        }
        mReceiverTaskFinish = STATUS_FINISH;
        onTaskFinish();
    }

    /**
     * An invalid location empties the section and finishes the task at once. Otherwise two
     * requests run side by side: one fetches the address text for the location, and one fetches
     * nearby points with the "GPS" type. Only the second one finishes the task.
     */
    private void showLocationPickUpPoint() {
        final EBuyLocation location = PickUpLocationUtil.getPickUpLocation();
        if (!PickUpLocationUtil.isPickUpLocationValid(location)) {//定位失败
            mIsLocationPickUpEmpty = true;
            gpsReady = "2";
            onGPSAndSnAddressReady();
            mViewHolder.mLayoutLocation.setVisibility(View.GONE);
            showPickUpPointEmpty();
            mLocationTaskFinish = STATUS_FINISH;
            onTaskFinish();
        } else {
            //查询当前定位的地址信息
            PickUpPoiHelper.queryLocationOutPoi(location, new PickUpPoiHelper.OnQueryLocationOutPoiCallBack() {
                @Override
                public void onLocationOutPoiResult(OutPoiBean outPoiBean) {
                    showCurrentLocationAddress(location, outPoiBean);
                }
            });

            PickupTaskHelper.queryPickUpPointsNearbyTask(location.cityCodePd, "", location.longitude + "", location.latitude + "", "GPS", new PickupListener<ArrayList<PickupModel>>() {
                @Override
                public void onSuccess(boolean isSuccess, ArrayList<PickupModel> pickupList) {
                    onQueryLocationPickUpPointResult(pickupList);
                }
            });
        }

    }

    /**
     * Uses the address from the returned POI first, then the one built from the raw location. If
     * both are empty, the label is cleared.
     */
    private void showCurrentLocationAddress(EBuyLocation location, OutPoiBean outPoiBean) {
        String address = PickUpUtils.getLocationAddress(outPoiBean);
        if (TextUtils.isEmpty(address)) {
            address = PickUpUtils.getLocationAddress(location);
        }
        mViewHolder.mTvCurLocation.setText(TextUtils.isEmpty(address) ? "" : address);
    }

    /**
     * Mirrors onQueryReceiverPickUpPointResult for the location list. An empty or null list sets
     * gpsReady to "2"; a filled one sets it to "1" after the adapter is attached. The location
     * task is marked finished on both branches.
     */
    private void onQueryLocationPickUpPointResult(ArrayList<PickupModel> list) {
        if (list == null || list.isEmpty()) {
            mIsLocationPickUpEmpty = true;
            gpsReady = "2";
            onGPSAndSnAddressReady();
            mViewHolder.mLayoutLocation.setVisibility(View.GONE);
            showPickUpPointEmpty();
        } else {
            mViewHolder.mLayoutLocation.setVisibility(View.VISIBLE);
            PickUpPointAdapter adapter = new PickUpPointAdapter(this, 5);
            adapter.setOnPickUpItemClickListener(new PickUpPointAdapter.OnPickUpItemClickListener() {
                @Override
                public void onPickUpItemClick(PickupModel pickupModel) {
                    onPickUpPointSelected(pickupModel, true);
                    if (pickupModel != null) {
                        PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "locationTiHuo", "TihuoPoint", pickupModel.getStoreCode(), false);
                    }
                }
            });
            adapter.setOnPickUpNavClickListener(new PickUpPointAdapter.OnPickUpNavClickListener() {
                @Override
                public void onPickUpNavClick(PickupModel pickupModel) {
                    toMapNavPage(pickupModel);
                    if (pickupModel != null) {
                        PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "locationTiHuo", "navigation", pickupModel.getStoreCode(), false);
                    }
                }
            });
            adapter.setOnPickUpExpandListener(new PickUpPointAdapter.OnPickUpExpandListener() {
                @Override
                public void onExpand() {
                    PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "locationTiHuo", "moreTiHuo", false);
                }

                @Override
                public void onCollapsed() {
                    PickUpSNPMUtil.setSNPMClick("AwGQoNaAaa", "locationTiHuo", "retract", false);
                }
            });
            mViewHolder.mLocationListView.setAdapter(adapter);
            adapter.notifyData(list);
            gpsReady = "1";
            onGPSAndSnAddressReady();
        }
        mLocationTaskFinish = STATUS_FINISH;
        onTaskFinish();
    }

    /**
     * Only ever shows the empty layout; nothing hides it again. The recommend tip is made
     * INVISIBLE, not GONE, so its space is kept.
     */
    private void showPickUpPointEmpty() {
        if (isPickUpEmpty()) {
            mViewHolder.mLayoutPickUpEmpty.setVisibility(View.VISIBLE);
            mViewHolder.mTvRecommendTip.setVisibility(View.INVISIBLE);
        }
    }

    //判断是否全部提货点都为空
    private boolean isPickUpEmpty() {
        // True only once the current, history, location and address sections have all been marked
        // empty.
        return mIsCurPickUpEmpty && mIsHisPickUpEmpty && mIsLocationPickUpEmpty && mIsReceiverPickUpEmpty;
    }

    //判断三个任务是否全部结束
    private boolean isAllTaskFinish() {
        // Three flags, because the current and history sections come from the same lookup.
        return STATUS_FINISH.equals(mHistoryTaskFinish) && STATUS_FINISH.equals(mLocationTaskFinish) && STATUS_FINISH.equals(mReceiverTaskFinish);
    }

    //任务结束后调用
    private void onTaskFinish() {
        if (isAllTaskFinish() && mViewHolder.mLayoutCurPickUpPoint.getVisibility() == View.GONE && mViewHolder.mLayoutHistoryPickUpPoint.getVisibility() == View.GONE) {
            if (mViewHolder.mLayoutLocation.getVisibility() == View.VISIBLE) {
                mViewHolder.mTvRecommendTip.setText("根据您的定位推荐");
                mViewHolder.mTvLocationRecommend.setVisibility(View.GONE);
            } else if (mViewHolder.mLayoutReceiverAddress.getVisibility() == View.VISIBLE) {
                mViewHolder.mTvRecommendTip.setText("根据您常用的收货地址推荐");
                mViewHolder.mTvReceiverRecommendTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds on the base statistics data and sets only its layer page name, taken from a string
     * resource.
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        StatisticsData statisticsData = super.getPageStatisticsData();
        statisticsData.setLayerPageName(getString(R.string.pickup_point_select_page_name));
        return statisticsData;
    }

    @Override
    public String getStatisticsTitle() {
        // Returns null instead of a statistics title.
        return null;
    }


    /**
     * Holds every view of the layout, looked up once. Each cast must match the view type in the
     * layout file, or the constructor throws ClassCastException.
     */
    static class ViewHolder {
        TextView mTvRecommendTip; // 提货点列表的推荐说明

        RelativeLayout mLayoutCurCity;
        TextView mTvCurCity; // 当前城市
        TextView mTvSearch; // 搜索

        LinearLayout mLayoutMapMode;

        LinearLayout mLayoutCurPickUpPoint;
        LinearLayout mLayoutCurPickUpPointContent;
        TextView mTvCurPickUpPointName; // 门店名称
        TextView mTvCurPickUpPointAddress; //门店地址
        TextView mTvCurPickUpPointBizHours; //门店营业时间
        LinearLayout mLayoutCurPickUpPointDistance; // 门店距离的按钮
        TextView mTvCurPickUpPointDistance; //门店距离
        View flag;  //当前提货点的标签容器
        View iv_flag_0,iv_flag_1;   //当前提货点的标签

        LinearLayout mLayoutHistoryPickUpPoint;
        PickUpListView mHistoryListView;

        LinearLayout mLayoutLocation;
        TextView mTvCurLocation;
        PickUpListView mLocationListView;
        TextView mTvLocationRecommend;

        LinearLayout mLayoutReceiverAddress;
        TextView mTvReceiverRecommendTip;
        LinearLayout mLayoutSelectOtherAddress;
        TextView mTvCurReceiverAddress;
        PickUpListView mAddressListView;

        RelativeLayout mLayoutPickUpEmpty;

        PickUpCityLayout mLayoutSelCity;


        /**
         * Takes any Activity whose content view already holds these ids. An id missing from the
         * layout leaves its field null.
         */
        public ViewHolder(Activity cActivity) {
            mTvRecommendTip = (TextView) cActivity.findViewById(R.id.tv_pickup_point_recommend_for_you);

            mLayoutCurCity = (RelativeLayout) cActivity.findViewById(R.id.layout_pickup_point_current_city);
            mTvCurCity = (TextView) cActivity.findViewById(R.id.tv_pickup_point_current_city);
            mTvSearch = (TextView) cActivity.findViewById(R.id.tv_pickup_point_search);
            mLayoutMapMode = (LinearLayout) cActivity.findViewById(R.id.layout_pickup_point_map_mode);

            mLayoutCurPickUpPoint = (LinearLayout) cActivity.findViewById(R.id.layout_current_select_pickup_point);
            mLayoutCurPickUpPointContent = (LinearLayout) cActivity.findViewById(R.id.layout_current_select_pickup_point_content);
            mTvCurPickUpPointName = (TextView) cActivity.findViewById(R.id.tv_current_pickup_point_name);
            mTvCurPickUpPointAddress = (TextView) cActivity.findViewById(R.id.tv_current_pickup_point_address);
            mTvCurPickUpPointBizHours = (TextView) cActivity.findViewById(R.id.tv_current_pickup_point_biz_hours);
            mLayoutCurPickUpPointDistance = (LinearLayout) cActivity.findViewById(R.id.layout_current_pickup_point_distance);
            mTvCurPickUpPointDistance = (TextView) cActivity.findViewById(R.id.tv_current_pickup_point_distance);
            flag = cActivity.findViewById(R.id.flag);   //当前提货点的标签容器
            iv_flag_0 = cActivity.findViewById(R.id.iv_flag_0);
            iv_flag_1 = cActivity.findViewById(R.id.iv_flag_1);

            mLayoutHistoryPickUpPoint = (LinearLayout) cActivity.findViewById(R.id.layout_pickup_point_history);
            mHistoryListView = (PickUpListView) cActivity.findViewById(R.id.list_view_history_pickup_point);

            mLayoutLocation = (LinearLayout) cActivity.findViewById(R.id.layout_pickup_point_location);
            mTvCurLocation = (TextView) cActivity.findViewById(R.id.tv_pickup_point_cur_location);
            mLocationListView = (PickUpListView) cActivity.findViewById(R.id.list_view_location_pickup_point);
            mTvLocationRecommend = (TextView) cActivity.findViewById(R.id.tv_pickup_point_location_recommend);

            mLayoutReceiverAddress = (LinearLayout) cActivity.findViewById(R.id.layout_pickup_point_receiver_address);
            mTvReceiverRecommendTip = (TextView) cActivity.findViewById(R.id.tv_pickup_point_often_use_recommend);
            mLayoutSelectOtherAddress = (LinearLayout) cActivity.findViewById(R.id.layout_pickup_point_select_other_address);
            mTvCurReceiverAddress = (TextView) cActivity.findViewById(R.id.tv_pickup_point_cur_receiver_address);
            mAddressListView = (PickUpListView) cActivity.findViewById(R.id.list_view_address_pickup_point);

            mLayoutPickUpEmpty = (RelativeLayout) cActivity.findViewById(R.id.layout_pickup_point_empty);

            mLayoutSelCity = (PickUpCityLayout) cActivity.findViewById(R.id.layout_pick_up_select_city);
        }
    }
}
