package com.mivaro.proprietary.ui.centerorder.event;

/**
 * Posted by the order-list fragments when an order changed; OrderListActivity then asks the server
 * for the order counts of its tabs again.
 */
public class QueryOrderEvent {
}
