package li.zhixiang.lframework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * <b>功能描述：</b>图片处理 <br>
 */
public class ImageUtils {
    private ImageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Draws text on a mutable copy of bitmap and returns the copy; the source is left as it is.
     * paddingLeft is the x of the text's start and paddingTop the y of its baseline, both in px.
     * color is a "#RRGGBB" string.
     */
    public static Bitmap drawTextAtBitmap(Bitmap bitmap, String text, String color, int textSize,
                                          int paddingLeft, int paddingTop) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap result = bitmap.copy(config, true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(color));
        paint.setTextSize(textSize);

        Canvas canvas = new Canvas(result);
        canvas.drawText(text, paddingLeft, paddingTop, paint);
        return result;
    }
}
