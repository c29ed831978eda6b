/*
 * Runs MainActivity end to end under Robolectric against the local game server and the singleton
 * UCGameSdk, which records what it is handed. setUp points ApiClient.baseUrl at that server and
 * resets the static session and SDK state, because both outlive each test. The tests cover launch
 * from a link, the permission path through settings, refusals shown as toasts, an account switch,
 * role data and payment from the page's JsBridge, page logout, and exit on back. Replies arrive
 * asynchronously, so the tests poll with await.
 */
package com.tornenor.bldld.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.GameParamInfo;

import com.sun.net.httpserver.HttpServer;
import com.tornenor.bldld.LaunchActivity;
import com.tornenor.bldld.account.UserSession;
import com.tornenor.bldld.js.JsBridge;
import com.tornenor.bldld.network.ApiClient;
import com.tornenor.bldld.util.SdkManager;
import com.yh.bldld.uc.R;

import gameserver.GameServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static HttpServer server;
    private final UCGameSdk sdk = UCGameSdk.defaultSdk();
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and setUp reads the real port back.
        server = GameServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        ApiClient.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        // UserSession and the SDK are process-wide singletons, so values from an earlier test
        // would otherwise remain.
        UserSession.clear();
        sdk.setAccount("player1");
        // Clearing these fields means the assertions on initParams and payOrder see only this
        // test's calls.
        sdk.initParams = null;
        sdk.payOrder = null;
    }

    private void grantPermissions() {
        // These are the two permissions PermissionUtils checks. Granting both keeps the permission
        // dialog from appearing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private void startSignedIn() throws Exception {
        grantPermissions();
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Being signed in here means the WebView has loaded the game page, which is where the
        // login path ends.
        await(() -> ApiClient.gameUrl.equals(web().getLastLoadedUrl()));
    }

    private ShadowWebView web() {
        return shadowOf((WebView) activity.findViewById(R.id.web_view));
    }

    private JsBridge bridge() {
        return (JsBridge) web().getJavascriptInterface("JsBridge");
    }

    // runs the main looper, where the HTTP replies and delayed posts arrive, until done
    private static void await(Callable<Boolean> done) throws Exception {
        // Gives up after 10 seconds. Each round sleeps 10 ms for the server's thread, then
        // advances the main looper by 50 ms to run whatever has arrived.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void launchPassesPullupInfoToGameScreenWhichSignsInAndLoadsGame() throws Exception {
        grantPermissions();
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("bldld://pullup?from=1"));
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The link's whole URI string is passed on as the pullupInfo extra.
        assertEquals("bldld://pullup?from=1", next.getStringExtra("pullupInfo"));

        start(next);
        // checkAndInit hands pullupInfo to the SDK under "pullup_info" before any reply is
        // awaited.
        assertEquals("bldld://pullup?from=1", sdk.initParams.get("pullup_info"));
        await(() -> ApiClient.gameUrl.equals(web().getLastLoadedUrl()));
        // The saved user name equals the sid the SDK gave for player1.
        assertEquals("sid-player1", UserSession.getUser().getUserName());
    }

    @Test
    public void withoutPermissionsAsksThenInitialisesOnReturnFromSettings() throws Exception {
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pullupInfo", "p"));
        // Without the permissions, a dialog is shown instead of initialising the SDK.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(sdk.initParams);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.SETTINGS", settings.getAction());
        grantPermissions();
        // Delivering the result calls onActivityResult, which retries checkAndInit now that the
        // permissions are held.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("p", sdk.initParams.get("pullup_info"));
        assertTrue(sdk.initParams.get("gameParams") instanceof GameParamInfo);
    }

    @Test
    public void refusedServerLoginShowsItsMessage() throws Exception {
        startSignedIn();
        // The server refuses an empty sid, and its message reaches the user as a toast.
        SdkManager.getInstance().loginToServer(activity, "");
        await(() -> "no sid".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signingInAsAnotherAccountDropsTheOldUser() throws Exception {
        startSignedIn();
        long firstUid = UserSession.getUid();
        assertFalse(web().wasClearHistoryCalled());

        sdk.setAccount("player2");
        // After the account switch, a new login gives another sid and another user, and
        // onUserChanged clears the WebView history.
        SdkManager.getInstance().login(activity);
        await(() -> "sid-player2".equals(UserSession.getUser().getUserName()));
        assertTrue(web().wasClearHistoryCalled());
        assertNotEquals(firstUid, UserSession.getUid());
    }

    @Test
    public void pageRoleDataReachesSdk() throws Exception {
        startSignedIn();
        // No await is needed because the role data reaches the SDK during this call.
        bridge().setData("1", "{\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"5\","
                + "\"roleCTime\":\"1700000000\",\"zoneId\":\"z1\",\"zoneName\":\"north\"}");
        assertEquals("hero", sdk.roleData.get("roleName"));
        // roleLevel and roleCTime arrive as JSON strings but reach the SDK as Long values.
        assertEquals(5L, sdk.roleData.get("roleLevel"));
        assertEquals(1700000000L, sdk.roleData.get("roleCTime"));
    }

    @Test
    public void paymentGoesThroughServerToSdkAndWithoutProductIsRefused() throws Exception {
        startSignedIn();
        // This order has no productid, so the server refuses it, the toast shows the server's
        // message and no order reaches the SDK.
        bridge().payGame("{\"gameid\":\"\",\"serverid\":\"s1\",\"amount\":\"6\",\"\":\"x\"}");
        await(() -> "missing productid".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sdk.payOrder);

        bridge().payGame("{\"gameid\":\"\",\"serverid\":\"s1\",\"amount\":\"6\",\"productid\":\"gem\",\"\":\"x\"}");
        await(() -> sdk.payOrder != null);
        assertEquals("6", sdk.payOrder.get("amount"));
        // accountId is the signed-in user's name, which here is player1's sid.
        assertEquals("sid-player1", sdk.payOrder.get("accountId"));
        assertFalse(sdk.paid);
    }

    @Test
    public void pageLogoutAsksForSignInAgain() throws Exception {
        startSignedIn();
        // Blanking the page first makes the later wait show that the game page loaded again after
        // logout.
        activity.webView.loadUrl("about:blank");
        bridge().logout();
        await(() -> ApiClient.gameUrl.equals(web().getLastLoadedUrl()));
    }

    @Test
    public void backExitsThroughSdk() throws Exception {
        startSignedIn();
        // The SDK reports onExit during exit, so the activity is already finishing when
        // onBackPressed returns.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
