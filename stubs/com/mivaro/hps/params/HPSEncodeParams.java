// Stand-in for the maker's QR code SDK (com.mivaro.hps.params): what to encode and how.
package com.mivaro.hps.params;

import com.mivaro.hps.interfaces.HPSErrorCorrectionLevel;
import com.mivaro.hps.interfaces.HPSSpaceLevel;

public class HPSEncodeParams {
    private String content;
    private int size;
    private String characterSet = "UTF-8";
    private HPSSpaceLevel spaceLevel = HPSSpaceLevel.M;
    private HPSErrorCorrectionLevel errorCorrectionLevel = HPSErrorCorrectionLevel.M;

    public String getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }

    public String getCharacterSet() {
        return characterSet;
    }

    public HPSSpaceLevel getSpaceLevel() {
        return spaceLevel;
    }

    public HPSErrorCorrectionLevel getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public static class Builder {
        private final HPSEncodeParams params = new HPSEncodeParams();

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setSize(int size) {
            params.size = size;
            return this;
        }

        public Builder setCharacterSet(String characterSet) {
            params.characterSet = characterSet;
            return this;
        }

        public Builder setSpaceLevel(HPSSpaceLevel spaceLevel) {
            params.spaceLevel = spaceLevel;
            return this;
        }

        public Builder setErrorCorrectionLevel(HPSErrorCorrectionLevel level) {
            params.errorCorrectionLevel = level;
            return this;
        }

        /** The SDK's flag for a code with a logo; this stand-in draws none. */
        public HPSEncodeParams build(boolean withLogo) {
            return params;
        }
    }
}
