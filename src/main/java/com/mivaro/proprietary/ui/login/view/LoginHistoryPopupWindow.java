/*
 * Shows a dropdown of previously entered account strings in a popup whose width comes from the
 * caller and whose height grows with the number of entries. The constructor sizes the window,
 * inflates the layout, and picks an SMS or non-SMS background. It then binds the list to an
 * AccountSelectAdapter. The same ItemClicker receives both row selections and the clear action, so
 * the caller owns every response to the popup.
 */
package com.mivaro.proprietary.ui.login.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.widget.ScrollableListView;
import com.mivaro.proprietary.ui.adapter.login.AccountSelectAdapter;

import java.util.List;

public class LoginHistoryPopupWindow extends PopupWindow {
    private View parentView;
    private ScrollableListView recyclerView;
    private AccountSelectAdapter selectAdapter;
    private TextView clearTxt;
    private LinearLayout bgLayout;
    private boolean isSms;

    public LoginHistoryPopupWindow(final Activity context, final int width, final List<String> selectList, final AccountSelectAdapter.ItemClicker itemClicker, boolean isSms) {
        super();
        this.setWidth(width);
        if(isSms){
            // Reserves one row beyond the entry count; e.g. 3 entries at density 2.0 give 2.0*4*51
            // = 408 pixels, truncated by the int cast.
            this.setHeight((int) (DeviceUtil.getScreenDensity()* (selectList.size()+1)*51));
        }else{
            // Same formula with a 42-unit row, so 3 entries at density 2.0 give 336 pixels.
            this.setHeight((int) (DeviceUtil.getScreenDensity()* (selectList.size()+1)*42));
        }

        LayoutInflater inflater   = LayoutInflater.from(context);
        parentView                = inflater.inflate(R.layout.activity_popupwindow_login_history, null);
        this.setContentView(parentView);

        bgLayout = (LinearLayout)parentView.findViewById(R.id.login_history_bgLayout);
        if(isSms){
            bgLayout.setBackgroundResource(R.drawable.sms_login_history);
        }else{
            bgLayout.setBackgroundResource(R.drawable.login_history);
        }
        recyclerView              = (ScrollableListView)parentView.findViewById(R.id.login_history_window_recylerView);
        // Removes dividers, the selection highlight and the cache tint so rows draw over the
        // custom background alone.
        recyclerView.setDivider(null);
        recyclerView.setDividerHeight(0);
        recyclerView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        recyclerView.setCacheColorHint(0);
        clearTxt = (TextView)parentView.findViewById(R.id.tv_clear_account_history);

        selectAdapter = new AccountSelectAdapter(context,selectList,isSms);
        recyclerView.setAdapter(selectAdapter);
        selectAdapter.setClicker(itemClicker);
        clearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through the caller's ItemClicker; this listener does nothing else.
                itemClicker.clearAll();
            }
        });
    }
}
