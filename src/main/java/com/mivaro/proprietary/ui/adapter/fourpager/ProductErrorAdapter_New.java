/*
 * Shows a RecyclerView list of products from an order error list; each row holds the product
 * image, name and error message from one ProErrorItemDTO. RecyclerView calls the overridden
 * onCreateViewHolder and onBindViewHolder, which hand off to createProductViewHolder and the typed
 * onBindViewHolder overload. The list and context are fixed by the constructor. Before running its
 * own body, each public method lets PatchProxy supply a hot-patched result.
 */
package com.mivaro.proprietary.ui.adapter.fourpager;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.ui.address.AddressListActivity;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;

import java.util.List;

/**
 * 订单错误列表appter
 *
 */
public class ProductErrorAdapter_New extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ProErrorItemDTO> productInfoList;
    private Context mContext;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4232, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast relies on onCreateViewHolder's own body creating only ProductViewHolder
        // instances.
        onBindViewHolder((ProductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4233, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createProductViewHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list reference; a null list shows zero items through getItemCount.
     */
    public ProductErrorAdapter_New(List<ProErrorItemDTO> productInfoList, Context context) {
        this.productInfoList = productInfoList;
        mContext = context;
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4229, new Class[]{ViewGroup.class, Integer.TYPE}, ProductViewHolder.class);
        if (result.isSupported) {
            return (ProductViewHolder) result.result;
        }
        // Inflates against the parent without attaching, so the row gets RecyclerView layout
        // params and RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_error_layout, parent, false);
        return new ProductViewHolder(view);
    }

    public void onBindViewHolder(ProductViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4230, new Class[]{ProductViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the product image URL at size "100" from the item's main image URL.
        final String imageUrl = ImageURIBuilder.buildProductImgURI(productInfoList.get(position).getMainImageUrl(), "100");
        // When the context is SubmitOrderActivity, EditAddressActivity or AddressListActivity,
        // that activity's simple class name is passed to the image loader. Any other context uses
        // the shorter display call.
        if (mContext instanceof SubmitOrderActivity) {
            ImageLoaderUtil.display(imageUrl, holder.proImage, false,
                    ((SubmitOrderActivity) mContext).getClass().getSimpleName());
        } else if (mContext instanceof EditAddressActivity) {
            ImageLoaderUtil.display(imageUrl, holder.proImage, false,
                    ((EditAddressActivity) mContext).getClass().getSimpleName());
        } else if (mContext instanceof AddressListActivity) {
            ImageLoaderUtil.display(imageUrl, holder.proImage, false,
                    ((AddressListActivity) mContext).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(imageUrl, holder.proImage, false);
        }
        // Shows the product name and the error message text for this item.
        holder.proNameTv.setText(productInfoList.get(position).getCommdtyName());
        holder.statusTv.setText(productInfoList.get(position).getErrorMessage());
    }


    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4231, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as empty rather than failing.
        return productInfoList == null ? 0 : productInfoList.size();
    }

    /**
     * Holds the row's image view and the name and error text views, looked up once when the holder
     * is created.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        //商品图片展示
        private SimpleDraweeView proImage;
        private TextView proNameTv, statusTv;

        public ProductViewHolder(View itemView) {
            super(itemView);
            proImage = (SimpleDraweeView) itemView.findViewById(R.id.pro_item_image);
            proNameTv = (TextView) itemView.findViewById(R.id.pro_name_tv);
            statusTv = (TextView) itemView.findViewById(R.id.status_tv);
        }
    }
}
