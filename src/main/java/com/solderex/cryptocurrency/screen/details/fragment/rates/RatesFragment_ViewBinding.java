/*
 * Fills RatesFragment's swipe layout and thirteen text views from the inflated layout when
 * ButterKnife.bind runs in onCreateView. showCoin writes into these fields, so each must be set
 * before the presenter delivers a coin.
 */
package com.solderex.cryptocurrency.screen.details.fragment.rates;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solderex.cryptocurrency.pro.R;

public class RatesFragment_ViewBinding implements Unbinder {
  public RatesFragment_ViewBinding(RatesFragment target, View source) {
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error. A layout mismatch therefore fails at bind time rather than as a null inside
    // showCoin.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // setChangeText fills this view and also sets its color. The other text views receive
    // preformatted strings.
    target.mChange24HTextView = Utils.findRequiredViewAsType(source, R.id.change_24h_text_view, "field 'mChange24HTextView'", TextView.class);
    target.mMarketCapTextView = Utils.findRequiredViewAsType(source, R.id.market_cap_text_view, "field 'mMarketCapTextView'", TextView.class);
    target.mHigh24hTextView = Utils.findRequiredViewAsType(source, R.id.high_24h_text_view, "field 'mHigh24hTextView'", TextView.class);
    target.mLow24hTextView = Utils.findRequiredViewAsType(source, R.id.low_24h_text_view, "field 'mLow24hTextView'", TextView.class);
    target.mOpen24HTextView = Utils.findRequiredViewAsType(source, R.id.open_24h_text_view, "field 'mOpen24HTextView'", TextView.class);
    target.mVolume24HFromTextView = Utils.findRequiredViewAsType(source, R.id.volume_24h_from_text_view, "field 'mVolume24HFromTextView'", TextView.class);
    target.mVolume24HToTextView = Utils.findRequiredViewAsType(source, R.id.volume_24h_to_text_view, "field 'mVolume24HToTextView'", TextView.class);
    target.mTotalVolume24HFromTextView = Utils.findRequiredViewAsType(source, R.id.total_volume_24h_from_text_view, "field 'mTotalVolume24HFromTextView'", TextView.class);
    target.mTotalVolume24HToTextView = Utils.findRequiredViewAsType(source, R.id.total_volume_24h_to_text_view, "field 'mTotalVolume24HToTextView'", TextView.class);
    // Current supply comes from the coin's rate, while maximum supply comes from the coin itself.
    target.mCurrentSupplyTextView = Utils.findRequiredViewAsType(source, R.id.current_supply_text_view, "field 'mCurrentSupplyTextView'", TextView.class);
    target.mMaxSupplyTextView = Utils.findRequiredViewAsType(source, R.id.max_supply_text_view, "field 'mMaxSupplyTextView'", TextView.class);
    target.mAlgorithmTextView = Utils.findRequiredViewAsType(source, R.id.algorithm_text_view, "field 'mAlgorithmTextView'", TextView.class);
    target.mProofTypeTextView = Utils.findRequiredViewAsType(source, R.id.proof_type_text_view, "field 'mProofTypeTextView'", TextView.class);
  }

  /**
   * Does nothing, so the fragment's fields keep their view references after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
