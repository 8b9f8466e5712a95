// Stand-in for the maker's QR code SDK (com.mivaro.hps.params): a result code ("0000" = success),
// a message and the data.
package com.mivaro.hps.params;

public class HPSResponseBean<T> {
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_BAD_PARAMS = "0001";
    public static final String CODE_ENCODE_FAILED = "0002";

    private final String code;
    private final String msg;
    private final T data;

    public HPSResponseBean(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
