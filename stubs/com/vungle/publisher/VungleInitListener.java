// Stand-in for Vungle's VungleInitListener: the result of init.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
