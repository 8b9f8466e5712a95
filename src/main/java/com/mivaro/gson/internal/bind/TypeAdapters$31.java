package com.mivaro.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeAdapters$31 implements TypeAdapterFactory {
    TypeToken type;
    TypeAdapter typeAdapter;

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matches on full TypeToken equality, so generic arguments must match too.
        return typeToken.equals(this.type) ? this.typeAdapter : null;
    }
}
