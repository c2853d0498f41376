/*
 * Supplies the fixed answer that the hook returns from the app's running check.
 */
package com.rallazo.pie.xposed;

import de.robv.android.xposed.XC_MethodHook;

final class AlwaysTrueHookFilter {
    public static final AlwaysTrueHookFilter INSTANCE = new AlwaysTrueHookFilter();

    private AlwaysTrueHookFilter() {
    }

    /**
     * The hook parameter is ignored, so every call yields true.
     */
    public final boolean invoke(XC_MethodHook.MethodHookParam param) {
        return true;
    }
}
