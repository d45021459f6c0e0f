/*
 * Starts the system image picker for the page's activity and answers code 1 at once; because it
 * uses startActivity, no picked image comes back to this call.
 */
package com.melbevia;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module that lets the player pick an image.
 */
public class GalleryModule {

    public JSONObject gallery(BridgeContext context, JSONObject params) throws JSONException {
        context.getActivity().startActivity(new Intent(Intent.ACTION_PICK).setType("image/*"));
        return new JSONObject().put("code", 1);
    }
}
