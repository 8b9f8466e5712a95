/*
 * Builds the home page floor list from a CMS reply and decides whether the screen needs to redraw.
 * onResponse saves the raw reply and the caller's custom banner array in shared preferences,
 * comparing each with the copy saved last time, and then calls parseCmsData. parseCmsData keeps
 * only listed module codes, maps each one to an item type, puts a banner first, and inserts a
 * notice floor second when Constants.HOME_NOTICE_ID is set. It also records the positions of three
 * special floors in fields that the getters expose. setBannerJSONArray and setFromRefresh must be
 * called before the reply arrives, because onResponse reads both.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.model.cms.CmsDto;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页 楼层数据
 */
public class CmsFloorResponse extends BaseDataResponse<JSONArray> {
    /**
     * Item-type codes written into the floor and tag DTOs. The number in a name does not always
     * match its value: CMS_FLOOR_6 is 5 and goes with HOME_FLOOR_6.
     */
    private final int CMS_EMPTY_FLOOR = -1;
    private final int CMS_BANNER_FLOOR = 0;
    private final int CMS_NOTICE_FLOOR = 12;//内容类型：公告
    private final int CMS_AUDIT_FLOOR = 1;
    private final int CMS_PURCHASE_FLOOR = 2;
    private final int CMS_FLOOR_4 = 4;//促销
    private final int CMS_FLOOR_6 = 5;//品牌
    private final int CMS_FLOOR_7 = 6;//大爆款
    private final int CMS_FLOOR_8 = 7;//1+1
    private final int CMS_FLOOR_9 = 8;//1+2
    private final int CMS_TEXT_TITLE_FLOOR = 9;//文字标题
    private final int CMS_RECOM_SWITCH_FLOOR = -2;//营销话题楼层
    private final int CMS_RECOM_ITEM_FLOOR = 11;
    private final int CMS_RECOM_FLOOR = 10;//猜你喜欢
    /**
     * Positions in the final list of the zs_homefloor_14, zs_homefloor_10 and zs_homefloor_15
     * floors, counted after the banner and notice floors have been inserted. Each starts at -1,
     * and parseCmsData overwrites one only when it finds that floor.
     */
    private int waitAuditIndex = -1;
    private int recomIndex = -1;
    private int alwaysBuyIndex = -1;

    /**
     * Module codes the parser accepts. Any other modelFullCode in the reply is dropped.
     */
    private static final String HOME_FLOOR_10 = "zs_homefloor_10";
    private static final String HOME_FLOOR_10_ITEM = "zs_homefloor_10_item";
    private static final String HOME_FLOOR_14 = "zs_homefloor_14";
    private static final String HOME_FLOOR_15 = "zs_homefloor_15";

    private static final String HOME_FLOOR_4 = "zs_homefloor_4";
    private static final String HOME_FLOOR_6 = "zs_homefloor_6";
    private static final String HOME_FLOOR_7 = "zs_homefloor_7";
    private static final String HOME_FLOOR_8 = "zs_homefloor_8";
    private static final String HOME_FLOOR_9 = "zs_homefloor_9";
    private static final String HOME_FLOOR_16 = "zs_homefloor_16";
    private static final String HOME_FLOOR_BANNER = "zs_banner";
    private static final String HOME_NOTIC_FLOOR = "zs_home_notice";//公告楼层

    /**
     * Read from the "recommendSwitch" preference at the start of each parse, defaulting to true.
     * When it is false, zs_homefloor_15 modules are skipped.
     */
    private boolean isSwitchOpen;

    /**
     * Set to true by a parse that inserts the notice floor. It then forces onResponse to send a
     * full update even when nothing else changed.
     */
    private boolean updateFloor = false;//为true时显示公告楼层，需要刷新

    /**
     * Custom banner entries from the caller. When at least one entry is an object, they replace
     * the tags of the banner floor.
     */
    private JSONArray bannerJSONArray;//轮播图
    private boolean fromRefresh;//点击刷新按钮

