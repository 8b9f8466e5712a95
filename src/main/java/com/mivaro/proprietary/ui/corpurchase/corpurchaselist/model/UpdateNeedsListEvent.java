package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.model;

/**
 * 类的功能描述: 更新列表Event
 */
public class UpdateNeedsListEvent {
}
