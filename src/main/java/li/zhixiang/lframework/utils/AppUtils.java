/*
 * Static helpers that read package metadata, process importance and device identifiers through a
 * Context. The package lookups return null (name and label) or 0 (version code) when the package
 * cannot be found. getMyVersionCode and getDeviceID supply the "v" and "b" fields that
 * BaseHttpClient adds to every request.
 */
package li.zhixiang.lframework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.UUID;

public class AppUtils {
    /**
     * Throwing here means that even a reflective call to the constructor cannot create an
     * instance.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRid = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRid);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * [获取应用程序版本名称信息]
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        // On a NameNotFoundException the 0 set here is returned.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 判断应用是否在后台
     */
    public static boolean isApplicationInBackground(Context context) {
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The first process whose name equals the package name decides the result. If none
        // matches, the method returns false, so the app is treated as not in the background.
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                isBackground = (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                break;
            }
        }
        return isBackground;
    }

    /**
     * 获取程序的版本号
     */
    public static int getMyVersionCode(Context ctx) {
        int versionCode = getVersionCode(ctx);
        // Integer division drops the last two digits, so any versionCode below 100 gives 0.
        versionCode = versionCode / 100;
        return versionCode;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceID(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Concatenating with "" turns a null identifier into the text "null", so hashCode can be
        // called on every part.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        long androidIdHashCode = androidId.hashCode();

        // The high 64 bits come from the ANDROID_ID hash and the low 64 bits combine the device-id
        // and SIM-serial hashes. Hashing the UUID text with MD5 gives a 32-character lowercase hex
        // string that stays the same as long as those three values do not change.
        UUID deviceUUID = new UUID(androidIdHashCode,
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return DigestUtils.md5(deviceUUID.toString());
    }
}
