/*
 * Shows a fixed test scene of character animations. The constructor loads twelve sheet textures
 * from the internal data folder and wraps each in an AnimatedSprite with its own column count,
 * frame time and drawn size. Each frame, render places several of the sprites at fixed positions
 * and draws them, plus one lightning effect, inside the host's shared batch. The host supplies the
 * batch, and the other Screen callbacks do nothing.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public class BattleScreen implements Screen
{
	
	/**
	 * Two points rebuilt every frame in render; only the first is passed to the lightning effect.
	 */
	Vector2[] hitboxes = new Vector2[2]; 
    
    MainMenuScreen host;
	
	Texture standTexture;
	Texture runTexture;
	Texture jumpTexture;
	Texture attackTexture;
	Texture chargeTexture;
	Texture throwTexture;
	Texture jumpAttackTexture;
	Texture damageTexture;
	Texture dashTexture;
	Texture specialKickTexture;
	Texture waterDragonTexture;
	Texture raikiriTexture;
	
	AnimatedSprite specialKickAnim;
	AnimatedSprite chargeAnim;
	AnimatedSprite raikiriAnim;
	AnimatedSprite waterDragonAnim;
	AnimatedSprite dashAnim;
	AnimatedSprite damageAnim;
	AnimatedSprite jumpAttackAnim;
	AnimatedSprite throwAnim;
	AnimatedSprite standAnim;
	AnimatedSprite runAnim;
	AnimatedSprite attackAnim;
	AnimatedSprite jumpAnim;
	

	
	public BattleScreen(MainMenuScreen game)
	{
		host = game;
		
		
		// Each texture goes to exactly one AnimatedSprite, whose dispose frees it.
		standTexture = new Texture(Gdx.files.internal("data/senstand.png"));
		runTexture = new Texture(Gdx.files.internal("data/senrun.png"));
		jumpTexture = new Texture(Gdx.files.internal("data/senjump.png"));
		attackTexture = new Texture(Gdx.files.internal("data/senattack.png"));
		chargeTexture = new Texture(Gdx.files.internal("data/sencharge.png"));
		throwTexture = new Texture(Gdx.files.internal("data/senthrow.png"));
		jumpAttackTexture = new Texture(Gdx.files.internal("data/senjumpattack.png"));
		damageTexture = new Texture(Gdx.files.internal("data/sendamage.png"));
		dashTexture = new Texture(Gdx.files.internal("data/sendash.png"));
		specialKickTexture = new Texture(Gdx.files.internal("data/senspecialkick.png"));
		waterDragonTexture = new Texture(Gdx.files.internal("data/waterdragon.png"));
		raikiriTexture = new Texture(Gdx.files.internal("data/raikiri.png"));
		

		// The column count must match the sheet: 8 columns and 1 row give 8 frames.
		specialKickAnim = new AnimatedSprite(specialKickTexture , 8 , 1);
		// The constructor already built frames with the default 0.025 s. This buildFrames is what
		// carries the 0.08 s duration into the Animation, so 8 frames loop every 0.64 s.
		specialKickAnim.setFrameDuration(0.08f);
		specialKickAnim.buildFrames();
		
		// frameWidth and frameHeight set only the drawn size. Cell size is texture width / columns,
		// e.g. 640 / 8 = 80 for an 8-column sheet.
		specialKickAnim.frameWidth = 80;
	    specialKickAnim.frameHeight = 80;
		// Repeats the same split and duration; the new size is read by draw, not by buildFrames.
		specialKickAnim.buildFrames();
		
		chargeAnim = new AnimatedSprite(chargeTexture , 4 , 1);
		chargeAnim.setFrameDuration(0.1f);
		chargeAnim.buildFrames();
		
		chargeAnim.frameWidth = 90;
	    chargeAnim.frameHeight = 80;
		chargeAnim.buildFrames();
		
		
		raikiriAnim = new AnimatedSprite(raikiriTexture , 4 , 1);
		raikiriAnim.setFrameDuration(0.1f);
		raikiriAnim.buildFrames();
		
		raikiriAnim.frameWidth = 180;
	    raikiriAnim.frameHeight = 90;
		raikiriAnim.buildFrames();
		
		
		
		
		// Ten frames at 0.1 s loop once per second.
		waterDragonAnim = new AnimatedSprite(waterDragonTexture  , 10 , 1);
		waterDragonAnim.setFrameDuration(0.1f);
		waterDragonAnim.buildFrames();
		
		waterDragonAnim.frameWidth = 150;
	    waterDragonAnim.frameHeight = 110;
		waterDragonAnim.buildFrames();
		
		// A one-cell sheet gives a single frame, so the sprite shows a still image whatever the
		// duration.
		dashAnim = new AnimatedSprite(dashTexture , 1 , 1);
		dashAnim.setFrameDuration(0.15f);
		dashAnim.buildFrames();
		
		dashAnim.frameWidth = 95;
	    dashAnim.frameHeight = 90;
		dashAnim.buildFrames();


		damageAnim = new AnimatedSprite(damageTexture , 2 , 1);
		damageAnim.setFrameDuration(0.15f);
		damageAnim.buildFrames();
		
		damageAnim.frameWidth = 95;
	    damageAnim.frameHeight = 90;
		damageAnim.buildFrames();
				
		jumpAttackAnim = new AnimatedSprite(jumpAttackTexture , 3 , 1);
		jumpAttackAnim.setFrameDuration(0.15f);
		jumpAttackAnim.buildFrames();
		
		jumpAttackAnim.frameWidth = 95;
	    jumpAttackAnim.frameHeight = 90;
		jumpAttackAnim.buildFrames();
		
		throwAnim = new AnimatedSprite(throwTexture , 3 , 1);
		throwAnim.setFrameDuration(0.15f);
		throwAnim.buildFrames();
		
		throwAnim.frameWidth = 95;
	    throwAnim.frameHeight = 90;
		throwAnim.buildFrames();
		
		
		standAnim = new AnimatedSprite(standTexture , 5 , 1);
		standAnim.setFrameDuration(0.15f);
		standAnim.buildFrames();
		
		standAnim.frameWidth = 95;
	    standAnim.frameHeight = 90;
		standAnim.buildFrames();
		
		
		runAnim = new AnimatedSprite(runTexture , 6 , 1);
		runAnim.setFrameDuration(0.1f);
		runAnim.buildFrames();
		
		runAnim.frameWidth = 95;
	    runAnim.frameHeight = 90;
		runAnim.buildFrames();
		
		// runAnim and attackAnim keep these positions, because render never reassigns them.
		runAnim.originX = 90f;
		runAnim.originY = 200f;
		
				
		attackAnim = new AnimatedSprite(attackTexture , 9 , 1);
		attackAnim.setFrameDuration(0.05f);
		attackAnim.buildFrames();
		
		attackAnim.frameWidth = 115;
	    attackAnim.frameHeight = 105;
		attackAnim.buildFrames();
		
		attackAnim.originX = 180f;
		attackAnim.originY = 200f;
		
		
		// Two frames at 0.5 s swap every half second.
		jumpAnim = new AnimatedSprite(jumpTexture , 2 , 1);
		jumpAnim.setFrameDuration(0.5f);
		jumpAnim.buildFrames();
		
		jumpAnim.frameWidth = 70;
	    jumpAnim.frameHeight = 90;
		jumpAnim.buildFrames();
		
		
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
	     // Set after glClear, so this color applies to the next frame's clear.
	     Gdx.gl.glClearColor(0, 0, 0, 1);


		// Every draw below must stay between begin and end on the host's batch.
		host.batch.begin();
	
		
		// Positions are reassigned every frame before drawing. waterDragonAnim and standAnim keep
		// AnimatedSprite's default (500, 100), so they draw on the same spot.
		jumpAnim.originX = 280;
		jumpAnim.originY = 150;
		
		throwAnim.originX = 380;
		throwAnim.originY = 150;
		
		
		jumpAttackAnim.originX = 480;
		jumpAttackAnim.originY = 150;
	
		raikiriAnim.originX = 480;
		raikiriAnim.originY = 250;
			
			
		chargeAnim.originX = 580;
		chargeAnim.originY = 250;
		
		
		specialKickAnim.originX = 580;
		specialKickAnim.originY = 450;
		
		
		
		// Draw order sets layering: later draws cover earlier ones, so attackAnim and then the
		// lightning end up on top.
		specialKickAnim.draw(host.batch, 1f , 1);
		waterDragonAnim.draw(host.batch, 1f , 1);
		raikiriAnim.draw(host.batch , 1f , 1);
		jumpAttackAnim.draw(host.batch, 1f , 1);
		throwAnim.draw(host.batch, 1f , 1);
		
		jumpAnim.draw(host.batch, 1f , 1);
		standAnim.draw(host.batch, 1f , 1);
		runAnim.draw(host.batch, 1f , 1);
		
		attackAnim.draw(host.batch, 1f , 1);
		hitboxes[0] = new Vector2(100f , 100f);
		hitboxes[1] = new Vector2(200f , 100f);
		LightningEffect.drawLightning(host.batch, hitboxes[0], 4f, 5, 2, 1);

	
	    host.batch.end();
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
