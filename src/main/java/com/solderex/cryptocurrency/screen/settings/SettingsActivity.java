/*
 * Shows the settings screen: a toolbar with an Up arrow, a SettingsFragment in the content frame
 * and an ad banner. onCreate sets the layout, binds mToolbar, then builds a SettingsPresenter with
 * this view and calls its initialize. The view's initialize sets up the toolbar, the fragment and
 * the banner, in that order. The banner fades in only once an ad has loaded.
 */
package com.solderex.cryptocurrency.screen.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.solderex.cryptocurrency.ads.admob.AdMobSmartBanner;
import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.settings.fragment.SettingsFragment;

public class SettingsActivity extends BaseActivity implements SettingsView {
    Toolbar mToolbar;

    private SettingsPresenter presenter;
    private AdMobSmartBanner adBanner;

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return SettingsActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding comes before the presenter, so mToolbar is set before setupToolbar can use it.
        ButterKnife.bind(this);

        presenter = new SettingsPresenterImpl(this);
        presenter.initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves like the back button.
                SettingsActivity.this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initialize() {
        setupToolbar();
        setupFragment();
        setupAdBanner();
    }

    private void setupAdBanner() {
        // The banner is attached to the activity's root content view and uses the settings banner
        // unit id from resources.
        adBanner = new AdMobSmartBanner(
                findViewById(android.R.id.content),
                getString(R.string.ad_unit_id_banner_settings)
        );
        adBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner fades in only from the listener's onAdLoaded callback, not when loadAd is
                // called.
                adBanner.fadeIn();
            }
        });
        adBanner.loadAd();
    }

    private void setupFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment is in content_frame, so a repeat call does not stack
        // a second SettingsFragment.
        transaction.replace(R.id.content_frame, new SettingsFragment());
        transaction.commit();
    }

    private void setupToolbar() {
        // The title is blanked before the toolbar goes to setSupportActionBar, so no title text shows.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just run, so getSupportActionBar returns this toolbar's action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
