/*
 * Reads the screen height in pixels from the Context's display metrics.
 */
package li.zhixiang.lframework.utils;

import android.content.Context;

/**
 * <b>功能描述：</b>屏幕相关的工具 <br>
 */
public class ScreenUtils {
    /**
     * Only static helpers live here; constructing the class throws.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获得屏幕高度, in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
