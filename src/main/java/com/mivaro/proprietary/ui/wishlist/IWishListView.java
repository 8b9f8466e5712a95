/*
 * Contract a wish-list screen implements to expose its Android context, activity and fragment, and
 * to display query results, loading and deletion outcomes.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.mivaro.proprietary.common.model.wish.WishResultDto;

/**
 * 意向单列表
 */
public interface IWishListView {

    Activity getMyActivity();

    Context getMyContext();

    Fragment getMyFragment();

    void showWishList(WishResultDto wishResultDto);

    void showLoading();

    void updateDelChache(boolean delResult, String orderId);
}
