/*
 * Pulls the data object out of a create-order answer as JSON text. For example,
 * {"code":0,"data":{"id":"a1"}} gives {"id":"a1"}. Data that is missing or not an object, or text
 * that is not JSON, gives null.
 */
package com.melbevia;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStringUtils {

    /**
     * The JSON text of the "data" object of the create-order answer, or null when it has none.
     */
    public static String extractOrderInfo(String orderInfo) {
        try {
            JSONObject data = new JSONObject(orderInfo).optJSONObject("data");
            return data == null ? null : data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
