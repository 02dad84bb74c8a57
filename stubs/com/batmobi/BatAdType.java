// Stand-in for Batmobi's BatAdType: the banner sizes and their type codes.
package com.batmobi;

public class BatAdType {
    public enum Banner {
        BANNER_320X50(1),
        MEDIUM_300X250(2);

        private final int type;

        Banner(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
