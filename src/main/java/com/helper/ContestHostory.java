package com.helper;

/**
 * One past contest as Gson reads it from the contest history rows. A prize is null when the
 * contest has no winner for it.
 */
public class ContestHostory {

    private String name;
    private Prize first_prize;
    private Prize second_prize;
    private Prize third_prize;

    public String getName() {
        return name;
    }

    public Prize getFirst_prize() {
        return first_prize;
    }

    public Prize getSecond_prize() {
        return second_prize;
    }

    public Prize getThird_prize() {
        return third_prize;
    }

    /**
     * A winner's name and what they won.
     */
    public static class Prize {

        private String name;
        private String prize;

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }
    }
}
