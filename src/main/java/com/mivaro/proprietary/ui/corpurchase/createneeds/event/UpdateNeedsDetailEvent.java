/*
 * Carries no fields, so an instance tells its receiver nothing beyond its type.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.event;

public class UpdateNeedsDetailEvent {
}
