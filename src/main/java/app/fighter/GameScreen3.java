/*
 * Runs the title menu on the state shared through MainMenuScreen. Touch input becomes
 * game.touchBounds, and buttons are drawn and hit-tested against it. Pressed flags then update the
 * local group flags and game fields such as gameMode, currentLevelIndex and twoPlayer. The group
 * helpers move buttons by lerping x toward shared slot positions or the hidden edges.
 * openSelectScreen hands control to game.selectScreen once the selection background arrives. Each
 * press is read in the same frame its checkHit ran, because Button.pressed lasts only until the
 * next checkHit.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;

/**
 * Title menu. The flags versusShown, difficultyShown, onlineShown, survivalChosen and modeChosen
 * choose which button group slides in. Each frame draws, runs the hit checks, reacts to pressed
 * buttons, then moves the groups.
 */
public class GameScreen3 implements Screen {
	/**
	 * Owns every button, camera, batch and font used here; render reads and writes its fields each
	 * frame.
	 */
	MainMenuScreen game;
	
	int timer = 0;
	
	boolean versusShown = false;
	boolean difficultyShown = false;
	
	boolean survivalChosen = false;
	boolean onlineShown = false;
	
	/**
	 * Set by any final choice (an online mode, a difficulty, or training) and starts the exit
	 * toward the selection screen.
	 */
	boolean modeChosen = false;
	
	public GameScreen3(MainMenuScreen game) {
		this.game = game;
	}
	
	@Override
	public void show() {
		// Clearing every flag makes the menu reopen on the title group, even if it was left
		// partway through a choice.
		modeChosen = false;
		versusShown = false;
		difficultyShown = false;
		survivalChosen = false;
		onlineShown = false;
		// The fights move the shared camera; the title's coins line is drawn in its home view.
		game.worldCamera.setToOrtho(false, game.worldCamera.viewportWidth, game.worldCamera.viewportHeight);
	}

	boolean touch = false;
	
