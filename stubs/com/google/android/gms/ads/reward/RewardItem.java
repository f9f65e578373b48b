/*
 * Stand-in for the ads SDK's RewardItem, which no registry here serves: the reward that a watched
 * video earns.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
