package com.mivaro.proprietary.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：应用的请求地址。每个地址由所在环境（prd、pre、prexg、sit，见
 * com.mivaro.service.ebuy.config.SuningUrl.ENVIRONMENT）的主机名与接口路径组成；环境改变后
 * getInstance 按新环境重建。prd 的主机为 NAME.shop.example，pre 与 prexg 为 NAMEpre.shop-pre.example
 * 与 NAMEprexg.shop-pre.example，sit 为 NAMEsit.test-shop.example；支付与图片主机见 host()。
 */
public class SuningUrl {

    private static SuningUrl instance;
    /** 构造实例时所用的环境 */
    private static String sEnvironment;

    /** 主机（以 / 结尾） */
    private final String ZS = host("zs");
    private final String M = host("m");
    private final String FL = host("fl");
    private final String IPSERVICE = host("ipservice");
    private final String PASSPORT = host("passport");
    private final String MPAY = host("mpay");
    private final String IMAGE = host("image");

    /** 登录 cookie 的域（以 . 开头） */
    public String domain = sEnvironment.equals("prd") ? ".shop.example" : sEnvironment.equals("sit") ? ".test-shop.example" : ".shop-pre.example";
    /** 售后服务的主机，地址由 MainPresenterImpl.getAssssSwitch 拼接 */
    public String snAssssDomain = host("asssss");
    /** 支付 SDK 的应用号与业务码 */
    public String APPID = "zsapp";
    public String BIZ_CODE = "zs";

    private final Map<String, Object> mCacheData = new HashMap<>();

