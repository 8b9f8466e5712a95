/*
 * Opens the product detail page through PagerRouter using one lazily created shared instance; only
 * the context from the first getInstance call is kept, and later arguments are ignored.
 */
package com.mivaro.proprietary.ui.fourpager.presenter;

import android.content.Context;
import android.content.Intent;

import com.mivaro.proprietary.common.boost.PagerRouter;
import com.mivaro.proprietary.ui.fourpager.FlutterProductDetailActivity;

import java.util.HashMap;

public class FourPagerController {


    private static FourPagerController mFourPagerController;
    private Context mContext;
    public static FourPagerController getInstance(Context context){
        if (mFourPagerController==null){
            mFourPagerController = new FourPagerController(context);
        }
        return mFourPagerController;
    }

    private FourPagerController(Context context){
        mContext = context;
    }

    /**
     * Sets the intent's target class, then opens the page by route name "productDetail" with an
     * empty parameter map.
     */
    public void switchFourPagerActivity(Intent intent){
        intent.setClass(mContext,FlutterProductDetailActivity.class);
        HashMap<String, String> params = new HashMap<>();
        PagerRouter.openPageByUrl(mContext,"productDetail",params);
    }
}
