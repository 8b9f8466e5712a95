/*
 * Lists pickup sites, each with a check box, a name, an address line and an optional phone number.
 * Each check state is read from the PickupSiteDto's isSelect flag at bind time. Taps on the row or
 * the check box only report the position to a PickupSelectListener, so a selection shows only
 * after the flags are changed and the adapter is notified. With a null listener, a tap does
 * nothing beyond the check box's own toggle.
 */
package com.mivaro.proprietary.ui.adapter.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.address.PickupSiteDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * Desc: 门店自提站点列表
 */
public class PickupSiteAdapter extends RecyclerView.Adapter<PickupSiteAdapter.PickupViewHolder> {

    private LayoutInflater mInflater;
    private List<PickupSiteDto> pickupSiteDtos;
    private PickupSelectListener selectListener;
    private Context context;
    /**
     * A telephone equal to "null", ignoring case, is treated like an empty one.
     */
    private final String NULL_STRING = "null";


    public PickupSiteAdapter(Context context, List<PickupSiteDto> pickupSiteDtos, PickupSelectListener selectListener) {
        this.context = context;
        this.pickupSiteDtos = pickupSiteDtos;
        this.selectListener = selectListener;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public PickupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_pickup_site_item, parent, false);
        return new PickupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickupViewHolder holder, int position) {
        PickupSiteDto pickupSiteDto = this.pickupSiteDtos.get(position);
        // Set on every bind because check boxes in recycled holders keep the previous row's state.
        holder.checkBox.setChecked(pickupSiteDto.isSelect());
        holder.nameTv.setText(pickupSiteDto.getDescription());
        String name = pickupSiteDto.getDescription();
        String detailAddr = pickupSiteDto.getDetailAddr();
        // Name and detail address are joined as "name（detail）" with full-width parentheses, then
        // placed into the pickuplist_detail format.
        holder.detailTv.setText(String.format(context.getString(R.string.pickuplist_detail), name + "（" + detailAddr + "）"));
        // Hidden with GONE; the else branch sets VISIBLE again, as a recycled holder may have been
        // hidden before.
        if (TextUtils.isEmpty(pickupSiteDto.getTelephone()) || NULL_STRING.equalsIgnoreCase(pickupSiteDto.getTelephone())) {
            holder.phoneTv.setVisibility(View.GONE);
        } else {
            holder.phoneTv.setText(String.format(context.getString(R.string.pickuplist_phone), pickupSiteDto.getTelephone()));
            holder.phoneTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (pickupSiteDtos == null) {
            return 0;
        }
        return pickupSiteDtos.size();
    }

    public interface PickupSelectListener {
        void selectPostion(int position);
    }


    class PickupViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView detailTv;
        TextView phoneTv;
        CheckBox checkBox;

        public PickupViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.pickupItem_checkState);
            // The theme flag is read from shared preferences for each holder; when it is set, the
            // check box gets the red background.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
                checkBox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
            }
            nameTv = (TextView) itemView.findViewById(R.id.pickupItem_name);
            detailTv = (TextView) itemView.findViewById(R.id.pickupItem_detailAddress);
            phoneTv = (TextView) itemView.findViewById(R.id.pickupItem_phoneNum);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                        // being removed, and the listener receives it unchanged.
                        selectListener.selectPostion(getAdapterPosition());
                    }
                }
            });
            // A CheckBox toggles its own checked state when clicked, so its look changes before
            // the listener runs and matches the dto only after the next bind.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.selectPostion(getAdapterPosition());
                    }
                }
            });
        }
    }


}
