package com.mivaro.mmds.hook.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldUtils {

    FieldUtils() {}

    /**
     * The field declared by the class itself (not inherited), or null when it has none or, without
     * forceAccess, when it is not public. forceAccess makes a non-public field accessible.
     */
    public static Field getDeclaredField(Class<?> cls, String fieldName, boolean forceAccess) {
        Validate.isTrue(cls != null, "The class must not be null");
        Validate.isTrue(fieldName != null && fieldName.trim().length() > 0, "The field name must not be blank/empty");
        try {
            Field field = cls.getDeclaredField(fieldName);
            if (!Modifier.isPublic(field.getModifiers())) {
                if (!forceAccess) {
                    return null;
                }
                field.setAccessible(true);
            }
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
