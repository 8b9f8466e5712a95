/*
 * Starts the store request for the one-hour shop and passes its result to the caller's listener.
 * taskWithSwitch uses the new channel task unless the stored switch is "0". taskNew falls back to
 * taskOld when the returned bean has result code 9999. taskOld clears poi and coordinates whenever
 * checkPoiFusionOld does not return "1".
 */
package com.mivaro.mobile.shop;

import android.content.Context;

import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

class ShopTaskUtil {


    public static void taskWithSwitch(Context mContext,String poi,String lng,String lat,
                                      String addressLg,String address,String provinceCode,String cityCode,String districtCode,
                                      String plaza,String stringSiteId,String locationType,
                               String versionCode,String from,String addressFusionFlag,
                               final SuningNetTask.OnResultListener mListener){

        if (!ShopOneHourUtil.isSwitchNewTask()) {

            taskOld(mContext,poi,lng,lat,
                    addressLg,address,provinceCode,cityCode,districtCode,
                    plaza,stringSiteId,locationType,versionCode,from,addressFusionFlag,mListener);
        }else {

            taskNew(mContext,poi,lng,lat,
                    addressLg,address,provinceCode,cityCode,districtCode,
                    plaza,stringSiteId,locationType,versionCode,from,addressFusionFlag,mListener);

        }

    }

    public static void taskOld(Context mContext,String poi,String lng,String lat,
                                      String addressLg,String address,String provinceCode,String cityCode,String districtCode,
                                      String plaza,String stringSiteId,String locationType,
                                      String versionCode,String from,String addressFusionFlag,
                                      final SuningNetTask.OnResultListener mListener){

        // Poi, latitude and longitude are cleared together, so the old task is sent with only the
        // address and codes. For example, an address with fusion flag "2" against the default list
        // "1" sends empty poi and coordinates.
        String result = ShopOneHourUtil.checkPoiFusionOld(poi, addressFusionFlag,address);
        if (!"1".equals(result)) {//不能用POI
            poi = "";
            lat = "";
            lng = "";
        }

        ShopOneHourTask oneHourTask;


        oneHourTask = new ShopOneHourTask(poi, lng, lat,
                addressLg, address,  provinceCode,  cityCode,  districtCode,
                plaza,stringSiteId,locationType,versionCode);

        oneHourTask.setLoadingType(0);
        // The wrapper accepts a null mListener; results are then dropped.
        oneHourTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult data) {

                if (mListener != null){
                    mListener.onResult(task,data);
                }

            }
        });
        oneHourTask.execute();

    }


    public static void taskNew(Context mContext,String poi,String lng,String lat,
                               String addressLg,String address,String provinceCode,String cityCode,String districtCode,
                               String plaza,String stringSiteId,String locationType,
                               String versionCode,String from,String addressFusionFlag,
                               final SuningNetTask.OnResultListener mListener){

        ShopOneHourChannelTask channelTask;


        // Only the address text, coordinates, poi, city and district codes and fusion flag go to
        // the channel task; the other arguments are kept for a possible fallback to taskOld.
        channelTask = new ShopOneHourChannelTask(addressLg,lng,lat,poi,cityCode,districtCode,addressFusionFlag);

        channelTask.setLoadingType(0);
        channelTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult data) {

                if (mListener != null){
                    // The fallback runs only when a listener exists; with a null mListener the
                    // channel result is dropped and taskOld never starts. On fallback, the
                    // listener receives only the old task's result, not the 9999 one.
                    if (data.getData() != null && data.getData() instanceof ShopOneHourBean) {
                        //结果码为9999时降级走旧接口
                        if ("9999".equals(((ShopOneHourBean) data.getData()).getResultCode())) {


                            taskOld( mContext, poi, lng, lat,
                             addressLg, address,  provinceCode,  cityCode,  districtCode,
                             plaza,stringSiteId,locationType,
                             versionCode,from,addressFusionFlag,
                                    mListener);
                        }else {
                            mListener.onResult(task,data);
                        }

                    }else {
                        mListener.onResult(task,data);
                    }

                }

            }
        });
        channelTask.execute();

    }


}
