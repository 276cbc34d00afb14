/*
 * Wraps one Alert so it can travel in a Parcel. writeToParcel nests the alert as a Parcelable, and
 * the Parcel constructor, reached through CREATOR, reads it back with Alert's class loader.
 */
package com.solderex.cryptocurrency.screen.add_alert;

import android.os.Parcel;

import com.solderex.cryptocurrency.base.presenter.PresenterState;
import com.solderex.cryptocurrency.model.Alert;

/**
 * What AddAlertActivity saves of its presenter: the alert as edited so far.
 */
public class AddAlertState implements PresenterState {

    private final Alert alert;

    public AddAlertState(Alert alert) {
        this.alert = alert;
    }

    public Alert getAlert() {
        return alert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must mirror this write, which is one nested Parcelable and
        // nothing else, so any added field must be written and read in the same order in both
        // places.
        dest.writeParcelable(alert, flags);
    }

    protected AddAlertState(Parcel in) {
        alert = in.readParcelable(Alert.class.getClassLoader());
    }

    public static final Creator<AddAlertState> CREATOR = new Creator<AddAlertState>() {
        @Override
        public AddAlertState createFromParcel(Parcel source) {
            return new AddAlertState(source);
        }

        @Override
        public AddAlertState[] newArray(int size) {
            return new AddAlertState[size];
        }
    };
}
