package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The error a failed task hands to onNetErrorResponse: the Volley error it came from, sorted into
 * an error type, with the HTTP status code (0 when no answer came).
 */
public class SuningNetError extends VolleyError {

    public static final int ERROR_TYPE_UNKNOWN = 0;
    public static final int ERROR_TYPE_NO_CONNECTION = 1;
    public static final int ERROR_TYPE_TIMEOUT = 2;
    public static final int ERROR_TYPE_SERVER = 3;
    public static final int ERROR_TYPE_PARSE = 4;
    public static final int ERROR_TYPE_NOT_LOGIN = 5;

    public int errorType;

    public int statusCode;

    public SuningNetError(int errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public SuningNetError(VolleyError error) {
        super(error == null ? null : error.getMessage(), error);
        NetworkResponse response = error == null ? null : error.networkResponse;
        if (response != null) {
            statusCode = response.statusCode;
        }
        if (error instanceof SuningNetError) {
            errorType = ((SuningNetError) error).errorType;
        } else if (error instanceof TimeoutError) {
            errorType = ERROR_TYPE_TIMEOUT;
        } else if (error instanceof NoConnectionError) {
            errorType = ERROR_TYPE_NO_CONNECTION;
        } else if (error instanceof ParseError) {
            errorType = ERROR_TYPE_PARSE;
        } else if (error instanceof ServerError || response != null) {
            errorType = ERROR_TYPE_SERVER;
        } else {
            errorType = ERROR_TYPE_UNKNOWN;
        }
    }
}
