package com.mivaro.proprietary.common.model.more;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates over a copy of what the source iterator held when it was made, so the source
 * collection may change while this is read (used for the cookie list).
 */
public class CopiedIterator implements Iterator, Serializable {

    private final List<Object> mCopy = new ArrayList<>();
    private int mIndex;

    public CopiedIterator(Iterator source) {
        while (source.hasNext()) {
            mCopy.add(source.next());
        }
    }

    @Override
    public boolean hasNext() {
        return mIndex < mCopy.size();
    }

    @Override
    public Object next() {
        return mCopy.get(mIndex++);
    }
}
