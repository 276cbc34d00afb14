package com.solderex.cryptocurrency.api.yahoo.response.news;

/**
 * The "rss" object of a news response; getChannel returns null when "channel" is missing.
 */
public class Rss {

    private Channel channel;

    public Channel getChannel() {
        return channel;
    }
}
