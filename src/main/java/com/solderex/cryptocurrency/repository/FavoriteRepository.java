/*
 * Wraps FavoriteDao for listing, finding by pair and removing watchlist pairs. add assigns ids
 * itself by scanning every stored row instead of leaving it to the database.
 */
package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.repository.room.dao.FavoriteDao;

import java.util.List;

/**
 * The watchlist's pairs kept in the favorite table.
 */
public class FavoriteRepository {

    private final FavoriteDao favoriteDao;

    public FavoriteRepository(FavoriteDao favoriteDao) {
        this.favoriteDao = favoriteDao;
    }

    public List<Favorite> getAll() {
        return favoriteDao.getAll();
    }

    public Favorite find(String fromSymbol, String toSymbol) {
        return favoriteDao.getByPair(fromSymbol, toSymbol);
    }

    /**
     * Stores the pair under a new id, one above the largest stored.
     */
    public Favorite add(String fromSymbol, String toSymbol) {
        // Example: stored ids 1 and 4 give 5, and an empty table gives 1. Ids freed by remove are
        // not reused unless they lie above the current maximum.
        long id = 1;
        for (Favorite favorite : favoriteDao.getAll()) {
            id = Math.max(id, favorite.getId() + 1);
        }
        Favorite favorite = new Favorite(id, fromSymbol, toSymbol);
        favoriteDao.insert(favorite);
        return favorite;
    }

    public void remove(Favorite favorite) {
        favoriteDao.delete(favorite);
    }
}