    public String FLCostURL = FL + "cost.html";
    public String activatedUrl = ZS + "activated.do";
    public String addOrModifyInvoiceAddUrl = ZS + "addOrModifyInvoiceAdd.do";
    public String addTibaoPerson = ZS + "addTibaoPerson.do";
    public String applyInvoiceUrl = ZS + "applyInvoice.do";
    public String assistGoToBuyUrl = ZS + "assistGoToBuy.do";
    public String auditRolesAllUrl = ZS + "auditRolesAll.do";
    public String auditRolesBatchUrl = ZS + "auditRolesBatch.do";
    public String authStatus = "authStatus.do";
    public String batchCancelOrgUrl = ZS + "batchCancelOrg.do";
    public String batchConfirmOrgUrl = ZS + "batchConfirmOrg.do";
    public String batchSubmitOrder = ZS + "batchSubmitOrder.do";
    public String batchUpdateAbandonedUrl = ZS + "batchUpdateAbandoned.do";
    public String canSavePoNoUrl = ZS + "canSavePoNo.do";
    public String cart2ShowUrl = ZS + "cart2Show.do";
    public String catalogueComdityInfoUrl = ZS + "catalogueComdityInfo.do";
    public String changePhoneValCodeUrl = ZS + "changePhoneValCode.do";
    public String changePswdByPhoneAndEmailUrl = ZS + "changePswdByPhoneAndEmail.do";
    public String checkAnswerUrl = ZS + "checkAnswer.do";
    public String checkEmailEnableBindUrl = ZS + "checkEmailEnableBind.do";
    public String checkMibaoUrl = ZS + "checkMibao.do";
    public String checkPhoneEnableBindUrl = ZS + "checkPhoneEnableBind.do";
    public String checkPswdUrl = ZS + "checkPswd.do";
    public String checkSecretKey = ZS + "checkSecretKey.do";
    public String checkValCodeResetUrl = ZS + "checkValCodeReset.do";
    public String checkValCodeUrl = ZS + "checkValCode.do";
    public String confirmInvoiceInfoUrl = ZS + "confirmInvoiceInfo.do";
    public String confirmPayMethodUrl = ZS + "confirmPayMethod.do";
    public String custCatalogueInfoUrl = ZS + "custCatalogueInfo.do";
    public String delProductWishOrderUrl = ZS + "delProductWishOrder.do";
    public String deleteBatchUrl = ZS + "deleteBatch.do";
    public String deleteInvoiceAddUrl = ZS + "deleteInvoiceAdd.do";
    public String deleteNeedsUrl = ZS + "deleteNeeds.do";
    public String deleteOrderUrl = ZS + "deleteOrder.do";
    public String deleteUploadFileUrl = ZS + "deleteUploadFile.do";
    public String evaluateDetailsUrl = ZS + "evaluateDetails.do";
    public String exportSignUrl = ZS + "exportSign.do";
    public String forgetConfirmUrl = ZS + "forgetConfirm.do";
    public String fpOrderAuditUrl = ZS + "fpOrderAudit.do";
    public String fpOrderLogisticsUrl = ZS + "fpOrderLogistics.do";
    public String freightRule = ZS + "freightRule.do";
    public String frozenUserUrl = ZS + "frozenUser.do";
    public String generateTokenUrl = ZS + "generateToken.do";
    public String getBeiTieUserInfoUrl = ZS + "getBeiTieUserInfo.do";
    public String getBrandPurchaseInfoUrl = ZS + "getBrandPurchaseInfo.do";
    public String getCategoryPurchaseInfoUrl = ZS + "getCategoryPurchaseInfo.do";
    public String getDetailRecommendUrl = ZS + "getDetailRecommend.do";
    public String getDictionInfoUrl = ZS + "getDictionInfo.do";
    public String getFavourableInfoUrl = ZS + "getFavourableInfo.do";
    public String getFourPageMainInfo = ZS + "getFourPageMainInfo.do";
    public String getFreezeFlagUrl = ZS + "getFreezeFlag.do";
    public String getGuessLikeUrl = ZS + "getGuessLike.do";
    public String getHotPurchaseInfoUrl = ZS + "getHotPurchaseInfo.do";
    public String getItemFourPageSale = ZS + "getItemFourPageSale.do";
    public String getItemPriceAndSource = ZS + "getItemPriceAndSource.do";
    public String getItemPriceAndSourceNoQty = ZS + "getItemPriceAndSourceNoQty.do";
    public String getMessageCenterUrl = ZS + "getMessageCenter.do";
    public String getMibaoInfoUrl = ZS + "getMibaoInfo.do";
    public String getNoShowListInfoUrl = ZS + "getNoShowListInfo.do";
    public String getOrderListUrl = ZS + "getOrderList.do";
    public String getPhoneNumberUrl = ZS + "getPhoneNumber.do";
    public String getProductsUrl = ZS + "getProducts.do";
    public String getPurchaseViewUrl = ZS + "getPurchaseView.do";
    public String getValCodeResetUrl = ZS + "getValCodeReset.do";
    public String getValCodeUrl = ZS + "getValCode.do";
    public String getZsAuditProcessListUrl = ZS + "getZsAuditProcessList.do";
    public String goodsEvaluateUrl = ZS + "goodsEvaluate.do";
    public String hotSearchUrl = ZS + "hotSearch.do";
    public String httpBannerImageCatentriesPrefix = IMAGE + "banner/";
    public String httpImageCatentriesUrl = IMAGE + "catentries/";
    public String iarTicketUrl = ZS + "iarTicket.do";
    public String imageSnEvaUrl = IMAGE + "eva/";
    public String interceptUsrUrl = ZS + "interceptUsr.do";
    public String invoiceRepairUrl = ZS + "invoiceRepair.do";
    public String invoiceShowInfoUrl = ZS + "invoiceShowInfo.do";
    public String ipServiceUrl = IPSERVICE + "ipQuery.do";
    public String judgeSNInvalidUrl = ZS + "judgeSNInvalid.do";
    public String kH5URL = M + "zs/h5/index.html";
    public String kTipTimeOutURL = ZS + "kTipTimeOut.do";
    public String mAddShoppingCartUrl = ZS + "addShoppingCart.do";
    public String mAddToCartAgainUrl = ZS + "addToCartAgain.do";
    public String mAddWarrantyUrl = ZS + "addWarranty.do";
    public String mAddressListUrl = ZS + "addressList.do";
    public String mAgreeWaitAduitOrderUrl = ZS + "agreeWaitAduitOrder.do";
    public String mApplyDetailInfoUrl = ZS + "applyDetailInfo.do";
    public String mApplySubmitPowerUrl = ZS + "applySubmitPower.do";
    public String mApplyUnFreezeUrl = ZS + "applyUnFreeze.do";
    public String mAuthenticationRsaStr = "login_rsa.pem";
    public String mBatchAgreeAduitOrderUrl = ZS + "batchAgreeAduitOrder.do";
    public String mBatchRejectAduitOrderUrl = ZS + "batchRejectAduitOrder.do";
    public String mBigPolyBatchNewUrl = ZS + "bigPolyBatchNew.do";
    public String mBigPolyBatchUrl = ZS + "bigPolyBatch.do";
    public String mCameraPrivacyUrl = ZS + "cameraPrivacy.do";
    public String mCanModifyInvoiceUrl = ZS + "canModifyInvoice.do";
    public String mCancelBatchOrderUrl = ZS + "cancelBatchOrder.do";
    public String mCancelOrderUrl = ZS + "cancelOrder.do";
    public String mCart2DeleteUrl = ZS + "cart2Delete.do";
    public String mCart2QueryOnlineInvoiceUrl = ZS + "cart2QueryOnlineInvoice.do";
    public String mCart2SaveOnlineInvoiceUrl = ZS + "cart2SaveOnlineInvoice.do";
    public String mCartDeleteUrl = ZS + "cartDelete.do";
    public String mCategoryLimitCheck = ZS + "categoryLimitCheck.do";
    public String mCategoryUrl = ZS + "category.do";
    public String mCenterDeleteUrl = ZS + "centerDelete.do";
    public String mCenterTotalQuotaUrl = ZS + "centerTotalQuota.do";
    public String mCenterUploadUrl = ZS + "centerUpload.do";
    public String mChangePswdUrl = ZS + "changePswd.do";
    public String mCheckAduitUrl = ZS + "checkAduit.do";
    public String mCheckIsShowCGUrl = ZS + "checkIsShowCG.do";
    public String mCheckLoginUrl = ZS + "checkLogin.do";
    public String mCheckOutUrl = ZS + "checkOut.do";
    public String mCheckPowerStatusUrl = ZS + "checkPowerStatus.do";
    public String mCheckProtectionQuestionUrl = ZS + "checkProtectionQuestion.do";
    public String mCheckTicketInfoUrl = ZS + "checkTicketInfo.do";
    public String mCheckUnFreezeStatusUrl = ZS + "checkUnFreezeStatus.do";
    public String mCheckVatInvoiceTaxUrl = ZS + "checkVatInvoiceTax.do";
    public String mCheckoutOrderUrl = ZS + "checkoutOrder.do";
    public String mCollectListUrl = ZS + "collectList.do";
    public String mCollectQueryUrl = ZS + "collectQuery.do";
    public String mCollectUrl = ZS + "collect.do";
    public String mConfAuditPhoneUrl = ZS + "confAuditPhone.do";
    public String mConfirmBatchOrderUrl = ZS + "confirmBatchOrder.do";
    public String mConfirmOrderBatchUrl = ZS + "confirmOrderBatch.do";
    public String mConfirmOrderFactoryDelayUrl = ZS + "confirmOrderFactoryDelay.do";
    public String mConfirmOrderUrl = ZS + "confirmOrder.do";
    public String mCorpurchaseActivityListUrl = ZS + "corpurchaseActivityList.do";
    public String mCshopConfirmOrderUrl = ZS + "cshopConfirmOrder.do";
    public String mCshopItemConfirmOrderUrl = ZS + "cshopItemConfirmOrder.do";
    public String mCshopReturnUrl = ZS + "cshopReturn.do";
    public String mDeleteAddressUrl = ZS + "deleteAddress.do";
    public String mDeleteDItemUrl = ZS + "deleteDItem.do";
    public String mDeleteOftenBuyItemUrl = ZS + "deleteOftenBuyItem.do";
    public String mDeleteRoleUrl = ZS + "deleteRole.do";
    public String mDeliveryTimeUrl = ZS + "deliveryTime.do";
    public String mDetailShareUrl = ZS + "detailShare.do";
    public String mDownLoadFileUrl = ZS + "downLoadFile.do";
    public String mEditAddressUrl = ZS + "editAddress.do";
    public String mEditRoleUrl = ZS + "editRole.do";
    public String mEpayWapUrl = MPAY + "epwm/index.htm";
    public String mFeedBackUrl = ZS + "feedBack.do";
    public String mFillInvoiceInfoUrl = ZS + "fillInvoiceInfo.do";
    public String mFlCartUrl = FL + "cart.html";
    public String mFlDuihuanUrl = FL + "duihuan.html";
    public String mFlMyUrl = FL + "my.html";
    public String mFlPageUrl = FL + "index.html";
    public String mFlSearchUrl = FL + "search.html";
    public String mGalleryPrivacyUrl = ZS + "galleryPrivacy.do";
    public String mGetApplyDetailListUrl = ZS + "getApplyDetailList.do";
    public String mGetGeneralRemarkUrl = ZS + "getGeneralRemark.do";
    public String mGetInvoiceCenterApplyDetailUrl = ZS + "getInvoiceCenterApplyDetail.do";
    public String mGetInvoiceCenterApplyListUrl = ZS + "getInvoiceCenterApplyList.do";
    public String mGetInvoiceCenterCombineTypeUrl = ZS + "getInvoiceCenterCombineType.do";
    public String mGetInvoiceOrderDetailUrl = ZS + "getInvoiceOrderDetail.do";
    public String mGetPriceUrl = ZS + "getPrice.do";
    public String mGetShareUrl = ZS + "getShare.do";
    public String mGetVeriedInfoUrl = ZS + "getVeriedInfo.do";
    public String mGetVerifyCodeUrl = ZS + "getVerifyCode.do";
    public String mGoToBuyUrl = ZS + "goToBuy.do";
    public String mGotoRemitUrl = ZS + "gotoRemit.do";
    public String mGrantSwitchUrl = ZS + "grantSwitch.do";
    public String mHelpBuySubCompanyUrl = ZS + "helpBuySubCompany.do";
    public String mHighRiskUrl = ZS + "highRisk.do";
    public String mHomeCmsTemplateUrl = ZS + "homeCmsTemplate.do";
    /** 首页楼层：前缀，HomePageModelImpl 接上模板名与 ".jsonp" */
    public String mHomeFloorUrl = ZS + "page/";
    public String mHomeGuessLikeUrl = ZS + "homeGuessLike.do";
    public String mHomeHeadLogoUrl = ZS + "homeHeadLogo.do";
    public String mHomeQueryManageUrl = ZS + "homeQueryManage.do";
    public String mHotFixUrl = ZS + "hotFix.do";
    public String mHttpsPassPortPrefixLogin = PASSPORT + "ids/login";
    public String mHttpsPassPortPrefixLogout = PASSPORT + "ids/logout";
    /** 登录图片验证码，带 uuid 参数 */
    public String mPicVerifyCodeUrl = PASSPORT + "ids/vcs/imageCode.do";
    public String mInvoiceCenterConfimUrl = ZS + "invoiceCenterConfim.do";
    public String mInvoiceCenterConmmitUrl = ZS + "invoiceCenterConmmit.do";
    public String mInvoiceInfoEstimateUrl = ZS + "invoiceInfoEstimate.do";
    public String mLimitedCatalogID = ZS + "limitedCatalogID.do";
    public String mLocPrivacyUrl = ZS + "locPrivacy.do";
    public String mLoginAppendUrl = ZS + "";
    public String mLoginProUrl = ZS + "loginPro.do";
    public String mLoginZsProUrl = ZS + "loginZsPro.do";
    public String mLogisticAgingUrl = ZS + "logisticAging.do";
    public String mMainRecommendUrl = ZS + "mainRecommend.do";
    public String mMaliciousregUrl = ZS + "maliciousreg.do";
    public String mMiniOrderQuantityUrl = ZS + "miniOrderQuantity.do";
    public String mMixPayUrl = ZS + "mixPay.do";
    public String mMoreDeleteAddressUrl = ZS + "moreDeleteAddress.do";
    public String mMoreSaveAddressUrl = ZS + "moreSaveAddress.do";
    public String mOftenBuyInitUrl = ZS + "oftenBuyInit.do";
    public String mOftenBuyShowUrl = ZS + "oftenBuyShow.do";
    public String mOftenSaveInvoiceRemarkUrl = ZS + "oftenSaveInvoiceRemark.do";
    public String mOrderCountNewUrl = ZS + "orderCountNew.do";
    public String mOrdersExtraAsync = ZS + "ordersExtraAsync.do";
    public String mOverdueCheck = ZS + "overdueCheck.do";
    public String mParamInfoUrl = ZS + "paramInfo.do";
    public String mPayMethodUrl = ZS + "payMethod.do";
    public String mPersonalAllOrderListUrl = ZS + "personalAllOrderList.do";
    public String mPersonalHasAccountUrl = ZS + "personalHasAccount.do";
    public String mPersonalInfoModifyUrl = ZS + "personalInfoModify.do";
    public String mPersonalQueryCompanyInfoUrl = ZS + "personalQueryCompanyInfo.do";
    public String mPersonalQueryOrderCountUrl = ZS + "personalQueryOrderCount.do";
    public String mPersonalQueryReviewOrderListUrl = ZS + "personalQueryReviewOrderList.do";
    public String mPersonalWaitRepairUrl = ZS + "personalWaitRepair.do";
    public String mProductDetailAndProUrl = ZS + "productDetailAndPro.do";
    public String mProductDetailUrl = ZS + "productDetail.do";
    public String mProductDetailUrlPrefix = M + "product/";
    public String mProductPackageUrlNew = ZS + "productPackageUrlNew.do";
    public String mProductPicDetailUrl = ZS + "productPicDetail.do";
    public String mProductServiceTabUrl = ZS + "productServiceTab.do";
    public String mProtectionUrl = ZS + "protection.do";
    public String mQuerSpecialBusinessUrl = ZS + "querSpecialBusiness.do";
    public String mQueryAddressAndInvoiceUrl = ZS + "queryAddressAndInvoice.do";
    public String mQueryAddressUrl = ZS + "queryAddress.do";
    public String mQueryAduitScheduleUrl = ZS + "queryAduitSchedule.do";
    public String mQueryAudiUsers = ZS + "queryAudiUsers.do";
    public String mQueryAuditPhoneUrl = ZS + "queryAuditPhone.do";
    public String mQueryB2cDeliverableUrl = ZS + "queryB2cDeliverable.do";
    public String mQueryB2cDeliverableUrlNew = ZS + "queryB2cDeliverableUrlNew.do";
    public String mQueryBatchListUrl = ZS + "queryBatchList.do";
    public String mQueryBatchOrderCodeListUrl = ZS + "queryBatchOrderCodeList.do";
    public String mQueryBillBaseListUrl = ZS + "queryBillBaseList.do";
    public String mQueryBillDetailListUrl = ZS + "queryBillDetailList.do";
    public String mQueryBillSummaryUrl = ZS + "queryBillSummary.do";
    public String mQueryCart4Url = ZS + "queryCart4.do";
    public String mQueryCartNumUrl = ZS + "queryCartNum.do";
    public String mQueryCartTwoFiles = ZS + "queryCartTwoFiles.do";
    public String mQueryCurrentBatchInfoUrl = ZS + "queryCurrentBatchInfo.do";
    public String mQueryFreightForPageUrl = ZS + "queryFreightForPage.do";
    public String mQueryFreightUrl = ZS + "queryFreight.do";
    public String mQueryHaveInvoiceUrl = ZS + "queryHaveInvoice.do";
    public String mQueryInventoryUrl = ZS + "queryInventory.do";
    public String mQueryInvoiceOrderCheckInfoUrl = ZS + "queryInvoiceOrderCheckInfo.do";
    public String mQueryInvoiceOrderInfoUrl = ZS + "queryInvoiceOrderInfo.do";
    public String mQueryInvoiceRegexpUrl = ZS + "queryInvoiceRegexp.do";
    public String mQueryIsArmySwitchUrl = ZS + "queryIsArmySwitch.do";
    public String mQueryLogisticsPrescriptionUrl = ZS + "queryLogisticsPrescription.do";
    public String mQueryMixOnlineElcInvoice = ZS + "queryMixOnlineElcInvoice.do";
    public String mQueryNmpsProductInfoUrl = ZS + "queryNmpsProductInfo.do";
    public String mQueryOftenBuyListUrl = ZS + "queryOftenBuyList.do";
    public String mQueryOrderDetail = ZS + "queryOrderDetail.do";
    public String mQueryOrderExamineUrl = ZS + "queryOrderExamine.do";
    public String mQueryOrderStatusInfoUrl = ZS + "queryOrderStatusInfo.do";
    public String mQueryPriceUrl = ZS + "queryPrice.do";
    public String mQueryProtectionQuestionUrl = ZS + "queryProtectionQuestion.do";
    public String mQueryPurchaseUserUrl = ZS + "queryPurchaseUser.do";
    public String mQueryPushCntUrl = ZS + "queryPushCnt.do";
    public String mQueryRoleListUrl = ZS + "queryRoleList.do";
    public String mQueryRoleManageListUrl = ZS + "queryRoleManageList.do";
    public String mQueryVersionIntroduceDetailUrl = ZS + "queryVersionIntroduceDetail.do";
    public String mQueryVersionIntroduceUrl = ZS + "queryVersionIntroduce.do";
    public String mQueryWaitInvoiceUrl = ZS + "queryWaitInvoice.do";
    public String mQuotaDetailUrl = ZS + "quotaDetail.do";
    public String mQuotaListUrl = ZS + "quotaList.do";
    public String mRejectWaitAduitOrderUrl = ZS + "rejectWaitAduitOrder.do";
    public String mRemittanceBankUrl = ZS + "remittanceBank.do";
    public String mResetPwdWapUrl = ZS + "resetPwdWap.do";
    public String mSaveAsOftenBuyListUrl = ZS + "saveAsOftenBuyList.do";
    public String mSaveInvioceUrl = ZS + "saveInvioce.do";
    public String mSaveInvoiceRemarkUrl = ZS + "saveInvoiceRemark.do";
    public String mSaveOrderSignUrl = ZS + "saveOrderSign.do";
    public String mSavePoNoUrl = ZS + "savePoNo.do";
    public String mSaveTongZiMaProductUrl = ZS + "saveTongZiMaProduct.do";
    public String mScmConfigUrl = ZS + "scmConfig.do";
    public String mSearchConditionUrl = ZS + "searchCondition.do";
    public String mSearchCorrectionUrl = ZS + "searchCorrection.do";
    public String mSearchCorrectionUrlNew = ZS + "searchCorrectionUrlNew.do";
    public String mSearchGetSkuidUrl = ZS + "searchGetSkuid.do";
    public String mSearchKeywordsUrl = ZS + "searchKeywords.do";
    public String mSearchResultUrl = ZS + "searchResult.do";
    public String mSelectItemUrl = ZS + "selectItem.do";
    public String mSelfReturnUrl = ZS + "selfReturn.do";
    public String mSendContractEmailUrl = ZS + "sendContractEmail.do";
    public String mShopCartUrl = ZS + "shopCart.do";
    public String mShopUrl = M + "shop/";
    public String mShowOrderUrl = ZS + "showOrder.do";
    public String mSmsCheckLoginAccount = ZS + "smsCheckLoginAccount.do";
    public String mSmsRegAndLoginUrl = ZS + "smsRegAndLogin.do";
    public String mSmsSendUrl = ZS + "smsSend.do";
    public String mSubmitBatchWillOrderUrl = ZS + "submitBatchWillOrder.do";
    public String mSubmitOrderUrl = ZS + "submitOrder.do";
    public String mSubscribeStateUrl = ZS + "subscribeState.do";
    public String mSubscribeUrl = ZS + "subscribe.do";
    public String mTicketCertifyUrl = ZS + "ticketCertify.do";
    public String mUpdataEvaluate = ZS + "updataEvaluate.do";
    public String mUpdateItemUrl = ZS + "updateItem.do";
    public String mUpdatePushCntUrl = ZS + "updatePushCnt.do";
    public String mUpdateQuantityUrl = ZS + "updateQuantity.do";
    public String mUpdateVersionUrl = ZS + "updateVersion.do";
    public String mUploadFileCartTwoUrl = ZS + "uploadFileCartTwo.do";
    public String mUploadFileUrl = ZS + "uploadFile.do";
    public String mWarrantyUrl = ZS + "warranty.do";
    public String modifyInvoiceInfoUrl = ZS + "modifyInvoiceInfo.do";
    public String modifyInvoiceRemarkUrl = ZS + "modifyInvoiceRemark.do";
    public String modifyInvoiceUrl = ZS + "modifyInvoice.do";
    public String modifyMatterInfoUrl = ZS + "modifyMatterInfo.do";
    public String modifyTibaoPerson = ZS + "modifyTibaoPerson.do";
    public String multInvoiceAddUrl = ZS + "multInvoiceAdd.do";
    public String needsAddToList = ZS + "needsAddToList.do";
    public String needsCategoryList = ZS + "needsCategoryList.do";
    public String needsCreateUrl = ZS + "needsCreate.do";
    public String needsDetailUrl = ZS + "needsDetail.do";
    public String needsProductList = ZS + "needsProductList.do";
    public String needsQrcodeInfoUrl = ZS + "needsQrcodeInfo.do";
    public String needsRecordListUrl = ZS + "needsRecordList.do";
    public String needsRemoveFromList = ZS + "needsRemoveFromList.do";
    public String needsSearchResultList = ZS + "needsSearchResultList.do";
    public String needsSendEmailUrl = ZS + "needsSendEmail.do";
    public String needsTagInfoUrl = ZS + "needsTagInfo.do";
    public String needsUpdateInfoUrl = ZS + "needsUpdateInfo.do";
    public String orderSendEmailUrl = ZS + "orderSendEmail.do";
    public String payPswdUrl = ZS + "payPswd.do";
    public String payUrl = ZS + "pay.do";
    public String permanantAddressList = ZS + "permanantAddressList.do";
    public String pickupInfoPdfUrl = ZS + "pickupInfoPdf.do";
    public String pickupSitesUrl = ZS + "pickupSites.do";
    public String postCommentUrl = ZS + "postComment.do";
    public String protectionChangePswdUrl = ZS + "protectionChangePswd.do";
    public String queryAccountListUrl = ZS + "queryAccountList.do";
    public String queryAllSubUserListNewUrl = ZS + "queryAllSubUserListNew.do";
    public String queryAllSubUserListUrl = ZS + "queryAllSubUserList.do";
    public String queryAuditProcessListUrl = ZS + "queryAuditProcessList.do";
    public String queryAuditProcessRuleUrl = ZS + "queryAuditProcessRule.do";
    public String queryCardListUrl = ZS + "queryCardList.do";
    public String queryCustSecretPolicyIsPromptUrl = ZS + "queryCustSecretPolicyIsPrompt.do";
    public String queryCustomBannerListUrl = ZS + "queryCustomBannerList.do";
    public String queryInvoiceAutoRemarkUrl = ZS + "queryInvoiceAutoRemark.do";
    public String queryKaCartTwoFilesUrl = ZS + "queryKaCartTwoFiles.do";
    public String queryMarkerNumUrl = ZS + "queryMarkerNum.do";
    public String queryMatterInfoUrl = ZS + "queryMatterInfo.do";
    public String queryMibaoUrl = ZS + "queryMibao.do";
    public String queryOrderAuditProcessUrl = ZS + "queryOrderAuditProcess.do";
    public String queryOrderItemUrl = ZS + "queryOrderItem.do";
    public String queryOrderReportUrl = ZS + "queryOrderReport.do";
    public String queryPayInfoUrl = ZS + "queryPayInfo.do";
    public String queryPickupInfoUrl = ZS + "queryPickupInfo.do";
    public String queryProductNameByPartNumberUrl = ZS + "queryProductNameByPartNumber.do";
    public String queryRejectInfoUrl = ZS + "queryRejectInfo.do";
    public String queryRepairInvoiceDetailUrl = ZS + "queryRepairInvoiceDetail.do";
    public String queryRepairInvoiceListUrl = ZS + "queryRepairInvoiceList.do";
    public String queryUserInfoStatusUrl = ZS + "queryUserInfoStatus.do";
    public String queryUserOrgBatchDetailListUrl = ZS + "queryUserOrgBatchDetailList.do";
    public String queryUserOrgBatchListUrl = ZS + "queryUserOrgBatchList.do";
    public String queryUserPhoneUrl = ZS + "queryUserPhone.do";
    public String queryWishListUrl = ZS + "queryWishList.do";
    public String rdsyNeedVerifyCodeUrl = ZS + "rdsyNeedVerifyCode.do";
    public String rdsySendSMSCodeUrl = ZS + "rdsySendSMSCode.do";
    public String rejectItemUrl = ZS + "rejectItem.do";
    public String removeTibaoPerson = ZS + "removeTibaoPerson.do";
    public String resetMessageCenterUrl = ZS + "resetMessageCenter.do";
    public String resetSecretKeyUrl = ZS + "resetSecretKey.do";
    public String saveElectronicPhoneNoUrl = ZS + "saveElectronicPhoneNo.do";
    public String saveNeedsUrl = ZS + "saveNeeds.do";
    public String secretKeyDownloadUrl = ZS + "secretKeyDownload.do";
    public String sendEmailUrl = ZS + "sendEmail.do";
    public String sendEmailValCodeUrl = ZS + "sendEmailValCode.do";
    public String sendPhoneValCodeUrl = ZS + "sendPhoneValCode.do";
    public String sendProEmailValUrl = ZS + "sendProEmailVal.do";
    public String sendProPhoneValUrl = ZS + "sendProPhoneVal.do";
    public String setCustSecretPolicyUrl = ZS + "setCustSecretPolicy.do";
    public String setProEmailUrl = ZS + "setProEmail.do";
    public String setProPhoneUrl = ZS + "setProPhone.do";
    public String setSecretKeyUrl = ZS + "setSecretKey.do";
    public String skipProtectionUrl = ZS + "skipProtection.do";
    public String smartLoginUrl = ZS + "smartLogin.do";
    public String submissionInfoPageUrl = ZS + "submissionInfoPage.do";
    public String submissionItemsInfoPageUrl = ZS + "submissionItemsInfoPage.do";
    public String submitNewMibaoUrl = ZS + "submitNewMibao.do";
    public String submitPickupInfoUrl = ZS + "submitPickupInfo.do";
    public String submitWishUrl = ZS + "submitWish.do";
    public String superManagerConfUrl = ZS + "superManagerConf.do";
    public String superManagerPhoneUrl = ZS + "superManagerPhone.do";
    public String tibaoPersonList = ZS + "tibaoPersonList.do";
    public String toCheckStatusUrl = ZS + "toCheckStatus.do";
    public String toInvoiceUrl = ZS + "toInvoice.do";
    public String transfeeUrl = ZS + "transfee.do";
    public String unionLoginUrl = ZS + "unionLogin.do";
    public String updateAuditToLinkUrl = ZS + "updateAuditToLink.do";
    public String updatePaypswdSwitchUrl = ZS + "updatePaypswdSwitch.do";
    public String updateSubmitMaxTimes = ZS + "updateSubmitMaxTimes.do";
    public String uploadFeedbackImgUrl = ZS + "uploadFeedbackImg.do";
    public String uploadNewUrl = ZS + "uploadNew.do";
    public String userBindingInfoUrl = ZS + "userBindingInfo.do";
    public String verifyEmailValCodeUrl = ZS + "verifyEmailValCode.do";
    public String verifyPhoneCanbindUrl = ZS + "verifyPhoneCanbind.do";
    public String verifyPhoneValCodeUrl = ZS + "verifyPhoneValCode.do";
    public String waitAuditRoleUrl = ZS + "waitAuditRole.do";

    private SuningUrl() {
    }

    public static synchronized SuningUrl getInstance() {
        String environment = com.mivaro.service.ebuy.config.SuningUrl.ENVIRONMENT;
        if (instance == null || !environment.equals(sEnvironment)) {
            sEnvironment = environment;
            instance = new SuningUrl();
        }
        return instance;
    }

    /** https 地址的主机部分，如 prd 的 "https://zs.shop.example/" */
    private static String host(String name) {
        if ("image".equals(name)) {
            return "https://image.example/";
        }
        if ("mpay".equals(name)) {
            return "https://mpay" + ("prd".equals(sEnvironment) ? "" : sEnvironment) + ".example/";
        }
        switch (sEnvironment) {
            case "pre":
            case "prexg":
                return "https://" + name + sEnvironment + ".shop-pre.example/";
            case "sit":
                return "https://" + name + "sit.test-shop.example/";
            default:
                return "https://" + name + ".shop.example/";
        }
    }

    /** 页面间暂存的数据 */
    public void setCacheData(String key, Object value) {
        mCacheData.put(key, value);
    }
}
