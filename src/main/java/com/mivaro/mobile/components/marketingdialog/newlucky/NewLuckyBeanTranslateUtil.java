/*
 * Turns one JSON popup payload into a MarketingDialogBean for the marketing dialog. translate
 * reads the root's dataMapKey, takes the matching object out of dataMap, and builds the outer bean
 * from root fields with getRespData. It then hands that bean to one dispose helper, which builds a
 * typed sub-bean and attaches it with setMarketingDialogBaseBean; all but the image-task helper
 * attach only when their display checks pass. Helpers report back only through that attachment,
 * since translate ignores their return values. The helper must run first: activityId, sceneId and
 * the root fields are copied only onto a base bean that is already attached.
 */
package com.mivaro.mobile.components.marketingdialog.newlucky;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.components.marketingdialog.NewPersonUtil;
import com.mivaro.mobile.components.marketingdialog.bean.ApscoreDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.ImgTaskDTOBean;
import com.mivaro.mobile.components.marketingdialog.bean.JLFCouponModel;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBean;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.mobile.components.marketingdialog.bean.TaskBasicInfoBean;
import com.mivaro.mobile.components.marketingdialog.bean.WitImgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so each call works only on its own payload and on the
 * bean it creates.
 */
public class NewLuckyBeanTranslateUtil {
    /**
     * Returns null when the text is not a JSON object, when dataMapKey is empty, when dataMap or
     * its entry for that key is missing or not an object, or when the key is "sign" or unknown.
     * When the helper rejects the data, it returns a bean whose base bean is null. Any exception
     * is swallowed, so if a later step throws, the bean built so far comes back only partly
     * filled.
     */
    public static MarketingDialogBean translate(Activity context, String str) {
        MarketingDialogBean marketingDialogBean = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            String dataMapKey = jsonObject.optString("dataMapKey");
            JSONObject dataMap = jsonObject.optJSONObject("dataMap");
            // The key names both the branch and the entry to read. For example,
            // {"dataMapKey":"sntc1","dataMap":{"sntc1":{...}}} reaches the sntc1 branch with that
            // inner object as jsonMessage.
            if (!TextUtils.isEmpty(dataMapKey) && dataMap != null && dataMap.optJSONObject(dataMapKey) != null) {
                JSONObject jsonMessage = dataMap.optJSONObject(dataMapKey);
                // The three coupon keys "0", "1" and "2" share one helper, which is given the key
                // so it can apply different rules. They pass the root object, not the dataMap
                // entry.
                if ("0".equals(dataMapKey)) {
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    // showType and webUrl on the outer bean come from the dataMap entry, whereas
                    // the base bean's showType is later taken from the root.
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    // The helper gets the root jsonObject, so the coupon model is read from
                    // top-level fields rather than from jsonMessage.
                    disposeJLFCouponProd(marketingDialogBean, jsonObject, "0");
                    // activityId and sceneId are stored only when the helper attached a base bean;
                    // otherwise they are dropped and the outer bean has no base bean.
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("1".equals(dataMapKey)) {
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    disposeJLFCouponProd(marketingDialogBean, jsonObject, "1");
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("2".equals(dataMapKey)) {
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    disposeJLFCouponProd(marketingDialogBean, jsonObject, "2");
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("sign".equals(dataMapKey)) {
                } else if ("sntc0".equals(dataMapKey)) {//任务赠券
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    // Task-coupon data sits in the nested taskBasicInfo object. If that object is
                    // missing, nothing is attached.
                    disposeTaskBasicInfo(marketingDialogBean, jsonMessage.optJSONObject("taskBasicInfo"));
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("sntc1".equals(dataMapKey)) {//图片展示位
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    // Image-slot data sits in the nested imgBasicInfo object. It is attached only
                    // if it has both an image URL and a wap link.
                    disposeImgBasicInfo(marketingDialogBean, jsonMessage.optJSONObject("imgBasicInfo"));
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("sntc2".equals(dataMapKey)) {//推广
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    // Promotion data sits in the nested apscoreDTO object. It is attached only if
                    // adSrc is non-empty.
                    disposeApscoreDTOD(marketingDialogBean, jsonMessage.optJSONObject("apscoreDTO"));
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("sntc3".equals(dataMapKey)) {
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    // The image-task helper attaches whenever the imgTaskDTO object exists,
                    // because it checks no fields.
                    disposeImgTaskDTO(marketingDialogBean, jsonMessage.optJSONObject("imgTaskDTO"));
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("wit".equals(dataMapKey)) {
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    // The whole dataMap entry goes to the helper, which walks its resources array
                    // itself.
                    disposeWitImg(marketingDialogBean, jsonMessage);
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("new0".equals(dataMapKey)) {//新人弹窗
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    // dataMapKey is passed on so the helper can store it and choose between the
                    // new0 and new1 display checks. Those checks need the Activity.
                    disposeNewPerson(context, marketingDialogBean, jsonMessage, dataMapKey);
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                } else if ("new1".equals(dataMapKey)) {//新人弹窗
                    marketingDialogBean = getRespData(jsonObject);
                    String activityId = jsonMessage.optString("activityId");
                    String sceneId = jsonMessage.optString("sceneId");
                    marketingDialogBean.setShowType(jsonMessage.optString("showType"));
                    marketingDialogBean.setWebUrl(jsonMessage.optString("h5Url"));
                    disposeNewPerson(context, marketingDialogBean, jsonMessage, dataMapKey);
                    if (null != marketingDialogBean.getMarketingDialogBaseBean()) {
                        marketingDialogBean.getMarketingDialogBaseBean().setActivityId(activityId);
                        marketingDialogBean.getMarketingDialogBaseBean().setSceneId(sceneId);
                    }
                }
            }
            // The same root fields that getRespData put on the outer bean are copied onto the
            // attached base bean, so both objects carry them. This step is skipped when no base
            // bean was attached.
            if (null != marketingDialogBean && null != marketingDialogBean.getMarketingDialogBaseBean()) {
                MarketingDialogBaseBean baseBean = marketingDialogBean.getMarketingDialogBaseBean();
                baseBean.setActId(jsonObject.optString("actId"));
                baseBean.setCityCode(jsonObject.optString("cityCode"));
                baseBean.setDataMapKey(jsonObject.optString("dataMapKey"));
                baseBean.setPrdCode(jsonObject.optString("prdCode"));
                baseBean.setPrdMark(jsonObject.optString("prdMark"));
                baseBean.setPrdName(jsonObject.optString("prdName"));
                baseBean.setStoreCode(jsonObject.optString("storeCode"));
                baseBean.setStoreName(jsonObject.optString("storeName"));
                baseBean.setTimeType(jsonObject.optString("timeType"));
                // These optional fields overwrite the base bean only when the root gives a
                // non-empty value. Whatever the base bean already holds is kept when the root
                // omits them.
                if (!TextUtils.isEmpty(jsonObject.optString("activityName"))) {
                    baseBean.setActivityName(jsonObject.optString("activityName"));
                }
                if (!TextUtils.isEmpty(jsonObject.optString("activityType"))) {
                    baseBean.setActivityType(jsonObject.optString("activityType"));
                }
                if (!TextUtils.isEmpty(jsonObject.optString("h5Url"))) {
                    baseBean.setH5Url(jsonObject.optString("h5Url"));
                }
                if (!TextUtils.isEmpty(jsonObject.optString("showType"))) {
                    baseBean.setShowType(jsonObject.optString("showType"));
                }
                if (!TextUtils.isEmpty(jsonObject.optString("type"))) {
                    baseBean.setType(jsonObject.optString("type"));
                }
            }
        } catch (Exception e) {
        }

        return marketingDialogBean;
    }

    /**
     * 新人弹窗
     */
    private static NewPersonBean disposeNewPerson(Activity context, MarketingDialogBean marketingDialogBean, JSONObject json, String key) {
        // Fills a NewPersonBean from the dataMap entry. It attaches the bean to the outer bean
        // only if the NewPersonUtil check for its key passes. The returned bean is unused by
        // translate, so a failed check shows up only as a missing base bean.
        NewPersonBean newPersonBean = null;
        if (null != json) {
            newPersonBean = new NewPersonBean();
            // The stored key is what the display check below branches on, so it must be set before
            // that check.
            newPersonBean.setDataMapKey(key);
            newPersonBean.setAppUrl(json.optString("appUrl"));
            newPersonBean.setBackGroundImg(json.optString("backGroundImg"));
            newPersonBean.setButtonImg(json.optString("buttonImg"));
            newPersonBean.setChannel(json.optString("channel"));
            newPersonBean.setFrontImg(json.optString("frontImg"));
            newPersonBean.setIfastReceiveUrl(json.optString("ifastReceiveUrl"));
            newPersonBean.setMiniUrl(json.optString("miniUrl"));
            newPersonBean.setReceiveUrl(json.optString("receiveUrl"));
            newPersonBean.setTaskId(json.optString("taskId"));
            newPersonBean.setTaskName(json.optString("taskName"));
            newPersonBean.setCityId(json.optString("cityId"));
            newPersonBean.setCountDownFlag(json.optString("countDownFlag"));
            newPersonBean.setWapUrl(json.optString("wapUrl"));
            JSONArray skusListArray = json.optJSONArray("skusList");
            // skusList is set only when the array exists and has elements; otherwise the bean
            // keeps whatever default it has. Elements that are not objects are skipped.
            if (null != skusListArray && skusListArray.length() > 0) {
                ArrayList<NewPersonBean.SkusListBean> skusListList = new ArrayList<>();
                for (int i = 0; i < skusListArray.length(); i++) {
                    JSONObject skusListObj = skusListArray.optJSONObject(i);
                    if (null != skusListObj) {
                        skusListList.add(new NewPersonBean.SkusListBean(skusListObj));
                    }
                }
                newPersonBean.setSkusList(skusListList);
            }
            // Unlike skusList, goodsList is always set, to an empty list when goodsList is absent
            // or holds no objects.
            ArrayList<NewPersonBean.GoodsListBean> goodsListBeanList = new ArrayList<>();
            JSONArray goodsListArray = json.optJSONArray("goodsList");
            if (null != goodsListArray && goodsListArray.length() > 0) {
                for (int j = 0; j < goodsListArray.length(); j++) {
                    JSONObject goodsListObj = goodsListArray.optJSONObject(j);
                    if (null != goodsListObj) {
                        goodsListBeanList.add(new NewPersonBean.GoodsListBean(goodsListObj));
                    }
                }
            }
            newPersonBean.setGoodsList(goodsListBeanList);
            //判断是否展示
            if ("new0".equals(newPersonBean.getDataMapKey()) && NewPersonUtil.checkNewPerson0(context, newPersonBean)) {
                marketingDialogBean.setMarketingDialogBaseBean(newPersonBean);
            } else if ("new1".equals(newPersonBean.getDataMapKey()) && NewPersonUtil.checkNewPerson1(context, newPersonBean)) {
                marketingDialogBean.setMarketingDialogBaseBean(newPersonBean);
            }
        }
        return newPersonBean;
    }

    private static JLFCouponModel disposeJLFCouponProd(MarketingDialogBean marketingDialogBean, JSONObject message, String keydata) {
        // Builds a JLFCouponModel from the root payload and attaches it only when the rules for
        // keydata hold. Returning null on rejection matters only for the attachment, because
        // translate discards the result.
        JLFCouponModel couponModel = null;
        if (null != message) {
            couponModel = new JLFCouponModel(message);
            // isCouponNull is true when timeType "0" has a non-empty oneHourBgImg, or timeType "1"
            // has a non-empty halfDasyBgImg. For example, timeType "1" with halfDasyBgImg "a.png"
            // gives true, while any timeType other than "0" or "1" always gives false.
            boolean isCouponNull = ((("0".equals(couponModel.getTimeType())
                    && !TextUtils.isEmpty(couponModel.getOneHourBgImg()))
                    || ("1".equals(couponModel.getTimeType())
                    && !TextUtils.isEmpty(couponModel.getHalfDasyBgImg()))));
            // isCommNull uses the same timeType test but checks oneHourImg and halfDaysImg instead
            // of the background images.
            boolean isCommNull = (("0".equals(couponModel.getTimeType())
                    && !TextUtils.isEmpty(couponModel.getOneHourImg()))
                    || ("1".equals(couponModel.getTimeType())
                    && !TextUtils.isEmpty(couponModel.getHalfDaysImg())));
            // Key "2" needs only isCommNull. On success it goes on past the "1" and "0" tests,
            // which cannot match, and returns the model.
            if ("2".equals(keydata)) {
                if (isCommNull) {
                    marketingDialogBean.setMarketingDialogBaseBean(couponModel);
                } else {
                    return null;
                }
            }
            // Key "1" needs the nested coupon model to be present and isCouponNull to be true.
            if ("1".equals(keydata)) {
                if (null != couponModel.getCouponModel() && isCouponNull) {
                    marketingDialogBean.setMarketingDialogBaseBean(couponModel);
                } else {
                    return null;
                }
            } else if ("0".equals(keydata)) {
                // Key "0" adds a non-empty iconList on top of the key "1" rules. A model with an
                // empty iconList is rejected and left unattached.
                if (null != couponModel.getCouponModel() && null != couponModel.getCouponModel().iconList && isCouponNull
                        && couponModel.getCouponModel().iconList.size() > 0) {
                    marketingDialogBean.setMarketingDialogBaseBean(couponModel);
                } else {
                    return null;
                }
            }
        }
        // Also reached for keys other than "0", "1" and "2". In that case the model is built but
        // never attached.
        return couponModel;
    }

    /**
     * 展示数据
     */
    private static MarketingDialogBean getRespData(JSONObject jsonObject) {

        // A new bean is created on each call. The outer bean never carries over a base bean from
        // an earlier payload.
        MarketingDialogBean marketingDialogBean = new MarketingDialogBean();
        // The full raw payload text is kept as popupInfo alongside the parsed fields.
        marketingDialogBean.setPopupInfo(jsonObject.toString());
        marketingDialogBean.setActId(jsonObject.optString("actId"));
        marketingDialogBean.setCityCode(jsonObject.optString("cityCode"));
        marketingDialogBean.setDataMapKey(jsonObject.optString("dataMapKey"));
        marketingDialogBean.setPrdCode(jsonObject.optString("prdCode"));
        marketingDialogBean.setPrdMark(jsonObject.optString("prdMark"));
        marketingDialogBean.setPrdName(jsonObject.optString("prdName"));
        marketingDialogBean.setStoreCode(jsonObject.optString("storeCode"));
        marketingDialogBean.setStoreName(jsonObject.optString("storeName"));
        marketingDialogBean.setTimeType(jsonObject.optString("timeType"));
        return marketingDialogBean;
    }

    /**
     * 活动信息 （任务赠券）
     */
    private static TaskBasicInfoBean disposeTaskBasicInfo(MarketingDialogBean marketingDialogBean, JSONObject taskBasicInfoJson) {

        // Fills a TaskBasicInfoBean from the taskBasicInfo object. It is attached only when at
        // least one prize can be parsed from prizeList.
        TaskBasicInfoBean taskBasicInfoBean = null;
        if (null != taskBasicInfoJson) {
            taskBasicInfoBean = new TaskBasicInfoBean();
            taskBasicInfoBean.setBeforeBgImg(taskBasicInfoJson.optString("beforeBgImg"));
            taskBasicInfoBean.setBgImg(taskBasicInfoJson.optString("bgImg"));
            taskBasicInfoBean.setButtonImg(taskBasicInfoJson.optString("buttonImg"));
            taskBasicInfoBean.setChannel(taskBasicInfoJson.optString("channel"));
            taskBasicInfoBean.setDoneText(taskBasicInfoJson.optString("doneText"));
            taskBasicInfoBean.setDoneUrl(taskBasicInfoJson.optString("doneUrl"));
            taskBasicInfoBean.setReceiveText(taskBasicInfoJson.optString("receiveText"));
            taskBasicInfoBean.setReceiveUrl(taskBasicInfoJson.optString("receiveUrl"));
            taskBasicInfoBean.setSimpleReceiveUrl(taskBasicInfoJson.optString("simpleReceiveUrl"));
            taskBasicInfoBean.setIfastReceiveUrl(taskBasicInfoJson.optString("ifastReceiveUrl"));
            taskBasicInfoBean.setRecommendFlag(taskBasicInfoJson.optString("recommendFlag"));
            taskBasicInfoBean.setTaskName(taskBasicInfoJson.optString("taskName"));
            taskBasicInfoBean.setOwnerGroupCode(taskBasicInfoJson.optString("ownerGroupCode"));
            taskBasicInfoBean.setTaskId(taskBasicInfoJson.optString("taskId"));
            // A missing or empty prizeList gives null. A list whose entries are all non-objects,
            // such as [1,2], gives an empty list. Both cases return before anything is attached.
            List<TaskBasicInfoBean.ResDispalyDTO> resDispalyDTOS = getCouponList(taskBasicInfoJson.optJSONArray("prizeList"));
            if (null == resDispalyDTOS || resDispalyDTOS.isEmpty()) {
                return null;
            }
            taskBasicInfoBean.setCouponList(resDispalyDTOS);
            // Attachment comes last, so a bean without coupons never reaches the dialog.
            marketingDialogBean.setMarketingDialogBaseBean(taskBasicInfoBean);
        }
        return taskBasicInfoBean;
    }

    //奖品列表
    private static List<TaskBasicInfoBean.ResDispalyDTO> getCouponList(JSONArray jsonArray) {
        // Returns null rather than an empty list for a missing or empty array. The caller treats
        // both results the same way.
        if (null == jsonArray || jsonArray.length() == 0) {
            return null;
        }
        List<TaskBasicInfoBean.ResDispalyDTO> resDispalyDTOList = new ArrayList<>();
        int couponSize = jsonArray.length();
        for (int i = 0; i < couponSize; i++) {
            JSONObject resObject = jsonArray.optJSONObject(i);
            if (null != resObject) {
                // prizeType is read as an int and then turned into text. A missing or non-numeric
                // value becomes 0, which is stored as "0".
                int prizeType = resObject.optInt("prizeType");
                TaskBasicInfoBean.ResDispalyDTO resDispalyDTO = new TaskBasicInfoBean.ResDispalyDTO();
                resDispalyDTO.setPrizeType(String.valueOf(prizeType));
                resDispalyDTO.setAmount(resObject.optString("amount"));
                // effectTime and expireTime default to 0 when they are missing or not numeric.
                resDispalyDTO.setEffectTime(resObject.optLong("effectTime"));
                resDispalyDTO.setExpireTime(resObject.optLong("expireTime"));
                resDispalyDTO.setRemark(resObject.optString("remark"));
                resDispalyDTO.setViceName(resObject.optString("viceName"));
                resDispalyDTO.setCouponactivityID(resObject.optString("couponActivityId"));
                resDispalyDTO.setQty(resObject.optString("qty"));
                resDispalyDTOList.add(resDispalyDTO);
            }
        }
        return resDispalyDTOList;
    }

    /***
     * 图片展示位
     */
    private static ImgBasicInfoBean disposeImgBasicInfo(MarketingDialogBean marketingDialogBean, JSONObject json) {
        // Fills an ImgBasicInfoBean from imgBasicInfo and attaches it only when it can be shown.
        ImgBasicInfoBean imgBasicInfoBean = null;
        if (null != json) {
            imgBasicInfoBean = new ImgBasicInfoBean();
            imgBasicInfoBean.setImgCode(json.optString("imgCode"));
            imgBasicInfoBean.setImgUrl(json.optString("imgUrl"));
            imgBasicInfoBean.setWapShowLink(json.optString("wapShowLink"));
            imgBasicInfoBean.setAppShowLink(json.optString("appShowLink"));
            imgBasicInfoBean.setAppShowText(json.optString("appShowText"));
            imgBasicInfoBean.setCustomerGroup(json.optString("customerGroup"));
            imgBasicInfoBean.setEndTime(json.optString("endTime"));
            imgBasicInfoBean.setImgName(json.optString("imgName"));
            imgBasicInfoBean.setRemark(json.optString("remark"));
            imgBasicInfoBean.setStartTime(json.optString("startTime"));
            imgBasicInfoBean.setWapShowText(json.optString("wapShowText"));
            // Both imgUrl and wapShowLink must be non-empty. The app link and texts are not
            // checked, so a bean with only an image and a wap link still passes.
            if (TextUtils.isEmpty(imgBasicInfoBean.getImgUrl()) || TextUtils.isEmpty(imgBasicInfoBean.getWapShowLink())) {
                return null;
            }
            marketingDialogBean.setMarketingDialogBaseBean(imgBasicInfoBean);
        }
        return imgBasicInfoBean;
    }


    /**
     * 推广数据（Apscore）
     */
    private static ApscoreDTOBean disposeApscoreDTOD(MarketingDialogBean marketingDialogBean, JSONObject apscoreDTOBean) {
        // Fills an ApscoreDTOBean from apscoreDTO. Only adSrc decides whether it is attached; the
        // click URLs may be empty.
        ApscoreDTOBean apscoreDTOD = null;
        if (null != apscoreDTOBean) {
            apscoreDTOD = new ApscoreDTOBean();
            apscoreDTOD.setAdSrc(apscoreDTOBean.optString("adSrc"));
            apscoreDTOD.setApsClickUrl(apscoreDTOBean.optString("apsClickUrl"));
            apscoreDTOD.setClickUrl(apscoreDTOBean.optString("clickUrl"));
            apscoreDTOD.setPid(apscoreDTOBean.optString("pid"));
            apscoreDTOD.setIntervalValue(apscoreDTOBean.optString("intervalValue"));
            if (TextUtils.isEmpty(apscoreDTOD.getAdSrc())) {
                return null;
            }
            marketingDialogBean.setMarketingDialogBaseBean(apscoreDTOD);
        }
        return apscoreDTOD;
    }


    //图片任务弹窗
    private static ImgTaskDTOBean disposeImgTaskDTO(MarketingDialogBean marketingDialogBean, JSONObject imgTaskDTOBean) {
        // Copies every imgTaskDTO field and attaches the bean without checking any value, so an
        // object whose fields are all empty is still shown.
        ImgTaskDTOBean imgTaskDTOBean1 = null;
        if (null != imgTaskDTOBean) {
            imgTaskDTOBean1 = new ImgTaskDTOBean();
            imgTaskDTOBean1.setBeforeImg(imgTaskDTOBean.optString("beforeImg"));
            imgTaskDTOBean1.setAfterImg(imgTaskDTOBean.optString("afterImg"));
            imgTaskDTOBean1.setButtonImg(imgTaskDTOBean.optString("buttonImg"));
            imgTaskDTOBean1.setChannel(imgTaskDTOBean.optString("channel"));
            imgTaskDTOBean1.setDoneUrl(imgTaskDTOBean.optString("doneUrl"));
            imgTaskDTOBean1.setReceiveUrl(imgTaskDTOBean.optString("receiveUrl"));
            imgTaskDTOBean1.setSimpleReceiveUrl(imgTaskDTOBean.optString("simpleReceiveUrl"));
            imgTaskDTOBean1.setTaskId(imgTaskDTOBean.optString("taskId"));
            imgTaskDTOBean1.setDoneText(imgTaskDTOBean.optString("doneText"));
            imgTaskDTOBean1.setIfastReceiveUrl(imgTaskDTOBean.optString("ifastReceiveUrl"));
            imgTaskDTOBean1.setMiniText(imgTaskDTOBean.optString("miniText"));
            imgTaskDTOBean1.setMiniUrl(imgTaskDTOBean.optString("miniUrl"));
            imgTaskDTOBean1.setOwnerGroupCode(imgTaskDTOBean.optString("ownerGroupCode"));
            imgTaskDTOBean1.setReceiveText(imgTaskDTOBean.optString("receiveText"));
            imgTaskDTOBean1.setTaskName(imgTaskDTOBean.optString("taskName"));
            marketingDialogBean.setMarketingDialogBaseBean(imgTaskDTOBean1);
        }
        return imgTaskDTOBean1;
    }

    /**
     * 素材弹窗
     */
    private static WitImgBean disposeWitImg(MarketingDialogBean marketingDialogBean, JSONObject imgTaskDTOBean) {
        // Walks resources in order. Every detail entry overwrites the same WitImgBean, and the
        // first detail with a background image and an accepted style is attached and returned at
        // once.
        WitImgBean dtoBean = null;
        if (null != imgTaskDTOBean) {
            dtoBean = new WitImgBean();
            dtoBean.setChannelCode(imgTaskDTOBean.optString("channelCode"));
            dtoBean.setSceneCode(imgTaskDTOBean.optString("sceneCode"));
            // A missing or empty resources array leaves only channelCode and sceneCode set, and
            // nothing is attached.
            if (null != imgTaskDTOBean.optJSONArray("resources")
                    && imgTaskDTOBean.optJSONArray("resources").length() > 0) {
                JSONArray resources = imgTaskDTOBean.optJSONArray("resources");
                for (int i = 0; i < resources.length(); i++) {
                    JSONObject jsonObject = resources.optJSONObject(i);
                    // Resources without a non-empty resourceDetail array are skipped entirely,
                    // including their actCode.
                    if (null != jsonObject && null != jsonObject.optJSONArray("resourceDetail")
                            && jsonObject.optJSONArray("resourceDetail").length() > 0) {
                        // actCode is replaced by each qualifying resource, so it always belongs to
                        // the resource whose details are being read.
                        dtoBean.setActCode(jsonObject.optString("actCode"));
                        JSONArray optJSONArray = jsonObject.optJSONArray("resourceDetail");
                        for (int j = 0; j < optJSONArray.length(); j++) {
                            JSONObject detailJson = optJSONArray.optJSONObject(j);
                            // Non-object entries in resourceDetail are skipped without touching
                            // the bean.
                            if (null == detailJson) {
                                continue;
                            }
                            // Every field is set again for each detail, with optString giving an
                            // empty string for missing keys. A rejected detail therefore leaves no
                            // values behind once the next detail is read.
                            dtoBean.setBgImg(detailJson.optString("bgImg"));
                            dtoBean.setHrefUrl(detailJson.optString("hrefUrl"));
                            dtoBean.setMaterialId(detailJson.optString("materialId"));
                            dtoBean.setMaterialName(detailJson.optString("materialName"));
                            dtoBean.setMaterialPage(detailJson.optString("materialPage"));
                            dtoBean.setMaterialStyle(detailJson.optString("materialStyle"));
                            dtoBean.setMaterialType(detailJson.optString("materialType"));
                            dtoBean.setCouponAmount(detailJson.optString("couponAmount"));
                            dtoBean.setButImg(detailJson.optString("butImg"));
                            dtoBean.setAfterButImg(detailJson.optString("afterButImg"));
                            dtoBean.setBeforeButImg(detailJson.optString("beforeButImg"));
                            dtoBean.setCouponBgImg(detailJson.optString("couponBgImg"));
                            dtoBean.setCouponCode(detailJson.optString("couponCode"));
                            dtoBean.setCouponInfo(detailJson.optString("couponInfo"));
                            dtoBean.setCouponNo(detailJson.optString("couponNo"));
                            dtoBean.setCouponName(detailJson.optString("couponName"));
                            dtoBean.setCouponRssCode(detailJson.optString("couponRssCode"));
                            dtoBean.setCouponRuleCode(detailJson.optString("couponRuleCode"));
                            dtoBean.setCouponRuleEndTime(detailJson.optString("couponRuleEndTime"));
                            dtoBean.setCouponRuleId(detailJson.optString("couponRuleId"));
                            dtoBean.setCouponRuleStartTime(detailJson.optString("couponRuleStartTime"));
                            dtoBean.setCouponSecretkey(detailJson.optString("couponSecretkey"));
                            dtoBean.setCouponType(detailJson.optString("couponType"));
                            dtoBean.setCreateTime(detailJson.optString("createTime"));
                            dtoBean.setDataDate(detailJson.optString("dataDate"));
                            dtoBean.setEndTime(detailJson.optString("endTime"));
                            dtoBean.setHaveReceiveImg(detailJson.optString("haveReceiveImg"));
                            dtoBean.setPrizeRule(detailJson.optString("prizeRule"));
                            dtoBean.setStartTime(detailJson.optString("startTime"));
                            dtoBean.setUpdateTime(detailJson.optString("updateTime"));
                            dtoBean.setMaterialFlag(detailJson.optString("materialFlag"));
                            dtoBean.setMaterialPageName(detailJson.optString("materialPageName"));
                            dtoBean.setMaterialTypeName(detailJson.optString("materialTypeName"));
                            // 有背景图且素材样式为 6、7、8 时才展示
                            if (!TextUtils.isEmpty(dtoBean.getBgImg())
                                    && ("6".equals(dtoBean.getMaterialStyle())
                                    || "7".equals(dtoBean.getMaterialStyle())
                                    || "8".equals(dtoBean.getMaterialStyle()))
                            ) {
                                // For example, a detail with bgImg "b.png" and materialStyle "7"
                                // is attached here and scanning stops. A detail with style "5" is
                                // passed over, and the loop moves to the next one.
                                marketingDialogBean.setMarketingDialogBaseBean(dtoBean);
                                return dtoBean;
                            }
                        }

                    }
                }
            }

        }
        // Reached when no detail qualified. The bean then holds the last detail's values but was
        // never attached, so translate yields a bean without a base bean.
        return dtoBean;
    }
}
