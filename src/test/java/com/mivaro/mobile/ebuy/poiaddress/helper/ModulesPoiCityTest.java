package com.mivaro.mobile.ebuy.poiaddress.helper;

import android.app.Application;

import com.mivaro.mobile.ebuy.poiaddress.model.PoiCityModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiProvinceModel;
import com.mivaro.mobile.ebuy.poiaddress.model.PoiSearchCityModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** City picker of the POI search: searching cities and provinces, and the recent-city history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesPoiCityTest {

    private static PoiCityModel city(String code, String name, String pinYin, String parent) throws Exception {
        return new PoiCityModel(new JSONObject().put("arsCode", code).put("arsName", name)
                .put("pinYin", pinYin).put("arsParentCode", parent));
    }

    private static String names(List<PoiCityModel> list) {
        StringBuilder sb = new StringBuilder();
        for (PoiCityModel m : list) {
            sb.append(m.arsName).append(',');
        }
        return sb.toString();
    }

    @Test
    public void searchFindsCitiesByNameThenPinyinAndProvincesWithTheirCities() throws Exception {
        List<PoiCityModel> cities = Arrays.asList(city("025", "南京", "nanjing", "100"),
                city("0512", "苏州", "suzhou", "100"), city("0571", "杭州", "hangzhou", "200"));
        List<PoiProvinceModel> provinces = Arrays.asList(
                new PoiProvinceModel(new JSONObject().put("arsCode", "100").put("arsName", "江苏").put("pinYin", "jiangsu")));

        assertEquals("南京,", names(SNPoiSearchCityHelper.queryCityListBySearch("南京", cities, provinces).getCityList()));
        assertEquals("杭州,", names(SNPoiSearchCityHelper.queryCityListBySearch("HANG", cities, provinces).getCityList()));

        PoiSearchCityModel byProvince = SNPoiSearchCityHelper.queryCityListBySearch("江苏", cities, provinces);
        assertEquals(0, byProvince.getCityList().size());
        assertEquals("江苏", byProvince.getProvinceCityList().get(0).provinceModel.getName());
        assertEquals("南京,苏州,", names(byProvince.getProvinceCityList().get(0).childCityList));

        assertEquals(0, SNPoiSearchCityHelper.queryCityListBySearch("", cities, provinces).getCityList().size());
    }

    @Test
    public void historyKeepsTheFourNewestCitiesOnceEach() throws Exception {
        SNPoiCityHistoryHelper.addPoiCity(city("025", "南京", "nanjing", "100"));
        SNPoiCityHistoryHelper.addPoiCity(city("0512", "苏州", "suzhou", "100"));
        SNPoiCityHistoryHelper.addPoiCity(city("025", "南京", "nanjing", "100"));
        assertEquals("南京,苏州,", names(SNPoiCityHistoryHelper.getLatestPoiCityList()));

        SNPoiCityHistoryHelper.addPoiCity(city("0571", "杭州", "hangzhou", "200"));
        SNPoiCityHistoryHelper.addPoiCity(city("021", "上海", "shanghai", "300"));
        SNPoiCityHistoryHelper.addPoiCity(city("010", "北京", "beijing", "400"));
        assertEquals("北京,上海,杭州,南京,", names(SNPoiCityHistoryHelper.getLatestPoiCityList()));
    }
}
