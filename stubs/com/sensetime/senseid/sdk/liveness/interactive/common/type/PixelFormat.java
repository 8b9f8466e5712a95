// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.liveness.interactive.common.type): camera frame formats.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum PixelFormat {
    NV21,
    BGR888
}
