/*
 * Maps the six reject-list row types to view holders, each inflated from its own layout.
 * RejectProductAdapter stores one of these constants as each RejectBean's product type, returns it
 * from getItemViewType, and passes it back here from onCreateViewHolder. So the constants, the
 * adapter's row building and this switch must stay in step.
 */
package com.mivaro.proprietary.ui.adapter.centerorder.reject;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.mivaro.proprietary.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RejectItemHolderFactory {

    /**
     * 普通item
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 已拒签普通item
     */
    public static final int TYPE_NORMAL_REJECTED = 2;
    /**
     * 套餐title
     */
    public static final int TYPE_PACKAGE_TITLE = 3;
    /**
     * 套餐item
     */
    public static final int TYPE_PACKAGE_ITEM = 4;
    /**
     * 拒签套餐title
     */
    public static final int TYPE_PACKAGE_REJECTED_TITLE = 5;
    /**
     * 拒签套餐item
     */
    public static final int TYPE_PACKAGE_REJECTED_ITEM = 6;

    /**
     * Source retention means only lint checks the annotated parameter. At runtime any int still
     * reaches the switch below.
     */
    @IntDef({TYPE_NORMAL,TYPE_NORMAL_REJECTED,TYPE_PACKAGE_TITLE,TYPE_PACKAGE_ITEM,TYPE_PACKAGE_REJECTED_TITLE,TYPE_PACKAGE_REJECTED_ITEM})
    @Retention(RetentionPolicy.SOURCE)
    @interface ItemType{
    }

    /**
     * get different ItemHolder by type eg:PackageRejectTitle Package Item etc...
     * @param parent RecycleView Parent
     * @param viewType type to get different ItemHolder
     * @return AbstractRejectViewHolder, or null for an unknown type
     */
    @Nullable
    static AbstractRejectViewHolder getItemHolder(ViewGroup parent, @ItemType int viewType) {
        // Starts as null, so a view type that no case matches falls through the switch and the
        // caller receives null.
        AbstractRejectViewHolder viewHolder = null;
        // Every case inflates with attachToRoot false: the parent supplies layout params, and
        // RecyclerView attaches the view itself.
        switch (viewType){
            case TYPE_NORMAL:
                //自营品 
                viewHolder = new NormalRejectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reject_product_item,parent,false));
                break;
            case TYPE_PACKAGE_ITEM:
                //套餐品
                viewHolder = new PackageItemRejectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reject_package_item,parent,false));
                break;
            case TYPE_PACKAGE_TITLE:
                //套餐title
                viewHolder = new PackageTitleRejectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reject_package_title,parent,false));
                break;
            case TYPE_NORMAL_REJECTED:
                //已拒签自营品
                viewHolder = new NormalRejectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rejected_product_item,parent,false));
                break;
            case TYPE_PACKAGE_REJECTED_ITEM:
                //已拒签套餐品
                viewHolder = new PackageItemRejectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rejected_package_item,parent,false));
                break;
            case TYPE_PACKAGE_REJECTED_TITLE:
                //已拒签套餐title
                viewHolder = new PackageTitleRejectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rejected_package_title,parent,false));
                break;
        }
        return viewHolder;
    }

}
