package com.mivaro.gson.internal.bind;

import com.mivaro.gson.Gson;
import com.mivaro.gson.TypeAdapter;
import com.mivaro.gson.TypeAdapterFactory;
import com.mivaro.gson.reflect.TypeToken;

public final class TypeAdapters$30 implements TypeAdapterFactory {
    TypeAdapters$30() {
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class rawType = typeToken.getRawType();
        // Rejects non-enum types and the raw Enum class itself, which declares no constants to
        // map.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // Enum constants with a body are subclasses of the declaring enum
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new m.a_2(rawType);
    }
}
