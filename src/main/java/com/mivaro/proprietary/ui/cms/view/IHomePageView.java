package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;

import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.ui.cms.HomePageFragment;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.util.List;

/**
 * Cms HomePageFragment展示主界面的View层接口
 */
public interface IHomePageView {
    /**
     * 关闭ProgressBar展示
     */
    void closeProgress();

    /**
     * 更新HomePageFragment中的整个商品楼层部分数据
     * @param cmsDatas 商品楼层数据
     */
    void updateCMSNetData(List<CmsDataDto> cmsDatas);

    /**
     * 更新下拉刷新控件显示的日期，Android日期：时间显示区刷新操作
     * @param time 显示的时间字符串
     */
    void updateLimitTime(String time);

    /**
     * 数据为空的情况下，展示无数据视图
     * @param key 商品楼层数据无数据，Cms接口调用异常
     */
    void updateNoData(String key);

    /**
     * 关闭下拉刷新控件
     */
    void updateRefreshing();

    /**
     * 更新HomePageFragment对应位置视图展示
     * @param pos 跟新视图Item的位置
     */
    void udpateItemByPos(int pos);

    /**
     * 滚动至某个位置，待真实滚动完成后在进行其余操作
     * @param offset 偏移量
     * @param back 滚动完成标志
     * @param pos 滚动位置
     */
    void updateSpecialPos(int offset, int back, int pos);

    /**
     * 移除HomePageFragment对应位置视图
     * @param pos 移除视图Item的位置
     */
    void removeItem(int pos);

    /**
     * 批量移除HomePageFragment视图
     * @param pos 开始位置
     */
    void removeItemByBatch(int pos, int sub);

    /**
     * 批量更新开始位置之后的视图
     * @param pos 开始位置
     */
    void updateItemByBatch(int pos, int sub);

    /**
     * 返回Context 获取Activity界面
     */
    Context getContext();
    /**
     * 返回MainActivity
     */
    MainActivity getMainActivity();

    /**
     * 返回HomePageFragment
     */
    HomePageFragment getFragment();
}
