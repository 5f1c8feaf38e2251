/*
 * Covers the install-referrer path at app start. With no store package present, launching binds no
 * service and saves no referrer. With a store package, its referrer service and a matching bind
 * intent registered, init binds to a stub, saves the returned referrer under
 * AppContext.adwordsReferrerKey, evaluates one more script in the game and unbinds.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.renreria.merge.twenty48an.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.helper.NetworkUtils;
import app.bridge.AppContext;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerHandlerTest {

    @Test
    public void appStartEndsCleanlyWithoutTheStoreAndStoresNothing() {
        GameHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        // No bound connections means nothing was bound while the store is missing.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // A null default makes an absent key read back as null, so any stored value would fail
        // this check.
        assertNull(NetworkUtils.loadString(app, AppContext.adwordsReferrerKey, null));
    }

    @Test
    public void referrerFromTheStoreServiceIsStoredAndTheGameTold() {
        GameHost.launch();
        GameHost.directorReady();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        // Registers a package under the store's package name so the handler finds it installed.
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(bind.getAction()));
        // Routes the bind intent to this stub, whose overridden method answers any request with a
        // bundle holding install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", "utm_source=ads");
                        return answer;
                    }
                });
        // Counted after directorReady, so the comparison below sees only scripts caused by the
        // referrer handling.
        int scripts = GameHost.scripts().size();

        InstallReferrerHandler.getInstance().init(app);
        // Runs posted main-looper work so the service connection callbacks and what follows them
        // complete before the asserts.
        GameHost.idle();
        assertEquals("utm_source=ads", NetworkUtils.loadString(app, AppContext.adwordsReferrerKey, null));
        assertEquals(scripts + 1, GameHost.scripts().size());
        // One unbound connection shows the handler releases the service after reading it.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
