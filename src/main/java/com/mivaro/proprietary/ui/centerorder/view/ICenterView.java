/*
 * Marker view type that adds nothing beyond BaseView.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.view.BaseView;

public interface ICenterView extends BaseView{
}
