package com.mivaro.proprietary.ui.cms.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.common.utils.Constants;

/**
 * Cms HomePageFragment首页楼层
 */
public class CmsStaggerdItemDecoration extends RecyclerView.ItemDecoration {
    // Cms HomePageFragment列表页瀑布流5dp = 左Item右2.5dp + 右Item左2.5dp
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 左边
        outRect.left = (int) (2.5 * Constants.screenDensity);
        // 右边
        outRect.right = (int) (2.5 * Constants.screenDensity);
        // 下边
        outRect.bottom = (int) (5 * Constants.screenDensity);
    }

}
