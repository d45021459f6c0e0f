/*
 * Acts on the activity behind a bridge call and answers code 1, or code 0 with a msg when a needed
 * input or view is missing. Showing and hiding the navigation bar share one helper. The keyboard
 * is shown on the focused view, or on the window's decor view when nothing has focus.
 */
package com.melbevia;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module for the page's activity: close, open a url, the action bar and the keyboard.
 */
public class ViewModule {

    /**
     * finish only marks the activity as finishing; the answer is built and returned before the
     * activity is destroyed.
     */
    public JSONObject close(BridgeContext context) throws JSONException {
        context.getActivity().finish();
        return new JSONObject().put("code", 1);
    }

    protected JSONObject open(BridgeContext context, JSONObject params) throws JSONException {
        String url = params.optString("url");
        if (TextUtils.isEmpty(url)) {
            return new JSONObject().put("code", 0).put("msg", "url is empty");
        }
        context.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return new JSONObject().put("code", 1);
    }

    protected JSONObject showNavBar(BridgeContext context, JSONObject params) throws JSONException {
        return setNavBarVisible(context, true);
    }

    protected JSONObject hideNavBar(BridgeContext context, JSONObject params) throws JSONException {
        return setNavBarVisible(context, false);
    }

    private JSONObject setNavBarVisible(BridgeContext context, boolean visible) throws JSONException {
        ActionBar actionBar = context.getActivity().getActionBar();
        // getActionBar is null when the activity's theme has no action bar, and then both show and
        // hide answer code 0.
        if (actionBar == null) {
            return new JSONObject().put("code", 0).put("msg", "no action bar");
        }
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
        return new JSONObject().put("code", 1);
    }

    protected JSONObject showEditor(BridgeContext context, JSONObject params) throws JSONException {
        Activity activity = context.getActivity();
        View view = activity.getCurrentFocus();
        // With nothing focused the decor view stands in, so showSoftInput still gets a view from
        // this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        return new JSONObject().put("code", 1);
    }
}
