/*
 * Receives push messages and turns each data map into an AdData object. It then records a receive
 * event and posts a notification unless the type equals one excluded value. Values beginning with
 * a brace are parsed as JSON and the rest are kept as strings, so nested maps such as per-locale
 * titles survive the Gson mapping. showNotification builds the notification with click and delete
 * PendingIntents aimed at TwentyNotifyBroadcast, and the click intent carries the type back.
 * pickLocalizedText chooses the title and text by locale.
 */
package com.renreria.merge.twenty48an.component;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ads.helper.AnalyticsHelper;
import ads.helper.Logger;

import ads.data.AdData;

import app.bridge.AppContext;
import com.renreria.merge.twenty48an.AppConstants;

import codec.StringDecoder;

import com.renreria.merge.twenty48an.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * FCM服务，也就是接收推送消息的地方
 */
public class TwentyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // The analytics session is resumed before handling and paused after it; the pause still
        // runs when parsing fails, because the catch swallows the exception.
        MobclickAgent.onResume(getApplication());
        super.onMessageReceived(remoteMessage);

        try {
            Logger.v(StringDecoder.decode(new byte[]{}, ""), remoteMessage.getData().toString());
            JsonObject json = new JsonObject();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                String value = entry.getValue();
                // For example, a value of {"en":"Hi"} becomes a JSON object, while abc, or a value
                // starting with [, stays a string primitive.
                json.add(entry.getKey(), value.startsWith("{") ? JsonParser.parseString(value) : new JsonPrimitive(value));
            }
            AdData body = AppContext.GSON.fromJson(json, AdData.class);

            // The event records the type even when no notification follows.
            AnalyticsHelper.onEvent(getApplication(), AppConstants.pushReceiveEvent, body.getType());

            if (!TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), body.getType())) {
                showNotification(body);
            }
        } catch (Exception e) {
            // Any parse or mapping failure is printed and the message is dropped.
            e.printStackTrace();
        }
        MobclickAgent.onPause(getApplication());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void showNotification(final AdData adData) {
        final NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
        // This random id is the fallback when typeHash throws, e.g. for a null type.
        int notificationId = new Random(System.nanoTime()).nextInt();
        try {
            // The same type yields the same id, so a new push of that type replaces its earlier
            // notification.
            notificationId = typeHash(adData);
        } catch (Exception e) {
        }

        // 1、创建一个NotificationCompat.Builder对象，并指定Channel对象的id
        String CHANNEL_ID = getPackageName();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(pickLocalizedText(adData.getExtras()))
                .setContentText(pickLocalizedText(adData.getHeaders()))
                .setContentIntent(createContentIntent(this, adData.getType()))
                .setDeleteIntent(createDeleteIntent(this))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        //满21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If the drawable is not a BitmapDrawable the cast throws before any setter runs,
                // leaving the launcher small icon with no large icon or color.
                BitmapDrawable launcherIcon = (BitmapDrawable) ContextCompat.getDrawable(this, R.mipmap.ic_launcher);
                mBuilder.setLargeIcon(launcherIcon.getBitmap())
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setSmallIcon(R.drawable.twenty_icon_push_small);
            } catch (Exception e) {
            }
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour runs from 0 to 23, so sound is added from 08:00 on; at 07:59 the hour is 7 and
        // no sound default is set.
        if (hour > 7) {
            //大于 7点 添加声音
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }

        //满足8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 2、创建一个NotificationChannel实例，并指定Channel对象的id和名称
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);

            // Creating a channel whose id already exists is allowed, so this can run for every
            // notification.
            if (mNotificationManager != null) {
                // 3、创建渠道
                mNotificationManager.createNotificationChannel(channel);
            }
        }

        Notification notification = mBuilder.build();
        // A type whose hashCode is negative gets a random id instead, which gives up
        // replace-by-type for that type.
        if (notificationId < 0) {
            notificationId = new Random(System.nanoTime()).nextInt();
        }
        mNotificationManager.notify(notificationId, notification);
    }

    /**
     * Throws NullPointerException for a null type, and showNotification catches it.
     */
    public static int typeHash(AdData adData) {
        return adData.getType().hashCode();
    }

    /**
     * 获取点击跳转的页面
     */
    private PendingIntent createContentIntent(Context context, String type) {
        Intent itNotify = new Intent();
        itNotify.setClass(context, TwentyNotifyBroadcast.class);
        itNotify.putExtra(TwentyNotifyBroadcast.actionExtraKey, TwentyNotifyBroadcast.ACTION_CLICK);
        if (null != type) {
            itNotify.putExtra(TwentyNotifyBroadcast.dataExtraKey, type);
        }
        // The current time truncated to int is the request code, so successive notifications get
        // distinct PendingIntents; FLAG_CANCEL_CURRENT replaces any matching pending one.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), itNotify, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 删除事件
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent itNotify = new Intent();
        itNotify.setClass(context, TwentyNotifyBroadcast.class);
        itNotify.putExtra(TwentyNotifyBroadcast.actionExtraKey, TwentyNotifyBroadcast.ACTION_DELETE);
        // Adding 1 keeps the delete request code apart from a click code created in the same
        // millisecond.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), itNotify, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private String pickLocalizedText(Map<String, String> map) {
        if (null == map) {
            return null;
        }
        if (map.isEmpty()) {
            return null;
        }
        Locale locale = Locale.getDefault();
        // Lowercasing Locale.toString() gives keys like en_us, which are tried first, then the
        // bare language such as en, then the default key.
        String country = locale.toString().toLowerCase();
        String language = locale.getLanguage();

        String defaultKey = StringDecoder.decode(new byte[]{}, "");
        String adMsg = "";
        if (map.containsKey(country)) {
            adMsg = map.get(country);
        } else if (map.containsKey(language)) {
            adMsg = map.get(language);
        } else if (map.containsKey(defaultKey)) {
            adMsg = map.get(defaultKey);
        }

        // Returns an empty string when none of the three keys is present.
        return adMsg;
    }

}
