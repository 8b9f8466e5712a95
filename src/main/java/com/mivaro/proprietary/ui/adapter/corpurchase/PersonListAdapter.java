/*
 * Accumulates pages of submitter summaries, showing each one's name and a formatted line with item
 * count and total price. Tapping a row passes the submission id as a string, along with that same
 * formatted line, to an optional listener. Data only grows: addPersonList appends and refreshes
 * all rows, and nothing here removes entries.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.PersonListHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts empty and is never reassigned, so the adapter shows no rows until the first non-empty
     * page arrives.
     */
    private List<PersonListBean.DataBean.ResultObjectBean> mPersonList = new ArrayList<>();

    public PersonListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addPersonList(List<PersonListBean.DataBean.ResultObjectBean> personList) {
        // Null or empty pages are ignored without a redraw; a non-empty page is appended after the
        // existing rows, so two pages of 20 give 40 rows.
        if (personList != null && !personList.isEmpty()) {
            this.mPersonList.addAll(personList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public PersonListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PersonListHolder(inflater.inflate(R.layout.item_submit_person, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonListHolder holder, int pos) {
        holder.nameTv.setText(mPersonList.get(pos).getSubmissionUserName());
        // The count and the price, formatted by StringUtils, are passed in that order and must
        // match the order of the placeholders in the string resource.
        holder.totalTv.setText(String.format(mContext.getString(R.string.coordinate_purchase_person_list),
                mPersonList.get(pos).getCount(), StringUtils.getInputFormatePrice(mPersonList.get(pos).getTotalPrice())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Recomputes the same text the row shows and reads the item through the
                    // position captured at bind time; the id is turned into a string with
                    // String.valueOf.
                    onItemClickListener.onItemClick(String.valueOf(mPersonList.get(pos).getSubmissionId()),
                            String.format(mContext.getString(R.string.coordinate_purchase_person_list),
                            mPersonList.get(pos).getCount(), StringUtils.getInputFormatePrice(mPersonList.get(pos).getTotalPrice())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPersonList != null ? mPersonList.size() : 0;
    }

    static class PersonListHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the ViewHolder's own itemView field and is set to the same view.
         */
        View itemView;
        TextView nameTv;
        TextView totalTv;

        public PersonListHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameTv = itemView.findViewById(R.id.name_tv);
            totalTv = itemView.findViewById(R.id.total_tv);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the submission id and the count-and-price line shown on the tapped row.
         */
        void onItemClick(String id, String requireName);
    }
}
