/*
 * Holds one cryptocurrency coin. Gson fills most fields from the JSON keys named in
 * @SerializedName, and the favorite and rate are attached later through setters. It implements
 * Currency so coins and fiat money can be handled through one interface; the icon URL is built by
 * putting a fixed host in front of the image path. The Parcel constructor and writeToParcel must
 * handle the fields in the same order, and favorite is never written, so an unparceled coin has a
 * null favorite.
 */
package com.solderex.cryptocurrency.model.currency;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solderex.cryptocurrency.util.PriceFormatter;
import com.solderex.cryptocurrency.model.Favorite;
import com.solderex.cryptocurrency.model.Rate;

public class Coin implements Currency, Parcelable {

    /**
     * Host put in front of imageUrl, which is a path, to build the full icon address in
     * getIconUrl.
     */
    private static final String ENDPOINT_IMAGE = "https://www.cryptocompare.com";
    public static final String TABLE = "coin";

    @SerializedName("Id")
    private long id;
    @SerializedName("Url")
    private String url;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("Name")
    private String name;
    @SerializedName("Symbol")
    private String symbol;
    @SerializedName("CoinName")
    private String coinName;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Algorithm")
    private String algorithm;
    @SerializedName("ProofType")
    private String proofType;
    @SerializedName("FullyPremined")
    private String fullyPremined;
    @SerializedName("TotalCoinSupply")
    private String totalCoinSupply;
    @SerializedName("PreMinedValue")
    private String preMinedValue;
    @SerializedName("TotalCoinsFreeFloat")
    private String totalCoinsFreeFloat;
    @SerializedName("SortOrder")
    private long sortOrder;
    @SerializedName("Sponsored")
    private boolean sponsored;
    @SerializedName("sortTopBTC")
    private long sortTopBTC;

    @SerializedName("IsTrading")
    private boolean trading;

    /**
     * Not written to the Parcel, so it is null on a coin rebuilt through CREATOR.
     */
    private Favorite favorite;
    /**
     * Parceled last, after sortTopBTC, in both writeToParcel and the Parcel constructor.
     */
    private Rate rate;

    public void setId(long id) {
        this.id = id;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreMinedValue(String preMinedValue) {
        this.preMinedValue = preMinedValue;
    }

    @Override
    public String getDisplayName() {
        // The display name is fullName, and no fallback is used when it is null.
        return fullName;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPreMinedValue() {
        return preMinedValue;
    }

    public String getProofType() {
        return proofType;
    }

    public Rate getRate() {
        return rate;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public long getSortTopBTC() {
        return sortTopBTC;
    }

    public String getTotalCoinSupply() {
        return totalCoinSupply;
    }

    public String getTotalCoinsFreeFloat() {
        return totalCoinsFreeFloat;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public Type getType() {
        return Type.COIN;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public boolean isTrading() {
        return trading;
    }

    @Override
    public String getIconUrl() {
        // A missing image gives null rather than the host joined with the text "null".
        if (imageUrl == null) return null;
        return ENDPOINT_IMAGE + imageUrl;
    }

    public Coin() {

    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; any change in one must be
     * made in the other, or every later field is read from the wrong bytes.
     */
    protected Coin(Parcel in) {
        id = in.readLong();
        url = in.readString();
        imageUrl = in.readString();
        name = in.readString();
        symbol = in.readString();
        coinName = in.readString();
        fullName = in.readString();
        algorithm = in.readString();
        proofType = in.readString();
        fullyPremined = in.readString();
        totalCoinSupply = in.readString();
        preMinedValue = in.readString();
        totalCoinsFreeFloat = in.readString();
        sortOrder = in.readLong();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        sponsored = in.readByte() != 0;
        trading = in.readByte() != 0;
        sortTopBTC = in.readLong();
        // Uses Rate's class loader to rebuild the nested Parcelable; a null rate written by
        // writeToParcel comes back as null.
        rate = in.readParcelable(Rate.class.getClassLoader());
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setSortTopBTC(long sortTopBTC) {
        this.sortTopBTC = sortTopBTC;
    }

    public void setFullyPremined(String fullyPremined) {
        this.fullyPremined = fullyPremined;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * totalCoinSupply must be non-null. The exact text "N/A" is returned as is; any other text
     * must parse as a double, or Double.valueOf throws NumberFormatException. The number is
     * formatted with this coin's symbol.
     */
    public String getFormattedTotalCoinSupply() {
        if (totalCoinSupply.equals("N/A")) {
            return "N/A";
        } else {
            // The supply may carry a prefix separated by a space; the number is the second part then
            String[] pieces = totalCoinSupply.split(" ");
            // For "ab 21000000", split gives ["ab", "21000000"] and the second piece is parsed.
            // With no space, the whole string is parsed. With several spaces, only the second
            // piece is used.
            String supply = pieces.length > 1 ? pieces[1] : pieces[0];
            return PriceFormatter.format(Double.valueOf(supply), getSymbol(), false);
        }
    }

    public Favorite getFavorite() {
        return favorite;
    }

    public void setProofType(String proofType) {
        this.proofType = proofType;
    }

    public String getFullyPremined() {
        return fullyPremined;
    }

    public void setTotalCoinSupply(String totalCoinSupply) {
        this.totalCoinSupply = totalCoinSupply;
    }

    public void setTotalCoinsFreeFloat(String totalCoinsFreeFloat) {
        this.totalCoinsFreeFloat = totalCoinsFreeFloat;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }

    public void setTrading(boolean trading) {
        this.trading = trading;
    }

    public void setRate(Rate rate) {
        this.rate = rate;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
    }

    /**
     * Android uses this to rebuild coins and coin arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel in) {
            return new Coin(in);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(symbol);
        dest.writeString(coinName);
        dest.writeString(fullName);
        dest.writeString(algorithm);
        dest.writeString(proofType);
        dest.writeString(fullyPremined);
        dest.writeString(totalCoinSupply);
        dest.writeString(preMinedValue);
        dest.writeString(totalCoinsFreeFloat);
        dest.writeLong(sortOrder);
        // true is written as 1 and false as 0, which matches the nonzero check when reading.
        dest.writeByte((byte) (sponsored ? 1 : 0));
        dest.writeByte((byte) (trading ? 1 : 0));
        dest.writeLong(sortTopBTC);
        // The rate is parceled with the caller's flags; favorite is left out on purpose in both
        // directions.
        dest.writeParcelable(rate, flags);
    }
}
