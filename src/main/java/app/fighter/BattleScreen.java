package app.fighter;

import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.s;

/**
 * Shows the "sen" animations and the effect animations at fixed places on one screen.
 */
public class BattleScreen implements s
{
	
	com.badlogic.gdx.math.i[] hitboxes = new com.badlogic.gdx.math.i[2]; 
    
    MainMenuScreen host;
	
	r standTexture;
	r runTexture;
	r jumpTexture;
	r attackTexture;
	r chargeTexture;
	r throwTexture;
	r jumpAttackTexture;
	r damageTexture;
	r dashTexture;
	r specialKickTexture;
	r waterDragonTexture;
	r raikiriTexture;
	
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
		
		
		// Each texture is owned by the AnimatedSprite built from it below.
		standTexture = new r(com.badlogic.gdx.h.e.b("data/senstand.png"));
		runTexture = new r(com.badlogic.gdx.h.e.b("data/senrun.png"));
		jumpTexture = new r(com.badlogic.gdx.h.e.b("data/senjump.png"));
		attackTexture = new r(com.badlogic.gdx.h.e.b("data/senattack.png"));
		chargeTexture = new r(com.badlogic.gdx.h.e.b("data/sencharge.png"));
		throwTexture = new r(com.badlogic.gdx.h.e.b("data/senthrow.png"));
		jumpAttackTexture = new r(com.badlogic.gdx.h.e.b("data/senjumpattack.png"));
		damageTexture = new r(com.badlogic.gdx.h.e.b("data/sendamage.png"));
		dashTexture = new r(com.badlogic.gdx.h.e.b("data/sendash.png"));
		specialKickTexture = new r(com.badlogic.gdx.h.e.b("data/senspecialkick.png"));
		waterDragonTexture = new r(com.badlogic.gdx.h.e.b("data/waterdragon.png"));
		raikiriTexture = new r(com.badlogic.gdx.h.e.b("data/raikiri.png"));
		

		// The constructor builds once with the default 0.025 duration. The value set here reaches
		// the animation only through the buildFrames after it.
		specialKickAnim = new AnimatedSprite(specialKickTexture , 8 , 1);
		specialKickAnim.setFrameDuration(0.08f);
		specialKickAnim.buildFrames();
		
		// frameWidth and frameHeight set only the drawn size. Cell size is texture.b() / columns,
		// e.g. 640 / 8 = 80 for an 8-column sheet.
		specialKickAnim.frameWidth = 80;
	    specialKickAnim.frameHeight = 80;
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
		
		
		
		
		waterDragonAnim = new AnimatedSprite(waterDragonTexture  , 10 , 1);
		waterDragonAnim.setFrameDuration(0.1f);
		waterDragonAnim.buildFrames();
		
		waterDragonAnim.frameWidth = 150;
	    waterDragonAnim.frameHeight = 110;
		waterDragonAnim.buildFrames();
		
		// A 1 × 1 grid uses the whole sheet as a single frame.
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
		
		// The run and attack origins are set once here. Other origins are reassigned each frame in
		// render.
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
		
		
		jumpAnim = new AnimatedSprite(jumpTexture , 2 , 1);
		jumpAnim.setFrameDuration(0.5f);
		jumpAnim.buildFrames();
		
		jumpAnim.frameWidth = 70;
	    jumpAnim.frameHeight = 90;
		jumpAnim.buildFrames();
		
		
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
	     // Set after the clear, this color applies from the next frame's clear.
	     com.badlogic.gdx.h.h.glClearColor(0, 0, 0, 1);


		host.batch.b();
	
		
		// Origins are reassigned every frame before drawing. draw reads them on each call.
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
		
		
		
		// Later draws are layered over earlier ones.
		specialKickAnim.draw(host.batch, 1f , 1);
		waterDragonAnim.draw(host.batch, 1f , 1);
		raikiriAnim.draw(host.batch , 1f , 1);
		jumpAttackAnim.draw(host.batch, 1f , 1);
		throwAnim.draw(host.batch, 1f , 1);
		
		jumpAnim.draw(host.batch, 1f , 1);
		standAnim.draw(host.batch, 1f , 1);
		runAnim.draw(host.batch, 1f , 1);
		
		attackAnim.draw(host.batch, 1f , 1);
		// Both boxes are recreated each frame with fixed values. Only hitboxes[0] is passed on.
		hitboxes[0] = new com.badlogic.gdx.math.i(100f , 100f);
		hitboxes[1] = new com.badlogic.gdx.math.i(200f , 100f);
		LightningEffect.drawLightning(host.batch, hitboxes[0], 4f, 5, 2, 1);

	
	    host.batch.d();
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
