/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.mivaro.proprietary.ui.fourpager.event;

public class UpdateCookie {
}
