/*
 * Runs two endless lanes of randomly chosen vehicles across the screen: a near lane moving left to
 * right and an opposite lane moving right to left. Each lane waits on a DelayModifier and then
 * slides its GameScene container entity with a MoveXModifier. When the move finishes, the listener
 * schedules the next vehicle and clears the container, so after the first call to callNewNearCar
 * or callNewOppositCar that lane repeats on its own. Only the near lane plays sounds, sets
 * gameScene.isFartEnabled while moving and may show a tap hint through helpMeImageTime and
 * helpMeImage, which share helpCallCount. Tyre and bag sprites live in fields so a later callback
 * or spawn can detach them.
 */
package com.hs.game.hidethefart;

import com.hs.game.hidethefart.spritesheets.MainMenu;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

public class RandomCars 
{
	GameActivity activity;
	CharacterAnim characterAnim;
	GameScene gameScene;
	/**
	 * Bag from the last near-lane scooter. It is kept between spawns so the next scooter can
	 * detach it before making a new one.
	 */
	Sprite nearBagSprite;
	Sprite oppositBagSprite;
	/**
	 * Tyres of the vehicle now in the near lane. Each spawn overwrites them, and the finish
	 * listener detaches them.
	 */
	Sprite nearCarFruntTairSprite,nearCarBackTairSprite;
	Sprite oppositCarFruntTairSprite,oppositCarBackTairSprite;
	Sprite helpSprite;
	/**
	 * Code 1 to 6 set by the vehicle branch in nearCarsStartMoving. The start listener reads it to
	 * choose which sound to play.
	 */
	int nearCarSound;
	/**
	 * Seconds a vehicle takes to cross its lane. nearCarDelay also sets how long the help hint
	 * stays up.
	 */
	float nearCarDelay,oppositCarDelay;
	/**
	 * Exclusive upper bound for the random vehicle index. With 4, only car1, car2, car3 and truck
	 * can appear. Level 1 raises it to 5 to add the scooter, and level 2 raises it to 6 to add the
	 * bike.
	 */
	int vehiclesInLevel=4;
	/**
	 * Counts calls to helpMeImage. It chooses the hint text and stops hints from being scheduled
	 * after eight.
	 */
	int helpCallCount;
	
	
	/**
	 * Takes the activity and scene from their static fields. A level id other than 1 or 2 keeps
	 * the default of four vehicle types.
	 */
	public RandomCars(CharacterAnim characterAnim,LevelData levelData)
	{
		this.activity = GameActivity.activity;
		this.gameScene = GameScene.gameScene;
		if(levelData.getLevelId()==1)
		{
			vehiclesInLevel=5;
		}
		else if(levelData.getLevelId()==2)
		{
			vehiclesInLevel=6;
		}
		this.characterAnim = characterAnim;
	}
	
