/*
 * Holds the route path strings for screens. Apart from the two bare prefixes, every value begins
 * with "/activity/" followed by one page segment, and each value is distinct. Paths are plain
 * strings, so the constant, not a retyped literal, is the reliable way to refer to a route.
 */
package com.mivaro.proprietary.common.utils;

/**
 * Interface fields are implicitly public static final, so each entry is a compile-time constant
 * that can be used in annotations and switch labels.
 */
public interface RouterPageConstant {

    /**
     * ACTIVITY and FRAGMENT are the bare prefixes. Every other entry extends ACTIVITY with a
     * second segment; none extends FRAGMENT.
     */
    String ACTIVITY = "/activity";
    String FRAGMENT = "/fragment";

    // 用户相关
    String ACTIVITY_WISH_LIST = "/activity/wishList";
    String ACTIVITY_SEARCH_WISH_LIST = "/activity/searchWishList";
    String ACTIVITY_ACCOUNT_MANAGER = "/activity/accountManager";
    String ACTIVITY_ACCOUNT_AUDIT = "/activity/accountAudit";
    String ACTIVITY_AUDIT_PROCESS_RULE = "/activity/auditProcessRule";
    String ACTIVITY_AUDIT_PROCESS_CONFIRM = "/activity/auditProcessConfirm";
    String ACTIVITY_AUDIT_LINK_PHONE_MANAGE = "/activity/auditLinkPhoneManage";
    String ACTIVITY_ACCOUNT_AUDIT_DETAIL = "/activity/accountAuditDetail";
    /**
     * The value "/activity/updateMobile" does not follow the constant's name, so the path cannot
     * be rebuilt from the name.
     */
    String ACTIVITY_OPERATE_PHONE = "/activity/updateMobile";

    String ACTIVITY_ABOUT = "/activity/about";
    String ACTIVITY_VERSION_INTRODUCE_DETAIL = "/activity/versionIntroduceDetail";
    String ACTIVITY_VERSION_INTRODUCE = "/activity/versionIntroduce";
    String ACTIVITY_BATCH_AUDIT = "/activity/batchAudit";
    String ACTIVITY_BATCH_AUDIT_DETAIL = "/activity/batchAuditDetail";
    String ACTIVITY_PAY_PSWD_CONFIG= "/activity/payPswdConifg";
    String ACTIVITY_CHANGE_PAY_PSWD_CONFIG= "/activity/changePayPswdConfig";
    String ACTIVITY_FORGET_PAY_PSWD_CONFIG= "/activity/forgetPayPswdConfig";

    String ACTIVITY_MESSAGE_CENTER = "/activity/messageCenter";
    String ACTIVITY_FLUTTER_COMMON_PAGE = "/activity/flutterCommonPage";


    // 购物车
    String ACTIVITY_ALL_WISH_CREATE = "/activity/createAllWish";
    String ACTIVITY_CREATE_WISH_BY_PRODUCT = "/activity/createWishByProduct";
    String ACTIVITY_CORPURCHASE_CATEGORY_LIST = "/activity/corpurchaseCategoryList";
    String ACTIVITY_CORPURCHASE_PERSON_LIST = "/activity/corpurchasePersonList";

    //对公检采
     String ACTIVITY_CORPURCHASE_SAVE_SUCCESS = "/activity/corpurchaseSaveSuccess";
     String ACTIVITY_CORPURCHASE_LIST_ACTIVITY = "/activity/corpurchaseList";
     String ACTIVITY_CORPURCHASE_DETAIL_ACTIVITY = "/activity/corpurchaseDetail";
     /**
      * The value is "/activity/recordList", without the corpurchase segment that its neighbours
      * carry.
      */
     String ACTIVITY_CORPURCHASE_RECORD_LIST_ACTIVITY = "/activity/recordList";
     String ACTIVITY_CORPURCHASE_SEARCH_HISTORY = "/activity/corpurchaseSearchHistory";
     String ACTIVITY_CORPURCHASE_SEARCH_RESULT_LIST = "/activity/corpurchaseSearchResultList";
     String ACTIVITY_CORPURCHASE_CREATE_NEEDS_ACTIVITY = "/activity/createNeeds";
     String ACTIVITY_CORPURCHASE_PRODUCT_LIST = "/activity/corpurchaseProductList";
     String ACTIVITY_OFTEN_BUY = "/activity/oftenBuy";
     String ACTIVITY_OFTEN_BUY_SEARCH = "/activity/oftenBuySearch";
     String ACTIVITY_SUBMIT_PRODUCT_LIST = "/activity/submitProductList";
     /**
      * Both "corpurchase" and "corPurchase" spellings appear in the values. String comparison is
      * case-sensitive, so the two forms are different paths.
      */
     String ACTIVITY_COR_PURCHASE_CART = "/activity/corPurchaseCart";
     String ACTIVITY_COR_PURCHASE_INVOICE = "/activity/corPurchaseInvoice";
     String ACTIVITY_COR_PURCHASE_SUBMIT = "/activity/corPurchaseSubmit";
     String ACTIVITY_FLUTTER_PRIVILEGE = "/activity/privilegeFlutter";
     /**
      * The value is "/activity/verityCodePage", which differs from the spelling in the constant
      * name.
      */
     String ACTIVITY_FLUTTER_VERTIFY_CODE = "/activity/verityCodePage";
     String ACTIVITY_FLUTTER_FEEDBACK = "/activity/feedbackFlutter";
    String ACTIVITY_OFTEN_BUY_INVOICE = "/activity/oftenBuyInvoice";
    String ACTIVITY_OFTEN_BUY_SUBMIT_ORDER = "/activity/oftenBuySubmitOrder";

     String ACTIVITY_SUBMIT_PICKUP_INFO = "/activity/submitPickupInfo";

     String ACTIVITY_SUBMIT_PICKUP_SUCCESS = "/activity/submitPickupSuccess";

     String ACTIVITY_PICKUP_PREVIEW = "/activity/pickupInfoPreview";
     String ACTIVITY_ORDER_REPORT = "/activity/orderReport";

     String ACTIVITY_BASE_FLUTTER = "/activity/baseFlutter";
}
