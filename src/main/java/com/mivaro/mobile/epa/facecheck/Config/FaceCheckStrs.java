package com.mivaro.mobile.epa.facecheck.Config;

/**
 * Keys of the JSON parameters a face / id check is started with.
 */
public class FaceCheckStrs {
    public static final String MERCHANTNO = "merchantNo";
    public static final String SOURCENO = "sourceNo";
    public static final String SCENESOURCE = "sceneSource";
    public static final String SERIALNO = "serialNo";
    public static final String USERNO = "userNo";
    public static final String NAME = "name";
    public static final String IDNO = "idNo";
    public static final String VERIFICATION_SCORE = "verificationScore";
}
