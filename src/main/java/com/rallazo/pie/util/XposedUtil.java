package com.rallazo.pie.util;

public final class XposedUtil {
    public static final XposedUtil INSTANCE = new XposedUtil();

    private XposedUtil() {
    }

    // will be replaced in xposed
    public final boolean isXposedRunning() {
        return false;
    }
}
