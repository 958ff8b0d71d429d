package com.galdenix.lib.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Stand-in of the framework's texts: key "Class.key" of the Bundle beside the class, or "" when absent. */
public class LocaleInstance {
    private static final LocaleInstance singleton = new LocaleInstance();

    public static LocaleInstance getInstance() {
        return singleton;
    }

    public String getMessageUI(Class<?> c, String key) {
        try {
            return ResourceBundle.getBundle(c.getPackageName() + ".Bundle").getString(c.getSimpleName() + "." + key);
        } catch (MissingResourceException ex) {
            return "";
        }
    }

    public String getMessageBL(Class<?> c, String key) {
        return getMessageUI(c, key);
    }

    public String getMessageLib(Class<?> c, String key) {
        return getMessageUI(c, key);
    }
}
