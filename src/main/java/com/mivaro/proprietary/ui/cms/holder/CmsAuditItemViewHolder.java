/*
 * Binds one pending-audit order into a card: buyer name, total count, total money, and the first
 * line item's name, unit price, quantity and image. The order supplies visibility values for its
 * progress, agree and disagree buttons, and their clicks go to the jump methods of
 * AbstractAuditViewHolder. A tap elsewhere on the card opens the order detail. The card's width
 * depends on its list position, and a stored theme flag may restyle the agree button when the
 * holder is created.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsAuditOrderDto;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

public class CmsAuditItemViewHolder extends AbstractAuditViewHolder {
    private SimpleDraweeView draweeView;
    private TextView productNameTv, cntTv, unitTv, totalPriceTv, unitCntTv, buyerTv;
    private TextView agreeBtn, disagreeBtn, progressBtn;
    /**
     * The same view the holder was built from; this field hides the inherited itemView inside this
     * class.
     */
    private View itemView;
    private RelativeLayout parentLayout;
    /**
     * Kept separately because the base class's context field is private.
     */
    private Context context;

    public CmsAuditItemViewHolder(View view) {
        super(view);
        context = view.getContext();
        itemView = view;
        buyerTv = view.findViewById(R.id.cmsFrag_auditBuyerName);
        productNameTv = view.findViewById(R.id.cmsFrag_auditProductName);
        cntTv = view.findViewById(R.id.cmsFrag_auditTotalCnt);
        totalPriceTv = view.findViewById(R.id.cmsFrag_auditTotalPrice);
        unitTv = view.findViewById(R.id.cmsFrag_auditUnitPrice);
        unitCntTv = view.findViewById(R.id.cmsFrag_auditUnitCnt);
        parentLayout = view.findViewById(R.id.cmsFrag_auditParentLayout);
        agreeBtn = view.findViewById(R.id.cmsFrag_auditAgreeBtn);
        // Read only when the holder is created, so holders made before the stored flag changes
        // keep their old button background; when false the layout's own background stays.
        if(ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
            agreeBtn.setBackgroundResource(R.drawable.blue_btn_corner_red);
        }
        disagreeBtn = view.findViewById(R.id.cmsFrag_auditDisagreeBtn);
        progressBtn = view.findViewById(R.id.cmsFrag_auditProgressBtn);
        draweeView = view.findViewById(R.id.cmsFrag_auditProductImg);
    }

    @Override
    public void setData(final CmsAuditOrderDto orderDto, int position) {
        // Both lines fill resource format patterns with the buyer name and the order's total
        // quantity.
        buyerTv.setText(String.format(context.getString(R.string.home_purchase_name), orderDto.getCustName()));
        cntTv.setText(String.format(context.getString(R.string.home_gong_ji_jian), orderDto.getOrderQuantiy()));
        // Only the first item is shown. With no items, these four views are cleared.
        if (orderDto.getOrderItemList() != null && !orderDto.getOrderItemList().isEmpty()) {
            productNameTv.setText(orderDto.getOrderItemList().get(0).getCommdtyName());
            unitTv.setText(StringUtils.getInputFormatePriceBlank(orderDto.getOrderItemList().get(0).getUnitPrice()));
            // Shows the first item's quantity with an "x" prefix, for example "x3".
            unitCntTv.setText("x"+orderDto.getOrderItemList().get(0).getQuantiy());
            ImageLoaderUtil.display(orderDto.getOrderItemList().get(0).getMainImageUrl(), draweeView, false);
        } else {
            // Clearing matters because holders are recycled; without it a previous order's product
            // would remain on this card.
            productNameTv.setText("");
            unitTv.setText("");
            unitCntTv.setText("");
            draweeView.setImageURI((String) null);
        }
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        // Position 0 leaves the width untouched, keeping whatever the params already hold. Example
        // with screenWidth 1080 and density 3: position 1 gives 1080 - 60 = 1020, and later
        // positions give 1020 - 45 = 975.
        if (position == 1) {
            layoutParams.width = Constants.screenWidth - (int) (Constants.screenDensity * 2 * 10);
        } else if (position > 1) {
            layoutParams.width = Constants.screenWidth -
                    (int) (Constants.screenDensity * 2 * 10) -
                    (int) (Constants.screenDensity * 15);
        }
        parentLayout.setLayoutParams(layoutParams);
        totalPriceTv.setText(StringUtils.getInputFormatePriceBlank(orderDto.getOrderTotalMoney()));
        // The order provides the View visibility value directly for each of the three buttons.
        progressBtn.setVisibility(orderDto.getAuditProgressVisibility());
        agreeBtn.setVisibility(orderDto.getAuditAgreeVisibility());
        disagreeBtn.setVisibility(orderDto.getAuditDisagreeVisiblity());
        // Listeners are recreated on every bind so each captures this bind's orderDto rather than
        // a recycled one.
        progressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAuditProgress(orderDto.getOrderNo(), orderDto);
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer number fills the item-number argument, so it reaches the review
                // screen as subOrderNo.
                jumpToReview(orderDto.getOrderNo(), orderDto.getCustNo(), orderDto);
            }
        });

        disagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with agree, the customer number reaches the reject screen as subOrderNo.
                jumpToReject(orderDto.getOrderNo(), orderDto.getCustNo(), orderDto);
            }
        });
        // Taps on the clickable buttons go to their own listeners, so only other parts of the card
        // open the detail screen.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToOrderDetail(orderDto);
            }
        });
    }
}
