package com.mivaro.service.ebuy.service.location.model;


/**
 * A province of the area picker.
 */
public class Province extends Area {

}
