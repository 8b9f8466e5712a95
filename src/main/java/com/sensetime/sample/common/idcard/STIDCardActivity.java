/*
 * Drives ID card scanning. Camera preview frames go to IdCardApi together with the on-screen guide
 * rectangle mapped into preview coordinates, and activeFlag decides whether frames are fed at all.
 * onResume initialises and starts the SDK. The listener reacts to SDK callbacks by updating the
 * overlay text and showing or hiding a progress dialog; on success it stores the card info in
 * STIDCardProxy and calls the proxy's confirm callback. Leaving the screen sends a local cancel
 * broadcast and notifies the proxy's cancel callback when one is set.
 */
package com.sensetime.sample.common.idcard;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensetime.sample.common.idcard.util.STIDCardProxy;
import com.sensetime.senseid.sdk.ocr.R;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

public class STIDCardActivity extends STIDAbstractIdCardActivity {

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive while scanning is paused, such as after a success or during a
        // restart, are dropped.
        if (!activeFlag) {
            return;
        }
        // The overlay's card rect is in view coordinates, so it is converted into camera preview
        // coordinates to match the frame data.
        IdCardApi.inputScanImage(STIDCardActivity.this, data, mCamera.getPreviewSize(), mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getCardRect()), mCamera.getRotationDegrees());
    }

    public void retry() {
        try {
            // Frames stop before the SDK is torn down. Errors from stopping or releasing are
            // swallowed, so reinitialisation still goes ahead.
            activeFlag = false;
            IdCardApi.stop();
            IdCardApi.release();
        } catch (Exception e) {

        }
        IdCardApi.init(FILES_PATH + "SenseID_OCR.lic", FILES_PATH + "SenseID_Ocr_Idcard_Mobile_1.0.1.model",
                "YOUR_API_KEY", "YOUR_API_SECRET", mListener);
        IdCardApi.setScanOptions(mScanMode, mScanSide, mKeyRequires);
        activeFlag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            IdCardApi.init(FILES_PATH + "SenseID_OCR.lic", FILES_PATH + "SenseID_Ocr_Idcard_Mobile_1.0.1.model",
                    "YOUR_API_KEY", "YOUR_API_SECRET", mListener);
            IdCardApi.setScanOptions(mScanMode, mScanSide, mKeyRequires);

        } catch (Exception e) {
            // A failed first init gets one more attempt through retry, which releases the SDK
            // before initialising again; start runs either way.
            retry();
        }
        IdCardApi.start();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs on every finish of this screen, whatever the cause, so the pre-check screen
        // always receives the cancel broadcast.
        Intent intent = new Intent("RESULT_CANCEL_IDPreCheckActivity");
        intent.setPackage(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel callback is optional and is invoked only when the proxy holds one.
        if (STIDCardProxy.getInstance().getCancelCallBack() != null) {
            STIDCardProxy.getInstance().getCancelCallBack().cancel();
        }

    }

    private OnIdCardScanListener mListener = new OnIdCardScanListener() {
        @Override
        public void onError(String msg, final ResultCode errorCode) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The overlay change is posted to the UI thread, because views may only be changed
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOverlayView.setText(STIDActivityUtils.getErrorMsg(errorCode), Color.WHITE);
                }
            });
        }

        @Override
        public void onSuccess(String requestID, IdCardInfo info) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // Stops further frames before handing over the result. The proxy's callback must be
            // set beforehand, because getCallBack() is used without a null check.
            activeFlag = false;
            STIDCardProxy.getInstance().setIdCardInfo(info);
            STIDCardProxy.getInstance().getCallBack().confirm();
        }

        @Override
        public void onOnlineCheckBegin() {
            mOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    mOverlayView.setText(R.string.st_id_scan_success, Color.parseColor("#53EFA0"));
                }
            });
            ProgressViewDialog.getInstance().showProgressDialog(STIDCardActivity.this);
        }

        @Override
        public void onOneSideSuccess(final IdCardInfo idCardInfo) {
            // Shows success at once, then after one second calls the single-argument setText,
            // which switches the overlay into tip mode for the next side.
            mOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    mOverlayView.setText(R.string.st_id_scan_success, Color.parseColor("#53EFA0"));
                }
            });
            // Side 1 was scanned, so prompt for the other side
            mOverlayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOverlayView.setText(idCardInfo.getSide() == 1 ? R.string.st_id_scan_tip_back : R.string.st_id_scan_tip_front);
                }
            }, 1000);

        }
    };

}
