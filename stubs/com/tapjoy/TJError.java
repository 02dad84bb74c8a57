// Stand-in for Tapjoy's TJError: the message of a failed request.
package com.tapjoy;

public class TJError {
    public String message;

    public TJError(String message) {
        this.message = message;
    }
}
