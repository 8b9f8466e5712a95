package com.mivaro.gson.internal.bind;

import com.mivaro.gson.Gson;
import com.mivaro.gson.TypeAdapter;
import com.mivaro.gson.TypeAdapterFactory;
import com.mivaro.gson.reflect.TypeToken;

public final class TypeAdapters$35 implements TypeAdapterFactory {
    final Class baseType;
    final TypeAdapter typeAdapter;

    TypeAdapters$35(Class cls, TypeAdapter adapter) {
        this.baseType = cls;
        this.typeAdapter = adapter;
    }

    @Override
    public final <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> typeToken) {
        Class<? super T2> rawType = typeToken.getRawType();
        // Hierarchy match: any subtype of baseType qualifies, unlike the exact-class factories.
        if (!this.baseType.isAssignableFrom(rawType)) {
            return null;
        }
        // The concrete raw type requested is passed on along with this factory.
        return new ak(this, rawType);
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + this.baseType.getName() + ",adapter=" + this.typeAdapter + "]";
    }
}
