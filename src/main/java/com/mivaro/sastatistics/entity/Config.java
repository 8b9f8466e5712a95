/*
 * Gson model of the statistics configuration, in three parts: app settings, SDK settings and
 * encryption settings. The is-configured checks report whether a section was present, and
 * getUploadConfig searches the app section's per-type upload entries for one matching a type code.
 * Fields missing from the JSON keep Java defaults (null, 0, false), except EncryptConfig's encrypt
 * flag, which its constructor sets to true.
 */
package com.mivaro.sastatistics.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {
    @SerializedName("appConfig")
    public AppConfig appConfig;

    @SerializedName("sdkConfig")
    public SdkConfig sdkConfig;

    @SerializedName("encryptConfig")
    public EncryptConfig encryptConfig;

    /**
     * True only when the "appConfig" key produced an object; getUploadConfig checks this before
     * reading the list.
     */
    public boolean isConfigApp() {
        return appConfig != null;
    }

    public boolean isConfigSdk() {
        return null != sdkConfig;
    }

    /**
     * Returns the first entry whose type equals the argument, or null when the type is zero or
     * negative, appConfig or its list is absent, or nothing matches. With entries of types 1 and
     * 3, asking for 3 returns the second entry; if two entries share a type, the earlier one wins.
     */
    @Nullable
    public UploadConfig getUploadConfig(int type) {
        if (type <= 0) {
            return null;
        }
        if (!isConfigApp()) {
            return null;
        }
        List<UploadConfig> uploadConfigs = appConfig.uploadConfig;
        if (null == uploadConfigs) {
            return null;
        }
        for (UploadConfig uploadConfig : uploadConfigs) {
            if (uploadConfig.type == type) {
                return uploadConfig;
            }
        }
        return null;
    }

    /**
     * Leaves out encryptConfig and uses the label "AppSetting".
     */
    @Override
    public String toString() {
        return "AppSetting{" +
                "appConfig=" + appConfig +
                ", sdkConfig=" + sdkConfig +
                '}';
    }

    /**
     * Keys are dotted strings bound through SerializedName; interval and count settings come in
     * pairs per log category, and any key absent from the JSON reads as 0.
     */
    public static class AppConfig {
        //点击参数解析配置
        @SerializedName("clickparam")
        public List<ParseConfig> parseConfig;

        //App Key
        @SerializedName("appKey")
        public String appKey;

        //关闭采集日志的开关
        @SerializedName("switch.off.logs")
        public String logsSwitch;

        //pre 日志地址
        @SerializedName("log.url.pre")
        public String pre;

        //prd 日志地址
        @SerializedName("log.url.prd")
        public String prd;

        //sit 日志地址
        @SerializedName("log.url.sit")
        public String sit;

        //App 页面 id 列表
        @SerializedName("pageid")
        public String pageIdArr;

        //时间
        @SerializedName("upload.interval.access")
        public int pagePeriod;

        //大小
        @SerializedName("upload.number.access")
        public int pageSize;

        //时间
        @SerializedName("upload.interval.custom")
        public int customPeriod;

        @SerializedName("upload.number.custom")
        public int customSize;

        @SerializedName("upload.interval.pagein")
        public int pageInPeriod;

        @SerializedName("upload.number.pagein")
        public int pageInSize;

        @SerializedName("upload.interval.search")
        public int searchPeriod;

        @SerializedName("upload.number.search")
        public int searchSize;

        @SerializedName("upload.interval.order")
        public int orderPeriod;

        @SerializedName("upload.number.order")
        public int orderSize;

        @SerializedName("upload.interval.register")
        public int registerPeriod;

        @SerializedName("upload.number.register")
        public int registerSize;

        @SerializedName("upload.interval.play")
        public int playPeriod;

        @SerializedName("upload.number.play")
        public int playSize;

        @SerializedName("upload.interval.playing")
        public int playingPeriod;

        @SerializedName("upload.number.playing")
        public int playingSize;

        @SerializedName("upload.interval.login")
        public int loginPeriod;

        @SerializedName("upload.number.login")
        public int loginSize;

        @SerializedName("upload.interval.launchstart")
        public int launchStartPeriod;

        @SerializedName("upload.number.launchstart")
        public int launchStartSize;

        @SerializedName("upload.interval.push")
        public int pushPeriod;

        @SerializedName("upload.number.push")
        public int pushSize;

        /**
         * Has no annotation, so its JSON key is "uploadConfig"; getUploadConfig searches this
         * list.
         */
        public List<UploadConfig> uploadConfig;
    }

    /**
     * SDK-level values as received; serverTime is held as a string.
     */
    public static class SdkConfig {
        @SerializedName("serverTime")
        public String serverTime;

        @SerializedName("ip")
        public String ip;

        @SerializedName("voiceSendItems")
        public int voiceSendItems;

        @SerializedName("totalSendItems")
        public int totalSendItems;

        @SerializedName("protocol")
        public String protocol;
    }

    /**
     * Per-type upload intervals that use the same keys as AppConfig but have no count settings;
     * type is the key getUploadConfig matches on.
     */
    public static class UploadConfig {
        //时间
        @SerializedName("upload.interval.access")
        public int pagePeriod;

        @SerializedName("upload.interval.custom")
        public int customPeriod;

        @SerializedName("upload.interval.pagein")
        public int pageInPeriod;

        @SerializedName("upload.interval.order")
        public int orderPeriod;

        @SerializedName("upload.interval.register")
        public int registerPeriod;

        @SerializedName("upload.interval.play")
        public int playPeriod;

        @SerializedName("upload.interval.playing")
        public int playingPeriod;

        @SerializedName("upload.interval.login")
        public int loginPeriod;

        @SerializedName("upload.interval.launchstart")
        public int launchStartPeriod;

        @SerializedName("upload.interval.push")
        public int pushPeriod;

        @SerializedName("upload.interval.search")
        public int searchPeriod;

        /**
         * getUploadConfig only ever matches positive values, since it rejects a type of zero or
         * below.
         */
        @SerializedName("type")
        public int type;
    }

    /**
     * One click-parameter rule; sadata holds its per-element settings.
     */
    public static class ParseConfig {
        //点击参数
        @SerializedName("adTypeCode")
        public String adTypeCode;
        @SerializedName("readWay")
        public String readWay;
        @SerializedName("sadata")
        public List<SaDataConfig> sadata;
    }

    public static class SaDataConfig {
        @SerializedName("decode")
        public boolean decodeType;
        @SerializedName("eletp")
        public String eletpValue;
        @SerializedName("origin")
        public String[] originParse;
        @SerializedName("param")
        public String[] paramParse;
        @SerializedName("split")
        public String[] splitParse;
        @SerializedName("reg")
        public String reg;

        /**
         * Concatenates the split strings inside square brackets; for example {",", ";"} gives
         * "[,;]". A null or empty array gives "", and a null element prints as "null".
         */
        public String getSplitValue() {
            if (null == splitParse || splitParse.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder("[");
            for (String split : splitParse) {
                sb.append(split);
            }
            sb.append("]");
            return sb.toString();
        }
    }

    public static class EncryptConfig {
        @SerializedName("ena")
        public boolean encrypt;
        @SerializedName("pub")
        public String pubKey;
        @SerializedName("version")
        public String pubVersion;

        /**
         * Gson calls this no-arg constructor, so a JSON object without "ena" still yields encrypt
         * true, while an explicit false overrides it.
         */
        public EncryptConfig() {
            encrypt = true;
        }
    }

}
