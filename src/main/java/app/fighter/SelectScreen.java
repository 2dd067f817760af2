/*
 * Runs a character picker laid out as a sliding row of five animated slots. Each slot is backed by
 * a stand and a run AnimatedSprite on the host. Each frame it syncs x between a slot's two
 * sprites, maps the slot at the screen centre to currentPlayer and the host's playerName, slides
 * the row 20 px while moving, and draws the slots, lock, price and coins. HUD buttons buy the
 * fifth fighter for 1200 coins, start a challenge against three copies of it, or go back. Starting
 * a fight builds the player, random opponents and their EnemyAi, then switches to the stage
 * screen.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import java.util.Random;

public class SelectScreen implements Screen
{
	
	int menuChoice = 0;
	
	MainMenuScreen host;
	Random random;

	
	boolean moveLeft = false;
	boolean moveRight = false;
	boolean keyPressed = false;
	/**
	 * True for fighters 1 to 4, and for fighter 5 once bought. Only a true value lets the start
	 * input begin a fight.
	 */
	boolean canFight = false;
	/**
	 * 1 to 5, in the order foxboy, emoboy, fatboy, dogboy, senpai.
	 */
	int currentPlayer = 1;
	
	public SelectScreen(MainMenuScreen game)
	{
		host = game;
		random = new Random();	
	}
	
	int roundUpToFive(int n)
	{
    	// Adding 4 before the truncating division rounds up: 621 gives 625, and 626 gives 630.
    	return ((n + 4) / 5) * 5; // aka adding 4 then divide by 5 then multiply by 5
	}

	@Override
	public void show()
	{
	}


	/**
	 * Each slot field points at either the stand or the run sprite, and only that one is moved.
	 * Copying its x to both keeps them aligned when render swaps which sprite the slot uses.
	 */
	public void copySlotPositions()
	{
		host.nunuStand.originX = host.nunuSlot.originX;
		host.nunuRun.originX = host.nunuSlot.originX;
		
		host.susuStand.originX = host.susuSlot.originX;
		host.susuRun.originX = host.susuSlot.originX;		
		
		host.kikiStand.originX = host.kikiSlot.originX;
		host.kikiRun.originX = host.kikiSlot.originX;
		
		host.chuStand.originX = host.chuSlot.originX;
		host.chuRun.originX = host.chuSlot.originX;
		
		host.senStand.originX = host.senSlot.originX;
		host.senRun.originX = host.senSlot.originX;

		
	}

 	/**
 	 * The centre x that a slot must hit exactly to be selected. It is computed only in flipSlots,
 	 * so it stays 0 until the row first slides.
 	 */
 	int offset;

	@Override
	public void render(float deltaTime)
	{
	      // clear color and depth buffers
	      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    	    
    	    // Runs before the slot swaps below, so the sprite swapped in already shares the slot's
    	    // x.
    	    copySlotPositions();

			// Uses last frame's currentPlayer; the snap check below may change it, and the name
			// follows on the next frame.
			if(currentPlayer == 1)
			{
				host.playerName = "foxboy";
			}
			
			else if(currentPlayer == 2)
			{
				host.playerName = "emoboy";
			}
			
			else if(currentPlayer == 3)
			{
				host.playerName = "fatboy";
			}
			
			if(currentPlayer == 4)
			{
				host.playerName = "dogboy";
			}
			
			if(currentPlayer == 5)
			{
				host.playerName = "senpai";
			}
			
	
		if(currentPlayer < 5)
		{
			canFight = true;
		}
			
		else if(currentPlayer == 5 && host.senBought)
		{
			canFight = true;
		}
		
		else
		{
			canFight = false;	
		}
		
		
		// Key A and the right arrow set moveLeft, and key D and the left arrow set moveRight.
		// wasHit here is from the previous frame's checkHit.
		if(Gdx.input.isKeyPressed(Keys.A) || host.rightArrow.wasHit)
		{
			moveLeft = true;
			moveRight = false;
			keyPressed = true;
		
		}
		
		else if(Gdx.input.isKeyPressed(Keys.D) || host.leftArrow.wasHit)
		{
			moveLeft = false;
			moveRight = true;		
			keyPressed = true;		
		}
		

		else
		{
			keyPressed = false;
		
		}
		
		
		host.worldBatch.setProjectionMatrix(host.hudCamera.combined);

     
        
        
       // Slots move in 20 px steps, so a slot whose distance from offset is not a multiple of 20
       // never lands on it.
       if(host.nunuSlot.originX == offset || host.susuSlot.originX == offset || host.kikiSlot.originX == offset 
		|| host.chuSlot.originX == offset || host.senSlot.originX == offset)
    	{

			// Checked in the order nunu, susu, chu, kiki, sen, giving 1, 2, 3, 4, 5; the first
			// match wins.
			if(host.nunuSlot.originX == offset)
			{
			currentPlayer = 1;
			
			}
			
			else if(host.susuSlot.originX == offset)
			{
			currentPlayer = 2;
			
			}
			
			else if(host.chuSlot.originX == offset)
			{
			currentPlayer = 3;
			
			}
			
			else if(host.kikiSlot.originX == offset)
			{
			currentPlayer = 4;
			
			}
			
			else if(host.senSlot.originX == offset)
			{
			currentPlayer = 5;
			
			}
			
			
			// Once no key is held, the row keeps sliding until a slot lands on offset, and then
			// stops there.
			if(!keyPressed)
			{
			moveLeft = false;
			moveRight = false;
			}
			

		
		}
        
        
        
        // Stops at the ends: no left slide from fighter 5 and no right slide from fighter 1.
        if(moveLeft && currentPlayer < 5)
		{
			host.nunuSlot.originX-=20f;
			host.susuSlot.originX-=20f;
			host.chuSlot.originX-=20f;
			host.kikiSlot.originX-=20f;
			host.senSlot.originX-=20f;
			
			// Flipping also recomputes offset from the HUD width.
			flipSlots(true);
			
			
			
			// Slots draw the run sprites while sliding and the stand sprites otherwise.
			host.nunuSlot = host.nunuRun;
			host.susuSlot = host.susuRun;
			host.kikiSlot = host.kikiRun;
			host.chuSlot = host.chuRun;
			host.senSlot = host.senRun;
				
			
		}
		
		else if(moveRight && currentPlayer > 1)
		{
			host.nunuSlot.originX+=20f;
			host.susuSlot.originX+=20f;
			host.chuSlot.originX+=20f;
			host.kikiSlot.originX+=20f;
			host.senSlot.originX+=20f;
			
						
			flipSlots(false);
			
			
			
			host.nunuSlot = host.nunuRun;
			host.susuSlot = host.susuRun;
			host.kikiSlot = host.kikiRun;
			host.chuSlot = host.chuRun;
			host.senSlot = host.senRun;
				
			
			
		}
		
		else
		{
		
			host.nunuSlot = host.nunuStand;
			host.susuSlot = host.susuStand;
			host.kikiSlot = host.kikiStand;
			host.chuSlot = host.chuStand;
			host.senSlot = host.senStand;
		
		}
		
		
		host.worldBatch.begin();
		host.scrollBackgroundSprite.draw(host.worldBatch);
		host.backButton.render(host.worldBatch);

            host.backButton.checkHit(host.touchBounds);
		host.nunuSlot.draw(host.worldBatch , 1f , 0);
		host.susuSlot.draw(host.worldBatch , 1f , 0);
		host.chuSlot.draw(host.worldBatch , 1f , 0);
		host.kikiSlot.draw(host.worldBatch , 1f , 0);
		
			
			// The lock follows the fifth slot's position each frame.
			host.lockSprite.setPosition(host.senSlot.originX , host.senSlot.originY);
			
	// Runs before the unlock button's checkHit in the HUD pass below, so it acts on the press
	// recorded last frame. The coins and the bought flag are saved and flushed together.
	if(host.unlockButton.pressed && host.coins >= 1200)
	{
		host.save.putBoolean("senbought" , true);
		host.coins-= 1200;
		host.save.putInteger("coins" , host.coins);
		host.save.flush();
		host.senBought = true;
		// The unlock button is no longer checked once bought, so its press is cleared here to
		// charge only once.
		host.unlockButton.pressed = false;
	}	
		
		// senComplete, not senBought, decides full opacity. A bought but not completed fighter
		// still shows at half alpha with the lock, but without the price.
		if(host.senComplete)
		{
			host.senSlot.draw(host.worldBatch , 1f , 0);
		
		}
		
		else
		{
			host.senSlot.draw(host.worldBatch , 0.5f , 0);
					
			
			host.lockSprite.draw(host.worldBatch);

		if(!host.senBought)
		{
		host.smallFont.draw(host.worldBatch , "1200" , host.senSlot.originX , host.senSlot.originY);

		}

		
		}
		
		
		// The lock turns red while the start scroll is hit and the fifth fighter is not complete,
		// and white when the scroll is not hit. If the scroll is hit and the fighter is complete,
		// the color is left as it was.
		if(host.selectScroll.wasHit)
		{
		
			if(!host.senComplete)
			{
			host.lockSprite.setColor(1f , 0 , 0 ,1f);
			
			}
		}
		
        else
        {
         host.lockSprite.setColor(1f , 1f ,1f ,1f);
		}
 
        host.coinIcon.draw(host.worldBatch);
		// At 95% of the HUD width and 98% of its height, which is (1216, 705.6) on a 1280 by 720
		// viewport.
		host.defaultFont.draw(host.worldBatch , "coins : " + host.coins , host.hudCamera.viewportWidth * 0.95f , 
		host.hudCamera.viewportHeight * 0.98f);
		
		
			host.worldBatch.end();
			
			host.hudBatch.begin();
		    host.selectScroll.render(host.hudBatch);
            host.selectScroll.checkHit(host.touchBounds);
            host.goBackButtonSelect.render(host.hudBatch);
            host.goBackButtonSelect.checkHit(host.touchBounds);
            
            if(host.senBought)
            {
            	// Once set, senChallenge stays true; nothing here clears it.
            	host.senChallenge = true;
            }
            
            // currentPlayer > 4 means the fifth fighter is centred.
            if(currentPlayer > 4 && !host.senBought)
            {
               host.unlockButton.render(host.hudBatch);
               host.unlockButton.checkHit(host.touchBounds);
            }
            
            if(currentPlayer > 4 && host.senBought && !host.senComplete)
            {
            	
            	host.challengeButton.render(host.hudBatch);
            	host.challengeButton.checkHit(host.touchBounds);
            	
            	if(host.challengeButton.pressed)
            	{
            	
            		// The player becomes a random fighter 1 to 4 in mode three. playerName is set
            		// here because otherwise it only follows currentPlayer at the start of the
            		// next frame.
            		currentPlayer = random.nextInt(4) +1;
            		
        	  		if(currentPlayer == 1)
        	  		{
        	  			host.playerName = "foxboy";
        	  		}
        	  
        	  		else if(currentPlayer == 2)
        	  		{
        	  			host.playerName = "emoboy";
        	  		}
        	  
        	  		else if(currentPlayer == 3)
        	  		{
        	  			host.playerName = "fatboy";
        	  		}
        	  		
        	  		if(currentPlayer == 4)
        	  		{
        	  			host.playerName = "dogboy";
        	  		}
        	  		  
        	  		host.emoBoy.stopAll();
        	      	host.emoBoy = new Fighter2(host.playerName);
        	      	host.unlockAvailable = true;
        	      	
        	      	host.gameMode = "three";
        	      	host.senpai = new Fighter2("senpai"); 		
			    	// dogBoy and emoBoyCopy also hold senpai fighters; each opponent gets an
			    	// EnemyAi aimed at the player.
			    	host.dogBoy = new Fighter2("senpai");
			    	
				    host.emoBoy.currentFighter.posX = 700;
           		  	host.senpai.currentFighter.posX = 1200;
            		host.dogBoy.currentFighter.posX = 1400;

        			host.emoBoyCopy = new Fighter2("senpai");
					host.emoBoyCopy.currentFighter.posX = 150;
					host.emoBoyCopy.currentFighter.posY = 300;    	
					host.emoBoyCopyMatchup = new EnemyAi(host.emoBoyCopy.currentFighter , host.emoBoy.currentFighter);
                    host.emoBoyMatchup = new EnemyAi(host.senpai.currentFighter , host.emoBoy.currentFighter);
            		host.dogBoyMatchup = new EnemyAi(host.dogBoy.currentFighter , host.emoBoy.currentFighter);
		
		    		host.setScreen(host.stageScreen);
		    		host.paused = false;
            
    		    }
    		    
            
        	           // This camera setup runs every frame while the challenge button shows, not
        	           // only on a press. cameraY ends at the player's posY, because the later
        	           // assignment replaces posY + 200.
        	           host.versusScreen.cameraY = host.emoBoy.currentFighter.posY + 200;
       
       				   host.scenerySprite.setPosition(-240f , 30f);
       				
				       host.worldCamera.position.x = host.emoBoy.currentFighter.posX;
           	           host.versusScreen.cameraY = host.emoBoy.currentFighter.posY;
           	           
            	
            
            }
            
            if(host.goBackButtonSelect.pressed)
            {
            	// Clearing twoPlayer means the title screen starts from one player.
            	host.twoPlayer = false;
            	host.setScreen(host.titleScreen);
            
            }
            
			host.leftArrow.render(host.hudBatch);
			host.rightArrow.render(host.hudBatch);

            host.leftArrow.checkHit(host.touchBounds);
			host.rightArrow.checkHit(host.touchBounds);
            
            host.hudBatch.end();
			
		
		// Same touch recording as the menu screen: y is flipped to bottom-up and parked at -100
		// with no touch, and it feeds the next frame's checkHit calls.
		if(Gdx.input.isTouched())
		{
		
			host.touchBounds.x = Gdx.input.getX();
			host.touchBounds.y = Gdx.graphics.getHeight() - Gdx.input.getY();
  			host.touchBounds.width = 1f;
  			host.touchBounds.height = 1f;
		}
		
		else
		{	
			host.touchBounds.y = -100;
		
		}
		
		if(Gdx.input.isKeyPressed(Keys.G) || host.selectScroll.pressed)
		{
          	 // The player fighter is rebuilt from playerName on every frame the start input is
          	 // held, even when canFight is false.
          	 host.emoBoy = new Fighter2(host.playerName);
            
          	 host.playerPortrait.setTexture(host.emoBoy.currentFighter.shadowRegion.getTexture());
         
         	 // Each opponent pick is drawn independently from 0 to 3, so opponents can repeat or
         	 // match the player.
         	 firstSlot = random.nextInt(4);
			secondSlot = random.nextInt(4);
			thirdSlot = random.nextInt(4);

			
			updateSlotNames();
		
			
			
			// The three online modes set the same opponent and call onStart when a game object
			// exists.
			if(host.gameMode.equals("onlineinvite"))
			{
			 	host.senpai = new Fighter2("emoboy");
        	 if(host.game != null)
        	 {
           	 host.game.onStart();	
        	 }
        	 }
        	 
        	 if(host.gameMode.equals("onlineinvitation"))
			{
			 	host.senpai = new Fighter2("emoboy");
        	 if(host.game != null)
        	 {
           	 host.game.onStart();	
        	 }
        	 }
        	 
        	 if(host.gameMode.equals("onlinequick"))
			{
			 	host.senpai = new Fighter2("emoboy");
        	 if(host.game != null)
        	 {
           	 host.game.onStart();	
        	 }
			}
		 	
		 	// With the fifth fighter centred but not bought, canFight is false and no fight
		 	// starts.
		 	if(canFight)
			{
		    if(host.gameMode.equals("one")|| host.gameMode.equals("training") || host.gameMode.equals("multi"))
			{
			System.out.println("versus mode is " + host.gameMode);
		
				// dogBoy is rebuilt here only when twoPlayer is set; otherwise dogBoyMatchup uses
				// the existing dogBoy.
				host.senpai = new Fighter2(firstName);
				
				if(host.twoPlayer)
				{
					host.dogBoy = new Fighter2(secondName);
				}
				
				host.emoBoy.currentFighter.posX = 700;
           		host.senpai.currentFighter.posX = 1200;
  
                host.emoBoyMatchup = new EnemyAi(host.senpai.currentFighter , host.emoBoy.currentFighter);
            	host.dogBoyMatchup = new EnemyAi(host.dogBoy.currentFighter , host.emoBoy.currentFighter);
		
		    	host.setScreen(host.stageScreen);
		    	host.paused = false;
			}
			
            
	 		else if(host.gameMode.equals("two") || host.gameMode.equals("three") || host.twoPlayer)
            {
            		
                host.senpai = new Fighter2(firstName); 		
			    host.dogBoy = new Fighter2(secondName);
			    	
				host.emoBoy.currentFighter.posX = 700;
           		host.senpai.currentFighter.posX = 1200;
            	host.dogBoy.currentFighter.posX = 1400;

            	
            	if(host.gameMode.equals("three"))
            	{
        			// Mode three adds a third opponent at (150, 300) with its own EnemyAi.
        			host.emoBoyCopy = new Fighter2(thirdName);
					host.emoBoyCopy.currentFighter.posX = 150;
					host.emoBoyCopy.currentFighter.posY = 300;    	
					host.emoBoyCopyMatchup = new EnemyAi(host.emoBoyCopy.currentFighter , host.emoBoy.currentFighter);
            	}
            	
            	host.emoBoyMatchup = new EnemyAi(host.senpai.currentFighter , host.emoBoy.currentFighter);
            	host.dogBoyMatchup = new EnemyAi(host.dogBoy.currentFighter , host.emoBoy.currentFighter);
		
		    	host.setScreen(host.stageScreen);
		    	host.paused = false;
           
            }
        }
        	   // Runs whenever the start input is held, after any fight setup; cameraY again ends
        	   // at the player's posY.
        	   host.versusScreen.cameraY = host.emoBoy.currentFighter.posY + 200;
       
       				   host.scenerySprite.setPosition(-240f , 30f);
       				
				       host.worldCamera.position.x = host.emoBoy.currentFighter.posX;
           	           host.versusScreen.cameraY = host.emoBoy.currentFighter.posY;
		
		   		   		}	           
		
	}
	
	@Override
	public void resize(int width , int height)
	{
	}
		
		
		/**
		 * Sets flipX on the stand, run and current slot sprites alike, so the facing survives the
		 * swaps in render: true while sliding left, false while sliding right.
		 */
		void flipSlots(boolean flip)
		{
			host.nunuStand.flipX = flip;
  		 	host.susuStand.flipX = flip;
      	 	host.kikiStand.flipX = flip;
     	  	host.chuStand.flipX = flip;
    	   	host.senStand.flipX = flip;
        
        	host.nunuRun.flipX = flip;
	  		 	host.susuRun.flipX = flip;
    	  	 	host.kikiRun.flipX = flip;
       	 		host.chuRun.flipX = flip;
    	   		host.senRun.flipX = flip;
            
        	host.nunuSlot.flipX = flip;
	  		 	host.susuSlot.flipX = flip;
    	  	 	host.kikiSlot.flipX = flip;
       	 		host.chuSlot.flipX = flip;
    	   		host.senSlot.flipX = flip;
    	   		
    	   		// For example, host.hudCamera.viewportWidth = 1280 gives 1280 / 2 - 15 = 625, and
    	   		// roundUpToFive(625) = 625.
    	   		offset = roundUpToFive((int)(host.hudCamera.viewportWidth / 2 - 15));
		
		}
	
	@Override
	public void pause()
	{
	}
	
	@Override
	public void resume()
	{
	}


	@Override
	public void hide()
	{
	}

	@Override
	public void dispose()
	{
	}
		
	  /**
	   * Random opponent picks, each 0 to 3, set in render before updateSlotNames.
	   */
	  int firstSlot;
	  int secondSlot;
	  int thirdSlot;
	  
	  /**
	   * Defaults that hold only until updateSlotNames first runs.
	   */
	  String firstName = "foxboy";
	  String secondName = "emoboy";
	  String thirdName = "dogboy";

	/**
	 * Maps 0 to 3 onto foxboy, emoboy, fatboy and dogboy; any other value leaves the name as it
	 * was.
	 */
	void updateSlotNames()
	{
		if(firstSlot == 0)
		{
			firstName = "foxboy";	
	
		}
		
		else if(firstSlot == 1)
		{
			firstName = "emoboy";		
			
		}
		
		else if(firstSlot == 2)
		{
			firstName = "fatboy";		
			
		}
		
		else if(firstSlot == 3)
		{
			firstName = "dogboy";		
			
		}
		
	
		if(secondSlot == 0)
		{
			secondName = "foxboy";	
	
		}
		
		else if(secondSlot == 1)
		{
			secondName = "emoboy";		
			
		}
		
		else if(secondSlot == 2)
		{
			secondName = "fatboy";		
			
		}
		
		else if(secondSlot == 3)
		{
			secondName = "dogboy";		
			
		}
		
		if(thirdSlot == 0)
		{
			thirdName = "foxboy";	
	
		}
		
		else if(thirdSlot == 1)
		{
			thirdName = "emoboy";		
			
		}
		
		else if(thirdSlot == 2)
		{
			thirdName = "fatboy";		
			
		}
		
		else if(thirdSlot == 3)
		{
			thirdName = "dogboy";		
			
		}
		
	
	
	}
	
	
}
