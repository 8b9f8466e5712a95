// Stand-in for the maker's device-fingerprint SDK (com.mivaro.fpinterface): the private device
// details the app chooses to give the SDK.
package com.mivaro.fpinterface;

public interface FpPriInfoInter {
    String getIpAddress();

    String getMacAddress();

    String getAndroidId();
}
