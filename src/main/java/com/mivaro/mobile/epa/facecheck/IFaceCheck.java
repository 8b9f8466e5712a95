package com.mivaro.mobile.epa.facecheck;

/**
 * Told the end of a face / id check, with the check's text (the token on success, the reason
 * otherwise).
 */
public interface IFaceCheck {
    void update(FaceCheckResult result, String message);
}
