/*
 * Holds one alert row: a symbol pair, an exchange id, a trigger, a threshold and a frequency, a
 * target value, and two 0/1 flags. Enum choices are stored as int ordinals and flags as 0 or 1.
 * Getters turn these back into Threshold, Frequency and booleans. The currency and exchange
 * getters look up the stored symbols and id through repositories from Preferences.getDatabase() on
 * every call, with no caching. The class is Parcelable and writes and reads its fields in one
 * fixed order.
 */
package com.solderex.cryptocurrency.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solderex.cryptocurrency.preferences.Preferences;
import com.solderex.cryptocurrency.model.currency.Currency;

public class Alert implements Parcelable {

    public static final String TABLE = "alert";

    private long id;
    private String fromSymbol;
    private String toSymbol;
    private String exchangeId;
    /**
     * Ordinal of Trigger; 0 is PRICE and 1 is PERCENT.
     */
    private int triggerId;
    private double value;
    /**
     * isActive checks for exactly 1, so any other stored value reads as inactive.
     */
    private int active;
    /**
     * Same 0/1 convention as active, read by isThresholdCrossed.
     */
    private int thresholdCrossed;
    private int frequencyId;
    private int thresholdId;

    public Alert() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFromSymbol(String fromSymbol) {
        this.fromSymbol = fromSymbol;
    }

    public void setToSymbol(String toSymbol) {
        this.toSymbol = toSymbol;
    }

    public Frequency getFrequency() {
        // Indexes Frequency.values() by the stored ordinal: 0 gives ONCE and 1 gives PERSISTENT;
        // any value outside 0..1 throws ArrayIndexOutOfBoundsException.
        return Frequency.values()[frequencyId];
    }

    public void setTriggerId(int triggerId) {
        this.triggerId = triggerId;
    }

    public Currency getFromCurrency() {
        // The from symbol is looked up in the coin repository, while getToCurrency uses the
        // currency repository.
        return Preferences.getDatabase().getCoinRepository()
                .findBySymbol(fromSymbol);
    }

    public String getFromSymbol() {
        return fromSymbol;
    }

    public long getId() {
        return id;
    }

    public Threshold getThreshold() {
        // 0 gives OVER and 1 gives UNDER; any other value throws.
        return Threshold.values()[thresholdId];
    }

    public int getThresholdCrossed() {
        return thresholdCrossed;
    }

    public int getThresholdId() {
        return thresholdId;
    }

    public Currency getToCurrency() {
        return Preferences.getDatabase().getCurrencyRepository()
                .findBySymbol(toSymbol);
    }

    public String getToSymbol() {
        return toSymbol;
    }

    public int getTriggerId() {
        return triggerId;
    }

    public double getValue() {
        return value;
    }

    public boolean isActive() {
        return active == 1;
    }

    public boolean isThresholdCrossed() {
        return thresholdCrossed == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in exactly this order, so a new field must be added at
        // the same position in both places.
        dest.writeLong(this.id);
        dest.writeString(this.fromSymbol);
        dest.writeString(this.toSymbol);
        dest.writeString(this.exchangeId);
        dest.writeInt(this.triggerId);
        dest.writeDouble(this.value);
        dest.writeInt(this.active);
        dest.writeInt(this.thresholdCrossed);
        dest.writeInt(this.frequencyId);
        dest.writeInt(this.thresholdId);
    }

    protected Alert(Parcel in) {
        this.id = in.readLong();
        this.fromSymbol = in.readString();
        this.toSymbol = in.readString();
        this.exchangeId = in.readString();
        this.triggerId = in.readInt();
        this.value = in.readDouble();
        this.active = in.readInt();
        this.thresholdCrossed = in.readInt();
        this.frequencyId = in.readInt();
        this.thresholdId = in.readInt();
    }

    public static final Creator<Alert> CREATOR = new Creator<Alert>() {
        @Override
        public Alert createFromParcel(Parcel source) {
            return new Alert(source);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public Exchange getExchange() {
        // The CCC_AGG id never reaches the repository: it yields a new Exchange with only that
        // name set. Any other id is looked up with findExchange.
        return this.exchangeId.equals(Exchange.CCC_AGG) ?
                new Exchange(Exchange.CCC_AGG) :
                Preferences.getDatabase().getExchangeRepository().findExchange(exchangeId);
    }

    public String getExchangeId() {
        return exchangeId;

    }

    public void setThresholdId(int thresholdId) {
        this.thresholdId = thresholdId;
    }

    public int getFrequencyId() {
        return frequencyId;
    }

    public void setExchange(Exchange exchange) {
        // Only the exchange's name is kept, as the id that getExchange resolves later.
        this.exchangeId = exchange.getName();
    }

    public void setThresholdCrossed(int thresholdCrossed) {
        this.thresholdCrossed = thresholdCrossed;
    }

    public void setTrigger(Trigger trigger) {
        // Stores the ordinal, so PRICE becomes 0 and PERCENT becomes 1.
        this.triggerId = trigger.ordinal();
    }

    public void setThresholdCrossed(boolean thresholdCrossed) {
        // The boolean overload writes 1 or 0, the values isThresholdCrossed expects.
        this.thresholdCrossed = thresholdCrossed ? 1 : 0;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setFrequencyId(int frequencyId) {
        this.frequencyId = frequencyId;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setActive(boolean active) {
        // Writes 1 or 0, the values isActive expects.
        this.active = active ? 1 : 0;
    }

    public void setFrequency(Frequency frequency) {
        this.frequencyId = frequency.ordinal();
    }

    public void setThreshold(Threshold threshold) {
        this.thresholdId = threshold.ordinal();
    }

    /**
     * The int fields store ordinals of these enums, so the order of their constants must not
     * change.
     */
    public enum Trigger {
        PRICE, PERCENT
    }

    public enum Threshold {
        OVER, UNDER
    }

    public enum Frequency {
        ONCE, PERSISTENT
    }
}
