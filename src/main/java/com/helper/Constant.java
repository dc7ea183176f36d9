/*
 * Shared constants: the string flags "true" and "false", integer request numbers that tag server
 * replies, fixed amount tiers, and the names of the payout methods and ad types. Every member is a
 * compile-time constant, so nothing here is computed or changed at run time.
 */
package com.helper;

public class Constant {
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    /**
     * Request numbers passed to setResponce. All_COINS_ID tags the paged coin history and
     * All_COINS_FIRST_ID tags a total-coin fetch.
     */
    public static final int All_COINS_ID = 2;
    public static final int All_COINS_FIRST_ID = 3;

    /**
     * The ID_ numbers continue from 4 to 17 after All_COINS_FIRST_ID, and OFFER_ID takes 1, so
     * every request number in this class is distinct; a new one needs 18 or above to keep that
     * true.
     */
    public static final int ID_PAYOUT_PAYPAL=4;
    public static final int ID_PAYOUT_HISTORY=5;
    public static final int ID_VIEW_ADS=6;
    public static final int ID_PROFILE_UPDATE=7;
    public static final int ID_GET_PROFILE_DETAILS=8;
    public static final int ID_GET_COIN_IN_SPIN=9;
    public static final int ID_ADD_VIDEO_ADS_POINT=10;
    public static final int ID_SPIN_VALUE=11;
    public static final int ID_SCRATCH_VALUE=12;

    public static final int ID_CONTEST=13;
    public static final int ID_PARTICIPATE=14;
    public static final int ID_HOSTORY=15;
    public static final int ID_LOGIN=16;
    public static final int ID_SIGNUP=17;

    public static final int OFFER_ID = 1;


    /**
     * The paytm_ and payout_ constants match pair by pair (5000, 10000, 15000, 20000); paytm_1 at
     * 1000 has no payout_ twin.
     */
    public static final int paytm_5 = 5000;
    public static final int paytm_10 = 10000;
    public static final int paytm_15 = 15000;
    public static final int paytm_20 = 20000;
    public static final int paytm_1 = 1000;

    public static final int payout_5 = 5000;
    public static final int payout_10 = 10000;
    public static final int payout_15 = 15000;
    public static final int payout_20 = 20000;

    public static final String METHOD_PAYTM = "paytm";
    public static final String METHOD_PAYPAL = "paypal";

    public static final String AIRPUSH_TYPE="AirpushAds";
    public static final String MOBFOX_TYPE="MoBFOXAds";
    public static final String ADMOB_TYPE="AdmobAds";

}
