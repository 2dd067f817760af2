/*
 * Runs one frame of a fighting match on each render call. It reads touch pointers and keys into
 * the player's fighter flags, then draws the world with the world camera: scenery, fighters,
 * versus effects and weather. It then draws the HUD bars, portraits and round banners, and finally
 * the on-screen buttons and the end menu. Enemy fighters get the same kind of flags from their
 * EnemyAi matchups through applyControls, and game.gameMode decides which enemies update. All
 * shared state lives on the object passed to the constructor: fighters, sprites, bounds, timers
 * and save data. A round starts frozen until updateCamera has counted roundTimer past 150; when a
 * match ends, paused is set, endTimer counts up, the end buttons slide in, and menu or again
 * leaves or rebuilds all four fighters and their AI.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;

import java.util.Random;

public class GameScreen implements Screen {

    /**
     * The context every method reads and writes: cameras, batches, fighters, sprites, bounds,
     * music, save data and the screen switch through setScreen.
     */
    MainMenuScreen game;
    /**
     * timer counts frames while playing and is passed, cast to int, to each EnemyAi update.
     * cameraX and cameraY hold the camera target. updateCamera changes them only while the player
     * is away from the scenery edges, and they start at x 0, y 300.
     */
    float timer=0, cameraX=0, cameraY=300;
    int frameCount=0;
    /**
     * movingLeft and movingRight are rebuilt from the move pad every frame. upTapped and
     * downTapped latch after a touch on the l or r button and stay set for a limited number of
     * frames. upHeld and downHeld act as modifiers that turn a touch on the x or y button into a
     * different action.
     */
    boolean movingLeft=false, movingRight=false, downHeld=false, upHeld=false, downTapped=false, upTapped=false;
    /**
     * upTapFrames and downTapFrames count how long each latch has been set. bonusScore collects
     * coins for defeated enemies and is paid into game.coins one coin per frame on the end screen.
     */
    int upTapFrames=0, downTapFrames=0, bonusScore=0, phase=0;
    long maxBytes=1024*1024;
    /**
     * Overwritten on every unpaused frame with the player's health bar width.
     */
    float speed=20;
    /**
     * Stays false during the pre-round countdown and after a match ends. While it is false,
     * updateCamera advances roundTimer and keeps all fighters frozen.
     */
    boolean playing=false;

    /**
     * Fighter ids chosen by pickRandomFighters and passed to Fighter2 when a normal rematch is
     * built.
     */
    String slotOneFighter, slotTwoFighter, slotThreeFighter;
    int slotOneIndex, slotTwoIndex, slotThreeIndex;

    /**
     * Created in pickRandomFighters. The again branch calls that method before its unlock branch
     * reads random, so random is set by then.
     */
    Random random;

    /**
     * Only stores the shared context; all per-match work happens in show and render.
     */
    public GameScreen(final MainMenuScreen game) {
        this.game = game;
    }

    @Override
    public void show() {

        // A player already at 999 health or more on entry clears playing, so the frozen countdown
        // in updateCamera can run before fighting resumes.
        if(game.emoBoy.currentFighter.health>=999){
            playing=false;
        }
        // Both tracks are stopped before battle music plays, which silences the menu music and
        // restarts the battle track from its beginning.
        game.battleMusic.stop();
        game.menuMusic.stop();


        game.battleMusic.play();

    }

    /**
     * Input flags are written before any fighter update, so a fighter acts on this frame's touches
     * and keys in this frame's update. Each batch's begin/end pair must enclose only its own
     * draws, with worldBatch first, then batch for the HUD, screenBatch for controls, and batch
     * again for the end text.
     */
    @Override
    public void render(float delta) {
        // clear color and depth buffers
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Called every frame before input or drawing.
        game.applyDifficulty();

        // The world batch follows the world camera and the HUD batch follows the fixed HUD camera,
        // so bars and text stay put while the world scrolls.
        game.worldBatch.setProjectionMatrix(game.worldCamera.combined);
        game.batch.setProjectionMatrix(game.hudCamera.combined);

        /**
         * fighter control
         */


        // Check if the left pointer is down

        if(Gdx.input.isTouched(0)){
            // Touch y counts down from the top of the screen and drawing y counts up, so it is
            // flipped. On a 720-high screen, a touch at y 100 becomes 620.
            game.leftPointer.setX(Gdx.input.getX(0));
            game.leftPointer.y= Gdx.graphics.getHeight()-Gdx.input.getY(0);
        }
        else{
            // An untouched pointer keeps its x, but its y moves to 1000 so it no longer rests
            // where the finger lifted.
            game.leftPointer.y=1000;
        }
        if(Gdx.input.isTouched(1)){
            game.rightPointer.setX(Gdx.input.getX(1));
            game.rightPointer.y= Gdx.graphics.getHeight()-Gdx.input.getY(1);
        }
        else{
            game.rightPointer.y=1000;
        }



        // Check boolean for pointer left

        if(game.leftPointer.overlaps(game.moveBounds)){
            if(game.leftPointer.x>game.crossCenterX){
                movingRight=true;
                movingLeft=false;
            }
            else if(game.leftPointer.x<game.crossCenterX){
                // A pointer exactly on crossCenterX falls to the else branch and stops movement.
                movingLeft=true;
                movingRight=false;
            }else{
                movingRight=false;
                movingLeft=false;
            }

        }
        //Check boolean for pointer right
        else if(game.rightPointer.overlaps(game.moveBounds)){
            // The right pointer gets a dead zone of crossSprite.getWidth()/4.5 on each side of
            // crossCenterX. If the width is 90, that is ±20. The left pointer has no dead zone.
            if(game.rightPointer.x>game.crossCenterX+game.crossSprite.getWidth()/4.5f){
                movingRight=true;
                movingLeft=false;
            }
            else if(game.rightPointer.x<game.crossCenterX-game.crossSprite.getWidth()/4.5f){
                movingLeft=true;
                movingRight=false;
            }else{
                movingRight=false;
                movingLeft=false;
            }

        }
        else{
            movingRight=false;
            movingLeft=false;
        }

        //check boolean for up and down
        if(game.leftPointer.overlaps(game.lBounds)&&!downTapped ){
            upHeld=true;
            downHeld=false;
            upTapped=true;
        }else if(game.leftPointer.overlaps(game.rBounds)&&!upTapped){
            downHeld=true;
            upHeld=false;
            downTapped=true;
        }
        if(game.rightPointer.overlaps(game.lBounds)){
            upHeld=true;
            downHeld=false;
            upTapped=true;
        }else if(game.rightPointer.overlaps(game.rBounds)){
            downHeld=true;
            upHeld=false;
            downTapped=true;
        }

        // A set latch dims its button to half alpha and counts one frame. The counter goes back to
        // 0 only on a frame that starts with the latch clear.
        if(downTapped){
            downTapFrames+=1;
            game.rSprite.setColor(1,1,1,0.5f);
        }
        else{
            game.rSprite.setColor(1,1,1,0.8f);
            downTapFrames=0;
        }
        if(upTapped){
            upTapFrames+=1;
            game.lSprite.setColor(1,1,1,0.5f);
        }else{
            upTapFrames=0;
            game.lSprite.setColor(1,1,1,0.8f);
        }
        // A latch ends once its counter passes 50, i.e. on its 51st frame. If the button is still
        // held, the latch is set again at the top of the next frame, but the counter has kept
        // climbing, so it is cleared here again before the attack checks read it.
        if(upTapFrames>50){
            upHeld=false;
            upTapped=false;
        }
        if(downTapFrames>50){
            downHeld=false;
            downTapped=false;
        }




        //Check if there is a pointer
        if(Gdx.input.isTouched(0)||Gdx.input.isTouched(1)){
            if(game.crossSprite.getX()+game.crossSprite.getWidth()<game.moveSprite.getX()+game.moveSprite.getWidth()&&
                    game.crossSprite.getX()-game.crossSprite.getWidth()>game.moveSprite.getX()-game.moveSprite.getWidth()/2) {
                if (game.leftPointer.overlaps(game.moveBounds)) {
                    game.crossSprite.setY(game.leftPointer.getX() - game.crossBounds.getWidth() / 2);

                } else if (game.rightPointer.overlaps(game.moveBounds)) {
                    game.crossSprite.setY(game.rightPointer.getX() - game.crossBounds.getWidth() / 2);
                }
            }
        }






        // Keeps the cross hit box on the sprite so later overlap tests use its current spot.
        game.crossBounds.setPosition(game.crossSprite.getX(),game.crossSprite.getY());


        /**
         * camera and effect update
         */


        game.worldCamera.update();
        game.worldCamera.position.x =cameraX;
        game.worldCamera.position.y=cameraY;



        // Everything from here until the world batch ends is drawn in world coordinates.
        game.worldBatch.begin();
        game.scenery.renderAll(game.worldBatch);





        /**
         * mobile input
         */

        // keyboard: D, W, Q, R attacks; S summon; Z dash; arrow keys move and charge; X defend
        if(Gdx.input.isKeyPressed(Keys.D)||upHeld && game.leftPointer.overlaps(game.yBounds)||downHeld && game.rightPointer.overlaps(game.yBounds)){
            game.emoBoy.heavyAttack=true;
        }else{
            game.emoBoy.heavyAttack=false;
        }

        if(Gdx.input.isKeyPressed(Keys.W)||upHeld && game.leftPointer.overlaps(game.xBounds)||upHeld && game.rightPointer.overlaps(game.xBounds)){
            game.emoBoy.lightAttack=true;
        }else{
            game.emoBoy.lightAttack=false;
        }

        if(Gdx.input.isKeyPressed(Keys.Q)||downHeld && game.leftPointer.overlaps(game.xBounds)||downHeld && game.rightPointer.overlaps(game.xBounds)){
            game.emoBoy.guard=true;
        }else{
            game.emoBoy.guard=false;
        }

        if(Gdx.input.isKeyPressed(Keys.R)||downHeld && game.leftPointer.overlaps(game.yBounds)||upHeld && game.rightPointer.overlaps(game.yBounds) ){
            game.emoBoy.special=true;
        }else{
            game.emoBoy.special=false;
        }
        // Summon has no latch condition, so any touch on y sets it. With a latch, the same touch
        // also sets a heavy attack or special. A scale of 0.8 shows the button as pressed.
        if(Gdx.input.isKeyPressed(Keys.S)||game.leftPointer.overlaps(game.yBounds)||game.rightPointer.overlaps(game.yBounds) ){
            game.emoBoy.currentFighter.wantsSummon=true;
            game.ySprite.setScale(0.8f);
        }else{
            game.ySprite.setScale(1);
            game.emoBoy.currentFighter.wantsSummon=false;
        }
        // Dash follows a touch on the b button or Z, with the same pressed-scale feedback.
        if(Gdx.input.isKeyPressed(Keys.Z)||game.leftPointer.overlaps(game.bBounds)||game.rightPointer.overlaps(game.bBounds) ){
            game.emoBoy.currentFighter.dashing=true;
            game.bSprite.setScale(0.8f);
        }else{
            game.bSprite.setScale(1);
            game.emoBoy.currentFighter.dashing=false;
        }

        // While the fighter's timeScale is 0, a held direction does not set the flag, and the flag
        // keeps its previous value until the input is released.
        if(Gdx.input.isKeyPressed(Keys.RIGHT)||movingRight){
            if(game.emoBoy.timeScale>0) {
                game.emoBoy.currentFighter.canMoveRight = true;
            }
        }else{ game.emoBoy.currentFighter.canMoveRight=false;}

        if(Gdx.input.isKeyPressed(Keys.LEFT)||movingLeft){
            if(game.emoBoy.timeScale>0) {
                game.emoBoy.currentFighter.canMoveLeft = true;
            }
        }else{ game.emoBoy.currentFighter.canMoveLeft=false;}

        // Charge starts from UP or a touch on the up button, independent of the latches.
        if(Gdx.input.isKeyPressed(Keys.UP)||game.leftPointer.overlaps(game.upBounds)||game.rightPointer.overlaps(game.upBounds)){
            game.emoBoy.currentFighter.canStartCharge=true;
            game.upSprite.setScale(0.8f);
        }else{
            game.emoBoy.currentFighter.canStartCharge=false;
            game.upSprite.setScale(1);
        }

        if(Gdx.input.isKeyPressed(Keys.X)||game.leftPointer.overlaps(game.xBounds)||game.rightPointer.overlaps(game.xBounds)){

            // A center touch with a tap latched already counts as light attack or guard, so defend
            // is kept out.
            if(!upTapped && !downTapped){
                game.emoBoy.currentFighter.wantsDefend=true;
            }else{
                game.emoBoy.currentFighter.wantsDefend=false;
            }

            game.xSprite.setScale(0.8f);
        }else{
            game.xSprite.setScale(1);
            game.emoBoy.currentFighter.wantsDefend=false;

        }

        // The pointer marker sits 40 units right of the player's x, raised by the fighter's
        // offsetY.
        game.playerPointerSprite.setPosition(game.emoBoy.currentFighter.posX+40,game.emoBoy.currentFighter.posY+game.emoBoy.currentFighter.offsetY);

        game.playerPointerSprite.draw(game.worldBatch);



        /**
         * fighter update
         */

        game.emoBoy.draw(game.worldBatch, game.scenery);




        // While any enemy's defeatTimer is between 1 and 89, the running bonus total is drawn
        // above the player, about 89 frames after each defeat. All three enemies are checked in
        // every mode.
        if((game.senpai.currentFighter.defeatTimer>0&&game.senpai.currentFighter.defeatTimer<90)||(game.dogBoy.currentFighter.defeatTimer>0&&game.dogBoy.currentFighter.defeatTimer<90)||(game.emoBoyCopy.currentFighter.defeatTimer>0&&game.emoBoyCopy.currentFighter.defeatTimer<90)){

            // Adds the bonus once per frame even if several enemies reach defeatTimer 1 on the
            // same frame. At currentLevelIndex 3 that is +21.
            if(game.senpai.currentFighter.defeatTimer==1||game.dogBoy.currentFighter.defeatTimer==1||game.emoBoyCopy.currentFighter.defeatTimer==1){
                bonusScore+=(game.currentLevelIndex*7);

            }
            game.messageFont.draw(game.worldBatch,"+"+bonusScore, game.emoBoy.currentFighter.posX+25, game.emoBoy.currentFighter.posY+150);


        }

        //one opponent
        if(game.gameMode.equals("one")||game.gameMode.equals("training")||game.gameMode.equals("online")){

            // The player updates against senpai only; the other opponent slots are null.
            // tileBounds indices 0 to 12 are passed as thirteen arguments, so the scenery array
            // needs at least 13 entries or an ArrayIndexOutOfBoundsException is thrown.
            game.emoBoy.update(game.scenery, game.senpai, null, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);

            // The versus overlay is drawn after the update, so it shows the fighters' post-update
            // state.
            game.emoBoy.drawVersus(game.worldBatch, game.senpai);


            // Each enemy is drawn before its update, the reverse of the player's order.
            game.senpai.draw(game.worldBatch, game.scenery);

            // Enemies update against the player alone, never against each other.
            game.senpai.update(game.scenery, game.emoBoy, null, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);



            game.senpai.drawVersus(game.worldBatch, game.emoBoy);


            // The AI drives senpai only in mode "one". In training and online, this screen sets
            // none of senpai's control flags.
            if(!game.senpai.currentFighter.dead&&game.gameMode.equals("one")) {
                applyControls(game.senpai, game.emoBoyMatchup);
            }


            // The matchup state refreshes after applyControls has read it, so enemy flags in a
            // frame come from the previous frame's AI update.
            game.emoBoyMatchup.update((int)timer);
        }

        //2 vs two
        if(game.gameMode.equals("two")){
            // In mode "two", the player faces senpai and dogBoy.
            game.emoBoy.update(game.scenery, game.senpai, game.dogBoy, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);

            game.emoBoy.drawVersus(game.worldBatch, game.senpai,game.dogBoy);


            game.senpai.draw(game.worldBatch, game.scenery);

            game.senpai.update(game.scenery, game.emoBoy, null, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);


            game.senpai.drawVersus(game.worldBatch, game.emoBoy,game.dogBoy);


            // In modes two and three the AI drives senpai whenever it is alive, with no mode
            // check.
            if(!game.senpai.currentFighter.dead) {
                applyControls(game.senpai, game.emoBoyMatchup);
            }

            game.dogBoy.draw(game.worldBatch, game.scenery);

            game.dogBoy.update(game.scenery, game.emoBoy, null, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);

            game.dogBoy.drawVersus(game.worldBatch, game.emoBoy,game.senpai);


            // dogBoy gets its own matchup, built against the player.
            if(!game.dogBoy.currentFighter.dead) {
                applyControls(game.dogBoy, game.dogBoyMatchup);
            }



            // Both matchups get the same frame count.
            game.emoBoyMatchup.update((int)timer);
            game.dogBoyMatchup.update((int)timer);
        }

        //3 vs three
        if(game.gameMode.equals("three")){
            // In mode "three", the player faces all three enemies.
            game.emoBoy.update(game.scenery, game.senpai, game.dogBoy, game.emoBoyCopy,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);



            game.emoBoy.drawVersus(game.worldBatch, game.senpai,game.dogBoy,game.emoBoyCopy);


            game.senpai.draw(game.worldBatch, game.scenery);

            game.senpai.update(game.scenery, game.emoBoy, null, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);


            // senpai's versus overlay lists the player and dogBoy, but not emoBoyCopy.
            game.senpai.drawVersus(game.worldBatch, game.emoBoy,game.dogBoy);



            if(!game.senpai.currentFighter.dead) {
                applyControls(game.senpai, game.emoBoyMatchup);
            }

            game.dogBoy.draw(game.worldBatch, game.scenery);

            game.dogBoy.update(game.scenery, game.emoBoy, null, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);


            game.dogBoy.drawVersus(game.worldBatch, game.emoBoy,game.senpai);


            if(!game.dogBoy.currentFighter.dead) {
                applyControls(game.dogBoy, game.dogBoyMatchup);
            }

            game.emoBoyCopy.draw(game.worldBatch, game.scenery);

            game.emoBoyCopy.update(game.scenery, game.emoBoy, null, null,game.scenery.tileBounds[0],game.scenery.tileBounds[1],game.scenery.tileBounds[2],game.scenery.tileBounds[3],game.scenery.tileBounds[4],game.scenery.tileBounds[5],game.scenery.tileBounds[6],
                    game.scenery.tileBounds[7],game.scenery.tileBounds[8],game.scenery.tileBounds[9],game.scenery.tileBounds[10],game.scenery.tileBounds[11],game.scenery.tileBounds[12]);


            // emoBoyCopy is drawn against the player and dogBoy, not senpai.
            game.emoBoyCopy.drawVersus(game.worldBatch, game.emoBoy,game.dogBoy);



            if(!game.emoBoyCopy.currentFighter.dead) {
                // emoBoyCopy is controlled by its own matchup while alive.
                applyControls(game.emoBoyCopy, game.emoBoyCopyMatchup);
            }




            // All three matchups are refreshed with the same frame count after their flags were
            // applied.
            game.emoBoyMatchup.update((int)timer);
            game.dogBoyMatchup.update((int)timer);
            game.emoBoyCopyMatchup.update((int)timer);
        }



        // Weather is drawn last inside the world batch, so it lies over scenery and fighters.
        game.scenery.renderWeather(game.worldBatch,delta );


        game.worldBatch.end();

        /**
         * text draw
         */

        game.batch.begin();


        // The whole HUD is hidden while paused.
        if(!game.paused) {

            game.healthBarRight.draw(game.batch);
            game.energyBarRight.draw(game.batch);
            game.healthBarLeft.draw(game.batch);
            game.energyBarLeft.draw(game.batch);

            // Portrait textures are swapped every frame from the player's shadow region and
            // current target region.
            game.playerPortrait.setTexture(game.emoBoy.currentFighter.shadowRegion.getTexture());
            game.playerPortrait.draw(game.batch);

            game.targetPortrait.setTexture(game.emoBoy.targetRegion.getTexture());
            game.targetPortrait.draw(game.batch);

            game.barFrameLeft.draw(game.batch);
            game.barFrameRight.draw(game.batch);
            // Health numbers use fixed HUD coordinates: the player's at x 230 and the opponent's
            // at x 750, both at y 565.
            game.defaultFont.draw(game.batch, game.emoBoy.currentFighter.health + "", 230, 565);
            game.defaultFont.draw(game.batch, game.emoBoy.currentFighter.opponentHealth + "", 750, 565);
            // The ready sprite shows for roundTimer below 100 and the fight sprite between 101 and
            // 149. At exactly 100, neither is drawn.
            if(game.roundTimer<100) {
                game.readySprite.draw(game.batch);
            }
            if(game.roundTimer>100&&game.roundTimer<150){
                game.fightSprite.draw(game.batch);
            }

            // The unlock message shows only while the player's defeatTimer is below 2, so it hides
            // once the player's defeat has counted past its first frame.
            if(game.unlockAvailable&&game.emoBoy.currentFighter.defeatTimer<2) {
                game.messageFont.draw(game.batch, "character unlocked", game.hudCamera.viewportWidth / 2.0f - 100, game.hudCamera.viewportHeight / 10.0f);
             }



            // The lose banner shows as soon as the player's defeatTimer starts.
            if(game.emoBoy.currentFighter.defeatTimer>0){
                game.loseSprite.draw(game.batch);
            }

            // Victory needs every enemy of the current mode to have started its defeatTimer.
            // Training and online have no victory branch.
            if(game.gameMode.equals("three")) {
                if (game.senpai.currentFighter.defeatTimer > 0 && game.dogBoy.currentFighter.defeatTimer > 0&&game.emoBoyCopy.currentFighter.defeatTimer > 0) {
                    game.victorySprite.draw(game.batch);
                }
            }else if(game.gameMode.equals("two")) {
                if (game.senpai.currentFighter.defeatTimer > 0 && game.dogBoy.currentFighter.defeatTimer > 0) {
                    game.victorySprite.draw(game.batch);
                }
            }else if (game.gameMode.equals("one")){
                if (game.senpai.currentFighter.defeatTimer > 0) {
                    game.victorySprite.draw(game.batch);
                }
            }


        }

        game.batch.end();


        /**
         * UI draw
         */
        game.screenBatch.begin();


        if(!game.paused) {

            // The bar width scales with health out of 1000. With healthBarWidth 400 and health
            // 500, both speed and the left bar get 400*500/1000 = 200.
            speed = game.healthBarWidth *  game.emoBoy.currentFighter.health / 1000;
            // The left health bar is resized only while health is above 0, so at 0 or below it
            // keeps its last width.
            if(game.emoBoy.currentFighter.health>0)
            game.healthBarLeft.setSize(game.healthBarWidth * game.emoBoy.currentFighter.health / 1000, 30);
            game.energyBarLeft.setSize(game.energyBarWidth * game.emoBoy.currentFighter.energy / 1000, 30);
            // The right bars use negated values. With width 400 and opponentHealth 600, the size
            // is −240.
            game.healthBarRight.setSize(game.healthBarWidth * -game.emoBoy.currentFighter.opponentHealth / 1000, 30);
            game.energyBarRight.setSize(game.energyBarWidth * -game.emoBoy.currentFighter.opponentEnergy / 1000, 30);


            game.moveSprite.draw(game.screenBatch);
            game.upSprite.draw(game.screenBatch);
            // The glow sprites appear only when a super is ready and a latch is set, which is when
            // an x or y touch would fire a combo.
            if(game.emoBoy.superReady&&(upTapped || downTapped)){
                game.xLightSprite.draw(game.screenBatch);
            }

            game.xSprite.draw(game.screenBatch);
            if(game.emoBoy.superTwoReady&&(upTapped || downTapped)){
                game.yLightSprite.draw(game.screenBatch);
            }

            game.ySprite.draw(game.screenBatch);
            game.bSprite.draw(game.screenBatch);
            game.rSprite.draw(game.screenBatch);
            game.lSprite.draw(game.screenBatch);


        }

        // The dark overlay covers the controls once endTimer passes 50.
        if(game.endTimer>50){
            game.overlaySprite.draw(game.screenBatch);
        }

        // endTimer goes up by one per paused frame, so it equals 48 on a single frame, and onEnd
        // runs once per end sequence if an inner game is set.
        if(game.endTimer==48&&game.game!=null) {
                game.game.onEnd();
             }

        game.gameOverButton.render(game.screenBatch);
        game.menuButton.render(game.screenBatch);
        game.againButton.render(game.screenBatch);

        // Only the left pointer is tested against the end menu buttons.
        game.menuButton.checkHit(game.leftPointer);
        game.againButton.checkHit(game.leftPointer);


        game.screenBatch.end();

        /**
         * end menu draw
         */
        game.batch.begin();

        if(game.endTimer>50)
        {

            // At endTimer 51, the coins are saved once with the whole bonus already added. The
            // count-up animation below only moves coins between bonusScore and game.coins, and
            // their sum stays equal to the saved value.
            if(game.endTimer==51){

                game.save.putInteger("coins",game.coins+bonusScore);
                game.save.flush();
            }
            // From endTimer 81 on, one coin per frame moves from bonus to coins. A bonus of 21
            // empties over 21 frames.
            if(game.endTimer>80&&bonusScore>0) {
                bonusScore -= 1;
                game.coins+=1;
            }

            game.messageFont.draw(game.batch,"coins earned "+game.coins+"+"+bonusScore, 500, 200);

        }

        game.batch.end();


        /**
         * logic update
         */
        if(!game.paused)
        {
            slideEndButtonsOut(delta);
        }else{
            game.endTimer++;
        }

        // After endTimer passes 50, the buttons slide toward their visible x positions.
        if(game.endTimer>50) {
            slideEndButtonsIn(delta);
        }
        /**
         * control logic
         */


        if(game.menuButton.pressed){
            game.paused = true;

            game.setScreen(game.titleScreen);

            game.roundTimer=0;
            playing=false;
            game.endTimer=0;
            game.unlockAvailable=false;

        }

        // The again button disposes all four fighters and builds new ones with fresh AI matchups.
        // It runs again on every frame that pressed stays true.
        if(game.againButton.pressed){
            game.paused=false;
            playing=false;
            game.battleMusic.play();

            // Must run before the unlock branch below, which draws from the Random this call
            // creates.
            pickRandomFighters();



            game.endTimer=0;
            game.emoBoy.dispose();
            game.senpai.dispose();
            game.dogBoy.dispose();
            game.emoBoyCopy.dispose();


            // Normal rematch: the player keeps playerName and the three enemies take the randomly
            // picked slot fighters.
            if(!game.unlockAvailable) {
                game.emoBoy = new Fighter2(game.playerName);
                game.senpai = new Fighter2(slotOneFighter);
                game.dogBoy = new Fighter2(slotTwoFighter);
                game.emoBoyCopy = new Fighter2(slotThreeFighter);
                // Start positions: the player at x 700, senpai at x 1200 and dogBoy at x 1400.
                game.emoBoy.currentFighter.posX = 700;
                game.senpai.currentFighter.posX = 1200;
                // emoBoyCopy's x is not set here in either branch.
                game.dogBoy.currentFighter.posX = 1400;

                // Each AI pairs one enemy with the player's fighter, so the matchups must be
                // rebuilt whenever the fighters are.
                game.emoBoyMatchup = new EnemyAi(game.senpai.currentFighter, game.emoBoy.currentFighter);
                game.dogBoyMatchup = new EnemyAi(game.dogBoy.currentFighter, game.emoBoy.currentFighter);
                game.emoBoyCopyMatchup = new EnemyAi(game.emoBoyCopy.currentFighter, game.emoBoy.currentFighter);
            }else{

                // Unlock rematch: the player becomes a random character from 1 to 5. Choice 5
                // gives senpai only if senComplete is set, otherwise dogboy. All three enemies are
                // senpai.
                game.selectScreen.currentPlayer = random.nextInt(5) + 1;
                if (game.selectScreen.currentPlayer == 1) {
                    game.playerName = "foxboy";
                } else if (game.selectScreen.currentPlayer == 2) {
                    game.playerName = "emoboy";
                } else if (game.selectScreen.currentPlayer == 3) {
                    game.playerName = "fatboy";
                } else if (game.selectScreen.currentPlayer == 4) {
                    game.playerName = "dogboy";
                } else if (game.selectScreen.currentPlayer == 5) {
                    if (game.senComplete) {
                        game.playerName = "senpai";
                    } else {
                        game.playerName = "dogboy";
                    }

                }
                game.emoBoy = new Fighter2(game.playerName);
                game.senpai = new Fighter2("senpai");
                game.dogBoy = new Fighter2("senpai");
                game.emoBoyCopy = new Fighter2("senpai");
                game.emoBoy.currentFighter.posX = 700;
                game.senpai.currentFighter.posX = 1200;
                game.dogBoy.currentFighter.posX = 1400;

                game.emoBoyMatchup = new EnemyAi(game.senpai.currentFighter, game.emoBoy.currentFighter);
                game.dogBoyMatchup = new EnemyAi(game.dogBoy.currentFighter, game.emoBoy.currentFighter);
                game.emoBoyCopyMatchup = new EnemyAi(game.emoBoyCopy.currentFighter, game.emoBoy.currentFighter);
            }



        }

        /**
         * match end
         */

        if(game.gameMode.equals("one")||game.gameMode.equals("training")||game.gameMode.equals("online")) {

            // In one, training and online modes, the match ends once the player or senpai has been
            // defeated for more than 150 frames.
            if (game.emoBoy.currentFighter.defeatTimer > 150 || game.senpai.currentFighter.defeatTimer > 150) {
                game.battleMusic.stop();
                game.menuMusic.stop();
                game.matchActive = false;
                game.titleScreen.modeChosen = false;
                game.versusButton.phase = 0;
                game.paused = true;
                game.roundTimer = 0;
                playing = false;

            }
        }else if(game.gameMode.equals("two")){

            // In mode two, the match ends on the player's defeat or once both enemies are past
            // 150.
            if(game.emoBoy.currentFighter.defeatTimer> 150||(game.senpai.currentFighter.defeatTimer > 150&&
                    game.dogBoy.currentFighter.defeatTimer > 150)){
                game.battleMusic.stop();
                game.menuMusic.stop();

                game.matchActive=false;
                game.titleScreen.modeChosen = false;
                game.versusButton.phase = 0;
                game.paused = true;
                game.roundTimer = 0;
                playing = false;
            }
        }else if(game.gameMode.equals("three")){

            if(game.emoBoy.currentFighter.defeatTimer > 150||(game.senpai.currentFighter.defeatTimer > 150&&
                    game.dogBoy.currentFighter.defeatTimer > 150&&game.emoBoyCopy.currentFighter.defeatTimer>150)){
                game.battleMusic.stop();
                game.menuMusic.stop();

                // The player's defeatTimer below 150 means the enemies ended the match, so an
                // active senChallenge is saved as complete.
                if(game.emoBoy.currentFighter.defeatTimer<150) {
                    if (game.senChallenge) {
                        game.save.putBoolean("sencomplete", true);
                        game.save.flush();
                        game.senComplete = true;

                    }
                }

                // Unlike the other modes, this branch leaves titleScreen.modeChosen and
                // versusButton.phase untouched.
                game.matchActive=false;
                game.paused = true;
                game.roundTimer = 0;
                playing = false;
            }


        }

        /**
         * play control
         */

        game.versusButton.pressed =false;
        // P freezes all fighters
        if(Gdx.input.isKeyPressed(Keys.P)){
            game.emoBoy.timeScale=0;
            game.senpai.timeScale=0;
            game.dogBoy.timeScale=0;
            game.emoBoyCopy.timeScale=0;

            game.emoBoy.currentFighter.frozen=true;
            game.senpai.currentFighter.frozen=true;
            game.dogBoy.currentFighter.frozen=true;
            game.emoBoyCopy.currentFighter.frozen=true;


        }else if(playing) {

            // frameCount stops at 100.
            if(frameCount<100){
                frameCount+=1;
            }

            timer += 1;

            game.emoBoy.timeScale=1;
            game.senpai.timeScale=1;
            game.dogBoy.timeScale=1;
            game.emoBoyCopy.timeScale=1;

            game.emoBoy.currentFighter.frozen=false;
            game.senpai.currentFighter.frozen=false;
            game.dogBoy.currentFighter.frozen=false;
            game.emoBoyCopy.currentFighter.frozen=false;



        }

        /**
         * reset
         */
        // M revives the player
        if(Gdx.input.isKeyPressed(Keys.M)){
            // Revives the player at x 600, y 300 with colour channels back to 1, and snaps the
            // camera target there.
            game.emoBoy.currentFighter.dead=false;
            game.emoBoy.currentFighter.defeatTimer=0;
            game.emoBoy.currentFighter.red=1;
            game.emoBoy.currentFighter.green=1;
            game.emoBoy.currentFighter.blue=1;
            game.emoBoy.currentFighter.posY=300;
            game.emoBoy.currentFighter.posX=600;
            cameraX=game.emoBoy.currentFighter.posX;
            cameraY=game.emoBoy.currentFighter.posY;
        }



        // Runs last, so the countdown and camera target use this frame's fighter positions.
        updateCamera();

    }

    @Override
    public void resize(int width, int height) {

    }


    /**
     * Only x moves, toward the target, with factor 3.0*2.0*delta = 6*delta. At 60 fps that
     * is about 0.1 per frame. y is kept from the sprite.
     */
    public void slideButton(Button button, float target, float delta) {
        button.setPosition(MathUtils.lerp(button.sprite.getX(), target, 3.0f * delta * 2.0f), button.sprite.getY());


    }

    //Updates the AI fighter buttons like a player
    void applyControls(Fighter2 player, EnemyAi ai){

        //movement
        if(ai.getMoveDirection().equals("left")){
            // Each flag is set or cleared on every call. Move direction is compared to "left" and
            // "right", and any other value clears both. Callers skip dead fighters, so a dead
            // fighter keeps its last flags.
            player.currentFighter.canMoveLeft= true;

        }else{player.currentFighter.canMoveLeft= false;}
        if(ai.getMoveDirection().equals("right")){
            player.currentFighter.canMoveRight= true;

        }else{player.currentFighter.canMoveRight= false;}

        //triggers charge
        if(ai.isJumpNeeded().equals("true")){
            player.currentFighter.canStartCharge =true;
        }else{player.currentFighter.canStartCharge =false;}

        //triggers defend
        if(ai.isTargetInRange().equals("true")){
            // wantsDefend follows isTargetInRange, and dashing follows isCharging.
            player.currentFighter.wantsDefend=true;
        }else{player.currentFighter.wantsDefend=false;}

        //triggers dash
        if(ai.isCharging().equals("true")){
            player.currentFighter.dashing=true;
        }else{player.currentFighter.dashing=false;}

        //triggers heavy attack
        if(ai.isHeavyAttackReady().equals("true")){
            player.heavyAttack=true;
        }else{player.heavyAttack=false;}

        //triggers light attack
        if(ai.isLightAttackReady().equals("true")){
            player.lightAttack=true;
        }else{player.lightAttack=false;}

        //triggers guard
        if(ai.isGuardReady().equals("true")){
            player.guard=true;
        }else{player.guard=false;}

        //triggers special move
        if(ai.isSpecialReady().equals("true")){
            player.special=true;
        }else{player.special=false;}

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

    /**
     * startup and end screen
     */



    public void slideEndButtonsOut(float deltaTime)
    {
        // The three buttons slide at different speeds. At 60 fps their lerp factors are 6, 9 and
        // 12 times delta: about 0.1, 0.15 and 0.2 of the remaining distance per frame.
        slideButton(game.gameOverButton, game.hiddenLeftX,deltaTime);

        slideButton(game.againButton, game.hiddenRightX,deltaTime*1.5f);
        slideButton(game.menuButton, game.hiddenRightX,deltaTime*2);

    }

    public void slideEndButtonsIn(float deltaTime){
        // Uses the same speeds as sliding out, so the three buttons arrive one after another.
        slideButton(game.gameOverButton, game.gameButtonX,deltaTime);
        slideButton(game.againButton, game.versusButtonX,deltaTime*1.5f);
        slideButton(game.menuButton, game.survivalButtonX,deltaTime*2.0f);

    }

    void updateCamera(){


        //camera fight handling


            // translate camera with target not on edges
            if (game.emoBoy.currentFighter.posX > 600 && game.emoBoy.currentFighter.posX < game.scenery.currentSprite.getWidth() - 600) {
                cameraX = game.emoBoy.currentFighter.posX;

            }
            if (game.emoBoy.currentFighter.posY > 300 && game.emoBoy.currentFighter.posY < game.scenery.currentSprite.getHeight() - 300) {
                cameraY = game.emoBoy.currentFighter.posY;
            }

        game.worldCamera.position.x=cameraX;
        game.worldCamera.position.y=cameraY;

            //camera damage and critical hit flare
            if (game.emoBoy.currentFighter.grabTimer > 0||game.emoBoy.currentFighter.showHitSpark||game.senpai.currentFighter.showHitSpark||game.dogBoy.currentFighter.showHitSpark) {
                if(game.emoBoy.frameTick%2==0)
                game.worldCamera.position.y+= 5;
                else  game.worldCamera.position.y-= 5;
            }
            // Before play, roundTimer counts one per frame with everyone frozen. On its 151st
            // frame it exceeds 150 and play begins; the HUD shows ready below 100 and fight from
            // 101 to 149.
            if(!playing){
                game.roundTimer++;
                freezeFighters();
            }
            if(game.roundTimer>150){
                releaseFighters();
                playing=true;
            }


    }

    /**
     * Freezes all four fighters, including those the current mode does not use, by zeroing
     * timeScale and setting frozen.
     */
    public void freezeFighters(){
        game.emoBoy.timeScale=0;
        game.senpai.timeScale=0;
        game.dogBoy.timeScale=0;
        game.emoBoyCopy.timeScale=0;

        game.emoBoy.currentFighter.frozen=true;
        game.senpai.currentFighter.frozen=true;
        game.dogBoy.currentFighter.frozen=true;
        game.emoBoyCopy.currentFighter.frozen=true;
    }

    /**
     * Undoes freezeFighters for all four fighters.
     */
    public void releaseFighters(){
        game.emoBoy.timeScale=1;
        game.senpai.timeScale=1;
        game.dogBoy.timeScale=1;
        game.emoBoyCopy.timeScale=1;

        game.emoBoy.currentFighter.frozen=false;
        game.senpai.currentFighter.frozen=false;
        game.dogBoy.currentFighter.frozen=false;
        game.emoBoyCopy.currentFighter.frozen=false;
    }

    /**
     * Each call makes a new Random and draws three independent indices from 0 to 4, so slots can
     * repeat. Index 4 gives senpai only after senComplete, otherwise dogboy, which makes dogboy
     * twice as likely until then.
     */
    void pickRandomFighters(){
        random=new Random();
        slotOneIndex = random.nextInt(5);
        slotTwoIndex = random.nextInt(5);
        slotThreeIndex = random.nextInt(5);
        if(slotOneIndex==0){
            slotOneFighter="foxboy";
        }else if(slotOneIndex==1){
            slotOneFighter="emoboy";
        }else if(slotOneIndex==2){
            slotOneFighter="dogboy";
        }else if(slotOneIndex==3){
            slotOneFighter="fatboy";
        }else if(slotOneIndex==4){
            if(game.senComplete){
                slotOneFighter="senpai";
            }else{
                slotOneFighter="dogboy";
            }

        }

        // Slot two uses the same index-to-fighter table as slot one.
        if(slotTwoIndex==0){
            slotTwoFighter="foxboy";
        }else if(slotTwoIndex==1){
            slotTwoFighter="emoboy";
        }else if(slotTwoIndex==2){
            slotTwoFighter="dogboy";
        }else if(slotTwoIndex==3){
            slotTwoFighter="fatboy";
        }else if(slotTwoIndex==4){
            if(game.senComplete){
                slotTwoFighter="senpai";
            }else{
                slotTwoFighter="dogboy";
            }

        }

        // Slot three uses the same table, including the dogboy fallback for index 4.
        if(slotThreeIndex==0){
            slotThreeFighter="foxboy";
        }else if(slotThreeIndex==1){
            slotThreeFighter="emoboy";
        }else if(slotThreeIndex==2){
            slotThreeFighter="dogboy";
        }else if(slotThreeIndex==3){
            slotThreeFighter="fatboy";
        }else if(slotThreeIndex==4){
            if(game.senComplete){
                slotThreeFighter="senpai";
            }else{
                slotThreeFighter="dogboy";
            }

        }
    }
}
