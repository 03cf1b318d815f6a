/*
 * Bare activity that only runs the platform onCreate and sets no layout.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
