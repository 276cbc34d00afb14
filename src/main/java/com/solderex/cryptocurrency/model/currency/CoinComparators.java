/*
 * Gives a Comparator over coins for each SortType, comparing values from each coin's Rate: 24-hour
 * volume, price, 24-hour change percent or market cap, in ascending or descending order. POPULAR
 * orders the same way as VOLUME_DESC. Each comparator first calls compareNullable, so missing
 * values sort after present ones in either direction, and only two present values are compared by
 * number. Every coin must have a non-null Rate, or getRate() leads to a NullPointerException. Any
 * sort type without a case throws IllegalArgumentException.
 */
package com.solderex.cryptocurrency.model.currency;

import com.solderex.cryptocurrency.model.SortType;

import java.util.Comparator;

public final class CoinComparators {

    private CoinComparators() {

    }

    /**
     * A null sortType throws NullPointerException at the switch, before any comparator is made.
     */
    public static Comparator<Coin> getComparator(SortType sortType) {
        switch (sortType) {
            case POPULAR:
                // Highest volume first: for volumes 5.0 and 3.0 it returns -1, so the 5.0 coin
                // comes first.
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getVolume24HourTo();
                    Double arg2 = t1.getRate().getVolume24HourTo();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    // The boxed values are unboxed here. If either is NaN, both tests are false
                    // and the coins count as equal.
                    if (arg1 > arg2) {
                        return -1;
                    } else if (arg1 < arg2) {
                        return 1;
                    } else {
                        return 0;
                    }
                };
            case VOLUME_ASC:
                // Lowest volume first: for 5.0 and 3.0 it returns 1, so the 3.0 coin comes first.
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getVolume24HourTo();
                    Double arg2 = t1.getRate().getVolume24HourTo();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return 1;
                    } else if (arg1 < arg2) {
                        return -1;
                    } else {
                        return 0;
                    }
                };
            case VOLUME_DESC:
                // The same order as POPULAR, with the highest volume first.
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getVolume24HourTo();
                    Double arg2 = t1.getRate().getVolume24HourTo();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return -1;
                    } else if (arg1 < arg2) {
                        return 1;
                    } else {
                        return 0;
                    }
                };
            // Cheapest coin first; the price comes from the coin's Rate.
            case PRICE_ASC:
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getPrice();
                    Double arg2 = t1.getRate().getPrice();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return 1;
                    } else if (arg1 < arg2) {
                        return -1;
                    } else {
                        return 0;
                    }
                };
            // Most expensive coin first.
            case PRICE_DESC:
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getPrice();
                    Double arg2 = t1.getRate().getPrice();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return -1;
                    } else if (arg1 < arg2) {
                        return 1;
                    } else {
                        return 0;
                    }
                };
            // Largest 24-hour fall first: -4.0 sorts before 2.5.
            case CHANGE_ASC:
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getChangePct24Hour();
                    Double arg2 = t1.getRate().getChangePct24Hour();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return 1;
                    } else if (arg1 < arg2) {
                        return -1;
                    } else {
                        return 0;
                    }
                };
            // Largest 24-hour rise first: 2.5 sorts before -4.0.
            case CHANGE_DESC:
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getChangePct24Hour();
                    Double arg2 = t1.getRate().getChangePct24Hour();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return -1;
                    } else if (arg1 < arg2) {
                        return 1;
                    } else {
                        return 0;
                    }
                };
            // Smallest market cap first.
            case MARKET_CAP_ASC:
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getMktCap();
                    Double arg2 = t1.getRate().getMktCap();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return 1;
                    } else if (arg1 < arg2) {
                        return -1;
                    } else {
                        return 0;
                    }
                };
            // Largest market cap first.
            case MARKET_CAP_DESC:
                return (coin, t1) -> {
                    Double arg1 = coin.getRate().getMktCap();
                    Double arg2 = t1.getRate().getMktCap();
                    Integer result = compareNullable(arg1, arg2);
                    if (result != null) return result;
                    if (arg1 > arg2) {
                        return -1;
                    } else if (arg1 < arg2) {
                        return 1;
                    } else {
                        return 0;
                    }
                };
            // Reached by any SortType value that has no case above.
            default:
                throw new IllegalArgumentException("Cannot find a comparator for " + sortType + ".");
        }
    }

    // Puts null values last; returns null when both values are present
    private static Integer compareNullable(Double arg1, Double arg2) {
        // Examples: (2.0, null) gives -1, so 2.0 comes first; (null, 2.0) gives 1; (null, null)
        // gives 0; (1.0, 2.0) gives null, and the caller compares the numbers. The result does not
        // depend on sort direction, so nulls sort last in both ascending and descending orders.
        if (arg1 != null && arg2 == null) {
            return -1;
        }
        if (arg1 == null && arg2 != null) {
            return 1;
        }
        if (arg1 == null) {
            return 0;
        }
        return null;
    }
}
