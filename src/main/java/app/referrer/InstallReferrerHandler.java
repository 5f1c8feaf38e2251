/*
 * Reads the install referrer once per init call through the install referrer client and stores it
 * with NetworkUtils.saveString under AppContext.adwordsReferrerKey. If a game callback is set, it
 * then calls the game's onReceiveAdwords. The work happens in the client's setup callback, after
 * init has returned.
 */
package app.referrer;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import ads.helper.Logger;
import ads.helper.NetworkUtils;
import ads.reward.GameScreen;
import app.bridge.AppContext;

/**
 * Reads the install referrer from the store's referrer service, keeps it under
 * AppContext.adwordsReferrerKey and tells the game once it is there.
 */
public class InstallReferrerHandler {
    private static final InstallReferrerHandler instance = new InstallReferrerHandler();

    public static InstallReferrerHandler getInstance() {
        return instance;
    }

    public void init(final Context context) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Logger.verbose("InstallReferrer", "setup finished: " + responseCode);
                // Any other response code stores nothing and does not notify the game.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        String referrer = client.getInstallReferrer().getInstallReferrer();
                        NetworkUtils.saveString(context, AppContext.adwordsReferrerKey, referrer);
                        if (GameScreen.gameCallback != null) {
                            GameScreen.gameCallback.onReceiveAdwords();
                        }
                    } catch (RemoteException e) {
                        Logger.error("InstallReferrer", e.toString());
                    }
                }
                // Reached on success, on failure and after a RemoteException alike, so the
                // connection is closed after a single read.
                client.endConnection();
            }

            // A dropped service connection is ignored, and no reconnect is tried.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
