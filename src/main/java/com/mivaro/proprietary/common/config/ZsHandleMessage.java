/*
 * Holds integer message codes as public static final int fields. Most come as a success and a
 * failure value for one request, and some are single codes for a UI event; a private constructor
 * keeps the class from being instantiated from outside. Within a pair the failure is sometimes one
 * above the success, sometimes below it and sometimes several apart, so each outcome has to be
 * read from its own field and never computed from its partner. Several names share one number, so
 * code that receives only the number cannot tell them apart, and Java rejects two of them as
 * separate case labels in one switch. Every field is a compile-time constant, which Java copies
 * into each class that reads it, so a changed number reaches those classes only when they are
 * recompiled, and a new value must be checked against the whole class first.
 */
package com.mivaro.proprietary.common.config;

/**
 * handle消息列表
 */
public class ZsHandleMessage {

    /**
     * As the only constructor and private, it leaves code outside this class no way to create an
     * instance or to extend the class, so every member is read statically through the class name.
     */
    private ZsHandleMessage() {
    }

    /**
     * The two log-off codes, 23 and 24, sit in the sub-100 range with the login, refresh and
     * IP-service codes, and no other field uses either value.
     */
    public static final int LOG_OFF_SUCCESS = 23;
    public static final int LOG_OFF_FAILURE = 24;
    /** sdk登录成功*/
    public static final int CHECK_LOGIN_SUCCESS_WITH_IAR = 328321;
    /** sdk登录成功之后的iar回调*/
    public static final int GET_IAR_TICKET_SUCCESS = 328322;
    /**
     * The verify pair takes 328323 and 328324 and the send-SMS pair below starts at 328326, so no
     * field uses 328325; a code added here must avoid 328321 to 328329, which are otherwise all
     * taken.
     */
    public static final int RDSY_NEEDVERIFY_SUCCESS = 328323;
    public static final int RDSY_NEEDVERIFY_FAILURE = 328324;
    /** sdk需要短信验证*/
    public static final int RDSY_SENDSMS_SUCCESS = 328326;
    /** sdk需要短信验证返回值*/
    public static final int RDSY_SENDSMS_FAILURE = 328327;
    /**
     * 328328 and 328329 close the run that begins at 328321; the next needs codes start at 328336,
     * so 328330 to 328335 are unused.
     */
    public static final int QUERY_NEEDS_CATEGORY_LIST_SUCCESS = 328328;
    public static final int QUERY_NEEDS_CATEGORY_LIST_FAILUER = 328329;
    /** 解冻*/
    public static final int APPLY_UNFREEZE_SUC = 24711;
    /** 解冻*/
    public static final int APPLY_UNFREEZE_FAIL = 24712;
    /** 检查解冻状态*/
    public static final int CHECK_FREEZE_STATUS_SUC = 24709;
    /** 检查解冻状态*/
    public static final int CHECK_FREEZE_STATUS_FAIL = 24710;
    /** 添加一般提单item*/
    public static final int CREATE_NEEDS_SUCCESS = 328340;
    /** 添加一般提单item*/
    public static final int CREATE_NEEDS_FAILURE = 328341;
    /** 添加一般提单商品列表*/
    public static final int ADD_PRODUCT_SUCESS = 328342;
    /** 添加一般提单商品列表*/
    public static final int ADD_PRODUCT_FAILURE = 328343;
    /** 删除一般提单item*/
    public static final int REMOVE_PRODUCT_SUCCESS = 328344;
    /** 删除一般提单item*/
    public static final int REMOVE_PRODUCT_FAILURE = 328345;
    /** 搜索提单历史记录*/
    public static final int QUERY_NEEDS_SEARCH_RESULT_LIST_SUCCESS = 328336;
    /** 搜索提单历史记录*/
    public static final int QUERY_NEEDS_SEARCH_RESULT_LIST_FAILURE = 328337;
    /** 底部浮框商品相关列表数据的接口*/
    public static final int COR_PURCHASE_CART_PRODUCTS_SUCCESS = 328338;
    /** 底部浮框商品相关列表数据的接口*/
    public static final int COR_PURCHASE_CART_PRODUCTS_FAILURE = 328339;
    /** 底部浮框去完善地址*/
    public static final int COR_PURCHASE_CART_GO_TO_BUY_SUCCESS = 328456;
    /** 底部浮框去完善地址*/
    public static final int COR_PURCHASE_CART_GO_TO_BUY_FAILURE = 328457;
    /**
     * Together with the TIBAO person list near the top and the add-person pair near the end, these
     * form one unbroken run from 328448 to 328455, each failure one above its success.
     */
    public static final int REMOVE_PERSON_SUCCESS = 328452;
    public static final int REMOVE_PERSON_FAILURE = 328453;
    public static final int MODIFY_PERSON_SUCCESS = 328454;
    public static final int MODIFY_PERSON_FAILURE = 328455;
    /**
     * The submit-show, pay-info, invoice-show and invoice-modify pairs run from 328464 to 328473
     * with each failure one above its success; no field uses 328468 or 328469.
     */
    public static final int COR_PURCHASE_SUBMIT_SHOW_SUCCESS = 328464;
    public static final int COR_PURCHASE_SUBMIT_SHOW_FAILURE = 328465;
    /**获取支付方式以及按钮文字*/
    public static final int COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_SUCCESS = 328466;
    /**获取支付方式以及按钮文字*/
    public static final int COR_PURCHASE_SUBMIT_QUERY_PAY_INFO_FAILURE = 328467;
    /**发票信息回显数据*/
    public static final int COR_PURCHASE_INVOICE_SHOW_INFO_SUCCESS = 328470;
    /**发票信息回显数据*/
    public static final int COR_PURCHASE_INVOICE_SHOW_INFO_FAILURE = 328471;
    /**修改发票信息*/
    public static final int COR_PURCHASE_MODIFY_INVOICE_INFO_SUCCESS = 328472;
    /**修改发票信息*/
    public static final int COR_PURCHASE_MODIFY_INVOICE_INFO_FAILURE = 328473;
    /**确认发票信息*/
    public static final int COR_PURCHASE_CONFIRM_INVOICE_INFO_SUCCESS = 328480;
    /**确认发票信息*/
    public static final int COR_PURCHASE_CONFIRM_INVOICE_INFO_FAILURE = 328481;
    /**保存提单*/
    public static final int SAVE_NEEDS_SUCCESS = 328484;
    /**保存提单*/
    public static final int SAVE_NEEDS_FAILURE = 328485;
    /**查询提单详情*/
    public static final int QUERY_NEEDS_DETAIL_SUCCESS = 328486;
    /**查询提单详情*/
    public static final int QUERY_NEEDS_DETAIL_FAILURE = 328487;
    /**
     * Only a success value, 328489, is declared under this name, and no field uses 328488 or
     * 328490.
     */
    public static final int QUERY_NEEDS_TAG_DETAIL_SUCCESS = 328489;
    /**
     * The TIBAO product pair, 328482/328483, sits numerically between the invoice-confirm pair
     * (328480/328481) and SAVE_NEEDS (328484/328485). Values in this class do not follow
     * declaration order, so a new code cannot be checked against its neighbours alone.
     */
    public static final int QUERY_TIBAO_PRODUCT_LIST_SUCCESS = 328482;
    public static final int QUERY_TIBAO_PRODUCT_LIST_FAILURE = 328483;
    public static final int QUERY_TIBAO_PERSON_LIST_SUCCESS = 328448;
    public static final int QUERY_TIBAO_PERSON_LIST_FAILURE = 328449;
    /**
     * This single success code, 328518, is followed by the update pair at 328519/328520; with the
     * record list, send-email and batch-submit pairs they fill 328512 to 328520 with no gaps, and
     * QUERY_CUSTOM_BANNER_SUCCESS continues at 328521.
     */
    public static final int QUERY_AUDIT_AND_LINK_SUCCESS = 328518;
    public static final int UPDATE_AUDIT_TO_LINK_SUCCESS = 328519;
    public static final int UPDATE_AUDIT_TO_LINK_FAILURE = 328520;
    /**邮箱提事接口*/
    public static final int NEEDS_SEND_EMAIL_SUCCESS = 328514;
    /**邮箱提事接口*/
    public static final int NEEDS_SEND_EMAIL_FAILURE = 328515;
    /**提单历史记录列表*/
    public static final int QUERY_NEEDS_RECORD_LIST_SUCCESS = 328512;
    /**提单历史记录列表*/
    public static final int QUERY_NEEDS_RECORD_LIST_FAILURE = 328513;
    public static final int COR_PURCHASE_BATCH_SUBMIT_ORDER_SUCCESS = 328516;
    public static final int COR_PURCHASE_BATCH_SUBMIT_ORDER_FAILURE = 328517;
    /**
     * Here the success is the larger value, 327939 against failure 327938. The dictionary pair and
     * the purchase-report, hot, brand and category purchase pairs follow the same reversed order,
     * so one code of a pair must never be derived from the other by adding or subtracting one.
     */
    public static final int GET_BEI_TIE_USER_INFO_SUCCESS = 327939;
    public static final int GET_BEI_TIE_USER_INFO_FAILURE = 327938;
    /**
     * With the matter-info, audit-process-name, last-check-order and freeze-flag pairs this covers
     * every value from 328288 to 328297, declared out of numeric order.
     */
    public static final int MODIFY_MATTER_INFO_SUCCESS = 328294;
    public static final int MODIFY_MATTER_INFO_FAILURE = 328295;
    public static final int QUERY_AUDIT_PROCESS_NAME_LIST_SUCCESS = 328296;
    public static final int QUERY_AUDIT_PROCESS_NAME_LIST_FAILURE = 328297;
    /**
     * Although the failure is declared first, its value is the higher one: success 328292, failure
     * 328293.
     */
    public static final int QUERY_MATTER_INFO_FAILURE = 328293;
    public static final int QUERY_MATTER_INFO_SUCCESS = 328292;
    public static final int LAST_CHECK_ORDER_SUCCESS = 328290;
    public static final int LAST_CHECK_ORDER_FAILURE = 328291;
    /** 首页冻结标识 */
    public static final int FREEZE_FLAG_SUCCESS = 328288;
    /** 首页冻结标识 */
    public static final int FREEZE_FLAG_FAILURE = 328289;
    /**
     * Success 327941 over failure 327940, the same reversed order as the user-info pair just
     * above.
     */
    public static final int GET_DICTION_INFO_SUCCESS = 327941;
    public static final int GET_DICTION_INFO_FAILURE = 327940;
    /** 一次性验证码设置*/
    public static final int EBUY_PAYMENT_REQUEST_CODE_BIND = 538;
    /*******第一步*******/
    /** 第一次进入设置页面接口返回sdk设置页面*/
    public static final int GET_PAY_MIBAO_INFO_SUCCESS = 328306;
    /** 第一次进入设置页面接口返回sdk设置页面*/
    public static final int GET_PAY_MIBAO_INFO_FAILURE = 328307;
    /** 校验往来科目信息项*/
    public static final int VERIFY_INFO_SUCCESS = 328304;
    /** 校验往来科目信息项*/
    public static final int VERIFY_INFO_FAILURE = 328305;
    /**
     * These two pairs, 328309/328310 and 328311/328312, sit right after CHANGE_PSWD_OLD_ERROR at
     * 328308, which is declared much further down. The message-centre pair that follows uses
     * 328313 and 328320, so its failure is seven above its success rather than one.
     */
    public static final int FETCH_THIRD_TOKEN_SUCCESS = 328309;
    public static final int FETCH_THIRD_TOKEN_FAILURE = 328310;
    public static final int SCM_CONFIG_FLAG_SUCCESS = 328311;
    public static final int SCM_CONFIG_FLAG_FAILURE = 328312;
    /**
     * 消息中心
     */
    public static final int GET_MESSAGE_CENTER_SUCCESS = 328313;
    /**
     * 消息中心
     */
    public static final int GET_MESSAGE_CENTER_FAILURE = 328320;
    /**
     * 点击智慧云首页一次性验证码铃铛时请求此接口
     */
    public static final int GET_USER_BINDING_INFO_HOME = 328263;
    /*******第一步*******/
    /*******第二步*******/
    /** 查询用户绑定的银行卡设置支付密码接口*/
    public static final int GET_USER_BINDING_INFO_SUCCESS = 328260;
    /** 查询用户绑定的银行卡设置支付密码接口*/
    public static final int GET_USER_BINDING_INFO_FAILURE = 328261;
    /** 查询用户绑定的银行卡设置支付密码接口*/
    public static final int SET_PSWD_SUCCESS = 328258;
    /** 查询用户绑定的银行卡设置支付密码接口*/
    public static final int SET_PSWD_FAILURE = 328259;
    /**
     * Together with SET_PSWD, GET_USER_BINDING_INFO and the two HOME codes this fills 328256 to
     * 328263, and GET_MIBAO_INFO continues at 328264. INTERCEPT_USER_HOME (328262) and
     * GET_USER_BINDING_INFO_HOME (328263) are single codes with no failure partner.
     */
    public static final int INTERCEPT_USR_SUCCESS = 328256;
    public static final int INTERCEPT_USR_FAILURE = 328257;
    public static final int INTERCEPT_USER_HOME = 328262;
    /*******第二步*******/
    /** 确认修改重置秘钥（第三步*/
    public static final int FORGET_CONFIRM_SUCCESS = 328080;
    /** 确认修改重置秘钥（第三步*/
    public static final int FORGET_CONFIRM_FAILURE = 328081;
    /** 获取秘保信息（第一步*/
    public static final int GET_MIBAO_INFO_SUCCESS = 328264;
    /** 获取秘保信息（第一步*/
    public static final int GET_MIBAO_INFO_FAILURE = 328265;
    /** 校验秘保信息（第二步*/
    public static final int CHECK_MIBAO_ANSWER_SUCCESS = 328272;
    /** 校验秘保信息（第二步*/
    public static final int CHECK_MIBAO_ANSWER_FAILURE = 328273;
    /** 提交手机号（第三步*/
    public static final int SUBMIT_NEW_MIBAO_SUCCESS = 328274;
    /** 提交手机号（第三步*/
    public static final int SUBMIT_NEW_MIBAO_FAILURE = 328275;
    /**
     * CAN_BIND_INFO lies inside the 328272 to 328281 run formed with the answer-check, new-mibao,
     * send-code and submit-user-info pairs, each failure one above its success.
     */
    public static final int CAN_BIND_INFO_SUCCESS = 328276;
    public static final int CAN_BIND_INFO_FAILURE = 328277;
    /** 发送更换手机号码验证码(第二步)*/
    public static final int SEND_VAL_CODE_SUCCESS = 328278;
    /** 发送更换手机号码验证码(第二步)*/
    public static final int SEND_VAL_CODE_FAILURE = 328279;
    /** 提交手机号(第三步)*/
    public static final int SUBMIT_USERINFO_SUCCESS = 328280;
    /** 提交手机号(第三步)*/
    public static final int SUBMIT_USERINFO_FAILURE = 328281;
    /**
     * These two and CHECK_PSWD (327958/327959) keep the failure above the success. The purchase
     * pairs at 327952 to 327955 reverse it, and the product-tab pair jumps from 327961 to 327968.
     */
    public static final int GET_PAY_PSWD_CONFIG_SUCCESS = 327956;
    public static final int GET_PAY_PSWD_CONFIG_FAILURE = 327957;
    /** 检查旧密码(第二步)*/
    public static final int CHANGE_PSWD_SUCCESS = 328068;
    /** 检查旧密码(第二步)*/
    public static final int CHANGE_PSWD_FAILURE = 328069;
    /** 检查旧密码(第二步)*/
    public static final int CHANGE_PSWD_OLD_ERROR = 328308;
    /** 提交验证回答接口回调(第二步)*/
    public static final int CHECK_PROTECTION_SUCCESS = 328072;
    /** 提交验证回答接口回调(第二步)*/
    public static final int CHECK_PROTECTION_FAILURE = 328073;
    /** 查看自己的密保问题(第一步)*/
    public static final int QUERY_PROTECTION_SUCCESS = 328070;
    /** 查看自己的密保问题(第一步)*/
    public static final int QUERY_PROTECTION_SUCCESS_NEED_DIALOG = 332166;
    /** 查看自己的密保问题(第一步)*/
    public static final int QUERY_PROTECTION_FAILURE = 328071;
    /** 校验密码成功*/
    public static final int CHECK_PSWD_SUCCESS = 327958;
    /** 校验密码失败*/
    public static final int CHECK_PSWD_FAILURE = 327959;
    /** 获取商品详情属性信息结构体*/
    public static final int GET_PRODUCT_DETAIL_AND_PRO = 327960;
    /*** 获取商品详情页多tab页面信息*/
    public static final int GET_PRODUCT_TAB_INFO_SUCCESS = 327961;
    /** 获取商品详情多tab，所有的辅助功能接口错误*/
    public static final int GET_PRODUCT_TAB_INFO_FAILURE = 327968;
    /** 查看历史采购商品列表请求结果*/
    public static final int GET_PURCHASE_REPORT_INFO_SUCCESS = 327937;
    /** 查看历史采购商品列表请求结果*/
    public static final int GET_PURCHASE_REPORT_INFO_FAILURE = 327936;
    /** 热门采购信息返回结果*/
    public static final int GET_HOT_PURCHASE_INFO_SUCCESS = 327943;
    /** 热门采购信息返回结果*/
    public static final int GET_HOT_PURCHASE_INFO_FAILURE = 327942;
    /** 品牌采购信息返回结果*/
    public static final int GET_BRAND_PURCHASE_INFO_SUCCESS = 327955;
    /** 品牌采购信息返回结果*/
    public static final int GET_BRAND_PURCHASE_INFO_FAILURE = 327954;
    /** 获取类别采购详情列表返回结果*/
    public static final int GET_CATEGORY_PURCHASE_INFO_SUCCESS = 327953;
    /** 获取类别采购详情列表返回结果*/
    public static final int GET_CATEGORY_PURCHASE_INFO_FAILURE = 327952;
    /*******设置出库地址接口************/
    /** 查询是否设置过出库地址*/
    public static final int QUERY_PICKUPINFO_SUCCESS = 328565;
    /** 查询是否设置过出库地址失败*/
    public static final int QUERY_PICKUPINFO_FAILURE = 328566;
    /** 查询自提点列表*/
    public static final int QUERY_PICKUP_LIST_SUCCESS = 327766;
    /** 查询自提点列表失败*/
    public static final int QUERY_PICKUP_LIST_FAILURE = 327767;
    /** 设置出库地址成功*/
    public static final int SUBMIT_PICKUPINFO_SUCCESS = 328567;

