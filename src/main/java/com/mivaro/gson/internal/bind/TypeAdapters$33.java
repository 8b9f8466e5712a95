package com.mivaro.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeAdapters$33 implements TypeAdapterFactory {
    final Class unboxed;
    final TypeAdapter typeAdapter;
    final Class boxed;

    TypeAdapters$33(Class cls, Class cls2, TypeAdapter adapter) {
        this.unboxed = cls;
        this.boxed = cls2;
        this.typeAdapter = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class rawType = typeToken.getRawType();
        // One adapter serves both classes given to the constructor; any other raw type, including
        // subclasses, gets null.
        if (rawType == this.unboxed || rawType == this.boxed) {
            return this.typeAdapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        // Prints boxed before unboxed; TypeAdapters$34 matches identically and differs only in
        // printing them the other way round.
        return "Factory[type=" + this.boxed.getName() + "+" + this.unboxed.getName() + ",adapter=" + this.typeAdapter + "]";
    }
}
