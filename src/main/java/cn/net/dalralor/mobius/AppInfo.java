/*
 * Reads the host app's own version code and name from the PackageManager. On API 28 and later, the
 * long version code is cast to int, which keeps only its low 32 bits; older versions read the int
 * field. Any failure is printed and yields -1 for the code or an empty string for the name.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class AppInfo {
    public static int getVersionCode(Context context) {
        int versionCode = -1;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                0
            );

            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = (int) packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                0
            );
            versionName = packageInfo.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
