/*
 * Shows a bottom-anchored picker that lets the user tick several remark items passed in the
 * launching intent, and returns the choice. findViewById reads the intent extras and builds the
 * adapter, so it must run before setListener, which registers the activity on that adapter. The
 * shared contentList and selectedCount are kept in step by the select-all box and by onItemClick,
 * and both refresh the coloured count tip. Tapping finish joins the selected item names with
 * commas and sends them back as an OK result, together with the position, the count and the list.
 */
package com.mivaro.proprietary.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.RemarkMulItemBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.adapter.order.RemarkChooseRecycleAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;

public class RemarksMulSelectActivity extends BaseAppcompatActivity implements RemarkChooseRecycleAdapter.OnItemLickL {
    private TextView remarkTitleTv;
    private ImageView remarkCloseIv;// 关闭
    private CheckBox selectCheckAllCb;// 选择全部
    private TextView finishTv;// 完成
    private XRecyclerView remarkChooseRecycleview;
    private RemarkChooseRecycleAdapter remarkChooseRecycleAdapter;
    private TextView selectedTipTv;

    private ArrayList<RemarkMulItemBean> contentList;
    private String title;
    /**
     * Received in the launching intent and echoed back unchanged in the result.
     */
    private int position;
    /**
     * Starts from the caller's selectedItem extra rather than being counted from the beans' flags,
     * so it only matches the list if the caller sends a matching count.
     */
    private int selectedCount;
    /**
     * Created in processLogic and filled only when finish is tapped.
     */
    private StringBuilder stringBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that entry uses the slide-from-bottom pair; finish
        // applies the same pair on exit.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cart_two_remarks_multi));
        stringBuilder = new StringBuilder();

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_remarks_mul_select);
    }

    @Override
    protected void findViewById() {
        setWindowParams();
        remarkTitleTv = (TextView) findViewById(R.id.remark_title);
        remarkCloseIv = (ImageView) findViewById(R.id.remark_close);
        selectCheckAllCb = (CheckBox) findViewById(R.id.select_check_all_cb);
        finishTv = (TextView) findViewById(R.id.finish_tv);
        remarkChooseRecycleview = (XRecyclerView) findViewById(R.id.remark_choose_recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        remarkChooseRecycleview.setLayoutManager(linearLayoutManager);

        Intent intent = getIntent();
        // This can be null when the extra is absent, which is why the select-all branch returns
        // early on a null list.
        contentList = intent.getParcelableArrayListExtra("content");
        title = intent.getStringExtra("title");
        position = intent.getIntExtra("position", 0);
        selectedCount = intent.getIntExtra("selectedItem", 0);
        remarkChooseRecycleAdapter = new RemarkChooseRecycleAdapter(this, contentList);
        remarkChooseRecycleview.setAdapter(remarkChooseRecycleAdapter);
        remarkChooseRecycleview.setFooterViewHeightZero();
        remarkChooseRecycleview.setPullRefreshEnabled(false);

        remarkTitleTv.setText(title);
        selectedTipTv = findViewById(R.id.selected_tip_tv);
        // Theme flag read from shared preferences; only when it is true does the select-all box
        // get the alternative drawable, otherwise the layout default stays.
        boolean zsTheme = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsTheme) {
            selectCheckAllCb.setButtonDrawable(R.drawable.check_box_company_red);
        }

    }

    /**
     * Turns the window into a full-width sheet anchored at the bottom with a transparent
     * background; the height is 65% of Constants.screenHeight, so 2000 px gives 1300 px.
     */
    private void setWindowParams() {
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = (int) (Constants.screenHeight * 0.65F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void setListener() {
        // This needs the adapter built in findViewById; row taps come back to onItemClick.
        remarkChooseRecycleAdapter.setOnItemLickL(this);
        selectCheckAllCb.setOnClickListener(this);
        finishTv.setOnClickListener(this);
        remarkCloseIv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.remark_close:
                finish();
                break;
            case R.id.select_check_all_cb:
                if (contentList == null) {
                    return;
                }
                // Copies the box's new checked state onto every bean, so the same box both selects
                // all items and clears them.
                for (int i = 0; i < contentList.size(); i++) {
                    RemarkMulItemBean self = contentList.get(i);
                    if (selectCheckAllCb.isChecked()) {
                        self.setSelected(true);
                    } else {
                        self.setSelected(false);
                    }
                }
                // The count is set directly to all or none rather than tallied, so checking the
                // box over 5 items gives 5.
                if (selectCheckAllCb.isChecked()) {
                    selectedCount = contentList.size();
                } else {
                    selectedCount = 0;
                }
                selectedTipTv.setText(getSpannableStringBuilder(
                        String.format(getString(R.string.remark_choosed_tip), selectedCount), String.valueOf(selectedCount)));
                // A full refresh is used because any row's selection may have changed.
                remarkChooseRecycleAdapter.notifyDataSetChanged();
                break;
            case R.id.finish_tv:
                // With a null list no names are appended, but an OK result is still returned.
                for (int i = 0; contentList != null && i < contentList.size(); i++) {
                    if (contentList.get(i).isSelected()) {
                        stringBuilder.append(contentList.get(i).getItemName()).append(",");
                    }
                }
                // Drops the trailing comma: selecting A and B builds "A,B," and sends "A,B".
                if (stringBuilder.length() > 1) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("selectedName", stringBuilder.toString());
                intent.putExtra("selectedCount", selectedCount);
                intent.putParcelableArrayListExtra("contentList", contentList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(View v, int position) {
        // Toggles one bean and moves the running count by one instead of recounting the list.
        RemarkMulItemBean self = contentList.get(position);
        if (self.isSelected()) {
            selectedCount -= 1;
            self.setSelected(false);
        } else {
            self.setSelected(true);
            selectedCount += 1;
        }
        // The select-all box is checked only when the count equals the list size, so 3 of 3 checks
        // it and clearing any one unchecks it. setChecked does not fire the box's click listener,
        // so the select-all loop does not run from here.
        selectCheckAllCb.setChecked(selectedCount == contentList.size());
        selectedTipTv.setText(getSpannableStringBuilder(
                String.format(getString(R.string.remark_choosed_tip), selectedCount), String.valueOf(selectedCount)));
    }

    /**
     * Colours the formatted tip black except for the count, which is coloured with the blue
     * resource. The count is assumed to start at index 2 of toStr, so the format string must have
     * exactly two characters before it. For a count of 12, index 0 to 2 is black, 2 to 4 is blue
     * and 4 to the end is black.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String toStr, String ssc) {
        SpannableStringBuilder sb = new SpannableStringBuilder(toStr);
        // Empty text is returned without spans, because its span offsets would fall outside the
        // text.
        if (TextUtils.isEmpty(toStr)) {
            return sb;
        }
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.zsapp_color_000000)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.zsapp_color_007AFF)), 2, 2 + ssc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.zsapp_color_000000)), 2 + ssc.length(), toStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }
}
