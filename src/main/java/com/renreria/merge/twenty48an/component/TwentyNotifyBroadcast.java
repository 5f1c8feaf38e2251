/*
 * Handles the click and delete PendingIntents built by the messaging service. It reads an action
 * code and an optional type from the extras and logs deletes. On a click it records an analytics
 * event with the type and opens MainActivity carrying that type.
 */
package com.renreria.merge.twenty48an.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ads.helper.AnalyticsHelper;
import ads.helper.Logger;

import com.renreria.merge.twenty48an.AppConstants;

import codec.StringDecoder;

import com.renreria.merge.twenty48an.MainActivity;

public class TwentyNotifyBroadcast extends BroadcastReceiver {

    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DELETE = 11;
    /**
     * The key values are assigned once in the static block and read by the sender too, so both
     * sides stay in step only by using these fields.
     */
    public static String actionExtraKey = "";
    public static String dataExtraKey = "";

    static {
        actionExtraKey = StringDecoder.decode(new byte[]{}, "");
        dataExtraKey = StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(dataExtraKey)) {
            type = intent.getStringExtra(dataExtraKey);
        }

        // -1 marks a missing action; it matches no case, so the broadcast is ignored.
        int interaction = -1;
        if (intent.hasExtra(actionExtraKey)) {
            interaction = intent.getIntExtra(actionExtraKey, -1);
        }

        switch (interaction) {
            case ACTION_DELETE: {
                Logger.d(StringDecoder.decode(new byte[]{}, ""));
                break;
            }
            case ACTION_CLICK: {
                //CLICK
                AnalyticsHelper.onEvent(context.getApplicationContext(), AppConstants.pushClickEvent, type);
                Logger.d(StringDecoder.decode(new byte[]{}, ""));
                openMainActivity(context, type);
                break;
            }
        }
    }

    private void openMainActivity(Context context, String type) {
        Intent pushIntent = new Intent(context, MainActivity.class);
        //设置新建栈
        if (!TextUtils.isEmpty(type)) {
            pushIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), type);
        }
        // NEW_TASK is required to start an activity from a receiver's non-activity context;
        // CLEAR_TOP finishes activities above an existing MainActivity and brings it forward.
        pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(pushIntent);
    }

}
