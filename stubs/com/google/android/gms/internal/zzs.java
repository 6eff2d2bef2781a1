// Stand-in for an internal Play services class that no served artifact holds: only the log tag
// that MivivioMessagingService uses.
package com.google.android.gms.internal;

public class zzs {
    public static final String TAG = "FCM";
}
