/*
 * Shows bank names in a RecyclerView, one TextView per row. The constructor builds a lookup from
 * localized bank display names to logo drawables. When a row's name equals a key exactly, the row
 * shows that logo as its background with no text. Otherwise it shows the name as text on a grey
 * background.
 */
package com.mivaro.proprietary.ui.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemitBankAdapter extends RecyclerView.Adapter<RemitBankAdapter.RemitBankHolder> {
    private List<String> bankList;

    /**
     * Keys are read from string resources, so a match needs the entry to equal the current
     * locale's text exactly. The keys china and china_tips share one logo, and if two keys resolve
     * to the same text the later put wins.
     */
    private final Map<String, Integer> picMap;

    private Context mContext;

    public RemitBankAdapter(Context context, List<String> list) {
        this.bankList = list;
        this.mContext = context;
        //根据返回的bank名来替换图片
        picMap = new HashMap<>();
        picMap.put(context.getString(R.string.abc), R.drawable.abc);
        picMap.put(context.getString(R.string.beijing), R.drawable.beijing);
        picMap.put(context.getString(R.string.ccb), R.drawable.ccb);
        picMap.put(context.getString(R.string.ceb), R.drawable.ceb);
        picMap.put(context.getString(R.string.china), R.drawable.china);
        picMap.put(context.getString(R.string.china_tips), R.drawable.china);
        picMap.put(context.getString(R.string.cmb), R.drawable.cmb);
        picMap.put(context.getString(R.string.cmsb), R.drawable.cmsb);
        picMap.put(context.getString(R.string.communications), R.drawable.communications);
        picMap.put(context.getString(R.string.industrial), R.drawable.industrial);
        picMap.put(context.getString(R.string.pudong), R.drawable.pudong);
        picMap.put(context.getString(R.string.icbc), R.drawable.icbc_bank);
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh such as notifyDataSetChanged.
     */
    public void setBankList(List<String> bankLists) {
        this.bankList = bankLists;
    }

    @NonNull
    @Override
    public RemitBankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View localView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remit_bank, parent, false);
        return new RemitBankHolder(localView);
    }


    @Override
    public void onBindViewHolder(@NonNull RemitBankHolder holder, int position) {
        // Both branches set text and background because holders are reused; without that, a
        // recycled row would keep its old logo or its old text. For example, with the list ["X",
        // the cmb string], row 0 shows "X" on grey and row 1 shows the cmb logo with empty text.
        if (picMap != null && picMap.containsKey(bankList.get(position))) {
            holder.remitBankTv.setBackgroundResource(picMap.get(bankList.get(position)));
            holder.remitBankTv.setText("");
        } else {
            holder.remitBankTv.setText(bankList.get(position));
            holder.remitBankTv.setBackgroundResource(R.drawable.grey_btn_background);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so an adapter built with null shows nothing until a list is set.
        return (bankList != null && !bankList.isEmpty()) ? bankList.size() : 0;
    }


    class RemitBankHolder extends RecyclerView.ViewHolder {
        private final TextView remitBankTv;

        RemitBankHolder(@NonNull View itemView) {
            super(itemView);
            remitBankTv = itemView.findViewById(R.id.remit_bank_tv);

        }

    }
}
