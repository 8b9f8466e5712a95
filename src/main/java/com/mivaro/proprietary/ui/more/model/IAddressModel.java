/*
 * Address requests whose implementations report results asynchronously rather than returning them.
 */
package com.mivaro.proprietary.ui.more.model;

import java.util.HashMap;

public interface IAddressModel {
	void queryAddressListUrl();
	void deleteCenterAddressUrl(HashMap<String,String> stringMap);
    void queryPermanentList();
}
