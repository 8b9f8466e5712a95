package com.mivaro.proprietary.ui.order.view;

import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.common.view.BaseView;

/**
 * 上传图纸界面, 接口
 */
public interface ICart2UploadView extends BaseView {

    /**
     * 下载查看密文
     */
    void downloadSecretView(boolean isCad, String upResultName);

    /**
     * 上传查询日志
     */
    void queryRecordList(UploadCart2FileDto dto);

    /**
     * 显示图纸列表
     */
    void showPicList(boolean isShow, int positionUpTypeFirst);

    /**
     * 打开文件列表
     */
    void openFile(String result, int type, String name);

    /**
     * 改变底部 预览  立即预览 按钮的显隐
     */
    void updateBottomLy(boolean b);

    /**
     * 改变显示type之后 更新数据 用于返回上一级
     */
    void updatePicList(boolean b);

    //这个返回整个界面
    void reviewOrderSuccess();

}
