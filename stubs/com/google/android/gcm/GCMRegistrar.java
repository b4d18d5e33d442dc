// Stand-in for the platform's push registration (GCM), a host service that cannot be had here: it makes the registration id on this machine and hands it to the app's push receiver in the platform's REGISTRATION broadcast.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    /**
     * Registers the app for pushes from the senders. The id is made from the device, the app and
     * the senders, so registering again gives the same id.
     */
    public static void register(Context context, String... senderIds) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = device + "/" + context.getPackageName() + "/" + TextUtils.join(",", senderIds);
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        registration.setPackage(context.getPackageName());
        registration.addCategory(context.getPackageName());
        registration.putExtra("registration_id", UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
        // GCM's registrar asks the push service, and the id arrives later; here the broadcast goes
        // out at once.
        context.sendBroadcast(registration);
    }
}
