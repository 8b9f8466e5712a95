package com.mivaro.proprietary.ui.centerorder.presenter;

/*
 * ClassName IVersionIntroducePresenter
 * Foaction 版本介绍 
 */

public interface IVersionIntroducePresenter {
    /**
     * 查询版本介绍
     * @param currentPageIndex
     */
    void queryVersionInfo(int currentPageIndex);


}
