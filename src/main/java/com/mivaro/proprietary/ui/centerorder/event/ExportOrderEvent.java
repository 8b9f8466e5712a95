/*
 * Carries which kind of export is requested and whether the request came from switching tabs; the
 * type is meant to be one of the EXPORT_TYPE codes (0 to 3), though the constructor and setter
 * accept any int.
 */
package com.mivaro.proprietary.ui.centerorder.event;

/**
 * 导出订单数据事件
 */
public class ExportOrderEvent {
   private int type;
    //是否是tab切换标记
   private boolean fromTabSwitch;

    public boolean isFromTabSwitch() {
        return fromTabSwitch;
    }

    public void setFromTabSwitch(boolean fromTabSwitch) {
        this.fromTabSwitch = fromTabSwitch;
    }

    public ExportOrderEvent(int type,boolean fromTabSwitch) {
        this.type = type;
        this.fromTabSwitch=fromTabSwitch;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Fields declared in an interface are implicitly static and final, so these codes are
     * constants even without the final keyword.
     */
    public interface EXPORT_TYPE{
        //自定义
        public static int CUSTOM_TYPE = 0;
        //导出订单
        public static int EXPORT_ORDER_TYPE = 1;
        //导出合同
        public static int EXPORT_CONTRACT_TYPE = 2;
        //导出验印
        public static int EXPORT_SIGN_TYPE = 3;
    }
}
