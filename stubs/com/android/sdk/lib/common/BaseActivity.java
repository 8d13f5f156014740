// Stand-in for the maker's library base activity (not served): an AppCompatActivity with toast().
package com.android.sdk.lib.common;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public void toast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }
}
