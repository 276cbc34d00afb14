/*
 * Presenter contract for the settings screen, with one setup call.
 */
package com.solderex.cryptocurrency.screen.settings;

public interface SettingsPresenter {

    void initialize();
}
