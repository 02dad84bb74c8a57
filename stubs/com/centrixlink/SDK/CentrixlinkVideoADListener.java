// Stand-in for Centrixlink's CentrixlinkVideoADListener: playability and play events.
package com.centrixlink.SDK;

import java.util.Map;

public interface CentrixlinkVideoADListener {
    void centrixLinkAdPlayability(boolean playable);

    void centrixLinkVideoADWillShow(Map map);

    void centrixLinkVideoADDidShow(Map map);

    void centrixLinkVideoADShowFail(Map map);

    void centrixLinkVideoADAction(Map map);

    void centrixLinkVideoADClose(Map map);
}
