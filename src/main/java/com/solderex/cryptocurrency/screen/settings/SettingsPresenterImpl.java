package com.solderex.cryptocurrency.screen.settings;

/**
 * Sets up the settings screen; the settings themselves are stored by SettingsFragment.
 */
public class SettingsPresenterImpl implements SettingsPresenter {

    private final SettingsView view;

    public SettingsPresenterImpl(SettingsView view) {
        this.view = view;
    }

    @Override
    public void initialize() {
        view.initialize();
    }
}
