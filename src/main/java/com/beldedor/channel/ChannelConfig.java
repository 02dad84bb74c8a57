package com.beldedor.channel;

/**
 * Channel settings shared by the maker's libraries.
 */
public class ChannelConfig {
    /**
     * Whether the device is outside the domestic zone.
     */
    public static boolean isForeign = true;
}
