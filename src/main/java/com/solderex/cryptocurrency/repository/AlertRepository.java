package com.solderex.cryptocurrency.repository;

import com.solderex.cryptocurrency.model.Alert;
import com.solderex.cryptocurrency.repository.room.dao.AlertDao;

import java.util.List;

/**
 * The price alerts kept in the alert table.
 */
public class AlertRepository {

    private final AlertDao alertDao;

    public AlertRepository(AlertDao alertDao) {
        this.alertDao = alertDao;
    }

    public List<Alert> getAll() {
        return alertDao.getAll();
    }

    public Alert getById(long id) {
        return alertDao.getById(id);
    }

    /**
     * Stores a new alert under a new id, one above the largest stored, and sets that id on it.
     */
    public void insert(Alert alert) {
        long id = 1;
        for (Alert stored : alertDao.getAll()) {
            id = Math.max(id, stored.getId() + 1);
        }
        alert.setId(id);
        alertDao.insert(alert);
    }

    public void update(Alert alert) {
        alertDao.update(alert);
    }

    public void delete(Alert alert) {
        alertDao.delete(alert);
    }
}
