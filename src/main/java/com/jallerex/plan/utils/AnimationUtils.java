/*
 * Two fire-and-forget nineoldandroids animations for an ImageView. Each groups its property
 * animators in an AnimatorSet that plays them together and starts at once.
 */
package com.jallerex.plan.utils;

import android.widget.ImageView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationUtils {

    public static void playFlyOutAnimation(ImageView img) {


        AnimatorSet animatorSet = new AnimatorSet();

        // Single-value animators start from the view's current value: the image slides to 920 px
        // down and 440 px left while shrinking to nothing over 800 ms.
        animatorSet.playTogether(ObjectAnimator.ofFloat(img, "translationY", 920.0f),
                ObjectAnimator.ofFloat(img, "translationX", -440.0f),
                ObjectAnimator.ofFloat(img, "scaleX", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(img, "scaleY", 1.0f, 0.0f));
        animatorSet.setDuration(800L).start();
    }


    public static void playPopInAnimation(ImageView img) {


        AnimatorSet animatorSet = new AnimatorSet();

        // Three keyframes make it overshoot: scale grows from 0.1 to 1.2, then settles at 1.0.
        animatorSet.playTogether(ObjectAnimator.ofFloat(img, "scaleX", 0.1f, 1.2f, 1.0f),
                ObjectAnimator.ofFloat(img, "scaleY", 0.1f, 1.2f, 1.0f));
        animatorSet.setDuration(1000L).start();
    }

}
