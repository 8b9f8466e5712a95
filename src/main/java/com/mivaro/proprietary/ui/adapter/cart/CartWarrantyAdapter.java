/*
 * Lists the warranty services attached to a cart item, one row each, showing the service name and
 * its formatted unit price times the quantity. The list passed in is kept by reference rather than
 * copied, and a null list becomes an empty one. The noDialog flag is fixed at construction, so
 * every row of an instance either opens a one-button detail dialog repeating the service name on
 * tap or has no click listener set at all.
 */
package com.mivaro.proprietary.ui.adapter.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartWarrantyAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate rows in onCreateViewHolder and as the dialog's context when a row is
     * tapped.
     */
    private Context ctx;

    private List<CartWarrantyBean> warrantyList;

    /**
     * Stays false with the two-argument constructor, so rows built that way get the click listener
     * that opens the detail dialog.
     */
    private boolean noDialog;

    public CartWarrantyAdapter(Context ctx, List<CartWarrantyBean> warrantyBeanList) {
        this.ctx = ctx;
        if (warrantyBeanList != null) {
            this.warrantyList = warrantyBeanList;
        } else {
            this.warrantyList = new ArrayList<>();
        }
    }

    public CartWarrantyAdapter(Context ctx, List<CartWarrantyBean> warrantyBeanList, boolean noDialog) {
        this.ctx = ctx;
        this.noDialog = noDialog;
        if (warrantyBeanList != null) {
            this.warrantyList = warrantyBeanList;
        } else {
            this.warrantyList = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WarrantyHolder(LayoutInflater.from(ctx).inflate(R.layout.adapter_cart_warranty_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WarrantyHolder warrantyHolder = (WarrantyHolder) holder;
        // The raw name is captured for the click dialog, so the dialog receives it even when it is
        // empty, while the row itself shows "-" in that case.
        String finalDetail = warrantyList.get(position).getCmmdtyName();
        String price = StringUtils.getInputFormatePrice(warrantyList.get(position).getWebPrice());
        String number = warrantyList.get(position).getQuantity();
        if (!TextUtils.isEmpty(finalDetail)) {
            warrantyHolder.warrantyTitle.setText(finalDetail);
        } else {
            warrantyHolder.warrantyTitle.setText("-");
        }
        // Both branches build the same text: the formatted price, "×", then the quantity, so a
        // quantity of "2" gives the formatted price followed by "×2". They differ only in whether
        // a click listener is attached.
        if (noDialog) {
            String priceandcunt = StringUtils.getInputFormatePrice(warrantyList.get(position).getWebPrice()) + "×" + number;
            warrantyHolder.priceandcount.setText(priceandcunt);
        } else {
            String priceandcunt = price + "×" + number;
            warrantyHolder.priceandcount.setText(priceandcunt);
            warrantyHolder.warrantyItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.oneButtonCIrcleCornerDialog(ctx, ctx.getString(R.string.service_detail), finalDetail, ctx.getString(R.string.i_know), null);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Never fails on a null list, because both constructors replace null with an empty list.
        return warrantyList.size();
    }

    class WarrantyHolder extends RecyclerView.ViewHolder {
        private LinearLayout warrantyItemLayout;
        private TextView warrantyTitle;
        private TextView priceandcount;

        public WarrantyHolder(@NonNull View itemView) {
            super(itemView);
            warrantyItemLayout = itemView.findViewById(R.id.warranty_item_layout);
            warrantyTitle = itemView.findViewById(R.id.tv_warranty_item_title);
            priceandcount = itemView.findViewById(R.id.tv_warranty_item_priceandcount);
        }
    }
}
