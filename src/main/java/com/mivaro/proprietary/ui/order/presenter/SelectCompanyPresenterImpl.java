/*
 * Company-list presenter for SelectCompanyActivity. getCompanyList sends a fixed query through the
 * model, which was given this presenter's Handler. The Handler then either fills the activity's
 * list or shows its empty view. getHandler exposes the same Handler to callers.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.os.Handler;
import android.os.Message;
import com.mivaro.proprietary.common.config.ZsHandleMessage;

import com.mivaro.proprietary.ui.order.SelectCompanyActivity;
import com.mivaro.proprietary.ui.order.model.ISelectCompanyModel;
import com.mivaro.proprietary.ui.order.model.SelectCompanyModelImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司名称Presenter实现类
 *
 */
public class SelectCompanyPresenterImpl implements ISelectCompanyPresenter {

    private ISelectCompanyModel selectModel;
    private SelectCompanyActivity mCtx;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.HELPBUY_SUBCOMPANY_SUCCESS:
                    // Only a List payload fills the list. A success message with any other or null
                    // obj is handled the same way as a failure.
                    if (msg.obj instanceof List) {
                        List companyList = (List) msg.obj;
                        // The list is raw-typed here, so its element type is not checked.
                        mCtx.setListData(companyList);
                    } else {
                        mCtx.showEmptyView(false);
                    }
                    break;
                case ZsHandleMessage.HELPBUY_SUBCOMPANY_FAILURE:
                    mCtx.showEmptyView(false);
                    break;
                default:
                    break;
            }
            // Returning true stops the Handler's own handleMessage from running.
            return true;
        }
    });

    /**
     * The Handler field is initialised before this body runs, so the model receives a ready
     * Handler.
     */
    public SelectCompanyPresenterImpl(SelectCompanyActivity context) {
        this.mCtx = context;
        selectModel = new SelectCompanyModelImpl(context, handler);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * 查询公司名称列表（参数：创新业务编号）
     *
     * @param topOrgCode 创新业务编号
     */
    @Override
    public void getCompanyList(String topOrgCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("callback", "_jsonp1rdy4f426gfohgvi");
        params.put("topOrgCode",topOrgCode);
        // keyWord is always sent empty from this method, and topOrgCode is the only
        // caller-supplied value.
        params.put("keyWord","");
        selectModel.getCompanyList(params);
    }
}
