/*
 * Holds game-wide values shared through one interface: camera size copied from the running
 * activity, font paths, service keys, menu and game colours, help text, app flags and the scene
 * indices used for navigation. Every field is implicitly public, static and final, so other
 * classes read them as Constants.NAME.
 */
package com.hs.game.hidethefart;

import org.andengine.util.color.Color;

public interface Constants {
    /**
     * Non-constant initialisers run when the interface is first used, so GameActivity.activity
     * must already be set and its camera size chosen; the values then stay fixed even if the
     * activity's fields change.
     */
    public static final int CAMERA_WIDTH  = GameActivity.activity.CAMERA_WIDTH;
    public static final int CAMERA_HEIGHT = GameActivity.activity.CAMERA_HEIGHT;
    public static final String FART_LEADERBOARD_ID       = "1175077";
    public static final String TOTAL_SCORE_LEADERBOARD_ID = "1160277";

    // Fonts
    public static final String      FONT           = "font/SF_Slapstick_Comic_Bold_Oblique.ttf";
    /**
     * Read by GameActivity.attachAd when it builds each AdWhirl banner.
     */
    public static final String adwhirlId = "YOUR_ADWHIRL_ID";
    public static final String HELP_FONT       = "font/HelpScene.ttf";

    public static final String OPENFEINT_KEY = "YOUR_OPENFEINT_KEY";
    public static final String OPENFEINT_SECRET = "YOUR_OPENFEINT_SECRET";
    public static final String kOpenFeintId = "YOUR_OPENFEINT_APP_ID";
    public static final String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

    public static final String chartboostAppId = "YOUR_CHARTBOOST_APP_ID";
    public static final String chartboostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    
    public static final String airPushAPIKey = "YOUR_AIRPUSH_API_KEY";
    public static final String airPushAdId = "YOUR_AIRPUSH_AD_ID";
    
    public static final String flurryId = "YOUR_FLURRY_ID";

    /* Color variables for the menus. */
    Color[] color = {
        new Color(0.06666667F, 0.2509804F, 0.43137255F), new Color(0.06666667F, 0.2509804F, 0.43137255F), new Color(0.06666667F, 0.2509804F, 0.43137255F)
    };    // blue color
    /**
     * Interface fields are final only as references; the Color objects and array slots themselves
     * can still be changed by any reader.
     */
    Color borderColor = new Color(0.06666667F, 0.2509804F, 0.43137255F);    // blue color
    /**
     * All three entries hold the same white, so every index of the array gives the same colour.
     */
    Color[] gameColor = {
        new Color(1.0F, 1.0F, 1.0F), new Color(1.0F, 1.0F, 1.0F), new Color(1.0F, 1.0F, 1.0F)
    };    // white color
    Color gameBorderColor = new Color(0.0F, 0.5019608F, 1.0F);    // blue border color //

    Color gameBorderColor2 = new Color(0.0F, 0.5019608F, 1.0F);    // blue border color //

    Color gameBorderColor3 = new Color(0.0F, 0.5019608F, 1.0F);    // blue border
                                                                   // color //
    Color[] loadingColor = {
        new Color(0.09803922F, 0.3019608F, 0.84313726F), new Color(0.09803922F, 0.3019608F, 0.84313726F), new Color(0.09803922F, 0.3019608F, 0.84313726F)
    };    // blue color
    Color loadingBorderColor = new Color(0.0F, 0, 0);    // black color

	/**
	 * The embedded newlines give the help text its line breaks on screen.
	 */
	String helpText1 = "Tap anywhere on screen to fart. Tap once for\n"
					+ "single fart - Tap multiple times for multiple farts -\n"
					+ "Tap and Hold for a single long fart";
		String helpText2 = "Fart only while there is noise from moving\n"
					+ "vehicles. This will hide your farts, otherwise\n"
					+ "you will be caught";
		String helpText3 = "Do not allow the pressure bar to reach \n"
					+ "maximum otherwise the stink will reach \n"
					+ "the dude";
    
    /**
     * Used as the title of the quit dialog in GameActivity.alertBuilder.
     */
    static String APP_NAME = "Hide The Fart";
    /**
     * Passed to AdWhirlTargeting.setTestMode in GameActivity.onCreateEngineOptions.
     */
    boolean isTestAd = false;
    boolean isGooglePlay = true;
    
    /**
     * GameActivity keeps one of these as the current scene and one as the back target, and its key
     * handling picks an action from that pair.
     */
    enum LevelIndex {
        kMainMenuScene, kGameOverScene, kGameScene, kHelpScene, kLoadingScene, kPauseScene, kOpenFeint, kQuit, kLevelSelectionScene
    }

}
