package com.mivaro.proprietary.ui.corpurchase.createneeds.create;

/**
 * Save (create) or modify a purchase plan; arguments go to the model in the same order.
 */
public interface ICreateNeedsPresenter {
    void createNeeds(String assistNo, String title, String brief, String startDate, String endDate, String addressFlag, String productType, String receiverName, String receiverMobile, String province, String provinceCode, String city, String cityCode, String district, String districtCode, String town, String townCode, String detailAddress, String addressId, String maxTimes);

    void modifyNeeds(String assistNo, String startDate, String endDate, String addressFlag, String addressId, String productType, String maxTimes);
}
