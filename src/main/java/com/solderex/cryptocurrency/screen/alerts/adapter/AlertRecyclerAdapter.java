/*
 * Shows alerts as list rows and reports switch toggles to an OnAlertActiveListener.
 * onCreateViewHolder inflates a row, and onBindViewHolder calls ViewHolder.bind, which sets the
 * pair name with exchange, the threshold and price text, the currency icon loaded by Glide, the
 * frequency icon tinted for the current theme, and the switch state. Item clicks go through
 * AdapterHelper and the base adapter's click listeners. Switch changes go to the listener given in
 * the constructor, with the position captured when the row was bound.
 */
package com.solderex.cryptocurrency.screen.alerts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.util.list.AdapterHelper;
import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.model.currency.Currency;
import com.solderex.cryptocurrency.model.preferences.Theme;
import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.util.ViewUtils;
import com.solderex.cryptocurrency.view.recycler_view.BaseRecyclerAdapter;

import java.util.List;

public class AlertRecyclerAdapter extends BaseRecyclerAdapter<AlertRecyclerAdapter.ViewHolder, Alert> {

    /**
     * Gets every switch toggle with the row's position and new state, and is fixed at
     * construction.
     */
    private OnAlertActiveListener listener;

    public AlertRecyclerAdapter(List<Alert> items, OnAlertActiveListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_alert_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base adapter's binding runs before the row's own fields are set.
        super.onBindViewHolder(holder, position);
        holder.bind(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIcon;
        TextView mNameTextView;
        TextView mPriceTextView;
        SwitchCompat mSwitch;

        /**
         * Taken from the item view, and used for string resources and for Glide.
         */
        private Context context;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        void bind(int position) {
            // Each value shown is read from the item at bind time, so a row changes only when it
            // is bound again.
            Alert alert = getItem(position);
            Currency fromCurrency = alert.getFromCurrency();

            bindName(alert);
            bindPrice(alert);
            loadIcon(fromCurrency);
            bindFrequency(alert);
            bindSwitch(position);

            // The item view and position are handed to AdapterHelper here, and AlertsActivity's
            // onItemClick and onItemLongClick are registered on this adapter.
            AdapterHelper.bindClicks(itemView, AlertRecyclerAdapter.this, position);
        }

        private void bindName(Alert alert) {
            // "CCCAGG" stands for all exchanges, so no exchange suffix is shown
            String exchange = alert.getExchange().getName().equals("CCCAGG") ? "" :
                    String.format(" (%s)", alert.getExchange().getName());
            // For example, from BTC, to USD and exchange X gives "BTC/USD (X)". With the
            // all-exchanges name it gives "BTC/USD".
            String name = String.format("%s/%s%s", alert.getFromSymbol(), alert.getToSymbol(), exchange);
            mNameTextView.setText(name);
        }

        private void bindPrice(Alert alert) {
            String limit = null;
            // The label is chosen by the alert's threshold: the "moves above" text for OVER and
            // the "moves below" text for UNDER.
            switch (alert.getThreshold()) {
                case OVER:
                    limit = context.getString(R.string.moves_above);
                    break;
                case UNDER:
                    limit = context.getString(R.string.moves_below);
                    break;
            }
            String value = PriceFormatter.format(alert.getValue(), 12, 0, true, alert.getToSymbol());
            // The result looks like "<label>: <formatted value>", with the value formatted in the
            // alert's target currency.
            String text = String.format("%s: %s", limit, value);
            mPriceTextView.setText(text);
        }

        private void loadIcon(Currency currency) {
            // The placeholder shows until the icon loads, then the icon cross-fades in. Glide ties
            // the request to the ImageView, so a recycled row gets the new icon.
            Glide.with(context)
                    .load(currency.getIconUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_currency))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(mIcon);
        }

        private void bindFrequency(Alert alert) {
            // ONCE alerts show a "one" icon; every other frequency shows a repeat icon.
            int icon = alert.getFrequency() == Alert.Frequency.ONCE ? R.drawable.ic_looks_one_black_18dp :
                    R.drawable.ic_repeat_black_18dp;
            Theme theme = Preferences.getInstance().getTheme();
            // The tint follows the theme stored in Preferences, so the icon matches the secondary
            // text colour in both dark and light themes.
            int color = theme == Theme.DARK ? R.color.darkSecondaryText : R.color.secondaryText;

            // Only the left drawable is set; 0 clears the top, right and bottom drawables.
            mNameTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            ViewUtils.tintCompoundDrawables(mNameTextView, color);
        }

        private void bindSwitch(int position) {
            // The old listener is removed before setChecked. Otherwise a recycled holder last
            // bound to, say, position 3 and now rebound to position 7 would report position 3 with
            // the new item's state, only because the switch was refreshed.
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(getItem(position).isActive());
            // The lambda captures this bind's position, so a later move of the item without a
            // rebind would report a stale position.
            mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                listener.onAlertActiveChanged(position, isChecked);
            });
        }

    }

    /**
     * Implemented by AlertsActivity, which passes the change on to its presenter.
     */
    public interface OnAlertActiveListener {
        void onAlertActiveChanged(int position, boolean isActive);
    }

}
