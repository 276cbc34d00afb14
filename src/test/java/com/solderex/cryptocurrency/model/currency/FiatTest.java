/*
 * Checks that a Fiat's display name is the localized name of its symbol and is built on first
 * access only: after the symbol changes to USD, the earlier EUR name is still returned.
 */
package com.solderex.cryptocurrency.model.currency;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiatTest {

    @Test
    public void displayNameIsTheLocalizedNameOfTheSymbolBuiltOnce() {
        Fiat fiat = new Fiat();
        fiat.setSymbol("EUR");
        assertEquals("Euro (EUR)", fiat.getDisplayName());
        fiat.setSymbol("USD");
        assertEquals("Euro (EUR)", fiat.getDisplayName());
    }
}
