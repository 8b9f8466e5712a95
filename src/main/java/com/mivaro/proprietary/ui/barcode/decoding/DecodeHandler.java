/*
 * Runs barcode decoding on whatever thread's looper this handler is bound to. A decode message
 * carries one camera frame, with its width and height in arg1 and arg2. The frame is rotated a
 * quarter turn and passed to ZXing. Either a success message with the result and a thumbnail
 * bitmap, or a failure message, is posted to the capture activity's handler. A quit message stops
 * this thread's looper.
 */
package com.mivaro.proprietary.ui.barcode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.valvavex.net.cn.zxing.camera.CameraManager;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.barcode.CaptureActivity;

import java.util.Hashtable;

/**
 * 解码任务hander
 */
final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader multiFormatReader;

	DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
		multiFormatReader = new MultiFormatReader();
		// Hints are set once here. decodeWithState then reuses them for every frame, so the reader
		// is not rebuilt per frame.
		multiFormatReader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			if (Looper.myLooper() != null) {
				// Ends the message loop of the thread running this handler, so no later decode
				// messages are processed.
				Looper.myLooper().quit();
			}
			break;
		}
	}

	/**
	 * @param imgs  图片原始数据
	 * @param width 图片实际的宽
	 * @param height 图片实际的高
	 */
	private void decode(byte[] imgs, int width, int height){
		long start = System.currentTimeMillis();
		// Only the first width*height bytes are written by the loop; anything past that stays
		// zero.
		byte[] data = new byte[imgs.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				data[x * height + height - y - 1] = imgs[x + y * width];
		}
		// XOR swap of the dimensions for the rotated image, e.g. 4,2 → width 6 → height 4 → width
		// 2.
		width ^= height;
		height ^= width;
		width ^= height;
		Result rawResult = null;
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(
				data, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			CommonUtils.setExceptionData(re);
			// continue
		} finally {
			// Resets the reader after every attempt, success or not, so state from this frame does
			// not carry into the next.
			multiFormatReader.reset();
		}

		if (rawResult != null) {
			long end = System.currentTimeMillis();
			Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable("barcode_bitmap", Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
			message.sendToTarget();
		}
	}

}
