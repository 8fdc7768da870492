/*
 * Connects tracking to the activity lifecycle: onCreate sets up TrackerCore, and onResume and
 * onPause call ParcelJsonUtils with the default profile.
 */
package com.youqiubiying.wangka;

import android.app.Activity;
import android.os.Bundle;

import app.util.ParcelJsonUtils;
import app.util.TrackOptions;
import app.util.TrackerCore;

/**
 * The app's start: sets the tracker going and reports each page start and exit.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onResume, so the tracker exists before the first page call; when
        // the activity is created again, this is a no-op.
        TrackerCore.ensureInit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ParcelJsonUtils.startPageTimer(this, TrackOptions.defaultOptions);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ParcelJsonUtils.handlePageExit(this, TrackOptions.defaultOptions);
    }
}
