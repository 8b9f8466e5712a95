package com.mivaro.gson.internal.bind;

import com.mivaro.gson.Gson;
import com.mivaro.gson.TypeAdapter;
import com.mivaro.gson.TypeAdapterFactory;
import com.mivaro.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class TypeAdapters$26 implements TypeAdapterFactory {
    TypeAdapters$26() {
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Only the exact Timestamp class matches; subclasses of Timestamp get null, so another
        // factory handles them.
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        // Timestamps are handled by wrapping the Date adapter
        TypeAdapter dateAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new af(this, dateAdapter);
    }
}
