/*
 * Static helpers for receiver addresses: building display strings from address parts, ordering and
 * filtering receiver lists, deciding whether a receiver must complete its detail address, and
 * choosing which store labels to show. Several answers come from values stored in SuningSP (the
 * search hint, the o2o switch, the fusion flags and the half-day tag); others come from
 * SwitchManager or the login state. The detail-address check runs in two stages: the public
 * overload settles explicit switch values, and the private one reads the stored switch and the
 * fusion list through isO2OFusionFlag.
 */
package com.mivaro.mobile.ebuy.snaddress.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.model.ReceiverLabelModel;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

public class SNAddressUtil {
    /**
     * log tag
     */
    private static final String TAG = "SNAddressUtil";
    /**
     * sp o2o开关 key
     */
    public static final String KEY_O2O_ADDRESS_SWITCH = "key_o2o_addr_config";
    /**
     * sp o2o地址融合 key
     */
    public static final String KEY_ADDRESS_FUNSHION_FLAG = "key_addr_fushion_flag";

    /**
     * SP存储-poi搜索词 key
     */
    private static final String KEY_SP_POI_SEARCH_WORDS = "key_sp_poi_search_words";

    /**
     * 半日达标签配置
     */
    public static final String SWITCH_CARREFOUR_HD_TAG = "carrefourHDTag";

    /**
     * EBuyLocation是否包含full信息
     *
     * @param mEBuyLocation ebuy定位结果
     * @return true / false
     */
    public static boolean isLocationValid(EBuyLocation mEBuyLocation) {
        if (mEBuyLocation == null) {
            return false;
        }
        // Same six-field check as AreaUtil.isLocationValid, without the log output.
        return !TextUtils.isEmpty(mEBuyLocation.province)
                && !TextUtils.isEmpty(mEBuyLocation.provincePDCode)
                && !TextUtils.isEmpty(mEBuyLocation.cityName)
                && !TextUtils.isEmpty(mEBuyLocation.cityCodePd)
                && !TextUtils.isEmpty(mEBuyLocation.district)
                && !TextUtils.isEmpty(mEBuyLocation.districtLesCode);
    }

    /**
     * 返回整个字符串地址
     * @param mReceiver 收货人
     * @return 地址字符串
     */
    public static String getTotalAddress(SNReceiver mReceiver) {
        if (mReceiver == null || mReceiver.getAddress() == null) {
            return "";
        }
        SNAddress address = mReceiver.getAddress();
        StringBuilder sb = new StringBuilder();
        // Province, city and district are appended without null checks or separators, so a null
        // part shows up as the text "null".
        sb.append(address.getProvinceName());
        sb.append(address.getCityName());
        sb.append(address.getDistrictName());
        // With receiver content, the town and then the content are appended; without it, the town
        // and then the POI name. For example, town "T" with content "No. 5" ends in "TNo. 5",
        // while empty content with POI "P" ends in "TP".
        if (!TextUtils.isEmpty(mReceiver.getAddressContent())) {
            if (!TextUtils.isEmpty(address.getTownName())) {
                sb.append(address.getTownName());
            }
            sb.append(mReceiver.getAddressContent());
        } else {
            if (!TextUtils.isEmpty(address.getTownName())) {
                sb.append(address.getTownName());
            }
            if (!TextUtils.isEmpty(address.getPoiName())) {
                sb.append(address.getPoiName());
            }
        }

        return sb.toString();
    }

