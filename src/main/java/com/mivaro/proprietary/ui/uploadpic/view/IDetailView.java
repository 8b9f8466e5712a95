/*
 * Callbacks a detail screen implements; PicSelectPresenter takes its context from the inherited
 * getMyContext.
 */
package com.mivaro.proprietary.ui.uploadpic.view;

import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IDetailView extends BaseView {
    void updateBottomLy(boolean isMore);

    void updateDetailView(boolean uiStyle);

    void updatePicList();

    void showDeleteDialog();
    void getReUploadPic(UploadBean info);
}
