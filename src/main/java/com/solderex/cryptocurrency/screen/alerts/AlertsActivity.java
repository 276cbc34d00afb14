/*
 * Shows the user's price alerts in a list and passes user actions to an AlertsPresenter. onCreate
 * binds the views and builds the presenter, and the presenter's callbacks (initViews, showAlerts,
 * showEmptyView, hideEmptyView) update the screen. onStart and onStop hand the lifecycle on to the
 * presenter. Tapping a row opens the add-alert screen with that alert's id, a long press offers
 * removal, and the adapter reports switch toggles back here so the presenter can change an alert's
 * active flag. The floating button opens the same screen with no arguments, and it hides or
 * reappears as the list scrolls.
 */
package com.solderex.cryptocurrency.screen.alerts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.navigation.ActivityType;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.screen.alerts.adapter.AlertRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;
import com.solderex.cryptocurrency.view.recycler_view.EmptyRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AlertsActivity extends BaseActivity implements AlertsView, BaseRecyclerAdapter.OnItemClickListener<Alert>, BaseRecyclerAdapter.OnItemLongClickListener<Alert>, AlertRecyclerAdapter.OnAlertActiveListener {

    /**
     * Created in onCreate and used by every user action, so it must exist before any listener can
     * fire.
     */
    private AlertsPresenter presenter;

    /**
     * Built in setupRecyclerView from an empty list, and filled later through showAlerts.
     */
    private AlertRecyclerAdapter adapter;

    Toolbar mToolbar;

    EmptyRecyclerView mRecyclerView;
    View mEmptyView;
    FloatingActionButton mFAB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alerts);

        // Fills the view fields below, so it has to run before the presenter is created, because
        // initViews and the show methods read those fields.
        ButterKnife.bind(this);

        // The presenter gets this activity as its view and the default EventBus.
        presenter = new AlertsPresenterImpl(this, EventBus.getDefault());
        presenter.onCreate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up arrow enabled in setupToolbar; it behaves like the system Back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void initViews() {
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void showAlerts(List<Alert> alerts) {
        // Presenter callbacks may arrive off the main thread, so every view change is posted with
        // runOnUiThread, which runs at once when already on the UI thread.
        runOnUiThread(() -> adapter.setItems(alerts));
    }

    @Override
    public void showEmptyView() {
        runOnUiThread(() -> mEmptyView.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideEmptyView() {
        runOnUiThread(() -> mEmptyView.setVisibility(View.GONE));
    }

    /**
     * Invoked through the click listener set on the fab view at binding time. Opening the
     * add-alert screen without arguments creates a new alert rather than editing one.
     */
    public void onClickFAB() {
        getNavigator().open(ActivityType.ACTIVITY_ADD_ALERT);
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Show the FAB when scrolling up, hide it when scrolling down
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling toward the top and positive toward the bottom. The
                // isShown checks keep show() and hide() from being called again while the FAB is
                // already in that state.
                if (dy < 0 && !mFAB.isShown()) {
                    mFAB.show();
                } else if (dy > 0 && mFAB.isShown()) {
                    mFAB.hide();
                }
            }
        });

        // The activity is both the switch listener passed here and the item click listeners set
        // below.
        adapter = new AlertRecyclerAdapter(new ArrayList<>(), this);
        adapter.attachTo(mRecyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    private void setupToolbar() {
        // The title is blanked so that only the up arrow shows.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Assumes setSupportActionBar has just installed the toolbar, so getSupportActionBar is
        // not null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onItemClick(int position, Alert item) {
        Bundle args = new Bundle();
        // The same add-alert screen as the FAB, but the alert's id under EXTRA_ALERT_ID marks
        // which alert to edit.
        args.putLong("EXTRA_ALERT_ID", item.getId());
        getNavigator().open(ActivityType.ACTIVITY_ADD_ALERT, args);
    }

    @Override
    public void onItemLongClick(int position, Alert item) {
        // A one-entry menu, so index 0 in the click handler below is the remove action.
        final String[] options = new String[]{getString(R.string.action_remove)};
        AlertDialog.Builder builder = new AlertDialog.Builder(AlertsActivity.this);
        builder.setItems(options, (dialog, which) -> {
            if (which == 0) {
                presenter.removeAlert(position, item);
                // The FAB may have been hidden by a downward scroll, so it is shown again after a
                // removal.
                mFAB.show();
            }
        });
        builder.show();
    }

    @Override
    public void onAlertActiveChanged(int position, boolean isActive) {
        // The position comes from the row's bind time, see AlertRecyclerAdapter.bindSwitch.
        presenter.setAlertActive(position, isActive);
    }

    @Override
    public Class<? extends BaseActivity> getActivityClass() {
        return AlertsActivity.class;
    }

}
