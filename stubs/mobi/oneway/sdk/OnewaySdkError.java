// Stand-in for Oneway's OnewaySdkError: why the SDK failed.
package mobi.oneway.sdk;

public enum OnewaySdkError {
    NO_FILL
}
