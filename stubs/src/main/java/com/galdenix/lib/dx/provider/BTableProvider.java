package com.galdenix.lib.dx.provider;

/** Stand-in of the framework's table provider: a new instance of the table class. */
public class BTableProvider {
    public static <T> T createTable(Class<T> table) {
        try {
            return table.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
