// Stand-in for nend's NendAdRewardItem: the reward a rewarded event carries.
package net.nend.android;

public class NendAdRewardItem {
}
