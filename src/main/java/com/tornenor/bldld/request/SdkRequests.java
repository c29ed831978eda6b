package com.tornenor.bldld.request;

import android.os.Bundle;

import com.b.a.a.ag;
import com.b.a.a.c;
import com.b.a.a.z;
import com.tornenor.bldld.account.UserSession;
import com.tornenor.bldld.model.UserInfo;
import com.tornenor.bldld.network.ApiClient;
import com.tornenor.bldld.util.Signer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SdkRequests {

    public static long signSeed = 108490;

    private static final String emptyPlaceholder = "";
    public static final String EMPTY_KEY = "";

    private static String openType = "";
    private static String payType = "";

    public static final int APP_ID = 1;

    public static void handleResponse(c response) {

    }


    public static void requestLogin(String userName, String ucsid, String session, ag callback) {
        try {
            long time = System.currentTimeMillis();
            String ssoid = URLEncoder.encode(ucsid, "utf-8");
            String ssoToken = URLEncoder.encode(session, "utf-8");

            z params = new z();
            params.a("appid", APP_ID);
            params.a("opentype", openType);
            params.a("gamekey", emptyPlaceholder);
            params.a("ssoid", ssoid);
            params.a("token", ssoToken);
            params.a("userName", userName);
            params.a("time", time);
            params.a("gameid", 117);
            params.a(emptyPlaceholder, signSeed);

            String sign = APP_ID + openType + signSeed + time + emptyPlaceholder;
            sign = Signer.sign(sign);
            params.a("sign", sign);

            ApiClient.post("AppChannel/OpenSdkLogin", params, callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void requestPay(Bundle params, ag callback) {
        z payParams = new z();

        UserInfo userInfo = UserSession.getUser();
        String userName = userInfo.getUserName();
        long userId = UserSession.getUid();
        payParams.a("uid", userId);
        payParams.a("username", userName);
        payParams.a("paytype", payType);
        payParams.a("opentype", openType);
        payParams.a("gamekey", emptyPlaceholder);
        payParams.a("gameid", params.getString("gameid"));
        payParams.a("serverid", params.getString("serverid"));
        payParams.a("amount", params.getString("amount"));
        payParams.a("productid", params.getString("productid"));
        payParams.a("goodid", 1);
        payParams.a(emptyPlaceholder, params.getString(emptyPlaceholder));

        String sign = String.valueOf(APP_ID) + userId + userName + params.getString("gameid") +
                params.getString("serverid") + params.getString("amount") +
                params.getString("productid") + params.getString(emptyPlaceholder) + emptyPlaceholder;
        sign = Signer.sign(sign);
        payParams.a("sign", sign);

        ApiClient.get("", payParams, callback);
    }
}
