/*
 * Shows a list of quota change records in a RecyclerView, one row per QuotaDetailItemDto. Each
 * holder is inflated in onCreateViewHolder and filled in onBindViewHolder from the item at the
 * same position. The two amounts are passed through the quota_format resource pattern, and the
 * date and operator number are shown as they are. The list given to the constructor is kept by
 * reference, so the row count follows whatever that list holds when the view lays out.
 */
package com.mivaro.proprietary.ui.adapter.quota;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.quota.QuotaDetailItemDto;

import java.util.List;

public class QuotaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<QuotaDetailItemDto> mDetailItemList;
    //金额显示格式
    private String quotaFormat;

    public QuotaDetailAdapter(Context context, List<QuotaDetailItemDto> itemList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDetailItemList = itemList;
        // The pattern is read once here, so each bind only calls String.format on it with a single
        // amount argument.
        quotaFormat = mContext.getResources().getString(R.string.quota_format);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_quota_changed_detail_item, parent, false);
        return new QuotaDetailAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only one holder type is ever created, so this check only guards the cast below.
        if (holder instanceof QuotaDetailAdapterHolder) {
            QuotaDetailItemDto itemDto = mDetailItemList.get(position);

            String afterAmount = itemDto.getAfterAmount();
            String increaseAmount = itemDto.getIncreaseAmount();
            String optDate = itemDto.getOptDate();
            String optNo = itemDto.getOptNo();

            QuotaDetailAdapterHolder detailHolder = (QuotaDetailAdapterHolder) holder;
            // A null or empty amount gives a blank cell rather than a formatted pattern. Otherwise
            // the amount string is inserted into the pattern unchanged, so any number formatting
            // must already be in the DTO value.
            detailHolder.itemAfterIncreaseQuotaTv.setText(!TextUtils.isEmpty(afterAmount) ? String.format(quotaFormat, afterAmount) : "");
            detailHolder.itemIncreaseQuotaTv.setText(!TextUtils.isEmpty(increaseAmount) ? String.format(quotaFormat, increaseAmount) : "");
            // Null dates and operator numbers become an empty string, so a recycled row never
            // keeps the text of an earlier item.
            detailHolder.itemIncreaseDateTv.setText(TextUtils.isEmpty(optDate) ? "" : optDate);
            detailHolder.itemOperatorTv.setText(TextUtils.isEmpty(optNo) ? "" : optNo);
        }
    }

    @Override
    public int getItemCount() {
        return mDetailItemList.size();
    }

    public List<QuotaDetailItemDto> getmDetailItemList() {
        return mDetailItemList;
    }

    /**
     * Caches the four text views of a row so that binding avoids repeated findViewById lookups.
     */
    public class QuotaDetailAdapterHolder extends RecyclerView.ViewHolder {

        TextView itemAfterIncreaseQuotaTv;
        TextView itemIncreaseQuotaTv;
        TextView itemIncreaseDateTv;
        TextView itemOperatorTv;

        public QuotaDetailAdapterHolder(View itemView) {
            super(itemView);
            itemAfterIncreaseQuotaTv = itemView.findViewById(R.id.item_after_increase_quota_tv);
            itemIncreaseQuotaTv = itemView.findViewById(R.id.item_increase_quota_tv);
            itemIncreaseDateTv = itemView.findViewById(R.id.item_increase_date_tv);
            itemOperatorTv = itemView.findViewById(R.id.item_operator_tv);
        }
    }
}
