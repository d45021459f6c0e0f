/*
 * Records page visibility as the page's own visible and invisible calls report it;
 * onPageStateChange returns the last recorded value.
 */
package com.melbevia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module that keeps whether the page is visible, as the page reports it.
 */
public class PageStateModule {
    /**
     * Starts false, so a state query before any visible call answers false; each module instance
     * has its own flag.
     */
    private boolean visible;

    protected JSONObject onPageVisible(BridgeContext context) throws JSONException {
        visible = true;
        return new JSONObject().put("code", 1);
    }

    protected JSONObject onPageInvisible(BridgeContext context) throws JSONException {
        visible = false;
        return new JSONObject().put("code", 1);
    }

    protected JSONObject onPageStateChange(BridgeContext context) throws JSONException {
        return new JSONObject().put("code", 1).put("visible", visible);
    }
}
