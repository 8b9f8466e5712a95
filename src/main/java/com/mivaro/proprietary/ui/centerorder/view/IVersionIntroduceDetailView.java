/*
 * Callback that receives the detail list for one version introduction and displays it.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.model.update.VersionIntroduceDetailListBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IVersionIntroduceDetailView extends BaseView{
    void showVersionDetailList(VersionIntroduceDetailListBean detailListBean);
}