    /**
     * The three index getters give meaningful values only after parseCmsData has run. -1 means
     * that floor has not been found.
     */
    public int getWaitAuditIndex() {
        return waitAuditIndex;
    }

    public int getRecomIndex() {
        return recomIndex;
    }

    public int getAlwaysBuyIndex() {
        return alwaysBuyIndex;
    }

    public void setFromRefresh(boolean fromRefresh) {
        this.fromRefresh = fromRefresh;
    }

    public void setBannerJSONArray(JSONArray bannerJSONArray) {
        this.bannerJSONArray = bannerJSONArray;
    }

    private static final int HTTP_STATUS_404 = 404;

    public CmsFloorResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        try {
            // A 404 status means no home floor configuration exists and has its own message code.
            // Any other error, or an error with no network response, is sent as a general failure.
            if (error != null && error.networkResponse != null && error.networkResponse.statusCode == HTTP_STATUS_404) {
                sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_NO_CONFIG);
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
            }
        } catch (Exception e) {
            // An exception thrown while inspecting the error is recorded and still ends in the
            // failure message.
            CommonUtils.setExceptionData(e);
            sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
        }
    }

    @Override
    public void onResponse(JSONArray response) {
        // A null or empty array is treated like a failed request, and nothing is saved.
        if (null == response || response.length() <= 0) {
            sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
            return;
        }
        //上次数据存储的Cmsjson
        String floorJsonString = ZSGlobleData.getInstance().getmSharePref().getString("cmsFloorData", "");
        // The previous reply has to be read before it is overwritten, because the redraw decision
        // below compares against the old text. The new reply is saved before parsing.
        ZSGlobleData.getInstance().getmSharePref().setString("cmsFloorData", response.toString());
        //上次banner数据存储的json
        String bannerString = ZSGlobleData.getInstance().getmSharePref().getString("customBannerData", "");
        boolean firstBannerAdded = false;
        // firstBannerAdded is true when the banner changed since the last reply. That means either
        // a new array whose text differs from the stored string, or no array now while a non-empty
        // one was stored. For example, a stored "" with a non-null array gives true, and a stored
        // "" with a null array gives false.
        if ((bannerJSONArray != null && !bannerString.equals(bannerJSONArray.toString())) ||
                (bannerJSONArray == null && !TextUtils.isEmpty(bannerString))) {
            firstBannerAdded = true;
        }
        // The stored banner string is replaced only after the comparison, so the next reply
        // compares against this one. With no array, "" is stored.
        if (bannerJSONArray == null) {
            ZSGlobleData.getInstance().getmSharePref().setString("customBannerData", "");
        } else {
            ZSGlobleData.getInstance().getmSharePref().setString("customBannerData", bannerJSONArray.toString());
        }

        List<CmsDataDto> listCmsDataTos = parseCmsData(response);
        if (listCmsDataTos.isEmpty()) {
            sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_FAIL);
            return;
        }
        //定制数据对象
        CmsDto cmsDto = new CmsDto();

        // These indexes are read after the parseCmsData call above, which is what updates them, so
        // the two steps must stay in this order.
        cmsDto.setAlwaysBuyIndex(alwaysBuyIndex);
        cmsDto.setRecomFloorIndex(recomIndex);
        cmsDto.setWaitAuditFloorIndex(waitAuditIndex);
        cmsDto.setDataDtoList(listCmsDataTos);

        /**
         *判断：1.点击刷新或CMS数据不一样需要刷新;2.banner有改变;3显示公告
         */
        if (fromRefresh || !TextUtils.equals(floorJsonString, response.toString())
                || firstBannerAdded || updateFloor) {
            sendMessage(cmsDto, ZsHandleMessage.MSG_HOME_FLOOR_SUCCESS);
        } else {//数据未变化，无需刷新
            // parseCmsData sets updateFloor on every parse that inserts a notice, so this
            // same-data branch is reached only when no notice is configured.
            sendEmptyMessage(ZsHandleMessage.MSG_HOME_FLOOR_LOAD_SAME_DATA);
        }
    }

    /**
     * 解析首页楼层数据
     *
     * @param cmsArray json数据
     * @return List<CmsDataDto>  数据集合
     */
    public List<CmsDataDto> parseCmsData(JSONArray cmsArray) {
        // The switch is read on every parse, so a changed preference takes effect on the next
        // reply.
        isSwitchOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("recommendSwitch", true);
        List<CmsDataDto> cmsDataTos = new ArrayList<>();
        JSONObject jsonObject;
        CmsDataDto cmsDataTo;
        CmsTagDto cmsTagTo;
        CmsDataDto bannerDto = null;
        int size = cmsArray.length();
        for (int i = 0; i < size; i++) {// 所有分类项数据集合
            jsonObject = cmsArray.optJSONObject(i);
            if (null == jsonObject) {
                continue;
            }
            // Each top-level element contributes its own modelList. Elements without a non-empty
            // modelList are skipped.
            JSONArray modelArray = jsonObject.optJSONArray("modelList");

            if (null == modelArray || modelArray.length() <= 0) {
                continue;
            }
            cmsDataTo = null;
            for (int k = 0; k < modelArray.length(); k++) {//modelList多个数组当作楼层数据
                // Reset for each module so that a DTO built for one module is never carried into
                // the next.
                cmsDataTo = null;
                JSONObject modelObject = modelArray.optJSONObject(k);
                if (null == modelObject) {
                    continue;
                }
                //只解析以下模板
                String modelFullCode = modelObject.optString("modelFullCode");
                if (!HOME_FLOOR_4.equals(modelFullCode)
                        && !HOME_FLOOR_6.equals(modelFullCode)
                        && !HOME_FLOOR_7.equals(modelFullCode)
                        && !HOME_FLOOR_8.equals(modelFullCode)
                        && !HOME_FLOOR_9.equals(modelFullCode)
                        && !HOME_FLOOR_10.equals(modelFullCode)
                        && !HOME_FLOOR_14.equals(modelFullCode)
                        && !HOME_FLOOR_15.equals(modelFullCode)
                        && !HOME_FLOOR_16.equals(modelFullCode)
                        && !HOME_FLOOR_BANNER.equals(modelFullCode)) {
                    continue;
                }
                // When the recommend switch is off, zs_homefloor_15 modules are skipped before any
                // DTO is built, so no floor or index exists for them.
                if (!isSwitchOpen && HOME_FLOOR_15.equals(modelFullCode)) {
                    continue;
                }
                JSONArray tagArray = modelObject.optJSONArray("tag");
                if (TextUtils.isEmpty(modelFullCode)) {
                    continue;
                }
                // A banner module with no tags sets the placeholder banner. Because only the first
                // banner is kept, a later banner module with tags is then ignored.
                if (HOME_FLOOR_BANNER.equals(modelFullCode) && (tagArray == null || tagArray.length() == 0)) {
                    bannerDto = initDefaultBanner(modelFullCode);
                    continue;
                }
                boolean unable = false;
                // zs_homefloor_10, 14 and 15 always get a floor object, even without tags, and are
                // always added to the list. Other modules need at least one tag.
                if (HOME_FLOOR_10.equals(modelFullCode)
                        || HOME_FLOOR_14.equals(modelFullCode)
                        || HOME_FLOOR_15.equals(modelFullCode)) {
                    unable = true;
                }

                boolean isAdd = false;
                if (tagArray != null && tagArray.length() > 0) {
                    isAdd = true;
                }
                /**
                 * 以上楼层每次新建数据对象，其他楼层有标签数据时才创建
                 */
                if (unable) {
                    cmsDataTo = new CmsDataDto();
                }
                if (isAdd && null == cmsDataTo) {
                    cmsDataTo = new CmsDataDto();
                }
                /**
                 * 如果有分类项数据
                 */
                if (null != cmsDataTo) {
                    cmsDataTo.setModelFullCode(modelFullCode);
                    // zs_homefloor_10, 14 and 15 fall through to CMS_EMPTY_FLOOR (-1) and are told
                    // apart later by their modelFullCode.
                    if (HOME_FLOOR_BANNER.equals(modelFullCode)) {
                        cmsDataTo.setItemType(CMS_BANNER_FLOOR);
                    } else if (HOME_FLOOR_4.equals(modelFullCode)) {
                        cmsDataTo.setItemType(CMS_FLOOR_4);
                    } else if (HOME_FLOOR_6.equals(modelFullCode)) {
                        cmsDataTo.setItemType(CMS_FLOOR_6);
                    } else if (HOME_FLOOR_7.equals(modelFullCode)) {
                        cmsDataTo.setItemType(CMS_FLOOR_7);
                    } else if (HOME_FLOOR_8.equals(modelFullCode)) {
                        cmsDataTo.setItemType(CMS_FLOOR_8);
                    } else if (HOME_FLOOR_9.equals(modelFullCode)) {
                        cmsDataTo.setItemType(CMS_FLOOR_9);
                    } else if (HOME_FLOOR_16.equals(modelFullCode)) {
                        cmsDataTo.setItemType(CMS_TEXT_TITLE_FLOOR);
                    } else {
                        cmsDataTo.setItemType(CMS_EMPTY_FLOOR);
                    }
                    /**
                     * 如果有数据将该分类的数据添加
                     */
                    if (isAdd) {
                        List<CmsTagDto> listCmsTagTos;
                        int cmsTagSize = tagArray.length();
                        listCmsTagTos = new ArrayList<>(cmsTagSize);
                        for (int j = 0; j < cmsTagSize; j++) {
                            JSONObject subObj = tagArray.optJSONObject(j);
                            if (null == subObj) {
                                continue;
                            }
                            cmsTagTo = new CmsTagDto();
                            // Only tags on the zs_homefloor_10 floor get a module code here.
                            if (HOME_FLOOR_10.equals(modelFullCode)) {
                                cmsTagTo.setModelFullCode(HOME_FLOOR_10_ITEM);
                            }
                            cmsTagTo.setElementName(subObj.optString("elementName"));
                            cmsTagTo.setPartnumber(subObj.optString("partnumber"));
                            // 添加商品图片
                            if (!TextUtils.isEmpty(subObj.optString("productPic"))) {
                                String productPic = subObj.optString("productPic").startsWith("//") ?
                                        "http:" + subObj.optString("productPic") : subObj.optString("productPic");
                                cmsTagTo.setProductPic(ImageURIBuilder.buildProductImgURI(productPic, "400"));
                            } else {
                                cmsTagTo.setProductPic("");
                            }
                            cmsTagTo.setItemType(CMS_RECOM_ITEM_FLOOR);
                            cmsTagTo.setVendorCode(subObj.optString("vendorCode"));
                            cmsTagTo.setLinkUrl(subObj.optString("linkUrl"));
                            // The banner picture URL is built from the configured banner image
                            // prefix plus the tag's picUrl.
                            cmsTagTo.setPicUrl(ImageURIBuilder.buildBannerUrl(SuningUrl.getInstance().httpBannerImageCatentriesPrefix, subObj.optString("picUrl")));
                            cmsTagTo.setBusinessFlag(jsonObject.optString("businessFlag"));
                            cmsTagTo.changeVirtualFlag();
                            listCmsTagTos.add(cmsTagTo);

                        }
                        // If none of the tag elements are objects, tagDtos is left unset, and the
                        // check below then drops any floor other than 10, 14 and 15.
                        if (!listCmsTagTos.isEmpty()) {
                            cmsDataTo.setTagDtos(listCmsTagTos);
                        }
                    }
                    /**
                     * 有数据的楼层加入到集合中，以上楼层始终加入
                     */
                    if (!unable && null != cmsDataTo.getTagDtos() && !cmsDataTo.getTagDtos().isEmpty()) {
                        // Non-banner floors are added in reply order. A banner with tags is set
                        // aside instead and placed at the front later.
                        if (!HOME_FLOOR_BANNER.equals(modelFullCode)) {
                            cmsDataTos.add(cmsDataTo);
                        } else {//banner，只取第一个
                            if (bannerDto == null && HOME_FLOOR_BANNER.equals(modelFullCode)) {
                                bannerDto = cmsDataTo;
                            }
                        }
                    } else if (unable) {
                        cmsDataTos.add(cmsDataTo);
                    }
                }
            }
        }

        // With no usable banner module, a placeholder with code zs_banner is created, so the list
        // always starts with a banner and is never empty.
        if (bannerDto == null) {
            bannerDto = initDefaultBanner(HOME_FLOOR_BANNER);
        }
        if (!cmsDataTos.isEmpty()) {
            cmsDataTos.add(0, bannerDto);
        } else {
            cmsDataTos.add(bannerDto);
        }
        // Cleared on every parse so that the flag reflects only the current notice id.
        updateFloor = false;
        //公告楼层
        if (!TextUtils.isEmpty(Constants.HOME_NOTICE_ID)) {
            CmsDataDto noticeDto = new CmsDataDto();
            noticeDto.setModelFullCode(HOME_NOTIC_FLOOR);
            noticeDto.setItemType(CMS_NOTICE_FLOOR);
            // The notice floor goes to index 1, right after the banner, and shifts every other
            // floor down by one.
            cmsDataTos.add(1, noticeDto);
            updateFloor = true;
        }
        // This pass runs after both insertions, so the recorded indexes match the returned list.
        // For example, banner, notice, then zs_homefloor_14 gives waitAuditIndex 2.
        for (int i = 0; i < cmsDataTos.size(); i++) {
            //改变原首页轮播图数据源
            if (HOME_FLOOR_BANNER.equals(cmsDataTos.get(i).getModelFullCode()) && bannerJSONArray != null && bannerJSONArray.length() > 0) {
                List<CmsTagDto> listCustomTags = new ArrayList<>();
                for (int j = 0; j < bannerJSONArray.length(); j++) {
                    JSONObject bannerObject = bannerJSONArray.optJSONObject(j);
                    if (null == bannerObject) {
                        continue;
                    }
                    CmsTagDto cmsTagDto = new CmsTagDto();
                    cmsTagDto.setLinkUrl(bannerObject.optString("advUrl"));
                    cmsTagDto.setPicUrl(bannerObject.optString("mainImageUrl"));
                    listCustomTags.add(cmsTagDto);
                }
                // Custom entries take their link from advUrl and their picture from mainImageUrl
                // as given, without the 400 sizing used for CMS images.
                if (!listCustomTags.isEmpty()) {
                    cmsDataTos.get(i).setTagDtos(listCustomTags);
                }
            } else if (HOME_FLOOR_10.equals(cmsDataTos.get(i).getModelFullCode())) {
                recomIndex = i;
            } else if (HOME_FLOOR_14.equals(cmsDataTos.get(i).getModelFullCode())) {
                waitAuditIndex = i;
            } else if (HOME_FLOOR_15.equals(cmsDataTos.get(i).getModelFullCode())) {
                alwaysBuyIndex = i;
            }
        }
        return cmsDataTos;
    }

    private CmsDataDto initDefaultBanner(String modelFullCode) {
        CmsDataDto bannerDto = new CmsDataDto();
        bannerDto.setItemType(CMS_BANNER_FLOOR);
        bannerDto.setModelFullCode(modelFullCode);
        CmsTagDto tagDto = new CmsTagDto();
        tagDto.setModelFullCode(modelFullCode);
        tagDto.setDefaultBanner(true);
        tagDto.setPicUrl("res://com.mivaro.propietary/2131231732");
        List<CmsTagDto> cmsTagDtoList = new ArrayList<>(1);
        cmsTagDtoList.add(tagDto);
        bannerDto.setTagDtos(cmsTagDtoList);
        return bannerDto;
    }
}
