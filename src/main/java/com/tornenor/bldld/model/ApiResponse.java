/*
 * Turns a server reply string into an immutable code, message and data, and never throws: null
 * input and non-JSON text both give code 0.
 */
package com.tornenor.bldld.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    private final int code;
    private final String message;
    private final String data;

    private ApiResponse(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    // the server's reply: {"code": 1, "message": "...", "data": {...}}; what is not JSON comes back as the message
    public static ApiResponse parse(String response) {
        // Null input gives code 0 with a null message and null data.
        if (response == null) {
            return new ApiResponse(0, null, null);
        }
        try {
            JSONObject json = new JSONObject(response);
            // optInt and optString give 0 and an empty string when a key is absent. data keeps its
            // JSON text, so {"code":1,"data":{"a":1}} gives data {"a":1}, and a missing data key
            // gives null.
            return new ApiResponse(json.optInt("code"), json.optString("message"),
                    json.has("data") ? json.get("data").toString() : null);
        } catch (JSONException e) {
            return new ApiResponse(0, response, null);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
