/*
 * Permission list page with three fixed entries (location, camera, gallery), each carrying a
 * privacy URL. Whether each permission is granted is re-checked every time the page resumes. One
 * recommendation switch is read from shared preferences when the views are set up and toggled in
 * memory on click. On pause it is written back, and a CmsMessageEvent of type 2 is posted on
 * EventBus when it differs from the value read at setup.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.centerorder.PrivacyDto;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.ui.adapter.centerorder.PrivacyItemAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.cms.event.CmsMessageEvent;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 信息权限清单
 */
public class PrivacyListActivity extends BaseAppcompatActivity{

    private XRecyclerView recyclerView;
    private PrivacyItemAdapter itemAdapter;
    private List<PrivacyDto> privacyDtos;
    private RelativeLayout switchLayout;
    private ImageView onImg, offImg;
    private boolean isDefaultOpen, isLastSwitch;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_305));
        // getData runs here and onResume rebuilds the list if it is still null, so the three
        // entries exist before onResume indexes them.
        getData();
        initBase(getString(R.string.privacy_list_title), "", "", "", true, false);
    }

    private void getData() {
        // Entry order matters: onResume reads indexes 0, 1 and 2 as location, camera and gallery,
        // so reordering or removing an entry here breaks the permission mapping or throws
        // IndexOutOfBoundsException.
        privacyDtos = new ArrayList<>();
        PrivacyDto privacyDto1 = new PrivacyDto();
        privacyDto1.setTitle(getString(R.string.privacy_location_title));
        privacyDto1.setUrl(SuningUrl.getInstance().mLocPrivacyUrl);
        privacyDtos.add(privacyDto1);
        PrivacyDto privacyDto2 = new PrivacyDto();
        privacyDto2.setTitle(getString(R.string.privacy_camera_title));
        privacyDto2.setUrl(SuningUrl.getInstance().mCameraPrivacyUrl);
        privacyDtos.add(privacyDto2);
        PrivacyDto privacyDto3 = new PrivacyDto();
        privacyDto3.setTitle(getString(R.string.privacy_gallery_title));
        privacyDto3.setUrl(SuningUrl.getInstance().mGalleryPrivacyUrl);
        privacyDtos.add(privacyDto3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (privacyDtos == null){
            getData();
        }
        // Re-checked on every resume, so a permission granted or revoked in system settings while
        // this page was hidden shows up when the user returns.
        privacyDtos.get(0).setHasPermission(BaseApplication.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION));
        privacyDtos.get(1).setHasPermission(BaseApplication.checkPermission(this, Manifest.permission.CAMERA));
        privacyDtos.get(2).setHasPermission(BaseApplication.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE));
        // The adapter is created once over the same list; later resumes change the entries in
        // place and only tell the adapter to redraw.
        if (itemAdapter == null){
            itemAdapter = new PrivacyItemAdapter(privacyDtos ,this);
            recyclerView.setAdapter(itemAdapter);
        }else {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_privacy);
    }

    @Override
    protected void findViewById() {
        recyclerView = findViewById(R.id.privacy_setting_recyclerView);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFooterViewHeightZero();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.privacy_item_divider);
        drawable.setBounds(0,0, DeviceUtil.getScreenWidth(this),1);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        switchLayout = findViewById(R.id.privacyItem_recommendSwitchLayout);
        offImg = findViewById(R.id.privacyItem_recommendSwitchImg_left);
        onImg = findViewById(R.id.privacyItem_recommendSwitchImg_right);
        // Both flags start from the stored "recommendSwitch" value, which is true when it was
        // never saved. isLastSwitch is not assigned again, so onPause always compares against this
        // initial value.
        isLastSwitch = isDefaultOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("recommendSwitch", true);
        changeDefaultSwitchLayout();
    }

    /**
     * 修改switch开关
     */
    private void changeDefaultSwitchLayout() {
        if (isDefaultOpen){
            onImg.setVisibility(View.VISIBLE);
            offImg.setVisibility(View.GONE);
        }else {
            onImg.setVisibility(View.GONE);
            offImg.setVisibility(View.VISIBLE);
        }
        // Exactly one image is visible: the on image when isDefaultOpen is true, the off image
        // otherwise. The layout's selected state matches the flag.
        switchLayout.setSelected(isDefaultOpen);
    }

    @Override
    protected void setListener() {
        switchLayout.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.privacyItem_recommendSwitchLayout:
                // Each click only flips the in-memory flag and redraws; nothing is saved until
                // onPause.
                if (isDefaultOpen){
                    isDefaultOpen = false;
                }else {
                    isDefaultOpen = true;
                }
                changeDefaultSwitchLayout();
                break;
        }
    }

    @Override
    protected void onPause() {
        ZSGlobleData.getInstance().getmSharePref().setBoolean("recommendSwitch", isDefaultOpen);
        // Example: the stored value is true, the user turns it off and leaves, so false is saved
        // and the event is posted. If the user comes back and leaves again without touching the
        // switch, false still differs from the initial true, so the event is posted again.
        if (isLastSwitch != isDefaultOpen){
            CmsMessageEvent event  = new CmsMessageEvent();
            event.setMsgType(2);
            EventBus.getDefault().post(event);
        }
        super.onPause();
    }
}
