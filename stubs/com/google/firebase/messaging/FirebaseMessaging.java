// Stand-in: Firebase's FirebaseMessaging: n its token store, i() the auto-init flag, n() starts a token sync.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static a_2 n;
    public boolean autoInit;
    public boolean syncStarted;

    public boolean i() {
        return autoInit;
    }

    public void n() {
        syncStarted = true;
    }
}
