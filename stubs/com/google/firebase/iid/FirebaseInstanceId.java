// Stand-in for Firebase Instance ID, which is not served.
package com.google.firebase.iid;

import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike Firebase, returns a local random UUID and logs it.
     */
    public String getToken() {
        Log.d("FirebaseInstanceId", token);
        return token;
    }
}
