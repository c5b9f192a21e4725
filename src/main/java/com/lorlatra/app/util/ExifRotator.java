package com.lorlatra.app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns camera photos upright by their EXIF orientation.
 */
public class ExifRotator {

	private ExifRotator() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * The clockwise rotation in degrees (0, 90, 180 or 270) that the image's EXIF orientation asks
	 * for. No EXIF data or an unreadable file gives 0.
	 */
	public static int getRotation(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * A new bitmap rotated clockwise by degrees; the source is left as it is.
	 */
	public static Bitmap rotate(int degrees, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
