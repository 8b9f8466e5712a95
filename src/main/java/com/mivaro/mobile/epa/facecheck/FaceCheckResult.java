package com.mivaro.mobile.epa.facecheck;

/**
 * End of a face / id check as told to its IFaceCheck.
 */
public enum FaceCheckResult {
    SUCCESS, FAILURE, NEEDLOGON, CANCEL
}
