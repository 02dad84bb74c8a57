package com.taldaria.godstd.resources;

public final class R {
    public static final class color {
        public static final int google_blue = 0x7f0a003a;
    }
    
    public static final class drawable {
        public static final int icon = 0x7f02008c;
        public static final int push_icon = 0x7f0200be;
    }
    
    public static final class string{
        public static final int app_id = 0x7f060056;
        public static final int app_name = 0x7f060057;
        public static final int google_app_id = 0x7f06005c;
    }
}
