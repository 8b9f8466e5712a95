/*
 * Matches a search text against in-memory city and province lists. queryCityListBySearch runs two
 * independent searches. Cities are matched by name, falling back to pinyin only when no name
 * matches. Provinces are matched by name or pinyin, and each matching province is expanded into
 * all cities whose arsParentCode equals its code. Both results are wrapped in a
 * PoiSearchCityModel, and an empty search text gives two empty lists.
 */
package com.mivaro.mobile.ebuy.poiaddress.helper;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiProvinceModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiSearchCityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询搜索结果的数据
 */
public class SNPoiSearchCityHelper {


    /**
     * 根据搜索关键字，返回指定城市，本地匹配结果即可
     *
     * @param searchContent
     * @param allCityList    允许搜索的城市列表
     * @param allProvineList 从城市列表中查询到的省份
     * @return
     */
    public static PoiSearchCityModel queryCityListBySearch(String searchContent, List<PoiCityModel> allCityList, List<PoiProvinceModel> allProvineList) {
        List<PoiCityModel> cityList = queryCityListByName(searchContent, allCityList);
        List<PoiProvinceModel> provinceList = queryProvinceList(searchContent, allProvineList);
        // Province hits come from allProvineList, but their child cities are taken from
        // allCityList, so a province lists only cities that are also searchable.
        List<PoiCityModel> childCityList = queryChildCityList(allCityList, provinceList);

        return new PoiSearchCityModel(cityList, childCityList);
    }

    /**
     * 检索获得对应省份下的城市列表
     *
     * @param allCityList
     * @param provinceList
     * @return
     */
    private static List<PoiCityModel> queryChildCityList(List<PoiCityModel> allCityList, List<PoiProvinceModel> provinceList) {
        List<PoiCityModel> resultList = new ArrayList<PoiCityModel>();
        if (allCityList == null || allCityList.isEmpty() || provinceList == null || provinceList.isEmpty()) {
            return resultList;
        }
        int proviceSize = provinceList.size();
        int size = allCityList.size();
        for (int i = 0; i < proviceSize; i++) {
            PoiProvinceModel poiProvinceModel = provinceList.get(i);
            // Each matched province becomes one wrapper PoiCityModel that carries the province and
            // its cities. For example, two matching provinces yield a two-element list, even if
            // one of them has no child cities.
            PoiCityModel poicityModel = new PoiCityModel();
            poicityModel.provinceModel = poiProvinceModel;
            resultList.add(poicityModel);
            List<PoiCityModel> childCityList = new ArrayList<PoiCityModel>();
            // Scans all of allCityList once per province, so the cost grows with provinces times
            // cities.
            for (int j = 0; j < size; j++) {
                PoiCityModel item = allCityList.get(j);
                if (isProvinceCity(poiProvinceModel, item)) {
                    childCityList.add(item);
                }
            }
            poicityModel.childCityList = childCityList;
        }
        return resultList;
    }

    /**
     * 检索获得对应省份信息
     *
     * @param searchContent
     * @param allProvineList
     * @return
     */
    private static List<PoiProvinceModel> queryProvinceList(String searchContent, List<PoiProvinceModel> allProvineList) {
        List<PoiProvinceModel> resultList = new ArrayList<PoiProvinceModel>();
        // An empty text or a null list returns an empty result, which in turn gives an empty
        // child-city list.
        if (TextUtils.isEmpty(searchContent) || allProvineList == null) {
            return resultList;
        }
        int size = allProvineList.size();
        for (int i = 0; i < size; i++) {
            // The name match compares the text as typed; only the query is lowercased for the
            // pinyin match, and the stored pinyin is compared as stored.
            PoiProvinceModel item = allProvineList.get(i);
            // 省份名称包含或者省份拼音包含（不需要大小写）
            if ((!TextUtils.isEmpty(item.getName()) && item.getName().contains(searchContent))
                    || (!TextUtils.isEmpty(item.getPinYin()) && item.getPinYin().contains(searchContent.toLowerCase()))) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * 检索城市列表数据
     *
     * @param searchContent
     * @param allCityList
     * @return
     */
    private static List<PoiCityModel> queryCityListByName(String searchContent, List<PoiCityModel> allCityList) {
        List<PoiCityModel> cityList = new ArrayList<PoiCityModel>();
        if (TextUtils.isEmpty(searchContent) || allCityList == null) {
            return cityList;
        }

        int cityListSize = allCityList.size();
        for (int j = 0; j < cityListSize; j++) {
            PoiCityModel item = allCityList.get(j);
            // 城市名称包含，按名称检索
            if (!TextUtils.isEmpty(item.arsName) && item.arsName.contains(searchContent)) {
                cityList.add(item);
            }
        }

        // Name hits take priority: a query that matches any city name never reaches the pinyin
        // search, so name and pinyin hits are never mixed.
        if (!cityList.isEmpty()) {
            return cityList;
        }
        // 城市名称拼音检索,不区分大小写，直接搜索所有，优先检索名称结果
        return queryCityListByPinYin(searchContent, allCityList);
    }

    /**
     * 城市名称拼音检索,不区分大小写
     *
     * @param searchContent
     * @param allCityList
     * @return
     */
    private static List<PoiCityModel> queryCityListByPinYin(String searchContent, List<PoiCityModel> allCityList) {
        List<PoiCityModel> cityList = new ArrayList<PoiCityModel>();
        if (TextUtils.isEmpty(searchContent) || allCityList == null) {
            return cityList;
        }
        int size = allCityList.size();

        for (int i = 0; i < size; i++) {
            // This is a contains match, not a prefix match, so a query like "an" matches any city
            // whose pinyin includes that text anywhere.
            PoiCityModel item = allCityList.get(i);
            // 判断城市名称拼音检索,不区分大小写
            if (!TextUtils.isEmpty(item.pinYin) && item.pinYin.contains(searchContent.toLowerCase())) {
                cityList.add(item);
            }
        }
        return cityList;
    }

    /**
     * 判断城市是否属于省份下
     *
     * @param province
     * @param cityModel
     * @return
     */
    private static boolean isProvinceCity(PoiProvinceModel province, PoiCityModel cityModel) {
        // A missing code on either side means no match, so cities without arsParentCode appear
        // under no province.
        if (province == null || TextUtils.isEmpty(province.getCode()) || cityModel == null || TextUtils.isEmpty(cityModel.arsParentCode)) {
            return false;
        }
        return province.getCode().equals(cityModel.arsParentCode);
    }
}
