/*
 * Defines named int constants numbered consecutively from 0 to 42, each written as an offset from
 * FEMALEBODY_ID, so the whole run moves together if that base changes. The names appear in
 * ASCII-sorted order, so each offset follows the name's sort position rather than any grouping by
 * character. As interface fields they are implicitly public static final compile-time constants,
 * readable from any class and usable unqualified by implementers.
 */
package com.hs.game.hidethefart.spritesheets;

public interface CharacterAnims
{
	/**
	 * Base of the numbering: every other constant adds a fixed offset to it, so with this at 0 the
	 * last value is 42 and the set spans 43 contiguous ids.
	 */
	public static final int FEMALEBODY_ID = 0;
	public static final int FEMALE_ANIM_0_ID = FEMALEBODY_ID + 1;
	public static final int FEMALE_ANIM_1_ID = FEMALEBODY_ID + 2;
	public static final int FEMALE_ANIM_2_ID = FEMALEBODY_ID + 3;
	public static final int FEMALE_ANIM_3_ID = FEMALEBODY_ID + 4;
	public static final int FEMALE_ANIM_4_ID = FEMALEBODY_ID + 5;
	public static final int FEMALE_ANIM_5_ID = FEMALEBODY_ID + 6;
	/**
	 * The two WATCHING entries follow the six numbered FEMALE_ANIM entries directly, taking 7 and
	 * 8, so an extra FEMALE_ANIM id would need every later offset renumbered by hand.
	 */
	public static final int FEMALE_WATCHING_ANIM_0_ID = FEMALEBODY_ID + 7;
	public static final int FEMALE_WATCHING_ANIM_1_ID = FEMALEBODY_ID + 8;
	public static final int MAN1_ANIM_0_ID = FEMALEBODY_ID + 9;
	public static final int MAN1_ANIM_1_ID = FEMALEBODY_ID + 10;
	public static final int MAN1_ANIM_2_ID = FEMALEBODY_ID + 11;
	public static final int MAN1_ANIM_3_ID = FEMALEBODY_ID + 12;
	public static final int MAN1_ANIM_4_ID = FEMALEBODY_ID + 13;
	public static final int MAN1_ANIM_5_ID = FEMALEBODY_ID + 14;
	public static final int MAN1_ANIM_6_ID = FEMALEBODY_ID + 15;
	public static final int MAN1_ANIM_7_ID = FEMALEBODY_ID + 16;
	public static final int MAN1_ANIM_8_ID = FEMALEBODY_ID + 17;
	public static final int MAN1_ANIM_9_ID = FEMALEBODY_ID + 18;
	/**
	 * The same run continues with the hitting-effect ids at 19 and 20, then eight hitting ids at
	 * 21 through 28, so hitting entry n is MAN1_HITTING_ANIM_0_ID + n.
	 */
	public static final int MAN1_HITTINGEFFECT_ANIM_0_ID = FEMALEBODY_ID + 19;
	public static final int MAN1_HITTINGEFFECT_ANIM_1_ID = FEMALEBODY_ID + 20;
	public static final int MAN1_HITTING_ANIM_0_ID = FEMALEBODY_ID + 21;
	public static final int MAN1_HITTING_ANIM_1_ID = FEMALEBODY_ID + 22;
	public static final int MAN1_HITTING_ANIM_2_ID = FEMALEBODY_ID + 23;
	public static final int MAN1_HITTING_ANIM_3_ID = FEMALEBODY_ID + 24;
	public static final int MAN1_HITTING_ANIM_4_ID = FEMALEBODY_ID + 25;
	public static final int MAN1_HITTING_ANIM_5_ID = FEMALEBODY_ID + 26;
	public static final int MAN1_HITTING_ANIM_6_ID = FEMALEBODY_ID + 27;
	public static final int MAN1_HITTING_ANIM_7_ID = FEMALEBODY_ID + 28;
	public static final int MAN1_WATCHING_ANIM_0_ID = FEMALEBODY_ID + 29;
	public static final int MAN1_WATCHING_ANIM_1_ID = FEMALEBODY_ID + 30;
	public static final int MAN2_ANIM_0_ID = FEMALEBODY_ID + 31;
	public static final int MAN2_ANIM_1_ID = FEMALEBODY_ID + 32;
	public static final int MAN2_ANIM_2_ID = FEMALEBODY_ID + 33;
	public static final int MAN2_ANIM_3_ID = FEMALEBODY_ID + 34;
	public static final int MAN2_ANIM_4_ID = FEMALEBODY_ID + 35;
	public static final int MAN2_FART_ANIM_0_ID = FEMALEBODY_ID + 36;
	public static final int MAN2_FART_ANIM_1_ID = FEMALEBODY_ID + 37;
	public static final int MAN2_FART_ANIM_2_ID = FEMALEBODY_ID + 38;
	public static final int MAN2_FART_ANIM_3_ID = FEMALEBODY_ID + 39;
	public static final int MAN2_FART_ANIM_4_ID = FEMALEBODY_ID + 40;
	/**
	 * Last two ids, 41 and 42; a constant appended after them would take offset 43.
	 */
	public static final int MAN2_WATCHING_ANIM_0_ID = FEMALEBODY_ID + 41;
	public static final int MAN2_WATCHING_ANIM_1_ID = FEMALEBODY_ID + 42;

}
