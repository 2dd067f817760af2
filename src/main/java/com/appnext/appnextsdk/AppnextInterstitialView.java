/*
 * A frame layout that holds one image view and shows or hides it through the Visibility interface.
 * setAppext stores the given Appnext and its app ID, then registers this view as that object's
 * visibility callback, so show and hide calls can come back from it. getScreenSize uses the stored
 * context to work out the screen diagonal in inches.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AppnextInterstitialView extends FrameLayout implements Visibility {

    private double getScreenSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // Diagonal screen size in inches, from the pixel size and the density.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // For example, a width of 1080 px at 432 xdpi gives 2.5 in, and a height of 1920 px at 432
        // ydpi gives about 4.44 in. The diagonal is then sqrt(6.25 + 19.75), about 5.1 in; the int
        // divided by a float dpi gives float division.
        double x = Math.pow(width / dm.xdpi, 2);
        double y = Math.pow(height / dm.ydpi, 2);

        return Math.sqrt(x + y);
    }

    private ImageView imageView;

    @Override
    public void show() {
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        imageView.setVisibility(INVISIBLE);
    }

    private String appId;
    private Context context;
    private Appnext appnext;

    public void setAppext(Appnext appnext){
        this.appId = appnext.getAppID();
        this.appnext = appnext;
        this.appnext.setVisibilityCallback(this);
    }

    public AppnextInterstitialView(Context context) {
        super(context);
        this.context = context;
        imageView = new ImageView(context);
        addView(imageView);
    }
}
