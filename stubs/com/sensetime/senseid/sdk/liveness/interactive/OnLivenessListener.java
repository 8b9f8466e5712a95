// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.liveness.interactive): progress and outcome of a liveness check.
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    void onStatusUpdate(int status, FaceOcclusion faceOcclusion, int faceDistance, boolean isFaceLightDark);

    void onFailure(ResultCode resultCode, int resultAction, int cloudInternalCode, String additionData, byte[] imageData, List<byte[]> images);

    void onSuccess(int actions, int cloudInternalCode, String additionData, byte[] imageData, List<byte[]> images);

    void onOnlineCheckBegin();

    void onAligned();

    void onMotionSet(int motion, int taskSetCount);
}
