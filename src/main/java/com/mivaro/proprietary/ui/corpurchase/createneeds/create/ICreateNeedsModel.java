package com.mivaro.proprietary.ui.corpurchase.createneeds.create;

/**
 * Requests of the create / edit plan screen; replies go to the handler the model was built with.
 */
public interface ICreateNeedsModel {
    void queryTibaoPersonList(String assistNo);

    void queryProductList(String assistNo);

    void createNeeds(String assistNo, String submitTitle, String submitSummary, String startTime, String endTime, String addressType, String productType, String menus, String brands, String categorys, String notes, String files, String businessId, String submitType, String venue, String price, String groups, String linkMan, String addressId, String submitMaxTimes);

    void modifyNeeds(String assistNo, String startTime, String endTime, String addressType, String addressId, String productType, String submitMaxTimes);
}
