/*
 * Manages a banner ad area inside a given view. The constructor initializes the ads SDK through
 * AdMobInitializer, then finds the ad container and its background view and hides both. fadeIn
 * plays a decelerating fade-in on the container once, and only when that animation ends does the
 * background become visible and get aligned to the container's top. When registered as a lifecycle
 * observer, destroy, pause and resume run on ON_DESTROY, ON_PAUSE and ON_RESUME; each one forwards
 * to the AdView only when one is held.
 */
package com.solderex.cryptocurrency.ads.admob;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.AnimationEndListener;

public class AdMobSmartBanner implements LifecycleObserver {

    private final Context context;
    private final View parentView;

    private FrameLayout adsContainer;
    private View adsBackground;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Set on the first fadeIn call and never reset, so the fade can run at most once per instance.
     */
    private boolean fadeStarted;

    public AdMobSmartBanner(View view, String adUnitId) {
        this.parentView = view;
        this.context = view.getContext();

        // Initialize AdMob
        AdMobInitializer.initialize(context);

        // Find views
        findViews();
    }

    /**
     * Runs only from the fade-in end callback, so the background appears after the container has
     * finished fading in. The cast assumes adsBackground's parent is a RelativeLayout; any other
     * parent type would throw ClassCastException.
     */
    private void showBackground() {
        // Show ads background
        adsBackground.setVisibility(View.VISIBLE);
        // Align the background's top with the ads container
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                adsBackground.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.adsContainerLayout);
        // Setting the params back makes the view request a new layout, so the added rule takes
        // effect.
        adsBackground.setLayoutParams(layoutParams);
    }

    private void findViews() {
        adsContainer = parentView.findViewById(R.id.adsContainerLayout);
        adsBackground = parentView.findViewById(R.id.adsBgView);

        // INVISIBLE, unlike GONE, keeps both views' space in the layout, so revealing them later
        // does not shift neighbouring views.
        adsContainer.setVisibility(View.INVISIBLE);
        adsBackground.setVisibility(View.INVISIBLE);
    }

    public void fadeIn() {
        // Repeat calls return here, so the animation and its end callback are not started again.
        if (fadeStarted) return;

        Animation fadeInAnim = AnimationUtils.loadAnimation(context,
                R.anim.fade_in);
        fadeInAnim.setInterpolator(new DecelerateInterpolator());
        fadeInAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                showBackground();
            }
        });

        // Start animation
        adsContainer.startAnimation(fadeInAnim);
        // The container is INVISIBLE from findViews, so without this the fade-in would not be
        // drawn.
        adsContainer.setVisibility(View.VISIBLE);

        fadeStarted = true;
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Does nothing while adView is null.
     */
    public void loadAd() {
        if (adView != null) {
            adView.loadAd(adRequest);
        }
    }

    /**
     * The lifecycle hooks below skip the call while adView is null, so they are harmless before
     * any ad view exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }
}