    /**
     * 返回详细地址
     * @param address 地址
     * @return 地址字符串
     */
    public static String getO2OTotalAddress(SNAddress address) {
        if (address == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(address.getProvinceName());
        sb.append(address.getCityName());
        sb.append(address.getDistrictName());
        String addressContent = "";
        // Detail content is used only for a logged-in user; otherwise the text falls back to the
        // POI name, or to the town when there is no POI, never both.
        if (Module.getUserService().isLogin()) {
            addressContent = address.getAddressContent();
        }
        if (!TextUtils.isEmpty(addressContent)) {
            sb.append(addressContent);
        } else {
            if (!TextUtils.isEmpty(address.getPoiName())) {
                sb.append(address.getPoiName());
            } else if (!TextUtils.isEmpty(address.getTownName())) {
                sb.append(address.getTownName());
            }
        }
        return sb.toString();
    }

    /**
     * 返回整个字符串地址
     * @param address 地址
     * @return 地址字符串
     */
    public static String getTotalAddress(SNAddress address){
        if (address == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(address.getProvinceName());
        sb.append(address.getCityName());
        sb.append(address.getDistrictName());
        // The POI name wins over the town, and unlike the receiver overload no content is ever
        // appended.
        if (!TextUtils.isEmpty(address.getPoiName())) {
            sb.append(address.getPoiName());
        } else if (!TextUtils.isEmpty(address.getTownName())) {
            sb.append(address.getTownName());
        }
        return sb.toString();
    }

    /**
     * 是否展示更多POI地址
     */
    public static boolean isShowMorePoi() {
        // Defaults to "0", so more POIs show only when the switch is exactly "1".
        return "1".equals(SwitchManager.getInstance(Module.getApplication()).getSwitchValue("Morepois", "0"));
    }

    /**
     * 获取poi搜索词
     */
    public static String getPoiSearchHint() {
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "getPoiSearchHint = " + SuningSP.getInstance().getPreferencesVal(KEY_SP_POI_SEARCH_WORDS, ""));
        }
        return SuningSP.getInstance().getPreferencesVal(KEY_SP_POI_SEARCH_WORDS, "");
    }

