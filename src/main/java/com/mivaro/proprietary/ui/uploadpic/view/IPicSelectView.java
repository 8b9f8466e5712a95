/*
 * Callbacks a picture-selection screen implements to refresh its grid, next-step button and folder
 * dropdown.
 */
package com.mivaro.proprietary.ui.uploadpic.view;

import java.util.List;

public interface IPicSelectView {
    void initMyView();

    void updateNextStepButton();

    void updatePictureListView(List<String> picturePathList);

    void setFolderListDropDown();

    void setFolderListDropUp();
}
