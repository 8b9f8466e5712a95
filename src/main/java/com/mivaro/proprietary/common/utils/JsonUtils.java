/*
 * Builds Java objects from JSON by reflection, plus a key lookup and a Gson-based list helper. The
 * toListBean, toListBeanNoKey and toSingleBean methods create each object with its no-argument
 * constructor and copy values by getString into same-named declared fields, so they fill String
 * fields. parseArray and parseObject call each other to choose a setter per field type and to
 * build nested objects and typed lists. Most failures go to CommonUtils.setExceptionData and give
 * an empty list, null or a partly filled object instead of an exception.
 */
package com.mivaro.proprietary.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将json字符串转化成java对象
 */

public class JsonUtils {
    public static final String TAG = "JsonUtils";

    private JsonUtils() {
    }

    /**
     * 将json字符串转化成集合对象
     */
    public static <T> List<T> toListBean(String jsonData, Class<T> clas, String findNodeName) {
        // Reads the array under findNodeName, e.g. {"data":[{"name":"a"}]} with "data". A missing
        // node, a non-array node or a non-object element throws, and the call returns an empty
        // list rather than the elements parsed so far.
        try {
            JSONObject result = new JSONObject(jsonData);
            List<T> t = new ArrayList<T>();
            JSONArray arrays = (JSONArray) result.get(findNodeName);
            JSONObject json = null;
            for (int i = 0; i < arrays.length(); i++) {
                json = arrays.getJSONObject(i);
                // getDeclaredFields covers only fields declared on clas itself, not inherited
                // ones, and a field is set only when the JSON has a key of exactly its name.
                Field[] f = clas.getDeclaredFields();
                T tin = clas.newInstance();
                for (int j = 0; j < f.length; j++) {
                    f[j].setAccessible(true);
                    if (json.has(f[j].getName())) {
                        // The value is always passed as a String, so a matching key on a field of
                        // any other type makes set throw and the whole call return an empty list.
                        f[j].set(tin, (Object) json.getString(f[j].getName()));
                    }
                }
                t.add(tin);
            }
            return t;
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
            return new ArrayList<T>();
        }
    }

    /**
     * 将json字符串转化成集合对象
     * 注意该JSON字符串没有外面的KEY。
     * [{},{},{}...]
     */
    public static <T> List<T> toListBeanNoKey(String jsonData, Class<T> clas) {
        try {
            List<T> t = new ArrayList<T>();
            JSONArray arrays = new JSONArray(jsonData);
            JSONObject json = null;
            for (int i = 0; i < arrays.length(); i++) {
                json = arrays.getJSONObject(i);
                Field[] f = clas.getDeclaredFields();
                T tin = clas.newInstance();
                for (int j = 0; j < f.length; j++) {
                    f[j].setAccessible(true);
                    if (json.has(f[j].getName())) {
                        f[j].set(tin, (Object) json.getString(f[j].getName()));
                    }
                }
                t.add(tin);
            }
            return t;
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
            return new ArrayList<T>();
        }
    }

