package com.dradevo.scratchcard;

public final class R {

    public static final class attr {
        public static final int card_color = 0x7f010166;
        public static final int card_gap = 0x7f010168;
        public static final int circle_radius = 0x7f010167;
    }

    public static final class color {
        public static final int scratch_end_gradient = 0x7f0f0081;
        public static final int scratch_start_gradient = 0x7f0f0082;
    }

    public static final class drawable {
        public static final int ic_scratch_pattern = 0x7f0200c8;
    }

    public static final class string {
        public static final int app_name = 0x7f0a012a;
    }

    public static final class styleable {

        public static final int ScratchCard_card_color = 0;
        public static final int ScratchCard_card_gap = 2;
        public static final int ScratchCard_circle_radius = 1;
        public static final int[] ScratchCard = {0x7f010166, 0x7f010167, 0x7f010168};
    }

}
