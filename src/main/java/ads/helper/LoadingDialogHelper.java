/*
 * Builds a progress dialog in code, with no layout resource: a horizontal row holding an
 * indeterminate spinner and a text label on a rounded, colored background. The window is set to
 * 280dp wide and given a transparent background. The dialog is shown only while the activity is
 * still usable, and it is returned either way, so callers own dismissing it.
 */
package ads.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import codec.StringDecoder;

public class LoadingDialogHelper {

    @SuppressLint("")
    public static Dialog createLoadingDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);

        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        // Padding, corner radius and the text margin are raw pixel values, unlike the dialog
        // width, so they look smaller on denser screens.
        linearLayout.setPadding(16, 20, 16, 20);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(8);
        gradientDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        linearLayout.setBackground(gradientDrawable);

        ProgressBar barProgress = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        barProgress.setIndeterminate(true);
        LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        barProgress.setLayoutParams(progressLayoutParams);

        TextView tvLoadingText = new TextView(activity);
        // Weight 1 lets the label take the rest of the row's width after the spinner.
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textViewLayoutParams.leftMargin = 24;
        tvLoadingText.setLayoutParams(textViewLayoutParams);

        tvLoadingText.setText(StringDecoder.decode(new byte[]{}, ""));
        linearLayout.addView(barProgress);
        linearLayout.addView(tvLoadingText);

        dialog.setContentView(linearLayout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // dpToPx turns 280dp into pixels for this screen, so the dialog keeps the same physical
        // width across densities.
        wlp.width = NetworkUtils.dpToPx(activity, 280);
        window.setAttributes(wlp);
        // Clearing the window background leaves only the GradientDrawable's rounded shape visible
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Only show the dialog while the activity is still alive
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone.
            if(!activity.isFinishing() && !activity.isDestroyed()){
                dialog.show();
            }
        }else if(!activity.isFinishing()){
            dialog.show();
        }

        // Returned even when not shown, in which case isShowing is false and callers get a dialog
        // for an activity that has gone.
        return dialog;
    }
}
