/*
 * Immutable description of one argument; BridgeMethodInfo.invoke reads it directly through its
 * package-private fields.
 */
package com.melbevia;

/**
 * One argument of a bridge method: type 1 is the BridgeContext, type 0 a value read from the
 * call's params by name ("__all_params__" for the params themselves).
 */
public class BridgeParamInfo {
    public static final String ALL_PARAMS = "__all_params__";

    final int paramType;
    final Class<?> type;
    final String name;
    final Object defaultValue;
    final boolean required;

    /**
     * The one-argument form leaves type, name and default null and required false. That suits a
     * context argument, since invoke never reads the name of a type 1 entry.
     */
    public BridgeParamInfo(int paramType) {
        this(paramType, null, null, null, false);
    }

    public BridgeParamInfo(int paramType, Class<?> type, String name, Object defaultValue, boolean required) {
        this.paramType = paramType;
        this.type = type;
        this.name = name;
        this.defaultValue = defaultValue;
        this.required = required;
    }
}