    /** 设置出库地址失败*/
    public static final int SUBMIT_PICKUPINFO_FAILURE = 328568;
    /** 查询自提点列表接口（需要传入区县，含有分页）*/
    public static final int QUERY_PICKUPINFO_LIST_SUCCESS = 328569;
    /** 查询自提点列表接口（需要传入区县，含有分页）*/
    public static final int QUERY_PICKUPINFO_LIST_FAILURE = 328576;
    /********设置出库地址结束******************/

    public static final int UPDATE_SUBMIT_MAXTIMES_SUCCESS = 328584;
    /**
     * This ends the run from 328577: the ISARMY switch 328577/328578, contract email
     * 328579/328580, manager roles 328581/328582 and the single code SEND_EMAIL_SUC_FAIL at
     * 328583, with no value left unused.
     */
    public static final int UPDATE_SUBMIT_MAXTIMES_FAILURE = 328585;
    /** 发送合同邮件(共用接口3)*/
    public static final int SEND_CONTRACT_EMAIL_SUCCESS = 328579;
    /** 发送合同邮件(共用接口3)*/
    public static final int SEND_CONTRACT_EMAIL_FAILURE = 328580;
    /** 查询人员权限（共用接口）以及查询当前登录账号的权限包括（1一次性验证码/密保  2机构设置  3跟着常购）*/
    public static final int QUERY_MANAGER_ROLES_SUCCESS = 328581;
    /** 查询人员权限（共用接口）以及查询当前登录账号的权限包括（1一次性验证码/密保  2机构设置  3跟着常购）*/
    public static final int QUERY_MANAGER_ROLES_FAILURE = 328582;
    /** 提醒管理员（共用接口）*/
    public static final int SEND_EMAIL_SUC_FAIL = 328583;
    /** 是否开启机构设置接口*/
    public static final int QUERY_ISARMY_SWITCH_SUCCESS = 328577;
    /** 是否开启机构设置接口*/
    public static final int QUERY_ISARMY_SWITCH_FAILURE = 328578;
    /**
     * This single code, 328552, closes the run from 328548 formed with the two secret-policy
     * prompt pairs, and SUBMIT_WISH_RESPONSE_SUCCESS continues at 328553.
     */
    public static final int QUERY_USER_PHONE_SUCCESS = 328552;
    public static final int SET_SECRET_POLICY_IS_PROMPT_SUC = 328550;
    public static final int SET_SECRET_POLICY_IS_PROMPT_FAILED = 328551;
    /**
     * The query pair, 328548/328549, is numbered below the set pair, 328550/328551, though
     * declared after it.
     */
    public static final int QUERY_SECRET_POLICY_IS_PROMPT_SUC = 328548;
    public static final int QUERY_SECRET_POLICY_IS_PROMPT_FAILED = 328549;

    /**
     * REFRESH and REFRESH_GONE take 20 and 21 in the sub-100 range; 22 is used by no field, and
     * the log-off codes resume at 23.
     */
    public static final int REFRESH = 20;
    public static final int REFRESH_GONE = 21;
    /** 收藏*/
    public static final int FAVOR = 34952;
    /** 收藏结果*/
    public static final int FAVOR_SUCCESS = 34953;
    /** 收藏结果*/
    public static final int FAVOR_FAILURE = 34954;
    /** 收藏db本地操作成功（条数回调*/
    public static final int FAVOR_QUERY_SUCCESS = 34955;
    /** 收藏db本地操作成功（条数回调*/
    public static final int FAVOR_QUERY_FAILURE = 34956;
    /** 收藏db本地操作成功（保存数据库*/
    public static final int FAVOR_LIST_SUCCESS = 34957;
    /** 收藏db本地操作成功（保存数据库*/
    public static final int FAVOR_LIST_FAILURE = 34958;
    /** 关闭登录界面*/
    public static final int AUTO_LOGIN_TGC_OUT = 36868;
    /** 登录接口回调成功*/
    public static final int REQUEST_SUCCESS = 36869;
    /** 登录接口回调失败*/
    public static final int REQUEST_FAIL = 36870;
    /** 登录界面设置本地化logo成功*/
    public static final int REQUEST_LOGO_SUCCESS = 36871;
    /** 登录界面设置本地化logo失败*/
    public static final int REQUEST_LOGO_FAIL = 36872;
    /** 个人中心获取个人信息接口 成功*/
    public static final int MSG_PERSONAL_MANAGEINFO_SUCCESS = 36873;
    /** 个人中心获取个人信息接口 失败*/
    public static final int MSG_PERSONAL_MANAGEINFO_FAIL = 36880;
    /** 个人中心获取我的公司信息接口 成功*/
    public static final int MSG_PERSONAL_COMPANYINFO_SUCCESS = 36881;
    /** 个人中心获取我的公司信息接口 失败*/
    public static final int MSG_PERSONAL_COMPANYINFO_FAIL = 36882;
    /** 个人中心获取个人中心订单列表接口 成功*/
    public static final int MSG_PERSONAL_ORDERLIST_SUCCESS = 36883;
    /** 个人中心获取个人中心订单列表接口 失败*/
    public static final int MSG_PERSONAL_ORDERLIST_FAIL = 36884;
    /** 个人中心获取个人中心订单状态及数量信息接口 成功*/
    public static final int MSG_PERSONAL_ORDERCOUNT_SUCCESS = 36885;
    /** 个人中心获取个人中心订单状态及数量信息接口 失败*/
    public static final int MSG_PERSONAL_ORDERCOUNT_FAIL = 36886;
    /**
     * This error code, 36984, stands apart from the personal-centre run of 36868 to 36886 and lies
     * four below MSG_HOME_FLOOR_ERROR at 36988.
     */
    public static final int MSG_PERSONAL_ORDERLIST_ERROR = 36984;
    /** 登录用户名或密码错误*/
    public static final int LOGIN_ERROR_VERIFYCODE = 2;
    /** 登录校验服务失败*/
    public static final int LOGIN_SERVER_ERROR = 3;
    /** 登录成功回调*/
    public static final int LOGON_SUCCESS = 0;
    /** 登录取消回调*/
    public static final int CANCEL_LOGIN_UNJUMP = 57;
    /**
     * The login codes below 100 are 0, 1, 2 and 3 for success and the error cases, then 56 and 57
     * here. Java's default for an unset int field is 0, and LOGON_SUCCESS is the only field with
     * that value.
     */
    public static final int SEND_LOGON = 56;
    /** 登录需要滑动验证码*/
    public static final int LOGON_NEED_SLIDE_VERIFYCODE = 65601;

