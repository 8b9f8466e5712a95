// Stand-in for the maker's QR code SDK (com.mivaro.hps.interfaces): makes QR code bitmaps.
package com.mivaro.hps.interfaces;

import android.graphics.Bitmap;

import com.mivaro.hps.params.HPSEncodeParams;
import com.mivaro.hps.params.HPSResponseBean;

public interface HPSEncodeService {
    /** Code "0000" with the bitmap on success, another code and a message otherwise. */
    HPSResponseBean<Bitmap> syncCreateQRCode(HPSEncodeParams params);
}
