/*
 * Shows the ordered products that still await a review, each row with its name, an image and a
 * review button, and turns a button tap into a review URL handed to a listener. The product list
 * comes from the constructor or setDataList, while the order-level fields used in the URL come
 * from setOrderBean. onBindViewHolder fills each row and wires the button, and its click handler
 * calls getGoEvaluateUrl, which joins order and product fields into one dash-separated path. Both
 * the listener and the order must be set before a tap can produce a URL.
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
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;

import java.util.List;

public class EvaluateWaitRcylvAdapter extends RecyclerView.Adapter<EvaluateWaitRcylvAdapter.EvaluateWaitHolder> {

    private Context mContext;
    private List<OrderProductBean> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Supplies the order number, OMS order number and the isCshop flag for every URL;
     * getGoEvaluateUrl reads it without a null check, so it must be set before any button is
     * tapped.
     */
    private OrderBean orderBean;


    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    /**
     * Only swaps the list reference; the RecyclerView sees the new list on its next count or bind.
     */
    public void setDataList(List<OrderProductBean> dataList) {
        this.dataList = dataList;
    }

    public EvaluateWaitRcylvAdapter(Context mContext, List<OrderProductBean> dataList) {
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
        String vendorCode = dataList.get(position).getSupplierCode();
        String commdtyCode = dataList.get(position).getCommdtyCode();

        String imageUrl = "";
        //优先路径，如果存在
        if (!TextUtils.isEmpty(dataList.get(position).getMainImageUrl())) {
            imageUrl = ImageURIBuilder.buildProductImgURI(dataList.get(position).getMainImageUrl(), "100");
        } else {
            // Without a main image URL, the address is built from the supplier and commodity codes
            // instead, at the same "100" size, so such rows still get a picture.
            imageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext, vendorCode, commdtyCode,
                    1, "100", null);
        }
        ImageLoaderUtil.display(imageUrl, holder.evaluateWaitIv,
                false);

        holder.evaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing, and CommonUtils.setComClick is not called, until
                // setOnItemClickListener has been called.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(getGoEvaluateUrl(dataList.get(position)));
                    CommonUtils.setComClick("mbAZC", "tZ1V", "001");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows instead of throwing.
        return null == dataList ? 0 : dataList.size();
    }


    class EvaluateWaitHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView evaluateWaitIv;
        private TextView evaluateTv;
        private Button evaluateBtn;

        private EvaluateWaitHolder(View itemView) {
            super(itemView);
            evaluateWaitIv = (SimpleDraweeView) itemView.findViewById(R.id.evaluate_wait_iv);
            evaluateTv = (TextView) itemView.findViewById(R.id.evaluate_title_tv);
            evaluateBtn = (Button) itemView.findViewById(R.id.evaluate_btn);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String actionUrl);
    }

    /**
     * Builds postCommentUrl followed by order number, B2C item number, commodity code, OMS order
     * number, OMS item number, type and supplier code, each followed by a dash, then "0.do". For
     * example, order 100, item 2, commodity 300, OMS order 400, OMS item 5, type "1" and supplier
     * 70 give the suffix "100-2-300-400-5-1-70-0.do".
     */
    public String getGoEvaluateUrl(OrderProductBean orderListItem) {
        StringBuilder sb = new StringBuilder();
        String gcOrderNo = orderBean.getOrderNo();
        String b2cItemId = String.valueOf(orderListItem.getB2cItemNo());
        String commdtyCode = orderListItem.getCommdtyCode();
        String omsOrderNo = orderBean.getOmsOrderNo();
        String omsItemId = orderListItem.getOmsItemNo();
        String vendorCode = orderListItem.getSupplierCode();
        // The type is "2" when factorySend is 1, whatever isCshop says; otherwise it is "3" when
        // isCshop is true and "1" for the rest.
        String type = "1";
        if (Integer.valueOf(orderListItem.getFactorySend()) == 1) {
            type = "2";
        } else if (orderBean.isCshop()) {
            type = "3";
        }

        sb.append(SuningUrl.getInstance().postCommentUrl).append(gcOrderNo).append(
                "-")
                .append(b2cItemId).append("-")
                .append(commdtyCode).append("-").append(omsOrderNo)
                .append("-")
                .append(omsItemId)
                .append("-").append(type)
                .append("-").append(vendorCode).append(
                "-")
                .append("0.do");

        return sb.toString();
    }
}