	@Override
	public void render(float delta) {
		 // clear color and depth buffers
		 Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		 
		 if(Gdx.input.isTouched()) {
			touch = true;
		} else {
			touch = false;
		}
		 
		 if(Gdx.input.isTouched()) {
			 game.touchBounds.x = Gdx.input.getX();
			 // The stored y is the screen height minus Gdx.input.getY(): with 800 and 100 it becomes 700.
			 game.touchBounds.y = Gdx.graphics.getHeight() - Gdx.input.getY();
		 } else {
			 // Moving the rectangle to y −100 leaves no on-screen button overlapping it, which is
			 // how checkHit sees the release that turns a hit into a press. x keeps its last
			 // value.
			 game.touchBounds.y = -100;
		 }
		 
		 game.batch.setProjectionMatrix(game.worldCamera.combined);
		 game.statsBatch.setProjectionMatrix(game.hudCamera.combined);
		 game.batch.begin();
		 
		 game.coinIcon.draw(game.batch);
		 game.defaultFont.draw(game.batch, "coins earned : " + game.coins, 450f, 80f);
		 
		 // The ping labels use open ranges, so a ping of exactly 50, 100 or 150, or of 0 or less,
		 // shows the ping line with no label.
		 if(onlineShown) {
			 game.defaultFont.draw(game.batch, "ping : " + game.pingMs, 20f, game.worldCamera.viewportHeight - 50f);
				
				if(game.pingMs > 50 && game.pingMs < 100) {
					game.titleFont.setColor(1f, 1f, 1f, 1f);
					game.titleFont.draw(game.batch, "Good", 20f, game.worldCamera.viewportHeight - 80f);
				}
				
				else if(game.pingMs > 0 && game.pingMs < 50) {
					game.titleFont.setColor(0.5f, 0.5f, 1f, 1f);
					game.titleFont.draw(game.batch, "Excellent", 20f, game.worldCamera.viewportHeight - 80f);
				}
				
				else if(game.pingMs > 100 && game.pingMs < 150) {
					game.titleFont.setColor(1f, 0.5f, 0.5f, 1f);
					game.titleFont.draw(game.batch, "Not good", 20f, game.worldCamera.viewportHeight - 80f);
				}
				
				else if(game.pingMs > 150) {
					game.titleFont.setColor(1f, 0f, 0f, 1f);
					game.titleFont.draw(game.batch, "Poor", 20f, game.worldCamera.viewportHeight - 80f);
				}
		 }
		 
		 game.batch.end();
		 
		 game.screenBatch.begin();
		 // gameButton is drawn but never hit-tested here.
		 game.gameButton.render(game.screenBatch);
		 
		 game.versusButton.render(game.screenBatch);
		 game.versusButton.checkHit(game.touchBounds);
		 game.survivalButton.render(game.screenBatch);
		 game.survivalButton.checkHit(game.touchBounds);
		 game.trainingScrollButton.render(game.screenBatch);
		 game.trainingScrollButton.checkHit(game.touchBounds);
		 game.onlineScrollButton.render(game.screenBatch);
		 game.onlineScrollButton.checkHit(game.touchBounds);
		 
		 if(versusShown) {
			 game.versusMainButton.render(game.screenBatch);
		 }
	
		// Hit checks run whether or not a group is drawn, so an undrawn button still reacts
		// wherever its bounds currently lie.
		game.versusMainButton.checkHit(game.touchBounds);
		
		if(onlineShown) {
			game.onlineMainButton.render(game.screenBatch);
		}
		
		game.onlineMainButton.checkHit(game.touchBounds);

		if(versusShown) {
			game.vs1Button.render(game.screenBatch);
			game.vs2Button.render(game.screenBatch);
			game.vs3Button.render(game.screenBatch);
			game.versusBackButton.render(game.screenBatch);
		}

		game.vs1Button.checkHit(game.touchBounds);
		game.vs2Button.checkHit(game.touchBounds);
		game.vs3Button.checkHit(game.touchBounds);
		game.versusBackButton.checkHit(game.touchBounds);
		
		if (difficultyShown) {
			game.difficultyMainButton.render(game.screenBatch);
			game.geninButton.render(game.screenBatch);
			game.jouninButton.render(game.screenBatch);
			game.chuninButton.render(game.screenBatch);
			game.difficultyBackButton.render(game.screenBatch);
		}

		game.difficultyMainButton.checkHit(game.touchBounds);
		game.geninButton.checkHit(game.touchBounds);
		game.jouninButton.checkHit(game.touchBounds);
		game.chuninButton.checkHit(game.touchBounds);
		game.difficultyBackButton.checkHit(game.touchBounds);
		
		if (onlineShown) {
		game.onlineBackButton.render(game.screenBatch);
		game.quickMatchButton.render(game.screenBatch);
		game.inviteButton.render(game.screenBatch);
		game.invitationButton.render(game.screenBatch);
		}
		
		game.onlineBackButton.checkHit(game.touchBounds);
		game.quickMatchButton.checkHit(game.touchBounds);
		game.inviteButton.checkHit(game.touchBounds);
		game.invitationButton.checkHit(game.touchBounds);
			
		
		 game.screenBatch.end();
		 
		 game.batch.begin();
		 // The overlay is drawn last, on top of every button.
		 game.overlaySprite.draw(game.batch);
		 game.batch.end();
		 
		// Once set here, onlineShown is cleared only by a back press or by show().
		if(game.onlineScrollButton.pressed) onlineShown = true;
		
		 
		 // The online choices only set gameMode and modeChosen; the exit further down then opens
		 // game.selectScreen.
		 if(game.quickMatchButton.pressed) {
			 game.gameMode = "onlinequick";
			 modeChosen = true;
		 }
		 
		 if(game.inviteButton.pressed) {
			 game.gameMode = "onlineinvite";
			 modeChosen = true;
		 }
		 
		 if(game.invitationButton.pressed) {
			 game.gameMode = "onlineinvitation";
			 modeChosen = true;
		 }
		
		 
		 // game.game.onTimeout() runs on every 151st frame, when timer passes 150, and only while
		 // game.game is set.
		 timer++;
         
         if(timer > 150) {
        	 if(game.game != null) {
        		 game.game.onTimeout();
        	 }
        	timer = 0;
         }
		 
		// vs1, vs2 and vs3 set the selection screen and swap the versus group for the difficulty
		// group.
		if((game.vs1Button.pressed)) {
			// A fresh SelectScreen is built on each versus choice, and it is the screen that
			// openSelectScreen later switches to.
			game.selectScreen = new SelectScreen(game);
			game.gameMode = "one";
			
			versusShown = false;
			difficultyShown = true;
		}

		if((game.vs2Button.pressed)) {
			game.selectScreen = new SelectScreen(game);
			game.gameMode = "two";
			
			versusShown = false;
			difficultyShown = true;
		}

		if((game.vs3Button.pressed)) {
			game.selectScreen = new SelectScreen(game);
			game.gameMode = "three";
			
			versusShown = false;
			difficultyShown = true;
		}
		
		// This sets the mode only; the repeat further down also sets modeChosen.
		if((game.trainingScrollButton.pressed)) {
			game.gameMode = "training";
		}
		
		// survivalChosen stays set from here on and drives the fast slide-out below every frame. Of
		// the code here, only show() clears it.
		if((game.survivalButton.pressed)) {
			game.twoPlayer = true;
			game.gameMode = "two";
			game.survivalScreen.comboCount = 0;
			survivalChosen = true;
		}
		
		// Each of the three slide blocks settles one pair of groups. With every flag clear, both
		// this block and the next one run showTitleGroup, so the title group takes two lerp steps
		// per frame.
		if(!difficultyShown && !versusShown) {
			if(onlineShown) {
				hideTitleGroup(delta);
				showOnlineGroup(delta);
			}
			else if(!onlineShown){
				hideOnlineGroup(delta);
				showTitleGroup(delta);
			}
		}
		
		if((game.geninButton.pressed)) {
			// Each difficulty button sets its level index (1, 2 or 3), calls applyDifficulty and
			// starts the exit to the selection screen.
			game.currentLevelIndex = 1;
			game.applyDifficulty();
			modeChosen = true;
		}
		
		if((game.chuninButton.pressed)) {
			game.currentLevelIndex = 2;
			game.applyDifficulty();
			modeChosen = true;
		}
		
		if((game.jouninButton.pressed)) {
			game.currentLevelIndex = 3;
			game.applyDifficulty();
			modeChosen = true;
		}
		
		// survivalChosen wins over modeChosen, and with neither set only selectionBackground slides
		// home. The multiplied deltas make these exits faster than the normal slides.
		if(survivalChosen) {
			hideTitleGroup(delta * 15f);
			hideVersusGroup(delta * 5f);
			hideOnlineGroup(delta * 5f);
			hideDifficultyGroup(delta * 5f);
			openSelectScreen(delta);
		} else if(modeChosen) {
			hideTitleGroup(delta * 10f);
			hideVersusGroup(delta * 5f);
			hideOnlineGroup(delta * 5f);
			hideDifficultyGroup(delta * 5f);
			openSelectScreen(delta * 3f);
		}
		else {
			hideSelectionBackground(delta);
		}
		
		// Back goes one level up: the difficulty group returns to the versus group, and the versus
		// group returns home. The versusShown test must come first; in the other order a back press
		// in the difficulty group would set versusShown and then clear it in the same frame.
		if((game.versusBackButton.pressed) || (game.difficultyBackButton.pressed) || (game.onlineBackButton.pressed)) {
			if(versusShown) {
				versusShown = false;
				difficultyShown = false;
			}
			if(difficultyShown) {
				difficultyShown = false;
				versusShown = true;
			}
			if(onlineShown) {
				onlineShown = false;
			}
			}
		
		// Repeated after the back handling so that a vs1Button press in the same frame still ends
		// with difficultyShown set.
		if((game.vs1Button.pressed)) {
			versusShown = false;
			difficultyShown = true;
		}
		
		if((game.trainingScrollButton.pressed)) {
			game.gameMode = "training";
			modeChosen = true;
		}
		
		
		if((game.versusButton.pressed)) {
			// Nudges the button 5 units right in each frame it reads as pressed; the group helpers
			// then take over its x.
			game.versusButton.setPosition(game.versusButton.sprite.getX() + 5, game.versusButton.sprite.getY());
			versusShown = true;
			// Versus clears twoPlayer, which the survival button sets.
			game.twoPlayer = false;
		}
		
		// Holding R clears versusShown in every frame the key is down.
		if(Gdx.input.isKeyPressed(Keys.R)) {
			versusShown = false;
		}
		
		if(!difficultyShown && !onlineShown) {
			if(versusShown) {
				hideTitleGroup(delta);
				showVersusGroup(delta);
			}
			else if(!versusShown) {
				hideVersusGroup(delta);
				showTitleGroup(delta);
			}
		}
		
		// When versusShown is set, this block also runs showVersusGroup, so the versus group takes
		// two slide steps per frame, as the title group does above.
		if(!onlineShown) {
			if(!versusShown) {
				if(difficultyShown) {
					hideVersusGroup(delta);
					showDifficultyGroup(delta);
				}
			} else {
				hideDifficultyGroup(delta);
				showVersusGroup(delta);
			}
		} 
		
	}

