// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.liveness.interactive): which parts of the face are covered
// (status 2 = covered).
package com.sensetime.senseid.sdk.liveness.interactive;

public class FaceOcclusion {
    private final int browOcclusionStatus;
    private final int eyeOcclusionStatus;
    private final int noseOcclusionStatus;
    private final int mouthOcclusionStatus;

    public FaceOcclusion(int brow, int eye, int nose, int mouth) {
        browOcclusionStatus = brow;
        eyeOcclusionStatus = eye;
        noseOcclusionStatus = nose;
        mouthOcclusionStatus = mouth;
    }

    public boolean isOcclusion() {
        return browOcclusionStatus == 2 || eyeOcclusionStatus == 2 || noseOcclusionStatus == 2 || mouthOcclusionStatus == 2;
    }

    public int getBrowOcclusionStatus() {
        return browOcclusionStatus;
    }

    public int getEyeOcclusionStatus() {
        return eyeOcclusionStatus;
    }

    public int getNoseOcclusionStatus() {
        return noseOcclusionStatus;
    }

    public int getMouthOcclusionStatus() {
        return mouthOcclusionStatus;
    }
}
