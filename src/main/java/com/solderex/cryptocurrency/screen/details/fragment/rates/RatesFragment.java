/*
 * Shows 24-hour market figures, supply, algorithm and proof type for the coin passed to the host
 * activity, with pull-to-refresh. onCreateView binds the text views and creates a
 * RatesPresenterImpl, which calls back through the RatesView methods. onCoinLoaded creates the
 * refresh controller and then shows the coin. showCoin on its own rewrites every figure. The
 * progress callbacks switch to the UI thread, while onCoinLoaded and showCoin touch the views
 * directly and so expect to be called on it.
 */
package com.solderex.cryptocurrency.screen.details.fragment.rates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.solderex.cryptocurrency.base.fragment.BaseFragment;
import com.solderex.cryptocurrency.util.RefreshController;
import com.solderex.cryptocurrency.model.Rate;
import com.solderex.cryptocurrency.model.currency.Coin;
import com.solderex.cryptocurrency.pro.R;
import com.solderex.cryptocurrency.util.PriceFormatter;

public class RatesFragment extends BaseFragment implements RatesView,
        SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout mSwipeRefreshLayout;

    TextView mChange24HTextView;
    TextView mMarketCapTextView;
    TextView mHigh24hTextView;
    TextView mLow24hTextView;
    TextView mOpen24HTextView;
    TextView mVolume24HFromTextView;
    TextView mVolume24HToTextView;
    TextView mTotalVolume24HFromTextView;
    TextView mTotalVolume24HToTextView;
    TextView mCurrentSupplyTextView;
    TextView mMaxSupplyTextView;
    TextView mAlgorithmTextView;
    TextView mProofTypeTextView;

    private RatesPresenter presenter;
    /**
     * Null until onCoinLoaded runs. showProgress and hideProgress dereference it, so a coin must
     * be loaded before either is called.
     */
    private RefreshController swipeRefreshHelper;

    @Override
    public Class<? extends BaseFragment> getFragmentClass() {
        return RatesFragment.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rates, container, false);
        ButterKnife.bind(this, view);

        // NewsFragment reads the same intent extra, so both fragments describe one coin.
        Coin coin = getActivity().getIntent().getParcelableExtra("EXTRA_COIN");

        presenter = new RatesPresenterImpl(this, org.greenrobot.eventbus.EventBus.getDefault(), coin);
        // Called only after ButterKnife.bind, so the fields are set if the presenter calls back at
        // once.
        presenter.onCreate();

        return view;
    }

    @Override
    public void onCoinLoaded(Coin coin) {
        // Each call builds a new controller for the swipe layout, passing this fragment as its
        // OnRefreshListener.
        swipeRefreshHelper = new RefreshController(mSwipeRefreshLayout, this);
        showCoin(coin);
    }

    @Override
    public void showCoin(Coin coin) {
        // Every other value arrives preformatted from Rate or Coin. Only the change line is
        // composed here.
        setChangeText(mChange24HTextView, coin);
        mMarketCapTextView.setText(coin.getRate().getMktCapFormatted());
        mHigh24hTextView.setText(coin.getRate().getHigh24HourFormatted());
        mLow24hTextView.setText(coin.getRate().getLow24HourFormatted());
        mOpen24HTextView.setText(coin.getRate().getOpen24HourFormatted());
        mVolume24HFromTextView.setText(coin.getRate().getVolume24HourFormatted(false));
        mVolume24HToTextView.setText(coin.getRate().getVolume24HourToFormatted(false));
        mTotalVolume24HFromTextView.setText(coin.getRate().getTotalVolume24HFormatted());
        mTotalVolume24HToTextView.setText(coin.getRate().getTotalVolume24HToFormatted());
        mCurrentSupplyTextView.setText(coin.getRate().getSupplyFormatted());
        mMaxSupplyTextView.setText(coin.getFormattedTotalCoinSupply());
        mAlgorithmTextView.setText(coin.getAlgorithm());
        mProofTypeTextView.setText(coin.getProofType());
    }

    @Override
    public void hideProgress() {
        getActivity().runOnUiThread(() -> swipeRefreshHelper.stopRefreshing());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Composes the change as "price (percent)" and colors it by the sign of the absolute change:
     * above 0 gives price_up, below 0 gives price_down, and exactly 0 keeps secondaryText. A null
     * percentage shows N/A instead, even when an absolute change is present.
     */
    private void setChangeText(TextView textView, Coin coin) {
        int colorResId = R.color.secondaryText;
        Rate rate = coin.getRate();
        if (rate.getChangePct24Hour() != null) {
            textView.setText(String.format("%s (%s)",
                    PriceFormatter.formatPrice(rate.getChange24Hour(), rate.getToSymbol(), true),
                    PriceFormatter.formatPercent(rate.getChangePct24Hour(), true)
            ));
            if (rate.getChange24Hour() > 0) {
                colorResId = R.color.price_up;
            } else if (rate.getChange24Hour() < 0) {
                colorResId = R.color.price_down;
            }
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorResId));
        } else {
            // The color is reset as well, because an earlier showCoin may have left the view in
            // price_up or price_down.
            textView.setText("N/A");
            textView.setTextColor(ContextCompat
                    .getColor(textView.getContext(), R.color.secondaryText));
        }
    }

    @Override
    public void showProgress() {
        getActivity().runOnUiThread(() -> swipeRefreshHelper.startRefreshing());
    }

    @Override
    public int getTitleRes() {
        return R.string.fragment_title_rates;
    }
}
