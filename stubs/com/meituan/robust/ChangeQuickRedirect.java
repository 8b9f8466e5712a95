// Stand-in for Meituan Robust's ChangeQuickRedirect (com.meituan.robust): what a loaded patch puts
// into a class's changeQuickRedirect field. No patch is ever loaded here, so the fields stay null.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodSignature, Object[] args);

    Object accessDispatch(String methodSignature, Object[] args);
}
