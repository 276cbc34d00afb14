/*
 * Lifecycle and click calls the add-favourite dialog forwards to its presenter.
 */
package com.solderex.cryptocurrency.dialog.add_favorite;

public interface AddFavoritePresenter {

    void onCreate();

    void onStart();

    void onStop();

    void onAddClick();
}