    /**
     * 调整收货地址顺序，将选中项放到列表最前面.
     * @param mList 原列表
     * @param mSubjectBean 选中项
     * @return 调整后的列表
     */
    public static List<SNReceiver> getSortReceiverList(List<SNReceiver> mList, SNReceiver mSubjectBean) {
        List<SNReceiver> list = new ArrayList<>();
        // Null or empty input, or no selected item, returns the original list object itself, not a
        // new one.
        if (mList == null || mList.isEmpty() || mSubjectBean == null) {
            return mList;
        }
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            SNReceiver bean = mList.get(i);
            // Each match moves to index 0 and the others keep their order: [A, B, C] with B
            // selected builds [A], then [B, A], then [B, A, C]. If several entries match, the last
            // match ends up first.
            if (receiverEquals(bean, mSubjectBean)) {
                if (!list.isEmpty()) {
                    list.add(0, bean);
                } else {
                    list.add(bean);
                }
            } else {
                list.add(bean);
            }
        }
        return list;
    }


    /**
     * 构造带缩进的字符串
     * @param dp 首行缩进
     * @param str 文字
     * @return 带缩进的字符串
     */
    public static SpannableString getSpannableString(int dp, String str) {
        // str must be non-null because its length sets the span end; the first line is indented by
        // the given value and later lines by 0.
        SpannableString mSpannableString = new SpannableString(str);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(dp, 0);
        mSpannableString.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    private static boolean ifShowPerfectAddres(int flag, String addressKey) {
        // Reached only from the public overload with flag 2 and a switch other than "0" or "1"; an
        // empty key always gives false.
        if (TextUtils.isEmpty(addressKey)) {
            return false;
        }
        boolean isShowPerfectAddres = false;
        if (flag == 2) {
            String o2oSwitch = SuningSP.getInstance().getPreferencesVal(KEY_O2O_ADDRESS_SWITCH, "");
            String fusionFlags = SuningSP.getInstance().getPreferencesVal(KEY_ADDRESS_FUNSHION_FLAG, "");
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "o2oSwitch = " + o2oSwitch);
                SuningLog.e(TAG, "fusionFlags = " + fusionFlags);
            }
            // A prompt is needed only when the stored switch is exactly "0" and the key is absent
            // from the fusion list.
            if ("0".equals(o2oSwitch)) {

                boolean isO2OFusionFlag = isO2OFusionFlag(fusionFlags, addressKey);
                if (!isO2OFusionFlag) {
                    isShowPerfectAddres = true;
                }
            }
        }

        return isShowPerfectAddres;
    }

    /**
     * 收货人是否需要完善详细地址
     * @param supportFlag 支持标识，仅为2时可能需要完善
     * @param addressKey 地址key
     * @param o2oSwitch 开关值，"0"为需要，"1"为不需要，其余按本地配置判断
     * @return true / false
     */
    public static boolean ifShowPerfectAddres(int supportFlag, String addressKey, String o2oSwitch) {
        // Any supportFlag other than 2 returns false. With 2, a passed "0" or "1" decides
        // directly, and any other value, null included, falls back to stored values; for example
        // (2, "k", null) with stored switch "0" and flags "a,b" returns true.
        boolean isShowPerfectAddress = false;
        if (supportFlag == 2) {
            if ("0".equals(o2oSwitch)) {
                isShowPerfectAddress = true;
            } else if ("1".equals(o2oSwitch)) {
                isShowPerfectAddress = false;
            } else {
                isShowPerfectAddress = ifShowPerfectAddres(supportFlag, addressKey);
            }
        }

        return isShowPerfectAddress;
    }

    /**
     * 地址key是否在融合标识列表中
     *
     * @param fusionFlags 逗号分隔的融合标识
     * @param addressKey 地址key
     * @return true / false
     */
    private static boolean isO2OFusionFlag(String fusionFlags, String addressKey) {
        List<String> flagList = new ArrayList<>();
        if (!TextUtils.isEmpty(fusionFlags)) {
            // Entries are matched exactly with no trimming, so flags "a, b" do not contain key "b"
            // because the second entry is " b"; empty flags contain nothing.
            String[] tempFlags = fusionFlags.split(",");
            if (tempFlags != null && tempFlags.length > 0) {
                for (String s : tempFlags) {
                    flagList.add(s);
                }
            }
        }
        return flagList.contains(addressKey);
    }

    /**
     * 判断两个地址是否可以认为是一个地址：地址编码相同且对象相等
     * @param mBean1 对象1
     * @param mBean2 对象2
     * @return 是否相等
     */
    public static boolean receiverEquals(SNReceiver mBean1, SNReceiver mBean2) {
        if (mBean1 == null || mBean2 == null) {
            return false;
        }
        try {
            // Both the address numbers and the objects must be equal; a null address number on the
            // first receiver throws inside the try and yields false.
            return mBean1.getAddressNo().equals(mBean2.getAddressNo()) && mBean1.equals(mBean2);
        } catch (Exception ex) {
            SuningLog.e(ex.getMessage());
            return false;
        }
    }

    /**
     * 过滤自提地址和非法地址
     * @param originList 原始地址列表
     * @return 过滤后的地址
     */
    public static List<SNReceiver> getShipList(List<SNReceiver> originList) {
        List<SNReceiver> shipList = new ArrayList<>();
        if (originList == null || originList.isEmpty()) {
            return shipList;
        }
        for (SNReceiver bean : originList) {
            // Keeps the remaining receivers in order in a new list, which is empty for null input;
            // elements must be non-null.
            if (bean.isIllegal() || bean.isSelfPick()) {
                continue;
            }
            shipList.add(bean);
        }
        return shipList;
    }

    /**
     * 是否展示半日达标签
     */
    public static boolean isDisplayCarrefourHalfDayTag() {
        String isDisplay = SuningSP.getInstance().getPreferencesVal(SWITCH_CARREFOUR_HD_TAG, "");
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "ifShowCarrefourHalfDayTag carrefourHDTag = " + isDisplay);
        }
        // Only a stored "1" enables labels with deliveryQos "2"; a missing or any other value
        // disables them.
        return "1".equals(isDisplay);
    }

    /**
     * 获取需要显示标签的数据
     *
     * @param receiverLabelModelsDatas 标签数据
     * @param supportFlag 支持标识
     * @return 显示标签数据
     */
    public static List<ReceiverLabelModel> getNeedShowReceiverLabels(List<ReceiverLabelModel> receiverLabelModelsDatas, String supportFlag) {
        List<ReceiverLabelModel> needShowReceiverLabelModels = new ArrayList<>();
        if (TextUtils.isEmpty(supportFlag) || "0".equals(supportFlag)) {
            return needShowReceiverLabelModels;
        }
        if (receiverLabelModelsDatas != null && !receiverLabelModelsDatas.isEmpty()) {
            int size = receiverLabelModelsDatas.size();
            for (int i = 0; i < size; i++) {
                ReceiverLabelModel receiverLabelModel = receiverLabelModelsDatas.get(i);
                // Only channel "03" labels are eligible, and flags other than "1" to "5" select
                // nothing.
                if (!TextUtils.isEmpty(supportFlag) && "03".equals(receiverLabelModel.channel)) {
                    // Flag 5 keeps storeFormat "Z" labels with deliveryQos "1", or "2" while the
                    // half-day tag is on.
                    if ("5".equals(supportFlag)) {
                        if ("Z".equals(receiverLabelModel.storeFormat)) {
                            if ("1".equals(receiverLabelModel.deliveryQos)) {
                                needShowReceiverLabelModels.add(receiverLabelModel);
                            } else if (isDisplayCarrefourHalfDayTag() && "2".equals(receiverLabelModel.deliveryQos)) {
                                // 半日达
                                needShowReceiverLabelModels.add(receiverLabelModel);
                            }
                        }
                    } else if ("4".equals(supportFlag) && "Z".equals(receiverLabelModel.storeFormat)) {
                        // Flag 4 keeps only storeFormat "Z" labels with deliveryQos "2", and only
                        // while the half-day tag is on.
                        if (isDisplayCarrefourHalfDayTag() && "2".equals(receiverLabelModel.deliveryQos)) {
                            // 半日达
                            needShowReceiverLabelModels.add(receiverLabelModel);
                        }
                    } else if ("3".equals(supportFlag)) {
                        // Flag 3 keeps storeFormat "Z" with deliveryQos "1" only, whatever the
                        // half-day tag says.
                        if ("Z".equals(receiverLabelModel.storeFormat) && "1".equals(receiverLabelModel.deliveryQos)) {
                            needShowReceiverLabelModels.add(receiverLabelModel);
                        }
                    } else if ("2".equals(supportFlag)) {
                        // Flag 2 keeps storeFormat "1" with storeType "0".
                        if ("1".equals(receiverLabelModel.storeFormat) && "0".equals(receiverLabelModel.storeType)) {
                            needShowReceiverLabelModels.add(receiverLabelModel);
                        }
                    } else if ("1".equals(supportFlag)) {
                        // Flag 1 accepts the union of the flag 2 and flag 5 rules; a "03" label
                        // with storeFormat "Z" and deliveryQos "2" passes only while the half-day
                        // tag is on.
                        if ("1".equals(receiverLabelModel.storeFormat) && "0".equals(receiverLabelModel.storeType)) {
                            needShowReceiverLabelModels.add(receiverLabelModel);
                        } else if ("Z".equals(receiverLabelModel.storeFormat)) {
                            if ("1".equals(receiverLabelModel.deliveryQos)) {
                                needShowReceiverLabelModels.add(receiverLabelModel);
                            } else if (isDisplayCarrefourHalfDayTag() && "2".equals(receiverLabelModel.deliveryQos)) {
                                // 半日达
                                needShowReceiverLabelModels.add(receiverLabelModel);
                            }
                        }
                    }
                }
            }
        }
        // Labels keep their input order, and the list is new and empty when nothing qualifies.
        return needShowReceiverLabelModels;
    }
}
