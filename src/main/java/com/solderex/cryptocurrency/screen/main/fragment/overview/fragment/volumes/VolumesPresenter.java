/*
 * Presenter contract for the volumes page: lifecycle calls, a swipe refresh, the sort and
 * target-symbol taps, and state saving.
 */
package com.solderex.cryptocurrency.screen.main.fragment.overview.fragment.volumes;

import com.solderex.cryptocurrency.base.presenter.PresenterState;

public interface VolumesPresenter {

    void onViewCreated();

    void onResume();

    void onPause();

    void onRefresh();

    void onSortClick();

    void onToSymbolClick();

    PresenterState saveState();
}
