package com.mivaro.service.ebuy.service.location.model;

/**
 * A label shown on a receiver address: the channel and store it belongs to and its delivery
 * quality of service.
 */
public class ReceiverLabelModel {

    public String channel;

    public String deliveryQos;

    public String storeFormat;

    public String storeType;
}
