/*
 * Names seven consecutive int ids, 0 through 6, each an offset from LEVELSELECTIONBG_1_ID: the
 * five numbered background ids take 0 to 4, then SHADOW_ID takes 5 and TAPTOUNLOCK_ID takes 6.
 */
package com.hs.game.hidethefart.spritesheets;

public interface LevelSelection
{
	public static final int LEVELSELECTIONBG_1_ID = 0;
	public static final int LEVELSELECTIONBG_2_ID = LEVELSELECTIONBG_1_ID + 1;
	public static final int LEVELSELECTIONBG_3_ID = LEVELSELECTIONBG_1_ID + 2;
	public static final int LEVELSELECTIONBG_4_ID = LEVELSELECTIONBG_1_ID + 3;
	public static final int LEVELSELECTIONBG_5_ID = LEVELSELECTIONBG_1_ID + 4;
	public static final int SHADOW_ID = LEVELSELECTIONBG_1_ID + 5;
	public static final int TAPTOUNLOCK_ID = LEVELSELECTIONBG_1_ID + 6;

}
