// Stand-in for the channel's sign-in and billing SDK. It shows no UI and reaches no server:
// it keeps what it is handed, signs in the one account it holds (a test may switch it),
// reports init, sign-in, logout and exit to one listener, and never takes a payment
// (paid is set only by a test's own call).
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;

public class UCGameSdk {

    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private SdkEventListener listener;
    private String account = "player1";
    public SDKParams initParams;
    public SDKParams roleData;
    public SDKParams payOrder;
    public boolean paid;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    public void setListener(SdkEventListener listener) {
        this.listener = listener;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        initParams = params;
        listener.onInit();
    }

    public void login(Activity activity, String params) throws AliLackActivityException, AliNotInitException {
        checkInit(activity);
        listener.onLogin("sid-" + account);
    }

    public void logout(Activity activity, String params) throws AliLackActivityException, AliNotInitException {
        checkInit(activity);
        listener.onLogout();
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInit(activity);
        roleData = params;
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInit(activity);
        payOrder = params;
        Log.i("UCGameSdk", "pay: unpaid " + params);
    }

    public void exit(Activity activity, String params) throws AliLackActivityException, AliNotInitException {
        checkInit(activity);
        listener.onExit();
    }

    private static void check(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private void checkInit(Activity activity) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (initParams == null) {
            throw new AliNotInitException();
        }
    }
}
