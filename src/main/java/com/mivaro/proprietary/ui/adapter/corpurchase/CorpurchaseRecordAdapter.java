/*
 * Shows a list of purchase records followed by one footer row whose text says whether more records
 * are coming. getItemCount reserves one slot after the data when the list is non-empty, and
 * getItemViewType marks that slot as type 1. onCreateViewHolder and onBindViewHolder then pick the
 * record or footer holder by that type. The caller sets the footer state through setFootHasMore
 * and may register a callback that receives the position of a row whose export-email view was
 * tapped.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsRecordItemDto;
import com.mivaro.proprietary.common.utils.ZSThem;

import java.util.List;

public class CorpurchaseRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<NeedsRecordItemDto> list;
    private LayoutInflater mInflater;
    /**
     * Read only when the footer is bound, and the setter does not notify, so a new value shows
     * only after the footer row is bound again.
     */
    private boolean hasMore;
    private OnclickListener listener;

    public CorpurchaseRecordAdapter(List<NeedsRecordItemDto> list, Context context) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setFootHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOnclickListener(OnclickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a record row; any other type, in practice only 1 from getItemViewType, gets
        // the footer layout.
        if (viewType == 0) {
            return new CorpurchaseRecordViewHolder(mInflater.inflate(R.layout.adapter_corpurchase_record_list_item
                    , parent, false));
        }
        return new FooterHolder(mInflater.inflate(R.layout.home_bottom_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CorpurchaseRecordViewHolder) {
            // Safe to index here because record holders are only bound at positions below
            // list.size(); the slot at list.size() is the footer.
            NeedsRecordItemDto dto = list.get(position);
            CorpurchaseRecordViewHolder viewHolder = (CorpurchaseRecordViewHolder) holder;
            viewHolder.batchNoTv.setText(context.getString(R.string.corpurchase_record_batchno) + " " + dto.getBillBatchNo());
            viewHolder.timeTv.setText(context.getString(R.string.corpurchase_record_time) + " " + dto.getCreateTimeDisplay());
            viewHolder.totalOrderTv.setText(dto.getTotalCount());
            viewHolder.successOrderTv.setText(dto.getSuccessCount());
            // The amount font shrinks for long strings: an amount string of 10 characters gets
            // 14dp, one of 9 characters gets 17dp, and an empty or null amount also gets 17dp.
            // Every branch sets the size because holders are recycled and a row that earlier held
            // a long amount would otherwise keep 14dp.
            if (!TextUtils.isEmpty(dto.getTotalOrderAmountDisplay())) {
                if (dto.getTotalOrderAmountDisplay().length() > 9) {
                    viewHolder.amountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {
                    viewHolder.amountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                }
            } else {
                viewHolder.amountTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            }
            viewHolder.amountTv.setText(dto.getTotalOrderAmountDisplay());
            // The listener field is read at tap time, so a listener set after binding still gets
            // clicks; it receives the position this row was bound at.
            viewHolder.emailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // Background and text are set on every bind so a recycled footer shows the current
            // hasMore state.
            footerHolder.tipTv.setBackgroundColor(ContextCompat.getColor(context, R.color.zsapp_color_F2F2F7));
            if (hasMore) {
                footerHolder.tipTv.setText(R.string.corpurchase_loading_more);
            } else {
                footerHolder.tipTv.setText(R.string.corpurchase_loading_end);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the data is the footer; for example, with 3 records, position 3
        // returns 1 and positions 0 to 2 return 0.
        if (position == list.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows at all, footer included; otherwise one extra row is
        // counted for the footer, so 3 records give 4 rows.
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            return list.size() + 1;
        }
    }

    static class CorpurchaseRecordViewHolder extends RecyclerView.ViewHolder {
        TextView batchNoTv;
        TextView timeTv;
        TextView totalOrderTv;
        TextView emailTv;
        TextView successOrderTv;
        TextView amountTv;

        public CorpurchaseRecordViewHolder(View itemView) {
            super(itemView);
            batchNoTv = itemView.findViewById(R.id.recordCorpurchaseItem_batchNo);
            timeTv = itemView.findViewById(R.id.recordCorpurchaseItem_time);
            totalOrderTv = itemView.findViewById(R.id.recordCorpurchaseItem_totalOrderCnt);
            emailTv = itemView.findViewById(R.id.corpurchaseRecordItem_exportEmail);
            // The email text takes the theme color once, at holder creation, not on each bind.
            emailTv.setTextColor(ZSThem.getThemColor());
            successOrderTv = itemView.findViewById(R.id.recordCorpurchaseItem_successOrderCnt);
            amountTv = itemView.findViewById(R.id.recordCorpurchaseItem_moneyTv);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        TextView tipTv;

        public FooterHolder(View itemView) {
            super(itemView);
            tipTv = itemView.findViewById(R.id.footer_tv);
        }
    }

    /**
     * Receives the adapter position of the record whose email view was tapped.
     */
    public interface OnclickListener {
        void onClick(int position);
    }
}