    /**
     * The failure is 4144, seven above the success, and ERROR is 4145, so the three update
     * outcomes are three separate values to test.
     */
    public static final int GET_UPDATE_SUCCESS = 4137;
    public static final int GET_UPDATE_FAIL = 4144;
    public static final int GET_UPDATE_ERROR = 4145;
    /** 自动登录成功*/
    public static final int AUTO_LOGIN_SUCCESS = 4;
    /** 自动登录失败*/
    public static final int AUTO_LOGIN_FAILURE = 5;
    /** 激活SN卡成功*/
    public static final int ACTIVATED_SN_CARD_SUCCESS = 4669;
    /** 激活SN卡失败*/
    public static final int ACTIVATED_SN_CARD_FAILD = 4670;
    /**
     * These two, 4614 and 4615, are separate from SEARCH_GET_NO_DATA at 4608, so an empty search
     * is reported under at least two distinct values.
     */
    public static final int MSG_SHOW_SUB_SEARCH_RESULTS_LIST = 4614;
    public static final int MSG_SHOW_SUB_SEARCH_RESULTS_LIST_NO_DATA = 4615;
    /** 个人信息成功*/
    public static final int PERSONNAL_INFO_SUCCESS = 6;
    /** 个人信息失败*/
    public static final int PERSONNAL_INFO_FALIUE = 7;
    /**
     * PERSON_CHANGE is 9, one above CHECK_LOGIN_SUCCESS at 8; no field uses 10 to 15.
     */
    public static final int PERSON_CHANGE = 9;
    /** SDK登录失败回调*/
    public static final int SDK_LOGIN_ERROR = 16;
    /**
     * LOGIN_GET_TICKET at 17 follows SDK_LOGIN_ERROR at 16. The IP-service pair takes 18 and 19
     * and REFRESH takes 20 and 21, so 16 to 21 are all in use.
     */
    public static final int LOGIN_GET_TICKET = 17;
    /** 其他登录失败回调*/
    public static final int MSG_LOGIN_ERROR_OTHERS = 1;
    /** 首页冻结查询success*/
    public static final int CHECK_POWER_STATUS_SUC = 24697;
    /** 首页冻结查询方法的接口调用失败，除状态码*/
    public static final int CHECK_POWER_STATUS_REQUEST_FAIL = 24705;
    /** 验证登录状态回调*/
    public static final int CHECK_LOGIN_SUCCESS = 8;
    /** 查询ip切换接口fail*/
    public static final int QUERY_HTTPDNS_SWITCH_FAILURE = 327714;
    /** 查询ip切换接口Success*/
    public static final int QUERY_HTTPDNS_SWITCH_SUCCESS = 327713;
    /** 授信资源info接口fail*/
    public static final int QUERY_QUOTA_DETAIL_FAILURE = 327718;
    /** 授信资源info接口Success*/
    public static final int QUERY_QUOTA_DETAIL_SUCCESS = 327717;
    /** 授信资源List接口fail*/
    public static final int QUERY_QUOTA_LIST_FAILURE = 327716;
    /** 授信资源List接口Success*/
    public static final int QUERY_QUOTA_LIST_SUCCESS = 327715;
    /** 授信资源接口fail*/
    public static final int QUERY_CENTER_QUOTA_FAILURE = 327720;
    /** 授信资源接口Success*/
    public static final int QUERY_CENTER_QUOTA_SUCCESS = 327719;
    /**
     * The quota codes above, 327715 to 327720, are reused by other names:
     * CHECK_ACCOUNT_EBUY_SUCCESS and _FAILURE equal the quota-list pair,
     * CHECK_ACCOUNT_EBUY_OTHER_FAILURE equals QUERY_CENTER_QUOTA_SUCCESS, and BINDING_SUCCESS and
     * BINDING_FAILURE equal the quota-detail pair. A switch can list only one name per value.
     */
    public static final int QUERY_ORDER_ADUIT_SUCCESS = 327729;
    public static final int QUERY_ORDER_ADUIT_FAILURE = 327730;
    /** 需要根据账号，密码去验证*/
    public static final int CHECK_LOGIN_ACCOUNT_SUCCESS = 327971;
    /** 需要根据账号，密码去验证*/
    public static final int CHECK_LOGIN_ACCOUNT_FAILURE = 327972;
    /** ACCOUNT淘汰*/
    public static final int CHECK_ACCOUNT_EBUY_FAILURE = 327716;
    /** ACCOUNT淘汰*/
    public static final int CHECK_ACCOUNT_EBUY_SUCCESS = 327715;
    /** ACCOUNT淘汰新账号登录错误码-1*/
    public static final int CHECK_ACCOUNT_EBUY_OTHER_FAILURE = 327719;

    /** 获取短信验证码*/
    public static final int GET_SMSCODE_FAILURE = 327970;
    /** 获取短信验证码*/
    public static final int GET_SMSCODE_SUCCESS = 327969;
    /** 获取短信验证码 需要滑动验证码*/
    public static final int GET_SMSCODE_NEED_VERIFY = 327976;
    /** 检查ip状态*/
    public static final int IP_SERVICE_SUC = 18;
    /** 检查ip状态*/
    public static final int IP_SERVICE_FAIL = 19;
    /** 绑定账号*/
    public static final int BINDING_SUCCESS = 327717;
    /** 绑定*/
    public static final int BINDING_FAILURE = 327718;
    /** 批量查询最小订货量*/
    public static final int BATCH_QUERY_MINI_ORDER_QUANTITY_SUCCESS = 28714;
    /** 批量查询最小订货量*/
    public static final int BATCH_QUERY_MINI_ORDER_QUANTITY_FAILURE = 28715;
    /** 添加购物车成功*/
    public static final int ADD_SHOP_CART_SUCCESS = 28699;
    /** 添加购物车失败*/
    public static final int ADD_SHOP_CART_FAILURE = 28700;
    /** 立即购买成功*/
    public static final int GO_TO_BUY_SUCCESS = 28701;
    /** 立即购买失败*/
    public static final int GO_TO_BUY_FAILURE = 28702;
    /** 填充图片ParamdetailSUCCESS*/
    public static final int GET_PIC_DETAIL_PARAM_SUCCESS = 28703;
    /** 填充图片paramdetailFailure*/
    public static final int GET_PIC_DETAIL_PARAM_FAILURE = 28704;
    /** 查询是否可配送*/
    public static final int GET_DELIVERABLE_SUCCESS = 28697;
    /** 查询是否可配送*/
    public static final int GET_DELIVERABLE_FAILURE = 28698;
    /**
     * This pair is part of the goods-detail run, in which every value from 28672 to 28708 is used
     * except 28682, followed by 28712 to 28715.
     */
    public static final int GET_PRESCRIPTION_SUCCESS = 28691;
    public static final int GET_PRESCRIPTION_FAILURE = 28692;
    /** 查询无理由退货*/
    public static final int QUERY_NOREASON_SUCCESS = 28687;
    /** 查询无理由退货*/
    public static final int QUERY_NOREASON_FAILURE = 28688;
    /** 加载详情参数*/
    public static final int GET_DETAIL_PARAM_SUCCESS = 28693;
    /** 加载详情参数*/
    public static final int GET_DETAIL_PARAM_FAILURE = 28694;
    /** 查询特殊属性*/
    public static final int GET_SPECIAL_TYPE_SUCCESS = 28695;
    /** 查询特殊属性*/
    public static final int GET_SPECIAL_TYPE_FAILURE = 28696;
    /** 查询商品运费*/
    public static final int QUERY_FREIGHT_SUCCESS = 28689;
    /** 查询商品运费*/
    public static final int QUERY_FREIGHT_FAILURE = 28690;
    /** 查询购物车数量*/
    public static final int GET_PRODUCT_CART_NUM_SUCCESS = 28675;
    /** 查询购物车数量*/
    public static final int GET_PRODUCT_CART_NUM_FAILURE = 28676;
    /** 查询库存*/
    public static final int QUERY_INVENTORY_SUCCESS = 28683;
    /** 查询库存*/
    public static final int QUERY_INVENTORY_FAILURE = 28684;
    /**
     * 4642 opens the save, submit and query codes, which go up one value at a time to
     * CHECK_VAT_INVOICE_TAX_SUCCESS at 4680; 4681 and 4682 come next and are unused.
     */
    public static final int SAVE_INVOICE_INFO_EMPTY = 4642;
    /** 成功录单*/
    public static final int SAVE_INVOICE_SUCCESS = 4643;
    /** 失败录单*/
    public static final int SAVE_INVOICE_FAILD = 4644;
    /** 成功支付方式*/
    public static final int SAVE_PAYMETHOD_SUCCESS = 4645;
    /** 失败支付方式*/
    public static final int SAVE_PAYMETHOD_FAILD = 4646;
    /** 成功提单*/
    public static final int SUBMIT_ORDER_SUCCESS = 4647;
    /** 失败提单*/
    public static final int SUBMIT_ORDER_FAILD = 4648;
    /** 失败提单*/
    public static final int SUBMIT_ORDER_FAILD_ERROR_CODE = 4658;
    /** 成功查询订单*/
    public static final int QUERY_ORDER_SUCCESS = 4649;
    /** 失败查询订单*/
    public static final int QUERY_ORDER_FAILD = 4650;
    /** 设置收货时间*/
    public static final int DELIVERY_TIME_SUCCESS = 4651;
    /** 设置收货时间*/
    public static final int DELIVERY_TIME_FAILD = 4652;
    /** 获取角色*/
    public static final int GET_ROLE_LIST_SUCCESS = 4653;
    /** 获取角色*/
    public static final int GET_ROLE_LIST_FAILD = 4654;
    /** 修改数据*/
    public static final int EDIT_ROLE_PPWER_SUCCESS = 4655;
    /** 修改数据*/
    public static final int EDIT_ROLE_PPWER_FAILD = 4656;
    /** 删除用户*/
    public static final int DELETE_ROLE_SUCCESS = 4657;
    /** 删除用户*/
    public static final int DELETE_ROLE_FAILD = 4658;
    /** 获取个人信息成功*/
    public static final int GET_PERSONAL_ROLE_SUCCESS = 4659;
    /** 获取个人信息*/
    public static final int GET_PERSONAL_ROLE_FAILD = 4660;
    /** 成功获取分类*/
    public static final int REQUEST_CATEGORY_SUCCESS = 4661;
    /** 失败获取分类*/
    public static final int REQUEST_CATEGORY_FAIL = 4662;
    /** 通过order成功*/
    public static final int AGREE_ADUIT_ORDER_SUCCESS = 4663;
    /** 通过order失败*/
    public static final int AGREE_ADUIT_ORDER_FAILD = 4664;
    /** 成功保存PO订单号*/
    public static final int SAVE_PO_NO_SUCCESS = 4665;
    /** 失败保存PO订单号*/
    public static final int SAVE_PO_NO_FAILD = 4666;
    /** 成功设置手机号码*/
    public static final int SETTING_PHONE_NUM_SUCCESS = 4667;
    /** 失败设置手机号*/
    public static final int SETTING_PHONE_NUM_FAILD = 4668;

