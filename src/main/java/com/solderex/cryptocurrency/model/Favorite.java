/*
 * Holds one favorite row: its id and the from and to symbols of a pair, plus the name of the table
 * it is stored in.
 */
package com.solderex.cryptocurrency.model;

public class Favorite {

    public static final String TABLE = "favorite";

    private long id;
    private String fromSymbol;
    private String toSymbol;

    public Favorite() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getToSymbol() {
        return toSymbol;
    }

    /**
     * Sets all three fields at once, as the empty constructor followed by the setters would.
     */
    public Favorite(long id, String fromSymbol, String toSymbol) {
        this.id = id;
        this.fromSymbol = fromSymbol;
        this.toSymbol = toSymbol;
    }

    public String getFromSymbol() {
        return fromSymbol;
    }

    public void setToSymbol(String toSymbol) {
        this.toSymbol = toSymbol;
    }

    public void setFromSymbol(String fromSymbol) {
        this.fromSymbol = fromSymbol;
    }
}
