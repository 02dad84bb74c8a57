// Stand-in for Firebase Cloud Messaging's Unity forwarding service: it receives the notification
// intent the activity hands on; the messaging host itself is not rebuilt.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MessageForwardingService extends Service {
    public static final String ACTION_REMOTE_INTENT = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
