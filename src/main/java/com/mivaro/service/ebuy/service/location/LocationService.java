package com.mivaro.service.ebuy.service.location;

import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.model.Town;

import java.util.List;

/**
 * The "location" service: the address the app delivers to, the located position, and look-ups of
 * the area lists.
 */
public interface LocationService extends SuningService {

    interface CityWatcher {
        void onCityChanged(SNAddress oldAddress, SNAddress newAddress);
    }

    interface QueryAddressCallback {
        void onQueryResult(SNAddress address);
    }

    interface QueryDistrictCallback {
        void onQueryResult(List<District> districts);
    }

    interface QueryTownCallback {
        void onQueryResult(List<Town> towns);
    }

    SNAddress getAddress();

    SNAddress getO2OAddress();

    String getCityB2CCode();

    String getCityPDCode();

    EBuyLocation getLocation();

    void updateAddress(SNAddress address);

    void updateOnlyO2OAddress(SNAddress address);

    void updateLocation(EBuyLocation location);

    void correctAddress(SNAddress address, QueryAddressCallback callback);

    void queryAddressByCityDistrictName(String cityName, String districtName, QueryAddressCallback callback);

    void queryAddressByCityCode(String cityCode, String districtName, QueryAddressCallback callback);

    /**
     * The address of the city with this PD code.
     */
    void queryAddressByCityCode(String cityCode, QueryAddressCallback callback);

    void queryDistrictList(City city, boolean onlyCache, QueryDistrictCallback callback);

    void queryTownList(District district, QueryTownCallback callback);

    /**
     * The watcher hears each change of the delivery city (old and new address) until removed.
     */
    void addCityChangedListener(CityWatcher watcher);

    void removeCityChangedListener(CityWatcher watcher);
}
