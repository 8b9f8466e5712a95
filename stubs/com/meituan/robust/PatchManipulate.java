// Stand-in for Meituan Robust's PatchManipulate (com.meituan.robust): the app's side of patch loading
// (list, verify, check presence). Nothing here loads patches, so nothing calls it.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {
    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
