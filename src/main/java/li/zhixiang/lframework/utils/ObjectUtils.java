package li.zhixiang.lframework.utils;

/**
 * <b>功能描述：</b>Object Utility <br>
 * <b>使用场景：</b>Null-safe comparison and boxing of primitive arrays, for ArrayUtils. <br>
 */
public class ObjectUtils {
    private ObjectUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Two nulls are equal; otherwise equals decides.
     */
    public static boolean isEquals(Object actual, Object expected) {
        return actual == expected || (actual != null && actual.equals(expected));
    }

    /**
     * long[] to Long[]; null gives null.
     */
    public static Long[] transformLongArray(long[] source) {
        if (source == null) {
            return null;
        }
        Long[] destin = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    /**
     * int[] to Integer[]; null gives null.
     */
    public static Integer[] transformIntArray(int[] source) {
        if (source == null) {
            return null;
        }
        Integer[] destin = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }
}
