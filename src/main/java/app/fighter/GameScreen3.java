package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;

/**
 * Title menu. The flags drag, drag2, online, servers and test choose which button group slides in.
 * Each frame draws, runs the hit checks, reacts to pressed buttons, then moves the groups.
 */
public class GameScreen3 implements Screen {
	MainMenuScreen game;
	
	int timer = 0;
	
	boolean drag = false;
	boolean drag2 = false;
	
	boolean servers = false;
	boolean online = false;
	
	boolean test = false;
	
	public GameScreen3(MainMenuScreen game) {
		this.game = game;
	}
	
	/**
	 * Clears every menu flag so each call starts from the home layout.
	 */
	@Override
	public void show() {
		test = false;
		drag = false;
		drag2 = false;
		servers = false;
		online = false;
		// The fights move the shared camera; the title's coins line is drawn in its home view.
		game.camera.setToOrtho(false, game.camera.viewportWidth, game.camera.viewportHeight);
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
		 
		 // While nothing is touched, the touch rectangle is parked at y = -100. For buttons above
		 // it, Button.checkHit finds no overlap, so a button hit on the previous frame turns into
		 // pressed.
		 if(Gdx.input.isTouched()) {
			 game.touch.x = Gdx.input.getX();
			 // The stored y is the screen height minus Gdx.input.getY(): with 800 and 100 it becomes 700.
			 game.touch.y = Gdx.graphics.getHeight() - Gdx.input.getY();
		 } else {
			 game.touch.y = -100;
		 }
		 
		 game.batch.setProjectionMatrix(game.camera.combined);
		 game.shapeRenderer.setProjectionMatrix(game.hudCamera.combined);
		 game.batch.begin();
		 
		 game.coinIcon.draw(game.batch);
		 game.coinFont.draw(game.batch, "coins earned : " + game.coins, 450f, 80f);
		 
		 if(online) {
			 game.pingFont.draw(game.batch, "ping : " + game.pingMs, 20f, game.camera.viewportHeight - 50f);
				
				// Ping values of exactly 0, 50, 100 or 150, or below 0, match no branch and draw
				// no rating.
				if(game.pingMs > 50 && game.pingMs < 100) {
					game.resultFont.setColor(1f, 1f, 1f, 1f);
					game.resultFont.draw(game.batch, "Good", 20f, game.camera.viewportHeight - 80f);
				}
				
				else if(game.pingMs > 0 && game.pingMs < 50) {
					game.resultFont.setColor(0.5f, 0.5f, 1f, 1f);
					game.resultFont.draw(game.batch, "Excellent", 20f, game.camera.viewportHeight - 80f);
				}
				
				else if(game.pingMs > 100 && game.pingMs < 150) {
					game.resultFont.setColor(1f, 0.5f, 0.5f, 1f);
					game.resultFont.draw(game.batch, "Not good", 20f, game.camera.viewportHeight - 80f);
				}
				
				else if(game.pingMs > 150) {
					game.resultFont.setColor(1f, 0f, 0f, 1f);
					game.resultFont.draw(game.batch, "Poor", 20f, game.camera.viewportHeight - 80f);
				}
		 }
		 
		 game.batch.end();
		 
		 game.buttonBatch.begin();
		 game.gameButton.render(game.buttonBatch);
		 
		 game.versusButton.render(game.buttonBatch);
		 // Each button renders before its hit check, because Button.checkHit ignores input until
		 // render has pushed the phase past 10.
		 game.versusButton.checkHit(game.touch);
		 game.survivalButton.render(game.buttonBatch);
		 game.survivalButton.checkHit(game.touch);
		 game.trainingScrollButton.render(game.buttonBatch);
		 game.trainingScrollButton.checkHit(game.touch);
		 game.onlineScrollButton.render(game.buttonBatch);
		 game.onlineScrollButton.checkHit(game.touch);
		 
		 if(drag) {
			 game.trainingButton.render(game.buttonBatch);
		 }
	
		// Hit checks run whether or not the group is drawn, so a hidden button that has already
		// been rendered enough keeps updating pressed.
		game.trainingButton.checkHit(game.touch);
		
		if(online) {
			game.replayButton.render(game.buttonBatch);
		}
		
		game.replayButton.checkHit(game.touch);

		if(drag) {
			game.oneButton.render(game.buttonBatch);
			game.twoButton.render(game.buttonBatch);
			game.threeButton.render(game.buttonBatch);
			game.fourButton.render(game.buttonBatch);
		}

		game.oneButton.checkHit(game.touch);
		game.twoButton.checkHit(game.touch);
		game.threeButton.checkHit(game.touch);
		game.fourButton.checkHit(game.touch);
		
		if (drag2) {
			game.onlineOneButton.render(game.buttonBatch);
			game.onlineTwoButton.render(game.buttonBatch);
			game.onlineThreeButton.render(game.buttonBatch);
			game.onlineFourButton.render(game.buttonBatch);
			game.onlineFiveButton.render(game.buttonBatch);
		}

		game.onlineOneButton.checkHit(game.touch);
		game.onlineTwoButton.checkHit(game.touch);
		game.onlineThreeButton.checkHit(game.touch);
		game.onlineFourButton.checkHit(game.touch);
		game.onlineFiveButton.checkHit(game.touch);
		
		if (online) {
		game.extraButton.render(game.buttonBatch);
		game.quickButton.render(game.buttonBatch);
		game.inviteButton.render(game.buttonBatch);
		game.invitationButton.render(game.buttonBatch);
		}
		
		game.extraButton.checkHit(game.touch);
		game.quickButton.checkHit(game.touch);
		game.inviteButton.checkHit(game.touch);
		game.invitationButton.checkHit(game.touch);
			
		
		 game.buttonBatch.end();
		 
		 game.batch.begin();
		 game.titleImage.draw(game.batch);
		 game.batch.end();
		 
		boolean scrollTest = game.onlineScrollButton.pressed;
		if(scrollTest) online = true;
		
		 
		 if(game.quickButton.pressed) {
			 game.gameMode = "onlinequick";
			 test = true;
		 }
		 
		 if(game.inviteButton.pressed) {
			 game.gameMode = "onlineinvite";
			 test = true;
		 }
		 
		 if(game.invitationButton.pressed) {
			 game.gameMode = "onlineinvitation";
			 test = true;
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
		 
		// one, two and three set the selection screen and swap the training list (drag) for the
		// online list (drag2).
		if((game.oneButton.pressed)) {
			game.trainingListener = new SelectScreen(game);
			game.gameMode = "one";
			
			drag = false;
			drag2 = true;
		}

		if((game.twoButton.pressed)) {
			game.trainingListener = new SelectScreen(game);
			game.gameMode = "two";
			
			drag = false;
			drag2 = true;
		}

		if((game.threeButton.pressed)) {
			game.trainingListener = new SelectScreen(game);
			game.gameMode = "three";
			
			drag = false;
			drag2 = true;
		}
		
		if((game.trainingScrollButton.pressed)) {
			game.gameMode = "training";
		}
		
		// servers stays set from here on and drives the fast slide-out below every frame. Of the
		// code here, only show() clears it.
		if((game.survivalButton.pressed)) {
			game.twoPlayer = true;
			game.gameMode = "two";
			game.gameListener.comboCount = 0;
			game.gameMode = "two";
			servers = true;
		}
		
		if(!drag2 && !drag) {
			if(online) {
				slideUpper(delta);
				slideLeft(delta);
			}
			else if(!online){
				slideRight(delta);
				slideLower(delta);
			}
		}
		
		if((game.onlineTwoButton.pressed)) {
			game.currentLevelIndex = 1;
			game.applyDifficulty();
			test = true;
		}
		
		if((game.onlineFourButton.pressed)) {
			game.currentLevelIndex = 2;
			game.applyDifficulty();
			test = true;
		}
		
		if((game.onlineThreeButton.pressed)) {
			game.currentLevelIndex = 3;
			game.applyDifficulty();
			test = true;
		}
		
		// servers wins over test, and with neither set only selectionBackground slides home. The
		// multiplied deltas make these exits faster than the normal slides.
		if(servers) {
			slideUpper(delta * 15f);
			slideTop(delta * 5f);
			slideRight(delta * 5f);
			slideBottom(delta * 5f);
			slideActive(delta);
		} else if(test) {
			slideUpper(delta * 10f);
			slideTop(delta * 5f);
			slideRight(delta * 5f);
			slideBottom(delta * 5f);
			slideActive(delta * 3f);
		}
		else {
			slideHome(delta);
		}
		
		// Back goes one level up: drag2 returns to drag, and drag returns home. The drag test must
		// come first; in the other order a drag2 press would set drag and then clear it in the
		// same frame.
		if((game.fourButton.pressed) || (game.onlineFiveButton.pressed) || (game.extraButton.pressed)) {
			if(drag) {
				drag = false;
				drag2 = false;
			}
			if(drag2) {
				drag2 = false;
				drag = true;
			}
			if(online) {
				online = false;
			}
			}
		
		// Repeated after the back handling so that a oneButton press in the same frame still ends
		// with drag2 set.
		if((game.oneButton.pressed)) {
			drag = false;
			drag2 = true;
		}
		
		if((game.trainingScrollButton.pressed)) {
			game.gameMode = "training";
			test = true;
		}
		
		
		if((game.versusButton.pressed)) {
			game.versusButton.setPosition(game.versusButton.sprite.getX() + 5, game.versusButton.sprite.getY());
			drag = true;
			game.twoPlayer = false;
		}
		
		if(Gdx.input.isKeyPressed(Keys.R)) {
			drag = false;
		}
		
		// These slides run after the earlier ones in the same frame, so a button can take more
		// than one slide step per frame.
		if(!drag2 && !online) {
			if(drag) {
				slideUpper(delta);
				slideTopAlt(delta);
			}
			else if(!drag) {
				slideTop(delta);
				slideLower(delta);
			}
		}
		
		if(!online) {
			if(!drag) {
				if(drag2) {
					slideTop(delta);
					slideBottomAlt(delta);
				}
			} else {
				slideBottom(delta);
				slideTopAlt(delta);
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
	
	public void slideHome(float delta) {
		slideButton(game.selectionBackground, game.centerX, delta);
	}

	public void slideActive(float delta) {
			slideButton(game.selectionBackground, 0f, delta);
			
			// At 4 or below, the screen switches to whatever game.trainingListener holds at that
			// moment, and the background value snaps to 0.
			if(game.selectionBackground.sprite.getX() <= 4) {
				game.setScreen(game.trainingListener);
				game.selectionBackground.setPosition(0f, game.selectionBackground.sprite.getY());
			}
			
			// Factors 2, 3, 4 and 5 give each button its own rate.
			slideButton(game.onlineOneButton, game.homeX - game.onlineOneButton.sprite.getWidth(), delta*2f);
			slideButton(game.onlineTwoButton, game.centerX, delta*1.5f*2f);
			slideButton(game.onlineFourButton, game.centerX, delta*2f*2f);
			slideButton(game.onlineThreeButton, game.centerX, delta*2.5f*2f);
	}
	
	public void slideUpper(float delta) {
		slideButton(game.versusButton, game.centerX, delta);
		slideButton(game.survivalButton, game.centerX, delta*1.5f);
		slideButton(game.trainingScrollButton, game.centerX, delta*2f);
		slideButton(game.onlineScrollButton, game.centerX, delta*2.5f);
		slideButton(game.gameButton, game.homeX, delta);
	}
	
	public void slideLower(float delta) {
			slideButton(game.versusButton, game.leftX, delta);
			slideButton(game.survivalButton, game.leftXAlt, delta*1.5f);
			slideButton(game.trainingScrollButton, game.rightX, delta*2f);
			slideButton(game.onlineScrollButton, game.rightXAlt, delta*2.5f);
			slideButton(game.gameButton, game.homeXAlt, delta);
	}
	
	public void slideTop(float delta) {
		slideButton(game.trainingButton, game.homeX, delta);
		slideButton(game.oneButton, game.centerX, delta*1.5f);
		slideButton(game.twoButton, game.centerX, delta*2f);
		slideButton(game.threeButton, game.centerX, delta*2.5f);
		slideButton(game.fourButton, game.centerX, delta*2.5f);
	}
	
	public void slideTopAlt(float delta) {
			slideButton(game.trainingButton, game.homeXAlt, delta);
			slideButton(game.oneButton, game.leftX, delta*1.5f);
			slideButton(game.twoButton, game.leftXAlt, delta*2f);
			slideButton(game.threeButton, game.rightX, delta*2.5f);
			slideButton(game.fourButton, game.rightXAlt, delta*2.5f);
	}
	
	public void slideBottom(float delta) {
		slideButton(game.onlineOneButton, game.homeX, delta);
		slideButton(game.onlineTwoButton, game.centerX, delta*1.5f);
		slideButton(game.onlineFourButton, game.centerX, delta*2f);
		slideButton(game.onlineThreeButton, game.centerX, delta*2.5f);
		slideButton(game.onlineFiveButton, game.centerX, delta*2.5f);
	}
	
	public void slideBottomAlt(float delta) {
			slideButton(game.onlineOneButton, game.homeXAlt, delta);
			slideButton(game.onlineTwoButton, game.leftX, delta*1.5f);
			slideButton(game.onlineFourButton, game.leftXAlt, delta*2f);
			slideButton(game.onlineThreeButton, game.rightX, delta*2.5f);
			slideButton(game.onlineFiveButton, game.rightXAlt, delta*2.5f);
	}
	
	public void slideRight(float delta) {
		slideButton(game.quickButton, game.centerX, delta);
		slideButton(game.inviteButton, game.centerX, delta*1.5f);
		slideButton(game.invitationButton, game.centerX, delta*2f);
		slideButton(game.replayButton, game.homeX, delta);
		slideButton(game.extraButton, game.centerX, delta*2.5f);
	}
	
	public void slideLeft(float delta) {
			slideButton(game.replayButton, game.homeXAlt, delta);
			slideButton(game.quickButton, game.leftX, delta*1.5f);
			slideButton(game.inviteButton, game.leftXAlt, delta*2f);
			slideButton(game.invitationButton, game.rightX, delta*2.5f);
			slideButton(game.extraButton, game.rightXAlt, delta*2.5f);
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

	@Override
	public void dispose() {
	}

}
