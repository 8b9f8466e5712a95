/*
 * Groups log records of one numeric business type for upload, and gives each nested record class
 * its Gson key names. Each constructor stores the type, then passes the records to addAll, which
 * switches on that type to pick exactly one of ten typed lists and copies the records into it.
 * getBizInfos switches on the same type to read that list back as plain Info. Both switches must
 * map types to lists the same way, or stored records become unreadable. A type outside the listed
 * cases stores nothing and reads back as an empty list.
 */
package com.mivaro.sastatistics.entity;

import com.google.gson.annotations.SerializedName;
import com.mivaro.sastatistics.tools.SaLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BizData {
    /**
     * Public, unlike the other lists; it is filled only when type is 19 and stays null otherwise.
     */
    public List<PageInInfo> pageInInfos;
    /**
     * Filled only when type is 17; null for every other type.
     */
    public List<LaunchStartInfo> launchStartInfos;
    /**
     * Set once in a constructor and never changed; it decides which list addAll writes and
     * getBizInfos reads.
     */
    private int type;
    /**
     * Each of these lists is non-null only for its matching type, and only when a non-null
     * collection was passed in, so at most one list per instance is ever set.
     */
    private List<OrderInfo> orderInfos;
    private List<RegisterInfo> registerInfos;
    private List<SearchInfo> searchInfos;
    private List<LoginInfo> loginInfos;
    private List<CustomEventInfo> customEventInfos;
    private List<PageInfo> pageInfos;
    private List<PlayInfo> playInfos;
    private List<LaunchInfo> launchInfos;

    /**
     * 只保存单条日志信息
     *
     * @param type 日志信息类型
     * @param info 日志信息
     */
    public BizData(int type, Info info) {
        // The type must be assigned before add, because addAll's switch reads it to choose the
        // target list.
        this.type = type;
        // A null info adds nothing, which leaves every list null, so getBizInfos returns an empty
        // list.
        add(info);
    }

    /**
     * 相同数据格式的日志数据放在一个List中，见{@link #addAll(List)}
     *
     * @param type  日志信息类型
     * @param infos 日志信息集合
     */
    public BizData(int type, List<? extends Info> infos) {
        // Same order as the single-record constructor: type first, then addAll.
        this.type = type;
        addAll(infos);
    }


    /**
     * Wraps the single record in a one-element list so it follows the same routing as a batch.
     */
    private void add(Info info) {
        if (info != null) {
            List<Info> list = new ArrayList<>();
            list.add(info);
            addAll(list);
        }
    }

    /**
     * The casts are unchecked because of erasure, so records are copied without checking their
     * class against type; callers must pass the record class that matches type.
     */
    @SuppressWarnings("unchecked")
    private void addAll(List<? extends Info> infos) {
        // Routing: 1 page, 2/8/9/13 custom events, 3 search, 4 register, 11 order, 14/15/21 play,
        // 20 login, 17 launch start, 18 launch, 19 page-in; any other value drops the input.
        switch (type) {
            case 1:
                if (null != infos) {
                    // A fresh list is made, so later changes to the caller's collection don't show
                    // up here, while the record objects themselves are shared.
                    pageInfos = new ArrayList<>();
                    pageInfos.addAll((Collection<? extends PageInfo>) infos);
                }
                break;
            case 2:
            // These four codes are exactly what CustomEventInfo.getBizType returns, so every
            // custom event lands in this list; for example "stock" gives 8.
            case 8:
            case 9:
            case 13:
                if (null != infos) {
                    customEventInfos = new ArrayList<>();
                    customEventInfos.addAll((Collection<? extends CustomEventInfo>) infos);
                }
                break;
            case 3:
                if (null != infos) {
                    searchInfos = new ArrayList<>();
                    searchInfos.addAll((Collection<? extends SearchInfo>) infos);
                }
                break;
            case 4:
                if (null != infos) {
                    registerInfos = new ArrayList<>();
                    registerInfos.addAll((Collection<? extends RegisterInfo>) infos);
                }
                break;
            case 11:
                if (null != infos) {
                    orderInfos = new ArrayList<>();
                    orderInfos.addAll((Collection<? extends OrderInfo>) infos);
                }
                break;
            case 14:
            // The three play codes share one list and read back together.
            case 15:
            case 21:
                if (null != infos) {
                    playInfos = new ArrayList<>();
                    playInfos.addAll((Collection<? extends PlayInfo>) infos);
                }
                break;
            case 20:
                if (null != infos) {
                    loginInfos = new ArrayList<>();
                    loginInfos.addAll((Collection<? extends LoginInfo>) infos);
                }
                break;
            case 17:
                if (null != infos) {
                    launchStartInfos = new ArrayList<>();
                    launchStartInfos.addAll((Collection<? extends LaunchStartInfo>) infos);
                }
                break;
            case 18:
                if (null != infos) {
                    launchInfos = new ArrayList<>();
                    launchInfos.addAll((Collection<? extends LaunchInfo>) infos);
                }
                break;
            case 19:
                if (null != infos) {
                    pageInInfos = new ArrayList<>();
                    pageInInfos.addAll((Collection<? extends PageInInfo>) infos);
                }
                break;
        }
    }

    /**
     * Builds a new list on every call, so callers can change it without touching the stored lists;
     * for example, type 9 holding two CustomEventInfo records returns a two-element list of those
     * same objects.
     */
    public List<Info> getBizInfos() {
        List<Info> bizInfos = new ArrayList<>();
        // Must mirror addAll's routing; a type handled there but missing here would always yield
        // an empty result.
        switch (type) {
            case 1:
                if (null != pageInfos) {
                    bizInfos.addAll(pageInfos);
                }
                break;
            case 2:
            case 8:
            case 9:
            case 13:
                if (null != customEventInfos) {
                    bizInfos.addAll(customEventInfos);
                }
                break;
            case 3:
                if (null != searchInfos) {
                    bizInfos.addAll(searchInfos);
                }
                break;
            case 4:
                if (null != registerInfos) {
                    bizInfos.addAll(registerInfos);
                }
                break;
            case 11:
                if (null != orderInfos) {
                    bizInfos.addAll(orderInfos);
                }
                break;
            case 14:
            case 15:
            case 21:
                if (null != playInfos) {
                    bizInfos.addAll(playInfos);
                }
                break;
            case 20:
                if (null != loginInfos) {
                    bizInfos.addAll(loginInfos);
                }
                break;
            case 17:
                if (null != launchStartInfos) {
                    bizInfos.addAll(launchStartInfos);
                }
                break;
            case 18:
                if (null != launchInfos) {
                    bizInfos.addAll(launchInfos);
                }
                break;
            case 19:
                if (null != pageInInfos) {
                    bizInfos.addAll(pageInInfos);
                }
                break;
        }
        return bizInfos;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Base of every record type; clone does a shallow Object.clone, so maps such as extendPv are
     * shared between the copy and the original.
     */
    public static class Info implements Cloneable {
        @Override
        public Object clone() {
            Object obj = null;
            try {
                obj = super.clone();
            } catch (CloneNotSupportedException e) {
                SaLogger.e("BizData", "clone biz info error!");
            }
            return obj;
        }
    }

    public static class PageInfo extends Info {
        /**
         * 客户端时间
         */
        @SerializedName("ct")
        public String clientTime;
        /**
         * 页面名称
         */
        @SerializedName("pg_nm")
        public String pageName;
        /**
         * 页面进入时间
         */
        @SerializedName("it")
        public String pageInTime;
        /**
         * 页面退出时间
         */
        @SerializedName("ot")
        public String pageOutTime;
        /**
         * 流水号
         */
        @SerializedName("sec")
        public String sequenceNum;
        /**
         * 来源页面名称
         */
        @SerializedName("fpg_nm")
        public String fromPageName;
        /**
         * AB测试
         */
        @SerializedName("ab_test")
        public String abTest;
        /**
         * 新页面名称
         */
        @SerializedName("new_pg_nm")
        public String newPageName;
        /**
         * 页面完整地址
         */
        @SerializedName("url")
        public String url;
        /**
         * 新来源页面名称
         */
        @SerializedName("new_fpg_nm")
        public String newFromPageName;
        /**
         * 扩展字段
         */
        @SerializedName("ext")
        public Map<String, String> extendPv;
        /**
         * 展示形式
         */
        @SerializedName("viewtp")
        public String viewtp;

        /**
         * Serialized under the key "safp".
         */
        @SerializedName("safp")
        public String safp;

        /**
         * The Java name differs from its JSON key, which is "safc".
         */
        @SerializedName("safc")
        public Map<String, String> sa_data;

        // 不参与序列化
        public transient boolean isNet;

        /**
         * Joins twelve fields with "|" in a fixed order and leaves out safp, sa_data and isNet;
         * null fields print as "null" and extendPv uses Map.toString. With clientTime "1",
         * pageName "home" and the rest null, the result is
         * "1|home|null|null|null|null|null|null|null|null|null|null".
         */
        public String copyInfo() {
            return new StringBuffer().append(clientTime)
                    .append("|")
                    .append(pageName)
                    .append("|")
                    .append(pageInTime)
                    .append("|")
                    .append(pageOutTime)
                    .append("|")
                    .append(sequenceNum)
                    .append("|")
                    .append(fromPageName)
                    .append("|")
                    .append(abTest)
                    .append("|")
                    .append(newPageName)
                    .append("|")
                    .append(url)
                    .append("|")
                    .append(newFromPageName)
                    .append("|")
                    .append(extendPv)
                    .append("|")
                    .append(viewtp)
                    .toString();
        }
    }

    public static class PageInInfo extends Info {
        /**
         * 页面进入时间
         */
        @SerializedName("it")
        public String pageInTime;
        /**
         * 流水号
         */
        @SerializedName("sec")
        public String sequenceNum;
        /**
         * 新来源页面名称
         */
        @SerializedName("new_fpg_nm")
        public String newFromPageName;
        /**
         * 新页面名称
         */
        @SerializedName("new_pg_nm")
        public String newPageName;
        /**
         * 扩展字段
         */
        @SerializedName("ext")
        public Map<String, String> extendPv;

        /**
         * 展示形式
         */
        @SerializedName("viewtp")
        public String viewtp;
    }

    /**
     * 手动埋点信息对象
     */
    public static class CustomEventInfo extends Info {

        /**
         * Client time, sent under the key "ct".
         */
        @SerializedName("ct")
        public String time;

        @SerializedName("event_name")
        public String eventName;
        /**
         * 扩展字段
         */
        @SerializedName("event_detail")
        public Map<String, String> eventDetail;

        /**
         * 展示形式
         */
        @SerializedName("viewtp")
        public String viewtp;

        /**
         * The constant is on the left of equals, so a null eventName gives false here, as it does
         * in isExposure and isStock.
         */
        public boolean isComClick() {
            if ("comclick".equals(eventName)) {
                return true;
            }
            return false;
        }

        public boolean isExposure() {
            if ("exposure".equals(eventName)) {
                return true;
            }
            return false;
        }

        public boolean isStock() {
            if ("stock".equals(eventName)) {
                return true;
            }
            return false;
        }

        /**
         * Maps an event name to the business type that addAll routes to customEventInfos; for
         * example "exposure" gives 9, and a null or unlisted name gives 13.
         */
        public static int getBizType(String eventName) {
            /**
             events = comclick时, biztype = 2
             events = stock时, biztype = 8
             events = exposure时, biztype = 9
             event_name 其它,  biztype = 13
             */
            if ("comclick".equals(eventName)) {
                return 2;
            } else if ("exposure".equals(eventName)) {
                return 9;
            } else if ("stock".equals(eventName)) {
                return 8;
            } else {
                return 13;
            }
        }
    }

    public static class OrderInfo extends Info {
        @SerializedName("ct")
        public String clientTime;
        @SerializedName("item_id")
        public String itemId;
        @SerializedName("sec")
        public String sequenceNum;
        @SerializedName("order_id")
        public String orderId;
        /**
         * 展示形式
         */
        @SerializedName("viewtp")
        public String viewtp;
    }

    public static class LoginInfo extends Info {
        @SerializedName("ct")
        public String clientTime;
        @SerializedName("sec")
        public String sequenceNum;
        @SerializedName("loginuid")
        public String loginUid;
    }

    /**
     * Search record: besides keyword and searchType, it carries two further keyword/type pairs
     * under the zs and tg keys.
     */
    public static class SearchInfo extends Info {
        @SerializedName("searchType")
        public String searchType;
        @SerializedName("ct")
        public String clientTime;
        @SerializedName("sec")
        public String sequenceNum;
        @SerializedName("keyword")
        public String searchWord;
        @SerializedName("ab_test")
        public String abTest;
        @SerializedName("ext")
        public Map<String, String> extMap;
        /**
         * The result count is carried as a string, not a number.
         */
        @SerializedName("resultnum")
        public String searchResultNum;
        /**
         * 展示形式
         */
        @SerializedName("viewtp")
        public String viewtp;

        @SerializedName("zskeyWord")
        public String zsKeyWord;

        @SerializedName("zssearchType")
        public String zsSearchType;

        @SerializedName("tgkeyword")
        public String tgKeyWord;

        @SerializedName("tgsearchType")
        public String tgSearchType;
    }

    public static class LaunchStartInfo extends Info {
        /**
         * App启动类型
         */
        @SerializedName("apstp")
        public String appStartType;
        /**
         * App启动时间
         */
        @SerializedName("apst")
        public String appStartTime;

    }

    public static class LaunchInfo extends Info {
        /**
         * 日志生成时的client_time
         */
        @SerializedName("ct")
        public String clientTime;
        /**
         * App启动时间
         */
        @SerializedName("apst")
        public String appStartTime;
        /**
         * App退出时间
         */
        @SerializedName("apet")
        public String appEndTime;

    }

    public static class RegisterInfo extends Info {
        @SerializedName("ct")
        public String clientTime;
        @SerializedName("sec")
        public String sequenceNum;
        @SerializedName("reg")
        public String registration;
    }

    /**
     * Has no SerializedName annotations, so Gson uses the Java field names as keys, for example
     * "clientTime" rather than the "ct" used by other records.
     */
    public static class PlayInfo extends Info {
        //视频的id标识
        public String id;
        //视频的相关信息
        public Map<String, String> info;
        //视频的扩展字段
        public Map<String, String> ext;
        //视频的展示形式
        public String viewtp;
        //客户端时间
        public String clientTime;
    }
}
