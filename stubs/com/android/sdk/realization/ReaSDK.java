// Stand-in for the maker's ReaSDK (not served): takes the activity's intents and does nothing with them.
package com.android.sdk.realization;

import android.content.Intent;

public final class ReaSDK {

    private ReaSDK() {
    }

    public static void handleIntent(Intent intent) {
    }
}
