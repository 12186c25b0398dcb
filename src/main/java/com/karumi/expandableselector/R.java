package com.karumi.expandableselector;

public final class R {

    public static final class layout {
        public static final int expandable_item_button;
        public static final int expandable_item_image_button;

        static {
            expandable_item_button = 2130968686;
            expandable_item_image_button = 2130968687;
        }
    }

    public static final class styleable {
        public static final int[] expandable_selector;
        public static final int expandable_selector_animation_duration;
        public static final int expandable_selector_collapse_interpolator;
        public static final int expandable_selector_container_interpolator;
        public static final int expandable_selector_expand_interpolator;
        public static final int expandable_selector_hide_background_if_collapsed;
        public static final int expandable_selector_hide_first_item_on_collapse;

        static {
            int[] attrs = new int[6];
            attrs[0] = 2130772990;
            attrs[1] = 2130772991;
            attrs[2] = 2130772992;
            attrs[3] = 2130772993;
            attrs[4] = 2130772994;
            attrs[5] = 2130772995;
            expandable_selector = attrs;
            expandable_selector_animation_duration = 1;
            expandable_selector_collapse_interpolator = 4;
            expandable_selector_container_interpolator = 5;
            expandable_selector_expand_interpolator = 3;
            expandable_selector_hide_background_if_collapsed = 0;
            expandable_selector_hide_first_item_on_collapse = 2;
        }
    }

    public static final class attr {
        public static final int animation_duration;
        public static final int collapse_interpolator;
        public static final int container_interpolator;
        public static final int expandableItemStyle;
        public static final int expand_interpolator;
        public static final int hide_background_if_collapsed;
        public static final int hide_first_item_on_collapse;

        static {
            expandableItemStyle = 2130771988;
            hide_background_if_collapsed = 2130772990;
            animation_duration = 2130772991;
            hide_first_item_on_collapse = 2130772992;
            expand_interpolator = 2130772993;
            collapse_interpolator = 2130772994;
            container_interpolator = 2130772995;
        }
    }
}
