// Stand-in for Tapjoy's TJActionRequest: the request a purchase or reward event carries.
package com.tapjoy;

public interface TJActionRequest {
}
