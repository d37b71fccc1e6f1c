/*
 * A lazily made shared instance whose createCanvasBitmap makes an ARGB_8888 bitmap. It lets the
 * listener draw on it with a new Canvas and a default Paint, and returns the bitmap once the
 * listener returns.
 */
package com.sydatro.game.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 工具类
 */
public class CCUtil {

	private static CCUtil util;

	public static CCUtil sharedUtil() {
		if (util == null) {
			util = new CCUtil();
		}
		return util;
	}

	//创建一张宽w高h的图片，由listener在上面画
	public Bitmap createCanvasBitmap(int w, int h, CanvasSettingListener listener) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		listener.setCanvas(new Canvas(bitmap), new Paint());
		return bitmap;
	}

	public interface CanvasSettingListener {

		void setCanvas(Canvas canvas, Paint paint);
	}
}
