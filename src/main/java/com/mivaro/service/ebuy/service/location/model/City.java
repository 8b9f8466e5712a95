package com.mivaro.service.ebuy.service.location.model;


/**
 * A city of the area picker.
 */
public class City extends Area {

}
