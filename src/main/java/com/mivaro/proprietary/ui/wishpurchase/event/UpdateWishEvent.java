/*
 * Declares a class with no fields and no methods, so an instance carries nothing beyond its type.
 */
package com.mivaro.proprietary.ui.wishpurchase.event;

public class UpdateWishEvent {
}
