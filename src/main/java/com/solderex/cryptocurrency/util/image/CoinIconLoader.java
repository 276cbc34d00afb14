package com.solderex.cryptocurrency.util.image;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.util.ViewUtils;

/**
 * Binds a coin's icon and its 24h change into list rows.
 */
public class CoinIconLoader {

    /**
     * Loads the coin's icon with the currency placeholder and a cross-fade. The load runs even for
     * a missing URL, so it replaces a request left on a recycled view.
     */
    public static void loadIcon(ImageView imageView, Coin coin) {
        Glide.with(imageView)
                .load(coin.getIconUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder_currency))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Shows the 24h change in percent without its sign: a rise in the up colour with the rising
     * icon, a fall in the down colour with the falling one, no change (or none known) flat in the
     * secondary text colour.
     */
    public static void bindChange(TextView textView, Rate rate) {
        Double change = rate.getChangePct24Hour();
        int colorRes;
        int iconRes;
        if (change != null && change > 0) {
            colorRes = R.color.price_up;
            iconRes = R.drawable.ic_trending_up_black_24dp;
        } else if (change != null && change < 0) {
            colorRes = R.color.price_down;
            iconRes = R.drawable.ic_trending_down_black_24dp;
        } else {
            colorRes = R.color.secondaryText;
            iconRes = R.drawable.ic_trending_flat_black_24dp;
        }
        textView.setText(PriceFormatter.formatPercent(change, false).replace("-", ""));
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        ViewUtils.tintCompoundDrawables(textView, colorRes);
    }
}
