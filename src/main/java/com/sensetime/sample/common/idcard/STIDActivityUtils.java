/*
 * Maps an OCR SDK result code to the string resource id of a message for the ID card screens.
 * Codes with no dedicated message fall back to the unknown-source text; these include detection
 * failure, a failed configuration check and any unlisted code.
 */
package com.sensetime.sample.common.idcard;

import com.sensetime.senseid.sdk.ocr.R;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public class STIDActivityUtils {

    /**
     * These are public result code constants. The two values differ, so a receiver comparing
     * against them can tell a permission failure from a camera failure.
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;

    public static final int RESULT_CODE_CAMERA_ERROR = 3;

    /**
     * Package-private, and used by the scan listener's error path. The returned value is a
     * resource id that a view must resolve, not the text itself. A null code throws
     * NullPointerException, because switching on a null enum does.
     */
    static int getErrorMsg(ResultCode errorCode) {
        // Preset to the fallback, so the result is the unknown-source string unless a case below
        // replaces it.
        int stringid = R.string.st_it_source_unknown;
        switch (errorCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                stringid = R.string.st_it_license_file_not_found;
                break;
            case STID_E_CALL_API_IN_WRONG_STATE:
                stringid = R.string.st_it_error_wrong_state;
                break;
            case STID_E_LICENSE_EXPIRE:
                stringid = R.string.st_id_license_expire;
                break;
            case STID_E_LICENSE_VERSION_MISMATCH:
                stringid = R.string.st_it_license_mismatch;
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                stringid = R.string.st_it_license_platform_not_support;
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                stringid = R.string.st_id_error_package_name;
                break;
            case STID_E_LICENSE_INVALID:
                stringid = R.string.st_it_license_invalid;
                break;
            case STID_E_MODEL_INVALID:
                stringid = R.string.st_it_model_fail;
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                stringid = R.string.st_it_model_not_found;
                break;
            case STID_E_API_KEY_INVALID:
                stringid = R.string.st_it_error_api_key_secret;
                break;
            case STID_E_MODEL_EXPIRE:
                stringid = R.string.st_it_model_expire;
                break;
            case STID_E_TIMEOUT:
                stringid = R.string.st_it_timeout;
                break;
            case STID_E_SERVER_ACCESS:
                stringid = R.string.st_it_error_server;
                break;
            case STID_E_SERVER_TIMEOUT:
                stringid = R.string.st_it_network_timeout;
                break;
            case STID_E_INVALID_ARGUMENTS:
                stringid = R.string.st_it_invalid_arguments;
                break;
            // Detection failure has no specific text and reuses the unknown-source message, as
            // does a failed configuration check below.
            case STID_E_DETECT_FAIL:
                stringid = R.string.st_it_source_unknown;
                break;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                stringid = R.string.st_it_capability_not_supported;
                break;
            case STID_E_CHECK_CONFIG_FAIL:
                stringid = R.string.st_it_source_unknown;
                break;
            default:
                stringid = R.string.st_it_source_unknown;
                break;
        }
        return stringid;
    }
}
