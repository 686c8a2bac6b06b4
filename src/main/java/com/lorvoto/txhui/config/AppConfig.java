package com.lorvoto.txhui.config;

/**
 * Settings of the older version's screens.
 */
public class AppConfig {
    /** Whether screens report their pages to the analytics service (Umeng). */
    public static boolean analyticsEnabled = true;
}
