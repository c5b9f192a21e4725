package li.zhixiang.lframework.utils;

import android.content.Context;

/**
 * <b>功能描述：</b>单位转换 <br>
 */
public class DensityUtils {
    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp转px, rounded to the nearest pixel; negative values stay negative.
     */
    public static int dp2px(Context context, int dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dpVal * density);
    }
}
