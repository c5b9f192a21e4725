package com.lorlatra.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that gives the mirror image of the picture upside down, fading from
 * half opacity at the top to transparent at the bottom, as a reflection under the picture.
 */
public class ReflectTransformation implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();

		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		Bitmap reflection = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
		Bitmap result = reflection.copy(Bitmap.Config.ARGB_8888, true);
		if (reflection != result) {
			reflection.recycle();
		}

		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, 0, 0, height, 0x80ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP));
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		new Canvas(result).drawRect(0, 0, width, height, paint);

		if (result != source) {
			source.recycle();
		}
		return result;
	}

	@Override
	public String key() {
		return "reflect";
	}
}
