// Stand-in for the Xposed framework API (de.robv.android.xposed, a host program that no registry
// serves): what Xposed passes to handleLoadPackage about the package being loaded.
package de.robv.android.xposed.callbacks;

public abstract class XC_LoadPackage {
    public static final class LoadPackageParam {
        /**
         * Xposed's param also has processName, appInfo and isFirstApplication.
         */
        public String packageName;
        public ClassLoader classLoader;
    }
}
