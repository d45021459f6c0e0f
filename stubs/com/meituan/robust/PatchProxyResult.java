// Stand-in for the Robust hot-fix runtime (not served): what a patch did for one call.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
