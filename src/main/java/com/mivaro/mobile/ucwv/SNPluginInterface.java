package com.mivaro.mobile.ucwv;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What a page shown in a {@link com.mivaro.mobile.ucwv.ui.BusyWebView} may ask of the screen that
 * holds it: title, menu, share, progress, closing, and named custom blocks.
 */
public interface SNPluginInterface {

    void callCustomBlock(String methodName);

    void setSATitle(String title);

    void enablePullRefresh(boolean enable);

    void finishSelf();

    void setMenuButtonList(JSONArray menuButtonListStr);

    void setShareInfoStr(String shareInfoStr);

    void setLoadingProgress(int progress);

    void showLoadingProgress();

    void hideLoadingProgress();

    void showTitle(String title);

    void showTitleFromJsonStr(JSONObject titleStr);

    void enableTitleShow(boolean enableTitleShow);

    String getPageTitle();

    boolean isShortCut();

    void setIsShotCut(boolean isShotCut);

    void setSmarketFlag(boolean smarketFlag);

    boolean onWebviewBackKeyPressed();

    boolean isNotClose();
}
