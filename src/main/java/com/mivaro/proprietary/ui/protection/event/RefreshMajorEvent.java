/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.mivaro.proprietary.ui.protection.event;

public class RefreshMajorEvent {
}
