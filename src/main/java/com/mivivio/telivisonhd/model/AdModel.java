/*
 * Holds an id plus two constant names for ad kinds, banner and interstitial.
 */
package com.mivivio.telivisonhd.model;

public class AdModel {
    public String id;

    public static final String BANNER_AD = "BannerAd";
    public static final String INTERSTITIAL_AD = "InterstitialAd";
}
