/*
 * Process-wide singleton that wraps the UC game SDK calls the app uses: permission-gated init,
 * login, logout, role data, payment and exit. loginToServer sends a UC session id to the backend,
 * and loginCallback handles the reply: it saves the user in UserSession, tells MainActivity about
 * a user switch and, after a short delay on the main thread, about login success. The callback
 * reads the mainActivity field, so loginToServer must have set it before the reply is handled.
 * Caught SDK exceptions are only logged, and pay also shows a toast.
 */
package com.tornenor.bldld.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.loopj.android.http.TextHttpResponseHandler;
import com.tornenor.bldld.Toaster;
import com.tornenor.bldld.account.UserSession;
import com.tornenor.bldld.constants.GameConstants;
import com.tornenor.bldld.model.ApiResponse;
import com.tornenor.bldld.model.UserInfo;
import com.tornenor.bldld.request.SdkRequests;
import com.tornenor.bldld.ui.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkManager {

    /**
     * Lazily created handler on the main looper, shared across calls. Its handleMessage does
     * nothing; it is used only to post runnables.
     */
    private static Handler mainHandler;

    private static SdkManager instance;

    /**
     * Creates the instance on the first call, and later calls return the same object, so
     * mainActivity and loginCallback are shared by every caller.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void checkAndInit(final Activity activity, final String pullupInfo) {
        // Without the needed permissions the SDK is not initialized. Instead, the dialog offers to
        // open system settings or to end the process outright with System.exit.
        if (!PermissionUtils.hasPermissions(activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("");
            builder.setPositiveButton(
                    "",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent settingsIntent = new Intent("android.settings.SETTINGS");
                            // Request code 0 comes back to the activity's onActivityResult.
                            activity.startActivityForResult(settingsIntent, 0);
                        }
                    });
            builder.setNegativeButton(
                    "",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    });
            builder.show();
        } else {
            initUcSdk(activity, pullupInfo);
        }
    }

    private void initUcSdk(Activity activity, String pullupInfo) {
        GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setGameId(GameConstants.GAME_ID);
        gameParamInfo.setEnableUserChange(true);
        gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        // Passed to the SDK unchanged, including when it is null.
        sdkParams.put("pullup_info", pullupInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    public void login(final Activity activity) {
        try {
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException | AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void logout(Activity activity) {
        try {
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    public void submitRoleData(Activity activity, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);

            SDKParams roleParams = new SDKParams();
            roleParams.put("roleId", jsonObj.getString("roleId"));
            roleParams.put("roleName", jsonObj.getString("roleName"));
            // roleLevel and roleCTime arrive as strings and are converted to Long. A missing key
            // or a non-numeric value throws, and the whole submission is skipped.
            roleParams.put("roleLevel", Long.valueOf(jsonObj.getString("roleLevel")));
            roleParams.put("roleCTime", Long.valueOf(jsonObj.getString("roleCTime")));
            roleParams.put("zoneId", jsonObj.getString("zoneId"));
            roleParams.put("zoneName", jsonObj.getString("zoneName"));
            UCGameSdk.defaultSdk().submitRoleData(activity, roleParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(Activity activity, String data) {
        try {

            JSONObject jsonObj = new JSONObject(data);
            Map<String, String> paramsMap = new HashMap<String, String>();
            // optString yields an empty string for absent keys, so unlike submitRoleData, missing
            // fields do not abort the payment.
            paramsMap.put("callbackInfo", jsonObj.optString("callbackInfo"));
            paramsMap.put("notifyUrl",jsonObj.optString("notifyUrl"));
            paramsMap.put("amount", jsonObj.optString("amount"));
            paramsMap.put("", jsonObj.optString(""));
            paramsMap.put("accountId", jsonObj.optString("accountId"));
            paramsMap.put("signType","");
            SDKParams sdkParams = new SDKParams();
            sdkParams.putAll(paramsMap);
            // sign is added separately, after the map, and carries the value the server returned.
            sdkParams.put("sign", jsonObj.optString("sign"));
            UCGameSdk.defaultSdk().pay(activity, sdkParams);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "charge failed - Exception: " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


    TextHttpResponseHandler loginCallback = new TextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            Log.e("loginhelper", response);
            ApiResponse res = ApiResponse.parse(response);

            if (res.getCode() == 1) {
                // The backend session is read from the response headers, not the body, and then
                // decoded into a UserInfo.
                String sessionStr = UserInfoParser.readSession(headers);
                UserInfo user = UserInfoParser.parseUser(sessionStr);
                // An exception during the user comparison is only logged, and the new user is
                // still saved below.
                try {
                    UserInfo currentUser = UserSession.getUser();
                    // 判断当前登录的用户和上次登录的用户是否不同
                    if (UserSession.isLoggedIn() && !currentUser.getId().equals(user.getId())) {
                        // 如果切换了用户，要清除之前缓存的用户数据
                        UserSession.clear();
                        mainActivity.onUserChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saved after the switch check, so the comparison above still sees the previous
                // user.
                UserSession.save(user, headers);
                // Posted with a 100 ms delay on the main looper, so onLoginSuccess runs on the UI
                // thread after the save, whatever thread delivered the response.
                SdkManager.this.getHandler(mainActivity).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.onLoginSuccess();
                    }
                }, 100);
            } else {
                Toaster.show(res.getMessage(), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            Toaster.show(response);
        }
    };
    private MainActivity mainActivity;


    public String getDataString(Intent data) {
        return data == null ? null : data.getDataString();
    }

    public void loginToServer(MainActivity activity, String sid) {
        String username = "";
        // sid becomes the ssoid field of the login request in SdkRequests.requestLogin.
        SdkRequests.requestLogin(username, sid, "", loginCallback);
        // loginCallback dereferences this field, so it must be set before the response is handled.
        this.mainActivity = activity;
    }

    public void exit(Activity activity) {
        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context argument is not used; the handler is bound to the main looper.
     */
    private static void ensureHandler(Context context) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {

                }
            };
        }
    }

    private Handler getHandler(Context context) {
        ensureHandler(context);
        return mainHandler;
    }


}
