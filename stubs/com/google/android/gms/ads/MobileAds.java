/*
 * Stand-in for the ads SDK's MobileAds, which no registry here serves. It serves no ads: it hands
 * out the stand-in RewardedVideoAd, whose videos play through at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
