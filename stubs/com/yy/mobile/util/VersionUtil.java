/** Stand-in for the host app's version helper (com.yy.mobile.util.VersionUtil): reads the package's versionName. */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {
    public static Ver getLocalVer(Context context) {
        String name = null;
        try {
            name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown package: no version
        }
        return new Ver(name == null ? "" : name);
    }

    public static class Ver {
        private final String versionName;

        public Ver(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionNameWithoutSnapshot() {
            return versionName.replace("-SNAPSHOT", "");
        }
    }
}
