// Stand-in for ironSource's IronSourceError: the error type a failed show reports.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
