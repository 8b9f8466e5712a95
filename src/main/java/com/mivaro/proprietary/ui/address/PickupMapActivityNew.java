/*
 * Shows the pickup sites passed in the launching intent as markers on an AMap 2D map and lets the
 * user choose one. processLogic reads the list, initMapView sets up the map and marker icon, and
 * initOverLay then adds a marker for each site with numeric coordinates, keeping a marker-to-site
 * map so clicks can find their site. selectMarker fills the detail panel and opens the info
 * window. Tapping that window returns the selected site's zexid as the activity result, and
 * tapping the phone row asks for confirmation before dialing.
 */
package com.mivaro.proprietary.ui.address;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.address.PickupSiteDto;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* @desc 取货地图
*/
public class PickupMapActivityNew extends BaseAppcompatActivity implements AMap.InfoWindowAdapter {

    private LinearLayout detailLayout;
    private LinearLayout openTimeLayout;
    private LinearLayout phoneLayout;
    private TextView nameTv;
    private TextView addressTv;
    private TextView phoneTv;
    private TextView openTimeTv;
    /**
     * Intent extra key for the ArrayList of Parcelable PickupSiteDto read in processLogic.
     */
    private final String EXTRA_PICKUP_LIST = "pickupList";
    /**
     * Result extra key that carries the chosen site's zexid back to the caller.
     */
    private final String EXTRA_SELECT_PICKUP_CODE = "selectPickupCode";
    /**
     * Code passed to setResult when a site is confirmed from the info window, in place of the
     * standard RESULT_OK.
     */
    private final int RESULT_CODE = 100;
    private List<PickupSiteDto> siteDtos;
    /**
     * Site currently shown in the detail panel and the info window, set from the incoming list's
     * select flag or by a marker tap.
     */
    private PickupSiteDto selectDto;

    private AMap aMap;
    private MapView mapView;
    private UiSettings mUiSettings;
    /**
     * Maps a tapped marker back to its site and holds only sites with valid coordinates; it is
     * created only when the list is non-empty.
     */
    private Map<Marker, PickupSiteDto> pickupSiteDtoMap;
    private BitmapDescriptor markerIcon;
    private Marker selectMarker;
    private LayoutInflater mLayoutInflater;
    /**
     * Literal text some site fields carry in place of a missing value; it is compared
     * case-insensitively, so "NULL" also hides the row.
     */
    private final String NULL_STRING = "null";


    @Override
    public void processLogic() {
        initBase(getString(R.string.edit_checkup_map), null, null, null, true, false);
        setNewPageTitle(getString(R.string.pick_up_map_page));
        if (getIntent() != null) {
            siteDtos = getIntent().getParcelableArrayListExtra(EXTRA_PICKUP_LIST);
        }
        // Falls back to an empty list so initOverLay can call isEmpty without a null check.
        if (siteDtos == null) {
            siteDtos = new ArrayList<>();
        }
        // Must run before initOverLay, which uses aMap and markerIcon.
        initMapView();
        initOverLay();
    }

