package com.sensetime.sample.common.idcard.util;

/**
 * Which sides of the ID card a scan reads: both, the front (portrait side) or the back.
 */
public enum STIDType {
    TYPE_ALL,
    TYPE_FRONT,
    TYPE_BACK
}
