/*
 * Declares the category page's product query and paged search requests.
 */
package com.mivaro.proprietary.ui.cms.model;

import java.util.Map;

public interface IHomeCatePageModel {
	
	void queryCategoryProductList(Map<String, String> map);
	
	void querySearchProductList(Map<String, String> map, String newStr,int pageNo);

}
