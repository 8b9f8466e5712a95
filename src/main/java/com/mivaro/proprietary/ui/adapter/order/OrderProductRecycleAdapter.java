package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.OrderProductShowItem;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;

import java.util.List;

/**
 * Order 模式的RecycleAdapter
 */

public class OrderProductRecycleAdapter extends RecyclerView.Adapter<OrderProductRecycleAdapter.OrderProductViewHolder> {
    private static final String PATH_BASE_URI = "res://com.mivaro.proprietary/";
    private LayoutInflater layoutInflater;
    private List<OrderProductShowItem> showItems;
    private OrderClickListener listener;
    private Context mContext;

    public OrderProductRecycleAdapter(List<OrderProductShowItem> shows, Context context, OrderClickListener clickListener) {
        this.showItems = shows;
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = clickListener;
        mContext = context;
    }

    @Override
    public OrderProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.adapter_cart2_product,parent,false);
        OrderProductViewHolder holder = new OrderProductViewHolder(view);
        // The click listener is attached at creation because it needs no position, so it is never
        // rebound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final OrderProductViewHolder holder, int position) {
        OrderProductShowItem productItem = showItems.get(position);
        if (productItem.getProductType() == 1 || productItem.getProductType() == 2){
            holder.borderLayout.setBackgroundResource(R.drawable.photo_square_border_selector);
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            String imgUrl;
            // A main image URL goes through ImageURIBuilder with size "100"; when it is empty,
            // imgUrl is used as it stands.
            if (!TextUtils.isEmpty(productItem.getMainImageUrl())) {
                imgUrl = ImageURIBuilder.buildProductImgURI(productItem.getMainImageUrl(), "100");
            } else {
                imgUrl = productItem.getImgUrl();
            }
            if (mContext instanceof SubmitOrderActivity) {
                ImageLoaderUtil.display(imgUrl, holder.simpleDraweeView, false, ((SubmitOrderActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(imgUrl, holder.simpleDraweeView, false);
            }
            int productNum = productItem.getProductQuantity();
            // Example: a quantity of 3 shows cart2_product_count formatted with 3. A quantity of 1
            // or less makes the badge INVISIBLE, not GONE, so the cell keeps the same layout
            // space.
            if (productNum > 1){
                holder.productNumTv.setVisibility(View.VISIBLE);
                String productCount = String.format(mContext.getString(R.string.cart2_product_count), productNum);
                holder.productNumTv.setText(productCount);
            }else {
                holder.productNumTv.setVisibility(View.INVISIBLE);
            }
            holder.imageView.setVisibility(View.GONE);
            // A non-null, non-empty tag is drawn in white on the theme color at 70% opacity.
            if (productItem.getWarehouseTag() != null && !productItem.getWarehouseTag().isEmpty()){
                holder.cartSCSPTv.setText(productItem.getWarehouseTag());
                holder.cartSCSPTv.setTextColor(Color.WHITE);
                holder.cartSCSPTv.setBackgroundColor(ZSThem.getThemColor());
                holder.cartSCSPTv.setVisibility(View.VISIBLE);
                holder.cartSCSPTv.setAlpha(0.7f);
            }else {
                // Color and background are reset before hiding, so a recycled view doesn't keep
                // the theme background from a tagged item.
                holder.cartSCSPTv.setTextColor(Color.WHITE);
                holder.cartSCSPTv.setBackground(ContextCompat.getDrawable(mContext,R.color.zsapp_color_55000000));
                holder.cartSCSPTv.setVisibility(View.GONE);
            }
        }else if (productItem.getProductType() == 3){
            // Type 3 clears the border, hides the badge, and shows the extra icon next to the
            // bundled image.
            holder.borderLayout.setBackground(null);
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.productNumTv.setVisibility(View.INVISIBLE);
            if (mContext instanceof SubmitOrderActivity) {
                ImageLoaderUtil.display(PATH_BASE_URI + productItem.getResId(), holder.simpleDraweeView, false, ((SubmitOrderActivity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(PATH_BASE_URI + productItem.getResId(), holder.simpleDraweeView, false);
            }
            holder.imageView.setVisibility(View.VISIBLE);
            holder.cartSCSPTv.setVisibility(View.GONE);
        }else {
            // Any other type shows the icon by resource id and hides the image, badge and tag.
            holder.borderLayout.setBackground(null);
            holder.imageView.setImageResource(productItem.getResId());
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.productNumTv.setVisibility(View.INVISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.cartSCSPTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (showItems == null){
            return 0;
        }
        return showItems.size();
    }

    /**
     * Caches the image, border, icon, badge and tag views of one cell.
     */
    class OrderProductViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView simpleDraweeView;
        ImageView borderLayout;
        ImageView imageView;
        TextView productNumTv;
        private TextView cartSCSPTv;

        public OrderProductViewHolder(View itemView) {
            super(itemView);
            borderLayout = (ImageView) itemView.findViewById(R.id.cart2Adapter_photoLayout);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.cart2Adapter_photo);
            imageView = (ImageView) itemView.findViewById(R.id.cart2Adapter_andso);
            productNumTv = (TextView) itemView.findViewById(R.id.cart2Adapter_num_tv);
            cartSCSPTv = (TextView) itemView.findViewById(R.id.cart_scsp_tv);
        }
    }

    /**
     * Carries no position, so the receiver can't tell which cell was tapped.
     */
    @FunctionalInterface
    public interface OrderClickListener{
        void onClick();
    }
}
