package com.solderex.cryptocurrency.dialog.add_favorite.event;

/**
 * Posted when the add-favourite dialog has stored a new pair, so the watchlist reloads.
 */
public class FavoriteAddedEvent {
}
