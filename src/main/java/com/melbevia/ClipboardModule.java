/*
 * Copies a string from the bridge call to the system clipboard as plain text, answering code 1, or
 * code 0 when the string is empty or null.
 */
package com.melbevia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module that puts text on the clipboard.
 */
public class ClipboardModule {

    /**
     * content arrives as its own argument, filled by name from the call's params; an empty value
     * answers code 0 and leaves whatever is on the clipboard untouched.
     */
    protected JSONObject setClipboardDataBridge(BridgeContext context, String content, JSONObject params) throws JSONException {
        if (TextUtils.isEmpty(content)) {
            return new JSONObject().put("code", 0).put("msg", "content is empty");
        }
        ClipboardManager clipboard = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
        return new JSONObject().put("code", 1);
    }
}
