/*
 * Exposes methods to a WebView's JavaScript that forward role data, payment and logout to
 * SdkManager. Payment takes two steps: the page's JSON is copied into a Bundle and sent to the
 * backend through SdkRequests.requestPay, and only a reply with code 1 opens the SDK pay screen
 * with the returned data. Each SDK call casts the stored context to MainActivity, so the bridge
 * must be constructed with that activity.
 */
package com.tornenor.bldld.js;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.TextHttpResponseHandler;
import com.tornenor.bldld.Toaster;
import com.tornenor.bldld.model.ApiResponse;
import com.tornenor.bldld.request.SdkRequests;
import com.tornenor.bldld.ui.activities.MainActivity;
import com.tornenor.bldld.util.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void setData(String type, String data) {
        try {
            SdkManager.getInstance()
                    .submitRoleData((MainActivity) context, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setRoleData(String data) {
    }

    @JavascriptInterface
    public void payGame(String gamePayInfo) {

        Bundle payMsg = null;
        try {
            JSONObject jsonObj = new JSONObject(gamePayInfo);
            // getString throws if gameid is absent. An empty value falls back to 117, the same
            // game id requestLogin sends; for example, a gameid of "" becomes "117".
            String gameId = jsonObj.getString("gameid");

            payMsg = new Bundle();
            String gid = TextUtils.isEmpty(gameId) ? "117" : gameId;
            // throws when productid is missing
            jsonObj.getString("productid");
            payMsg.putString("gameid", gid);
            payMsg.putString("serverid", jsonObj.getString("serverid"));
            payMsg.putString("amount", jsonObj.getString("amount"));
            payMsg.putString("productid", jsonObj.getString("productid"));
            payMsg.putString("", jsonObj.getString(""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkRequests.requestPay(payMsg, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                ApiResponse res = ApiResponse.parse(response);
                // Only code 1 counts as success. Any other code shows the server's message as a
                // toast, and the pay screen is not opened.
                if (res.getCode() == 1) {
                    SdkManager.getInstance().pay((MainActivity) context, res.getData());
                } else {
                    Toaster.show(res.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                Toaster.show(response);
            }

        });
    }

    @JavascriptInterface
    public void logout() {
        try {
            SdkManager.getInstance().logout((MainActivity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
