/*
 * Fills the list of bundled products shown on the product detail screen. Each row shows the image,
 * name, quantity and a tax line, plus a material code when enabled. Tapping a row records a custom
 * event, closes the hosting dialog and passes the row's part number and the vendor code to the
 * registered listener. The owner supplies data through setList and the flag and MatterDto setters,
 * none of which refresh the list, so notifyDataSetChanged must follow them. Each overridden method
 * first asks PatchProxy whether a hot patch supplies the result, and runs its own body only when
 * isSupported is false.
 */
package com.mivaro.proprietary.ui.adapter.fourpager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.MatterDto;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.fourpager.ProductDetailActivity_New;
import com.mivaro.proprietary.ui.fourpager.view.BundleDialog_New;

import java.util.List;

/**
 * 商品详情，组合商品列表适配器
 *
 */
public class BundleAdapter_New extends BaseAdapter {
    /**
     * Passed to every PatchProxy.proxy call in this class so the runtime can look up a patch for
     * the calling method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Backs every row; a null list reports zero rows from getCount.
     */
    List<ProductBaseInfoBeanNew.CombinationListBean> mCombinationList;
    private onClickBundleItem onClickBundleItem;//商品点击事件接口
    String mVendorCode;
    private boolean isShowTaxRate;
    /**
     * The material line appears only when this flag is true and matterDto is non-null.
     */
    private boolean isMaterialConfigFlag;
    private MatterDto matterDto;
    /**
     * Dismissed just before the click listener fires; may be null, in which case that step is
     * skipped.
     */
    private BundleDialog_New bundleDialog;

    public void setMaterialConfigFlag(boolean materialConfigFlag) {
        isMaterialConfigFlag = materialConfigFlag;
    }

    public void setMatterDto(MatterDto matterDto) {
        this.matterDto = matterDto;
    }

    /**
     * The inflater is taken from the given context, so rows are inflated with that context's
     * theme.
     */
    public BundleAdapter_New(Context context, String mVendorCode, BundleDialog_New bundleDialog, MatterDto matterDto) {
        mContext = context;
        this.mVendorCode = mVendorCode;
        this.matterDto = matterDto;
        this.bundleDialog = bundleDialog;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 商品点击事件接口
     */
    public interface onClickBundleItem {
        void onClickItem(String productCode, String shopCode);
    }

    public void setOnClickBundleItem(onClickBundleItem onClickBundleItem) {
        this.onClickBundleItem = onClickBundleItem;
    }

    public void setShowTaxRate(boolean isShowTaxRate) {
        this.isShowTaxRate = isShowTaxRate;
    }

    /**
     * Only swaps the reference; the list redraws after the caller calls notifyDataSetChanged.
     */
    public void setList(List<ProductBaseInfoBeanNew.CombinationListBean> mCombinationList) {
        this.mCombinationList = mCombinationList;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4217, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (mCombinationList == null) {
            return 0;
        }
        return mCombinationList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4218, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mCombinationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 4219, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Recycled rows carry their ViewHolder as the tag, so findViewById runs only once per
        // inflated row.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_bundle_item, null);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.bundle_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.bundle_title_tv);
            holder.countTv = (TextView) convertView.findViewById(R.id.bundle_count_tv);
            holder.rateTv = (TextView) convertView.findViewById(R.id.bundle_taxRate_tv);
            holder.matterTv = (TextView) convertView.findViewById(R.id.bundle_material_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All binding below happens only for a non-null entry.
        final ProductBaseInfoBeanNew.CombinationListBean mProductBaseInfoBean = mCombinationList.get(position);
        if (mProductBaseInfoBean != null) {
            // The count goes through Float.valueOf and is truncated to an int, so a count of 2.0
            // displays as "×2".
            int num = Float.valueOf(mProductBaseInfoBean.getCbCount()).intValue();
            holder.countTv.setText("×" + num);
            // The tax value is inserted into the tax_rate_with_money format string.
            holder.rateTv.setText(String.format(mContext.getString(R.string.tax_rate_with_money), mProductBaseInfoBean.getCbTaxVal()));
            final String partNumber = mProductBaseInfoBean.getCbPartNumber();
            if (matterDto != null && isMaterialConfigFlag) {
                holder.matterTv.setVisibility(View.VISIBLE);
                if (matterDto.getMaterialCode() != null) {
                    // The code shown is the entry in the material-code object looked up by this
                    // row's part number.
                    holder.matterTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_1) + matterDto.getMaterialCode().optString(partNumber));
                } else {
                    holder.matterTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_1));
                }
            } else {
                holder.matterTv.setVisibility(View.GONE);
            }

            holder.title.setText(!TextUtils.isEmpty(mProductBaseInfoBean.getCbItemName()) ? mProductBaseInfoBean.getCbItemName() : "");
            // Requests the image URL built for size "100".
            String productImgUrl = ImageURIBuilder.buildProductImgURI(mProductBaseInfoBean.getCbImageUrl(), "100");
            // When the host is ProductDetailActivity_New, its simple class name is passed to the
            // image loader as an extra argument.
            if (mContext instanceof ProductDetailActivity_New) {
                ImageLoaderUtil.display(productImgUrl, holder.icon, false,
                        ((ProductDetailActivity_New) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(productImgUrl, holder.icon, false);
            }

            // A new listener is set on every bind, so a recycled row always reports its current
            // position and part number.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4221, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    // Builds a custom event code from the 1-based position, padding one-digit
                    // positions with an extra 0. Position 0 gives "20600300" + "1" = "206003001",
                    // and position 9 gives "2060030" + "10" = "206003010".
                    if (position + 1 > 9) {
                        builder.append("2060030");
                        builder.append(position + 1);
                    } else {
                        builder.append("20600300");
                        builder.append(position + 1);
                    }
                    // Order on click: the event is recorded, the dialog is closed, then the
                    // listener receives the part number and vendor code.
                    CommonUtils.setCustomEvent(mContext, builder.toString());
                    if (bundleDialog != null) {
                        bundleDialog.dialogDismiss();
                    }
                    onClickBundleItem.onClickItem(partNumber, mVendorCode);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the five views of one inflated row.
     */
    private static class ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView rateTv;
        TextView countTv;
        TextView matterTv;
    }

    /**
     * Opens ProductDetailActivity_New with an explicit intent, passing the part number and vendor
     * code as the product and shop code extras.
     */
    private void jumpToDetail(String vendorCode, String partNumber) {
        if (PatchProxy.proxy(new Object[]{vendorCode, partNumber}, this, changeQuickRedirect, false, 4220, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, ProductDetailActivity_New.class);
        intent.putExtra("extra_product_code", partNumber);
        intent.putExtra("extra_shopcode", vendorCode);
        mContext.startActivity(intent);
    }
}
