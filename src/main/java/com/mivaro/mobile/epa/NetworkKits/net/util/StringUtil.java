/*
 * Turns objects into readable strings and checks whether a string is blank or the literal text
 * "null". objectToString keeps an object's own toString when it has one. Otherwise it builds one
 * by reflection over the class's declared fields, printing the values of primitive and String
 * fields and the word "Object" for any other field.
 */
package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.text.TextUtils;

import java.lang.reflect.Field;

public class StringUtil {
    private static final String NULL = "null";

    /**
     * Matched without regard to case against each field's type name. A field whose type is in this
     * list prints its value, and any other type prints "Object".
     */
    private static final String[] TYPES = new String[]{"int","java.lang.String","boolean","char","float","double","long","short","byte"};

    /**
     * 将对象toString化
     *
     * @param object
     * @param <T>
     * @return 返回序列化后的字符串
     */
    public static <T> String objectToString(T object) {
        if (object == null) {
            return "Object{object is null}";
        }
        // Object's default toString is the class name followed by "@" and a hash, so a match means
        // the class has no readable toString of its own and one is built here.
        if (object.toString().startsWith(object.getClass().getName() + "@")) {
            StringBuilder builder = new StringBuilder(object.getClass().getSimpleName() + " { ");
            for (Field field : object.getClass().getDeclaredFields()) {
                // Lets private fields be read. Only fields declared on this class are visited, not
                // inherited ones.
                field.setAccessible(true);
                boolean isNeedToString = false;
                for (String TYPE : TYPES) {
                    if (field.getType().getName().equalsIgnoreCase(TYPE)) {
                        isNeedToString = true;
                        break;
                    }
                }
                if (isNeedToString) {
                    String fieldContent;
                    try {
                        Object fieldValue = field.get(object);
                        fieldContent = String.format("%s=%s, ", field.getName(),
                                (fieldValue == null ? NULL : fieldValue.toString()));
                    } catch (IllegalAccessException e) {
                        fieldContent = String.format("%s=%s, ", field.getName(), e.toString());
                    } catch (Throwable e) {
                        // Any other failure while reading the field writes the field as "null"
                        // instead of passing the error on.
                        fieldContent = String.format("%s=%s, ", field.getName(), NULL);
                    }
                    builder.append(fieldContent);
                } else {
                    builder.append(String.format("%s=%s, ", field.getName(), "Object"));
                }
            }
            // Only the last comma is replaced and the trailing space stays. For example, "Foo {
            // a=1, b=2, " becomes "Foo { a=1, b=2 } ". With no fields, "Foo { " becomes "Foo  } ".
            builder.replace(builder.length() - 2, builder.length() - 1, " }");
            return builder.toString();
        } else {
            return object.toString();
        }
    }

    /**
     * Returns true for null, for an empty or whitespace-only string, or for "null" in any case
     * after trimming. For example, " NULL " returns true.
     */
    public static boolean isEmptyOrNull(String src) {
        if (TextUtils.isEmpty(src)) {
            return true;
        } else {
            String temp = src.trim();
            if (TextUtils.isEmpty(temp)) {
                return true;
            } else {
                return NULL.equals(temp.toLowerCase());
            }
        }
    }
}
