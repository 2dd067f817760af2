/*
 * Runs a stage picker. Each frame it reads left or right input from keys A and D or the host's
 * on-screen arrows, steps selectPosition between 0 and 3, and points the host's scenery at the
 * matching scene. It then draws the scenery and HUD buttons and records the touch point in the
 * host's shared touchBounds. The start input (key G or the scroll button) places the fighters,
 * toggles the music and moves to the online, survival or versus screen; the back button returns to
 * the select screen.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

public class MenuScreen implements Screen
{
	/**
	 * Kept within 0 to 3, starting at 0.
	 */
	int selectPosition;
	String playerKey = "Naruto Uzumaki";
	String playerName = "naruto";
	String player2Name = "sasuke";
	String player3Name = "kiba";
	
	int menuChoice = 0;
	
	boolean moveLeft = false;
	boolean moveRight = false;
	boolean keyPressed = false;
	int menuStep = 1;
	MainMenuScreen host;
	
	public MenuScreen(MainMenuScreen game)
	{
		host = game;
	
	}
	
	@Override
	public void show()
	{
	}

	@Override
	public void render(float deltaTime)
	{
	  
	    // clear color and depth buffers
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
			
		// These flags come from the previous frame's input check, so a press takes effect one
		// frame later. While a key is held, the selection moves one step per frame until it
		// reaches 0 or 3.
		if(keyPressed)
		{
			
			if(moveRight && selectPosition < 3)
			{
				selectPosition++;	
				System.out.println(selectPosition);				
			}
			
			else if(moveLeft && selectPosition > 0)
			{
				selectPosition--;
				System.out.println(selectPosition);
			}
			
			if(selectPosition == 0)
			{
				// The chosen scene is passed both as an object and as an index, every frame a
				// direction is held.
				host.scenery.setScene(host.scenery.scene0);
				host.scenery.setScene(0);
			}
			
			else if(selectPosition == 1)
			{
			
				host.scenery.setScene(host.scenery.scene1);
				host.scenery.setScene(1);
			
			}
			
			else if(selectPosition == 2)
			{
			
				host.scenery.setScene(host.scenery.scene2);
				host.scenery.setScene(2);
			
			}
			
			else if(selectPosition == 3)
			{
			
				host.scenery.setScene(host.scenery.scene3);
				host.scenery.setScene(3);
			
			}
		
		}
		
		// A takes precedence when both directions are pressed.
		if(Gdx.input.isKeyPressed(Keys.A) || host.leftArrow.pressed)
		{
			moveLeft = true;
			moveRight = false;
			keyPressed = true;
		
		}
		
		else if(Gdx.input.isKeyPressed(Keys.D) || host.rightArrow.pressed)
		{
			moveLeft = false;
			moveRight = true;		
			keyPressed = true;		
		}
		

		else
		{
			keyPressed = false;
		
		}
		
		    // The world batch uses the HUD camera here, so the scenery is drawn in screen space.
		    host.worldBatch.setProjectionMatrix(host.hudCamera.combined);
		    host.worldBatch.begin();
		   host.scrollBackgroundSprite.draw(host.worldBatch);
		    host.scenery.renderAll(host.worldBatch);
			host.worldBatch.end();
			
			host.hudBatch.begin();
		    host.selectScroll.render(host.hudBatch);
            // checkHit reads touchBounds before this frame's touch is recorded below, so hits use
            // the previous frame's touch.
            host.selectScroll.checkHit(host.touchBounds);
            host.goBackButtonSelect.render(host.hudBatch);
            host.goBackButtonSelect.checkHit(host.touchBounds);
            
            if(host.goBackButtonSelect.pressed)
            {
           // The four fighters' stopAll runs before switching back to the select screen.
           host.emoBoy.stopAll();
           host.senpai.stopAll();
           host.dogBoy.stopAll();
           host.emoBoyCopy.stopAll();
            
            	host.setScreen(host.selectScreen);
            }
          
            host.leftArrow.render(host.hudBatch);
            host.rightArrow.render(host.hudBatch);

            host.leftArrow.checkHit(host.touchBounds);
            host.rightArrow.checkHit(host.touchBounds);
            
            host.hudBatch.end();
			
			
		
		if(Gdx.input.isTouched())
		{
		
			host.touchBounds.x = Gdx.input.getX();
			// Screen y grows downward and world y upward, so y is flipped: in a 720-pixel-high
			// window, a touch at y 100 becomes 620.
			host.touchBounds.y = Gdx.graphics.getHeight() - Gdx.input.getY();
  			host.touchBounds.width = 1f;
  			host.touchBounds.height = 1f;
		}
		
		else
		{	
			// With no touch, touchBounds is parked at y = -100.
			host.touchBounds.y = -100;
		
		}
		
		if(Gdx.input.isKeyPressed(Keys.G) || host.selectScroll.pressed)
		{
		
		    // Opponents are placed relative to the player at 650, at x 1150, 1350 and 1550.
		    host.emoBoy.currentFighter.posX = 650;
            host.senpai.currentFighter.posX = host.emoBoy.currentFighter.posX + 500;
            
            if(host.dogBoy != null)
			{
        		host.dogBoy.currentFighter.posX = host.emoBoy.currentFighter.posX + 700;
            }
            
            if(host.emoBoyCopy != null)
			{
        		host.emoBoyCopy.currentFighter.posX = host.emoBoy.currentFighter.posX + 900;
            }
            
            

        	// The world camera follows the player vertically only above 300.
        	if(host.emoBoy.currentFighter.posY > 300)
        	{
            	host.worldCamera.position.y = host.emoBoy.currentFighter.posY;
            }
           
            host.versusScreen.cameraY = host.emoBoy.currentFighter.posY + 200;
           
            
            // musicPhase alternates. Phase 1 plays battle music and becomes 2, and phase 2 plays
            // menu music and becomes 1; any other value plays nothing and stays as it is.
            if(host.musicPhase == 1)
			{
				host.battleMusic.play();
			}
			
			
			else if(host.musicPhase == 2)
			{
				host.menuMusic.play();
			}
					
							
			
			if(host.musicPhase == 1)
			{
				host.musicPhase = 2;
			}
			
			else if(host.musicPhase == 2)
			{
				host.musicPhase = 1;
		
			}
			
			host.frameCount++;
			
	
			
			// Online mode takes precedence over twoPlayer; otherwise the versus screen is used.
			if(host.gameMode.equals("online"))
			{
                host.setScreen(host.onlineScreen);			
			
			}
			else if( host.twoPlayer)
			{
				host.setScreen(host.survivalScreen);
			
			}
			
			else
			{
                host.setScreen(host.versusScreen);
			}
		}
		
		
	}
	
	@Override
	public void resize(int width , int height)
	{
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
	
}
