/*
 * Callback contract for ad events: ad words received, rewarded video open, load failure, close and
 * reward, plus connectivity changes, back presses, shares and host resume and pause.
 */
package ads.callback;

public interface AdCallback {

    void onReceiveAdwords();
    void onVideoAdOpen(String id,String msg);
    void onVideoAdLoadFail(String id,String msg);
    void onVideoAdClose(String network, String id, boolean rewarded);
    void onVideoAdRewarded(String id,String msg);

    void networkStatusChanged(boolean connected);

    void onBackPressed();
    void afterShare();

    void onResume();
    void onPause();

}
