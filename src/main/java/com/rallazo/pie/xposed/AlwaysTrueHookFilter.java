package com.rallazo.pie.xposed;

import c.e.a.b_2;
import c.e.b.k;
import c.e.b.l;

import de.robv.android.xposed.XC_MethodHook;

final class AlwaysTrueHookFilter extends l implements b_2 {
    public static final AlwaysTrueHookFilter INSTANCE = new AlwaysTrueHookFilter();

    AlwaysTrueHookFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object param) {
        // Bridges the untyped invoke to the typed one; any other argument type throws
        // ClassCastException.
        return invoke((XC_MethodHook.MethodHookParam) param);
    }

    /**
     * Accepts every call.
     */
    public final boolean invoke(XC_MethodHook.MethodHookParam param) {
        k.b(param, "it");

        return true;
    }
}
