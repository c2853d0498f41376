package com.rallazo.pie.xposed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import de.robv.android.xposed.XC_MethodHook;

final class AlwaysTrueHookFilter extends Lambda implements Function1 {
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
        Intrinsics.checkParameterIsNotNull(param, "it");

        return true;
    }
}
