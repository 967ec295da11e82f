/*
 * Wraps an Android BroadcastReceiver that listens for one app-internal action and forwards
 * matching intents to the abstract processReceive. The action passes through getActionWithFlavor
 * in the constructor, so the registered filter already carries any flavor suffix. init registers
 * the receiver once, as not exported, and done unregisters it and clears the context. Because init
 * requires a non-null context, a receiver cannot be registered again after done.
 */
package com.pelrorio.core.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

public abstract class AdmanBroadcastReceiver {
    public static final String TAG = "Adman." + AdmanBroadcastReceiver.class
            .getSimpleName();
    /**
     * These base names are passed as the action and are suffixed with the flavor at construction
     * before any filter is built.
     */
    public static final String FILTER_PLAYER = "com.pelrorio.adman.playerEvents";
    public static final String FILTER_VOICE = "com.pelrorio.adman.voiceEvents";
    public static final String FILTER_ADMAN = "com.pelrorio.adman.admanEvents";
    public static final String FILTER_CONTROL = "com.pelrorio.adman.controlEvent";
    public static final String FILTER_PARAMETERS = "com.pelrorio.adman.parametersEvents";
    public static final String FILTER_REQUEST_PARAMETERS = "com.pelrorio.adman.requestParametersEvents";

    public static final String NAME_METHOD = "method";
    public static final String NAME_CURRENT_AD = "current_ad";
    public static final String NAME_PLAYING = "playing";
    public static final String NAME_PLAYER_STATE = "player_state";
    public static final String NAME_PLAYER_POSITION = "player_position";
    public static final String NAME_PLAYER_TOTAL = "player_total";
    public static final String NAME_VOICE_RECORDING = "voice_recording";
    public static final String NAME_TYPE = "type";
    public static final String NAME_TARGET = "target";
    public static final String NAME_SENDER = "sender";

    public static final String MODULE_ADMAN_VOICE = "adman_voice";
    public static final String MODULE_ADMAN_VIEW = "adman_view";
    public static final String MODULE_ADMAN = "adman";

    /**
     * Set to null by done; init does nothing while it is null.
     */
    protected Context context;

    protected String action;
    /**
     * A null target accepts every intent for the action.
     */
    protected String target;
    public BroadcastReceiver broadcastReceiver;

    public AdmanBroadcastReceiver(Context context, String action) {
        this(context, action, null);
    }

    public AdmanBroadcastReceiver(Context context, String action, String target) {
        this.context = context;
        // Stored already flavored; if the resource held "_b", FILTER_PLAYER would be registered as
        // "com.pelrorio.adman.playerEvents_b".
        this.action = getActionWithFlavor(context, action);
        this.target = target;
    }

    /**
     * The "event_flavor" string resource is looked up in the app's own package. An id of 0 means
     * it is absent and the action is returned unchanged. Otherwise the action is combined with
     * that value appended, so senders must use the same flavor.
     */
    public static String getActionWithFlavor(final Context context, final String action) {
        String result = null;
        int resourceId = context.getResources().getIdentifier("event_flavor", "string", context.getPackageName());
        if (resourceId != 0) {
            result = context.getResources().getString(resourceId);
        }
        if (result != null) {
            return action + result;
        }
        return action;
    }

    public static String getTag() {
        return TAG;
    }

    public abstract void processReceive(Context context, Intent intent);

    public void done() {
        // A second call to done returns here, because the first call cleared the context.
        if (context == null) return;
        context.unregisterReceiver(broadcastReceiver);
        broadcastReceiver = null;
        context = null;
    }

    public void init() {
        // The broadcastReceiver check keeps repeated init calls from registering a second
        // receiver.
        if ((context != null) && (broadcastReceiver == null)) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String receiveTarget;
                    if ((intent != null) && intent.hasExtra(AdmanBroadcastReceiver.NAME_TARGET)) {
                        receiveTarget = (String) intent.getSerializableExtra(AdmanBroadcastReceiver.NAME_TARGET);
                    } else {
                        receiveTarget = null;
                    }

                    String.format("action %s; target %s;  receive target %s", action, target, receiveTarget);
                    // Forwards when either side has no target or both match ignoring case; a
                    // target of "adman_voice" accepts "ADMAN_VOICE" and rejects "adman_view".
                    if ((target == null) || (receiveTarget == null) || (target.compareToIgnoreCase(receiveTarget) == 0)) {
                        processReceive(context, intent);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter(action);
            // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
            ContextCompat.registerReceiver(context, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }
}
