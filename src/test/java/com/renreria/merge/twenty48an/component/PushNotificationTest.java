/*
 * Feeds data messages into the messaging service and inspects what comes out. Each message
 * produces an analytics event labelled with its type and a notification whose channel is named
 * after the package. Its title and text are chosen by locale, and its click and delete intents go
 * through TwentyNotifyBroadcast. A click logs a click event and starts MainActivity in a new task,
 * while a delete does neither. The last test reaches the private locale picker by reflection,
 * learns the default entry's key from the order of lookups, and checks the fallback from country
 * key to language key to that default.
 */
package com.renreria.merge.twenty48an.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.renreria.merge.twenty48an.AppConstants;
import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** Pushes a data message as FCM hands it over: string values, the nested maps as JSON text. */
    private static ShadowNotificationManager push(TwentyFirebaseMessagingService service, String type) {
        // Going by the assertions below, extras supplies the title per locale and headers the text
        // per locale.
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("extras", "{\"en_us\":\"Hello US\",\"en\":\"Hello\"}");
        data.putString("headers", "{\"fr\":\"Salut\",\"en\":\"Come and play\"}");
        service.onMessageReceived(new RemoteMessage(data));
        // The same manager serves every call, so notification counts add up across pushes.
        return shadowOf(service.getSystemService(NotificationManager.class));
    }

    @Test
    public void pushSendsTheReceiveEventAndPostsTheLocalesTitleAndText() {
        GameHost.launch();
        TwentyFirebaseMessagingService service = Robolectric.buildService(TwentyFirebaseMessagingService.class).create().get();
        ShadowNotificationManager notifications = push(service, "daily");

        // The event label is the type value exactly as sent.
        assertTrue(GameHost.events().contains("onEvent id=" + AppConstants.pushReceiveEvent + " label=daily"));
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        // The channel id is the package name.
        assertEquals(service.getPackageName(), notification.getChannelId());
        // Under the test's locale the country entry en_us wins the title.
        assertEquals("Hello US", shadowOf(notification).getContentTitle());
        // headers has no en_us entry, so the text falls back to the en entry.
        assertEquals("Come and play", shadowOf(notification).getContentText());

        // a plain value with a space is read as it is
        push(service, "daily bonus");
        // A second push adds a notification instead of replacing the first, so the count is 2.
        assertEquals(2, notifications.size());
        assertTrue(GameHost.events().contains("onEvent id=" + AppConstants.pushReceiveEvent + " label=daily bonus"));
    }

    @Test
    public void clickSendsTheClickEventAndOpensTheGameInANewTaskDeleteDoesNothingElse() {
        GameHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        TwentyFirebaseMessagingService service = Robolectric.buildService(TwentyFirebaseMessagingService.class).create().get();
        Notification notification = push(service, "daily").getAllNotifications().get(0);
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        Intent delete = shadowOf(notification.deleteIntent).getSavedIntent();
        assertEquals(TwentyNotifyBroadcast.class.getName(), click.getComponent().getClassName());
        // Clears activities started so far, so the checks below see only what the broadcasts
        // start.
        shadowOf(app).clearNextStartedActivities();

        int events = GameHost.events().size();
        // A delete intent adds no event and starts no activity.
        new TwentyNotifyBroadcast().onReceive(app, delete);
        assertEquals(events, GameHost.events().size());
        assertNull(shadowOf(app).getNextStartedActivity());

        new TwentyNotifyBroadcast().onReceive(app, click);
        assertTrue(GameHost.events().contains("onEvent id=" + AppConstants.pushClickEvent + " label=daily"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a receiver's context, not from an activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void localizedTextFallsBackFromCountryToLanguageToTheDefaultEntry() throws Exception {
        GameHost.launch();
        TwentyFirebaseMessagingService service = Robolectric.buildService(TwentyFirebaseMessagingService.class).create().get();
        Method pick = TwentyFirebaseMessagingService.class.getDeclaredMethod("pickLocalizedText", Map.class);
        pick.setAccessible(true);
        // The default entry's key is hidden: learn its placeholder from the keys the method asks for.
        List<Object> asked = new ArrayList<>();
        // The overridden containsKey records every key the method checks, in order; the map holds
        // only de, so every fallback is tried.
        pick.invoke(service, new HashMap<String, String>(Map.of("de", "Hallo")) {
            @Override
            public boolean containsKey(Object key) {
                asked.add(key);
                return super.containsKey(key);
            }
        });
        // The country key comes first and the language key second; the third lookup is the default
        // entry's key.
        assertEquals(List.of("en_us", "en"), asked.subList(0, 2));
        String defaultKey = (String) asked.get(2);

        assertEquals("US", pick.invoke(service, Map.of("en_us", "US", "en", "EN", defaultKey, "ALL")));
        assertEquals("EN", pick.invoke(service, Map.of("en", "EN", defaultKey, "ALL")));
        assertEquals("ALL", pick.invoke(service, Map.of("de", "DE", defaultKey, "ALL")));
        // With no country, language or default entry, a non-empty map gives an empty string, while
        // an empty map gives null.
        assertEquals("", pick.invoke(service, Map.of("de", "DE")));
        assertNull(pick.invoke(service, Map.of()));
    }
}
