// Stand-in for Meituan Robust's PatchProxy (com.meituan.robust). A method asks it whether a hot-fix
// patch replaces it; with no patch loaded (changeQuickRedirect null) the answer is "not supported",
// so the original code runs.
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber, Class[] paramsTypes, Class returnType) {
        PatchProxyResult patchProxyResult = new PatchProxyResult();
        if (changeQuickRedirect == null) {
            return patchProxyResult;
        }
        String methodSignature = (current != null ? current.getClass().getName() : "") + ":" + isStatic + ":" + methodNumber;
        if (changeQuickRedirect.isSupport(methodSignature, args)) {
            patchProxyResult.isSupported = true;
            patchProxyResult.result = changeQuickRedirect.accessDispatch(methodSignature, args);
        }
        return patchProxyResult;
    }
}
