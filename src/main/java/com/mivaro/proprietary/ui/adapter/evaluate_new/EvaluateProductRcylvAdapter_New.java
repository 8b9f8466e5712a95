/*
 * Shows the products of one order as a list of rows, each with an image, the product name and an
 * evaluate button, and turns a button click into a comment-page URL that it passes to the
 * registered listener. Rows come from the OrderItemDto list given to the constructor or to
 * setDataList. The order-level numbers come from the OrderListPageItemDto given to
 * setOrderListPageItemDto, which must be set before any button is clicked, because
 * getGoEvaluateUrl reads it without a null check. Each overridden method and the URL builder first
 * ask the Robust PatchProxy whether a hot patch handles the call, and if so return the patch's
 * result instead of running their own body.
 */
package com.mivaro.proprietary.ui.adapter.evaluate_new;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;

import java.util.List;

/**
 * 评价
 */
public class EvaluateProductRcylvAdapter_New extends RecyclerView.Adapter<EvaluateProductRcylvAdapter_New.EvaluateWaitHolder> {
    /**
     * Hot-patch hook shared by every PatchProxy.proxy call in this class; the method bodies below
     * run only when the proxy result reports it is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * May be null, which getItemCount treats as an empty list; setDataList only swaps the
     * reference, so the caller must notify the adapter afterwards to refresh the rows.
     */
    private List<OrderItemDto> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Supplies the order number and OMS order number for every URL that getGoEvaluateUrl builds.
     */
    private OrderListPageItemDto orderBean;

    public void setOrderListPageItemDto(OrderListPageItemDto orderBean) {
        this.orderBean = orderBean;
    }

    public void setDataList(List<OrderItemDto> dataList) {
        this.dataList = dataList;
    }

    public EvaluateProductRcylvAdapter_New(Context mContext, List<OrderItemDto> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public EvaluateWaitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4131, new Class[]{ViewGroup.class, Integer.TYPE}, EvaluateWaitHolder.class);
        if (result.isSupported) {
            return (EvaluateWaitHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still applies its layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_wait_rcylv, parent, false);
        return new EvaluateWaitHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateWaitHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4132, new Class[]{EvaluateWaitHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.evaluateTv.setText(dataList.get(position).getCommdtyName());
        String supplierCode = dataList.get(position).getSupplierCode();
        String commdtyCode = dataList.get(position).getCommdtyCode();
        String imgUrl;
        // A non-empty main image URL is used directly at size "100"; otherwise the image address
        // is built from the supplier and product codes.
        if (!TextUtils.isEmpty(dataList.get(position).getMainImageUrl())) {
            imgUrl = ImageURIBuilder.buildProductImgURI(dataList.get(position).getMainImageUrl(), "100");
        } else {
            imgUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext, supplierCode, commdtyCode, 1, "100", null);
        }
        ImageLoaderUtil.display(imgUrl, holder.evaluateWaitIv, false);
        /*商品评价的按钮*/
        holder.evaluateBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // The click is dropped when a patch handles it or when no listener has been set,
                // so nothing is logged in those cases.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4137, new Class[]{View.class}, Void.TYPE).isSupported || onItemClickListener == null) {
                    return;
                }
                // Reads the item at the position captured when the row was bound, so the list must
                // not change between binding and click unless the row is bound again.
                onItemClickListener.onItemClick(getGoEvaluateUrl(dataList.get(position)));
                CommonUtils.setComClick("mbAZC", "tZ1V", "001");
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4133, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list gives 0 rows, so nothing is bound until setDataList supplies data and the
        // adapter is refreshed.
        return dataList == null ? 0 : dataList.size();
    }

    class EvaluateWaitHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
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

    /**
     * 表明当前item被点击
     */
    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Joins seven fields with "-" after the comment base URL and ends with "-0.do". For example,
     * with order A1, item 3, product C9, OMS order O2, OMS item I4, factorySend 0 and supplier S5,
     * the result is base + "A1-3-C9-O2-I4-1-S5-0.do".
     */
    public String getGoEvaluateUrl(OrderItemDto orderSubBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderSubBean}, this, changeQuickRedirect, false, 4134, new Class[]{OrderItemDto.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String orderNo = orderBean.getOrderNo();
        String b2cItemNo = String.valueOf(orderSubBean.getB2cItemNo());
        String commdtyCode = orderSubBean.getCommdtyCode();
        String omsOrderNo = orderBean.getOmsOrderNo();
        String omsItemNo = orderSubBean.getOmsItemNo();
        // The delivery type is "1" unless the item's factorySend value equals 1, in which case it
        // is "2".
        String deliveryType = "1";
        if (Integer.valueOf(orderSubBean.getFactorySend()) == 1) {
            deliveryType = "2";
        }
        String supplierCode = orderSubBean.getSupplierCode();
        StringBuilder sb = new StringBuilder();
        sb.append(SuningUrl.getInstance().postCommentUrl);
        sb.append(orderNo);
        sb.append("-");
        sb.append(b2cItemNo);
        sb.append("-");
        sb.append(commdtyCode);
        sb.append("-");
        sb.append(omsOrderNo);
        sb.append("-");
        sb.append(omsItemNo);
        sb.append("-");
        sb.append(deliveryType);
        sb.append("-");
        sb.append(supplierCode);
        sb.append("-0.do");
        return sb.toString();
    }
}
