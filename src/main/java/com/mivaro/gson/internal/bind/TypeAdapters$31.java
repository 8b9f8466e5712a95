package com.mivaro.gson.internal.bind;

import com.mivaro.gson.Gson;
import com.mivaro.gson.TypeAdapter;
import com.mivaro.gson.TypeAdapterFactory;
import com.mivaro.gson.reflect.TypeToken;

public final class TypeAdapters$31 implements TypeAdapterFactory {
    TypeToken type;
    TypeAdapter typeAdapter;

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matches on full TypeToken equality, so generic arguments must match too.
        return typeToken.equals(this.type) ? this.typeAdapter : null;
    }
}
