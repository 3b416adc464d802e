/*
 * Reads the running app's own version code and name from the package manager, and returns -1 or an
 * empty string when the lookup fails.
 */
package cn.net.dalralor.adsdk.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class AppVersionUtils {
    /**
     * 获取版本号(内部识别号)
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 on, the long version code is read and cast, which keeps only its low 32
            // bits; older releases use the int field.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? (int)info.getLongVersionCode() : info.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
