/*
 * Holds the shared string keys and markers used by the web view screens: intent extra names, URL
 * query parameter names, redirect markers and four login page addresses, plus one integer limit.
 * Every member is a static constant, so callers read the values directly and never create an
 * instance.
 */
package com.mivaro.proprietary.ui.webview;

/**
 * WebView常量类
 */
public class WebViewConstants {

    /**
     * Private and empty so the class cannot be instantiated from outside.
     */
    private WebViewConstants() {
    }

    /**
     * Seven extra keys are declared in one statement; ETXRA_FROM_LOGIN_PROTECT_USERNAME is spelled
     * as it stands, so callers must use that exact name.
     */
    public static final String EXTRA_BACK = "extra_back",
            EXTRA_SHOULD_OVERRIDE = "extra_should_override",
            EXTRA_FROM_LOGIN = "extra_from_login",
            EXTRA_FROM_PROTECTION = "fromProtection",
            EXTRA_FROM_MSG_LOGIN = "from_msg_login",
            EXTRA_FROM_LOGIN_PROTECT = "extra_from_login_protect",
            ETXRA_FROM_LOGIN_PROTECT_USERNAME = "extra_from_login_protect_username";
    public static final String SUNING_LOGIN_URL = "suningredirect:login";
    public static final String PAGE_ROUTE = "adTypeCode=";
    public static final String PARAM_IS_NEED_CLEAR = "isNeedClearTop";
    public static final String PARAM_IS_POST = "isPost";
    public static final String PARAM_FROM_FL = "fromFl";
    public static final String PARAM_PARAM = "param";
    /**
     * The key strings differ from the constant names: the title key is activityName and the url
     * key is background. Lookups should go through these constants, not the literal words title or
     * url.
     */
    public static final String PARAM_TITLE = "activityName", PARAM_URL = "background";
    public static final String PARAM_IS_SHOW_TITLE = "isShowTitle";
    public static final String PARAM_IS_ACCOUNT_CHANGE = "accountChange";
    public static final String PARAM_NEED_NARROW = "needNarrow";
    public static final String PARAM_GC_ORDERNO = "gcOrderNo";
    public static final String PARAM_FROM_PERSONAL_MODIFY = "fromPersonalModify";
    public static final String LOADPDF = "PDF";
    /**
     * The four login addresses start with // and carry no scheme, so each resolves against the
     * scheme of the page that uses it.
     */
    public static final String LOGIN_PRE_URL = "//passportpre.test-shop.example/ids/login";
    public static final String LOGIN_PREXG_URL = "//passportprexg.test-shop.example/ids/login";
    public static final String LOGIN_SIT_URL = "//passportsit.test-shop.example/ids/login";
    public static final String LOGIN_PRD_URL = "//passport.shop.example/ids/login";
    /**
     * These redirect values are colon-prefixed markers, not http addresses.
     */
    public static final String LOGIN_URL = "redirect:login";
    public static final String RETURN_CHAR = "redirect:back";
    public static final String RETURN_CHAR_SNBOOK = "snbookgoback:";
    public static final String SHARE_CHAR = "/suningwapactivityshare.do?";
    public static final String PARAM_FROM_ORDER_RETURN = "fromOrderReturn";
    public static final String PARAM_RETURN_URL = "returnUrl";
    public static final String PARAM_BACK = "back", PARAM_SOURCE = "webview_source";
    public static final String LOGIN_PARAM = "gateway=true";
    public static final String PARAM_FROM_CART2 = "fromCart2";
    public static final String PARAM_FROM_ORDER_CANCEL = "fromOrderCancel";

    public static final int MAX_PROGRESS = 80;
}
