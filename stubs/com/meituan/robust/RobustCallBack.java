// Stand-in for Meituan Robust's RobustCallBack (com.meituan.robust): reports of patch loading.
package com.meituan.robust;

import java.util.List;

public interface RobustCallBack {
    void onPatchListFetched(boolean isNet, boolean isSuccess, List<Patch> patches);

    void onPatchFetched(boolean isNet, boolean isSuccess, Patch patch);

    void onPatchApplied(boolean isSuccess, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
