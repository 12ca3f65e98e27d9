package com.galrovel.adplatformproject.utils;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class UiUtils {

    /**
     * Starts a pulse on the image: it grows a little about its centre and shrinks back, without
     * end, until the view is cleared or leaves the screen.
     */
    public static void playAnimation(ImageView imageView){
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(animation);
    }
}
