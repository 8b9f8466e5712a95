package com.mivaro.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeAdapters$34 implements TypeAdapterFactory {
    final Class boxed;
    final TypeAdapter typeAdapter;
    final Class unboxed;

    TypeAdapters$34(Class cls, Class cls2, TypeAdapter adapter) {
        this.unboxed = cls;
        this.boxed = cls2;
        this.typeAdapter = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class rawType = typeToken.getRawType();
        if (rawType == this.unboxed || rawType == this.boxed) {
            return this.typeAdapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        // Prints unboxed before boxed; matching is identical to TypeAdapters$33.
        return "Factory[type=" + this.unboxed.getName() + "+" + this.boxed.getName() + ",adapter=" + this.typeAdapter + "]";
    }
}