	@Override
	public void resize(int width, int height) {
		
	}
	
	// moves the button's x toward the target position
	public void slideButton(Button button, float target, float delta) {
		// The blend weight is 6 × delta, e.g. 0.096 for a delta of 0.016.
		button.setPosition(MathUtils.lerp(button.sprite.getX(), target, 3f*delta*2f), button.sprite.getY());
	}
	
	/**
	 * Called while no choice is pending, so the selection background stays at hiddenRightX until
	 * the next choice.
	 */
	public void hideSelectionBackground(float delta) {
		slideButton(game.selectionBackground, game.hiddenRightX, delta);
	}

	/**
	 * At a weight of 0.288 (delta 0.016 × 3 × 6), each call keeps 71.2% of the gap. A background
	 * at x 800 reaches 4 or less after about 16 calls.
	 */
	public void openSelectScreen(float delta) {
			slideButton(game.selectionBackground, 0f, delta);
			
			// At 4 or below, the screen switches to whatever game.selectScreen holds at that
			// moment, and the background value snaps to 0.
			if(game.selectionBackground.sprite.getX() <= 4) {
				game.setScreen(game.selectScreen);
				game.selectionBackground.setPosition(0f, game.selectionBackground.sprite.getY());
			}
			
			// These speed up the difficulty exit. difficultyMainButton aims a full width past
			// hiddenLeftX, and difficultyBackButton is left to hideDifficultyGroup.
			slideButton(game.difficultyMainButton, game.hiddenLeftX - game.difficultyMainButton.sprite.getWidth(), delta*2f);
			slideButton(game.geninButton, game.hiddenRightX, delta*1.5f*2f);
			slideButton(game.chuninButton, game.hiddenRightX, delta*2f*2f);
			slideButton(game.jouninButton, game.hiddenRightX, delta*2.5f*2f);
	}
	
