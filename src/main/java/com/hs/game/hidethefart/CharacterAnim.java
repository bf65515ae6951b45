/*
 * Draws the three characters on the play screen and swaps them for still poses when the smell
 * reaches them. characterAnimImplimentation must run first. It builds animated sprites from the
 * activity's character texture pack, places them as fractions of the camera size and attaches them
 * to the shared game scene. fartSmellReached then detaches those same sprites, attaches still
 * sprites at the same spots, flags the scene as finished and asks it to show the game-over screen.
 */
package com.hs.game.hidethefart;

import com.hs.game.hidethefart.spritesheets.CharacterAnims;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class CharacterAnim {

	/**
	 * Both statics are copied when the object is constructed, so it must be created after the
	 * activity and the game scene have set them, or these fields stay null.
	 */
	GameActivity activity = GameActivity.activity;
	GameScene gameScene = GameScene.gameScene;

	AnimatedSprite fartManAnimatedSprite, maleAnimationSprite, feamleAnimationSprite;
	Sprite femaleMainHeadSprite;

	public void characterAnimImplimentation() {

		// Needs characterTexPack already loaded by the activity's resource loading on the update
		// thread.
		maleAnimationSprite = HSAnimUtility.getAnimatedSprite(CharacterAnims.MAN1_ANIM_0_ID, 10, activity.characterTexPack);
		fartManAnimatedSprite = HSAnimUtility.getAnimatedSprite(CharacterAnims.MAN2_ANIM_0_ID, 5, activity.characterTexPack);
		feamleAnimationSprite = HSAnimUtility.getAnimatedSprite(CharacterAnims.FEMALE_ANIM_0_ID, 6, activity.characterTexPack);
		femaleMainHeadSprite = Utility.getSpriteFromTexPack(CharacterAnims.FEMALE_WATCHING_ANIM_0_ID, activity.characterTexPack);

		// sprite position
		maleAnimationSprite.setPosition(Constants.CAMERA_WIDTH * 0.30f, Constants.CAMERA_HEIGHT * 0.40f);
		// Positions scale with the camera, e.g. on a 480x320 camera this sprite sits at (240,
		// 147.2).
		fartManAnimatedSprite.setPosition(Constants.CAMERA_WIDTH * 0.50f, Constants.CAMERA_HEIGHT * 0.46f);
		feamleAnimationSprite.setPosition(Constants.CAMERA_WIDTH * 0.72f, Constants.CAMERA_HEIGHT * 0.46f);
		// Centres the head horizontally over the female body and lifts it 5 pixels above the
		// body's top edge.
		femaleMainHeadSprite.setPosition(feamleAnimationSprite.getX() + feamleAnimationSprite.getWidth() * 0.50f
				- femaleMainHeadSprite.getWidth() * 0.50f, feamleAnimationSprite.getY() - 5f);

		// Attach Sprites
		gameScene.attachChild(maleAnimationSprite);
		// Each frame shows for 300 ms and the animation loops; the female body is attached below
		// without animate, so only the two men move.
		maleAnimationSprite.animate(300L, true);

		gameScene.attachChild(fartManAnimatedSprite);
		fartManAnimatedSprite.animate(300L, true);

		gameScene.attachChild(feamleAnimationSprite);
		// The head is attached after the body, so it is drawn on top of it.
		gameScene.attachChild(femaleMainHeadSprite);
	}

	public void fartSmellReached() {

		// Touch input is cleared and the round marked finished before the swap, so the scene stops
		// treating the screen as being pressed.
		gameScene.isTouchDown = false;
		gameScene.isTimeCompleted = true;

		// remove off screen
		maleAnimationSprite.detachSelf();
		fartManAnimatedSprite.stopAnimation();
		fartManAnimatedSprite.detachSelf();
		feamleAnimationSprite.stopAnimation();
		feamleAnimationSprite.detachSelf();
		femaleMainHeadSprite.detachSelf();

		// Get default sprites
		Sprite maleDafaultSprite = Utility.getSpriteFromTexPack(CharacterAnims.MAN1_WATCHING_ANIM_1_ID, activity.characterTexPack);
		Sprite fartManDefaultSprite = Utility.getSpriteFromTexPack(CharacterAnims.MAN2_WATCHING_ANIM_1_ID, activity.characterTexPack);
		Sprite femaleDefaultHeadSprite = Utility.getSpriteFromTexPack(CharacterAnims.FEMALE_WATCHING_ANIM_1_ID, activity.characterTexPack);
		Sprite femaleDefaultSprite = Utility.getSpriteFromTexPack(CharacterAnims.FEMALEBODY_ID, activity.characterTexPack);

		// set position
		maleDafaultSprite.setPosition(Constants.CAMERA_WIDTH * 0.30f, Constants.CAMERA_HEIGHT * 0.40f);
		fartManDefaultSprite.setPosition(Constants.CAMERA_WIDTH * 0.50f, Constants.CAMERA_HEIGHT * 0.46f);
		femaleDefaultSprite.setPosition(Constants.CAMERA_WIDTH * 0.72f, Constants.CAMERA_HEIGHT * 0.46f);
		// Unlike the animated head, this one sits at the body's top edge with no 5-pixel lift.
		femaleDefaultHeadSprite.setPosition(femaleDefaultSprite.getX() + femaleDefaultSprite.getWidth() * 0.50f
				- femaleDefaultHeadSprite.getWidth() * 0.50f, femaleDefaultSprite.getY());

		// attach sprite
		gameScene.attachChild(maleDafaultSprite);
		gameScene.attachChild(fartManDefaultSprite);
		gameScene.attachChild(femaleDefaultSprite);
		gameScene.attachChild(femaleDefaultHeadSprite);

		// game over scene stuff
		gameScene.showGameOverScene();

	}

}
