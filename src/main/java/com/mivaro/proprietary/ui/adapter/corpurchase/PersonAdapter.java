/*
 * Binds person entries to rows showing name, phone and remark, and reports long presses to an
 * optional listener. The listener gets the row's current adapter position. The list given to the
 * constructor is held by reference, so the caller edits it and notifies the adapter.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;

import java.util.ArrayList;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonHolder> {
    private OnClickListener listener;
    private Context context;
    private ArrayList<NeedsPersonItemDto> itemDtoList;
    private LayoutInflater inflater;

    public PersonAdapter(Context context, ArrayList<NeedsPersonItemDto> itemDtoList) {
        this.context = context;
        this.itemDtoList = itemDtoList;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonHolder(inflater.inflate(R.layout.adaper_needs_person_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PersonHolder holder, int position) {
        NeedsPersonItemDto itemDto = itemDtoList.get(position);
        holder.nameTv.setText(itemDto.getUserName());
        holder.phoneTv.setText(itemDto.getUserPhone());
        holder.beizhuTv.setText(itemDto.getRemark());
        // Rebuilds the remark title from its current plain text and colors its second character
        // (start 1, end 2) transparent, hiding that character while keeping its width. The title
        // text must be at least 2 characters long or setSpan throws. toString drops earlier spans,
        // so applying this again on rebind gives the same result.
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.beizhuTitleTv.getText().toString());
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.transparent)),
                1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.beizhuTitleTv.setText(builder);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // The position is read at press time, so it reflects moves since binding; it
                    // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onLongItemClick(holder.getAdapterPosition());
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (itemDtoList == null) {
            return 0;
        }
        return itemDtoList.size();
    }

    class PersonHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView phoneTv;
        TextView beizhuTv;
        TextView beizhuTitleTv;

        public PersonHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.personAdapter_name);
            phoneTv = itemView.findViewById(R.id.personAdapter_phoneNo);
            beizhuTv = itemView.findViewById(R.id.personAdapter_beizhu);
            beizhuTitleTv = itemView.findViewById(R.id.personAdapter_beizhuTitle);
        }
    }

    public interface OnClickListener {
        void onLongItemClick(int position);
    }
}
