/*
 * Shows a company cart in which one list holds both contact/address rows and product rows, with
 * each bean's itemType choosing the layout. Product rows show price, quantity and a check box
 * according to the sales status. Tapping a box flips the bean's select flag and reports the
 * recomputed amount, selected count and distinct submission count through OnCheckChangeListener.
 * Selection lives only in the beans, which setSelectAll, getSelectItemProductId and the totals all
 * scan.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.CartProductsListBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.CheckedImageView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业购物车Adapter
 */
public class CorPurchaseCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These must equal the values returned by the beans' getItemType: getItemViewType passes that
     * value through, and onCreateViewHolder and the scans compare against these constants.
     */
    public static final int ITEM_CONTACT = 1;
    public static final int ITEM_PRODUCT = 2;
    private Context mContext;
    /**
     * "0" shows product check boxes and "2" hides them. Other values leave the box as the layout
     * or the previous bind set it.
     */
    private String mOrderStatus;
    private List<CartProductsListBean.DataBean.ResultObjectBean> mProductsList = new ArrayList<>();
    private OnCheckChangeListener mOnCheckChangeListener;
    /**
     * When this is 1, contact rows hide the address. Any other value shows the joined address.
     */
    private int addressType;

    public CorPurchaseCartAdapter(Context context, String orderstatus, int addressType) {
        mContext = context;
        this.mOrderStatus = orderstatus;
        this.addressType = addressType;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.mOnCheckChangeListener = listener;
    }

    /**
     * 添加数据
     */
    public void addProductsList(List<CartProductsListBean.DataBean.ResultObjectBean> list) {
        // A null or empty list is ignored without a notify. Otherwise the new beans are appended
        // after the existing ones.
        if (list != null && !list.isEmpty()) {
            mProductsList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearProductsList() {
        // Clears without notifying, so the view keeps the old rows until a later add or notify.
        if (mProductsList != null) {
            mProductsList.clear();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two constants returns null.
        if (viewType == ITEM_CONTACT) {
            return new CartContactHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cor_purchase_contact, parent, false));
        }else if (viewType == ITEM_PRODUCT) {
            return new CartProductHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cor_purchase_product, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CartProductHolder) {
            final CartProductHolder corPurchaseCartHolder = (CartProductHolder) holder;
            CartProductsListBean.DataBean.ResultObjectBean bean = mProductsList.get(position);
            // Only status "1" shows a price, enables the box and uses the enabled image. Statuses
            // "0", "2", "3" and "4" each show their own grey text, clear the quantity and disable
            // the box.
            if ("1".equals(bean.getSalesStatus())) {
                corPurchaseCartHolder.productPrice.setText(StringUtils.getInputFormatePrice(String.valueOf(bean.getUnitPrice())));
                // The quantity gets an "x" prefix; for example, 3 becomes "x3".
                corPurchaseCartHolder.productQuantity.setText("x" + bean.getQuantity());
                corPurchaseCartHolder.productPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
                corPurchaseCartHolder.productCheckBox.setEnabled(true);
                corPurchaseCartHolder.productCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.check_box_enable));
            } else if ("0".equals(bean.getSalesStatus())) {//无货
                corPurchaseCartHolder.productPrice.setText(mContext.getString(R.string.no_product));
                corPurchaseCartHolder.productPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                corPurchaseCartHolder.productCheckBox.setEnabled(false);
                corPurchaseCartHolder.productCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.box_enable));
                corPurchaseCartHolder.productQuantity.setText("");
            } else if ("2".equals(bean.getSalesStatus())) {//未开售
                corPurchaseCartHolder.productPrice.setText(mContext.getString(R.string.bottom_no_published_2));
                corPurchaseCartHolder.productPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                corPurchaseCartHolder.productQuantity.setText("");
                corPurchaseCartHolder.productCheckBox.setEnabled(false);
                corPurchaseCartHolder.productCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.box_enable));
            } else if ("3".equals(bean.getSalesStatus())) {//下架
                corPurchaseCartHolder.productPrice.setText(mContext.getString(R.string.category_result_no_sale));
                corPurchaseCartHolder.productPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                corPurchaseCartHolder.productQuantity.setText("");
                corPurchaseCartHolder.productCheckBox.setEnabled(false);
                corPurchaseCartHolder.productCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.box_enable));
            } else if ("4".equals(bean.getSalesStatus())) {//不在企业专属商品池内
                corPurchaseCartHolder.productPrice.setText(mContext.getString(R.string.uom_proruct_detail_not_in_pool_2));
                corPurchaseCartHolder.productPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                corPurchaseCartHolder.productQuantity.setText("");
                corPurchaseCartHolder.productCheckBox.setEnabled(false);
                corPurchaseCartHolder.productCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.box_enable));
            }else{
                corPurchaseCartHolder.productPrice.setText(mContext.getString(R.string.category_result_no_sale));
                corPurchaseCartHolder.productPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                corPurchaseCartHolder.productQuantity.setText("");
                corPurchaseCartHolder.productCheckBox.setEnabled(false);
                corPurchaseCartHolder.productCheckBox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.box_enable));
            }
            // Set on every bind after the status styling, so a recycled holder always shows this
            // bean's flag.
            corPurchaseCartHolder.productCheckBox.setChecked(bean.isSelect());
            corPurchaseCartHolder.productName.setText(bean.getCommdtyName());
            // Visibility changes only for "0" and "2".
            if ("0".equals(mOrderStatus)) {
                corPurchaseCartHolder.productCheckBox.setVisibility(View.VISIBLE);
            } else if ("2".equals(mOrderStatus)) {
                corPurchaseCartHolder.productCheckBox.setVisibility(View.GONE);
            }
            ImageLoaderUtil.display(bean.getMainPicUrl(), corPurchaseCartHolder.productImage,
                    false);
            // A fresh listener is made on each bind. It flips the select flag of the bean at the
            // bound position, then recomputes all three totals across the whole list, not just
            // this row.
            corPurchaseCartHolder.productCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	//单个商品点击事件
                    mProductsList.get(position).setSelect(!mProductsList.get(position).isSelect());
                    corPurchaseCartHolder.productCheckBox.setChecked(mProductsList.get(position).isSelect());
                    if (mOnCheckChangeListener != null) {
                        mOnCheckChangeListener.onChange(getCheckedAmount(), getCheckedCount(), getCheckedType());
                    }
                }
            });
        } else if (holder instanceof CartContactHolder) {
            CartContactHolder contactHolder = (CartContactHolder) holder;
            CartProductsListBean.DataBean.ResultObjectBean bean = mProductsList.get(position);
            contactHolder.nameTv.setText(bean.getSubmissionUserName());
            contactHolder.phoneTv.setText(bean.getSubmissionUserPhone());
            // The text is also cleared, so a recycled row never keeps an earlier address.
            if (addressType == 1) {
                contactHolder.addressLayout.setVisibility(View.GONE);
                contactHolder.addressTv.setText("");
            } else {
                String province = bean.getReceiveProvince();
                String city = bean.getReceiveCity();
                String district = bean.getReceiveDistrict();
                String town = bean.getReceiveTown();
                String detail = bean.getReceiveAddressDetail();
                contactHolder.addressLayout.setVisibility(View.VISIBLE);
                // The parts are joined with no separator in province, city, district, town, detail
                // order.
                contactHolder.addressTv.setText(province + city + district + town + detail);
            }
        }
    }

    /**
     * 获取多个商品的总价格
     */
    public String getCheckedAmount() {
        // Sums quantity times unit price over every selected bean. The quantity goes through a
        // double. For example, a quantity of 2 at 10.5 and a quantity of 1 at 3 give 24.
        BigDecimal total = new BigDecimal(0);
        for (int i = 0; i < mProductsList.size(); i++) {
            if (mProductsList.get(i).isSelect()) {
                double number = Double.valueOf(mProductsList.get(i).getQuantity()).doubleValue();
                BigDecimal price = new BigDecimal(mProductsList.get(i).getUnitPrice());
                total = total.add(new BigDecimal(number).multiply(price));
            }
        }
        // The default-locale formatter keeps at most three fraction digits and has grouping turned
        // off. This rounds away the long binary tails that BigDecimals built from doubles carry;
        // for example, 3 × 19.99 formats as 59.97.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(total);
    }

    /**
     * 获取被选中的商品数量
     */
    public int getCheckedCount() {
        // Counts selected beans of any item type.
        int count = 0;
        for (int i = 0; i < mProductsList.size(); i++) {
            if (mProductsList.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取选中商品来自几个门店（收件人）
     */
    public int getCheckedType() {
        // The map is used as a set of submission ids, so the result is the number of distinct ids
        // among selected beans. For example, ids S1, S1 and S2 give 2.
        Map<String, String> types = new HashMap<String, String>();
        for (int i = 0; i < mProductsList.size(); i++) {
            if (mProductsList.get(i).isSelect()) {
                String type = mProductsList.get(i).getSubmissionId();
                if (TextUtils.isEmpty(types.get(type))) {
                    types.put(type, type);
                }
            }
        }
        return types.size();
    }

    /**
     * 是否全选
     */
    public boolean isSelectAll() {
        // Returns true as soon as one bean has sales status "1". Select flags are not read, so
        // this reports whether anything is selectable.
        boolean isSelectAll = false;
        for (int i = 0; i < mProductsList.size(); i++) {
            if ("1".equals(mProductsList.get(i).getSalesStatus())) {
                isSelectAll = true;
                break;
            }
        }
        return isSelectAll;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-empty list yields the bean's own itemType.
        if (mProductsList != null && !mProductsList.isEmpty()) {
            CartProductsListBean.DataBean.ResultObjectBean bean = mProductsList.get(position);
            return bean.getItemType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mProductsList != null ? mProductsList.size() : 0;
    }

    /**
     * 商品
     */
    class CartProductHolder extends RecyclerView.ViewHolder {
        private CheckedImageView productCheckBox;
        private SimpleDraweeView productImage;
        private TextView productName;
        private TextView productPrice;
        private TextView productQuantity;

        /**
         * Looks up the views once so each bind reuses them. Price and quantity come from the
         * sale_price and sale_count ids.
         */
        public CartProductHolder(View itemView) {
            super(itemView);
            productCheckBox = itemView.findViewById(R.id.product_check_box);
            productImage = itemView.findViewById(R.id.product_image);
            productName = itemView.findViewById(R.id.product_name);
            productPrice = itemView.findViewById(R.id.sale_price);
            productQuantity = itemView.findViewById(R.id.sale_count);
        }
    }

    /**
     * 地址和联系人
     */
    class CartContactHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private TextView phoneTv;
        private TextView addressTv;
        private LinearLayout addressLayout;

        /**
         * Caches the name, phone and address views, and the layout that holds the address so it
         * can be hidden as a whole.
         */
        public CartContactHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
            addressTv = itemView.findViewById(R.id.address_tv);
            addressLayout = itemView.findViewById(R.id.address_layout);
        }
    }

    /**
     * Changes only product rows with status "1"; other rows keep their flags. It notifies the
     * whole list but does not call OnCheckChangeListener, so callers needing new totals must read
     * them themselves.
     */
    public void setSelectAll(boolean isAllSelected) {
        if (mProductsList != null && !mProductsList.isEmpty()) {
            for (int i = 0; i < mProductsList.size(); i++) {
                CartProductsListBean.DataBean.ResultObjectBean item = mProductsList.get(i);
                if (item.getItemType() == ITEM_PRODUCT) {
                    if ("1".equals(item.getSalesStatus())) {//有价格的才能选中
                        item.setSelect(isAllSelected);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public interface OnCheckChangeListener {
        /**
         * checkedAmount is the string from getCheckedAmount, checkedCount comes from
         * getCheckedCount, and checkedType is the distinct submission count.
         */
        void onChange(String checkedAmount, int checkedCount, int checkedType);
    }

    /**
     * Joins the submission item ids of the selected product rows with commas. For example,
     * selected ids 11 and 12 give "11,12", and no selection gives "".
     */
    public String getSelectItemProductId() {
        StringBuilder result = new StringBuilder();
        if (mProductsList != null && !mProductsList.isEmpty()) {
            for (int i = 0; i < mProductsList.size(); i++) {
                CartProductsListBean.DataBean.ResultObjectBean item = mProductsList.get(i);
                if (item.getItemType() == ITEM_PRODUCT) {
                    if (item.isSelect()) {
                        result.append(item.getSubmissionItemId());
                        result.append(",");
                    }
                }
            }
            // Drops the trailing comma, but only when the buffer is longer than one character.
            if (!TextUtils.isEmpty(result) && result.length() > 1){
                result.deleteCharAt(result.length() - 1);
            }
        }
        return !TextUtils.isEmpty(result.toString()) ? result.toString() : "";
    }
}
