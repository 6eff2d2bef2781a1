package com.mivivio.telivisonhd;

import android.app.Activity;

/**
 * The app's launcher screen, which a tap on a notification without a link reopens.
 */
public class MainActivity extends Activity {
}
