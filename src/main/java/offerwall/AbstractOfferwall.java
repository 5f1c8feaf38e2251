/*
 * Base class for offerwall providers. Subclasses override showOfferwall, call showLoading before
 * handing off to their SDK, and call hideLoading from SDK callbacks, all sharing the one mDialog
 * held here. hideLoading does nothing if showLoading was never called.
 */
package offerwall;

import android.app.Activity;
import android.app.Dialog;

import ads.helper.LoadingDialogHelper;

public abstract class AbstractOfferwall {

    public Activity activity;
    private Dialog mDialog;

    public AbstractOfferwall(Activity activity){
        this.activity = activity;

    }

    public void showLoading(){
        this.mDialog = this.createDialog();
    }

    public void hideLoading(){
        if (mDialog != null){
            try {
                mDialog.dismiss();
            }catch (Exception e){}
        }
    }

    private Dialog createDialog(){
        return LoadingDialogHelper.createLoadingDialog(activity);
    }

    public void showOfferwall(){

    }
}
