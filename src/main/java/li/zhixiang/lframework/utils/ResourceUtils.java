package li.zhixiang.lframework.utils;

import com.lorlatra.app.app.TorchApplication;

/**
 * <b>功能描述：</b>Resource access without a Context <br>
 * <b>使用场景：</b>Reads resources through the application instance. <br>
 */
public class ResourceUtils {
    private ResourceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The application must be created first, since TorchApplication.getInstance() is read.
     */
    public static String getString(int resId) {
        return TorchApplication.getInstance().getString(resId);
    }
}
