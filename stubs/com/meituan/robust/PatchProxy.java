// Stand-in for the Robust hot-fix runtime (not served): hands a call to the installed patch.
package com.meituan.robust;

public class PatchProxy {

    /**
     * With a redirect that supports the method number, the patch runs and its result is given;
     * otherwise isSupported is false and the caller runs its own body.
     */
    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic, int methodNumber) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupported(methodNumber, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodNumber, args);
        }
        return result;
    }
}
