/*
 * Stand-in for the measurement service that app.analytics.AnalyticsBridgeImpl wraps, which no
 * registry here serves. The bridge's rules for the events it logs.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

public final class b_2 {

    private static final String NAME = "[a-zA-Z][a-zA-Z0-9_]{0,39}";
    private static final int MAX_VALUE_LENGTH = 100;

    /**
     * An origin is one to ten lowercase letters.
     */
    public static boolean a(String origin) {
        return origin != null && origin.matches("[a-z]{1,10}");
    }

    /**
     * The event name and each parameter name: a letter, then up to 39 letters, digits or
     * underscores.
     */
    public static boolean b(String name, Bundle params) {
        if (name == null || !name.matches(NAME)) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!key.matches(NAME)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each parameter value is text of up to 100 characters, a whole number, a decimal number or a
     * flag.
     */
    public static boolean d(String origin, String name, Bundle params) {
        for (String key : params.keySet()) {
            Object value = params.get(key);
            boolean allowed = value instanceof String ? ((String) value).length() <= MAX_VALUE_LENGTH
                    : value instanceof Long || value instanceof Integer || value instanceof Double || value instanceof Boolean;
            if (!allowed) {
                return false;
            }
        }
        return true;
    }

    /**
     * The step before logging: the event carries its origin.
     */
    public static void f(String origin, String name, Bundle params) {
        params.putString("origin", origin);
    }
}