    /** 查询激活卡列表*/
    public static final int QUERY_CARDS_ACTIVE_LIST_SUCCESS = 4671;
    /** 失败查询激活卡列表*/
    public static final int QUERY_CARDS_ACTIVE_LIST_FAILD = 4672;
    /** 更新激活卡列表*/
    public static final int UPDATE_CARDS_ACTIVE_LIST_SUCCESS = 4673;
    /** 获取商品品牌分类成功*/
    public static final int GET_SEARCH_GOODS_SUCCESS = 4659;
    /** 获取商品品牌分类失败*/
    public static final int GET_SEARCH_GOODS_FAILD = 4660;
    /** 获取商品纠错状态成功*/
    public static final int GET_SEARCH_CORRECTION_SUCCESS = 4689;
    /** 获取商品纠错状态失败*/
    public static final int GET_SEARCH_CORRECTION_FAILD = 4688;
    /*
     * handler 消息
     */
    /** 页面跳转*/
    public static final int MSG_JUMPACTIVITY = 8221;
    /** 首页楼层请求出错*/
    public static final int MSG_HOME_FLOOR_ERROR = 36988;
    /** 页面填充成功*/
    public static final int MSG_HOME_FLOOR_SUCCESS = 36887;
    /** 页面填充失败*/
    public static final int MSG_HOME_FLOOR_FAIL = 36888;
    /** 首页猜你喜欢填充成功*/
    public static final int MSG_HOME_GUESSLIKE_SUCCESS = 36889;
    /** 首页猜你喜欢填充失败*/
    public static final int MSG_HOME_GUESSLIKE_FAIL = 36896;
    /** 成功获取订单列表*/
    public static final int MSG_ORDER_LIST = 32768;
    /** 全部订单列表请求成功*/
    public static final int MSG_ALL_ORDERLIST_SUCCESS = 32769;
    /** 全部订单列表请求失败*/
    public static final int MSG_ALL_ORDERLIST_FAIL = 32770;
    /** 待支付订单列表请求成功*/
    public static final int MSG_PAYMENT_ORDERLIST_SUCCESS = 32771;
    /** 待支付订单列表请求失败*/
    public static final int MSG_PAYMENT_ORDERLIST_FAIL = 32772;
    /** 待收货订单列表请求成功*/
    public static final int MSG_RECEIPT_ORDERLIST_SUCCESS = 32773;
    /** 待收货订单列表请求失败*/
    public static final int MSG_RECEIPT_ORDERLIST_FAIL = 32774;
    /** 物流信息查询成功*/
    public static final int MSG_QUERY_LOGISTICSAGING_SUCCESS = 32775;
    /** 物流信息查询失败*/
    public static final int MSG_QUERY_LOGISTICSAGING_FAIL = 32776;
    /** 订单取消成功*/
    public static final int MSG_CANCEL_ORDER_SUCCESS = 32777;
    /** 订单取消失败*/
    public static final int MSG_CANCEL_ORDER_FAIL = 32778;
    /** 订单确认收货成功*/
    public static final int MSG_CONFIRM_ORDER_SUCCESS = 32779;
    /** 订单确认收货失败*/
    public static final int MSG_CONFIRM_ORDER_FAIL = 32780;
    /** 请求CMS模板成功*/
    public static final int MSG_CMS_TEMPLATE_SUCCESS = 32781;
    /** 请求CMS模板失败*/
    public static final int MSG_CMS_TEMPLATE_FAIL = 32782;
    /** 再次购买成功*/
    public static final int BUY_AGAIN_SUCCESS = 32783;
    /** 再次购买失败*/
    public static final int BUY_AGAIN_FAILURE = 32784;
    /** 再次评论成功*/
    public static final int QUERY_EVALUATE_AGAIN_SUCCESS = 32786;
    /** 再次评论失败*/
    public static final int QUERY_EVALUATE_AGAIN_FAILD = 32785;
    /**
     * The schedule pair uses the same two values as QUERY_EVALUATE_AGAIN just above, but crossed:
     * 32785 is the evaluate failure and the schedule success, and 32786 the other way round, so
     * the two pairs cannot be separate case labels in one switch.
     */
    public static final int ADUIT_SCHEDULE_SUCCESS = 32785;
    public static final int ADUIT_SCHEDULE_FAILURE = 32786;
    /** 首页进度条消失*/
    public static final int HEADER_ANIMATION_OVER = 328000;

    /** 查询版本信息接口*/
    public static final int QUERY_VERSION_INTRODUCE_SUCCESS = 328004;
    /** 查询版本信息*/
    public static final int QUERY_VERSION_INTRODUCE_FAILURE = 328005;
    /** 获取版本介绍详情*/
    public static final int QUERY_VERSION_INTRODUCE_DETAIL_SUCCESS = 328006;
    /** 获取版本介绍详情*/
    public static final int QUERY_VERSION_INTRODUCE_DETAIL_FAILURE = 328007;
    /**
     * The often-buy codes take 328008 to 328041 in pairs with the failure one above the success,
     * but skip 328010 to 328015 and 328026 to 328031, and no field uses 328042 to 328047.
     */
    public static final int QUERY_OFTEN_BUY_LIST_SUCCESS = 328008;
    public static final int QUERY_OFTEN_BUY_LIST_FAILURE = 328009;
    public static final int SAVE_OFTEN_BUY_LIST_SUCCESS = 328016;
    public static final int SAVE_OFTEN_BUY_LIST_FAILURE = 328017;
    public static final int CHECK_OFTEN_BUY_IS_SHOW_SUCCESS = 328018;
    public static final int CHECK_OFTEN_BUY_IS_SHOW_FAILURE = 328019;
    public static final int DELETE_OFTEN_BUY_ITEM_SUCCESS = 328020;
    public static final int DELETE_OFTEN_BUY_ITEM_FAILURE = 328021;
    /** 查询单据地址发票信息接口*/
    public static final int QUERY_ADDRESS_AND_INVOICE_SUCCESS = 328024;
    /** 查询单据地址发票信息接口*/
    public static final int QUERY_ADDRESS_AND_INVOICE_FAILURE = 328025;
    /** 初始化常购清单信息*/
    public static final int OFTEN_BUY_INIT_SUCCESS = 328032;
    /** 初始化常购清单信息*/
    public static final int OFTEN_BUY_INIT_FAILURE = 328033;

    /** 提取常购清单项目*/
    public static final int OFTEN_BUY_SHOW_SUCCESS = 328034;
    /** 提取常购清单项目*/
    public static final int OFTEN_BUY_SHOW_FAILURE = 328035;

    /** 满意度调查*/
    public static final int QUERY_NMPS_SUCCESS = 328036;
    /** 满意度调查失败反馈*/
    public static final int QUERY_NMPS_FAILURE = 328037;

    /** 保存发票信息*/
    public static final int OFTEN_SAVE_INVOICE_SUCCESS = 328038;
    /** 保存发票信息*/
    public static final int OFTEN_SAVE_INVOICE_FAILURE = 328039;

    /** 修改常购清单商品数量*/
    public static final int OFTEN_UPDATE_QUANTITY_SUCCESS = 328040;
    /** 修改常购清单商品数量*/
    public static final int OFTEN_UPDATE_QUANTITY_FAILURE = 328041;
    /** 检查常购清单商品*/
    public static final int CHECKOUT_OFTEN_BUY_ITEM_SUCCESS = 328022;
    /** 检查常购清单商品*/
    public static final int CHECKOUT_OFTEN_BUY_ITEM_FAILURE = 328023;

    /** 批量提单界面查询清单数据*/
    public static final int QUERY_BATCH_LIST_SUCCESS = 328053;
    /** 批量提单界面查询清单数据*/
    public static final int QUERY_BATCH_LIST_FAILURE = 328052;

    /** 删除批量提单商品*/
    public static final int OFTEN_DELETE_ITEM_SUCCESS = 328048;
    /** 删除批量提单商品*/
    public static final int OFTEN_DELETE_ITEM_FAILURE = 328049;

    /**
     * This pair, 328050/328051, sits between the delete-item pair (328048/328049) and the
     * batch-list pair, which reverses its order with success 328053 and failure 328052.
     */
    public static final int OFTEN_QUERY_GENERAL_REMARK_SUCCESS = 328050;
    public static final int OFTEN_QUERY_GENERAL_REMARK_FAILURE = 328051;

    /**
     * Each batch-audit pair puts the failure one below the success: detail 328065 over 328064,
     * info 328067 over 328066, pass 328055 over 328054 and reject 328057 over 328056.
     */
    public static final int QUERY_BATCH_AUDIT_DETAIL_SUCCESS = 328065;
    public static final int QUERY_BATCH_AUDIT_DETAIL_FAILURE = 328064;

    public static final int QUERY_BATCH_AUDIT_INFO_SUCCESS = 328067;
    public static final int QUERY_BATCH_AUDIT_INFO_FAILURE = 328066;

    /**
     * PASS_BATCH_ITEM_FAILURE, 328054, is also FLUTTER_QUERY_SEARCH_RESULT_EMPTY. The batch-list
     * pair is reused crossed by the Flutter search codes: 328052 is batch-list failure and Flutter
     * success, and 328053 batch-list success and Flutter failure.
     */
    public static final int PASS_BATCH_ITEM_SUCCESS = 328055;
    public static final int PASS_BATCH_ITEM_FAILURE = 328054;

    public static final int REJECT_BATCH_ITEM_SUCCESS = 328057;
    public static final int REJECT_BATCH_ITEM_FAILURE = 328056;

    /**
     * From FORGET_CONFIRM at 328080 through PAY_PASSWORD_WRONG at 328082 and this pair to the
     * account-audit pass failure at 328089, every value is used.
     */
    public static final int UPDATE_PAY_SWITCH_SUCCESS = 328083;
    public static final int UPDATE_PAY_SWITCH_FAILURE = 328084;

    public static final int DELETE_ORDER_SUCCESS = 328085;
    public static final int DELETE_ORDER_FAILURE = 328086;

    /**
     * Here the failure is the lower value, 328087 against 328088. The pass pair below spans a jump
     * from failure 328089 to success 328192, and no field uses the values between.
     */
    public static final int QUERY_ACCOUNT_AUDIT_LIST_SUCCESS = 328088;
    public static final int QUERY_ACCOUNT_AUDIT_LIST_FAILURE = 328087;

    /** 通过*/
    public static final int QUERY_ACCOUNT_AUDIT_PASS_FAILURE = 328089;
    public static final int QUERY_ACCOUNT_AUDIT_PASS_SUCCESS = 328192;
    /** 拒绝*/
    public static final int QUERY_ACCOUNT_AUDIT_REJECT_SUCCESS = 328194;
    /**
     * The failure value, 328193, is one below its success.
     */
    public static final int QUERY_ACCOUNT_AUDIT_REJECT_FAILURE = 328193;

    /**
     * In the detail-list and process-list pairs the failure is the lower value (328195, 328197).
     * The process reject, pass and rule pairs below also put the failure lower but declare it
     * first.
     */
    public static final int QUERY_ACCOUNT_AUDIT_DETAIL_LIST_SUCCESS = 328196;
    public static final int QUERY_ACCOUNT_AUDIT_DETAIL_LIST_FAILURE = 328195;

