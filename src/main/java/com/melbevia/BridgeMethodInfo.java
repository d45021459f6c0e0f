/*
 * Holds the reflective Method behind one bridge name, together with the metadata the index
 * records, and turns a JSON call into a reflective call. invoke builds one argument per
 * BridgeParamInfo in the declared order, so params must match the Java method's parameter list
 * exactly in count and order.
 */
package com.melbevia;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * One bridge method: the Java method behind a bridge name, its scope, thread mode and arguments.
 */
public class BridgeMethodInfo {
    private final Method method;
    private final String name;
    private final String scope;
    private final String threadMode;
    private final BridgeParamInfo[] params;

    public BridgeMethodInfo(Method method, String name, String scope, String threadMode, BridgeParamInfo[] params) {
        this.method = method;
        this.name = name;
        this.scope = scope;
        this.threadMode = threadMode;
        this.params = params;
    }

    public Method getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getScope() {
        return scope;
    }

    public String getThreadMode() {
        return threadMode;
    }

    public BridgeParamInfo[] getParams() {
        return params;
    }

    /**
     * Calls the method on module, each argument taken as its BridgeParamInfo says: the context,
     * the whole params, or the value under its name in params (its default when absent).
     */
    public Object invoke(Object module, BridgeContext context, JSONObject callParams) throws ReflectiveOperationException {
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            BridgeParamInfo param = params[i];
            // The context check comes first, so a type 1 entry always receives the context
            // whatever its name.
            if (param.paramType == 1) {
                args[i] = context;
            } else if (BridgeParamInfo.ALL_PARAMS.equals(param.name)) {
                args[i] = callParams;
            } else if (callParams != null && callParams.has(param.name)) {
                args[i] = callParams.opt(param.name);
            } else {
                args[i] = param.defaultValue;
            }
        }
        return method.invoke(module, args);
    }
}
