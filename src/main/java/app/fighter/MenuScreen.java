package app.fighter;

import com.badlogic.gdx.s;

/**
 * Menu screen. Input read in one frame moves the selection on the next. The G key or the scroll
 * button starts the match.
 */
public class MenuScreen implements s
{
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
	public void a()
	{
	}

	@Override
	public void a(float deltaTime)
	{
	  
	    // clear color and depth buffers
	    com.badlogic.gdx.h.h.glClear(16640);
			
		if(keyPressed)
		{
			
			// selectPosition stays in 0..3 and moves one step for every frame a key is held.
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
			
			// The scene and the fighter choice follow selectPosition on every frame a key is held.
			if(selectPosition == 0)
			{
				host.scenery.setScene(host.playerPointer.scene0);
				host.playerPointer.setScene(0);
			}
			
			else if(selectPosition == 1)
			{
			
				host.scenery.setScene(host.playerPointer.scene1);
				host.playerPointer.setScene(1);
			
			}
			
			else if(selectPosition == 2)
			{
			
				host.scenery.setScene(host.playerPointer.scene2);
				host.playerPointer.setScene(2);
			
			}
			
			else if(selectPosition == 3)
			{
			
				host.scenery.setScene(host.playerPointer.scene3);
				host.playerPointer.setScene(3);
			
			}
		
		}
		
		// 29 = A key, 32 = D key
		if(com.badlogic.gdx.h.d.d(29) || host.leftArrow.pressed)
		{
			moveLeft = true;
			moveRight = false;
			keyPressed = true;
		
		}
		
		else if(com.badlogic.gdx.h.d.d(32) || host.rightArrow.pressed)
		{
			moveLeft = false;
			moveRight = true;		
			keyPressed = true;		
		}
		

		else
		{
			keyPressed = false;
		
		}
		
		    // The scene is drawn before the HUD batch, so HUD buttons appear on top.
		    host.worldBatch.a(host.viewport.f);
		    host.worldBatch.b();
		   host.backdrop.a(host.worldBatch);
		    host.scenery.renderAll(host.worldBatch);
			host.worldBatch.d();
			
			host.hudBatch.b();
		    host.selectScroll.a(host.hudBatch);
            host.selectScroll.a(host.cursor);
            host.goBackButtonSelect.a(host.hudBatch);
            host.goBackButtonSelect.a(host.cursor);
            
            if(host.goBackButtonSelect.pressed)
            {
           // All four fighters are stopped before leaving for training.
           host.emoBoy.stopAll();
           host.senpai.stopAll();
           host.dogBoy.stopAll();
           host.emoBoyCopy.stopAll();
            
            	host.a(host.trainingListener);
            }
          
            host.leftArrow.a(host.hudBatch);
            host.rightArrow.a(host.hudBatch);

            host.leftArrow.a(host.cursor);
            host.rightArrow.a(host.cursor);
            
            host.hudBatch.d();
			
			
		
		if(com.badlogic.gdx.h.d.c())
		{
		
			host.cursor.c = com.badlogic.gdx.h.d.a();
			host.cursor.d = com.badlogic.gdx.h.b.b() - com.badlogic.gdx.h.d.b();
  			host.cursor.e = 1f;
  			host.cursor.f = 1f;
		}
		
		else
		{	
			// With no touch, the cursor is parked at y = -100.
			host.cursor.d = -100;
		
		}
		
		// 35 = G key
		if(com.badlogic.gdx.h.d.d(35) || host.selectScroll.pressed)
		{
		
		    // Fighters are lined up relative to emoBoy at offsets of +500, +700 and +900. The last
		    // two are placed only if they exist.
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
            
            

        	// The camera follows emoBoy vertically only above 300.
        	if(host.emoBoy.currentFighter.posY > 300)
        	{
            	host.camera.a.b = host.emoBoy.currentFighter.posY;
            }
           
            host.battleListener.cameraY = host.emoBoy.currentFighter.posY + 200;
           
            
            // musicPhase alternates between 1 and 2 on each start: phase 1 plays battleMusic,
            // phase 2 plays menuMusic. Any other value plays nothing and stays as it is.
            if(host.musicPhase == 1)
			{
				host.battleMusic.a();
			}
			
			
			else if(host.musicPhase == 2)
			{
				host.menuMusic.a();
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
			
	
			
			if(host.gameMode.equals("online"))
			{
                // "online" is checked first and wins over twoPlayer.
                host.a(host.survivalListener);			
			
			}
			else if( host.twoPlayer)
			{
				host.a(host.gameListener);
			
			}
			
			else
			{
                host.a(host.battleListener);
			}
		}
		
		
	}
	
	@Override
	public void a(int width , int height)
	{
	}
	
	@Override
	public void b()
	{
	}
	
	@Override
	public void c()
	{
	}


	@Override
	public void d()
	{
	}
	
}
