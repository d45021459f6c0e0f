/*
 * Builds a plain-text send intent from the call's params and starts it wrapped in a chooser,
 * answering code 1, or code 0 with a msg when there is no text.
 */
package com.bytedance.ttgame.module.bridge.base.type;

import android.content.Intent;
import android.text.TextUtils;

import com.melbevia.BridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module that shares text through the system's chooser.
 */
public class ShareBridgeModule {

    protected JSONObject share(BridgeContext context, JSONObject params) throws JSONException {
        String text = params.optString("text");
        if (TextUtils.isEmpty(text)) {
            return new JSONObject().put("code", 0).put("msg", "text is empty");
        }
        String title = params.optString("title");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // optString gives an empty string when title is absent, so the subject is set only for a
        // real title, while the chooser still receives the empty string as its title.
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        context.getActivity().startActivity(Intent.createChooser(send, title));
        return new JSONObject().put("code", 1);
    }
}