    public static final int QUERY_AUDIT_PROCESS_LIST_SUCCESS = 328198;
    public static final int QUERY_AUDIT_PROCESS_LIST_FAILURE = 328197;
    /** 拒绝*/
    public static final int QUERY_AUDIT_PROCESS_REJECT_FAILURE = 328199;
    public static final int QUERY_AUDIT_PROCESS_REJECT_SUCCESS = 328200;
    /** 通过*/
    public static final int QUERY_AUDIT_PROCESS_PASS_FAILURE = 328201;
    /**
     * The pass success is 328208, seven above its failure 328201, and no field uses 328202 to
     * 328207.
     */
    public static final int QUERY_AUDIT_PROCESS_PASS_SUCCESS = 328208;
    /** 流程规则*/
    public static final int QUERY_AUDIT_PROCESS_RULE_FAILURE = 328209;
    public static final int QUERY_AUDIT_PROCESS_RULE_SUCCESS = 328210;
    /**
     * The address-invalid pair, the single marker-number code at 328213 and the manager-list and
     * batch-status pairs run to 328217. The next codes, the val-code and secret-key group declared
     * near the end, start at 328224.
     */
    public static final int QUERY_ADDRESS_INVALID_SUCCESS = 328211;
    public static final int QUERY_ADDRESS_INVALID_FAILURE = 328212;
    public static final int QUERY_MARKER_NUMBER_SUCCESS = 328213;
    /** 查询账号管理列表*/
    public static final int QUERY_ACCOUNT_MANAGER_LIST_SUCCESS = 328214;
    public static final int QUERY_ACCOUNT_MANAGER_LIST_FAILURE = 328215;
    public static final int QUERY_ACCOUNT_BATCH_STATUS_SUCCESS = 328216;
    public static final int QUERY_ACCOUNT_BATCH_STATUS_FAILURE = 328217;

    /**
     * These two and the audit-product codes 328529 and 328530 sit between
     * QUERY_CUSTOM_BANNER_FAILURE at 328528 and the MODIFY_INVOICE pair at 328533/328534.
     */
    public static final int CAN_MODIFY_INVOICE_SUC = 328531;
    public static final int CAN_MODIFY_INVOICE_FAIL = 328532;

    public static final int CHECKOUT_AUDIT_PRODUCT = 328530;
    public static final int AUDIT_PRODUCT = 328529;

    /**
     * The first-load pair (327990/327991) and the append pair (327992/327993) are separate. With
     * the logistics, purchase and category lists they take every value from 327984 to 327993.
     */
    public static final int QUERY_CMS_PRODUCT_LIST_SUCCESS = 327990;
    public static final int QUERY_CMS_PRODUCT_LIST_FAILURE = 327991;
    public static final int QUERY_CMS_PRODUCT_LIST_APPEND_SUCCESS = 327992;
    public static final int QUERY_CMS_PRODUCT_LIST_APPEND_FAILURE = 327993;
    public static final int QUERY_CATEGORY_LIST_SUCCESS = 327988;
    public static final int QUERY_CATEGORY_LIST_FAILURE = 327989;
    public static final int QUERY_LOGISTICS_LIST_SUCCESS = 327984;
    public static final int QUERY_LOGISTICS_LIST_FAILURE = 327985;

    public static final int QUERY_PURCHASE_LIST_SUCCESS = 327986;
    public static final int QUERY_PURCHASE_LIST_FAILURE = 327987;
    /**
     * The online-invoice save and query pairs take 327750 to 327753, right above the open-file
     * values 327748/327749.
     */
    public static final int SAVE_ONLINE_INVOICE_SUCCESS = 327752;
    public static final int SAVE_ONLINE_INVOICE_FAILURE = 327753;
    public static final int QUERY_ONLINE_INVOICE_SUCCESS = 327750;
    public static final int QUERY_ONLINE_INVOICE_FAILURE = 327751;
    /**
     * The upload and query names use the same two values, 327748 and 327749, so an upload result
     * and a query result cannot be told apart by code, and a switch can list only one name for
     * each value.
     */
    public static final int UPLOAD_OPEN_FILE_SUCCESS = 327748;
    public static final int UPLOAD_OPEN_FILE_FAILURE = 327749;
    public static final int QUERY_OPEN_FILE_SUCCESS = 327748;
    public static final int QUERY_OPEN_FILE_FAILURE = 327749;
    /** 查询价格列表*/
    public static final int GET_PRICE_LIST_SUCCESS = 36947;
    /**
     * This failure value, 36948, is also GET_PROVICE_LIST_SUCCESS below; the province failure,
     * 36949, is unique.
     */
    public static final int GET_PRICE_LIST_FAILURE = 36948;
    /** 查询省份列表*/
    public static final int GET_PROVICE_LIST_SUCCESS = 36948;
    public static final int GET_PROVICE_LIST_FAILURE = 36949;
    /** 查询乡镇列表*/
    public static final int GET_TOWN_LIST_SUCCESS = 36945;
    /**
     * The town pair (36945/36946), area pair (36937/36944), city pair (36935/36936) and
     * GET_HISTORY_LIST_SUCCESS (36950) fill the values around the price and province codes without
     * further overlap.
     */
    public static final int GET_TOWN_LIST_FAILURE = 36946;
    /**
     * This pair, 327746/327747, lies just below the open-file values and just above
     * PARCHASE_CHAR_SUCCESS at 327745.
     */
    public static final int DELETE_CENTER_FILE_SUCCESS = 327746;
    public static final int DELETE_CENTER_FILE_FAILURE = 327747;
    /** 获取地区*/
    public static final int GET_AREA_LIST_SUCCESS = 36937;
    public static final int GET_AREA_LIST_FAILURE = 36944;
    /**
     * This pair and GET_SHARE (327733/327734) follow REMIT_PAY at 327731/327732, and
     * GET_CHAR_INVENTORY_SUCCESS continues at 327737.
     */
    public static final int HELPBUY_SUBCOMPANY_SUCCESS = 327735;
    public static final int HELPBUY_SUBCOMPANY_FAILURE = 327736;
    /** 分享活动*/
    public static final int GET_SHARE_SUCCESS = 327733;
    public static final int GET_SHARE_FAILURE = 327734;

    /**
     * This pair, 327762/327763, follows the mix-pay pair (327760/327761) and precedes the
     * address-tip codes at 327764/327765.
     */
    public static final int GET_ONLINE_ELC_LIST_SUCCESS = 327762;
    public static final int GET_ONLINE_ELC_LIST_FAILURE = 327763;
    // 城市
    public static final int GET_CITY_LIST_SUCCESS = 36935;

    // 城市
    public static final int GET_CITY_LIST_FAILURE = 36936;

    /**
     * This success, 327745, is declared with no failure. The inventory pair below jumps from
     * success 327737 to failure 327744.
     */
    public static final int PARCHASE_CHAR_SUCCESS = 327745;
    // 查询库存成功
    public static final int GET_CHAR_INVENTORY_SUCCESS = 327737;
    // 查询库存失败
    public static final int GET_CHAR_INVENTORY_FAILURE = 327744;

    /**
     * The failure is 327712, seven above the success 327705, and no field uses 327706 to 327711.
     */
    public static final int CART_TRANSFEE_SUCCESS = 327705;
    public static final int CART_TRANSFEE_FAILURE = 327712;
    /** 查询地址*/
    public static final int QUERY_ADDRESS_SUCCESS = 12560;
    /**
     * The failure is 12562, two above the success, and no field uses 12561; no other code in this
     * class lies in the 12000s.
     */
    public static final int QUERY_ADDRESS_FAILURE = 12562;
    /** 查询历史记录信息*/
    public static final int GET_HISTORY_LIST_SUCCESS = 36950;

    /**
     * Here the failure is both declared first and the higher value: 36928 against success 36921.
     */
    public static final int LIMITED_CATALOG_ID_FAILURE = 36928;
    public static final int LIMITED_CATALOG_ID_SUCCESS = 36921;
    /** 查询申请记录fail*/
    public static final int APPLY_INVOICE_RECORD_FAIL = 24665;
    /** 查询申请记录Success*/
    public static final int APPLY_INVOICE_RECORD_SUC = 24672;
    /** 查询发票运费fail*/
    public static final int FREIGHT_RULE_FAILED = 24597;
    /** 查询发票运费Success*/
    public static final int FREIGHT_RULE_SUC = 24598;

    /** 查询已维护发票fail*/
    public static final int INVOICE_VERIED_FAIL = 24632;
    /** 查询已维护发票Success*/
    public static final int INVOICE_VERIED_SUC = 24631;
    /** 首页楼层请求无数据*/
    public static final int MSG_HOME_FLOOR_NO_CONFIG = 36989;
    /** 首页楼层没网络*/
    public static final int MSG_HOME_FLOOR_NO_NET_WORK = 36990;
    /** 首页楼层第一次加载填充当前个性化区域数据*/
    public static final int MSG_HOME_FLOOR_INIT_DATA = 36991;
    /** 首页楼层加载相同数据*/
    public static final int MSG_HOME_FLOOR_LOAD_SAME_DATA = 36912;
    /**
     * This pair puts the failure above the success (24646 over 24645). The centre-combine,
     * wait-make and single-item pairs around it mix both orders, so each value has to come from
     * its own field.
     */
    public static final int MAKE_INVOICE_COMBINE_FAIL = 24646;
    public static final int MAKE_INVOICE_COMBINE_SUC = 24645;
    /** 合并申请发票fail*/
    public static final int INVOICE_CENTER_COMBINE_FAIL = 24633;
    /** 合并申请发票Success*/
    public static final int INVOICE_CENTER_COMBINE_SUC = 24640;
    public static final int WAIT_MAKE_INVOICE_FAIL = 24642;
    public static final int WAIT_MAKE_INVOICE_SUC = 24641;
    /** 单项申请发票fail*/
    public static final int MAKE_INVOICE_COMFIRM_FAIL = 24644;
    /** 单项申请发票Success*/
    public static final int MAKE_INVOICE_COMFIRM_SUC = 24643;
    /**
     * In the audit-role and order-audit-process pairs the success is one below the failure
     * (24608/24609, 24610/24611, 24612/24613, 24616/24617). ALL_SUB_USER_LIST is the reverse, with
     * failure 24583 and success 24584.
     */
    public static final int WAIT_AUDIT_ROLES_FAIL = 24609;
    public static final int WAIT_AUDIT_ROLES_SUC = 24608;
    public static final int AUDIT_ROLES_ALL_FAIL = 24613;
    public static final int AUDIT_ROLES_ALL_SUC = 24612;
    public static final int ALL_SUB_USER_LIST_FAIL = 24583;
    public static final int ALL_SUB_USER_LIST_SUC = 24584;
    public static final int AUDIT_ROLES_BATCH_FAIL = 24611;
    public static final int AUDIT_ROLES_BATCH_SUC = 24610;
    public static final int QUERY_ORDER_AUDIT_PROCESS_FAIL = 24617;
    public static final int QUERY_ORDER_AUDIT_PROCESS_SUC = 24616;
    /** 删除图片*/
    public static final int MSG_DELETE_UPLOAD_PICTURE_SUCCESS = 20536;
    /** 删除图片*/
    public static final int MSG_DELETE_UPLOAD_PICTURE_FAIL = 20537;
    /** 上传图片*/
    public static final int MSG_UPLOAD_PICTURE_SUCCESS = 20496;
    /** 上传图片*/
    public static final int MSG_UPLOAD_PICTURE_FAIL = 20497;

