/*
 * Shows the items of one order that still await a review, each row with the product name, an image
 * and a review button. The order DTO passed to setOrderListPageItemDto supplies the order-level
 * numbers. The clicked row's item supplies the rest, so getGoEvaluateUrl can build the review-page
 * URL that is handed to the OnItemClickListener.
 */
package com.mivaro.proprietary.ui.adapter.evaluate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;

import java.util.List;

/**
 * 待评价商品的展示界面adatper
 */

public class EvaluateProductRcylvAdapter extends RecyclerView.Adapter<EvaluateProductRcylvAdapter.EvaluateWaitHolder> {
    private Context mContext;
    /**
     * May be null, in which case getItemCount reports no rows. setDataList only swaps this
     * reference, so the visible rows change only once the RecyclerView is told to redraw.
     */
    private List<OrderItemDto> dataList;
    /**
     * Read by getGoEvaluateUrl for the order number and OMS order number, so it must be set before
     * any review button is clicked.
     */
    private OrderListPageItemDto orderBean;
    /**
     * Optional; while it is null, review-button clicks do nothing and log no click event.
     */
    private OnItemClickListener onItemClickListener;

    public void setOrderListPageItemDto(OrderListPageItemDto dto) {
        this.orderBean = dto;
    }

    public void setDataList(List<OrderItemDto> dataList) {
        this.dataList = dataList;
    }

    public EvaluateProductRcylvAdapter(Context mContext, List<OrderItemDto> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public EvaluateWaitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_wait_rcylv, parent, false);
        return new EvaluateWaitHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluateWaitHolder holder, final int position) {
        holder.evaluateTv.setText(dataList.get(position).getCommdtyName());
        String supplier = dataList.get(position).getSupplierCode();
        String commdtyCode = dataList.get(position).getCommdtyCode();
        String imageUrl;
        // Uses the item's own main image at size "100" when present; otherwise builds an image URI
        // from the supplier and commodity codes instead.
        if (!TextUtils.isEmpty(dataList.get(position).getMainImageUrl())) {
            imageUrl = ImageURIBuilder.buildProductImgURI(dataList.get(position).getMainImageUrl(), "100");
        } else {
            imageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext, supplier, commdtyCode,
                    1, "100", null);
        }
        ImageLoaderUtil.display(imageUrl,
                holder.evaluateWaitIv, false);
        holder.evaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is recorded only when a listener exists, so taps without a
                // listener leave no trace.
                if (onItemClickListener != null) {
                    // The row's position is captured when the row is bound and used to pick the
                    // item whose review URL is sent.
                    onItemClickListener.onItemClick(getGoEvaluateUrl(dataList.get(position)));
                    CommonUtils.setComClick("mbAZC", "tZ1V", "001");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    class EvaluateWaitHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView evaluateWaitIv;
        private TextView evaluateTv;
        private Button evaluateBtn;


        private EvaluateWaitHolder(View itemView) {
            super(itemView);
            evaluateWaitIv = itemView.findViewById(R.id.evaluate_wait_iv);
            evaluateTv = itemView.findViewById(R.id.evaluate_title_tv);
            evaluateBtn = itemView.findViewById(R.id.evaluate_btn);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(String url);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Joins order and item fields with "-" onto the configured comment URL. For example, order
     * "A", item number 10, code "C", OMS order "O", OMS item "I", factorySend 1 and supplier "S"
     * give postCommentUrl + "A-10-C-O-I-2-S-0.do".
     */
    public String getGoEvaluateUrl(OrderItemDto item) {
        String orderNumber = orderBean.getOrderNo();
        String b2cItem = String.valueOf(item.getB2cItemNo());
        String commdtyCode = item.getCommdtyCode();
        String omsOrderNo = orderBean.getOmsOrderNo();
        String omsITemNo = item.getOmsItemNo();
        String factorySend = "1";
        // A factorySend value of 1 is sent as segment "2", and every other value as "1".
        if (Integer.valueOf(item.getFactorySend()) == 1) {
            factorySend = "2";
        } else {
            factorySend = "1";
        }
        String sdkSupper = item.getSupplierCode();
        return SuningUrl.getInstance().postCommentUrl
                + orderNumber + "-" + b2cItem
                + "-" + commdtyCode + "-" + omsOrderNo
                + "-" + omsITemNo + "-"
                + factorySend + "-" + sdkSupper
                + "-0.do";
    }

}
