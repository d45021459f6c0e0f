/*
 * Maps bridge names to BridgeMethodInfo for one module; putting the same name twice keeps the last
 * entry, and an unknown name reads back as null.
 */
package com.melbevia;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge methods of one module, by bridge name.
 */
public class BridgeModuleInfo {
    private final Map<String, BridgeMethodInfo> methodInfos = new HashMap<>();

    public void putMethodInfo(String name, BridgeMethodInfo info) {
        methodInfos.put(name, info);
    }

    public BridgeMethodInfo getMethodInfo(String name) {
        return methodInfos.get(name);
    }
}
