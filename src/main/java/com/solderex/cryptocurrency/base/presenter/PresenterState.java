package com.solderex.cryptocurrency.base.presenter;

import android.os.Parcelable;

/**
 * A presenter's state that a screen saves in its instance state and hands to the presenter it
 * builds again after recreation.
 */
public interface PresenterState extends Parcelable {
}
