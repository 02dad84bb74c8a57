// Stand-in for ironSource's Placement: the placement a reward or click reports.
package com.ironsource.mediationsdk.model;

public class Placement {
}
