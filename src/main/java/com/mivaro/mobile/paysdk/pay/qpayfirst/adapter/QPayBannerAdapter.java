/*
 * Feeds a banner pager from a list of BannerInfo items. setNewDatas replaces the list,
 * onCreateView inflates each page, and onBindViewHolder loads the banner image and wires a click
 * that opens the item's apply URL in an H5 page. When that page reports a business result, the
 * adapter passes it to the registered BannerAdapterCallback with an empty second argument. The
 * context must be an Activity, because the click handler casts it to one.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.SNPayH5Manager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.banner.BannerPager;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageNetListener;
import com.mivaro.mobile.paysdk.pay.common.imagework.ImageWorker;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class QPayBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

    Context context;
    /**
     * The adapter's own copy of the banner items. setNewDatas clears and refills it rather than
     * keeping the caller's list, so later changes to the caller's list do not reach the pager.
     */
    List<BannerInfo> bannerBeanList = new ArrayList<>();
    ImageLoader mImageLoader;
    BannerAdapterCallback callback;

    public QPayBannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty argument leaves the adapter with zero items. Nothing here tells the pager to
     * redraw, so the caller has to refresh it after setting new data.
     */
    public void setNewDatas(List<BannerInfo> bannerBeanList) {
        this.bannerBeanList.clear();
        if (bannerBeanList != null && !bannerBeanList.isEmpty()) {
            this.bannerBeanList.addAll(bannerBeanList);
        }
    }

    public void setBannerAdapterCallback(BannerAdapterCallback callback) {
        this.callback = callback;
    }

    public interface BannerAdapterCallback {
        void onUpdate(KernelConfig.SDKResult result, String subPwdKeyId);

    }

    @Override
    public int getItemCount() {
        return bannerBeanList.size();
    }


    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.paysdk2_banner_item, parent, false);
        // A new loader replaces the field on every page creation, and onBindViewHolder uses
        // whichever loader was created last.
        mImageLoader = new ImageWorker();
        return new BannerPager.BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
        final BannerInfo bean = bannerBeanList.get(position);
        ImageView image = (ImageView) holder.getView(R.id.banner_image);
        ImageLoader.ImageListener listener = ImageNetListener.getImageListener(image, R.drawable.paysdk2_banner_view_bg);
        // A failing image request is only logged and binding goes on, so the click handler below
        // is still attached to the page.
        try {
            mImageLoader.get(bean.getBannerImage(), listener);
        } catch (Exception e) {
            LogUtils.e("BannerImage load exception " + e.getMessage());
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Banners without an apply URL do nothing on click. Otherwise the parameter is
                // joined with "&", so the URL is expected to carry a query already: an apply URL
                // ending "?a=1" with an empty mark value opens a page ending
                // "?a=1&signWithOutCardNoUnimark=".
                if (!TextUtils.isEmpty(bean.getApplyUrl())) {
                    SNPayH5Manager.getInstance().bannerToSimpleH5Activity((Activity) context, bean.getApplyUrl() + "&signWithOutCardNoUnimark=" + (TextUtils.isEmpty(bean.getSignWithOutCardNoUnimark()) ? "" : bean.getSignWithOutCardNoUnimark()), true, new SNPayH5Manager.H5BusinessListener() {
                        @Override
                        public void onBusinessCallBack(KernelConfig.SDKResult sdkResult) {
                            if (callback != null) {
                                callback.onUpdate(sdkResult, "");
                            }
                        }
                    }, true);
                }
            }
        });

    }

}
