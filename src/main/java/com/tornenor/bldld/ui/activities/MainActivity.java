/*
 * Hosts the game page in a WebView and drives sign-in through the channel SDK. initData enables
 * JavaScript, exposes a JsBridge named "JsBridge", registers this activity as the SDK's listener
 * and hands the launch's pullupInfo to SdkManager.checkAndInit. After that, SDK events chain: init
 * starts login, a login sid goes on to the game server, logout asks for login again and exit
 * finishes the activity. onLoginSuccess and onUserChanged are not called in this class; one loads
 * the game page and the other blanks the view and its history.
 */
package com.tornenor.bldld.ui.activities;

import android.content.Intent;
import android.webkit.WebView;

import butterknife.Bind;

import cn.uc.gamesdk.SdkEventListener;
import cn.uc.gamesdk.UCGameSdk;

import com.tornenor.bldld.Toaster;
import com.tornenor.bldld.base.BaseActivity;
import com.tornenor.bldld.js.JsBridge;
import com.tornenor.bldld.network.ApiClient;
import com.tornenor.bldld.util.SdkManager;
import com.yh.bldld.uc.R;

public class MainActivity extends BaseActivity implements SdkEventListener {

    @Bind(R.id.web_view)
    WebView webView;

    private String pullupInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        Toaster.init(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "JsBridge");
        // The listener is registered before checkAndInit so that events raised during
        // initialisation have a receiver.
        UCGameSdk.defaultSdk().setListener(this);
        // pullupInfo is kept in a field because onActivityResult retries initialisation with the
        // same value.
        pullupInfo = getIntent().getStringExtra("pullupInfo");
        SdkManager.getInstance().checkAndInit(this, pullupInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 re-runs checkAndInit. MainActivityTest reaches this path by returning
        // from the settings screen after granting the permissions.
        if (requestCode == 0) {
            SdkManager.getInstance().checkAndInit(this, pullupInfo);
        }
    }

    @Override
    public void onInit() {
        SdkManager.getInstance().login(this);
    }

    @Override
    public void onLogin(String sid) {
        SdkManager.getInstance().loginToServer(this, sid);
    }

    @Override
    public void onLogout() {
        SdkManager.getInstance().login(this);
    }

    @Override
    public void onExit() {
        finish();
    }

    public void onLoginSuccess() {
        webView.loadUrl(ApiClient.gameUrl);
    }

    public void onUserChanged() {
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes to the SDK's exit. The activity finishes only when the
        // SDK reports onExit.
        SdkManager.getInstance().exit(this);
    }
}
