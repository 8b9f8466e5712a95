/*
 * Drives the home page's RecyclerView of CMS floors. Each CmsDataDto's getItemType value selects a
 * layout and view holder in onCreateViewHolder, and onBindViewHolder hands the item to that
 * holder's setData. Unknown type values and null entries both end up as CmsEmptyViewHolder. The
 * audit and recommendation-switch rows use a red layout when the shared-preference flag
 * "zsThemType" is true. The adapter keeps the most recently created audit and category-menu
 * holders, so the home fragment can reach into them through updateSign and
 * getCurrentCmsChildRecyclerView.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cms.HomePageFragment;
import com.mivaro.proprietary.ui.cms.holder.AbstractCmsViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsAuditViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsBannerViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsCategroyMenuViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsChildRecyclerView;
import com.mivaro.proprietary.ui.cms.holder.CmsEmptyViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsFloor4ViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsFloor6ViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsFloor7ViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsFloor8ViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsFloor9ViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsPurchaseViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsRecomSwitchViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsTitleViewHolder;
import com.mivaro.proprietary.ui.cms.holder.HomeNoticeViewHolder;

import java.util.List;
import java.util.Map;

public class CmsAdapter extends RecyclerView.Adapter<AbstractCmsViewHolder> {

    //cms楼层类型
    private final int CMS_RECOM_SWITCH_FLOOR = -2;
    /**
     * getItemViewType returns -1 for null entries. No branch in onCreateViewHolder matches -1, so
     * these entries fall through to the empty view.
     */
    private final int CMS_EMPTY_FLOOR = -1;
    private final int CMS_BANNER_FLOOR = 0;
    private final int CMS_NOTICE_FLOOR = 12;
    private final int CMS_AUDIT_FLOOR = 1;
    private final int CMS_PURCHASE_FLOOR = 2;

    private final int CMS_FLOOR_4 = 4;
    private final int CMS_FLOOR_6 = 5;
    private final int CMS_FLOOR_7 = 6;
    private final int CMS_FLOOR_8 = 7;
    private final int CMS_FLOOR_9 = 8;
    private final int CMS_TEXT_TITLE_FLOOR = 9;//文字标题楼层
    private final int CMS_RECOM_FLOOR = 10;//分类推荐楼层
    private HomePageFragment.ProductReyclerViewScrollListener iScrollListener;
    /**
     * Holds the last category-menu holder created. It stays null until a row of type 10 is
     * inflated, and if several such rows exist, only the newest is kept.
     */
    private CmsCategroyMenuViewHolder categroyMenuViewHolder;
    private List<CmsDataDto> mCmsDataDtos;
    private Context mContext;
    private LayoutInflater mInfalter;
    private HomePageFragment mHomePageFragment;
    /**
     * Assigned only when a row of type 1 is inflated. If several audit rows exist, only the newest
     * holder is kept.
     */
    private CmsAuditViewHolder cmsAuditViewHolder;

    public CmsAdapter(List<CmsDataDto> mCmsDataDtos, Context mContext, HomePageFragment mHomePageFragment, HomePageFragment.ProductReyclerViewScrollListener iScrollListener) {
        this.mCmsDataDtos = mCmsDataDtos;
        this.mContext = mContext;
        this.mHomePageFragment = mHomePageFragment;
        this.iScrollListener = iScrollListener;
        mInfalter = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so the caller has to call a
     * notify method afterwards for the change to show.
     */
    public void setCmsDataDtoList(List<CmsDataDto> mCmsDataDtos) {
        this.mCmsDataDtos = mCmsDataDtos;
    }

    public List<CmsDataDto> getmCmsDataDtos() {
        return mCmsDataDtos;
    }


    @NonNull
    @Override
    public AbstractCmsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == CMS_BANNER_FLOOR) {
            view = mInfalter.inflate(R.layout.adapter_cms_zs_banner, parent, false);
            return new CmsBannerViewHolder(view);
        } else if (CMS_NOTICE_FLOOR == viewType) {
            view = mInfalter.inflate(R.layout.activity_home_notice, parent, false);
            return new HomeNoticeViewHolder(view, mContext);
        } else if (CMS_AUDIT_FLOOR == viewType) {
            // The theme flag is read when the holder is created. A holder inflated before the flag
            // changes keeps its old layout until RecyclerView creates a new one.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
                view = mInfalter.inflate(R.layout.adapter_cms_zs_audit_red, parent, false);
            }else {
                view = mInfalter.inflate(R.layout.adapter_cms_zs_audit, parent, false);
            }
            cmsAuditViewHolder = new CmsAuditViewHolder(view);
            return cmsAuditViewHolder;
        } else if (CMS_PURCHASE_FLOOR == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_purchase_list, parent, false);
            return new CmsPurchaseViewHolder(view);
        } else if (CMS_FLOOR_4 == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_floor_4, parent, false);
            return new CmsFloor4ViewHolder(view);
        } else if (CMS_FLOOR_6 == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_floor_6, parent, false);
            return new CmsFloor6ViewHolder(view);
        } else if (CMS_FLOOR_7 == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_floor_7, parent, false);
            return new CmsFloor7ViewHolder(view);
        } else if (CMS_FLOOR_8 == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_floor_8, parent, false);
            return new CmsFloor8ViewHolder(view);
        } else if (CMS_FLOOR_9 == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_floor_9, parent, false);
            return new CmsFloor9ViewHolder(view);
        } else if (CMS_TEXT_TITLE_FLOOR == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_text_title, parent, false);
            return new CmsTitleViewHolder(view);
        } else if (CMS_RECOM_FLOOR == viewType) {
            view = mInfalter.inflate(R.layout.adapter_cms_category_menu, parent, false);
            categroyMenuViewHolder = new CmsCategroyMenuViewHolder(view, mHomePageFragment, iScrollListener);
            return categroyMenuViewHolder;
        } else if (CMS_RECOM_SWITCH_FLOOR == viewType) {
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)){
                view = mInfalter.inflate(R.layout.adapter_cms_recom_switch_layout_red, parent, false);
            }else {
                view = mInfalter.inflate(R.layout.adapter_cms_recom_switch_layout, parent, false);
            }
            return new CmsRecomSwitchViewHolder(view);
        } else {
            view = mInfalter.inflate(R.layout.layout_template_empty_view, parent, false);
            return new CmsEmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractCmsViewHolder holder, int position) {
        // Null entries are not bound. getItemViewType maps them to the empty type, so they get an
        // empty holder.
        if (mCmsDataDtos != null && mCmsDataDtos.get(position) != null) {
            holder.setData(mCmsDataDtos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mCmsDataDtos == null ? 0 : mCmsDataDtos.size();
    }

    /**
     * 根据data中分类标识返回不同的ViewHolder
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // For example, an item whose getItemType is 10 becomes a category-menu row, while a null
        // item returns -1 and becomes the empty view.
        return mCmsDataDtos != null && mCmsDataDtos.get(position) != null ? mCmsDataDtos.get(position).getItemType() : CMS_EMPTY_FLOOR;
    }

    public CmsChildRecyclerView getCurrentCmsChildRecyclerView() {
        // Returns null until a category-menu row has been created. After that, it delegates to the
        // newest such holder.
        if (categroyMenuViewHolder != null) {
            return categroyMenuViewHolder.getCurrentCmsChildRecyclerView();
        }
        return null;
    }

    public void updateSign(Map<String, String> mMapSuningSign) {
        // An audit row must be created before this is called. cmsAuditViewHolder is assigned only
        // in onCreateViewHolder, so an earlier call dereferences null.
        cmsAuditViewHolder.updateSign(mMapSuningSign);
    }

}
