package com.mivaro.mobile.ebuy.snsdk.net.message;

public class BasicNameValuePair implements NameValuePair {

    private final String mName;

    private final String mValue;

    public BasicNameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        mName = name;
        mValue = value;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return mValue == null ? mName : mName + "=" + mValue;
    }
}
