package cn.tellarel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class FormatTools {
	private static final FormatTools instance = new FormatTools();

	public static FormatTools getInstance() {
		return instance;
	}

	/**
	 * A bitmap drawable's own bitmap; any other drawable (adaptive, vector, shape) is drawn at its
	 * own size, 1x1 at least.
	 */
	public Bitmap Drawable2Bitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The drawable's bitmap as PNG bytes.
	 */
	public byte[] Drawable2Bytes(Drawable drawable) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Drawable2Bitmap(drawable).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
