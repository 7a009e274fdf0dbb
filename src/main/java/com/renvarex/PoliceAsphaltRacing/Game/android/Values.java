/*
 * Holds the strings the Android launcher reads: the store link prefix for sharing, ad unit ids,
 * Google Play Games leaderboard and achievement ids, and the toast texts.
 */
package com.renvarex.PoliceAsphaltRacing.Game.android;

public class Values {
	public static String STORE_LINK ="https://play.google.com/store/apps/details?id=";
	public static String LINK = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER";	
	// ads id
	public static String ADS_ID_BANNER = "ADMOB_BANNER_AD_UNIT_ID_PLACEHOLDER";
	public static String ADS_ID_POPUP = "ADMOB_INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";
	// Google Play Games ids
	public static String Leaderboard = "LEADERBOARD_ID_PLACEHOLDER";
	public static String achievementId1 = "ACHIEVEMENT_ID_1_PLACEHOLDER";
	public static String achievementId2 = "ACHIEVEMENT_ID_2_PLACEHOLDER";
	public static String achievementId3 = "ACHIEVEMENT_ID_3_PLACEHOLDER";
	public static String achievementId4 = "ACHIEVEMENT_ID_4_PLACEHOLDER";
	public static String achievementId5 = "ACHIEVEMENT_ID_5_PLACEHOLDER";
	/**
	 * TOAST1, TOAST2 and TOAST3 are picked by the launcher's Toast codes 0, 1 and 3.
	 */
	public static String TOAST1 = "You don't have enough coins";
	public static String TOAST2 = "You have received 1000 coins";
	public static String TOAST3 = "";
}