    /** 查询图片*/
    public static final int MSG_QUERY_PICTURE_SUCCESS = 20544;
    /** 查询图片*/
    public static final int MSG_QUERY_PICTURE_FAIL = 20545;
    /** 压缩上传图片*/
    public static final int MSG_COMPRESS_UPLOAD_ALL_PICTURE_SUCCESS = 20533;
    /**
     * The compress-upload group has three outcomes: success 20533, fail 20534 and error 20535. The
     * delete pair follows at 20536/20537, and the picture-list code at 20548 has no failure here.
     */
    public static final int MSG_COMPRESS_UPLOAD_ALL_PICTURE_FAIL = 20534;
    public static final int MSG_COMPRESS_UPLOAD_ALL_PICTURE_ERROR = 20535;
    public static final int MSG_COMPRESS_PICTURE_LIST_SUCCESS = 20548;
    /** 保存超级管理员信息接口*/
    public static final int SUPER_MANAGER_CONF_SUC = 24601;
    /**
     * This pair, 24614/24615, sits between the all-roles pair (24612/24613) and the
     * order-audit-process pair (24616/24617). SUPER_MANAGER_CONF_SUC at 24601 is declared with no
     * failure.
     */
    public static final int SUPER_MANAGER_PHONE_SUC = 24614;
    public static final int SUPER_MANAGER_PHONE_FAIL = 24615;
    /** 订单显示条数接口*/
    public static final int ORDER_COUNT__SUC = 24599;
    /**
     * The failure, 24600, is one above the success 24599 and one below SUPER_MANAGER_CONF_SUC.
     */
    public static final int ORDER_COUNT__FAILED = 24600;
    /** 订单审核接口*/
    public static final int ORDER_EXAMINE_SUC = 24592;
    /**
     * The failure here is 24585, seven below the success 24592. In ORDER_STATUS below the failure
     * is 24593, only one below its success 24594.
     */
    public static final int ORDER_EXAMINE_FAIL = 24585;
    /** 退货接口*/
    public static final int REJECT_PRODUCT_RESPONSE_SUC = 24624;
    /**
     * The reject codes fill 24624 to 24629: product response in success/failure order, REJECT_ITEM
     * reversed (success 24627 over failure 24626), and REJECT_Detail back to 24628/24629.
     */
    public static final int REJECT_PRODUCT_RESPONSE_Fail = 24625;
    /** 拒收接口*/
    public static final int REJECT_ITEM_SUC = 24627;
    public static final int REJECT_ITEM_Fail = 24626;
    public static final int REJECT_Detail_SUC = 24628;
    public static final int REJECT_Detail_Fail = 24629;
    /** 查看订单状态接口*/
    public static final int ORDER_STATUS_SUC = 24594;
    public static final int ORDER_STATUS_FAIL = 24593;
    /** 正则表达式查询*/
    public static final int QUERY_INVOICE_REGEXP_SUC = 24595;
    public static final int QUERY_INVOICE_REGEXP_FAIL = 24596;
    /** 查询账单接口*/
    public static final int BILL_SUMMARY_SUC = 24578;
    /**
     * In all three bill pairs the failure is the lower value: summary 24577 under 24578, base list
     * 24579 under 24580 and detail 24581 under 24582.
     */
    public static final int BILL_SUMMARY_FAIL = 24577;
    /** 查询账单接口*/
    public static final int BILL_BASE_LIST_FAIL = 24579;
    public static final int BILL_BASE_LIST_SUC = 24580;
    public static final int BILL_DETAIL_SUC = 24582;
    public static final int BILL_DETAIL_FAIL = 24581;
    /**
     * With CHECK_POWER_STATUS_FAIL at 24704 and CHECK_POWER_STATUS_REQUEST_FAIL at 24705, the
     * power-status check has two distinct failure codes beside its success at 24697, and this
     * apply pair follows at 24706/24707.
     */
    public static final int APPLY_SUBMIT_POWER_SUC = 24706;
    public static final int APPLY_SUBMIT_POWER_FAIL = 24707;
    public static final int CHECK_POWER_STATUS_FAIL = 24704;
    /**
     * This failure, 24720, is declared with no success partner. The freeze-status and unfreeze
     * pairs near the top take 24709 to 24712.
     */
    public static final int APPLY_FREEZE_FAIL = 24720;
    /**
     * This pair, 24679/24680, continues the invoice-check run that starts at 24673 and is followed
     * by OVERDUE_REMIND at 24681.
     */
    public static final int FILL_INVOICE_VERTIFY_SUC = 24679;
    public static final int FILL_INVOICE_VERTIFY_FAIL = 24680;
    public static final int INVOICE_ORDER_COMFIRM_SUC = 24657;
    public static final int INVOICE_ORDER_COMFIRM_FAIL = 24658;
    public static final int INVOICE_ORDER_DETAIL_PRODUCT_SUC = 24663;
    public static final int INVOICE_ORDER_DETAIL_PRODUCT_FAIL = 24664;
    /**
     * APPLY_DETAIL_INFO reverses the order, with success 24660 over failure 24659, while the
     * detail-product pairs on either side keep the failure one above the success.
     */
    public static final int APPLY_DETAIL_INFO_SUC = 24660;
    public static final int APPLY_DETAIL_INFO_FAIL = 24659;
    public static final int APPLY_INVOICE_DETAIL_PRODUCT_SUC = 24661;
    public static final int APPLY_INVOICE_DETAIL_PRODUCT_FAIL = 24662;
    /**
     * The failure is 24649, seven below the success 24656, and no field uses 24650 to 24655.
     */
    public static final int APPLY_INVOICE_LIST_SUC = 24656;
    public static final int APPLY_INVOICE_LIST_FAIL = 24649;
    /** 可用的发票信息*/
    public static final int INVOICE_INFO_ESTIMATE_SUC = 24689;
    /**
     * This pair and SAVE_TONGZI (24691/24692) follow OVERDUE_REMIND_FAIL at 24688.
     */
    public static final int INVOICE_INFO_ESTIMATE_FAIL = 24690;
    /** 保存同字号*/
    public static final int SAVE_TONGZI_SUC = 24691;
    public static final int SAVE_TONGZI_FAIL = 24692;
    /**
     * The failure is 24688, seven above the success 24681, and no field uses 24682 to 24687.
     */
    public static final int OVERDUE_REMIND_SUC = 24681;
    public static final int OVERDUE_REMIND_FAIL = 24688;
    /** 检测发票是否已经开过*/
    public static final int INVOICE_CHECK_SUC = 24673;
    /**
     * INVOICE_CHECK, its detail pair and INVOICE_VERTIFY take 24673 to 24678, each in
     * success/failure order.
     */
    public static final int INVOICE_CHECK_FAIL = 24674;
    public static final int INVOICE_CHECK_DETAIL_SUC = 24675;
    public static final int INVOICE_CHECK_DETAIL_FAIL = 24676;
    public static final int INVOICE_VERTIFY_SUC = 24677;
    public static final int INVOICE_VERTIFY_FAIL = 24678;

    /**
     * The failure is 36961, two above the success, because GET_CITY_NAME_SUCCESS takes 36960
     * between them; the save pair below uses the unrelated values 37049 and 37061.
     */
    public static final int IP_QUERY_SUCCESS = 36959;
    public static final int IP_QUERY_FAILURE = 36961;
    // 城市
    public static final int GET_CITY_NAME_SUCCESS = 36960;
    // 城市名保存确定
    public static final int IP_QUERY_SAVE_SUCCESS = 37049;
    // 城市名保存失败
    public static final int IP_QUERY_SAVE_FAILURE = 37061;
    // 购物车小于99，还可以继续加
    public static final int MSG_UPDATE_PRODUCT_SUCCESS = 36907;
    /**
     * This failure, 36899, is eight below its success 36907. The delete and select codes below
     * reuse home-page values: 36889 and 36896 equal the guess-like pair, 36887 and 36888 the
     * home-floor success and fail, and 36988 equals MSG_HOME_FLOOR_ERROR.
     */
    public static final int MSG_UPDATE_PRODUCT_FAIL = 36899;
    // 购物车大于99
    public static final int MSG_UPDATE_PRODUCT_NO_INVENTORY = 37899;
    // 大于库存添加
    public static final int ADD_SHOP_CART_NO_INVENTORY = 128673;
    // 删除有货商品
    public static final int MSG_DELETE_PRODUCT_SUCCESS = 36889;
    // 删除有货商品
    public static final int MSG_DELETE_PRODUCT_FAIL = 36896;
    //当页商品全选成功
    public static final int MSG_SELECT_ALL_PRODUCT_SUCCESS = 36887;
    //当页商品全选失败
    public static final int MSG_SELECT_PRODUCT_FAIL = 36888;
    //单品商品选中状态取反
    public static final int MSG_SELECT_SINGLE_PRODUCT_SUCCESS = 36988;
    //当页商品各区域全部选中或者都不选中
    public static final int MSG_SELECT_GROUP_PRODUCT_SUCCESS = 36997;
    // 提交
    public static final int MSG_CHECK_OUT_SUCCESS = 36897;
    // 提交
    public static final int MSG_CHECK_OUT_FAIL = 36898;
    // 提交提示信息
    public static final int MSG_CHECK_OUT_ERROR = 36910;
    /**
     * This pair, 36919/36920, sits just below LIMITED_CATALOG_ID_SUCCESS at 36921.
     */
    public static final int MSG_HAS_PRODUCT_SUCCESS = 36919;
    public static final int MSG_HAS_PRODUCT_FAIL = 36920;
    //查询最小订货量成功
    public static final int QUERY_MINI_ORDER_QUANTITY_SUCCESS = 28712;
    //查询最小订货量失败
    public static final int QUERY_MINI_ORDER_QUANTITY_FAILURE = 28713;

    // 校验购物车成功
    public static final int REQUEST_CART_SUCCESS = 36900;
    // 校验购物车失败
    public static final int REQUEST_CART_FAIL = 36901;
    // 订阅成功
    public static final int SUBSCRIBE_SUCCESS = 327703;
    /**
     * This pair is declared between the two subscribe codes but numbered away from them: subscribe
     * is 327703/327704 and the subscribe-state codes are 327701/327702.
     */
    public static final int REMIT_PAY_SUCCESS = 327731;
    public static final int REMIT_PAY_FAILURE = 327732;
    // 订阅失败
    public static final int SUBSCRIBE_FAILURE = 327704;
    public static final int MSG_HAS_SUBSCRIBE_STATE = 327701;
    public static final int MSG_NO_SUBSCRIBE_STATE = 327702;
    /**
     * The failure is 328528, seven above the success 328521, and no field uses 328522 to 328527.
     */
    public static final int QUERY_CUSTOM_BANNER_SUCCESS = 328521;
    public static final int QUERY_CUSTOM_BANNER_FAILURE = 328528;
    //首页下载热修复Success
    public static final int DOWNLOAD_HOTFIX_SUCCESS = 327792;
    //首页下载热修复失败
    public static final int DOWNLOAD_HOTFIX_FAILURE_NULL_RESPONSE = 327793;
    //首页下载热修复失败
    public static final int DOWNLOAD_HOTFIX_FAILURE_FILE_NOT_FOUND_EXCEPTION = 327794;
    //首页下载热修复失败
    public static final int DOWNLOAD_HOTFIX_FAILURE_IO_EXCEPTION = 327795;
    //首页下载热修复失败
    public static final int DOWNLOAD_HOTFIX_FAILURE_VOLLEY_ERROR = 327796;
    // 是否需要snapshot
    public static final int WAP_NEED_SNAPSHOT = 327797;
    // 刷新当前页面
    public static final int WAP_REFRESH_CURRENT_PAGE = 327798;
    //是否可以绑定多个手机
    public static final int AUDIT_PHONE_BINDING = 327801;
    /**
     * This pair puts the success above the failure (327809 over 327808). The phone-binding check
     * also has its own three codes at 327799 to 327801, and no field uses 327802 to 327807.
     */
    public static final int CONF_AUDIT_PHONE_SUC = 327809;
    public static final int CONF_AUDIT_PHONE_FAILD = 327808;
    // 校验绑定多个手机失败
    public static final int AUDIT_PHONE_FAILD = 327799;
    // 校验绑定多个手机未绑定
    public static final int AUDIT_PHONE_UNTRING = 327800;
    // 校验第一次登录，手機號和短信验证码
    public static final int VERIFY_CODE_FAILD = 327810;
    /**
     * This pair (failure 327810, success 327811), ADDRESS_LIST below (327812/327813) and
     * EDIT_ADDRESS near the end (327814/327815) all put the success one above the failure.
     */
    public static final int VERIFY_CODE_SUC = 327811;
    // 获取多地址审核列表成功
    public static final int ADDRESS_LIST_SUC = 327813;
    public static final int ADDRESS_LIST_FAILD = 327812;
    //Flutter下载热修复
    public static final int DOWNLOAD_FLUTTER_HOTFIX_SUCCESS = 393328;
    /**
     * The Flutter hotfix codes 393328 to 393332 repeat the five outcomes of the home hotfix codes
     * 327792 to 327796 in a separate range.
     */
    public static final int DOWNLOAD_FLUTTER_HOTFIX_FAILURE_NULL_RESPONSE = 393329;
    public static final int DOWNLOAD_FLUTTER_HOTFIX_FAILURE_FILE_NOT_FOUND_EXCEPTION = 393330;
    public static final int DOWNLOAD_FLUTTER_HOTFIX_FAILURE_IO_EXCEPTION = 393331;
    public static final int DOWNLOAD_FLUTTER_HOTFIX_FAILURE_VOLLEY_ERROR = 393332;
    //添加地址
    public static final int ADD_ADDRESS_SUCCESS = 8198;
    /**
     * The add and update pairs are adjacent at 8198 to 8201, but the delete pair jumps to
     * 8208/8209, and no field uses 8202 to 8207.
     */
    public static final int ADD_ADDRESS_FAILURE = 8199;
    //更新地址
    public static final int UPDATE_ADDRESS_SUCCESS = 8200;
    public static final int UPDATE_ADDRESS_FAILURE = 8201;
    //删除地址
    public static final int DELETE_ADDRESS_SUCCESS = 8208;
    public static final int DELETE_ADDRESS_FAILURE = 8209;
    /**
     * Show is 327764 and hide 327765, just below the pickup-list pair at 327766/327767.
     */
    public static final int ADDRESS_AUTHOR_TIP_SHOW = 327764;
    public static final int ADDRESS_AUTHOR_TIP_HIDE = 327765;
    public static final int UPDATE_LOCATION_COOKIE = 327816;
    public static final int UPDATE_INVEST_ADDRESS_INFO = 327825;
    public static final int UPDATE_INVEST_SHOW_LOCATION = 327826;
    /**
     * The failure is 327824, seven above the success 327817, and no field uses 327818 to 327823;
     * the two UPDATE_INVEST codes at 327825 and 327826 fall between this pair and the param pair
     * at 327827/327828.
     */
    public static final int GET_INVEST_GOODS_INFO_SUCCESS = 327817;
    public static final int GET_INVEST_GOODS_INFO_FAILURE = 327824;
    public static final int GET_INVEST_PARAM_INFO_SUCCESS = 327827;
    public static final int GET_INVEST_PARAM_INFO_FAILURE = 327828;
    //首页推荐
    public static final int GET_HOME_RECOMM_SUCCESS = 327829;
    /**
     * This pair and the order-search codes take 327829 to 327833 without gaps.
     */
    public static final int GET_HOME_RECOMM_FAILURE = 327830;
    //查询搜索订单列表
    public static final int SEARCH_ORDER_LIST_SUCCESS = 327831;
    public static final int SEARCH_ORDER_LIST_FAILURE = 327832;
    public static final int SEARCH_ORDER_ASYNC_SUCCESS = 327833;
    /**
     * This code, 393369, lies in the range of the Flutter hotfix codes rather than beside the
     * other order-search values.
     */
    public static final int SEARCH_ORDER_PART_SUCCESS = 393369;
    /**
     * 校验验证码 success
     */
    public static final int QUERY_CHECK_VAL_CODE_SUCCESS = 328226;
    /**
     * 校验验证码 Failure
     */
    public static final int QUERY_CHECK_VAL_CODE_FAILURE = 328227;
    /**
     * 查询Flutter查询搜索列表结果success
     */
    public static final int FLUTTER_QUERY_SEARCH_RESULT_SUCCESS = 328052;
    /**
     * 查询Flutter查询搜索列表结果Failure
     */
    public static final int FLUTTER_QUERY_SEARCH_RESULT_FAILURE = 328053;
    /**
     * 查询Flutter查询搜索列表结果空数据
     */
    public static final int FLUTTER_QUERY_SEARCH_RESULT_EMPTY = 328054;

