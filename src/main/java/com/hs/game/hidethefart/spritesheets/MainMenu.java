/*
 * Declares 54 consecutive int constants, 0 through 53, each written as ACTIVATE_HELP_ID plus a
 * fixed offset. Offsets follow the ASCII-sorted order of the names rather than any grouping by
 * function, so related pairs can sit apart: the ACTIVATE_HELP pair holds 0 and 1 while the
 * DEACTIVATE_HELP pair holds 10 and 11. As interface fields they are compile-time constants usable
 * from any class.
 */
package com.hs.game.hidethefart.spritesheets;

public interface MainMenu
{
	/**
	 * Base of the numbering at 0; every later constant depends on it, so changing it shifts all 54
	 * values together.
	 */
	public static final int ACTIVATE_HELP_ID = 0;
	public static final int ACTIVATE_HELP_OLD_ID = ACTIVATE_HELP_ID + 1;
	public static final int BAG_ID = ACTIVATE_HELP_ID + 2;
	public static final int BIKE_ID = ACTIVATE_HELP_ID + 3;
	public static final int BIKE_TYRE_ID = ACTIVATE_HELP_ID + 4;
	public static final int BUTTON_ID = ACTIVATE_HELP_ID + 5;
	public static final int BUTTON_BG_SMALL_ID = ACTIVATE_HELP_ID + 6;
	public static final int CAR1_ID = ACTIVATE_HELP_ID + 7;
	public static final int CAR2_ID = ACTIVATE_HELP_ID + 8;
	public static final int CAR3_ID = ACTIVATE_HELP_ID + 9;
	public static final int DEACTIVATE_HELP_ID = ACTIVATE_HELP_ID + 10;
	public static final int DEACTIVATE_HELP_OLD_ID = ACTIVATE_HELP_ID + 11;
	public static final int FINGER_ID = ACTIVATE_HELP_ID + 12;
	public static final int ICONBACK_ID = ACTIVATE_HELP_ID + 13;
	public static final int ICONSOUNDOFF_ID = ACTIVATE_HELP_ID + 14;
	public static final int ICONSOUNDON_ID = ACTIVATE_HELP_ID + 15;
	public static final int INSTRUCTIONSBUTTON_ID = ACTIVATE_HELP_ID + 16;
	public static final int INSTRUCTIONSBUTTON_OLD_ID = ACTIVATE_HELP_ID + 17;
	public static final int LINEBACKGROUND_ID = ACTIVATE_HELP_ID + 18;
	public static final int LOGONAME_ID = ACTIVATE_HELP_ID + 19;
	/**
	 * The nine MAN_ANIM entries occupy the contiguous block 20 through 28, so entry n has id
	 * MAN_ANIM_0_ID + n, for example entry 5 is 20 + 5 = 25.
	 */
	public static final int MAN_ANIM_0_ID = ACTIVATE_HELP_ID + 20;
	public static final int MAN_ANIM_1_ID = ACTIVATE_HELP_ID + 21;
	public static final int MAN_ANIM_2_ID = ACTIVATE_HELP_ID + 22;
	public static final int MAN_ANIM_3_ID = ACTIVATE_HELP_ID + 23;
	public static final int MAN_ANIM_4_ID = ACTIVATE_HELP_ID + 24;
	public static final int MAN_ANIM_5_ID = ACTIVATE_HELP_ID + 25;
	public static final int MAN_ANIM_6_ID = ACTIVATE_HELP_ID + 26;
	public static final int MAN_ANIM_7_ID = ACTIVATE_HELP_ID + 27;
	public static final int MAN_ANIM_8_ID = ACTIVATE_HELP_ID + 28;
	public static final int MENUBUTTON_1_ID = ACTIVATE_HELP_ID + 29;
	public static final int MENUBUTTON_2_ID = ACTIVATE_HELP_ID + 30;
	public static final int MENUBUTTON_3_ID = ACTIVATE_HELP_ID + 31;
	public static final int MOREBUTTON_ID = ACTIVATE_HELP_ID + 32;
	public static final int OPENFEINTBUTTON_ID = ACTIVATE_HELP_ID + 33;
	/**
	 * The PAUSEBACKGROUND, PAUSE, PLAYAGAIN and RESUMEBUTTON sets each hold three ids suffixed _1
	 * to _3 in consecutive slots, such as PAUSE_1 through PAUSE_3 at 37, 38 and 39.
	 */
	public static final int PAUSEBACKGROUND_1_ID = ACTIVATE_HELP_ID + 34;
	public static final int PAUSEBACKGROUND_2_ID = ACTIVATE_HELP_ID + 35;
	public static final int PAUSEBACKGROUND_3_ID = ACTIVATE_HELP_ID + 36;
	public static final int PAUSE_1_ID = ACTIVATE_HELP_ID + 37;
	public static final int PAUSE_2_ID = ACTIVATE_HELP_ID + 38;
	public static final int PAUSE_3_ID = ACTIVATE_HELP_ID + 39;
	public static final int PLAYAGAIN_1_ID = ACTIVATE_HELP_ID + 40;
	public static final int PLAYAGAIN_2_ID = ACTIVATE_HELP_ID + 41;
	public static final int PLAYAGAIN_3_ID = ACTIVATE_HELP_ID + 42;
	public static final int PLAYBUTTON_ID = ACTIVATE_HELP_ID + 43;
	public static final int REMOVEADSBUTTON_ID = ACTIVATE_HELP_ID + 44;
	public static final int RESUMEBUTTON_1_ID = ACTIVATE_HELP_ID + 45;
	public static final int RESUMEBUTTON_2_ID = ACTIVATE_HELP_ID + 46;
	public static final int RESUMEBUTTON_3_ID = ACTIVATE_HELP_ID + 47;
	public static final int SCOOTER_ID = ACTIVATE_HELP_ID + 48;
	public static final int SCOOTER_TYRE_ID = ACTIVATE_HELP_ID + 49;
	public static final int STORE_ID = ACTIVATE_HELP_ID + 50;
	public static final int TRUCK_ID = ACTIVATE_HELP_ID + 51;
	public static final int TRUCKTYRE_ID = ACTIVATE_HELP_ID + 52;
	/**
	 * Last id, 53. Because each offset is written out literally, inserting a name mid-list means
	 * editing every following offset by hand to keep the values unique and free of gaps.
	 */
	public static final int TYRE_ID = ACTIVATE_HELP_ID + 53;

}
