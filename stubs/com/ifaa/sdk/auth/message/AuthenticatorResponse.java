// Stand-in for the IFAA SDK (com.ifaa.sdk.auth.message): the authenticator's answer, a result code
// (100 success, 101 failure, 102 cancelled) and the signed data for the server on success.
package com.ifaa.sdk.auth.message;

public class AuthenticatorResponse {
    public static final int RESULT_SUCCESS = 100;
    public static final int RESULT_FAILURE = 101;
    public static final int RESULT_CANCELED = 102;

    private final int result;
    private final String data;

    public AuthenticatorResponse(int result, String data) {
        this.result = result;
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AuthenticatorResponse{result=" + result + ", data=" + data + "}";
    }
}