    /**
     * 根据商品编码 查询SKUid success
     */
    public static final int SEARCH_SKUID_SUCCESS = 328706;
    /**
     * 根据商品编码 查询SKUid Failure
     */
    public static final int SEARCH_SKUID_FAILURE = 328707;

    /**
     * 重置消息 success
     */
    public static final int RESET_MESSAGE_CENTER_SUCCESS = 328708;
    /**
     * 重置消息 Failure
     */
    public static final int RESET_MESSAGE_CENTER_FAILURE = 328709;

    /**
     * 得到不显示的数据
     */
    public static final int GET_NOSHOWLIST_INFO_DATA = 328713;

    /**
     * This pair, 328600/328601, follows HOME_LIMIT_TIME (328598/328599) and NETWORK_FAILURE
     * (328597).
     */
    public static final int SEARCH_KEYWORDS_SUCCESS = 328600;
    public static final int SEARCH_KEYWORDS_FAILURE = 328601;

    /**
     * 确认订单减库存日志
     */
    public static final int SUBMIT_ORDER_NO_INVENTORY = 104609;
    /**
     * 确认订单减库存日志
     */
    public static final int SUBMIT_CODE_ORDER_FAILED = 104610;

    /**
     * The two checkout codes are far apart. 327781 falls between GET_ACTIVITY_LIST_OVER (327780)
     * and GET_ACTIVITY_LIST_SUCCESS (327782), and 328594 between SUBMIT_BATCH_WILL_ORDER_FAI
     * (328593) and WISH_ITEM_DEL_SUCCESS (328595).
     */
    public static final int CART1_CHECKOUT_SETTLEMENTICPS001 = 327781;
    public static final int CART1_CHECKOUT_SETTLEMENTICPS002 = 328594;
    /**
     * This value, 512, and EBUY_PAYMENT_REQUEST_CODE_BIND at 538 are the only codes between 100
     * and 1000.
     */
    public static final int QUERY_CART_FAILURE = 512;

    /**提交订单分类限制检查异常日志*/
    public static final int SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_EXCEPTION = 4691;
    /**提交订单分类限制检查失败日志*/
    public static final int SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_FAILED = 4690;
    /**提交订单分类限制继续下单日志*/
    public static final int SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_SUCCESS = 4689;
    /**
     * 提交订单 被冻结
     */
    public static final int SUBMIT_ORDER_FAILD_AUTO_FREEZE = 4668;

