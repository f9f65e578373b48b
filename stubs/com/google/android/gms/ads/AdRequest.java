/*
 * Stand-in for the ads SDK's AdRequest, which no registry here serves. A request carries nothing:
 * the stand-in RewardedVideoAd loads without it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
