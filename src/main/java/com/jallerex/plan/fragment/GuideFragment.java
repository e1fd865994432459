/*
 * Plays a two-phase intro animation over a guide screen's text views. onCreateView inflates the
 * layout, looks up each view into its field, hides actGuidePlan2 and starts six slide-in
 * animations together. The fragment listens only to actGuideTu's animation, and its end starts the
 * second phase. That phase enlarges two views, fades four out and floats actGuidePlan2 in after a
 * delay posted to the main-thread handler. onDestroyView removes the pending post and cancels the
 * view animations.
 */
package com.jallerex.plan.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import com.jallerex.plan.R;

public class GuideFragment extends Fragment implements Animator.AnimatorListener{

    @Bind(R.id.guide_logo)
    ImageView guideLogo;
    @Bind(R.id.act_guide_pu)
    TextView actGuidePu;
    @Bind(R.id.act_guide_xie)
    TextView actGuideXie;
    @Bind(R.id.act_guide_cai)
    TextView actGuideCai;
    @Bind(R.id.act_guide_shang)
    TextView actGuideShang;
    @Bind(R.id.act_guide_lan)
    TextView actGuideLan;
    @Bind(R.id.act_guide_tu)
    TextView actGuideTu;
    @Bind(R.id.act_guide_plan)
    LinearLayout actGuidePlan;
    @Bind(R.id.act_guide_plan2)
    TextView actGuidePlan2;
    @Bind(R.id.act_guide_know_more)
    TextView actGuideKnowMore;

    /**
     * Bound to the main looper so the delayed float-in runs on the UI thread; onDestroyView
     * empties its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_guide, container,false);

        guideLogo = (ImageView) view.findViewById(R.id.guide_logo);
        actGuidePu = (TextView) view.findViewById(R.id.act_guide_pu);
        actGuideXie = (TextView) view.findViewById(R.id.act_guide_xie);
        actGuideCai = (TextView) view.findViewById(R.id.act_guide_cai);
        actGuideShang = (TextView) view.findViewById(R.id.act_guide_shang);
        actGuideLan = (TextView) view.findViewById(R.id.act_guide_lan);
        actGuideTu = (TextView) view.findViewById(R.id.act_guide_tu);
        actGuidePlan = (LinearLayout) view.findViewById(R.id.act_guide_plan);
        actGuidePlan2 = (TextView) view.findViewById(R.id.act_guide_plan2);
        actGuideKnowMore = (TextView) view.findViewById(R.id.act_guide_know_more);
        initView();
        startEntranceAnimations();
        return view;
    }
    private void initView() {
        // Starts fully transparent so the float-in in floatInDelayed has something to fade up
        // from.
        actGuidePlan2.setAlpha(0);
    }

    private void fadeOut(TextView view) {
        ViewPropertyAnimator animator = view.animate();
        animator.alpha(0);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Each call makes the view visible at alpha 0, then fades it to 1 while sliding it 35 pixels
     * left of its current position over duration milliseconds.
     */
    private void animateIn(final View view, final int duration) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        ViewPropertyAnimator animator = view.animate();
        animator.alpha(1);
        animator.translationXBy(-35);
        animator.setDuration(duration);
        animator.start();
        // Only actGuideTu reports back. The durations run from 500 to 1500 ms and all start
        // together, so its 1500 ms run ends last, and onAnimationEnd fires once the whole entrance
        // has finished.
        if (view==actGuideTu)
            animator.setListener(this);
    }

    /**
     * The animation is posted rather than started, so it begins delay ms later; translationY is
     * absolute, so the view ends 50 pixels above its layout position.
     */
    private void floatInDelayed(final View view, final int delay){
        //延时
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewPropertyAnimator animator = view.animate();
                animator.translationY(-50);
                animator.alpha(1);
                animator.setDuration(1000);
                animator.start();
            }
        }, delay);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // In phase two, actGuidePu and actGuideLan move up 100 pixels, shift 20 pixels toward each
        // other (+20 and -20) and double in size.
        if (actGuidePu != null) {
            ViewPropertyAnimator animator = actGuidePu.animate();
            animator.translationY(-100);
            animator.translationX(20);
            animator.scaleX(2f);
            animator.scaleY(2f);
            animator.setDuration(1000);
            animator.start();
        }

        if (actGuideLan != null) {
            ViewPropertyAnimator animator = actGuideLan.animate();
            animator.translationY(-100);
            animator.translationX(-20);
            animator.scaleX(2f);
            animator.scaleY(2f);
            animator.setDuration(1000);
            animator.start();
        }

        if (actGuideXie != null) {
            fadeOut(actGuideXie);
        }
        if (actGuideCai != null) {
            fadeOut(actGuideCai);
        }

        if (actGuideShang != null) {
            fadeOut(actGuideShang);
        }

        if (actGuideTu != null) {
            // ViewPropertyAnimator keeps its listener for later animations on the same view, so it
            // is cleared first; otherwise the end of this fade would call onAnimationEnd again.
            actGuideTu.animate().setListener(null);
            fadeOut(actGuideTu);
        }

        if (actGuidePlan2 != null) {
            // The 1000 ms delay matches the 1000 ms fades, so actGuidePlan2 appears once the
            // others are gone.
            floatInDelayed(actGuidePlan2, 1000);
        }
    }

    private void  startEntranceAnimations() {
        animateIn(actGuidePu, 500);
        animateIn(actGuideXie, 700);
        animateIn(actGuideCai, 900);
        animateIn(actGuideShang, 1100);
        animateIn(actGuideLan, 1300);
        animateIn(actGuideTu, 1500);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The posted float-in is removed so it cannot run after the view is destroyed. Clearing
        // actGuideTu's listener before cancel keeps the cancellation from reaching this fragment's
        // callbacks.
        handler.removeCallbacksAndMessages(null);
        actGuideTu.animate().setListener(null);
        actGuidePu.animate().cancel();
        actGuideXie.animate().cancel();
        actGuideCai.animate().cancel();
        actGuideShang.animate().cancel();
        actGuideLan.animate().cancel();
        actGuideTu.animate().cancel();
        actGuidePlan2.animate().cancel();
        actGuidePu.clearAnimation();
        actGuideXie.clearAnimation();
        actGuideCai.clearAnimation();
        actGuideShang.clearAnimation();
        actGuideLan.clearAnimation();
        actGuideTu.clearAnimation();
        actGuidePlan2.clearAnimation();

    }


}
