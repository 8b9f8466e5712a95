/*
 * Binds one pending-approval order into a card: buyer name, total quantity, total price, and
 * thumbnails of at most the first three products, each with a quantity badge. The constructor
 * looks up the views once. setData refills them on every bind, sets the card width from how many
 * orders the list holds, and attaches four click targets. Those targets pass the same order to the
 * navigation helpers inherited from AbstractAuditViewHolder: audit progress, approve, reject and
 * order detail.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsAuditOrderDto;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.qbadge.BubleView;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

/**
 * 描述：个人工作台审核多个订单‘
 */

public class CmsAuditMultiItemViewHolder extends AbstractAuditViewHolder {
    private TextView buyerTv;                   //采购商名称
    private TextView cntTv;                     //总件数
    private TextView totalPriceTv;              //总价
    private TextView progressBtn;               //审核进度
    private TextView agreeBtn;                  //同意
    private TextView disagreeBtn;               //不同意
    private LinearLayout productLayout;         //商品布局
    private RelativeLayout parentLayout;        //父布局，用于动态设置宽度

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Kept so setData can attach the whole-card click listener; inside setData's loop a local of
     * the same name refers to each inflated thumbnail row instead.
     */
    private View itemView;

    public CmsAuditMultiItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;

        this.context = itemView.getContext();
        this.layoutInflater = LayoutInflater.from(context);

        this.buyerTv = (TextView) itemView.findViewById(R.id.cmsFrag_auditMultiBuyerName);
        this.cntTv = (TextView) itemView.findViewById(R.id.cmsFrag_auditMultiTotalCnt);
        this.totalPriceTv = (TextView) itemView.findViewById(R.id.cmsFrag_auditMultiTotalPrice);
        this.agreeBtn = (TextView) itemView.findViewById(R.id.cmsFrag_auditMultiAgreeBtn);
        //这里根据主题颜色设置按钮颜色
        boolean isSneaker = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false);
        // When the stored theme flag is true the agree button gets an alternate background;
        // otherwise the background from the layout stays.
        if(isSneaker){
            agreeBtn.setBackgroundResource(R.drawable.blue_btn_corner_red);
        }
        this.disagreeBtn = (TextView) itemView.findViewById(R.id.cmsFrag_auditMultiDisagreeBtn);
        this.progressBtn = (TextView) itemView.findViewById(R.id.cmsFrag_auditMultiProgressBtn);
        this.productLayout = (LinearLayout) itemView.findViewById(R.id.cmsFrag_auditMultiProductLayout);
        this.parentLayout = (RelativeLayout) itemView.findViewById(R.id.cmsFrag_auditParentLayout);
    }

    @Override
    public void setData(final CmsAuditOrderDto orderDto, int orderCnt) {
        this.buyerTv.setText(String.format(context.getString(R.string.home_purchase_name), orderDto.getCustName()));
        this.cntTv.setText(String.format(context.getString(R.string.home_gong_ji_jian), orderDto.getOrderQuantiy()));
        this.totalPriceTv.setText(StringUtils.getInputFormatePriceBlank(orderDto.getOrderTotalMoney()));
        // Holders are reused, so thumbnails from the previously bound order must be dropped first
        // or they would pile up.
        this.productLayout.removeAllViews();

        if (orderDto.getOrderItemList() != null && !orderDto.getOrderItemList().isEmpty()) {
            // Caps the thumbnails at three: a list of 5 items shows 3, a list of 2 shows 2, and a
            // null or empty list skips the loop entirely.
            int itemCnt = 3;
            if (orderDto.getOrderItemList().size() >= 3) {
                itemCnt = 3;
            } else {
                itemCnt = orderDto.getOrderItemList().size();
            }
            for (int i = 0; i < itemCnt; i++) {
                // Inflated with no parent; it becomes a child of productLayout only through the
                // addView at the end of this iteration.
                View itemView = layoutInflater.inflate(R.layout.adapter_cms_multi_audit_item, null);
                SimpleDraweeView productIv = (SimpleDraweeView) itemView.findViewById(R.id.cmsFrag_auditMultiProductItem);
                //设置角标
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.cmsFrag_auditMultiProductItemLayout);
                BubleView bubleView = new BubleView(context, relativeLayout);
                bubleView.setMargin(1, 1);
                // The badge number is set only when the quantity string is non-empty and all
                // digits. For example, "12" shows 12, while "" or "1.5" leaves the badge without a
                // number.
                if (!TextUtils.isEmpty(orderDto.getOrderItemList().get(i).getQuantiy())&&TextUtils.isDigitsOnly(orderDto.getOrderItemList().get(i).getQuantiy())) {
                    bubleView.setNum(Integer.parseInt(orderDto.getOrderItemList().get(i).getQuantiy()));
                }
                ImageLoaderUtil.display(orderDto.getOrderItemList().get(i).getMainImageUrl(), productIv, false);
                this.productLayout.addView(itemView);
            }
        }
        // Width is the screen width minus 20dp, and minus a further 15dp when there are several
        // orders. For example, with a width of 1080 and a density of 3, one order gives 1080 - 60
        // = 1020, and two orders give 1020 - 45 = 975. An orderCnt of zero or less keeps the
        // current width.
        ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
        if (orderCnt == 1) {
            layoutParams.width = Constants.screenWidth - (int) (Constants.screenDensity * 2 * 10f);
        } else if (orderCnt > 1) {
            layoutParams.width = Constants.screenWidth - (int) (Constants.screenDensity * 2 * 10f) - (int) (Constants.screenDensity * 15f);
        }
        // The params object was changed in place, so it is set back to make the layout pick up the
        // new width.
        parentLayout.setLayoutParams(layoutParams);

        // Listeners are replaced on every bind and capture the final orderDto, so a click always
        // acts on the order currently shown.
        progressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAuditProgress(orderDto.getOrderNo(), orderDto);
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调整到填写审批信息页面
                jumpToReview(orderDto.getOrderNo(),orderDto.getCustNo(), orderDto);
            }
        });

        disagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审核拒绝
                jumpToReject(orderDto.getOrderNo(),orderDto.getCustNo(), orderDto);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToOrderDetail(orderDto);
            }
        });
    }


}
