package com.mivaro.mobile.epa.kits.common;

/**
 * Which client a request of the epa kits comes from.
 */
public class SourceConfig {

    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), EPP_ANDROID("EPP_ANDROID");

        private final String result;

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        public static SourceType fromString(String result) {
            for (SourceType type : values()) {
                if (type.result.equals(result)) {
                    return type;
                }
            }
            return SDK_ANDROID;
        }
    }
}
