/*
 * Checks the device, app and identity getters of the bridge against values set through Robolectric
 * shadows, or read from the same libraries the app uses. Locale comes from the test qualifiers,
 * manufacturer and model from ShadowBuild, and network state from the shadow ConnectivityManager.
 * One test runs with a lazily started application so that identity values are produced as in a new
 * process.
 */
package com.renreria.merge.twenty48an.protocol;

import static com.renreria.merge.twenty48an.protocol.CocosNativeCallAndroid.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renreria.merge.twenty48an.GameHost;
import com.renreria.merge.twenty48an.MainActivity;
import com.ut.device.UTDevice;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.bridge.NativeBridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class BridgeDeviceInfoTest {

    @Test
    @Config(qualifiers = "fr-rCA")
    public void deviceAndAppInfoComeFromTheDevice() {
        // Manufacturer and model are set with extra spaces; the expected values on the next lines
        // are trimmed, as is the carrier extra info.
        ShadowBuild.setManufacturer(" Acme ");
        ShadowBuild.setModel("Phone X1 ");
        MainActivity main = GameHost.launch().get();
        NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE);
        shadowOf(mobile).setExtraInfo(" carrier-net ");
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);

        // The fr-rCA qualifier gives "fr_CA" for the language and "CA" for the country.
        assertEquals("fr_CA|CA|Acme|Phone X1|carrier-net", String.join("|", lang_twenty48an(), country_twenty48an(),
                dev_fac_twenty48an(), dev_model_twenty48an(), network_twenty48an()));
        assertEquals(12, ver_code_twenty48an());
        assertEquals(35, sdk_int_twenty48an());
        assertEquals(3, buildType_twenty48an());
        assertFalse(debug_twenty48an() || isRoot_twenty48an() || isVPN_twenty48an() || isProxy_twenty48an());
        assertEquals(UTDevice.getUtdid(main), umid_twenty48an());
        // The concatenation is empty only if hash, imsi and channel are each empty.
        assertEquals("", hash_twenty48an() + imsi_twenty48an() + channel_twenty48an());
        assertFalse(platform_twenty48an().isEmpty() || pg_twenty48an().isEmpty() || ver_twenty48an().isEmpty());
        assertFalse(googleAdId_twenty48an().isEmpty());
    }

    @Test
    @LazyApplication(LazyLoad.ON) // App starts in launch(), after the statics are reset, as in a new process
    public void idsAidIdfaAdIdAndPushTokenFromTheGameThread() throws Exception {
        MainActivity main = GameHost.launch().get();
        String[] token = new String[1];
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> token[0] = result.getToken());
        assertEquals(token[0], getFirebaseToken_twenty48an());
        // The four calls are submitted to worker threads, so none of them runs on the main thread.
        ExecutorService gameThread = Executors.newFixedThreadPool(4);
        Future<String> aid = gameThread.submit(CocosNativeCallAndroid::aid_twenty48an);
        Future<String> ids = gameThread.submit(CocosNativeCallAndroid::ids_twenty48an);
        Future<String> idfa = gameThread.submit(CocosNativeCallAndroid::idfa_twenty48an);
        Future<String> adId = gameThread.submit(CocosNativeCallAndroid::googleAdId_twenty48an);
        JSONObject json = new JSONObject(ids.get());
        // toJSONArray lists the values in the order of the names. The object thus holds exactly
        // two values, an empty string and the secure Android id, in that order.
        assertEquals("[\"\",\"" + NativeBridge.readSecureAndroidId() + "\"]", json.toJSONArray(json.names()).toString());
        String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(main).getId();
        // aid and idfa both equal the advertising id, while googleAdId answers empty here off the
        // main thread. The first test sees it non-empty on the main thread.
        assertEquals(advertisingId + "|" + advertisingId + "|", aid.get() + "|" + idfa.get() + "|" + adId.get());
        gameThread.shutdown();
    }

    @Test
    public void networkAndForegroundFlags() {
        ActivityController<MainActivity> controller = GameHost.launch();
        // Across the three states checked, needReConnect is true only where the activity is
        // resumed and a network is available.
        assertTrue(isResume_twenty48an() && isNetworkAvailable_twenty48an() && needReConnect_twenty48an());
        controller.pause();
        assertFalse(isResume_twenty48an() || needReConnect_twenty48an());
        assertTrue(isNetworkAvailable_twenty48an());
        controller.resume();
        ConnectivityManager connectivity = controller.get().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).clearAllNetworks();
        // With a VPN as the only network, the bridge reports no network available.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(7), network(ConnectivityManager.TYPE_VPN));
        assertFalse(isNetworkAvailable_twenty48an() || needReConnect_twenty48an());
    }

    @Test
    public void newUserOnTheFirstLaunchOnly() {
        GameHost.launch();
        assertTrue(isNewUser_twenty48an());
        // Asking twice within the same launch still answers true; only a later launch answers
        // false.
        assertTrue(isNewUser_twenty48an());
        GameHost.launch();
        assertFalse(isNewUser_twenty48an());
    }

    @Test
    public void installedAndMissingPackages() {
        MainActivity main = GameHost.launch().get();
        assertTrue(isApkInstalled_twenty48an(main.getPackageName()) && appIsInstall_twenty48an(main.getPackageName()));
        assertFalse(isApkInstalled_twenty48an("com.example.missing") || appIsInstall_twenty48an("com.example.missing"));
        // An empty package name counts as not installed for both checks.
        assertFalse(isApkInstalled_twenty48an("") || appIsInstall_twenty48an(""));
    }

    private static NetworkInfo network(int type) {
        // Builds a connected, available NetworkInfo of the given type.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }
}