	/**
	 * Weights grow down the group (1, 1.5, 2 and 2.5 times delta), so the lower buttons close more
	 * of their gap each frame and the group leaves in a stagger.
	 */
	public void hideTitleGroup(float delta) {
		slideButton(game.versusButton, game.hiddenRightX, delta);
		slideButton(game.survivalButton, game.hiddenRightX, delta*1.5f);
		slideButton(game.trainingScrollButton, game.hiddenRightX, delta*2f);
		slideButton(game.onlineScrollButton, game.hiddenRightX, delta*2.5f);
		slideButton(game.gameButton, game.hiddenLeftX, delta);
	}
	
	/**
	 * Every show helper puts its group on the same five slots: gameButtonX, versusButtonX,
	 * survivalButtonX, trainingButtonX and onlineButtonX. Groups therefore swap in place.
	 */
	public void showTitleGroup(float delta) {
			slideButton(game.versusButton, game.versusButtonX, delta);
			slideButton(game.survivalButton, game.survivalButtonX, delta*1.5f);
			slideButton(game.trainingScrollButton, game.trainingButtonX, delta*2f);
			slideButton(game.onlineScrollButton, game.onlineButtonX, delta*2.5f);
			slideButton(game.gameButton, game.gameButtonX, delta);
	}
	
