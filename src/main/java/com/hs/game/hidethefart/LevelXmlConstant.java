/*
 * Names of the XML tags and attributes read for level definitions: ids, unlock thresholds, images,
 * names, vehicle crossing times and border colour; as interface fields they are all implicitly
 * public static final.
 */
package com.hs.game.hidethefart;

public interface LevelXmlConstant {

	String TAG_level = "level";
	String TAG_id = "id";

	static final String TAG_scoreRequiredToUnlock = "scoreRequiredToUnlock";
	static final String TAG_requiredFartstounlock = "requiredFarts";

	static final String TAG_levels = "levels";
	static final String TAG_levelsceneimage = "levelsceneimage";
	static final String TAG_name = "name";
	static final String TAG_gameOverBackgroundimage = "gameOverBackground";
	static final String TAG_bgimage = "gameBackground";

	static final String TAG_progress = "progressTime";
	static final String TAG_silverCar = "silverCarCrossTime";
	static final String TAG_truck = "truckCrossTime";
	static final String TAG_rolceRoyale = "rolceRoyaleCrossTime";
	static final String TAG_redCar = "redCarCrossTime";

	static final String TAG_borderColor = "borderColor";

}
