/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal text,
 * converting bytes to hex with the DIGITS_LOWER table.
 */
package li.zhixiang.lframework.utils;

import java.security.MessageDigest;

/**
 * <b>功能描述：</b>MD5算法 <br>
 */
public class DigestUtils {
    /**
     * The index into this table is a nibble value from 0 to 15.
     */
    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private DigestUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 对字符串md5加密
     *
     * @param data 待加密的字符串
     * @return 加密后的字符串
     */
    public static String md5(String data) {
        // Null input returns null instead of a digest.
        if (data == null) {
            return null;
        }

        try {
            //获取MD5加密实例
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //传入待加密数据
            messageDigest.update(data.getBytes("UTF-8"));
            // 返回加密后的字节数组
            byte[] b = messageDigest.digest();
            // 加密后的字节数组转字符串
            return new String(encodeHex(b));
        } catch (Exception e) {
            // Checked exceptions from the digest lookup or the UTF-8 encoding are rethrown
            // unchecked, so callers get either a hex string or a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    protected static char[] encodeHex(final byte[] data) {
        final int l = data.length;
        // Each byte becomes two characters, so a 16-byte MD5 digest gives 32 characters.
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // For example, byte 0xA7 (-89): 0xF0 & it gives 0xA0, and shifting right by 4 gives
            // 10, which is 'a'. 0x0F & it gives 7, which is '7', so the byte becomes "a7". The
            // mask keeps the sign extension of negative bytes out of the index.
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & data[i]];
        }
        return out;
    }
}
