// Stand-in for the Robust hot-fix runtime (not served): a patch that may take over a method.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupported(int methodNumber, Object[] args);

    Object accessDispatch(int methodNumber, Object[] args);
}
