/*
 * Requests a company list using a map of query parameters.
 */
package com.mivaro.proprietary.ui.order.model;

import java.util.Map;

public interface ISelectCompanyModel {
    void getCompanyList(Map<String, String> params);
}
