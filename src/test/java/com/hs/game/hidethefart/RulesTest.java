/*
 * Each test launches the small-screen game through Play under Robolectric and lets 0.1 s of engine
 * time pass. It then checks Utility against the level and fun-fact XML it reads, the unlock
 * preference kept for each level, and the help, first-run and sound defaults. The refusal test
 * replaces GameActivity.activity with one whose AssetManager reads a temporary zip, so the asset
 * served there is the only one that can be found.
 */
package com.hs.game.hidethefart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.AssetManager;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules in Utility: the data files, the unlock keys and the preferences' defaults. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Before
	public void launch() {
		Play.launch(false);
		Play.waitFor(0.1f);
	}

	@Test
	public void everyLevelParsesWithAllItsAttributesAndEveryFactHasAText() {
		ArrayList<LevelData> levels = Utility.getlevelDataList();
		// Five levels, and each one's id equals its index in the list.
		assertEquals(5, levels.size());
		for (int id = 0; id < levels.size(); id++) {
			LevelData level = levels.get(id);
			assertEquals(id, level.getLevelId());
			// Image names are numbered from 1: id 0 gives levelselectionbg_1.png and id 4 gives
			// levelselectionbg_5.png.
			assertEquals("levelselectionbg_" + (id + 1) + ".png", level.getLevelSceneImage());
			assertEquals(18, level.getProgressTime(), 0);
			assertTrue(level.getTruckCrossTime() > 0 && level.getSilverCarCrossTime() > 0);
			// parseColor throws IllegalArgumentException for a colour string it cannot read, so
			// the call by itself is the check.
			Color.parseColor(level.getBorderColor());
		}
		assertTrue(Utility.loadFunFacts().size() > 1);
		for (FunFact fact : Utility.loadFunFacts()) {
			assertFalse(fact.getText().isEmpty());
		}
	}

	@Test
	public void aLevelMissingAnAttributeOrAFactWithoutTextIsRefused() throws Exception {
		// The served level has a name, an id and requiredFarts but no levelsceneimage, and the
		// error message must name that missing attribute.
		serve("xmls/leveldata.xml", "<levels><level name=\"X\" id=\"0\" requiredFarts=\"0\"/></levels>");
		// Cleared so that the next call parses the served file instead of returning the list
		// Utility already holds.
		Utility.levelsDataList = null;
		try {
			Utility.getlevelDataList();
			fail();
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("levelsceneimage"));
		}
		// Serving this file replaces the previous fake activity, and its single funfact has no
		// text, which must be refused.
		serve("xmls/funfacts.xml", "<funfacts><funfact/></funfacts>");
		try {
			Utility.loadFunFacts();
			fail();
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("text"));
		}
	}

	@Test
	public void levelZeroIsAlwaysOpenAndTheOthersFollowTheirUnlockKey() {
		// Passing false for level 0 still leaves it unlocked.
		Utility.unlockLevel(0, false);
		assertTrue(Utility.isLevelUnlocked(0));
		assertFalse(Utility.isLevelUnlocked(2));
		Utility.unlockLevel(2, true);
		// The unlock is stored as the boolean preference "unlock" followed by the level number.
		assertTrue(Play.game.gamePrefrence.getBoolean("unlock2", false));
		assertTrue(Utility.isLevelUnlocked(2));
		// Unlocking level 2 does not open any later level.
		assertFalse(Utility.isLevelUnlocked(3));
	}

	@Test
	public void helpFirstRunAndSoundAreOnUntilTurnedOff() {
		assertTrue(Utility.getHelpTextPref());
		assertTrue(Utility.isFirstRun());
		Utility.playSound(Play.game.kick_sound);
		assertTrue(Play.game.kick_sound.isPlaying());

		// commit writes synchronously, so the next playSound already sees Sound turned off.
		Play.game.gamePrefrence.edit().putBoolean("Sound", false).commit();
		// This sound has not been played before, so a false isPlaying can only mean this call did
		// not start it.
		Utility.playSound(Play.game.ouch_sound);
		assertFalse(Play.game.ouch_sound.isPlaying());
	}

	/** Makes GameActivity.activity read this one asset from a file of its own. */
	private static void serve(String path, String content) throws Exception {
		File apk = new File(Files.createTempDirectory("assets").toFile(), "assets.apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// The entry goes under assets/, as in an APK, because that is the folder AssetManager
			// reads for the added path.
			zip.putNextEntry(new ZipEntry("assets/" + path));
			zip.write(content.getBytes("UTF-8"));
			zip.closeEntry();
		}
		// The no-argument constructor and addAssetPath are not public API, so both are reached by
		// reflection.
		final AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		GameActivity.activity = new GameActivity() {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}
}
