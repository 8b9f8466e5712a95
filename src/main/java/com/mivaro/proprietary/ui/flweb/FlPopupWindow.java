/*
 * Popup menu for the fl web pages whose rows depend on a state string passed in. The constructor
 * fixes its size: one third of the screen width, and a height for 4 rows in STATE_MONEY, 2 in
 * STATE_MOBILE and 3 otherwise, matching the rows refreshData builds for each state. The
 * constructor only inflates and styles the list. refreshData builds the entries and attaches an
 * FlPopupAdapter carrying the caller's click listener, so the list has no adapter until that call.
 */
package com.mivaro.proprietary.ui.flweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.widget.ScrollableListView;

import java.util.ArrayList;
import java.util.List;

public class FlPopupWindow extends PopupWindow {

    private final String STATE_MONEY = "1";
    private final String STATE_SINGLE = "2";
    private final String STATE_MOBILE = "3";
    private List<PopupDto> list;
    private Context context;
    private String currentState;

    private View parentView;
    private ScrollableListView recyclerView;
    private FlPopupAdapter popupAdapter;

    public FlPopupWindow(Activity context, String state) {
        this.context = context;
        this.currentState = state;
        // The width is derived once at construction, and the popup keeps it even if the screen
        // size changes later.
        setWidth(DeviceUtil.getWidth() / 3);
        int itemCount = 3;
        if(STATE_MONEY.equals(state)) {
            itemCount = 4;
        } else if (STATE_MOBILE.equals(state)) {
            itemCount = 2;
        }
        // Each row takes 42 density-independent units; for example, STATE_MONEY at density 3.0
        // gives 4 * 3.0 * 42 = 504 pixels.
        setHeight((int) (itemCount * DeviceUtil.getScreenDensity() * 42));

        parentView = LayoutInflater.from(context).inflate(R.layout.activity_fl_popup_window,null);
        setContentView(parentView);
        recyclerView = (ScrollableListView) parentView.findViewById(R.id.fl_popup_window_recylerView);
        // A transparent cache hint, a transparent selector and no divider leave the row layout's
        // own look in place.
        recyclerView.setCacheColorHint(0);
        recyclerView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        recyclerView.setDivider(null);
        recyclerView.setDividerHeight(0);
    }

    /**
     * Rebuilds the whole list on every call and replaces the adapter, so the listener from the
     * latest call is the one used.
     */
    public void refreshData(FlPopupAdapter.PopupItemClickListener listener) {
        list = new ArrayList<>();
        PopupDto dto;
        dto = new PopupDto();
        dto.url = SuningUrl.getInstance().mFlPageUrl;
        dto.textId = R.string.fl_title_mainpage;
        dto.iconId = R.mipmap.fl_home;
        // The home entry is always first and the "my" entry always last; the state only decides
        // what lies between them.
        list.add(dto);
        if(STATE_MONEY.equals(currentState)){
            dto = new PopupDto();
            dto.url = SuningUrl.getInstance().mFlSearchUrl;
            dto.textId = R.string.fl_title_search;
            dto.iconId = R.mipmap.fl_sousuo;
            list.add(dto);

            dto = new PopupDto();
            dto.url = SuningUrl.getInstance().mFlCartUrl;
            dto.textId = R.string.fl_title_cart;
            dto.iconId = R.mipmap.fl_gouwuche;
            list.add(dto);
        } else if(STATE_MOBILE.equals(currentState)) {
            // STATE_MOBILE adds nothing between them and only logs, which gives the 2-row height
            // set in the constructor.
            LogUtils.i("result","two options");
        } else {
            // Any state other than STATE_MONEY or STATE_MOBILE, including null, gets the exchange
            // entry, which gives 3 rows.
            dto = new PopupDto();
            dto.url = SuningUrl.getInstance().mFlDuihuanUrl;
            dto.textId = R.string.fl_title_change;
            dto.iconId = R.mipmap.fl_duihuan;
            list.add(dto);
        }
        dto = new PopupDto();
        dto.url = SuningUrl.getInstance().mFlMyUrl;
        dto.textId = R.string.fl_title_my;
        dto.iconId = R.mipmap.fl_mine;
        list.add(dto);
        popupAdapter =  new FlPopupAdapter(list, context, listener);
        recyclerView.setAdapter(popupAdapter);

    }

    /**
     * One menu entry. The adapter reads only textId and iconId, while url stays available to the
     * click listener that receives the dto.
     */
    class PopupDto {
        String url;
        int textId;
        int iconId;
    }

}
