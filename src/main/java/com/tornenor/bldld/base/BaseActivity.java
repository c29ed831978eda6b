/*
 * Base screen that runs a fixed startup order in onCreate, reports page time to MobclickAgent on
 * resume and pause, and owns one loading dialog and one currently shown fragment. Subclasses
 * supply the layout id and may override the three init hooks and the shouldContinue gate. When the
 * gate returns false, the activity finishes without inflating a layout or running any hook.
 */
package com.tornenor.bldld.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tornenor.bldld.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;
import com.yh.bldld.uc.R;

public abstract class BaseActivity extends AppCompatActivity {

    private final String className = getClass().getName();

    private boolean destroyed;
    private Fragment currentFragment;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is null when the intent has no extras, so an override of shouldContinue must
        // accept null.
        if (shouldContinue(getIntent().getExtras())) {
            try {
                // A failed inflation is only logged, so the hooks below still run, and view
                // lookups inside them can then return null.
                setContentView(getLayoutId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            initViews();
            // Binding happens after initViews, so fields injected by ButterKnife are not yet set
            // inside initViews but are set in initData and initListeners.
            ButterKnife.bind(this);
            initData();
            initListeners();
        } else {
            finish();
        }
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }

    protected abstract int getLayoutId();

    protected void initViews() {
        // template method
    }

    protected void initData() {
        // template method
    }

    protected void initListeners() {
        // template method
    }

    protected boolean shouldContinue(Bundle bundle) {
        return true;
    }

    /**
     * Keeps added fragments alive and only toggles visibility: the previous one is hidden, and the
     * target is shown if already added or added to containerId otherwise. currentFragment is
     * updated before commit, so the next call hides this one.
     */
    protected void showFragment(int containerId, Fragment fragment) {
        if (fragment == null) return;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment).show(fragment);
            } else {
                transaction.show(fragment);
            }
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment).add(containerId, fragment);
            } else {
                transaction.add(containerId, fragment);
            }
        }
        currentFragment = fragment;
        transaction.commit();
    }

    /**
     * Unlike showFragment, this removes whatever is in the container and leaves currentFragment
     * untouched.
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        if (fragment == null) return;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(className);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(className);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The flag is set first, so isActivityDestroyed already reports true while the loading
        // dialog is torn down before the window goes away.
        destroyed = true;
        dismissLoadingDialog();
        super.onDestroy();
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    public ProgressDialog showLoadingDialog() {
        return showLoadingDialogById(R.string.loading);
    }

    public ProgressDialog showLoadingDialogById(int msgResId) {
        return showLoadingDialogWithMessage(getString(msgResId));
    }

    /**
     * Reuses the single dialog instance and only refreshes its text, so repeated calls do not
     * stack dialogs. A new dialog is created only after dismissLoadingDialog has cleared the
     * field.
     */
    public ProgressDialog showLoadingDialogWithMessage(String msg) {
        if (progressDialog == null) {
            progressDialog = DialogHelper.createProgressDialogWithMessage(this, msg);
        }
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
        return progressDialog;
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Cleared only if dismiss did not throw, so after a failed dismiss the old dialog
                // is reused.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
