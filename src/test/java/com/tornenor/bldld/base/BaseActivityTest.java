/*
 * Checks BaseActivity's shared behaviour through LaunchActivity under Robolectric: the loading
 * dialog, the dialog theme, showing and replacing fragments, and the page and session calls made
 * to MobclickAgent. JUnit builds a fresh instance for each test, so each test gets its own
 * controller and activity.
 */
package com.tornenor.bldld.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;

import com.tornenor.bldld.LaunchActivity;
import com.tornenor.bldld.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;
import com.yh.bldld.uc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * setup() runs create, start and resume and makes the activity visible. Every test therefore
     * begins with a resumed activity, and pageStart and resume have already been reported.
     */
    private final ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
    private final LaunchActivity activity = controller.get();

    @Test
    public void loadingDialogShowsLoadingAndIsDismissed() {
        ProgressDialog dialog = activity.showLoadingDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message must be the app's loading string.
        assertEquals(activity.getString(R.string.loading), shadowOf(dialog).getMessage());
        activity.dismissLoadingDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsUseTheAppDialogStyle() {
        AlertDialog dialog = DialogHelper.buildSimpleDialog(activity, "title", "message").show();
        assertTrue(dialog.isShowing());
        TypedValue accent = new TypedValue();
        // Resolving the attribute through the dialog's own context checks the theme the dialog
        // received, not the activity's theme.
        dialog.getContext().getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(0xFFE65100, accent.data);
    }

    @Test
    public void showFragmentHidesTheCurrentOneAndReplaceFragmentSwapsIt() {
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        activity.showFragment(android.R.id.content, first);
        activity.showFragment(android.R.id.content, second);
        // Fragment transactions are committed asynchronously, and running them now lets their
        // state be checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        // A second showFragment in the same container hides the first fragment instead of removing
        // it.
        assertTrue(first.isHidden());
        assertTrue(second.isAdded() && !second.isHidden());

        Fragment third = new Fragment();
        activity.replaceFragment(android.R.id.content, third);
        activity.getSupportFragmentManager().executePendingTransactions();
        // replaceFragment removes every fragment in the container, whether hidden or shown.
        assertFalse(first.isAdded() || second.isAdded());
        assertTrue(third.isAdded());
    }

    @Test
    @Config(shadows = BaseActivityTest.AnalyticsCalls.class, instrumentedPackages = "com.umeng.analytics")
    public void pageStartAndEndReachAnalytics() {
        controller.pause();
        String page = LaunchActivity.class.getName();
        // Order matters: the page start is reported before the session resume, and the page end
        // before the session pause. The page name is the activity's class name.
        assertEquals(Arrays.asList("pageStart " + page, "resume", "pageEnd " + page, "pause"), AnalyticsCalls.calls);
    }

    // records what the activity reports to the analytics SDK
    @Implements(MobclickAgent.class)
    public static class AnalyticsCalls {

        /**
         * The shadow methods append to this static list in the order they are called.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void onPageStart(String page) {
            calls.add("pageStart " + page);
        }

        @Implementation
        protected static void onPageEnd(String page) {
            calls.add("pageEnd " + page);
        }

        @Implementation
        protected static void onResume(Context context) {
            calls.add("resume");
        }

        @Implementation
        protected static void onPause(Context context) {
            calls.add("pause");
        }
    }
}
