/*
 * Connects the IronSource offerwall to the shared loading dialog. The constructor initializes the
 * SDK for the offerwall unit and registers this object as its listener. showOfferwall shows the
 * dialog and opens the wall only when the SDK reports one available. Every callback except an
 * unavailable report dismisses the dialog, so it stays up only until the SDK answers.
 */
package offerwall;

import android.app.Activity;

import com.renreria.merge.twenty48an.AppFlags;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import codec.StringDecoder;
import ads.helper.Logger;

public class IronSourceOfferwall extends AbstractOfferwall implements OfferwallListener {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public IronSourceOfferwall(Activity activity) {
        super(activity);

        IronSource.shouldTrackNetworkState(activity, true);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
        // The user id is set before init and again before each show, so the SDK sees the current
        // AppFlags.userId even if it changed after construction.
        IronSource.setUserId(AppFlags.userId);
        IronSource.init(activity, StringDecoder.decode(new byte[]{}, ""), IronSource.AD_UNIT.OFFERWALL);

        IronSource.setOfferwallListener(this);

    }

    @Override
    public void showOfferwall() {
        super.showOfferwall();

        IronSource.setUserId(AppFlags.userId);

        // When no offerwall is available, neither the dialog nor the wall appears and the call has
        // no visible effect.
        if (IronSource.isOfferwallAvailable()){
            this.showLoading();

            IronSource.showOfferwall();
        }
    }

    @Override
    public void onOfferwallAvailable(boolean hasOfferwall) {
        if (hasOfferwall) {
            this.hideLoading();

        }
    }

    @Override
    public void onOfferwallOpened() {
        this.hideLoading();
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        this.hideLoading();
        Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + ironSourceError.getErrorMessage());
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        this.hideLoading();
        // The returned true is the acknowledgement the SDK's credit callback expects; no credit
        // amounts are stored by this class.
        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {
        Logger.v(TAG, StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());

        this.hideLoading();
    }

    @Override
    public void onOfferwallClosed() {
        this.hideLoading();
    }
}
