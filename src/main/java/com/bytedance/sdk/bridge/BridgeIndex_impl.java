/*
 * Maps bridge method names to the module classes that implement them and, on demand, builds
 * reflective descriptions of each module's callable methods. getSubscriberInfoMap first fills the
 * static name-to-class map if it is empty. It then uses the requested name to pick one class,
 * registers each listed method of that class through putSubscriberInfoMap and putSubscriberInfo,
 * and copies every module registered so far into the caller's map. Registration is lazy and per
 * class, so a module's entries appear only after one of its names has been requested. Both maps
 * are static and shared by all instances, and bridge names need not match Java names.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melbevia.BridgeIndex;
import com.melbevia.BridgeMethodInfo;
import com.melbevia.BridgeModuleInfo;
import com.melbevia.BridgeParamInfo;
import com.melbevia.AnalyticsModule;
import com.melbevia.ClipboardModule;
import com.melbevia.GalleryModule;
import com.melbevia.PageStateModule;
import com.melbevia.TitleModule;
import com.melbevia.ViewModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeIndex_impl implements BridgeIndex {
    public BridgeIndex_impl() {
    }
    /**
     * Registered modules keyed by class. Entries accumulate across calls, and a module is dropped
     * again if any of its methods cannot be found.
     */
    private static Map<Class<?>, BridgeModuleInfo> sSubscriberInfoMap = new HashMap<Class<?>, BridgeModuleInfo>();
    /**
     * Bridge method name to implementing class, filled by getSubscriberClassMap. Several names can
     * point at one class, such as the five names of ViewModule.
     */
    private static Map<String, Class<?>> sClassNameMap = new HashMap<String, Class<?>>();

    /**
     * Patch hook read by each PatchProxy.proxy check below. When a check reports the call as
     * supported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registers the bridge methods of the given class, and a class not listed in this chain leaves
     * the maps untouched. Each branch resolves the Java methods by exact parameter types, and its
     * BridgeParamInfo array has one entry per Java parameter in the same order.
     */
    public void putSubscriberInfoMap(Class<?> clazz){
            if (PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 3588).isSupported) {
            return;
        }
        if(clazz.equals(com.melbevia.PageStateModule.class)){
            try {
                // Each call passes the class, the resolved Method, the bridge name, an access
                // level string, a thread mode string and the parameter descriptors.
                putSubscriberInfo(com.melbevia.PageStateModule.class,com.melbevia.PageStateModule.class.getDeclaredMethod("onPageVisible",
                        com.melbevia.BridgeContext.class),"onPageVisible","protected","ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), });
                putSubscriberInfo(com.melbevia.PageStateModule.class,com.melbevia.PageStateModule.class.getDeclaredMethod("onPageInvisible",
                        com.melbevia.BridgeContext.class),"onPageInvisible","protected","ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), });
                putSubscriberInfo(com.melbevia.PageStateModule.class,com.melbevia.PageStateModule.class.getDeclaredMethod("onPageStateChange",
                        com.melbevia.BridgeContext.class),"onPageStateChange","protected","ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), });
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
                // If any lookup fails, the whole module entry is removed, including methods
                // registered earlier in the same try, so a class is not left half registered.
                if(sSubscriberInfoMap.containsKey(com.melbevia.PageStateModule.class)){
                    sSubscriberInfoMap.remove(com.melbevia.PageStateModule.class);
                }
            }
        } else if(clazz.equals(com.melbevia.ViewModule.class)){
            try {
                putSubscriberInfo(com.melbevia.ViewModule.class,com.melbevia.ViewModule.class.getDeclaredMethod("close",
                        com.melbevia.BridgeContext.class),"close","public","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), });
                putSubscriberInfo(com.melbevia.ViewModule.class,com.melbevia.ViewModule.class.getDeclaredMethod("open",
                        com.melbevia.BridgeContext.class,org.json.JSONObject.class),"open","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
                // The Java method showNavBar is exposed under the bridge name
                // view.setNavBarVisible, and callers look it up by that name, not by the Java
                // name.
                putSubscriberInfo(com.melbevia.ViewModule.class,com.melbevia.ViewModule.class.getDeclaredMethod("showNavBar",
                        com.melbevia.BridgeContext.class,org.json.JSONObject.class),"view.setNavBarVisible","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
                putSubscriberInfo(com.melbevia.ViewModule.class,com.melbevia.ViewModule.class.getDeclaredMethod("hideNavBar",
                        com.melbevia.BridgeContext.class,org.json.JSONObject.class),"view.setNavBarInvisible","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
                putSubscriberInfo(com.melbevia.ViewModule.class,com.melbevia.ViewModule.class.getDeclaredMethod("showEditor",
                        com.melbevia.BridgeContext.class,org.json.JSONObject.class),"view.showEditor","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
                if(sSubscriberInfoMap.containsKey(com.melbevia.ViewModule.class)){
                    sSubscriberInfoMap.remove(com.melbevia.ViewModule.class);
                }
            }
        } else if(clazz.equals(com.melbevia.AnalyticsModule.class)){
            try {
                putSubscriberInfo(com.melbevia.AnalyticsModule.class,com.melbevia.AnalyticsModule.class.getDeclaredMethod("getAppInfo",
                        com.melbevia.BridgeContext.class),"getAppInfo","public","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), });
                putSubscriberInfo(com.melbevia.AnalyticsModule.class,com.melbevia.AnalyticsModule.class.getDeclaredMethod("sendLogV3",
                        com.melbevia.BridgeContext.class,org.json.JSONObject.class),"sendLogV3","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
                // registerExperiments takes no BridgeContext, so its descriptors are four named
                // values: key, owner and desc default to an empty string, and defaultValue
                // defaults to null.
                putSubscriberInfo(com.melbevia.AnalyticsModule.class,com.melbevia.AnalyticsModule.class.getDeclaredMethod("registerExperiments",
                        String.class,String.class,String.class,Object.class),"registerExperiments","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(0,String.class,"key", "", false), new BridgeParamInfo(0,String.class,"owner", "", false), new BridgeParamInfo(0,String.class,"desc", "", false), new BridgeParamInfo(0,Object.class,"defaultValue", null, false), });
                putSubscriberInfo(com.melbevia.AnalyticsModule.class,com.melbevia.AnalyticsModule.class.getDeclaredMethod("getExperimentValue",
                        String.class,String.class),"getExperimentValue","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(0,String.class,"key", "", false), new BridgeParamInfo(0,String.class,"exposure", "", false), });
                // trackHeader takes no parameters, so it is resolved with no types and described
                // by an empty array.
                putSubscriberInfo(com.melbevia.AnalyticsModule.class,com.melbevia.AnalyticsModule.class.getDeclaredMethod("trackHeader"
                        ),"trackHeader","protected","SYNC", new BridgeParamInfo[]{});
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
                if(sSubscriberInfoMap.containsKey(com.melbevia.AnalyticsModule.class)){
                    sSubscriberInfoMap.remove(com.melbevia.AnalyticsModule.class);
                }
            }
        } else if(clazz.equals(com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule.class)){
            try {
                putSubscriberInfo(com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule.class,com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule.class.getDeclaredMethod("share",
                        com.melbevia.BridgeContext.class,org.json.JSONObject.class),"share","protected","ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
                if(sSubscriberInfoMap.containsKey(com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule.class)){
                    sSubscriberInfoMap.remove(com.bytedance.ttgame.module.bridge.base.type.ShareBridgeModule.class);
                }
            }
        } else if(clazz.equals(com.melbevia.GalleryModule.class)){
            try {
                putSubscriberInfo(com.melbevia.GalleryModule.class,com.melbevia.GalleryModule.class.getDeclaredMethod("gallery",
                        com.melbevia.BridgeContext.class,org.json.JSONObject.class),"gallery","public","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
                if(sSubscriberInfoMap.containsKey(com.melbevia.GalleryModule.class)){
                    sSubscriberInfoMap.remove(com.melbevia.GalleryModule.class);
                }
            }
        } else if(clazz.equals(com.melbevia.TitleModule.class)){
            try {
                putSubscriberInfo(com.melbevia.TitleModule.class,com.melbevia.TitleModule.class.getDeclaredMethod("setTitle",
                        com.melbevia.BridgeContext.class,String.class),"setTitle","protected","ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,String.class,"title", "", false), });
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
                if(sSubscriberInfoMap.containsKey(com.melbevia.TitleModule.class)){
                    sSubscriberInfoMap.remove(com.melbevia.TitleModule.class);
                }
            }
        } else if(clazz.equals(com.melbevia.ClipboardModule.class)){
            try {
                // The Java method setClipboardDataBridge is registered as setClipboardData, the
                // name that getSubscriberClassMap maps to ClipboardModule. It receives both the
                // single content value and the whole JSON object.
                putSubscriberInfo(com.melbevia.ClipboardModule.class,com.melbevia.ClipboardModule.class.getDeclaredMethod("setClipboardDataBridge",
                        com.melbevia.BridgeContext.class,String.class,org.json.JSONObject.class),"setClipboardData","protected","SYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0,String.class,"content", "", false), new BridgeParamInfo(0,JSONObject.class,"__all_params__", null, false), });
            }catch (NoSuchMethodException e) {
                e.printStackTrace();
                if(sSubscriberInfoMap.containsKey(com.melbevia.ClipboardModule.class)){
                    sSubscriberInfoMap.remove(com.melbevia.ClipboardModule.class);
                }
            }
        }
    }
    /**
     * Adds one method to the module entry for clazz, creating and storing that entry on first use
     * so later methods of the same class join it. Inside the module, the method is keyed by its
     * bridge name, not its Java name.
     */
    private static void putSubscriberInfo(Class<?> clazz, java.lang.reflect.Method method,String name, String scope, String threadMode, BridgeParamInfo[] params){
        if (PatchProxy.proxy(new Object[]{clazz, method,name, scope, threadMode, params}, null, changeQuickRedirect, true, 3589).isSupported) {
            return;
        }
        // Allows reflective invocation of methods declared protected or otherwise not accessible
        // from the invoking code.
        method.setAccessible(true);
        BridgeModuleInfo moduleInfo;
        if (sSubscriberInfoMap.containsKey(clazz)) {
            moduleInfo = sSubscriberInfoMap.get(clazz);
        } else {
            moduleInfo = new BridgeModuleInfo();
            sSubscriberInfoMap.put(clazz, moduleInfo);
        }
        moduleInfo.putMethodInfo(name,new BridgeMethodInfo(method,name,scope,threadMode, params));
    }
    /**
     * Registers the class for methodName, then copies the whole registry into out. For example,
     * view.showEditor resolves to ViewModule and registers its five methods, so out receives
     * ViewModule plus any module registered by earlier calls. An unknown name registers nothing
     * but still copies the existing registry.
     */
    @Override
    public void getSubscriberInfoMap(Map<Class<?>, BridgeModuleInfo> out, String methodName){
            if (PatchProxy.proxy(new Object[]{out,methodName}, this, changeQuickRedirect, false, 3590).isSupported) {
            return;
        }
        // The name map is built lazily on the first request and is not empty after that, so it is
        // not rebuilt here.
        if(sClassNameMap.isEmpty()){
            getSubscriberClassMap();
        }
        if(sClassNameMap.containsKey(methodName)){
            // Registration runs again on every request for any name of the same class, putting
            // that module's method entries in again.
            putSubscriberInfoMap(sClassNameMap.get(methodName));
        }
        out.putAll(sSubscriberInfoMap);
    }

    /**
     * Each module's names sit in their own try block, so an exception in one group does not stop
     * the remaining groups from being added. Putting the same names again overwrites the existing
     * entries with equal values.
     */
    private void getSubscriberClassMap(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3591).isSupported) {
            return;
        }
        try {
            sClassNameMap.put("onPageVisible", PageStateModule.class);
            sClassNameMap.put("onPageInvisible", PageStateModule.class);
            sClassNameMap.put("onPageStateChange", PageStateModule.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("close", ViewModule.class);
            sClassNameMap.put("open", ViewModule.class);
            sClassNameMap.put("view.setNavBarVisible", ViewModule.class);
            sClassNameMap.put("view.setNavBarInvisible", ViewModule.class);
            sClassNameMap.put("view.showEditor", ViewModule.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("getAppInfo", AnalyticsModule.class);
            sClassNameMap.put("sendLogV3", AnalyticsModule.class);
            sClassNameMap.put("registerExperiments", AnalyticsModule.class);
            sClassNameMap.put("getExperimentValue", AnalyticsModule.class);
            sClassNameMap.put("trackHeader", AnalyticsModule.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("share", ShareBridgeModule.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("gallery", GalleryModule.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("setTitle", TitleModule.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("setClipboardData", ClipboardModule.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Unlike getSubscriberInfoMap, this refills the name map on every call before copying all
     * name-to-class entries into out, and it registers no methods.
     */
    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> out){
            if (PatchProxy.proxy(new Object[]{out}, this, changeQuickRedirect, false, 3592).isSupported) {
            return;
        }
        getSubscriberClassMap();
        out.putAll(sClassNameMap);
    }
}
