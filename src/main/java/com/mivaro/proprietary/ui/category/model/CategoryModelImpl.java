/*
 * Builds and queues the category screen's two network requests: the category list and the limited
 * catalog id. Each call wraps the params map, a configured URL, method code 0 (marked as GET), the
 * bean class to parse into and the shared preference store in a BaseCookieRequestData. It pairs
 * that with a response object bound to the Handler given at construction and adds the resulting
 * CustomGsonRequest to the Volley service under its own tag. Results come back through that
 * Handler, not as return values.
 */
package com.mivaro.proprietary.ui.category.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.category.CategoriesBean;
import com.mivaro.proprietary.common.model.search.LimitedCatalogBean;
import com.mivaro.proprietary.response.category.CategoryResponse;
import com.mivaro.proprietary.response.search.LimitedCatalogResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;

public class CategoryModelImpl implements ICategoryModel {

    /**
     * The only route back to the caller; each response object receives it.
     */
    private Handler mHandler;
    private Context mContext;
    /**
     * Taken from the global singleton at construction, so both requests use the app-wide
     * preference store.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    public CategoryModelImpl(Context context, Handler mHandler) {
        this.mHandler = mHandler;
        this.mContext = context;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getCategoryDataFromNet(HashMap<String, String> mParamsMap) {
        // Raw types here are why the method suppresses unchecked warnings.
        CustomGsonRequest customGsonRequest;
        BaseCookieRequestData baseRequestData;
        CategoryResponse categoryResponse;

        // 0: GET
        baseRequestData = new BaseCookieRequestData<>(mContext, mParamsMap,
                SuningUrl.getInstance().mCategoryUrl, 0,
                CategoriesBean.class, sharePreferenceUtil);
        // The response gets both the handler and the request data it belongs to.
        categoryResponse = new CategoryResponse(mHandler, baseRequestData);
        customGsonRequest = new CustomGsonRequest<>(baseRequestData, categoryResponse);
        // Tagged "memberCategory", a name distinct from the limited-catalog tag.
        VolleyNetService.getInstance().addRequest(customGsonRequest, "memberCategory");
    }

    /**
     * 请求限制的品类Id
     */
    @SuppressWarnings("unchecked")
    @Override
    public void requestLimitedCatalogId(HashMap<String, String> mParamsMap) {
        CustomGsonRequest customGsonRequest;
        BaseCookieRequestData baseRequestData;
        LimitedCatalogResponse limitedCatalogResponse;
        // 0: GET
        baseRequestData = new BaseCookieRequestData<>(mContext, mParamsMap,
                SuningUrl.getInstance().mLimitedCatalogID, 0,
                LimitedCatalogBean.class, sharePreferenceUtil);
        limitedCatalogResponse = new LimitedCatalogResponse(mHandler, baseRequestData);
        customGsonRequest = new CustomGsonRequest<>(baseRequestData, limitedCatalogResponse);
        // Tagged with the method's own name, apart from the category request's tag.
        VolleyNetService.getInstance().addRequest(customGsonRequest, "requestLimitedCatalogId");
    }
}
