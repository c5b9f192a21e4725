/*
 * Logs through android.util.Log with a "[method:line]" prefix, using the caller's source file name
 * as the tag, and can append lines to a daily file on external storage. Every public logging
 * method returns at once unless isDebuggable returns true. Each of e, i, d, v, w and wtf must call
 * getMethodNames before createLog, because the caller's file, method and line pass between them
 * through shared static fields.
 */
package li.zhixiang.lframework.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <b>功能描述：</b>一个包含了Debug、Release方式和Log到本地文件的日志管理类 <br>
 * <b>使用场景：</b>在需要查错的地方加入DebugLog.i("")，可以打印包含类名、方法名、行号的任何错误、警告、信息。<br>
 */
public class DebugLog {
    //Log Manager存放Sd卡上的路径
    private static final String strLogDirPath = Environment.getExternalStorageDirectory().getPath() + "/torch/LOG";
    //日期格式
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    //时间格式
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Throwing here means that even a reflective call to the constructor cannot create an
     * instance.
     */
    private DebugLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * <b>描述：</b>是否打开log日志
     */
    public static boolean isDebuggable() {
        // This returns false, so every logging call here is a no-op and buildUrl picks app_host.
        return false;
    }

    /**
     * 生产日志的字符串，Method Name + 行号
     */
    private static String createLog(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(methodName);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append("]");
        if (log != null) {
            buffer.append(log);
        }

        return buffer.toString();
    }

    /**
     * 获取Method Name、行号
     */
    static String className;
    /**
     * These fields are shared static state: getMethodNames writes them and createLog and the Log
     * calls read them.
     */
    static String methodName;
    static int lineNumber;

    private static void getMethodNames(StackTraceElement[] sElements) {
        // Frame 0 is the logging method that created the Throwable, so frame 1 is its caller. The
        // tag is that caller's file name, such as "BaseHttpClient.java", not a class name.
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    /**
     * 打印错误
     */
    public static void e(String message) {

        if (!isDebuggable()) {
            return;
        }
        // Throwable instance must be created before any methods
        getMethodNames(new Throwable().getStackTrace());
        Log.e(className, createLog(message));
    }

    /**
     * 打印信息
     */
    public static void i(String message) {
        if (!isDebuggable())
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.i(className, createLog(message));
    }

    /**
     * 打印调试
     */
    public static void d(String message) {
        if (!isDebuggable())
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.d(className, createLog(message));
    }

    /**
     * 打印冗余
     */
    public static void v(String message) {
        if (!isDebuggable())
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.v(className, createLog(message));
    }

    /**
     * 打印警告
     */
    public static void w(String message) {
        if (!isDebuggable())
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.w(className, createLog(message));
    }

    /**
     * 不知名错误
     */
    public static void wtf(String message) {
        if (!isDebuggable())
            return;
        getMethodNames(new Throwable().getStackTrace());
        Log.wtf(className, createLog(message));
    }

    /**
     * 记录日志到本地文件
     */
    public static void print(String log) {
        if (!isDebuggable())
            return;

        // Null or blank text writes nothing.
        if (log == null || "".equals(log.trim())) {
            return;
        }
        log = createLog(log);

        // 1.创建可用的日志对象
        File logManagerFile = new File(strLogDirPath);

        // mkdirs also creates any missing parent directories, so the write can succeed on a fresh
        // device.
        if (!logManagerFile.exists()) {
            logManagerFile.mkdirs();
        }

        Date currentDate = new Date();
        // One file is written per day, named "Log_" followed by the yyyyMMdd day, and each entry
        // is one timestamped line ending in CRLF.
        final String fileName = strLogDirPath + "/Log_" + dayFormat.format(currentDate) + ".log";
        final String logTimeAndText = timeFormat.format(currentDate) + ": " + log.trim() + "\r\n";

        FileWriter writer = null;
        try {
            // The true argument opens the file for appending, so earlier entries from the same day
            // are kept.
            writer = new FileWriter(fileName, true);
            writer.write(logTimeAndText);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The writer is closed in finally, so the file handle is released even when the write
            // throws.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
