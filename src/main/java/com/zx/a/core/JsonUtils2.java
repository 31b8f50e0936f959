/*
 * Builds a JSON string holding a code and a message; with org.json, a null message leaves that key
 * out.
 */
package com.zx.a.core;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class JsonUtils2 {


    public static String toJson(int code, String message) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
        } catch (Exception ignored) {

        }

        return json.toString();
    }

}
