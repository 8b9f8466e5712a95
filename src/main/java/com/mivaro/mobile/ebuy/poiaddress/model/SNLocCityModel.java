package com.mivaro.mobile.ebuy.poiaddress.model;

/**
 * Centre of the city the map opens on, as the server gives it.
 */
public class SNLocCityModel {

    /**
     * "longitude,latitude", e.g. "116.4,39.9".
     */
    public String location;
}
