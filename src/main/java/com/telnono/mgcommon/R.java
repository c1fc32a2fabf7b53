package com.telnono.mgcommon;

public final class R {
    public static final class attr {
        public static final int typefaceStyle=0x7f010054;
    };
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080024;
        public static final int activity_vertical_margin=0x7f080025;
    };
    public static final class drawable {
        public static final int ic_launcher=0x7f0200c4;
    };
    public static final class id {
        public static final int action_settings=0x7f0f037f;
    };
    public static final class layout {
        public static final int activity_main=0x7f03001b;
    };
    public static final class menu {
        public static final int main=0x7f0e0000;
    };
    public static final class string {
        public static final int app_name=0x7f070038;
        public static final int hello_world=0x7f07009f;
        public static final int action_settings=0x7f070036;
    };
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090002;
    };
    public static final class styleable {
        public static final int[] com_telnono_mgcommon_customview_MGTextView = {
            0x7f010054
        };
        public static final int com_telnono_mgcommon_customview_MGTextView_typefaceStyle = 0;
    };
}