    public static final int ADD_PERSON_SUCCESS = 328450;
    public static final int ADD_PERSON_FAILURE = 328451;
    /**
     * This value, 2097154, is above every other code except the help-switch pair at
     * 33554433/33554434, and far from the other warranty codes at 327697 to 327700.
     */
    public static final int ADD_WARRANTY_E001 = 2097154;
    /**
     * The 4641 to 4691 block holds several shared values: 4658 is both
     * SUBMIT_ORDER_FAILD_ERROR_CODE and DELETE_ROLE_FAILD, 4659 and 4660 both GET_PERSONAL_ROLE
     * and GET_SEARCH_GOODS, 4668 both SETTING_PHONE_NUM_FAILD and SUBMIT_ORDER_FAILD_AUTO_FREEZE,
     * and 4689 both GET_SEARCH_CORRECTION_SUCCESS and SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_SUCCESS.
     * These three error codes, 4677 to 4679, are unique.
     */
    public static final int ADUIT_ORDER_ERROR = 4678;
    public static final int ADUIT_BATCH_ORDER_ERROR = 4679;
    public static final int AGREE_ADUIT_ORDER_ERROR = 4677;
    /**
     * This pair reuses REQUEST_CATEGORY_SUCCESS and REQUEST_CATEGORY_FAIL, 4661 and 4662, so a
     * switch can list only one of the two names for each value.
     */
    public static final int REJECT_ADUIT_ORDER_SUCCESS = 4661;
    public static final int REJECT_ADUIT_ORDER_FAILD = 4662;
    /**
     * These two pairs are the only codes in the 16000s: PAYORDER uses 16656 and 16658, no field
     * uses 16657, and CANSAVE follows at 16659/16660.
     */
    public static final int CANSAVE_SUCCESS = 16659;
    public static final int CANSAVE_FAILURE = 16660;
    public static final int PAYORDER_SUCCESS = 16656;
    public static final int PAYORDER_FAILURE = 16658;
    /**
     * This pair, 36902/36903, follows REQUEST_CART at 36900/36901.
     */
    public static final int CART_COMMONLY_GOODS_SUC = 36902;
    public static final int CART_COMMONLY_GOODS_FAIL = 36903;
    /**
     * The failure is 4683, three above the success 4680, and no field uses 4681 or 4682;
     * MSG_ALL_INVOICE then takes 4684/4685 with the failure lower.
     */
    public static final int CHECK_VAT_INVOICE_TAX_SUCCESS = 4680;
    public static final int CHECK_VAT_INVOICE_TAX_FAILED = 4683;
    /**
     * Here the failure, 36933, is below the success 36934, and GET_CITY_LIST_SUCCESS follows at
     * 36935.
     */
    public static final int COMMON_FAILURE = 36933;
    public static final int COMMON_SUCCESS = 36934;
    /**
     * This pair sits in the invoice block, between MAKE_INVOICE_COMBINE (24645/24646) and
     * APPLY_INVOICE_LIST_FAIL (24649), while the COR_PURCHASE codes below use the 328500 range.
     */
    public static final int CORPURCHASE_LIST_SUC = 24647;
    public static final int CORPURCHASE_LIST_FAIL = 24648;
    /**
     * These pairs take 328502 to 328505, right after DELETE_ACTIVITY at 328500/328501. The QRCODE
     * and edit-info pairs fill 328496 to 328499 just below.
     */
    public static final int COR_PURCHASE_SUBMISSION_INFO_PAGE_SUCCESS = 328502;
    public static final int COR_PURCHASE_SUBMISSION_INFO_PAGE_FAILURE = 328503;
    public static final int COR_PURCHASE_SUBMISSION_ITEM_INFO_PAGE_SUCCESS = 328504;
    public static final int COR_PURCHASE_SUBMISSION_ITEM_INFO_PAGE_FAILURE = 328505;
    public static final int DELETE_ACTIVITY_SUCCESS = 328500;
    public static final int DELETE_ACTIVITY_FAILURE = 328501;
    /**
     * The success, 327815, is one above the failure, and the pair sits between ADDRESS_LIST
     * (327812/327813) and UPDATE_LOCATION_COOKIE (327816).
     */
    public static final int EDIT_ADDRESS_FAILD = 327814;
    public static final int EDIT_ADDRESS_SUC = 327815;
    /**
     * The failure is 327728, seven above the success 327721, and no field uses 327722 to 327727.
     */
    public static final int FL_LOGIN_SUCCESS = 327721;
    public static final int FL_LOGIN_FAILURE = 327728;
    /**
     * This pair, 328248/328249, ends the val-code and secret-key group directly after the
     * reset-key pair at 328246/328247.
     */
    public static final int FROZEN_USER_SUCCESS = 328248;
    public static final int FROZEN_USER_FAILURE = 328249;
    /**
     * The activity list has three codes: over 327780, success 327782 and fail 327783. 327782 is
     * also GET_HOTFIX_FAILURE, and 327781 between them belongs to
     * CART1_CHECKOUT_SETTLEMENTICPS001.
     */
    public static final int GET_ACTIVITY_LIST_OVER = 327780;
    public static final int GET_ACTIVITY_LIST_SUCCESS = 327782;
    public static final int GET_ACTIVITY_LIST_FAIL = 327783;
    /**
     * This failure, 131072, is declared alone, with no success code here.
     */
    public static final int GET_DFPTOKEN_FAILURE = 131072;
    /**
     * The failure, 327944, is one below the success 327945, next to the hot-purchase pair at
     * 327942/327943.
     */
    public static final int GET_FAVOURABLE_INFO_FAILURE = 327944;
    public static final int GET_FAVOURABLE_INFO_SUCCESS = 327945;
    /**
     * This code, 28672, is the lowest value of the goods-detail run that ends at 28715.
     */
    public static final int MSG_GOODS_DETAIL_FOUR = 28672;
    public static final int GET_GOODS_INFO_SUCCESS = 28673;
    public static final int GET_GOODS_INFO_FAILURE = 28674;
    /**
     * The four _NEW goods codes reuse the order-list values: 32768 is also MSG_ORDER_LIST, 32769
     * MSG_ALL_ORDERLIST_SUCCESS, 32770 MSG_ALL_ORDERLIST_FAIL and 32771
     * MSG_PAYMENT_ORDERLIST_SUCCESS. The two sets cannot be told apart by value or both listed in
     * one switch.
     */
    public static final int GET_GOODS_INFO_SUCCESS_NEW = 32768;
    public static final int GET_GOODS_INFO_FAILURE_NEW = 32769;
    public static final int GET_GOODS_SALE_INFO_SUCCESS_NEW = 32770;
    public static final int GET_GOODS_SALE_INFO_FAILURE_NEW = 32771;
    public static final int MSG_GOODS_DETAIL_LOAD_FAIL = 28680;
    /**
     * The fetch pair (327697/327698) and the add pair (327699/327700) are the lowest values of the
     * 3277xx codes.
     */
    public static final int GET_GOODS_WARRANTY_SUCCESS = 327697;
    public static final int GET_GOODS_WARRANTY_FAILURE = 327698;
    public static final int MSG_ADD_WARRANTY_SUCCESS = 327699;
    public static final int MSG_ADD_WARRANTY_FAIL = 327700;
    /**
     * The success is 327779 and the failure 327782, a value GET_ACTIVITY_LIST_SUCCESS also uses.
     */
    public static final int GET_HOTFIX_SUCCESS = 327779;
    public static final int GET_HOTFIX_FAILURE = 327782;
    public static final int GET_MIX_PAY_URL_SUCCESS = 327760;
    public static final int GET_MIX_PAY_URL_FAILUER = 327761;
    /**
     * These pairs, 28705 to 28708, end the unbroken goods-detail values; no field uses 28709 to
     * 28711 before the minimum-order-quantity codes at 28712.
     */
    public static final int GET_PRODUCR_PACKAGE_SUCCESS = 28705;
    public static final int GET_PRODUCR_PACKAGE_FAILURE = 28706;
    public static final int GET_PRODUCR_EVALUATE_SUCCESS = 28707;
    public static final int GET_PRODUCR_EVALUATE_FAILURE = 28708;
    /**
     * This success, 8192, is declared alone, just below the address codes that start at 8198.
     */
    public static final int GET_QUICK_BUY_SUCCESS = 8192;
    /**
     * This pair, 328598/328599, sits between NETWORK_FAILURE (328597) and SEARCH_KEYWORDS
     * (328600).
     */
    public static final int HOME_LIMIT_TIME_SUCCESS = 328598;
    public static final int HOME_LIMIT_TIME_FAILURE = 328599;
    /**
     * This success, 36929, has no failure code and falls between LIMITED_CATALOG_ID_FAILURE
     * (36928) and COMMON_FAILURE (36933).
     */
    public static final int HOT_SEARCH_SUC = 36929;
    /**
     * This pair puts the success above the failure (328534 over 328533). The remark codes then use
     * 328535 and 328536 in success/failure order, and the refresh code takes 328537.
     */
    public static final int MODIFY_INVOICE_SUCCESS = 328534;
    public static final int MODIFY_INVOICE_FAILED = 328533;
    public static final int MODIFY_INVOICE_REMARK_SUC = 328535;
    public static final int MODIFY_INVOICE_REMARK_FAILED = 328536;
    public static final int MODIFY_INVOICE_REMARK_REFRESH = 328537;
    public static final int MSG_ALL_INVOICE_FAIL = 4684;
    public static final int MSG_ALL_INVOICE_SUC = 4685;
    /**
     * This pair and the category-limit codes (4689 to 4691) surround 4688, which is
     * GET_SEARCH_CORRECTION_FAILD.
     */
    public static final int MULTI_ADDRESS_SUC = 4686;
    public static final int MULTI_ADDRESS_FAIL = 4687;
    public static final int NETWORK_FAILURE = 328597;
    /**
     * This code, 328082, lies between FORGET_CONFIRM_FAILURE (328081) and
     * UPDATE_PAY_SWITCH_SUCCESS (328083).
     */
    public static final int PAY_PASSWORD_WRONG = 328082;
    /**
     * This pair, 327974/327975, follows SMS_LOGIN_FAILURE at 327973.
     */
    public static final int QUERY_ADDRESS_LIST_SUCCESS = 327974;
    public static final int QUERY_ADDRESS_LIST_FAILURE = 327975;
    /**
     * This success, 327976, is also GET_SMSCODE_NEED_VERIFY, while its failure, 327977, is unique.
     * The _FROM pair uses separate values, 328704/328705.
     */
    public static final int QUERY_AUDIT_ORDER_LIST_SUCCESS = 327976;
    public static final int QUERY_AUDIT_ORDER_LIST_FAILURE = 327977;
    public static final int QUERY_AUDIT_ORDER_LIST_SUCCESS_FROM = 328704;
    public static final int QUERY_AUDIT_ORDER_LIST_FAILURE_FROM = 328705;
    /**
     * The val-code and secret-key group fills 328224 to 328249 except 328234 to 328239, in this
     * order: get code, check code (declared above), set key, delete batch, check key, download
     * key, phone number, reset-code check, reset key, then FROZEN_USER.
     */
    public static final int QUERY_GET_VAL_CODE_SUCCESS = 328224;
    public static final int QUERY_GET_VAL_CODE_FAILURE = 328225;
    public static final int QUERY_SET_SECRET_KEY_SUCCESS = 328228;
    public static final int QUERY_SET_SECRET_KEY_FAILURE = 328229;
    public static final int QUERY_DELETE_BATCH_SUCCESS = 328230;
    public static final int QUERY_DELETE_BATCH_FAILURE = 328231;
    public static final int QUERY_CHECK_SECRET_KEY_SUCCESS = 328232;
    public static final int QUERY_CHECK_SECRET_KEY_FAILURE = 328233;
    public static final int QUERY_DOWNLOAD_SECRET_KEY_SUCCESS = 328240;
    public static final int QUERY_DOWNLOAD_SECRET_KEY_FAILURE = 328241;
    public static final int QUERY_GET_PHONE_NUMBER_SUCCESS = 328242;
    public static final int QUERY_GET_PHONE_NUMBER_FAILURE = 328243;
    public static final int QUERY_CHECK_RESET_VAL_CODE_SUCCESS = 328244;
    public static final int QUERY_CHECK_RESET_VAL_CODE_FAILURE = 328245;
    public static final int QUERY_RESET_SECRET_KEY_SUCCESS = 328246;
    public static final int QUERY_RESET_SECRET_KEY_FAILURE = 328247;
    /**
     * The failure is 28681, two above the success, because MSG_GOODS_DETAIL_LOAD_FAIL takes 28680
     * between them.
     */
    public static final int QUERY_EXIST_INPOOL_SUCCESS = 28679;
    public static final int QUERY_EXIST_INPOOL_FAILURE = 28681;
    public static final int QUERY_NEEDS_QRCODE_SUCCESS = 328496;
    public static final int QUERY_NEEDS_QRCODE_FAILURE = 328497;
    public static final int QUERY_NEEDS_EDIT_INFO_SUCCESS = 328498;
    public static final int QUERY_NEEDS_EDIT_INFO_FAILURE = 328499;
    /**
     * This pair, 28685/28686, follows QUERY_INVENTORY (28683/28684) and precedes QUERY_NOREASON at
     * 28687.
     */
    public static final int QUERY_PRICE_SUCCESS = 28685;
    public static final int QUERY_PRICE_FAILURE = 28686;
    /**
     * These pairs take 328561 to 328564, between SUBMIT_WISH_RESPONSE_FAILURE (328560) and
     * QUERY_PICKUPINFO_SUCCESS (328565).
     */
    public static final int QUERY_PRODUCT_INFO_BY_CODE_SUCCESS = 328561;
    public static final int QUERY_PRODUCT_INFO_BY_CODE_FAILURE = 328562;
    /**
     * This pair, 28677/28678, follows the cart-number pair at 28675/28676.
     */
    public static final int QUERY_PURCHASE_POWER_SUCCESS = 28677;
    public static final int QUERY_PURCHASE_POWER_FAILURE = 28678;
    public static final int QUERY_WISH_LIST_SUCCESS = 328563;
    public static final int QUERY_WISH_LIST_FAILURE = 328564;
    /**
     * The failure, 327769, is below the success 327776, and no field uses 327770 to 327775. The
     * audit-user pair follows at 327777/327778, again with the failure lower.
     */
    public static final int REMIT_BANK_FAILURE = 327769;
    public static final int REMIT_BANK_SUCCESS = 327776;
    /**
     * The record and detail pairs take 328544 to 328547, just below the secret-policy prompt codes
     * that start at 328548.
     */
    public static final int REPAIR_INVOICE_RECORD_SUC = 328544;
    public static final int REPAIR_INVOICE_RECORD_FAILED = 328545;
    public static final int REPAIR_INVOICE_DETAIL_SUC = 328546;
    public static final int REPAIR_INVOICE_DETAIL_FAILED = 328547;
    public static final int REQUEST_AUDI_USERS_FAIL = 327777;
    public static final int REQUEST_AUDI_USERS_SUC = 327778;
    /**
     * This pair, 36951/36952, follows GET_HISTORY_LIST_SUCCESS at 36950.
     */
    public static final int REQUEST_ORDER_SUCCESS = 36951;
    public static final int REQUEST_ORDER_FAIL = 36952;
    /**
     * The failure, 4642, is also SAVE_INVOICE_INFO_EMPTY, so the two cannot be separate case
     * labels in one switch; the success, 4641, is unique.
     */
    public static final int REQUSET_COMPANY_INFO_SUCCESS = 4641;
    public static final int REQUSET_COMPANY_INFO_FAILD = 4642;
    /**
     * These two, 33554433 and 33554434, are the largest values in the class and still well inside
     * int range.
     */
    public static final int SAVE_HELP_SWITCH_SUCCESS = 33554433;
    public static final int SAVE_HELP_SWITCH_FAILURE = 33554434;
    /**
     * This pair, 4674/4675, follows UPDATE_CARDS_ACTIVE_LIST_SUCCESS at 4673 and precedes
     * SUBMIT_ORDER_DELAY at 4676.
     */
    public static final int SAVE_INVOICE_REMARK_SUCCESS = 4674;
    public static final int SAVE_INVOICE_REMARK_FAILD = 4675;
    public static final int SEARCH_GET_NO_DATA = 4608;
    /**
     * SEND_EMAIL, 4690, equals SUBMIT_ORDER_CATEGORY_LIMIT_CHECK_FAILED. The email-named codes use
     * three unrelated values: 4690, SEND_EMAIL_SUC at 24630 and SEND_EMAIL_SUC_FAIL at 328583.
     */
    public static final int SEND_EMAIL = 4690;
    public static final int SEND_EMAIL_SUC = 24630;
    /**
     * This failure, 327973, has no success code and falls between CHECK_LOGIN_ACCOUNT_FAILURE
     * (327972) and QUERY_ADDRESS_LIST_SUCCESS (327974).
     */
    public static final int SMS_LOGIN_FAILURE = 327973;
    /**
     * This pair opens an unbroken run from 328592 to 328601 that continues with
     * CART1_CHECKOUT_SETTLEMENTICPS002, the wish-delete pair, NETWORK_FAILURE, HOME_LIMIT_TIME and
     * SEARCH_KEYWORDS.
     */
    public static final int SUBMIT_BATCH_WILL_ORDER_SUC = 328592;
    public static final int SUBMIT_BATCH_WILL_ORDER_FAI = 328593;
    /**
     * This code, 4676, falls between SAVE_INVOICE_REMARK_FAILD (4675) and AGREE_ADUIT_ORDER_ERROR
     * (4677).
     */
    public static final int SUBMIT_ORDER_DELAY = 4676;
    /**
     * The failure is 328560, seven above the success 328553, and no field uses 328554 to 328559.
     */
    public static final int SUBMIT_WISH_RESPONSE_SUCCESS = 328553;
    public static final int SUBMIT_WISH_RESPONSE_FAILURE = 328560;
    /**
     * This pair, 328595/328596, sits between CART1_CHECKOUT_SETTLEMENTICPS002 (328594) and
     * NETWORK_FAILURE (328597).
     */
    public static final int WISH_ITEM_DEL_SUCCESS = 328595;
    public static final int WISH_ITEM_DELL_FAILURE = 328596;
}
