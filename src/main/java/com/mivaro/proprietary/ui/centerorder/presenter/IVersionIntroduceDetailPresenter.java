package com.mivaro.proprietary.ui.centerorder.presenter;

/*
 * ClassName IVersionIntroduceDetailPresenter
 * Foaction 版本介绍 
 */

public interface IVersionIntroduceDetailPresenter {
    /**
     * 查询版本介绍
     * @param versionNumber
     */
    void queryVersionDetailInfo(String versionNumber);


}
