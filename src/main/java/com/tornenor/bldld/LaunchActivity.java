/*
 * Splash screen that reads the launching intent's data URI, waits 100 ms, then starts MainActivity
 * with that URI as the pullupInfo extra and finishes itself, so Back from the main screen does not
 * return here.
 */
package com.tornenor.bldld;

import android.content.Intent;

import com.tornenor.bldld.base.BaseActivity;
import com.tornenor.bldld.ui.activities.MainActivity;
import com.yh.bldld.uc.R;

public class LaunchActivity extends BaseActivity {

    private String pullupInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.app_start;
    }

    @Override
    protected void initData() {
        super.initData();
        pullupInfo = extractDataString(getIntent());
        findViewById(R.id.app_start_view).postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        }, 100);
    }

    private void openMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("pullupInfo", pullupInfo);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Returns null when no intent is given, otherwise the intent's data URI as a string, which is
     * itself null when the intent carries no data.
     */
    public String extractDataString(Intent data) {
        return data == null ? null : data.getDataString();
    }
}
