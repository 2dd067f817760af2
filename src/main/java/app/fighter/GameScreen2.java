/*
 * Runs one battle per frame. Each render turns two touch pointers and the keyboard into the player
 * fighter's flags, draws and updates three fighters in the world batch, and steers the two
 * opponents from their EnemyAi matchups. It then draws the HUD, the touch controls and the
 * end-of-match overlay. Most state lives on the shared MainMenuScreen object; this screen keeps
 * the modifier latches, the combo count and the intro flag playing. A defeated opponent is
 * replaced with a freshly picked Fighter2, and the again button rebuilds every fighter.
 * updateCamera ends each frame, following the player and running the intro countdown.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;

import java.util.Random;

public class GameScreen2 implements Screen{

	
	/**
	 * Shared game object holding the fighters, sprites, bounds, timers, music and save data that
	 * this screen reads and writes.
	 */
	MainMenuScreen game; 
	/**
	 * Frames spent playing, advanced by one per frame rather than by delta, and cast to int for
	 * the EnemyAi updates.
	 */
	float elapsed =0;
	/**
	 * Picks from 0 to 4 set by pickCharacters; each is mapped to a fighter name below.
	 */
	int playerChoice;
	int leftChoice;
	int rightChoice;
	/**
	 * Created anew in each pickCharacters call. The again button calls pickCharacters before
	 * reading this, so it is set by then.
	 */
	Random random;
	/**
	 * pickCharacters sets all three names. A defeated senpai is replaced by playerName and a
	 * defeated dogBoy by leftName.
	 */
	String playerName;
	String leftName;
	String rightName;
	/**
	 * Camera centre kept between frames. updateCamera changes it only while the player is inside
	 * the scenery's inner band, so the view stops at the edges.
	 */
	float cameraX=0;
	float cameraY=300;
	/**
	 * Counts playing frames up to 100, then holds.
	 */
	int frameCount=0;
	/**
	 * Steering from the touch slider; the arrow keys are combined with these later.
	 */
	boolean moveLeft =false;
	boolean moveRight=false;
	/**
	 * Modifier state from the l and r buttons. Together with an x or y overlap, these select
	 * guard, light, heavy or special.
	 */
	boolean downHeld =false;
	boolean upHeld=false;
	/**
	 * Latches set by touching l or r. Each stays set until its counter passes 50 frames. While one
	 * is set, the left pointer cannot start the other.
	 */
	boolean downTimerActive =false;
	boolean upTimerActive =false;
	int upCounter =0;
	int downCounter =0;
	/**
	 * Coin bonus shown on the end overlay, recomputed as comboCount*10 while phaseTimer is above
	 * 50.
	 */
	int comboScore =0;
	int bonusCounter =0;
	long memoryBudget =1024 *1024;
	float barWidth=20;
	
	/**
	 * Opponent defeats in this run. Only the again button clears it.
	 */
	int comboCount =0;
	
	/**
	 * False during the intro. While false, updateCamera advances introTimer and keeps every
	 * fighter frozen until introTimer passes 150.
	 */
	boolean playing =false;
	 
	public GameScreen2(MainMenuScreen game){ 
		this.game = game; 
		
	}

	@Override
	public void render(float delta) {
		// clear the color and depth buffers
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		game.applyDifficulty();
		
		
		// use the cameras' matrices for the world and HUD batches
		game.worldBatch.setProjectionMatrix(game.worldCamera.combined);
		game.hudBatch.setProjectionMatrix(game.hudCamera.combined);

		
		// track the first two touch pointers, with y measured from the bottom of the screen
		if(Gdx.input.isTouched(0)){
			game.leftPointer.setX(Gdx.input.getX(0));
			game.leftPointer.y =Gdx.graphics.getHeight()- Gdx.input.getY(0);
		}else{
			// Parking an untouched pointer at y 1000 stops its last position from still
			// overlapping a button, as long as no bounds reach that height.
			game.leftPointer.y=1000;
		}if(Gdx.input.isTouched(1)){
			game.rightPointer.setX(Gdx.input.getX(1));
			game.rightPointer.y =Gdx.graphics.getHeight() - Gdx.input.getY(1);
		}else{
			game.rightPointer.y=1000;
		}
		
		
		////////////////////INPUT/////////////////////
		
		if(game.leftPointer.overlaps(game.moveBounds)){
			// The first pointer steers on any offset from crossCenterX. The second pointer, below,
			// has a dead band of crossSprite.getWidth()/4.5 on each side.
			if(game.leftPointer.x>game.crossCenterX){
				moveRight=true;
				moveLeft=false;
			}else if(game.leftPointer.x<game.crossCenterX){
				moveLeft=true;
				moveRight =false;
				
			}else{
				moveRight =false;
				moveLeft= false;
			}
		}else if(game.rightPointer.overlaps(game.moveBounds)){
			if(game.rightPointer.x >game.crossCenterX+ game.crossSprite.getWidth()/4.5f){
				moveRight=true;
				moveLeft=false;
			}else if (game.rightPointer.x <game.crossCenterX - game.crossSprite.getWidth()/4.5f){
				moveLeft =true;
				moveRight =false;
			}else{
				moveRight=false;
				moveLeft = false;
			}
		}else{
			moveRight=false;
			moveLeft = false;
		}
		
		// The left pointer is gated on the other latch, so once up is latched it cannot switch to
		// down until upCounter passes 50. The right pointer below has no such check.
		if(game.leftPointer.overlaps(game.rBounds) && downTimerActive ==false){
			upHeld =true;
			downHeld=false;
			upTimerActive =true;
			
		}else if(game.leftPointer.overlaps(game.lBounds) && upTimerActive ==false){
			downHeld =true;
			upHeld=false;
			downTimerActive =true;
		}
		if(game.rightPointer.overlaps(game.rBounds)){
			upHeld =true;
			downHeld=false;
			upTimerActive =true;
		}else if(game.rightPointer.overlaps(game.lBounds)){
			downHeld =true;
			upHeld=false;
			downTimerActive =true;
		}
		// The running up latch dims rSprite to alpha 0.5, and the down latch dims lSprite.
		if(upTimerActive){
			// The counter resets only on a frame that begins with the latch clear.
			upCounter++;
			game.rSprite.setColor(1,1,1,.5f);
		}else{
			upCounter =0;
			game.rSprite.setColor(1,1,1,.8f);
		}
		if(downTimerActive){
			downCounter++;	
			game.lSprite.setColor(1,1,1,.5f);
		}else{
			game.lSprite.setColor(1,1,1,.8f);
			downCounter =0;
		}
		
		// Holding r past this point keeps upCounter above 50. Each frame then sets and clears the
		// latch before the attack checks read upHeld, so the modifier stays off there until the
		// finger lifts. A tap, by contrast, stays live for 51 frames.
		if(upCounter > 50){
			upHeld =false;
			upTimerActive =false;
		}
		if(downCounter>50){
			downHeld =false;
			downTimerActive =false;
		}
		
		
		///////////////////////////slider
		if(Gdx.input.isTouched(0) || Gdx.input.isTouched(1)){
			if(game.crossSprite.getX()+game.crossSprite.getWidth()<game.moveSprite.getX()+game.moveSprite.getWidth() && game.crossSprite.getX()-game.crossSprite.getWidth() >game.moveSprite.getX() - game.moveSprite.getWidth()/2){
				if(game.leftPointer.overlaps(game.moveBounds)){
					game.crossSprite.setY(game.leftPointer.getX()-game.crossBounds.getWidth()/2);
				}else if(game.rightPointer.overlaps(game.moveBounds)){
					game.crossSprite.setY(game.rightPointer.getX()-game.crossBounds.getWidth()/2);
				}
			}
		}
		// crossBounds follows crossSprite every frame, whether or not anything is touched.
		game.crossBounds.setPosition(game.crossSprite.getX(), game.crossSprite.getY());
		/////////////////////BATTLE.///////////////////////
		
		
		game.worldCamera.update();
		// The camera is updated before its position is assigned, and the batch matrix was copied
		// at the top of render. The positions set here and in updateCamera therefore reach the
		// drawing only on later frames.
		game.worldCamera.position.x =cameraX;
		game.worldCamera.position.y =cameraY;
	
		game.worldBatch.begin();
		game.scenery.renderAll(game.worldBatch);
		// On y, heavy needs up held for the left pointer but down held for the right pointer;
		// special below uses the opposite pairing.
		if(Gdx.input.isKeyPressed(Keys.D) || (upHeld&& game.leftPointer.overlaps(game.yBounds)) || (downHeld&& game.rightPointer.overlaps(game.yBounds))){
			game.emoBoy.heavyAttack= true;
		}else{
			game.emoBoy.heavyAttack= false;
		}
		// On x, up held with either pointer gives lightAttack, and down held gives guard.
		if(Gdx.input.isKeyPressed(Keys.W) || (upHeld&& game.leftPointer.overlaps(game.xBounds)) || (upHeld&& game.rightPointer.overlaps(game.xBounds))){
			game.emoBoy.lightAttack= true;
		}else{
			game.emoBoy.lightAttack= false;
		}
		if(Gdx.input.isKeyPressed(Keys.Q) || (downHeld&& game.leftPointer.overlaps(game.xBounds)) || (downHeld&& game.rightPointer.overlaps(game.xBounds))){
			game.emoBoy.guard= true;
		}else{
			game.emoBoy.guard =false;
		}
		if(Gdx.input.isKeyPressed(Keys.R) || (downHeld&& game.leftPointer.overlaps(game.yBounds)) || (upHeld&& game.rightPointer.overlaps(game.yBounds))){
			game.emoBoy.special= true;
		}else{
			game.emoBoy.special= false;
		}
		// Touching y requests a summon whatever the modifiers, so a touch-driven heavy or special
		// on y also sets wantsSummon.
		if(Gdx.input.isKeyPressed(Keys.S) || game.leftPointer.overlaps(game.yBounds) || game.rightPointer.overlaps(game.yBounds)){
			game.emoBoy.currentFighter.wantsSummon = true;
			game.ySprite.setScale(0.8f);
		}else{
			game.emoBoy.currentFighter.wantsSummon = false;
			game.ySprite.setScale(1);
		}
		if(Gdx.input.isKeyPressed(Keys.Z) || game.leftPointer.overlaps(game.bBounds) || game.rightPointer.overlaps(game.bBounds)){
			game.emoBoy.currentFighter.dashing =true;
			game.bSprite.setScale(0.8f);
		}else{
			game.emoBoy.currentFighter.dashing =false;
			game.bSprite.setScale(1);
		}
		// With timeScale 0, a held direction leaves canMoveRight as it was instead of setting it,
		// while releasing still clears it.
		if(Gdx.input.isKeyPressed(Keys.RIGHT) || moveRight){
			if(game.emoBoy.timeScale>0){
				game.emoBoy.currentFighter.canMoveRight = true;
			}
		}else{
			game.emoBoy.currentFighter.canMoveRight = false;
		}
		if(Gdx.input.isKeyPressed(Keys.LEFT) || moveLeft){
			if(game.emoBoy.timeScale>0){
				game.emoBoy.currentFighter.canMoveLeft = true;
			}
		}else{
			game.emoBoy.currentFighter.canMoveLeft = false;
		}
		if(Gdx.input.isKeyPressed(Keys.UP) ||game.leftPointer.overlaps(game.upBounds) || game.rightPointer.overlaps(game.upBounds)){
			game.emoBoy.currentFighter.canStartCharge = true;
			game.upSprite.setScale(0.8f);
		}else{
			game.emoBoy.currentFighter.canStartCharge = false;
			game.upSprite.setScale(1);
		}
		if(Gdx.input.isKeyPressed(Keys.X) || game.leftPointer.overlaps(game.xBounds) || game.rightPointer.overlaps(game.xBounds)){
			// the x button only counts as a plain press when no up/down modifier is active
			if(!(upTimerActive||downTimerActive)){
				game.emoBoy.currentFighter.wantsDefend = true;
			 }else{
				game.emoBoy.currentFighter.wantsDefend = false;
			 }
			game.xSprite.setScale(0.8f);
		}else{
			game.emoBoy.currentFighter.wantsDefend = false;
			game.xSprite.setScale(1);
		}
		game.playerPointerSprite.setPosition(game.emoBoy.currentFighter.posX+40, game.emoBoy.currentFighter.posY+game.emoBoy.currentFighter.offsetY);
		game.playerPointerSprite.draw(game.worldBatch);
		game.emoBoy.draw(game.worldBatch,game.scenery); 
		
		////////COMBO COUNTER
		if((game.senpai.currentFighter.defeatTimer>0 && game.senpai.currentFighter.defeatTimer<90) ||(game.dogBoy.currentFighter.defeatTimer>0 && game.dogBoy.currentFighter.defeatTimer<90)){
			if(game.senpai.currentFighter.defeatTimer ==1 || game.dogBoy.currentFighter.defeatTimer ==1){
				comboCount++;
				comboScore+=comboCount*10;
			}
		}
				
		// The player's update receives both opponents and a null third slot, while each opponent
		// receives only the player. tileBounds indices 0 to 12 must all exist.
		game.emoBoy.update(game.scenery, game.senpai, game.dogBoy, null, game.scenery.tileBounds[0], game.scenery.tileBounds[1], game.scenery.tileBounds[2], game.scenery.tileBounds[3], game.scenery.tileBounds[4], game.scenery.tileBounds[5], game.scenery.tileBounds[6], game.scenery.tileBounds[7], game.scenery.tileBounds[8], game.scenery.tileBounds[9], game.scenery.tileBounds[10], game.scenery.tileBounds[11], game.scenery.tileBounds[12]);
			
		game.emoBoy.drawVersus(game.worldBatch, game.senpai, game.dogBoy);
		
		game.senpai.draw(game.worldBatch,game.scenery);
		game.senpai.update(game.scenery, game.emoBoy, null,null, game.scenery.tileBounds[0], game.scenery.tileBounds[1], game.scenery.tileBounds[2], game.scenery.tileBounds[3], game.scenery.tileBounds[4], game.scenery.tileBounds[5], game.scenery.tileBounds[6], game.scenery.tileBounds[7], game.scenery.tileBounds[8], game.scenery.tileBounds[9], game.scenery.tileBounds[10], game.scenery.tileBounds[11], game.scenery.tileBounds[12]);
	
		game.senpai.drawVersus(game.worldBatch, game.emoBoy, game.dogBoy);
		if(game.senpai.currentFighter.dead ==false){
			// Only a living opponent takes AI input; a dead one keeps the flags it last had.
			applySettings(game.senpai,game.emoBoyMatchup);
		}
		
		game.dogBoy.draw(game.worldBatch,game.scenery);
		game.dogBoy.update(game.scenery, game.emoBoy,null, null, game.scenery.tileBounds[0], game.scenery.tileBounds[1], game.scenery.tileBounds[2], game.scenery.tileBounds[3], game.scenery.tileBounds[4], game.scenery.tileBounds[5], game.scenery.tileBounds[6], game.scenery.tileBounds[7], game.scenery.tileBounds[8], game.scenery.tileBounds[9], game.scenery.tileBounds[10], game.scenery.tileBounds[11], game.scenery.tileBounds[12]);
		game.dogBoy.drawVersus(game.worldBatch,game.emoBoy, game.senpai);	
		if(game.dogBoy.currentFighter.dead ==false){
			applySettings(game.dogBoy,game.dogBoyMatchup);
		}
		
		///update enemies
		game.emoBoyMatchup.update((int)elapsed);
		game.dogBoyMatchup.update((int)elapsed);
			
		game.scenery.renderWeather(game.worldBatch, delta);
		
		
		// After 50 frames of defeat, the opponent is swapped for a fresh Fighter2, updated once,
		// with a new EnemyAi bound to it and the player, so the old AI never drives the new
		// fighter. Each swap rerolls all three names.
		if(game.senpai.currentFighter.defeatTimer>50){
			pickCharacters();
			game.senpai.dispose();
			game.senpai = new Fighter2(playerName);
			game.senpai.update(game.scenery,game.emoBoy,null, null, game.scenery.tileBounds[0], game.scenery.tileBounds[1], game.scenery.tileBounds[2], game.scenery.tileBounds[3], game.scenery.tileBounds[4], game.scenery.tileBounds[5], game.scenery.tileBounds[6], game.scenery.tileBounds[7], game.scenery.tileBounds[8], game.scenery.tileBounds[9], game.scenery.tileBounds[10], game.scenery.tileBounds[11], game.scenery.tileBounds[12]);
			
			game.emoBoyMatchup = new EnemyAi(game.senpai.currentFighter, game.emoBoy.currentFighter);
			applySettings(game.senpai,game.emoBoyMatchup);
			game.emoBoyMatchup.update((int)elapsed);
		}
		if(game.dogBoy.currentFighter.defeatTimer>50){
			pickCharacters();
			game.dogBoy.dispose();
			game.dogBoy = new Fighter2(leftName);
			game.dogBoy.update(game.scenery,game.emoBoy, null,null, game.scenery.tileBounds[0], game.scenery.tileBounds[1], game.scenery.tileBounds[2], game.scenery.tileBounds[3], game.scenery.tileBounds[4], game.scenery.tileBounds[5], game.scenery.tileBounds[6], game.scenery.tileBounds[7], game.scenery.tileBounds[8], game.scenery.tileBounds[9], game.scenery.tileBounds[10], game.scenery.tileBounds[11], game.scenery.tileBounds[12]);
			
			game.dogBoyMatchup = new EnemyAi(game.dogBoy.currentFighter, game.emoBoy.currentFighter);
			applySettings(game.dogBoy,game.dogBoyMatchup);
			game.dogBoyMatchup.update((int)elapsed);
		}
		
		
		game.worldBatch.end();
		
		
		//////HUD BATCH////////////
		
		game.hudBatch.begin();
		
		// The HUD is skipped while paused, which is also the end-of-match state.
		if(game.paused ==false){
			game.healthBarRight.draw(game.hudBatch);
			game.energyBarRight.draw(game.hudBatch);
			
			game.healthBarLeft.draw(game.hudBatch);	
			game.energyBarLeft.draw(game.hudBatch);	
			
			game.playerPortrait.setTexture( game.emoBoy.currentFighter.shadowRegion.getTexture());
			game.playerPortrait.draw(game.hudBatch);
			
			game.targetPortrait.setTexture( game.emoBoy.targetRegion.getTexture());
			game.targetPortrait.draw(game.hudBatch);
			game.barFrameLeft.draw(game.hudBatch);
			game.barFrameRight.draw(game.hudBatch);
			game.defaultFont.draw(game.hudBatch, ""+game.emoBoy.currentFighter.health, 230, 565);
			game.defaultFont.draw(game.hudBatch, ""+game.emoBoy.currentFighter.opponentHealth,750, 565);
			// Intro phases by introTimer: below 100 shows readySprite, 101 to 149 shows
			// fightSprite, and exactly 100 or 150 shows neither.
			if(game.introTimer<100){
				game.readySprite.draw(game.hudBatch);
			}
			if(game.introTimer >100 && game.introTimer<150){
				game.fightSprite.draw(game.hudBatch);
			}
			if(game.unlockAvailable && game.emoBoy.currentFighter.defeatTimer<2){
					game.messageFont.draw(game.hudBatch,"character unlocked",game.hudCamera.viewportWidth/2f -100, game.hudCamera.viewportHeight/10f);
				}
			
			if(game.emoBoy.currentFighter.defeatTimer>0){
				game.loseSprite.draw(game.hudBatch);
			}
				
		}
		
		game.hudBatch.end();
		
		
		/////OVERLAY BATCH///////////
		
		game.screenBatch.begin();
		
		///PLAYER LABELS
		///SET SCALES AND SLIDE ICONS
		if(game.paused ==false){
			// Bars scale as scale*value/1000. For example, health 500 with healthBarWidth 300 gives
			// 150.
			barWidth = game.healthBarWidth*game.emoBoy.currentFighter.health/1000;
			// The left health bar keeps its last size once health drops to 0 or below; the energy
			// bar is resized regardless.
			if(game.emoBoy.currentFighter.health>0){
				game.healthBarLeft.setSize(game.healthBarWidth*game.emoBoy.currentFighter.health/1000, 30);
			}
			game.energyBarLeft.setSize(game.energyBarWidth*game.emoBoy.currentFighter.energy/1000, 30);
			
			game.healthBarRight.setSize(game.healthBarWidth*-game.emoBoy.currentFighter.opponentHealth/1000, 30);
			game.energyBarRight.setSize(game.energyBarWidth*-game.emoBoy.currentFighter.opponentEnergy/1000, 30);
				
			
			game.moveSprite.draw(game.screenBatch);
			
			game.upSprite.draw(game.screenBatch);
			
			
			
			// The light sprites glow behind x and y only when a super is ready and an up or down
			// latch is running.
			if(game.emoBoy.superReady &&( upTimerActive|| downTimerActive)){
				game.xLightSprite.draw(game.screenBatch);
			}
			
			game.xSprite.draw(game.screenBatch);
			
			if(game.emoBoy.superTwoReady && (upTimerActive||downTimerActive)){
				game.yLightSprite.draw(game.screenBatch);
			}
			
			game.ySprite.draw(game.screenBatch);
			game.bSprite.draw(game.screenBatch);
			game.lSprite.draw(game.screenBatch);
			
			game.rSprite.draw(game.screenBatch);
			
		}
		// phaseTimer only advances while paused. It equals 48 for exactly one frame, so onEnd()
		// runs once per pass.
		if(game.phaseTimer >50){
			game.overlaySprite.draw(game.screenBatch);
			
		}if(game.phaseTimer ==48){
			if(game.game !=null){
				game.game.onEnd();
			}
		}
		
		// The end buttons are drawn and hit-tested every frame, and only the left pointer can
		// press them.
		game.gameOverButton.render(game.screenBatch);
		
		game.menuButton.render(game.screenBatch);
		game.againButton.render(game.screenBatch);
		
		/////TOUCH BUTTONS
		game.menuButton.checkHit(game.leftPointer);
		
		game.againButton.checkHit(game.leftPointer);
		
		
		game.screenBatch.end();
		
		

		game.hudBatch.begin();
		if(game.phaseTimer >50){
			// phaseTimer 51 is the one frame that saves coins plus comboScore. Past 80, coins is
			// reloaded and the bonus shown as 0. With coins 100 and comboCount 3, the line reads
			// 100+30 through frame 80 and 130+0 after.
			comboScore =comboCount*10;
			if(game.phaseTimer ==51){
				game.save.putInteger("coins", game.coins +comboScore);
				game.save.flush();
			}
			
			
			comboScore =comboCount*10;
			if(game.phaseTimer >80 && comboScore >0){
				game.coins =game.save.getInteger("coins");
				comboScore =0;
				
				
			}
			game.messageFont.draw(game.hudBatch,"coins earned "+ (game.coins+"+"+comboScore), 500, 200);
		}else{
			game.messageFont.draw(game.hudBatch,"coins + "+"10x"+(comboCount), 50, 500);
			
		}
		game.hudBatch.end();
		
		
		if(game.paused ==false){
			// Unpaused, the end buttons ease back to their hidden x each frame; past phaseTimer 50
			// they ease toward their on-screen x.
			slideEndButtonsOut(delta);
		}else{
			game.phaseTimer++;
			
		}
		if(game.phaseTimer >  50){
			slideEndButtonsIn(delta);
		}
		
		
		// Resetting introTimer, phaseTimer and playing here means the next match starts with a
		// full intro.
		if(game.menuButton.pressed){
			game.paused = true;
			game.setScreen(game.titleScreen);
			game.introTimer =0;
			playing =false;
			game.phaseTimer =0;
			game.unlockAvailable =false;
			
		}
		
		// Again disposes all four fighters and builds new ones: the player from a random roster of
		// four, and each opponent as senpai. They are placed at x 700, 1200 and 1400, each with a
		// fresh EnemyAi.
		if(game.againButton.pressed){
			game.paused = false;
			
			
			playing =false;
			game.battleMusic.play();
			
			pickCharacters();
			game.phaseTimer =0;
			comboCount =0;
		
			
			
		
			game.emoBoy.dispose();
			game.senpai.dispose();
			game.dogBoy.dispose();
			game.emoBoyCopy.dispose();
			
			// nextInt(4)+1 gives 1 to 4, one per name below.
			game.selectScreen.currentPlayer =  random.nextInt(4)+1;
			
			if(game.selectScreen.currentPlayer ==1){
				game.playerName ="foxboy";
			}else if(game.selectScreen.currentPlayer ==2){
				game.playerName ="emoboy";
			}else if(game.selectScreen.currentPlayer ==3){
				game.playerName ="fatboy";
			}if(game.selectScreen.currentPlayer ==4){
				game.playerName ="dogboy";
			}
			
			game.emoBoy = new Fighter2(game.playerName);
			game.senpai = new Fighter2("senpai");
			game.dogBoy = new Fighter2("senpai");
			game.emoBoyCopy = new  Fighter2("senpai");
			
			game.emoBoy.currentFighter.posX =700;
			game.senpai.currentFighter.posX =1200;
			game.dogBoy.currentFighter.posX =1400;
			
			
			
			game.emoBoyMatchup = new EnemyAi(game.senpai.currentFighter, game.emoBoy.currentFighter);
			game.dogBoyMatchup = new  EnemyAi(game.dogBoy.currentFighter, game.emoBoy.currentFighter);
			
			game.emoBoyCopyMatchup = new EnemyAi(game.emoBoyCopy.currentFighter, game.emoBoy.currentFighter);
		
			
		}
		
		
		// After 150 frames of player defeat, the match stops. Setting paused makes phaseTimer
		// count from the next frame, which brings in the end overlay and buttons.
		if (game.emoBoy.currentFighter.defeatTimer >150) {
			game.battleMusic.stop();
			game.menuMusic.stop();
			
			
			game.matchActive = false;
			game.versusButton.phase = 0;
			game.paused = true;
			game.introTimer =0;
			
			playing =false;

		}
		
		
		///DEBUG
		
		
		game.versusButton.pressed =false;
		// Holding P freezes all four fighters. Otherwise fighters are thawed only while playing,
		// so the intro freeze from updateCamera is not undone here. elapsed advances only on those
		// thawed frames.
		if(Gdx.input.isKeyPressed(Keys.P)){
			game.emoBoy.timeScale=0;
			game.senpai.timeScale=0;
			game.dogBoy.timeScale=0;
			game.emoBoyCopy.timeScale=0;
			
			game.emoBoy.currentFighter.frozen= true;
			game.senpai.currentFighter.frozen= true;
			game.dogBoy.currentFighter.frozen= true;
			game.emoBoyCopy.currentFighter.frozen= true;
			
		}else {
			if(playing){
				if(frameCount <100){
					frameCount++;
				}
				elapsed++;
				game.emoBoy.timeScale=1;
				game.senpai.timeScale=1;
				game.dogBoy.timeScale=1;
				game.emoBoyCopy.timeScale=1;
				
				game.emoBoy.currentFighter.frozen= false;
				game.senpai.currentFighter.frozen= false;
				game.dogBoy.currentFighter.frozen= false;
				game.emoBoyCopy.currentFighter.frozen= false;
			
			}
		}
	
		
		
		
		// M revives the player at (600, 300) with a white tint and snaps the camera there.
		if(Gdx.input.isKeyPressed(Keys.M)){
			game.emoBoy.currentFighter.dead =false;
			game.emoBoy.currentFighter.defeatTimer =0;
			game.emoBoy.currentFighter.red =1;
			game.emoBoy.currentFighter.green =1;
			game.emoBoy.currentFighter.blue =1;
			game.emoBoy.currentFighter.posY =300;
			game.emoBoy.currentFighter.posX =600;
			
			cameraX = game.emoBoy.currentFighter.posX;
			cameraY = game.emoBoy.currentFighter.posY;
		}
		
		updateCamera();
		
		
		
		
		
	}
	
	
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// A player at 999 health or more on show clears playing, which restarts the intro. Battle
		// music is stopped and then played again, with menu music left off.
		if(game.emoBoy.currentFighter.health >=999){
			playing =false;
		}
		game.battleMusic.stop();
		game.menuMusic.stop();
		game.battleMusic.play();
	}
	
	/**
	 * Only x moves toward target, and y is kept. The step is delta*6, so delta 1/60 gives 0.1.
	 */
	public void slideButton(Button button, float target,float delta){
		// The lerp moves a fraction of the remaining gap on each call, so buttons ease in. From x
		// 0 toward 200 with delta 1/60, the button reaches 20, then 38.
		button.setPosition(MathUtils.lerp(button.sprite.getX(), target, delta*3*2), button.sprite.getY());
		}

	@Override
	public void pause() {
		
		
	}
	/**
	 * Copies the AI's answers into the fighter's input flags. The AI reports them as strings, so
	 * only the exact texts "left", "right" and "true" turn a flag on, and any other value turns it
	 * off. Range drives wantsDefend, charging drives dashing, and jump drives canStartCharge.
	 */
	void applySettings(Fighter2 fighter, EnemyAi ai){
		if(ai.getMoveDirection().equals("left")){
			fighter.currentFighter.canMoveLeft  = true;
		}else{
			fighter.currentFighter.canMoveLeft= false;
		}
		
		if(ai.getMoveDirection().equals("right")){
			fighter.currentFighter.canMoveRight  = true;
		}else{
			fighter.currentFighter.canMoveRight = false;
		}
		if(ai.isJumpNeeded().equals("true")){
			fighter.currentFighter.canStartCharge  = true;
		}else{
			fighter.currentFighter.canStartCharge= false;
		}
		
		if(ai.isTargetInRange().equals("true")){
			fighter.currentFighter.wantsDefend  = true;
		}else{
			fighter.currentFighter.wantsDefend = false;
		}if(ai.isCharging().equals("true")){
			fighter.currentFighter.dashing  = true;
		}else{
			fighter.currentFighter.dashing = false;
		}if(ai.isHeavyAttackReady().equals("true")){
			fighter.heavyAttack  = true;
		}else{
			fighter.heavyAttack = false;
		}
		if(ai.isLightAttackReady().equals("true")){
			fighter.lightAttack  = true;
		}else{
			fighter.lightAttack = false;
		}
		if(ai.isGuardReady().equals("true")){
			fighter.guard  = true;
		}else{
			fighter.guard = false;
		}if(ai.isSpecialReady().equals("true")){
			fighter.special  = true;
		}else{
			fighter.special = false;
		}
	}

	@Override
	public void resume() {
		
	}
	/**
	 * The again button eases 1.5 times and the menu button 2 times the rate of the game-over
	 * button.
	 */
	public void slideEndButtonsOut(float delta){
		slideButton(game.gameOverButton, game.hiddenLeftX, delta);
		slideButton(game.againButton,    game.hiddenRightX, delta*1.5f);
		slideButton(game.menuButton,     game.hiddenRightX, delta*2f);
	
		
	}
	@Override
	public void hide() {
		
		
	}

	@Override
	public void dispose() {
	}
	void updateCamera(){
		// The camera follows the player only while it is more than 600 from the scenery's sides
		// and 300 from its top and bottom; outside that band the last value stays.
		if(game.emoBoy.currentFighter.posX>600 && game.emoBoy.currentFighter.posX<game.scenery.currentSprite.getWidth()-600){
			cameraX =game.emoBoy.currentFighter.posX;
		}if(game.emoBoy.currentFighter.posY>300 && game.emoBoy.currentFighter.posY<game.scenery.currentSprite.getHeight()-300){
			cameraY =game.emoBoy.currentFighter.posY;
		}
		
		game.worldCamera.position.x =cameraX;
		game.worldCamera.position.y =cameraY;
		
		// shake the camera while someone is hurt
		if(game.emoBoy.currentFighter.grabTimer >0||game.emoBoy.currentFighter.showHitSpark==true || game.senpai.currentFighter.showHitSpark==true || game.dogBoy.currentFighter.showHitSpark){
			// The shake alternates +5 and -5 on frameTick parity. Because the position is
			// reassigned from cameraY on every call, the offsets never accumulate.
			if(game.emoBoy.frameTick%2 ==0){
				game.worldCamera.position.y+=5;
			}else{
				game.worldCamera.position.y-=5;
			}
			
			}
		// While not playing, each frame advances introTimer and refreezes everyone. Past 150 they
		// thaw and playing starts, in step with the ready and fight sprites in the HUD.
		if(playing ==false){
			game.introTimer++;
			freezeCharacters();
		}
		if(game.introTimer>150){
			thawCharacters();
			playing =true;
		}
		
		
	}
	/**
	 * Sets timeScale 0 and frozen on all four fighters, including emoBoyCopy.
	 */
	public void freezeCharacters(){
		game.emoBoy.timeScale=0;
		game.senpai.timeScale=0;
		game.dogBoy.timeScale=0;
		game.emoBoyCopy.timeScale=0;
		
		game.emoBoy.currentFighter.frozen= true;
		game.senpai.currentFighter.frozen= true;
		game.dogBoy.currentFighter.frozen= true;
		game.emoBoyCopy.currentFighter.frozen= true;
		
	}
	public void thawCharacters(){
		game.emoBoy.timeScale=1;
		game.senpai.timeScale=1;
		game.dogBoy.timeScale=1;
		game.emoBoyCopy.timeScale=1;
		
		game.emoBoy.currentFighter.frozen= false;
		game.senpai.currentFighter.frozen= false;
		game.dogBoy.currentFighter.frozen= false;
		game.emoBoyCopy.currentFighter.frozen= false;
	}
	public void slideEndButtonsIn(float delta){
		slideButton(game.gameOverButton, game.gameButtonX, delta);
		slideButton(game.againButton, game.versusButtonX, delta*1.5f);
		slideButton(game.menuButton, game.survivalButtonX, delta*2f);
		
		
	}
	/**
	 * Rolls three independent picks from 0 to 4 with a new Random each call. Pick 4 gives senpai
	 * only once game.senComplete is set, and dogboy otherwise, so until then dogboy comes up 2
	 * times in 5.
	 */
	void pickCharacters(){
		random =new Random();
		
		playerChoice = random.nextInt(5);
		leftChoice = random.nextInt(5);
		rightChoice = random.nextInt(5);
		
		
		 if(playerChoice ==0){
			playerName = "foxboy";
		}else if(playerChoice ==1){
			playerName = "emoboy";
		}else if(playerChoice ==2){
			playerName = "dogboy";
		}else if(playerChoice ==3){
			playerName = "fatboy";
		}else if(playerChoice ==4){
			if(game.senComplete){
				playerName = "senpai";
			}else{
				playerName = "dogboy";
			}
		}
		 if(leftChoice ==0){
			 leftName = "foxboy";
		}else if(leftChoice ==1){
			leftName = "emoboy";
		}else if(leftChoice ==2){
			leftName = "dogboy";
		}else if(leftChoice ==3){
			leftName = "fatboy";
		}else if(leftChoice ==4){
			if(game.senComplete){
				leftName = "senpai";
			}else{
				leftName = "dogboy";
			}
		}
		 if(rightChoice ==0){
			 rightName = "foxboy";
		}else if(rightChoice ==1){
			rightName = "emoboy";
		}else if(rightChoice ==2){
			rightName = "dogboy";
		}else if(rightChoice ==3){
			rightName = "fatboy";
		}else if(rightChoice ==4){
			if(game.senComplete){
				rightName = "senpai";
			}else{
				rightName = "dogboy";
			}
		}
	}

}
