/*
 * Shows a filterable list of user accounts with single-choice check boxes, and reports the chosen
 * account through OnAccountSelectListener. mData holds the rows and map holds one checked flag per
 * row index. addData refills both together so every index in mData has a flag, which
 * onBindViewHolder and setCheckStatus rely on when they unbox map.get. The filter string changeStr
 * is highlighted in red inside each matching user name, and changeText updates it and redraws.
 * Tapping a row or its check box clears every other flag, checks that row and passes the row's
 * user code and name to the listener.
 */
package com.mivaro.proprietary.ui.adapter.report;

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
import com.mivaro.proprietary.common.model.report.BeiTieUserInfoBean;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountHolder> {
    /**
     * addData clears and refills this list rather than keeping the caller's list.
     */
    private List<BeiTieUserInfoBean.ZsBiUserInfoBean> mData = new ArrayList<>();
    /**
     * Keys are row indices into mData and values are the checked state; after singleSelect,
     * exactly one value is true.
     */
    private final HashMap<Integer, Boolean> map = new HashMap<>();
    private OnAccountSelectListener mOnAccountSelectListener;
    /**
     * Starts empty, and every String contains the empty string, so until a filter is set each name
     * takes the highlight branch with an empty red part.
     */
    private String changeStr = "";

    public AccountListAdapter() {
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
    }

    public void addData(List<BeiTieUserInfoBean.ZsBiUserInfoBean> data, String filter) {
        this.changeStr = filter;
        mData.clear();
        map.clear();

        mData.addAll(data);
        for (int i = 0; i < mData.size(); i++) {
            map.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void setOnAccountSelectListener(OnAccountSelectListener onAccountSelectListener) {
        mOnAccountSelectListener = onAccountSelectListener;
    }

    public interface OnAccountSelectListener {
        void select(String userCode, String userName);
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_list, parent, false);
        return new AccountHolder(view);
    }

    @Override
    public void onBindViewHolder(final AccountHolder holder, final int position) {
        String str = "";
        // For example, the name "abcd" with the filter "bc" gives i = 1 and j = 2, so the parts
        // are "a", then "bc" in red, then "d". Each part is HTML-escaped before the font tag is
        // added, so characters such as < in a name show literally.
        if (mData.get(position) != null && mData.get(position).getUserName().contains(changeStr)) {
            str = changeStr;
            int i = mData.get(position).getUserName().indexOf(str);
            int j = str.length();
            String stri = mData.get(position).getUserName().substring(0, i);
            str = mData.get(position).getUserName();
            String strii = str.substring(i, i + j);
            String strj = mData.get(position).getUserName().substring(i + j);
            // highlight the matched part of the user name in red
            Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(stri) + "<font color=#ff0000>" + TextUtils.htmlEncode(strii) + "</font>" + TextUtils.htmlEncode(strj));
            holder.mNameTv.setText(spanned);
        } else
            holder.mNameTv.setText(mData.get(position).getUserName());
        // map.get returns a Boolean that is unboxed here, so this position must already have an
        // entry from addData.
        holder.checkBox.setChecked(map.get(position));
        // The row and the check box route to the same handler, so tapping either one gives the
        // same result. The captured position is refreshed because notifyDataSetChanged rebinds
        // every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckStatus(position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckStatus(position);
            }
        });
    }

    private void setCheckStatus(int position) {
        // singleSelect overwrites the toggled value right after this, so a tap always leaves this
        // row checked rather than unchecking it.
        map.put(position, !map.get(position));
        singleSelect(position);
        // The listener is called on every tap, including repeat taps on the row that is already
        // selected.
        mOnAccountSelectListener.select(mData.get(position).getUserCode(), mData.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    static class AccountHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        CheckBox checkBox;
        View itemView;

        public AccountHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mNameTv = itemView.findViewById(R.id.tv_company_name);
            checkBox = itemView.findViewById(R.id.cb_company);
            // When the zsThemType preference is true, the red check-box drawable is swapped in;
            // otherwise the layout's button drawable stays.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
                checkBox.setButtonDrawable(R.drawable.check_box_company_red);
        }
    }

    /**
     * Sets every flag to false, then sets only pos to true, and redraws all rows so the previously
     * checked box is cleared.
     */
    public void singleSelect(int pos) {
        for (Map.Entry<Integer, Boolean> item : map.entrySet()) {
            item.setValue(false);
        }
        map.put(pos, true);
        notifyDataSetChanged();
    }

    /**
     * Only the highlight changes; the rows and their checked flags are kept.
     */
    public void changeText(String filter) {
        this.changeStr = filter;
        notifyDataSetChanged();
    }
}