	/**
	 * In every hide helper, the header button goes to hiddenLeftX and the rest go to hiddenRightX.
	 */
	public void hideVersusGroup(float delta) {
		slideButton(game.versusMainButton, game.hiddenLeftX, delta);
		slideButton(game.vs1Button, game.hiddenRightX, delta*1.5f);
		slideButton(game.vs2Button, game.hiddenRightX, delta*2f);
		slideButton(game.vs3Button, game.hiddenRightX, delta*2.5f);
		slideButton(game.versusBackButton, game.hiddenRightX, delta*2.5f);
	}
	
	public void showVersusGroup(float delta) {
			slideButton(game.versusMainButton, game.gameButtonX, delta);
			slideButton(game.vs1Button, game.versusButtonX, delta*1.5f);
			slideButton(game.vs2Button, game.survivalButtonX, delta*2f);
			slideButton(game.vs3Button, game.trainingButtonX, delta*2.5f);
			slideButton(game.versusBackButton, game.onlineButtonX, delta*2.5f);
	}
	
	public void hideDifficultyGroup(float delta) {
		slideButton(game.difficultyMainButton, game.hiddenLeftX, delta);
		slideButton(game.geninButton, game.hiddenRightX, delta*1.5f);
		slideButton(game.chuninButton, game.hiddenRightX, delta*2f);
		slideButton(game.jouninButton, game.hiddenRightX, delta*2.5f);
		slideButton(game.difficultyBackButton, game.hiddenRightX, delta*2.5f);
	}
	
	public void showDifficultyGroup(float delta) {
			slideButton(game.difficultyMainButton, game.gameButtonX, delta);
			slideButton(game.geninButton, game.versusButtonX, delta*1.5f);
			slideButton(game.chuninButton, game.survivalButtonX, delta*2f);
			slideButton(game.jouninButton, game.trainingButtonX, delta*2.5f);
			slideButton(game.difficultyBackButton, game.onlineButtonX, delta*2.5f);
	}
	
	public void hideOnlineGroup(float delta) {
		slideButton(game.quickMatchButton, game.hiddenRightX, delta);
		slideButton(game.inviteButton, game.hiddenRightX, delta*1.5f);
		slideButton(game.invitationButton, game.hiddenRightX, delta*2f);
		slideButton(game.onlineMainButton, game.hiddenLeftX, delta);
		slideButton(game.onlineBackButton, game.hiddenRightX, delta*2.5f);
	}
	
	public void showOnlineGroup(float delta) {
			slideButton(game.onlineMainButton, game.gameButtonX, delta);
			slideButton(game.quickMatchButton, game.versusButtonX, delta*1.5f);
			slideButton(game.inviteButton, game.survivalButtonX, delta*2f);
			slideButton(game.invitationButton, game.trainingButtonX, delta*2.5f);
			slideButton(game.onlineBackButton, game.onlineButtonX, delta*2.5f);
	}
	
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	/**
	 * Nothing is released here; the buttons and batches are fields of game.
	 */
	@Override
	public void dispose() {
	}

}
