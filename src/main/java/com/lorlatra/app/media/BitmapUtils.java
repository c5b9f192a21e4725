/*
 * Helps load images at reduced size and save them as size-capped JPEG files.
 */
package com.lorlatra.app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import li.zhixiang.lframework.utils.DebugLog;

public class BitmapUtils {
    /**
     * 以最省内存的方式读取本地资源的图片
     */
    public static Bitmap decodeSampledFile(String imgPath, float imageSize) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        //不加载位图到内存，只返回一些参数
        options.inJustDecodeBounds = true;
        // The first decode only reads the dimensions. The larger side divided by imageSize gives
        // the sample factor, which is rounded up.
        options.inPurgeable = true;
        options.inInputShareable = true;
        //解码文件
        BitmapFactory.decodeFile(imgPath, options);

        //缩放比例
        float ratio = options.outWidth / imageSize;
        //宽和高大的那个除得的比例
        if (options.outWidth < options.outHeight) {
            // For example, a 3000×4000 image with imageSize 800 gives 4000/800 = 5.0, so
            // inSampleSize is 5.
            ratio = options.outHeight / imageSize;
        }

        // Images already smaller than imageSize are decoded at full size.
        if (ratio <= 1.0f) {
            ratio = 1.0f;
        }

        //加载成内存中的位图
        options.inJustDecodeBounds = false;
        options.inSampleSize = (int) Math.ceil(ratio);

        return BitmapFactory.decodeFile(imgPath, options);
    }

    public static File compressToFile(Bitmap image, int maxKB, String imgPath) {

        if(image == null) {
            DebugLog.d("compressImage image null");
            return null;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The maxKB argument is passed to the encoder as its JPEG quality, from 0 to 100.
        image.compress(Bitmap.CompressFormat.JPEG, maxKB, baos);
        int options = 100;

        // Size is checked in whole kilobytes by integer division. 205000 bytes gives 200, so the
        // loop stops. Otherwise it re-encodes at quality 100, 90, 80 and so on, down to 0.
        while (baos.toByteArray().length / 1024 > 200 && options >= 0) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }

        File file = new File(imgPath);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A write failure is only logged. The File object is still returned, whether or not
            // the bytes were written.
            DebugLog.d("IIIIII "+e.toString());
            e.printStackTrace();
        }

        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 释放Bitmap
        if (image != null && !image.isRecycled()) {
            // The caller's bitmap is recycled here, so the caller must not draw or reuse it after
            // this call.
            image.recycle();
        }

        return file;
    }
}
