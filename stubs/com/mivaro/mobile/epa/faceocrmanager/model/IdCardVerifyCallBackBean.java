// Stand-in for the epa face/OCR manager (outside id-card OCR SDK): the two sides of a scanned id card.
package com.mivaro.mobile.epa.faceocrmanager.model;

import android.graphics.Bitmap;

public class IdCardVerifyCallBackBean {
    private final Bitmap originalFrontImage;
    private final Bitmap originalBackImage;

    public IdCardVerifyCallBackBean(Bitmap originalFrontImage, Bitmap originalBackImage) {
        this.originalFrontImage = originalFrontImage;
        this.originalBackImage = originalBackImage;
    }

    public Bitmap getOriginalFrontImage() {
        return originalFrontImage;
    }

    public Bitmap getOriginalBackImage() {
        return originalBackImage;
    }
}
