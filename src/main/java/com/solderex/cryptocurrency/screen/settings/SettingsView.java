/*
 * Settings screen view, set up through SettingsPresenterImpl.initialize.
 */
package com.solderex.cryptocurrency.screen.settings;

public interface SettingsView {

    void initialize();
}
