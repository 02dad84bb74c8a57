package com.beldedor.ads.request.callback;

/**
 * Result of a request to the SDK's servers; exactly one of the two is called, off the caller's
 * thread.
 */
public interface Callback<T> {
    void onSuccess(T data);

    /**
     * Gets the exception that ended the request, e.g. a timeout or a status other than 200.
     */
    void onFailed(Exception e);
}
