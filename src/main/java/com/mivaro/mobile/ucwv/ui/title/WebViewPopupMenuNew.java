/*
 * Builds and shows a top-anchored, full-width menu popup over the host activity: a grid of menu
 * items plus an optional head-attention row. Items are appended through the add overloads, then
 * show configures the PopupWindow, dims the activity window, binds a new adapter over the shared
 * item list and attaches to the decor view. Item clicks, attention clicks, the close icon and
 * outside touches all funnel into dismiss, whose listener restores full opacity. updateMsgNum
 * changes the message-center item's badge in place and refreshes whichever adapter show last
 * bound.
 */
package com.mivaro.mobile.ucwv.ui.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivaro.mobile.components.view.header.HeadAttentionHelper;
import com.mivaro.mobile.components.view.header.HeadIocnBean;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.ui.WebViewActivity;
import com.mivaro.mobile.ucwv.utils.SPMUtil;

import java.util.ArrayList;
import java.util.List;

public class WebViewPopupMenuNew implements IWebViewMoreMenu {
    private Context mContext;
    private PopupWindow mPopupWindow;
    protected LayoutInflater mInflater;
    private GridView mItemsView;
    /**
     * Shared by reference with the grid adapter, so list index and grid position coincide and
     * in-place changes show after notifyDataSetChanged.
     */
    private List<MenuItem> mItems;
    private OnItemSelectedListener mListener;
    private ImageView mImgClose;
    private HeadAttentionLayout mLayoutHeadAttention;
    /**
     * Sized to the status bar height on each show so the grid sits below it.
     */
    private View mStatusBarView;

    public WebViewPopupMenuNew(Context ctx) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        mItems = new ArrayList<>();
        mPopupWindow = new PopupWindow(mContext);
        // Outside touches arrive because preShow sets the popup outside-touchable; they are
        // consumed and close the popup, and returning false passes all other events on as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        View root = mInflater.inflate(R.layout.ucwv_layout_popup_menu_new, null);
        mItemsView = (GridView) root.findViewById(R.id.grid_view_ucwv_top_menus);
        mImgClose = (ImageView) root.findViewById(R.id.img_ucwv_close_pop_menu);
        mStatusBarView = root.findViewById(R.id.view_statusbar_placeholder);

