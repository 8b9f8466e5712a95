/*
 * Lists user accounts with checkboxes, marking in red the first occurrence of the search text in
 * each name, and reports every tap to OnAccountSelectListener. Checked state is kept on each
 * UserEntityResp; until the first tap, binding pre-checks rows named in the codes given to
 * setCheckedUser, and after it isClickCheck stops that pre-checking for the adapter's life. A
 * first row with code -1 is exclusive with all other rows. setUserType, setChangeStr and
 * setCheckedUser are read during binding, so they take effect on the next redraw.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @desc : 会员订单账号搜索结果列表
 */

public class OrderAccountListAdapter extends RecyclerView.Adapter<OrderAccountListAdapter.AccountHolder> {

    private List<UserEntityResp> userEntityRespList;
    private String mUserType;
    //是否手动点击过选择框
    private boolean isClickCheck = false;
    private OnAccountSelectListener mOnAccountSelectListener;
    /**
     * Search text to highlight; the empty default matches every name at index 0, so nothing is
     * coloured.
     */
    private String changeStr = "";

    private String userCode;

    public OrderAccountListAdapter(List<UserEntityResp> userEntityRespList) {
        this.userEntityRespList = userEntityRespList;
    }

    public void setChangeStr(String changeStr) {
        this.changeStr = changeStr;
    }

    public void setUserType(String userType) {
        mUserType = userType;
    }

    public void setUserEntityRespList(List<UserEntityResp> userEntityRespList) {
        this.userEntityRespList = userEntityRespList;
    }

    public void setOnAccountSelectListener(OnAccountSelectListener onAccountSelectListener) {
        mOnAccountSelectListener = onAccountSelectListener;
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_list, parent, false);
        return new AccountHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountHolder accountHolder, final int position) {
        // Rows with no user name show empty text, not what the recycled view last showed.
        accountHolder.mNameTv.setText("");
        if (null != userEntityRespList.get(position) && !StringUtils.isEmpty(userEntityRespList.get(position).getUserName())) {
            // Any exception while building the text, such as from a null search string, is logged
            // and reported, and the name stays empty.
            try {
                if (userEntityRespList.get(position).getUserName().contains(changeStr)) {
                    // Example: name "Chen Li" with search text "en" gives start 2 and end 4, so
                    // the HTML is "Ch", red "en", then " Li".
                    int inttt = userEntityRespList.get(position).getUserName().indexOf(changeStr);
                    int interTwo = changeStr.length() + inttt;
                    StringBuilder html = new StringBuilder();
                    // Each piece is HTML-escaped so characters such as < or & in a name show as
                    // text instead of markup.
                    html.append(TextUtils.htmlEncode(userEntityRespList.get(position).getUserName().substring(0, inttt)));
                    html.append("<font color=#ff0000>" + TextUtils.htmlEncode(userEntityRespList.get(position).getUserName().substring(inttt, interTwo)) + "</font>");
                    html.append(TextUtils.htmlEncode(userEntityRespList.get(position).getUserName().substring(interTwo)));
                    Spanned text = Html.fromHtml(html.toString());
                    accountHolder.mNameTv.setText(text);
                } else {
                    accountHolder.mNameTv.setText(userEntityRespList.get(position).getUserName());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.setExceptionData(e);
            }
        }

        //账号列表第一行处理
        if ("-1".equals(mUserType)) {
            //搜索时已经选择数据的情况下再进行选择
            if (!TextUtils.isEmpty(userCode) && userEntityRespList != null && !userEntityRespList.isEmpty() && !TextUtils.isEmpty(userEntityRespList.get(position).getUserCode())) {
                //如果传过来的账号是查看所有会员，账号列表第一行账号永远是所有账号
                if (!isClickCheck) {
                    // With user type -1, any bind reaching here checks row 0, not the bound row,
                    // until the first tap.
                    userEntityRespList.get(0).setChecked(true);
                }
            }
        } else {
            if (!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(userEntityRespList.get(position).getUserCode())) {
                // Whole codes are compared, so a row whose code is only part of a chosen code stays
                // unchecked.
                if ((("," + userCode + ",").contains("," + userEntityRespList.get(position).getUserCode() + ",")) && !isClickCheck) {
                    userEntityRespList.get(position).setChecked(true);
                }
            }
        }
        // The checkbox always shows the model flag, which pre-checking may have just set.
        accountHolder.checkBox.setChecked(userEntityRespList.get(position).isChecked());
        accountHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedBox(position, accountHolder);
            }
        });

        // Tapping anywhere on the row does the same as tapping the checkbox.
        accountHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedBox(position, accountHolder);
            }
        });
    }

    /**
     * The listener must be set before any tap, since it is called without a null check.
     */
    private void checkedBox(int position, AccountHolder accountHolder) {
        isClickCheck = true;
        //选择的是所有账号
        String userType = userEntityRespList.get(position).getUserCode();
        // Tapping a first row with code -1 clears every other row and flips row 0, so that entry
        // cannot stay checked alongside others.
        if (position == 0 && "-1".equals(userType)) {
            for (int i = 1; i < userEntityRespList.size(); i++) {
                userEntityRespList.get(i).setChecked(false);
            }
            boolean checked = !userEntityRespList.get(0).isChecked();
            userEntityRespList.get(0).setChecked(checked);
            mOnAccountSelectListener.select(checked, userEntityRespList.get(0).getUserCode(), position);
        } else {
            //选择了其他账号然后要把所有账号状态清除
            if ("-1".equals(userEntityRespList.get(0).getUserCode())) {
                userEntityRespList.get(0).setChecked(false);
            }
            // Then only the tapped row flips; e.g. tapping row 3 while a -1 row 0 is checked
            // leaves row 0 unchecked and row 3 checked.
            UserEntityResp userEntityResp = userEntityRespList.get(position);
            userEntityResp.setChecked(!userEntityResp.isChecked());
            accountHolder.checkBox.setChecked(userEntityResp.isChecked());
            mOnAccountSelectListener.select(userEntityResp.isChecked(), userEntityResp.getUserCode(), position);
        }

        // Redraws all rows because row 0 or every other row may have changed state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userEntityRespList == null ? 0 : userEntityRespList.size();
    }

    /**
     * Takes one code or several joined by commas, e.g. "A1,B2"; it is only stored and is used on
     * the next bind.
     */
    public void setCheckedUser(String userCode) {
        this.userCode = userCode;
    }

    static class AccountHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView mNameTv;
        CheckBox checkBox;


        public AccountHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mNameTv = itemView.findViewById(R.id.tv_company_name);
            checkBox = itemView.findViewById(R.id.cb_company);
            // A true zsThemType preference swaps in the red checkbox drawable when the holder is
            // created.
            boolean red = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
            if (red) {
                checkBox.setButtonDrawable(R.drawable.check_box_company_red);
            }
        }
    }

    public interface OnAccountSelectListener {

        void select(boolean selected, String userCode, int position);
    }
}