    /**
     * JSON objects are built by parseObject with obj as the outer instance. Other elements, such
     * as strings or numbers, are added by an unchecked cast, so the list can hold values that are
     * not T. A null jsonArray throws before the try, while an exception inside the loop returns
     * the elements added so far.
     */
    public static <T, V> ArrayList<T> parseArray(JSONArray jsonArray, Class<T> entityType, V obj) {
        ArrayList<T> list = new ArrayList<T>(jsonArray.length());
        try {
            for (int j = 0; j < jsonArray.length(); j++) {
                Object elementO = jsonArray.get(j);
                if (elementO instanceof JSONObject) {
                    list.add(parseObject(jsonArray.getJSONObject(j), entityType, obj));
                } else {
                    list.add((T) elementO);
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return list;
    }

    // 根据类型 获取数据
    @SuppressWarnings("unchecked")
    private static <T, V> T parseObject(JSONObject jsonObject, Class<T> entityType, V obj) {
        T t = null;
        try {
            // newInstance is enough when there is no outer object, when entityType is top-level or
            // when it is a static nested class, since none of these takes an enclosing instance.
            if (obj == null || entityType.getEnclosingClass() == null || Modifier.isStatic(entityType.getModifiers())) {
                t = entityType.newInstance();
            } else {
                // For a non-static inner class with obj present, the first declared constructor is called with obj as its only
                // argument, as for a non-static inner class built inside its parent. Constructor
                // order from reflection is unspecified, so the class needs exactly one
                // constructor.
                Constructor<?> constructor = entityType.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                t = (T) constructor.newInstance(obj);
            }
        } catch (Exception e) {
            // If construction fails, t stays null, each later set on an instance field throws and
            // is caught, and the method returns null.
            CommonUtils.setExceptionData(e);
        }

        Field[] fieldArr = entityType.getDeclaredFields();

        for (Field field : fieldArr) {
            field.setAccessible(true);

            Class<?> c = field.getType();// 得到字段的类型
            String filedName = field.getName();

            if (!jsonObject.has(filedName)) {
                continue;
            }

            // Matching is by the field's class name, so a primitive and its wrapper share a
            // branch. Unlisted types such as char reach the last branch, where Class.forName fails
            // and the field stays unset.
            String type = c.getName();
            if ("java.lang.String".equals(type)) {

                try {
                    String value = jsonObject.getString(filedName);
                    if (value != null) {
                        // org.json gives the text "null" for a JSON null, so {"name":null} stores
                        // an empty string instead.
                        if ("null".equals(value)) {
                            value = "";
                        }
                    }
                    field.set(t, value);
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                    // A failed read still leaves empty text in the field.
                    try {
                        field.set(t, "");
                    } catch (Exception e1) {
                        CommonUtils.setExceptionData(e1);
                    }
                    continue;
                }
                continue;
            } else if ("int".equals(type) || "java.lang.Integer".equals(type)) {
                try {
                    // getInt also accepts numeric strings and truncates decimals, so "7" and 7.9
                    // both give 7. An unreadable value leaves the field unchanged.
                    field.set(t, jsonObject.getInt(filedName));
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
                continue;
            } else if ("boolean".equals(type) || "java.lang.Boolean".equals(type)) {
                try {
                    field.set(t, jsonObject.getBoolean(filedName));
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
                continue;
            } else if ("float".equals(type) || "java.lang.Float".equals(type)) {
                try {
                    field.set(t, Float.valueOf(jsonObject.getString(filedName)));
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
                continue;
            } else if ("double".equals(type) || "java.lang.Double".equals(type)) {
                try {
                    field.set(t, jsonObject.getDouble(filedName));
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
                continue;
            } else if ("long".equals(type) || "java.lang.Long".equals(type)) {
                try {
                    field.set(t, jsonObject.getLong(filedName));
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
                continue;
            } else if ("java.util.List".equals(type) || "java.util.ArrayList".equals(type)) { // 集合
                try {
                    Object subObj = jsonObject.get(filedName);
                    // The element class is taken from the generic type text. For List<a.b.Item>
                    // that text is java.util.List<a.b.Item>, and stripping "<", the raw class name
                    // and ">" leaves a.b.Item. A raw List names no class, so forName throws and
                    // the field stays unset.
                    Class<?> subClazz = Class.forName(field.getGenericType().toString().replace("<", "").replace(c.getName(), "").replace(">", ""));

                    if (subObj instanceof JSONArray) {
                        // t is passed as the outer object so that elements of a non-static inner
                        // class are built with this instance as their parent. A value that is not
                        // a JSON array is ignored.
                        field.set(t, parseArray((JSONArray) subObj, subClazz, t));
                    }
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
                continue;
            } else {
                try {
                    Object subObj = jsonObject.get(filedName);
                    Class<?> subClazz = Class.forName(c.getName());
                    if (subObj instanceof JSONObject) {
                        field.set(t, parseObject((JSONObject) subObj, (Class<T>) subClazz, t));
                    }
                } catch (Exception e) {
                    CommonUtils.setExceptionData(e);
                }
            }
        }
        return t;
    }

    /**
     * A null array throws inside the try and returns an empty list.
     */
    public static <T> List<T> toListBeanNoKey(JSONArray jsonData, Class<T> clas) {
        try {
            List<T> t = new ArrayList<T>();
            JSONArray arrays = jsonData;
            JSONObject json = null;
            for (int i = 0; i < arrays.length(); i++) {
                json = arrays.getJSONObject(i);
                Field[] f = clas.getDeclaredFields();
                T tin = clas.newInstance();
                for (int j = 0; j < f.length; j++) {
                    f[j].setAccessible(true);
                    if (json.has(f[j].getName())) {
                        f[j].set(tin, (Object) json.getString(f[j].getName()));
                    }
                }
                t.add(tin);
            }
            return t;
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
            return new ArrayList<T>();
        }
    }

    /**
     * 将普通的json字符串转化成java bean
     */
    public static <T> T toSingleBean(String jsonData, Class<T> clas) {
        // Returns null when jsonData is not a JSON object or clas cannot be created. It returns a
        // partly filled object when a later field fails, because fields set before the failure
        // keep their values.
        T tin = null;
        try {
            JSONObject result = new JSONObject(jsonData);
            tin = clas.newInstance();
            Field[] f = clas.getDeclaredFields();
            for (int j = 0; j < f.length; j++) {
                f[j].setAccessible(true);
                if (result.has(f[j].getName())) {
                    f[j].set(tin, (Object) result.getString(f[j].getName()));
                }
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return tin;
    }

    public static String getValue(JSONObject json, String name) {
        // Null covers an empty name, a null json, an absent key and a failed getString alike.
        if (!TextUtils.isEmpty(name) && json != null && json.has(name)) {
            try {
                return json.getString(name);
            } catch (JSONException e) {
                CommonUtils.setExceptionData(e);
            }
        }
        return null;
    }

    /**
     * Gson reads the text as a list of JsonObject and then maps each one to clazz, so fields
     * follow Gson's rules, not the reflection code above. Nothing is caught here: malformed JSON
     * makes Gson throw, and empty input gives a null list that fails in the loop.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }
}
