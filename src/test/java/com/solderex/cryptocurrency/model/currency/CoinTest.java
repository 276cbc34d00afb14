/*
 * Writes a Coin to an Android Parcel, reads it back through its CREATOR, and checks that the
 * trading flag and the attached Rate's quote symbol are kept.
 */
package com.solderex.cryptocurrency.model.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.solderex.cryptocurrency.model.Rate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    @Test
    public void coinPassedBetweenScreensKeepsItsFlagsAndRate() {
        Coin coin = new Coin();
        coin.setSymbol("BTC");
        coin.setTrading(true);
        coin.setRate(new Rate("BTC", "USD"));

        Parcel parcel = Parcel.obtain();
        coin.writeToParcel(parcel, 0);
        // The read position has to be rewound to 0 after writing, or createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        Coin rebuilt = Coin.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(rebuilt.isTrading());
        assertEquals("USD", rebuilt.getRate().getToSymbol());
    }
}
