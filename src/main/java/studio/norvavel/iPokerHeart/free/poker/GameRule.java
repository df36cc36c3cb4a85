/*
 * Game-wide settings: final menu, prefix and voice values, plus unlock scores that can be changed
 * at run time, where the picture threshold (3600) is twice the player one.
 */
package studio.norvavel.iPokerHeart.free.poker;

public class GameRule {
	public final static int gMenuType=1;
	public final static String gAdMobKeywordUrl="";
	public final static String photoCutPrefix=".pokerHeart";
	public final static boolean gVoiceSupportFlag=false;

	public static int gDefinePictureUnlockScore=1800*2;
	public static int gDefinePlayerAutoUnlockScore=1800;
	public static int gDefinePlayerUnlocked=0;
	public static int gGeneralUnlockScore=350;
}
