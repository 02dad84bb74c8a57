// Stand-in for nend's NendAdVideo: the video ad type the listener's events carry.
package net.nend.android;

public abstract class NendAdVideo {
}
