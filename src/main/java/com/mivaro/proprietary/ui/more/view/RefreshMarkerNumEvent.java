/*
 * Event that carries no data; its type alone is the signal.
 */
package com.mivaro.proprietary.ui.more.view;

/**
 * 刷新右上角小圆点数量的事件
 */

public class RefreshMarkerNumEvent {

    public RefreshMarkerNumEvent(){

    }

}
