/*
 * Sets the activity's title to the string passed by the bridge call and answers code 1.
 */
package com.melbevia;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module that sets the page's title.
 */
public class TitleModule {

    protected JSONObject setTitle(BridgeContext context, String title) throws JSONException {
        context.getActivity().setTitle(title);
        return new JSONObject().put("code", 1);
    }
}
