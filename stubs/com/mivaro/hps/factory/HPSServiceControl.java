// Stand-in for the maker's QR code SDK (com.mivaro.hps.factory): hands out its services. The
// encode service draws the QR code with ZXing (served) into a black-on-white bitmap.
package com.mivaro.hps.factory;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mivaro.hps.interfaces.HPSEncodeService;
import com.mivaro.hps.params.HPSEncodeParams;
import com.mivaro.hps.params.HPSResponseBean;

import java.util.EnumMap;
import java.util.Map;

public class HPSServiceControl {
    private static final HPSServiceControl INSTANCE = new HPSServiceControl();
    private final HPSEncodeService encodeService = new EncodeService();

    public static HPSServiceControl getInstance() {
        return INSTANCE;
    }

    /** The service of the given type; null for a type this SDK has no service for. */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        if (serviceClass == HPSEncodeService.class) {
            return (T) encodeService;
        }
        return null;
    }

    private static class EncodeService implements HPSEncodeService {
        @Override
        public HPSResponseBean<Bitmap> syncCreateQRCode(HPSEncodeParams params) {
            if (params == null || TextUtils.isEmpty(params.getContent()) || params.getSize() <= 0) {
                return new HPSResponseBean<>(HPSResponseBean.CODE_BAD_PARAMS, "content or size missing", null);
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, params.getCharacterSet());
            hints.put(EncodeHintType.MARGIN, params.getSpaceLevel().getMargin());
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(params.getErrorCorrectionLevel().name()));
            try {
                int size = params.getSize();
                BitMatrix matrix = new QRCodeWriter().encode(params.getContent(), BarcodeFormat.QR_CODE, size, size, hints);
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return new HPSResponseBean<>(HPSResponseBean.CODE_SUCCESS, "", bitmap);
            } catch (Exception e) {
                return new HPSResponseBean<>(HPSResponseBean.CODE_ENCODE_FAILED, e.getMessage(), null);
            }
        }
    }
}
