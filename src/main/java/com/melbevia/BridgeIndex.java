/*
 * Implementations fill maps the caller supplies: module classes to their method tables, and bridge
 * names to module classes.
 */
package com.melbevia;

import java.util.Map;

/**
 * Index of the JS bridge methods and the modules that own them.
 */
public interface BridgeIndex {
    void getSubscriberInfoMap(Map<Class<?>, BridgeModuleInfo> out, String methodName);

    void getSubscriberClassMap(Map<String, Class<?>> out);
}