    private void initOverLay() {
        // With an empty list no markers are added, the camera stays at zoom 13 from initMapView,
        // and only the click listener is installed.
        if (!siteDtos.isEmpty()) {
            pickupSiteDtoMap = new HashMap<>();
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            LatLng mapLatLng;
            for (int i = 0; i < siteDtos.size(); i++) {
                String mapLatitude = siteDtos.get(i).getLatitude();
                String mapLongtitude = siteDtos.get(i).getLongtitude();
                // A site whose latitude or longitude does not parse as a number is skipped, so it
                // gets no marker, is left out of the bounds and cannot be preselected even if
                // flagged.
                if (StringUtils.isDoubleOrFloat(mapLatitude) && StringUtils.isDoubleOrFloat(mapLongtitude)) {
                    mapLatLng = new LatLng(Double.parseDouble(mapLatitude), Double.parseDouble(mapLongtitude));
                } else {
                    continue;
                }
                // The title and snippet text are never shown, because the popup comes from
                // getInfoWindow.
                MarkerOptions ooA = new MarkerOptions()
                        .icon(markerIcon)
                        .title("标题")
                        .snippet("详细信息").position(mapLatLng);

                Marker marker = aMap.addMarker(ooA);
                pickupSiteDtoMap.put(marker, siteDtos.get(i));
                // If several sites are flagged as selected, the last one in list order wins.
                if (siteDtos.get(i).isSelect()) {
                    selectMarker = marker;
                    selectDto = siteDtos.get(i);
                }
                boundsBuilder.include(mapLatLng);
            }

            // A preselected site is centered at zoom 14 and its details are shown. Otherwise the
            // camera fits every valid marker with 10dp padding, so two distant sites both come
            // into view.
            if (selectMarker != null && selectDto != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectMarker.getPosition(), 14));
                selectMarker(selectMarker, selectDto);
            } else if (!pickupSiteDtoMap.isEmpty()) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), DeviceUtil.dp2Px(this, 10)));//地图显示全部点
            }
        }
        //定义marker点击事件监听
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            // marker对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true replaces the default marker handling; selectMarker opens the info
                // window itself.
                PickupSiteDto pickupSiteDto = pickupSiteDtoMap.get(marker);
                selectMarker(marker, pickupSiteDto);
                return true;
            }
        };
        //绑定marker点击事件
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    private void selectMarker(Marker marker, PickupSiteDto siteDto) {
        // The shared selection is updated before the window is shown, because getInfoWindow reads
        // selectDto rather than its marker argument.
        selectDto = siteDto;
        selectMarker = marker;
        detailLayout.setVisibility(View.VISIBLE);
        nameTv.setText(siteDto.getDescription());
        StringBuilder sb = new StringBuilder();
        // The address reads as the name followed by the detail address in full-width parentheses,
        // e.g. "Site A（No. 1 Road）".
        sb.append(siteDto.getDescription()).append("（").append(siteDto.getDetailAddr()).append("）");
        addressTv.setText(sb);
        String phone = siteDto.getTelephone();
        String openTime = siteDto.getOpenTime();
        // The phone row is hidden when empty or the literal "null"; otherwise it shows the number
        // and can be tapped to call.
        if (TextUtils.isEmpty(phone) || NULL_STRING.equalsIgnoreCase(phone)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneTv.setText(phone);
            phoneLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(openTime) || NULL_STRING.equalsIgnoreCase(openTime)) {
            openTimeLayout.setVisibility(View.GONE);
        } else {
            openTimeTv.setText(openTime);
            openTimeLayout.setVisibility(View.VISIBLE);
        }
        // Makes the map call back into this activity's InfoWindowAdapter methods to build the
        // popup.
        marker.showInfoWindow();

    }


    private void initMapView() {
        // Map and UI settings are fetched once and reused on later calls.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        if (mUiSettings == null) {
            mUiSettings = aMap.getUiSettings();
        }
        mUiSettings.setZoomControlsEnabled(false);
        // Starting zoom, which initOverLay overrides when there are sites with valid coordinates.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.setInfoWindowAdapter(this);
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.baidu_marker);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the lifecycle event to the MapView only once mapView has been found; the
        // following lifecycle overrides do the same.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void loadViewLayout() {
        setContentView(R.layout.activity_pickup_map_new);
    }

    @Override
    public void findViewById() {
        detailLayout = (LinearLayout) findViewById(R.id.pickup_map_detailLayout);
        nameTv = (TextView) findViewById(R.id.pickup_map_siteName);
        addressTv = (TextView) findViewById(R.id.pickup_map_siteAddress);
        phoneTv = (TextView) findViewById(R.id.pickup_map_sitePhone);
        openTimeTv = (TextView) findViewById(R.id.pickup_map_siteOpenTime);
        phoneLayout = (LinearLayout) findViewById(R.id.pickup_map_phoneLayout);
        openTimeLayout = (LinearLayout) findViewById(R.id.pickup_map_openTimeLayout);
        //获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);

    }

    @Override
    public void setListener() {
        // This activity is the listener, and onClickEvent acts only on the phone row id.
        phoneLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.pickup_map_phoneLayout) {
            // Uses the number currently displayed, which is the one set by the last selectMarker
            // call.
            showCallPhoneDialog(phoneTv.getText().toString());
        }
    }

    private void showCallPhoneDialog(final String telNumber) {
        // The prompt is the call message followed by the number and a question mark; only the call
        // button dials, and cancel does nothing.
        DialogManager.showYesOrNoDialog(this, getString(R.string.home_dialog_call_promot)
                        + telNumber + "?", R.string.pub_cancel, R.string.home_dialog_call,
                new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        DeviceUtil.actionDialPhone(PickupMapActivityNew.this, telNumber);
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // The inflater is created lazily and shared by both adapter methods.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(this);
        }
        // A new view is inflated on every call. It is labeled with the selected site's name, and
        // tapping it finishes the activity with that site's zexid.
        View infoView = mLayoutInflater.inflate(R.layout.pickup_map_item_view, null);
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECT_PICKUP_CODE, selectDto.getZexid());
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        TextView textView = (TextView) infoView.findViewById(R.id.pickup_map_name_tv);
        textView.setText(selectDto.getDescription());
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Builds the same view with the same tap behavior as getInfoWindow.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(this);
        }
        View infoView = mLayoutInflater.inflate(R.layout.pickup_map_item_view, null);
        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECT_PICKUP_CODE, selectDto.getZexid());
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
        TextView textView = (TextView) infoView.findViewById(R.id.pickup_map_name_tv);
        textView.setText(selectDto.getDescription());
        return infoView;
    }
}
