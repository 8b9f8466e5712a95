package com.mivaro.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeAdapters$32 implements TypeAdapterFactory {
    final Class type;
    final TypeAdapter typeAdapter;

    TypeAdapters$32(Class cls, TypeAdapter adapter) {
        this.type = cls;
        this.typeAdapter = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Compares raw classes by identity, so every parameterization of the type matches but
        // subclasses never do.
        return typeToken.getRawType() == this.type ? this.typeAdapter : null;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + this.type.getName() + ",adapter=" + this.typeAdapter + "]";
    }
}
