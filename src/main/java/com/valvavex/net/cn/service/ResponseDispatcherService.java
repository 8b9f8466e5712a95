package com.valvavex.net.cn.service;

/**
 * MD: 通知调度器，当前类抽象发送任务，具体何实现看调度器
 *
 */
public interface ResponseDispatcherService {

    /**
     * 发送空消息的方法
     *
     * @param what MSG.what字段值
     */
    public void sendEmptyMessage(final int what);

    /**
     * 发送 MSG msg.obj 字段为obj MSG.what为what;
     *
     * @param what MSG.what字段值
     * @param obj  MSG.obj字段值
     */
    public void sendMessage(final Object obj, final int what);

    /**
     * 发送自定义 MSG
     *
     * @param obj  MSG.obj字段值
     * @param what MSG.what字段值
     * @param arg1 MSG.arg1字段
     */
    public void sendMultiMessage(final Object obj, final int what, final int arg1);

    /**
     * 发送自定义 MSG
     *
     * @param obj  MSG.obj字段值
     * @param what MSG.what字段值
     * @param arg1 MSG.arg1字段
     * @param arg2 MSG.arg2字段
     */
    public void sendMultiMessage(final Object obj, int what, int arg1, int arg2);
}