        mLayoutHeadAttention = (HeadAttentionLayout) root.findViewById(R
                .id.layout_ucwv_head_attention_new);
        mPopupWindow.setContentView(root);
        // Fires for every dismissal and undoes the 0.5 dim from preShow.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void updateMsgNum(boolean isShowNumMsg, String numMsg) {
        if (SuningLog.logEnabled) {
            SuningLog.e("---message---", "WebViewPopupMenu updateMsgNum into");
            SuningLog.e("---message---", "WebViewPopupMenu mItems = " + mItems);
            SuningLog.e("---message---", "WebViewPopupMenu isShowNum = " + isShowNumMsg);
            SuningLog.e("---message---", "WebViewPopupMenu numText = " + numMsg);
        }
        if (mItems != null) {
            for (int i = 0; i < mItems.size(); i++) {
                MenuItem item = mItems.get(i);
                String title = item.getTitle();
                if (!mContext.getString(R.string.msg_center_tab).equals(title)) {
                    continue;
                }
                if (SuningLog.logEnabled) {
                    SuningLog.e("---message---", "WebViewPopupMenu find item");
                }
                item.setShowMsgNum(isShowNumMsg, numMsg);
                // Breaking here means a later item with the same title is left unchanged.
                break;
            }
            if (mItemsView != null && mItemsView.getAdapter() != null) {
                if (SuningLog.logEnabled) {
                    SuningLog.e("---message---", "list and adapter not null");
                }
                ((MenuItemAdapterNew) mItemsView.getAdapter()).notifyDataSetChanged();
            }

        }
    }

    /**
     * Appending keeps add order as the grid's display order.
     */
    public MenuItem add(int itemId, String itemTitle) {
        MenuItem item = new MenuItem();
        item.setItemId(itemId);
        item.setTitle(itemTitle);
        mItems.add(item);
        return item;
    }

    public int getSize() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * The resource title is resolved now, so updateMsgNum can compare it against msg_center_tab
     * later.
     */
    public MenuItem add(int itemId, int title, boolean isShowNumMsg, String msgNum) {
        MenuItem item = new MenuItem();
        item.setItemId(itemId);
        item.setTitle(mContext.getString(title));
        item.setShowMsgNum(isShowNumMsg, msgNum);
        mItems.add(item);
        return item;
    }

    public MenuItem add(int itemId, int title, boolean isShowCircle) {
        MenuItem item = new MenuItem();
        item.setItemId(itemId);
        item.setTitle(mContext.getString(title));
        item.setShowCircle(isShowCircle);
        mItems.add(item);
        return item;
    }

    public MenuItem add(int itemId, int title) {
        return add(itemId, title, false);
    }

    public MenuItem add(int itemId) {
        MenuItem item = new MenuItem();
        item.setItemId(itemId);
        mItems.add(item);
        return item;
    }

    @Override
    public void show(View anchor) {

        // With logging enabled an empty menu throws; otherwise show returns without displaying
        // anything.
        if (mItems.size() == 0) {
            if (SuningLog.logEnabled) {
                throw new IllegalStateException(
                        "PopupMenu#add was not called with a menu item to display.");
            } else {
                return;
            }
        }
        preShow();
        // Rebuilt on each show around the same mItems list, so items added since the last show are
        // included.
        MenuItemAdapterNew adapter = new MenuItemAdapterNew(mContext, mItems);
        mItemsView.setAdapter(adapter);
        mItemsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions outside the list are ignored; the popup is closed whether or not the
                // listener ran.
                if (mListener != null && mItems != null && position < mItems.size()) {
                    mListener.onItemSelected(mItems.get(position), position);
                }
                dismiss();
            }
        });

        // If the host hides the row, an exposure event with the current page URL is recorded in
        // its place.
        if (isHideHeadAttention()) {
            mLayoutHeadAttention.setVisibility(View.GONE);
            SPMUtil.setExposureSpmClick("afpjUEfaab", "channel", "hide", getLoadUrl());
        } else {

            List<HeadIocnBean> headAttentionList = HeadAttentionHelper.getInstance().getAttentionList();

            // No attention data means the row is hidden instead of shown empty.
            if (headAttentionList == null || headAttentionList.isEmpty()) {
                mLayoutHeadAttention.setVisibility(View.GONE);
            } else {
                mLayoutHeadAttention.showAttentionData(mContext, headAttentionList, false);
                mLayoutHeadAttention.setOnAttentionItemClickListener(new HeadAttentionLayout
                        .OnAttentionItemClickListener() {
                    @Override
                    public void onAttentionClick(String url) {

                        if (!TextUtils.isEmpty(url)) {
                            BaseModule.homeBtnForward(mContext, url);
                        }

                        dismiss();
                    }
                });
                mLayoutHeadAttention.setVisibility(View.VISIBLE);
            }

        }

        Activity activity = (Activity) mContext;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        // Example: if the status bar is 63 px, the visible frame's top is 63 and the placeholder
        // grows to 63 px, keeping the grid under the status bar while the popup itself starts at y
        // = 0.
        int statusbarHeight = getStatusBarHeight((Activity) mContext);
        LinearLayout.LayoutParams statusBarLayoutParams = (LinearLayout.LayoutParams) mStatusBarView.getLayoutParams();
        statusBarLayoutParams.height = statusbarHeight;
        mStatusBarView.setLayoutParams(statusBarLayoutParams);
        // Placed on the decor view at the top edge with zero x and y offsets.
        mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    @Override
    public void dismiss() {
        try {
            // Skipped when the activity is finishing or the context is not an Activity; any window
            // exception is logged rather than propagated.
            if (mPopupWindow != null && !isActivityFinish()) {
                mPopupWindow.dismiss();
            }
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    @Override
    public void setBackgroundAlpha(float alpha) {
        if (mContext != null && mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = alpha;
                window.setAttributes(lp);
            }
        }

    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isHideHeadAttention() {
        if (mContext != null && mContext instanceof WebViewActivity) {
            return ((WebViewActivity) mContext).isHideHeadAttention();
        }

        return false;
    }

    @Override
    public void onDestory() {
        // Dismisses without the isShowing or finishing checks, relying on the try block to log any
        // window exception during teardown.
        try {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
        }
    }

    @Override
    public boolean isActivityFinish() {
        // A context that is not an Activity is treated as finishing, so dismiss never acts for it.
        if (mContext != null && mContext instanceof Activity) {
            return ((Activity) mContext).isFinishing();
        } else {
            return true;
        }
    }

    /**
     * Clipping is turned off so the window may extend beyond the screen bounds into the status bar
     * area.
     */
    private void preShow() {
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOutsideTouchable(true);

        mPopupWindow.setAnimationStyle(R.style.ucwv_more_popmenu_anim_style);
        // Zero ARGB is fully transparent, leaving nothing drawn behind the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        setBackgroundAlpha(0.5f);
    }

    /**
     * The top of the visible display frame lies just below the status bar, giving its height.
     */
    private int getStatusBarHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    private String getLoadUrl() {
        if (mContext != null && mContext instanceof WebViewActivity) {
            return ((WebViewActivity) mContext).getCurrentLoadUrl();
        }

        return "";
    }

}
