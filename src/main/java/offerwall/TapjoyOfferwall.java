/*
 * Connects to Tapjoy on construction and, on request, fetches and shows a Tapjoy placement behind
 * the shared loading dialog. The constructor builds connect flags that include the user id, sets
 * the user id, and connects asynchronously, only logging the outcome. showOfferwall does nothing
 * until Tapjoy reports a connection. requestPlacement creates a placement whose listener shows
 * content when the request succeeds and hides the dialog on request failure, content show or
 * dismiss, so the dialog covers the gap between the request and display.
 */
package offerwall;

import android.app.Activity;

import com.renreria.merge.twenty48an.AppFlags;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import codec.StringDecoder;
import ads.helper.Logger;

public class TapjoyOfferwall extends AbstractOfferwall {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public TapjoyOfferwall(Activity activity) {
        super(activity);

        // Tapjoy.connect takes its options as a Hashtable of flag names to values; one entry
        // carries AppFlags.userId alongside the separate setUserID call below.
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), AppFlags.userId);

        Tapjoy.setUserID(AppFlags.userId);

        // Connection uses the application context rather than the activity and completes later
        // through the listener. A showOfferwall call made before onConnectSuccess finds
        // isConnected false and shows nothing.
        Tapjoy.connect(activity.getApplication(), StringDecoder.decode(new byte[]{}, ""),
                connectFlags, new TJConnectListener() {
                    @Override
                    public void onConnectSuccess() {
                        Logger.v(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                    }
                    
                    @Override
                    public void onConnectFailure() {
                        Logger.v(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                    }
                });



    }

    @Override
    public void showOfferwall() {
        super.showOfferwall();

        // Without a connection neither the dialog nor a request is made; the user id is refreshed
        // just before requesting so later changes to AppFlags.userId apply.
        if (Tapjoy.isConnected()){
            Tapjoy.setUserID(AppFlags.userId);

            this.showLoading();
            this.requestPlacement();
        }
    }

    private void requestPlacement(){
        // A new placement and listener are created on every call; the listener receives the
        // outcome of the requestContent call at the end of this method.
        TJPlacement placement = Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""),
                new TJPlacementListener() {
                    @Override
                    public void onRequestSuccess(TJPlacement placement) {
                        // Content is shown as soon as the request succeeds; the dialog stays up
                        // until onContentShow hides it.
                        placement.showContent();

                        Logger.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                    }

                    @Override
                    public void onRequestFailure(TJPlacement placement, TJError error) {
                        hideLoading();
                        Logger.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                    }

                    // Only logs; display is triggered by onRequestSuccess, not by this readiness
                    // callback.
                    public void onContentReady(TJPlacement placement) {
                        Logger.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));

                    }

                    public void onContentShow(TJPlacement placement) {
                        hideLoading();
                        Logger.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));

                    }

                    public void onContentDismiss(TJPlacement placement) {
                        hideLoading();
                        Logger.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));

                        // After dismissal an earned-currency listener is registered and the
                        // balance is queried; the handlers of both take no action here.
                        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
                            @Override
                            public void onEarnedCurrency(String currencyName, int amount) {

                            }
                        });

                        Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                            public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                            }

                            public void onGetCurrencyBalanceResponseFailure(String error) {

                            }
                        });

                    }

                    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
                        Logger.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));

                    }

                    public void onRewardRequest(TJPlacement placement, TJActionRequest request,
                                                String itemId, int quantity) {
                        Logger.d(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));

                    }



                    public void onClick(TJPlacement placement) {

                    }
                });

        // The request starts only after getPlacement has attached the listener, so each callback
        // above can fire for this request.
        placement.requestContent();
    }
}
