// Stand-in for Meituan Robust's PatchProxyResult (com.meituan.robust): whether a patch took over the
// call (isSupported) and what it returned.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
