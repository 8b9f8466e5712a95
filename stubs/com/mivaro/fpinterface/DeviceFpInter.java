// Stand-in for the maker's device-fingerprint SDK (com.mivaro.fpinterface): gives the token that
// identifies this device to the maker's servers.
package com.mivaro.fpinterface;

public interface DeviceFpInter {
    String getToken();
}
