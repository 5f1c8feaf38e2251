package adcore;

import android.view.View;

/**
 * Holds the views of one banner slot; the adapter that fills it is its payload.
 */
public abstract class AdRequest {
    public final View view;
    public AdDetails payload;

    public AdRequest(NativeAdSdk listener, View view, boolean forceShow) {
        this.view = view;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public abstract void initView();

    public void updateViews() {
    }

    public void recycle() {
        payload = null;
    }
}
