// Stand-in for YouAPPi's YAErrorCode: why a load or show failed.
package com.youappi.ai.sdk;

public enum YAErrorCode {
    NO_FILL
}
