/*
 * Contract through which a presenter reads the launch intent and hands the screen its image paths
 * and starting page.
 */
package com.mivaro.proprietary.ui.bigpicture.view;

import android.content.Intent;

import com.mivaro.proprietary.common.view.BaseView;

import java.util.List;

public interface ImageBrowseView extends BaseView{
    /**
     * 获取传递过来的intent数据
     */
    Intent getDataIntent();

    void setImageBrowse(List<String> paths, int position);
}
