/*
 * Callbacks for a version introduction list: show the nested version info list, or an empty view
 * instead.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.model.update.VersionIntroduceListBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IVersionIntroduceView extends BaseView{
    void showVersionList(VersionIntroduceListBean.ZsVersionInfoListBean zsVersionInfoListBean);

    void showEmptyView();
}
