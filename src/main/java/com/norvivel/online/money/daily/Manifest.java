/*
 * Holds a permission name as a compile-time constant that other code can reference.
 */
package com.norvivel.online.money.daily;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.norvivel.online.money.daily.permission.C2D_MESSAGE";
    }
}
