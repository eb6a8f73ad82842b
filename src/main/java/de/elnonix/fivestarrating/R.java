package de.elnonix.fivestarrating;

public final class R {

    public static final class id {

        public static final int ratingBar = 2131296527;
        public static final int text_dialog_rating = 2131296623;
    }

    public static final class layout {

        public static final int dialog_star_rating = 2131492945;
    }

    public static final class style {

        public static final int FiveStarRatingDialog_Dialog = 2131820800;
        public static final int FiveStarRatingDialog_RatingBar = 2131820801;
    }
}
