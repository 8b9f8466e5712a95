/*
 * View contract for an upload screen: refreshing or showing picture lists, reporting review
 * success, opening files and toggling the bottom area.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.view.BaseView;

public interface ICenterUploadView extends BaseView{
    void updatePicList(boolean isTakePic);

    void showPicList(boolean isTakePic,int picType);

    void reviewOrderSuccess();

    void openFile(String url, int type, String path);


    void updateBottomLy(boolean bottomLy);
}
