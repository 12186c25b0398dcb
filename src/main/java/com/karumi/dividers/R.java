package com.karumi.dividers;

public final class R {

    public static final class string {
        public static final int app_name;

        static {
            app_name = 2131296462;
        }
    }

    public static final class styleable {
        public static final int RecyclerView_android_orientation;
        public static final int RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd;
        public static final int[] RecyclerView;

        static {
            RecyclerView_android_orientation = 0;
            RecyclerView_layoutManager = 2;
            RecyclerView_spanCount = 3;
            RecyclerView_reverseLayout = 4;
            RecyclerView_stackFromEnd = 5;
            int[] attrs = new int[6];
            attrs[0] = 16842948;
            attrs[1] = 16842993;
            attrs[2] = 2130772684;
            attrs[3] = 2130772685;
            attrs[4] = 2130772686;
            attrs[5] = 2130772687;
            RecyclerView = attrs;
        }
    }

    public static final class attr {
        public static final int layoutManager;
        public static final int reverseLayout;
        public static final int spanCount;
        public static final int stackFromEnd;

        static {
            layoutManager = 2130772684;
            spanCount = 2130772685;
            reverseLayout = 2130772686;
            stackFromEnd = 2130772687;
        }
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation;

        static {
            item_touch_helper_previous_elevation = 2131755015;
        }
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame;

        static {
            item_touch_helper_max_drag_scroll_per_frame = 2131361999;
        }
    }
}
