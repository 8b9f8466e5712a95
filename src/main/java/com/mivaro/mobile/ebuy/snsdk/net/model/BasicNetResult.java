package com.mivaro.mobile.ebuy.snsdk.net.model;

public class BasicNetResult implements SuningNetResult {

    private boolean mSuccess;

    private Object mData;

    private int mErrorCode;

    private int mStatusCode;

    private String mErrorMessage;

    public BasicNetResult(boolean success) {
        this(success, null);
    }

    public BasicNetResult(boolean success, Object data) {
        mSuccess = success;
        mData = data;
    }

    /**
     * A failed result that carries only a message.
     */
    public BasicNetResult(String errorMessage) {
        mSuccess = false;
        mErrorMessage = errorMessage;
    }

    /**
     * A failed result that carries the error type of a {@link SuningNetError}, the HTTP status code
     * and the message.
     */
    public BasicNetResult(int errorCode, int statusCode, String errorMessage) {
        mSuccess = false;
        mErrorCode = errorCode;
        mStatusCode = statusCode;
        mErrorMessage = errorMessage;
    }

    @Override
    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public Object getData() {
        return mData;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String getErrorMessage() {
        return mErrorMessage;
    }

    @Override
    public String toString() {
        return "BasicNetResult{success=" + mSuccess + ", errorCode=" + mErrorCode + ", statusCode=" + mStatusCode
                + ", errorMessage=" + mErrorMessage + ", data=" + mData + "}";
    }
}
