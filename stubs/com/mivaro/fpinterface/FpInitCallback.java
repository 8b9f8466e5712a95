// Stand-in for the maker's device-fingerprint SDK (com.mivaro.fpinterface): the result of init.
package com.mivaro.fpinterface;

public interface FpInitCallback {
    void onSuccess(DeviceFpInter fpInter);

    void onFail(String errMsg);
}
