// Stand-in for the settings of the com.peoaoavwnx ad SDK: the settings are ignored.
package com.peoaoavwnx.pjihcsmdjb290673;

public class AdConfig {

    public enum AdType {
        smartwall
    }

    public static void setAppId(int appId) {
    }

    public static void setApiKey(String apiKey) {
    }

    public static void setCachingEnabled(boolean enabled) {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void setPlacementId(int placementId) {
    }
}
