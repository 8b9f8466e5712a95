/*
 * Converts a product-detail JSON reply into an InvestProductDto with Gson and posts it to the
 * Handler, first building selection state for cluster products. For type "s" with non-empty
 * sub-code and character lists, it sorts the characters by id, uses the first as the colour
 * dimension and the rest as versions, maps each colour to the other values it can be combined with
 * and their sub part numbers, and then marks which entries have products and which are selected.
 * It also writes a "name：value " summary of the current sub-product. A null reply sends nothing.
 * Failures carry the server errorMsg or the product_exception string.
 */
package com.mivaro.proprietary.response.invest;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.invest.InvestCharacterItemDto;
import com.mivaro.proprietary.common.model.invest.InvestCharacterValutItemDto;
import com.mivaro.proprietary.common.model.invest.InvestProductDto;
import com.mivaro.proprietary.common.model.invest.InvestSubCodeItemDto;
import com.mivaro.proprietary.common.model.invest.SubCharacterItemDto;
import com.mivaro.proprietary.common.model.product.ClusterVersionItemBean;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class InvestProductInfoResponse extends BaseDataResponse<JSONObject> {

	public InvestProductInfoResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
		super(handler, cookieRequestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			// An absent isSuccess reads as false and goes to the errorMsg branch.
			boolean isSuccess = response.optBoolean("isSuccess");
			if (isSuccess) {
				InvestProductDto productInfoDto = GsonUtil.gsonToBean(response.toString(), InvestProductDto.class);
				// itemInfo and salesInfo must both be present, otherwise a product_exception
				// failure is sent even though isSuccess was true.
				if (productInfoDto != null && productInfoDto.getItemInfo() != null && productInfoDto.getSalesInfo() != null) {
					// 集群商品处理
					if ("s".equals(productInfoDto.getPrdType()) && productInfoDto.getSubCodeList() != null && !productInfoDto.getSubCodeList().isEmpty()
							&& productInfoDto.getCharacterList() != null && !productInfoDto.getCharacterList().isEmpty()) {
						String originPartNumber = productInfoDto.getItemInfo().getPartnumber();
						// 拼接商品的选择信息
						if (TextUtils.isEmpty(originPartNumber)) {
							productInfoDto.setAppendSelectString("");
						} else {
							List<InvestCharacterItemDto> characterList = productInfoDto.getCharacterList();
							// Sorts by characterId string order, in place, so the lowest id
							// becomes the colour dimension; for ids "A01" and "B02", "A01" is
							// colour and "B02" is version.
							Collections.sort(characterList, new Comparator<InvestCharacterItemDto>() {
								@Override
								public int compare(InvestCharacterItemDto lhs, InvestCharacterItemDto rhs) {
									if (lhs.getCharacterId().compareTo(rhs.getCharacterId()) < 0) {
										return -1;
									}
									if (lhs.getCharacterId().compareTo(rhs.getCharacterId()) > 0) {
										return 1;
									}
									return 0;
								}
							});
							productInfoDto.setCharacterList(characterList);
							ProductItemClusterInfoBean productItemClusterInfoBean = new ProductItemClusterInfoBean();
							// 记录集群中各商品的数据
							Map<String, Map<String, String>> hashMap = null;
							// The map is made only when there is more than one dimension; with
							// exactly one it stays null and the branch at the else below marks
							// hasProduct on the single list directly.
							if (characterList.size() != 1) {
								hashMap = new HashMap<String, Map<String, String>>();
							}
							// Index 0 fills the colour fields; each later index sets the version
							// id, name and list.
							for (int i = 0; i < characterList.size(); i++) {
								List<InvestCharacterValutItemDto> characterValueList = characterList.get(i).getCharacterValueList();
								List<ClusterVersionItemBean> versionList = new ArrayList<ClusterVersionItemBean>();
								// 第一个维度作为颜色，其余作为版本
								if (i == 0) {
									productItemClusterInfoBean.setColorId(characterList.get(i).getCharacterId());
									productItemClusterInfoBean.setColorName(characterList.get(i).getCharacterDisplayName());
									for (int j = 0; j < characterValueList.size(); j++) {
										ClusterVersionItemBean clusterVersionItemBean = new ClusterVersionItemBean();
										clusterVersionItemBean.setCharacterName(characterList.get(i).getCharacterDisplayName());
										clusterVersionItemBean.setCharacterValueId(characterValueList.get(j).getCharacterValueId());
										clusterVersionItemBean.setCharacterValueName(characterValueList.get(j).getCharacterValueDisplayName());
										versionList.add(clusterVersionItemBean);
										if (hashMap != null) {
											// Every colour value id is seeded with a null value so
											// the sub-code pass below can tell colour values from
											// other values through containsKey.
											hashMap.put(characterValueList.get(j).getCharacterValueId(), null);
										}
									}
									productItemClusterInfoBean.setColorList(versionList);
								} else {
									productItemClusterInfoBean.setVersionId(characterList.get(i).getCharacterId());
									productItemClusterInfoBean.setVersionName(characterList.get(i).getCharacterDisplayName());
									for (int j = 0; j < characterValueList.size(); j++) {
										ClusterVersionItemBean clusterVersionItemBean = new ClusterVersionItemBean();
										clusterVersionItemBean.setCharacterName(characterList.get(i).getCharacterDisplayName());
										clusterVersionItemBean.setCharacterValueId(characterValueList.get(j).getCharacterValueId());
										clusterVersionItemBean.setCharacterValueName(characterValueList.get(j).getCharacterValueDisplayName());
										versionList.add(clusterVersionItemBean);
									}
									productItemClusterInfoBean.setVersionList(versionList);
								}
							}

							if (hashMap != null) {
								// 记录每个颜色对应的可售版本及其商品编码
								List<InvestSubCodeItemDto> subCodeList = productInfoDto.getSubCodeList();
								for (int i = 0; i < subCodeList.size(); i++) {
									List<SubCharacterItemDto> subCharacterList = subCodeList.get(i).getSubCharacterList();
									for (int j = 0; j < subCharacterList.size(); j++) {
										// Only a colour value starts an entry; that colour's map
										// then gets every other value of the same sub-code. For
										// example, sub-code P1 with values [red, 64G] gives
										// hashMap["red"]["64G"] = "P1" when P1 qualifies.
										if (hashMap.containsKey(subCharacterList.get(j).getCharacterValueId())) {
											Map<String, String> characterMap = null;
											if (hashMap.get(subCharacterList.get(j).getCharacterValueId()) != null) {
												characterMap = hashMap.get(subCharacterList.get(j).getCharacterValueId());
											} else {
												characterMap = new HashMap<String, String>();
											}
											for (int k = 0; k < subCharacterList.size(); k++) {
												if (j != k) {
													// A sub-code qualifies if its sales query succeeded
													// with status "1", or if its part number contains
													// the product's own part number, so the shown
													// product is kept even when it is not on sale.
													if ((subCodeList.get(i).getSalesInfo().isSuccess() && "1".equals(subCodeList.get(i).getSalesInfo().getSalesStatus()))
															|| subCodeList.get(i).getSubPartNumber().indexOf(productInfoDto.getItemInfo().getPartnumber()) > -1) {
														characterMap.put(subCharacterList.get(k).getCharacterValueId(), subCodeList.get(i).getSubPartNumber());
													}
												}
											}
											// Stored even when the map stayed empty or null; such
											// colours are removed next.
											hashMap.put(subCharacterList.get(j).getCharacterValueId(), characterMap);
										}
									}
								}
								// 移除没有可售商品的颜色
								Set<String> keys = hashMap.keySet();
								Iterator<String> keyIterator = keys.iterator();
								// Keys are gathered first and removed afterwards, because calling
								// hashMap.remove while iterating keySet would make the iterator
								// throw ConcurrentModificationException.
								List<String> deleteStrings = new ArrayList<String>();
								while (keyIterator.hasNext()) {
									String key = keyIterator.next();
									if (hashMap.get(key) == null || hashMap.get(key).isEmpty()) {
										deleteStrings.add(key);
									}
								}
								if(!deleteStrings.isEmpty()){
									for(int i = 0;i < deleteStrings.size(); i++){
										hashMap.remove(deleteStrings.get(i));
									}
								}
								// After removal, the keys are exactly the colours with at least
								// one qualifying combination, and the later colour hasProduct
								// marking relies on that.
								productItemClusterInfoBean.setClusterPartMap(hashMap);
							} else {
								// 只有一个维度时，直接标记各特征值是否有商品
								List<InvestSubCodeItemDto> subCodeList = productInfoDto.getSubCodeList();
								for (int i = 0; i < subCodeList.size(); i++) {
									// 取第一个元素作为判断的依据
									String key = subCodeList.get(i).getSubCharacterList().get(0).getCharacterValueId();
									if (productItemClusterInfoBean.getColorList() != null && !productItemClusterInfoBean.getColorList().isEmpty()) {
										for (int v = 0; v < productItemClusterInfoBean.getColorList().size(); v++) {
											if (productItemClusterInfoBean.getColorList().get(v).getCharacterValueId().equals(key)) {
												if ((subCodeList.get(i).getSalesInfo().isSuccess() && "1".equals(subCodeList.get(i).getSalesInfo().getSalesStatus()))
														|| subCodeList.get(i).getSubPartNumber().indexOf(productInfoDto.getItemInfo().getPartnumber()) > -1) {
													// Each matching sub-code overwrites the flag, so
													// when several sub-codes share a value, the last one
													// in subCodeList decides hasProduct.
													productItemClusterInfoBean.getColorList().get(v).setHasProduct(true);
												} else {
													productItemClusterInfoBean.getColorList().get(v).setHasProduct(false);
												}
											}
										}
									} else if(productItemClusterInfoBean.getVersionList() != null && !productItemClusterInfoBean.getVersionList().isEmpty()){
										for (int v = 0; v < productItemClusterInfoBean.getVersionList().size(); v++) {
											if (productItemClusterInfoBean.getVersionList().get(v).getCharacterValueId().equals(key)) {
												if ((subCodeList.get(i).getSalesInfo().isSuccess() && "1".equals(subCodeList.get(i).getSalesInfo().getSalesStatus()))
														|| subCodeList.get(i).getSubPartNumber().indexOf(productInfoDto.getItemInfo().getPartnumber()) > -1) {
													productItemClusterInfoBean.getVersionList().get(v).setHasProduct(true);
												} else {
													productItemClusterInfoBean.getVersionList().get(v).setHasProduct(false);
												}
											}
										}
									}

								}
							}

							// 集群商品拼接选择后文字的处理
							StringBuilder stringBuilder = new StringBuilder();
							// Each sub-code whose part number is contained in originPartNumber
							// adds its values to the summary and sets the selection flags.
							for (int i = 0; i < productInfoDto.getSubCodeList().size(); i++) {
								if (originPartNumber.contains(productInfoDto.getSubCodeList().get(i).getSubPartNumber())) {
									// 取出具体子商品的特征值
									List<SubCharacterItemDto> subCharacterList = productInfoDto.getSubCodeList().get(i).getSubCharacterList();
									if (subCharacterList != null && !subCharacterList.isEmpty()) {
										for (int j = 0; j < subCharacterList.size(); j++) {
											// 与排序后的特征逐一匹配
											for (int k = 0; k < characterList.size(); k++) {
												if (subCharacterList.get(j).getCharacterId().equals(characterList.get(k).getCharacterId())) {
													// Produces for example "Colour：Red Storage：64G "
													// with a full-width colon and a trailing space;
													// order follows subCharacterList, and the inner loop
													// only keeps character ids present in characterList.
													stringBuilder.append(subCharacterList.get(j).getCharacterDisplayName()).append("：").append(subCharacterList.get(j).getCharacterValueDisplayName()).append(" ");
												}
											}
										}
									}

									// Only a colour list: the entry whose id equals the sub-code's
									// first value is selected and all others are cleared.
									if (productItemClusterInfoBean.getColorList() != null && !productItemClusterInfoBean.getColorList().isEmpty()
											&& (productItemClusterInfoBean.getVersionList() == null || productItemClusterInfoBean.getVersionList().isEmpty())) {
										for (int j = 0; j < productItemClusterInfoBean.getColorList().size(); j++) {
											if (productItemClusterInfoBean.getColorList().get(j).getCharacterValueId()
													.equals(productInfoDto.getSubCodeList().get(i).getSubCharacterList().get(0).getCharacterValueId())) {
												productItemClusterInfoBean.getColorList().get(j).setSelect(true);
											} else {
												productItemClusterInfoBean.getColorList().get(j).setSelect(false);
											}
										}
									} else if (productItemClusterInfoBean.getVersionList() != null && !productItemClusterInfoBean.getVersionList().isEmpty()
											&& (productItemClusterInfoBean.getColorList() == null || productItemClusterInfoBean.getColorList().isEmpty())) {
										for (int j = 0; j < productItemClusterInfoBean.getVersionList().size(); j++) {
											if (productItemClusterInfoBean.getVersionList().get(j).getCharacterValueId()
													.equals(productInfoDto.getSubCodeList().get(i).getSubCharacterList().get(0).getCharacterValueId())) {
												productItemClusterInfoBean.getVersionList().get(j).setSelect(true);
											} else {
												productItemClusterInfoBean.getVersionList().get(j).setSelect(false);
											}
										}
									} else if (productItemClusterInfoBean.getColorList() != null && !productItemClusterInfoBean.getColorList().isEmpty()
											&& productItemClusterInfoBean.getVersionList() != null && !productItemClusterInfoBean.getVersionList().isEmpty()
											&& (productItemClusterInfoBean.getClusterPartMap() != null && !productItemClusterInfoBean.getClusterPartMap().isEmpty())) {
										boolean isExist = false;
										String selectColor = null;
										Map<String, String> selectVersionMap = null;
										String selectVersion = null;
										Set<Map.Entry<String, Map<String, String>>> entrySet = productItemClusterInfoBean.getClusterPartMap().entrySet();
										// If no pair matches, both loops run to the end and
										// selectColor, selectVersion and selectVersionMap keep the
										// last entries visited, so those entries get selected.
										for (Map.Entry<String, Map<String, String>> entry : entrySet) {
											selectColor = entry.getKey();
											selectVersionMap = entry.getValue();
											Set<Map.Entry<String, String>> set = selectVersionMap.entrySet();
											for (Map.Entry<String, String> mapEntry : set) {
												selectVersion = mapEntry.getKey();
												String product = mapEntry.getValue();
												if (!TextUtils.isEmpty(originPartNumber) && originPartNumber.equals(product)) {
													isExist = true;
													break;
												}
											}
											if (isExist) {
												break;
											}
										}

										for (int j = 0; j < productItemClusterInfoBean.getColorList().size(); j++) {
											// 通过cluster已经判断该颜色下面是否有商品
											if (hashMap != null && hashMap.containsKey(productItemClusterInfoBean.getColorList().get(j).getCharacterValueId())) {
												productItemClusterInfoBean.getColorList().get(j).setHasProduct(true);
											} else {
												productItemClusterInfoBean.getColorList().get(j).setHasProduct(false);
											}
											productItemClusterInfoBean.getColorList().get(j).setSelect(false);
											if (productItemClusterInfoBean.getColorList().get(j).getCharacterValueId().equals(selectColor)) {
												productItemClusterInfoBean.getColorList().get(j).setSelect(true);
											}
										}
										for (int j = 0; j < productItemClusterInfoBean.getVersionList().size(); j++) {
											// 通过所选颜色判断该版本下面是否有商品
											if (selectVersionMap != null && selectVersionMap.containsKey(productItemClusterInfoBean.getVersionList().get(j).getCharacterValueId())) {
												productItemClusterInfoBean.getVersionList().get(j).setHasProduct(true);
											} else {
												productItemClusterInfoBean.getVersionList().get(j).setHasProduct(false);
											}
											productItemClusterInfoBean.getVersionList().get(j).setSelect(false);
											if (productItemClusterInfoBean.getVersionList().get(j).getCharacterValueId().equals(selectVersion)) {
												productItemClusterInfoBean.getVersionList().get(j).setSelect(true);
											}
										}
									}
								}
							}
							// An empty builder is stored as "", the same value set for non-cluster
							// products.
							if (stringBuilder.length() == 0) {
								productInfoDto.setAppendSelectString("");
							} else {
								productInfoDto.setAppendSelectString(stringBuilder.toString());
							}
							productInfoDto.setItemClusterInfo(productItemClusterInfoBean);
						}
					} else {
						productInfoDto.setAppendSelectString("");
					}
					sendMessage(productInfoDto, ZsHandleMessage.GET_INVEST_GOODS_INFO_SUCCESS);
				} else {
					// The message is a string resource read through the application instance, not
					// text from the reply.
					sendMessage(BaseApplication.getInstance().getString(R.string.product_exception), ZsHandleMessage.GET_INVEST_GOODS_INFO_FAILURE);
				}
			} else {
				String errorMessage = response.optString("errorMsg");
				// A missing or empty errorMsg falls back to the product_exception string.
				errorMessage = TextUtils.isEmpty(errorMessage)? BaseApplication.getInstance().getString(R.string.product_exception) : errorMessage;
				sendMessage(errorMessage, ZsHandleMessage.GET_INVEST_GOODS_INFO_FAILURE);
			}
		}
	}

}