	/**
	 * Waits 2 seconds on the scene before spawning the next near vehicle. When the wait starts and
	 * a fart sprite exists, the character animation restarts looping at 300 ms per frame and the
	 * fart sprite is stopped and removed.
	 */
	protected void callNewNearCar()
	{
		IEntityModifierListener listener = new IEntityModifierListener() 
		{
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				if(gameScene.fartAnimatedSprite!=null)
				{
					characterAnim.fartManAnimatedSprite.animate(300,true);
					gameScene.fartAnimatedSprite.stopAnimation();
					gameScene.fartAnimatedSprite.detachSelf();
				}
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				nearCarsStartMoving();
			}
		};
		gameScene.registerEntityModifier(new DelayModifier(2f, listener));
	}

	/**
	 * Picks a vehicle and builds its body. It sets tyre positions, scales and crossing time for
	 * that type, attaches everything to nearCarEntity and slides the container across the screen.
	 */
	private void nearCarsStartMoving()
	{
		String carsPngS[]={"car1","car2","car3","truck","scooter","bike",};
		String carName,finalCarName;
		
		Random random = new Random();
		// nextInt returns 0 to vehiclesInLevel-1. For example, with 5 (level 1) index 4 is
		// "scooter", so "bike" at index 5 can only appear when the value is 6. The array holds six
		// names, so the bound must not go above 6.
		int carIndex = random.nextInt(vehiclesInLevel);
		carName = carsPngS[carIndex];
		finalCarName = carName + ".png";
		
		final Sprite nearCarSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(finalCarName, activity.menuTexPack), activity.getVertexBufferObjectManager());
		nearCarSprite.setScale(0.9f);
		// The body stays at x 0 inside the container because the container does the horizontal
		// moving. The y value puts the body's bottom at 72% of the camera height.
		nearCarSprite.setPosition(0,Constants.CAMERA_HEIGHT*.72f-nearCarSprite.getHeight());
		
		// Tyre x values are measured from the body's left edge because the body sits at x 0. For
		// example, a 200-wide car1 with a 40-wide tyre puts the front tyre at 100 + 1.17 × 40 =
		// 146.8.
		if(finalCarName.compareTo("car1.png")==0)
		{
			nearCarSound = 1;
			nearCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
			nearCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
			
			nearCarFruntTairSprite.setPosition(nearCarSprite.getWidth()*0.5f+nearCarFruntTairSprite.getWidth()*1.17f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarFruntTairSprite.getHeight()*0.73f);
			nearCarBackTairSprite.setPosition(nearCarBackTairSprite.getWidth()*0.71f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarBackTairSprite.getHeight()*0.72f);
			nearCarFruntTairSprite.setScale(0.9f);
			nearCarBackTairSprite.setScale(0.9f);
			// Crossing times for this lane are car1 3 s, car2 2.5 s, car3 2 s, truck 4 s, and 3 s
			// for both scooter and bike.
			nearCarDelay=3;
		}
		else if(finalCarName.compareTo("car2.png")==0)
		{
			nearCarSound = 2;
			// car2 is stretched 10% taller before its tyre y values are worked out. This keeps the
			// tyres under the stretched bottom edge, so this line must stay ahead of them.
			nearCarSprite.setHeight(nearCarSprite.getHeight()*1.1f);
			nearCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
			nearCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
			
			nearCarFruntTairSprite.setScale(0.8f);
			nearCarBackTairSprite.setScale(0.78f);
			
			nearCarFruntTairSprite.setPosition(nearCarSprite.getWidth()*0.5f+nearCarFruntTairSprite.getWidth()*1.2f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarFruntTairSprite.getHeight()*0.78f);
			nearCarBackTairSprite.setPosition(nearCarBackTairSprite.getWidth()*0.85f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarBackTairSprite.getHeight()*0.78f);
			nearCarDelay=2.5f;
		}
		else if(finalCarName.compareTo("car3.png")==0)
		{
			nearCarSound = 3;
			nearCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
			nearCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
			
			nearCarFruntTairSprite.setPosition(nearCarSprite.getWidth()*0.5f+nearCarFruntTairSprite.getWidth()*1.1f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarFruntTairSprite.getHeight()*0.82f);
			nearCarBackTairSprite.setPosition(nearCarBackTairSprite.getWidth()*1.1f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarBackTairSprite.getHeight()*0.82f);
			nearCarBackTairSprite.setScale(0.95f);
			nearCarFruntTairSprite.setScale(0.95f);
			nearCarDelay=2f;
		}
		else if(finalCarName.compareTo("truck.png")==0)
		{
			nearCarSound = 4;
			// The truck body is shrunk to 90% height before its tyres are placed from that height.
			nearCarSprite.setHeight(nearCarSprite.getHeight()*0.9f);
			nearCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TRUCKTYRE_ID, activity.menuTexPack);
			nearCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TRUCKTYRE_ID, activity.menuTexPack);
			
			nearCarFruntTairSprite.setPosition(nearCarSprite.getWidth()-nearCarFruntTairSprite.getWidth()*1.72f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarFruntTairSprite.getHeight()*0.92f);
			nearCarBackTairSprite.setPosition(nearCarSprite.getWidth()*0.35f-nearCarBackTairSprite.getWidth()*0.9f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarBackTairSprite.getHeight()*0.82f);
			nearCarDelay=4;
		}
		else if(finalCarName.compareTo("scooter.png")==0)
		{
			// Only the scooter and bike are mirrored in the near lane. In the opposite lane it is
			// the reverse: only these two are left unflipped.
			nearCarSprite.setFlippedHorizontal(true);
			// Removes the bag from an earlier scooter, if one was ever made, before a new bag
			// replaces the field.
			if(nearBagSprite!=null)
			{
				nearBagSprite.detachSelf();
			}
			nearCarSound = 5;
			nearCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.SCOOTER_TYRE_ID, activity.menuTexPack);
			nearCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.SCOOTER_TYRE_ID, activity.menuTexPack);
			
			nearCarFruntTairSprite.setPosition(nearCarSprite.getWidth()*0.5f+nearCarFruntTairSprite.getWidth()*0.8f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarFruntTairSprite.getHeight()*0.8f);
			nearCarBackTairSprite.setPosition(nearCarBackTairSprite.getWidth()*0.25f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarBackTairSprite.getHeight()*0.8f);
			nearCarBackTairSprite.setScale(0.95f);
			nearCarFruntTairSprite.setScale(0.95f);
			
			nearBagSprite = new Sprite(nearCarSprite.getWidth()*0.1f,nearCarSprite.getY()+nearCarSprite.getHeight()*0.23f,Utility.getTexRegFromTexPack(MainMenu.BAG_ID, activity.menuTexPack),activity.getVertexBufferObjectManager());
	    	nearBagSprite.setFlippedHorizontal(true);
			// The bag swings from 0 to 0.53 × its height in degrees and back, one second each way,
			// forever. For example, a 40-high bag swings to 21.2 degrees.
			nearBagSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new RotationModifier(1, 0, nearBagSprite.getHeight()*0.53f),
					new RotationModifier(1, nearBagSprite.getHeight()*0.53f, 0))));
			// The bag is attached before the tyres and body, so it is drawn beneath them.
			gameScene.nearCarEntity.attachChild(nearBagSprite);
			nearCarDelay=3;
		}
		else if(finalCarName.compareTo("bike.png")==0)
		{
			nearCarSprite.setFlippedHorizontal(true);
			nearCarSound = 6;
			nearCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.BIKE_TYRE_ID, activity.menuTexPack);
			nearCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.BIKE_TYRE_ID, activity.menuTexPack);
			
			nearCarFruntTairSprite.setPosition(nearCarSprite.getWidth()*0.5f+nearCarFruntTairSprite.getWidth(), nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarFruntTairSprite.getHeight()*0.8f);
			nearCarBackTairSprite.setPosition(nearCarBackTairSprite.getWidth()*0.1f, nearCarSprite.getY()+nearCarSprite.getHeight()-nearCarBackTairSprite.getHeight()*0.8f);
			nearCarBackTairSprite.setScale(0.95f);
			nearCarFruntTairSprite.setScale(0.95f);
			nearCarDelay=3;
		}
		
		// Tyres are attached before the body so the body is drawn over their top halves.
		gameScene.nearCarEntity.attachChild(nearCarFruntTairSprite);
		gameScene.nearCarEntity.attachChild(nearCarBackTairSprite);
		gameScene.nearCarEntity.attachChild(nearCarSprite);
		
		// Tyres turn one full circle per second whatever the vehicle's speed.
		nearCarFruntTairSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, 360)));
		nearCarBackTairSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, 360)));
		
		IEntityModifierListener listener = new IEntityModifierListener() 
		{
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				// Farting is allowed only while a near vehicle is moving. The finish listener
				// turns it off again.
				gameScene.isFartEnabled=true;
				// A hint is scheduled only when the help setting is on, fewer than nine hints have
				// been shown and time is not up. It appears at once and hides 0.4 s before the
				// vehicle finishes crossing. For example, a 2 s car3 gives a hint lasting 1.6 s.
				if(Utility.getHelpTextPref()&& helpCallCount<=8 && !gameScene.isTimeCompleted)
					helpMeImageTime(nearCarDelay-0.4f);
				if(nearCarSound==1)
					Utility.playSound(activity.rollsRoycel_r_sound);
				else if(nearCarSound==2)
					Utility.playSound(activity.silverCarl_r_sound);
				else if(nearCarSound==3)
					Utility.playSound(activity.redCarl_r_sound);
				else if(nearCarSound==4)
					Utility.playSound(activity.truckl_r_sound);
				else if(nearCarSound==5)
					Utility.playSound(activity.scooter_sound);
				else if(nearCarSound==6)
					Utility.playSound(activity.motorcycle_sound);
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				gameScene.isFartEnabled=false;
				// The next near vehicle is scheduled before cleanup. Its 2 s delay means the
				// container is already empty when it spawns.
				callNewNearCar();
				nearCarFruntTairSprite.detachSelf();
				nearCarBackTairSprite.detachSelf();
				// Removes the body and any bag along with the tyres, leaving the container empty
				// for the next spawn.
				gameScene.nearCarEntity.detachChildren();
				gameScene.pause=false;
				gameScene.stop=true;
				gameScene.pauseCarSounds(false,true);
			}
		};
		// The container starts one body-width to the left of the screen, so the vehicle enters
		// from fully off-screen. It ends at the right camera edge after nearCarDelay seconds.
		gameScene.nearCarEntity.registerEntityModifier(new MoveXModifier(nearCarDelay, -nearCarSprite.getWidth(), Constants.CAMERA_WIDTH, listener));
	}

	/**
	 * Waits a random whole 0 or 1 second, since nextInt(2) never returns more than 1, before the
	 * next opposite-lane vehicle.
	 */
	protected void callNewOppositCar()
	{
		Random random = new Random();
		int time = random.nextInt(2);
		IEntityModifierListener listener = new IEntityModifierListener() 
		{
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				oppositCarsStartMoving();
			}
		};
		gameScene.registerEntityModifier(new DelayModifier(time, listener));
	}
	/**
	 * Mirrors the near lane: the body faces left with its bottom near 54% of the camera height,
	 * and the container moves right to left. This lane plays no sound, sets no scene flags and
	 * shows no help hint.
	 */
	private void oppositCarsStartMoving()
	{
			String carsPngS[]={"car1","car2","car3","truck","scooter","bike",};
			String carName,finalCarName;
			
			Random random = new Random();
			int carIndex = random.nextInt(vehiclesInLevel);
			carName = carsPngS[carIndex];
			finalCarName = carName + ".png";
			
			final Sprite oppositCarSprite = Utility.getSpriteFromTexPack(finalCarName, activity.menuTexPack);
			oppositCarSprite.setScale(0.9f);
			// The 0.96 factor raises the body slightly less than its full height above the 54%
			// line.
			oppositCarSprite.setPosition(0,Constants.CAMERA_HEIGHT*.54f-oppositCarSprite.getHeight()*0.96f);
			oppositCarSprite.setFlippedHorizontal(true);
			
			if(finalCarName.compareTo("car1.png")==0)
			{
				oppositCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
				oppositCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
				// The vehicle faces left, so the back tyre is measured from the body's right end
				// and the front tyre from its left.
				oppositCarBackTairSprite.setPosition(oppositCarSprite.getWidth()-oppositCarBackTairSprite.getWidth()*1.71f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarBackTairSprite.getHeight()*0.75f);
				oppositCarFruntTairSprite.setPosition(oppositCarFruntTairSprite.getWidth()*0.89f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarFruntTairSprite.getHeight()*0.75f);
				// Crossing times for this lane are car1 2 s, car2 3 s, car3 4 s, truck 5 s, and 3
				// s for both scooter and bike. These differ from the near lane's times for the
				// same vehicle.
				oppositCarDelay=2;
				oppositCarFruntTairSprite.setScale(0.88f);
				oppositCarBackTairSprite.setScale(0.88f);
			}
			else if(finalCarName.compareTo("car2.png")==0)
			{
				oppositCarSprite.setHeight(oppositCarSprite.getHeight()*1.1f);
				oppositCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
				oppositCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
				oppositCarBackTairSprite.setScale(0.8f);
				oppositCarFruntTairSprite.setScale(0.8f);
				oppositCarBackTairSprite.setPosition(oppositCarSprite.getWidth()-oppositCarBackTairSprite.getWidth()*1.85f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarBackTairSprite.getHeight()*0.8f);
				oppositCarFruntTairSprite.setPosition(oppositCarFruntTairSprite.getWidth()*0.78f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarFruntTairSprite.getHeight()*0.8f);
				oppositCarDelay=3;
			}
			else if(finalCarName.compareTo("car3.png")==0)
			{
				oppositCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
				oppositCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TYRE_ID, activity.menuTexPack);
				oppositCarBackTairSprite.setPosition(oppositCarSprite.getWidth()-oppositCarBackTairSprite.getWidth()*2.1f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarBackTairSprite.getHeight()*0.85f);
				oppositCarFruntTairSprite.setPosition(oppositCarFruntTairSprite.getWidth(), oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarFruntTairSprite.getHeight()*0.84f);
				oppositCarFruntTairSprite.setScale(0.9f);
				oppositCarBackTairSprite.setScale(0.95f);
				oppositCarDelay=4;
			}
			else if(finalCarName.compareTo("truck.png")==0)
			{
				oppositCarSprite.setHeight(oppositCarSprite.getHeight()*0.9f);
				oppositCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.TRUCKTYRE_ID, activity.menuTexPack);
				oppositCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.TRUCKTYRE_ID, activity.menuTexPack);
				oppositCarBackTairSprite.setPosition(oppositCarSprite.getWidth()*0.5f+oppositCarBackTairSprite.getWidth()*1.2f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarBackTairSprite.getHeight()*0.82f);
				oppositCarFruntTairSprite.setPosition(oppositCarFruntTairSprite.getWidth()*0.72f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarFruntTairSprite.getHeight()*0.95f);
				oppositCarDelay=5;
			}
			else if(finalCarName.compareTo("scooter.png")==0)
			{
				// Undoes the flip set for all opposite vehicles above, so the scooter image is
				// drawn unmirrored in this lane.
				oppositCarSprite.setFlippedHorizontal(false);
				
				if(oppositBagSprite!=null)
				{
					oppositBagSprite.detachSelf();
				}
				
				oppositCarSprite.setHeight(oppositCarSprite.getHeight()*0.9f);
				oppositCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.SCOOTER_TYRE_ID, activity.menuTexPack);
				oppositCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.SCOOTER_TYRE_ID, activity.menuTexPack);
				oppositCarBackTairSprite.setPosition(oppositCarSprite.getWidth()-oppositCarBackTairSprite.getWidth()*1.2f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarBackTairSprite.getHeight()*0.77f);
				oppositCarFruntTairSprite.setPosition(oppositCarFruntTairSprite.getWidth()*0.12f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarFruntTairSprite.getHeight()*0.76f);
			   
				// The bag is created before it is positioned because its own width and height set
				// where it goes.
				oppositBagSprite = new Sprite(0,0,Utility.getTexRegFromTexPack(MainMenu.BAG_ID, activity.menuTexPack),activity.getVertexBufferObjectManager());
				oppositBagSprite.setPosition(oppositCarSprite.getWidth()-oppositBagSprite.getWidth()*1.255f,oppositCarSprite.getY()+oppositBagSprite.getHeight()*0.9f);
				// Swings to the negative angle, mirroring the near-lane bag because this lane
				// travels the other way.
				oppositBagSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
	    				new RotationModifier(1, 0, -oppositBagSprite.getHeight()*0.53f),
	    				new RotationModifier(1, -oppositBagSprite.getHeight()*0.53f, 0))));
				
				gameScene.oppositeCarEntity.attachChild(oppositBagSprite);
				oppositCarDelay=3;
			}
			else if(finalCarName.compareTo("bike.png")==0)
			{
				oppositCarSprite.setFlippedHorizontal(false);
				oppositCarSprite.setHeight(oppositCarSprite.getHeight()*0.9f);
				oppositCarBackTairSprite = Utility.getSpriteFromTexPack(MainMenu.BIKE_TYRE_ID, activity.menuTexPack);
				oppositCarFruntTairSprite = Utility.getSpriteFromTexPack(MainMenu.BIKE_TYRE_ID, activity.menuTexPack);
				oppositCarBackTairSprite.setPosition(oppositCarSprite.getWidth()-oppositCarBackTairSprite.getWidth()*1.1f, (oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarBackTairSprite.getHeight()*0.72f));
				// The negative x places the bike's front tyre slightly past the body's left edge.
				oppositCarFruntTairSprite.setPosition(-oppositCarFruntTairSprite.getWidth()*0.33f, oppositCarSprite.getY()+oppositCarSprite.getHeight()-oppositCarFruntTairSprite.getHeight()*0.7f);
				oppositCarDelay=3;
			}
			
			gameScene.oppositeCarEntity.attachChild(oppositCarBackTairSprite);
			gameScene.oppositeCarEntity.attachChild(oppositCarFruntTairSprite);
			gameScene.oppositeCarEntity.attachChild(oppositCarSprite);
			
			// Tyres turn -360 degrees per second, the reverse of the near lane, to match leftward
			// travel.
			oppositCarBackTairSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, -360)));
			oppositCarFruntTairSprite.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, -360)));
		
			IEntityModifierListener listener = new IEntityModifierListener() 
			{
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
				{
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
				{
					
					// Schedules the next opposite vehicle before clearing. With a zero-second
					// delay it may be built right after this cleanup.
					callNewOppositCar();
					oppositCarBackTairSprite.detachSelf();
					oppositCarFruntTairSprite.detachSelf();
					gameScene.oppositeCarEntity.detachChildren();
				}
			};
			// Moves from the right camera edge to one body-width past the left edge over
			// oppositCarDelay seconds.
			gameScene.oppositeCarEntity.registerEntityModifier(new MoveXModifier(oppositCarDelay, Constants.CAMERA_WIDTH,-oppositCarSprite.getWidth(), listener));
		
	}
	
	/**
	 * Shows the finger hint and counts the call. Calls 1 to 5 show a steady "Tap & Hold" label.
	 * Calls 6 to 8 show a blinking "Or Tap Multiple" label. Later calls attach the finger without
	 * a label and leave it hidden.
	 */
	protected void helpMeImage()
	{
		helpCallCount++;
		// Removes the previous finger before the field is replaced, so only one stays on the
		// scene.
		if(helpSprite!=null)
		{
			helpSprite.detachSelf();
		}
		helpSprite = Utility.getSpriteFromTexPack(MainMenu.FINGER_ID, activity.menuTexPack);
		helpSprite.setPosition(Constants.CAMERA_WIDTH*0.1f,Constants.CAMERA_HEIGHT-helpSprite.getHeight());
		
		gameScene.attachChild(helpSprite);
		// Starts hidden so calls above eight leave nothing visible. Calls 1 to 5 make it visible,
		// and for calls 6 to 8 the blink loop controls visibility.
		helpSprite.setVisible(false);
		if(helpCallCount<=5)
		{
			helpSprite.setVisible(true);
		    Text helpTapHold = new Text(0, 0,gameScene.helpTextFont,"Tap & Hold",activity.getVertexBufferObjectManager());
		    helpTapHold.setPosition(helpSprite.getWidth()*0.5f-helpTapHold.getWidth()*0.5f, -helpTapHold.getHeight());
		    helpSprite.attachChild(helpTapHold);
		}
		else if(helpCallCount<=8 && helpCallCount>5)
		{
			if(helpCallCount==8)
			{
				// On the eighth call the help setting is turned off.
				Utility.setHelpPref(false);
			}
			Text helpTapMutiple = new Text(0,0,gameScene.helpTextFont,"Or Tap Multiple",activity.getVertexBufferObjectManager());
			helpTapMutiple.setPosition(helpSprite.getWidth()*0.5f-helpTapMutiple.getWidth()*0.5f, -helpTapMutiple.getHeight());
			helpSprite.attachChild(helpTapMutiple);
			
			IEntityModifierListener helpImageListener = new IEntityModifierListener() 
			{
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
				{
					helpSprite.setVisible(true);
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					helpSprite.setVisible(false);
				}
			};
			
			// Each 0.4 s loop keeps the finger hidden for the first 0.2 s. It shows the finger
			// when the second delay starts and hides it when that delay ends, so it blinks.
			helpSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new DelayModifier(0.2f),
					new DelayModifier(0.2f,helpImageListener)
					)));
		}
	}
	
	/**
	 * Shows the hint as soon as the delay begins. After the given number of seconds it hides the
	 * finger and detaches it from the scene, ending any blinking with it.
	 */
	protected void helpMeImageTime(float time)
	{
		IEntityModifierListener listener = new IEntityModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				helpMeImage();
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				if(helpSprite!=null)
				{
					helpSprite.setVisible(false);
					helpSprite.detachSelf();
				}
			}
		};
		gameScene.registerEntityModifier(new DelayModifier(time, listener));
	}
	
}
