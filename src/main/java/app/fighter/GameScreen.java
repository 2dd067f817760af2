package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import java.util.Random;

public class GameScreen implements Screen {

    MainMenuScreen game;
    float timer=0, cameraX=0, cameraY=300;
    int frameCount=0;
    boolean movingLeft=false, movingRight=false, downHeld=false, upHeld=false, downTapped=false, upTapped=false;
    int upTapFrames=0, downTapFrames=0, bonusScore=0, phase=0;
    long maxBytes=1024*1024;
    float speed=20;
    boolean playing=false;

    String slotOneFighter, slotTwoFighter, slotThreeFighter;
    int slotOneIndex, slotTwoIndex, slotThreeIndex;

    Random random;

    public GameScreen(final MainMenuScreen gam) {
        game = gam;
    }

    @Override
    public void a() {

        // Resetting playing here makes the round-start countdown in updateCamera run again.
        if(game.emoBoy.currentFighter.health>=999){
            playing=false;
        }
        game.battleMusic.b();
        game.menuMusic.b();


        game.battleMusic.a();

    }

    @Override
    public void render(float delta) {
        // clear color and depth buffers
        Gdx.h.glClear(16640);

        game.updateDifficultyView();

        game.worldBatch.a(game.camera.f);
        game.batch.a(game.viewport.f);

        /**
         * fighter control
         */


        // Check if the left pointer is down

        if(Gdx.d.c(0)){
            game.leftSlider.a(Gdx.d.a(0));
            game.leftSlider.d= Gdx.b.b()-Gdx.d.b(0);
        }
        else{
            game.leftSlider.d=1000;
        }
        if(Gdx.d.c(1)){
            game.rightSlider.a(Gdx.d.a(1));
            game.rightSlider.d= Gdx.b.b()-Gdx.d.b(1);
        }
        else{
            game.rightSlider.d=1000;
        }



        // Check boolean for pointer left

        if(game.leftSlider.a(game.pointerArea)){
            if(game.leftSlider.c>game.centerX){
                movingRight=true;
                movingLeft=false;
            }
            else if(game.leftSlider.c<game.centerX){
                movingLeft=true;
                movingRight=false;
            }else{
                movingRight=false;
                movingLeft=false;
            }

        }
        //Check boolean for pointer right
        else if(game.rightSlider.a(game.pointerArea)){
            // The right pointer gets a dead zone of playerSprite.e()/4.5 on each side of centerX.
            // If e() is 90, that is ±20. The left pointer has no dead zone.
            if(game.rightSlider.c>game.centerX+game.playerSprite.e()/4.5f){
                movingRight=true;
                movingLeft=false;
            }
            else if(game.rightSlider.c<game.centerX-game.playerSprite.e()/4.5f){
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
        if(game.leftSlider.a(game.upRegion)&&!downTapped ){
            upHeld=true;
            downHeld=false;
            upTapped=true;
        }else if(game.leftSlider.a(game.downRegion)&&!upTapped){
            downHeld=true;
            upHeld=false;
            downTapped=true;
        }
        if(game.rightSlider.a(game.upRegion)){
            upHeld=true;
            downHeld=false;
            upTapped=true;
        }else if(game.rightSlider.a(game.downRegion)){
            downHeld=true;
            upHeld=false;
            downTapped=true;
        }

        if(downTapped){
            downTapFrames+=1;
            game.downIcon.b(1,1,1,0.5f);
        }
        else{
            game.downIcon.b(1,1,1,0.8f);
            downTapFrames=0;
        }
        if(upTapped){
            upTapFrames+=1;
            game.upIcon.b(1,1,1,0.5f);
        }else{
            upTapFrames=0;
            game.upIcon.b(1,1,1,0.8f);
        }
        // The counter passes 50 on the 51st latched frame. That clears the latch, and the counter
        // resets to 0 on the next frame.
        if(upTapFrames>50){
            upHeld=false;
            upTapped=false;
        }
        if(downTapFrames>50){
            downHeld=false;
            downTapped=false;
        }




        //Check if there is a pointer
        if(Gdx.d.c(0)||Gdx.d.c(1)){
            if(game.playerSprite.c()+game.playerSprite.e()<game.opponentSprite.c()+game.opponentSprite.e()&&
                    game.playerSprite.c()-game.playerSprite.e()>game.opponentSprite.c()-game.opponentSprite.e()/2) {
                if (game.leftSlider.a(game.pointerArea)) {
                    game.playerSprite.b(game.leftSlider.a() - game.cursor.c() / 2);

                } else if (game.rightSlider.a(game.pointerArea)) {
                    game.playerSprite.b(game.rightSlider.a() - game.cursor.c() / 2);
                }
            }
        }






        game.cursor.a(game.playerSprite.c(),game.playerSprite.d());


        /**
         * camera and effect update
         */


        game.camera.a();
        game.camera.a.a =cameraX;
        game.camera.a.b=cameraY;



        game.worldBatch.b();
        game.playerPointer.drawBackground(game.worldBatch);





        /**
         * mobile input
         */

        // keyboard: D, W, Q, R attacks; S summon; Z dash; arrow keys move and charge; X defend
        if(Gdx.d.d(32)||upHeld && game.leftSlider.a(game.sideRegion)||downHeld && game.rightSlider.a(game.sideRegion)){
            game.emoBoy.heavyAttack=true;
        }else{
            game.emoBoy.heavyAttack=false;
        }

        if(Gdx.d.d(51)||upHeld && game.leftSlider.a(game.centerRegion)||upHeld && game.rightSlider.a(game.centerRegion)){
            game.emoBoy.lightAttack=true;
        }else{
            game.emoBoy.lightAttack=false;
        }

        if(Gdx.d.d(45)||downHeld && game.leftSlider.a(game.centerRegion)||downHeld && game.rightSlider.a(game.centerRegion)){
            game.emoBoy.guard=true;
        }else{
            game.emoBoy.guard=false;
        }

        if(Gdx.d.d(46)||downHeld && game.leftSlider.a(game.sideRegion)||upHeld && game.rightSlider.a(game.sideRegion) ){
            game.emoBoy.special=true;
        }else{
            game.emoBoy.special=false;
        }
        if(Gdx.d.d(47)||game.leftSlider.a(game.sideRegion)||game.rightSlider.a(game.sideRegion) ){
            game.emoBoy.currentFighter.summonPressed=true;
            game.summonButton.h(0.8f);
        }else{
            game.summonButton.h(1);
            game.emoBoy.currentFighter.summonPressed=false;
        }
        if(Gdx.d.d(54)||game.leftSlider.a(game.dashRegion)||game.rightSlider.a(game.dashRegion) ){
            game.emoBoy.currentFighter.dashPressed=true;
            game.dashButton.h(0.8f);
        }else{
            game.dashButton.h(1);
            game.emoBoy.currentFighter.dashPressed=false;
        }

        if(Gdx.d.d(22)||movingRight){
            // While the fighter's timeScale is 0, a held direction leaves rightPressed at its
            // previous value instead of setting it.
            if(game.emoBoy.timeScale>0) {
                game.emoBoy.currentFighter.rightPressed = true;
            }
        }else{ game.emoBoy.currentFighter.rightPressed=false;}

        if(Gdx.d.d(21)||movingLeft){
            if(game.emoBoy.timeScale>0) {
                game.emoBoy.currentFighter.leftPressed = true;
            }
        }else{ game.emoBoy.currentFighter.leftPressed=false;}

        if(Gdx.d.d(19)||game.leftSlider.a(game.chargeRegion)||game.rightSlider.a(game.chargeRegion)){
            game.emoBoy.currentFighter.chargePressed=true;
            game.chargeButton.h(0.8f);
        }else{
            game.emoBoy.currentFighter.chargePressed=false;
            game.chargeButton.h(1);
        }

        if(Gdx.d.d(52)||game.leftSlider.a(game.centerRegion)||game.rightSlider.a(game.centerRegion)){

            // A center touch with a tap latched already counts as light attack or guard, so defend
            // is kept out. In that case defendPressed keeps its previous value.
            if(!upTapped && !downTapped){
                game.emoBoy.currentFighter.defendPressed=true;
            }

            game.defendButton.h(0.8f);
        }else{
            game.defendButton.h(1);
            game.emoBoy.currentFighter.defendPressed=false;

        }

        game.hitEffect.b(game.emoBoy.currentFighter.x+40,game.emoBoy.currentFighter.y+game.emoBoy.currentFighter.sprite.offsetY);

        game.hitEffect.a(game.worldBatch);



        /**
         * fighter update
         */

        game.emoBoy.draw(game.worldBatch, game.playerPointer);




        // The bonus text is shown while any enemy's defeatTimer is between 1 and 89.
        if((game.enemyOne.currentFighter.defeatTimer>0&&game.enemyOne.currentFighter.defeatTimer<90)||(game.enemyTwo.currentFighter.defeatTimer>0&&game.enemyTwo.currentFighter.defeatTimer<90)||(game.enemyThree.currentFighter.defeatTimer>0&&game.enemyThree.currentFighter.defeatTimer<90)){

            // Adds the bonus once per frame even if several enemies reach defeatTimer 1 on the
            // same frame. At difficultyLevel 3 that is +21.
            if(game.enemyOne.currentFighter.defeatTimer==1||game.enemyTwo.currentFighter.defeatTimer==1||game.enemyThree.currentFighter.defeatTimer==1){
                bonusScore+=(game.difficultyLevel*7);

            }
            game.messageFont.a(game.worldBatch,"+"+bonusScore, game.emoBoy.currentFighter.x+25, game.emoBoy.currentFighter.y+150);


        }

        //one opponent
        if(game.gameMode.equals("one")||game.gameMode.equals("training")||game.gameMode.equals("online")){

            game.emoBoy.update(game.playerPointer, game.enemyOne, null, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);

            game.emoBoy.drawVersus(game.worldBatch, game.enemyOne);


            game.enemyOne.draw(game.worldBatch, game.playerPointer);

            game.enemyOne.update(game.playerPointer, game.emoBoy, null, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);



            game.enemyOne.drawVersus(game.worldBatch, game.emoBoy);


            if(!game.enemyOne.currentFighter.dead&&game.gameMode.equals("one")) {
                applyControls(game.enemyOne, game.aiOne);
            }


            game.aiOne.update((int)timer);
        }

        //2 vs two
        if(game.gameMode.equals("two")){
            // Only the player is updated against every opponent. Each enemy is updated against the
            // player alone.
            game.emoBoy.update(game.playerPointer, game.enemyOne, game.enemyTwo, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);

            game.emoBoy.drawVersus(game.worldBatch, game.enemyOne,game.enemyTwo);


            game.enemyOne.draw(game.worldBatch, game.playerPointer);

            game.enemyOne.update(game.playerPointer, game.emoBoy, null, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);


            game.enemyOne.drawVersus(game.worldBatch, game.emoBoy,game.enemyTwo);


            if(!game.enemyOne.currentFighter.dead) {
                applyControls(game.enemyOne, game.aiOne);
            }

            game.enemyTwo.draw(game.worldBatch, game.playerPointer);

            game.enemyTwo.update(game.playerPointer, game.emoBoy, null, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);

            game.enemyTwo.drawVersus(game.worldBatch, game.emoBoy,game.enemyOne);


            if(!game.enemyTwo.currentFighter.dead) {
                applyControls(game.enemyTwo, game.aiTwo);
            }



            game.aiOne.update((int)timer);
            game.aiTwo.update((int)timer);
        }

        //3 vs three
        if(game.gameMode.equals("three")){
            game.emoBoy.update(game.playerPointer, game.enemyOne, game.enemyTwo, game.enemyThree,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);



            game.emoBoy.drawVersus(game.worldBatch, game.enemyOne,game.enemyTwo,game.enemyThree);


            game.enemyOne.draw(game.worldBatch, game.playerPointer);

            game.enemyOne.update(game.playerPointer, game.emoBoy, null, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);


            game.enemyOne.drawVersus(game.worldBatch, game.emoBoy,game.enemyTwo);



            if(!game.enemyOne.currentFighter.dead) {
                applyControls(game.enemyOne, game.aiOne);
            }

            game.enemyTwo.draw(game.worldBatch, game.playerPointer);

            game.enemyTwo.update(game.playerPointer, game.emoBoy, null, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);


            game.enemyTwo.drawVersus(game.worldBatch, game.emoBoy,game.enemyOne);


            if(!game.enemyTwo.currentFighter.dead) {
                applyControls(game.enemyTwo, game.aiTwo);
            }

            game.enemyThree.draw(game.worldBatch, game.playerPointer);

            game.enemyThree.update(game.playerPointer, game.emoBoy, null, null,game.playerPointer.obstacles[0],game.playerPointer.obstacles[1],game.playerPointer.obstacles[2],game.playerPointer.obstacles[3],game.playerPointer.obstacles[4],game.playerPointer.obstacles[5],game.playerPointer.obstacles[6],
                    game.playerPointer.obstacles[7],game.playerPointer.obstacles[8],game.playerPointer.obstacles[9],game.playerPointer.obstacles[10],game.playerPointer.obstacles[11],game.playerPointer.obstacles[12]);


            // enemyThree is drawn against the player and enemyTwo, not enemyOne.
            game.enemyThree.drawVersus(game.worldBatch, game.emoBoy,game.enemyTwo);



            if(!game.enemyThree.currentFighter.dead) {
                applyControls(game.enemyThree, game.aiThree);
            }




            game.aiOne.update((int)timer);
            game.aiTwo.update((int)timer);
            game.aiThree.update((int)timer);
        }



        game.playerPointer.drawForeground(game.worldBatch,delta );


        game.worldBatch.d();

        /**
         * text draw
         */

        game.batch.b();


        if(!game.paused) {

            game.enemyHealthBar.a(game.batch);
            game.enemyEnergyBar.a(game.batch);
            game.playerHealthBar.a(game.batch);
            game.playerEnergyBar.a(game.batch);

            game.playerPortrait.a(game.emoBoy.currentFighter.portrait.k());
            game.playerPortrait.a(game.batch);

            game.targetPortrait.a(game.emoBoy.targetRegion.k());
            game.targetPortrait.a(game.batch);

            game.leftFrame.a(game.batch);
            game.rightFrame.a(game.batch);
            game.font.a(game.batch, game.emoBoy.currentFighter.health + "", 230, 565);
            game.font.a(game.batch, game.emoBoy.currentFighter.opponentHealth + "", 750, 565);
            // Tutorial one shows for roundTimer below 100 and tutorial two between 101 and 149. At
            // exactly 100, neither is drawn.
            if(game.roundTimer<100) {
                game.tutorialOne.a(game.batch);
            }
            if(game.roundTimer>100&&game.roundTimer<150){
                game.tutorialTwo.a(game.batch);
            }

            // The unlock notice also depends on defeatTimer being below 2.
            if(game.unlockAvailable&&game.paused&&game.emoBoy.currentFighter.defeatTimer<2) {
                game.messageFont.a(game.batch, "character unlocked", game.viewport.j / 2.0f - 100, game.viewport.k / 10.0f);
             }



            if(game.emoBoy.currentFighter.defeatTimer>0){
                game.fighterBanner.a(game.batch);
            }

            if(game.gameMode.equals("three")) {
                if (game.enemyOne.currentFighter.defeatTimer > 0 && game.enemyTwo.currentFighter.defeatTimer > 0&&game.enemyThree.currentFighter.defeatTimer > 0) {
                    game.bonusBanner.a(game.batch);
                }
            }else if(game.gameMode.equals("two")) {
                if (game.enemyOne.currentFighter.defeatTimer > 0 && game.enemyTwo.currentFighter.defeatTimer > 0) {
                    game.bonusBanner.a(game.batch);
                }
            }else if (game.gameMode.equals("one")){
                if (game.enemyOne.currentFighter.defeatTimer > 0) {
                    game.bonusBanner.a(game.batch);
                }
            }


        }

        game.batch.d();


        /**
         * UI draw
         */
        game.uiBatch.b();


        if(!game.paused) {

            // 1000 health fills the bar. With healthBarWidth 300 and health 500, the width is 150.
            speed = game.healthBarWidth *  game.emoBoy.currentFighter.health / 1000;
            // At zero health or below, the player bar keeps its last width.
            if(game.emoBoy.currentFighter.health>0)
            game.playerHealthBar.a(game.healthBarWidth * game.emoBoy.currentFighter.health / 1000, 30);
            game.playerEnergyBar.a(game.hitBarWidth * game.emoBoy.currentFighter.energy / 1000, 30);
            // The enemy bars receive negated widths from the opponent values held on the player's
            // fighter.
            game.enemyHealthBar.a(game.healthBarWidth * -game.emoBoy.currentFighter.opponentHealth / 1000, 30);
            game.enemyEnergyBar.a(game.hitBarWidth * -game.emoBoy.currentFighter.opponentEnergy / 1000, 30);

            Gdx.d.d(52);

            game.opponentSprite.a(game.uiBatch);
            game.chargeButton.a(game.uiBatch);
            if(game.emoBoy.superReady&&(upTapped || downTapped)){
                game.superOneEffect.a(game.uiBatch);
            }

            game.defendButton.a(game.uiBatch);
            if(game.emoBoy.superTwoReady&&(upTapped || downTapped)){
                game.superTwoEffect.a(game.uiBatch);
            }

            game.summonButton.a(game.uiBatch);
            game.dashButton.a(game.uiBatch);
            game.downIcon.a(game.uiBatch);
            game.upIcon.a(game.uiBatch);


        }

        if(game.endTimer>50){
            game.overlay.a(game.uiBatch);
        }

        // Fires on the single frame endTimer equals 48, and only when game.game is set.
        if(game.endTimer==48&&game.game!=null) {
                game.game.a();
             }

        game.gameOverButton.draw(game.uiBatch);
        game.menuButton.draw(game.uiBatch);
        game.againButton.draw(game.uiBatch);

        game.menuButton.handleTouch(game.leftSlider);
        game.againButton.handleTouch(game.leftSlider);


        game.uiBatch.d();

        /**
         * end menu draw
         */
        game.batch.b();

        if(game.endTimer>50)
        {

            if(game.endTimer==51){

                // Runs only on the frame endTimer reaches exactly 51. The saved coin total already
                // includes the whole bonusScore, so the per-frame transfer below changes only what
                // is shown.
                game.save.a("coins",game.coins+bonusScore);
                game.save.a();
            }
            // From endTimer 81 on, one point moves from bonusScore to coins each frame, so the
            // shown sum stays constant. A bonus of 21 finishes counting at endTimer 101.
            if(game.endTimer>80&&bonusScore>0) {
                bonusScore -= 1;
                game.coins+=1;
            }

            game.messageFont.a(game.batch,"coins earned "+game.coins+"+"+bonusScore, 500, 200);

        }

        game.batch.d();


        /**
         * logic update
         */
        if(!game.paused)
        {
            updateBackdrop(delta);
        }else{
            // endTimer advances only while paused, so the end sequence runs after the match-end
            // code below sets paused. It is read by the drawing code above before this increment,
            // so the checks at 48 and 51 each fire on one frame.
            game.endTimer++;
        }

        if(game.endTimer>50) {
            updateOverlay(delta);
        }
        /**
         * control logic
         */


        if(game.menuButton.pressed){
            // The rest of this render still runs after setScreen, so the match-end and camera code
            // below still execute this frame.
            game.paused = true;

            game.setScreen(game.challengeListener);

            game.roundTimer=0;
            playing=false;
            game.endTimer=0;
            game.unlockAvailable=false;

        }

        if(game.againButton.pressed){
            game.paused=false;
            playing=false;
            game.battleMusic.a();

            pickRandomFighters();



            // Every fighter is disposed before any replacement is built, so none of the old
            // fighters may be used after this point.
            game.endTimer=0;
            game.emoBoy.dispose();
            game.enemyOne.dispose();
            game.enemyTwo.dispose();
            game.enemyThree.dispose();


            if(!game.unlockAvailable) {
                game.emoBoy = new Fighter2(game.playerName);
                game.enemyOne = new Fighter2(slotOneFighter);
                game.enemyTwo = new Fighter2(slotTwoFighter);
                game.enemyThree = new Fighter2(slotThreeFighter);
                game.emoBoy.currentFighter.x = 700;
                game.enemyOne.currentFighter.x = 1200;
                // enemyThree's x is not set here in either branch.
                game.enemyTwo.currentFighter.x = 1400;

                // EnemyAi is built from the currentFighter objects, so it must be recreated after
                // the fighters are replaced. Otherwise it would keep driving the disposed ones.
                game.aiOne = new EnemyAi(game.enemyOne.currentFighter, game.emoBoy.currentFighter);
                game.aiTwo = new EnemyAi(game.enemyTwo.currentFighter, game.emoBoy.currentFighter);
                game.aiThree = new EnemyAi(game.enemyThree.currentFighter, game.emoBoy.currentFighter);
            }else{

                // choice is 1 to 5. The fifth pick falls back to "dogboy" until senComplete is
                // set, making "dogboy" twice as likely.
                game.trainingListener.choice = random.nextInt(5) + 1;
                if (game.trainingListener.choice == 1) {
                    game.playerName = "foxboy";
                } else if (game.trainingListener.choice == 2) {
                    game.playerName = "emoboy";
                } else if (game.trainingListener.choice == 3) {
                    game.playerName = "fatboy";
                } else if (game.trainingListener.choice == 4) {
                    game.playerName = "dogboy";
                } else if (game.trainingListener.choice == 5) {
                    if (game.senComplete) {
                        game.playerName = "senpai";
                    } else {
                        game.playerName = "dogboy";
                    }

                }
                // With an unlock pending, the player gets a random fighter and every enemy slot is
                // "senpai".
                game.emoBoy = new Fighter2(game.playerName);
                game.enemyOne = new Fighter2("senpai");
                game.enemyTwo = new Fighter2("senpai");
                game.enemyThree = new Fighter2("senpai");
                game.emoBoy.currentFighter.x = 700;
                game.enemyOne.currentFighter.x = 1200;
                game.enemyTwo.currentFighter.x = 1400;

                game.aiOne = new EnemyAi(game.enemyOne.currentFighter, game.emoBoy.currentFighter);
                game.aiTwo = new EnemyAi(game.enemyTwo.currentFighter, game.emoBoy.currentFighter);
                game.aiThree = new EnemyAi(game.enemyThree.currentFighter, game.emoBoy.currentFighter);
            }



        }

        /**
         * match end
         */

        if(game.gameMode.equals("one")||game.gameMode.equals("training")||game.gameMode.equals("online")) {

            // A side counts as beaten once its defeatTimer passes 150. These resets repeat on
            // every later frame until a restart.
            if (game.emoBoy.currentFighter.defeatTimer > 150 || game.enemyOne.currentFighter.defeatTimer > 150) {
                game.battleMusic.b();
                game.menuMusic.b();
                game.matchActive = false;
                game.challengeListener.active = false;
                game.versusButton.elapsed = 0;
                game.paused = true;
                game.roundTimer = 0;
                playing = false;

            }
        }else if(game.gameMode.equals("two")){

            // The player loses alone, but both enemies must be down for a win.
            if(game.emoBoy.currentFighter.defeatTimer> 150||(game.enemyOne.currentFighter.defeatTimer > 150&&
                    game.enemyTwo.currentFighter.defeatTimer > 150)){
                game.battleMusic.b();
                game.menuMusic.b();

                game.matchActive=false;
                game.challengeListener.active = false;
                game.versusButton.elapsed = 0;
                game.paused = true;
                game.roundTimer = 0;
                playing = false;
            }
        }else if(game.gameMode.equals("three")){

            if(game.emoBoy.currentFighter.defeatTimer > 150||(game.enemyOne.currentFighter.defeatTimer > 150&&
                    game.enemyTwo.currentFighter.defeatTimer > 150&&game.enemyThree.currentFighter.defeatTimer>150)){
                game.battleMusic.b();
                game.menuMusic.b();

                // Progress is saved only when the player is not down and the senpai challenge is
                // active.
                if(game.emoBoy.currentFighter.defeatTimer<150) {
                    if (game.senChallenge) {
                        game.save.a("sencomplete", true);
                        game.save.a();
                        game.senComplete = true;

                    }
                }

                // Unlike the other modes, this branch leaves challengeListener.active and
                // versusButton.elapsed untouched.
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
        if(Gdx.d.d(44)){
            game.emoBoy.timeScale=0;
            game.enemyOne.timeScale=0;
            game.enemyTwo.timeScale=0;
            game.enemyThree.timeScale=0;

            game.emoBoy.currentFighter.sprite.frozen=true;
            game.enemyOne.currentFighter.sprite.frozen=true;
            game.enemyTwo.currentFighter.sprite.frozen=true;
            game.enemyThree.currentFighter.sprite.frozen=true;


        }else if(playing) {

            // frameCount stops at 100. timer counts every playing frame and is passed to the AI
            // truncated to int.
            if(frameCount<100){
                frameCount+=1;
            }

            timer += 1;

            game.emoBoy.timeScale=1;
            game.enemyOne.timeScale=1;
            game.enemyTwo.timeScale=1;
            game.enemyThree.timeScale=1;

            game.emoBoy.currentFighter.sprite.frozen=false;
            game.enemyOne.currentFighter.sprite.frozen=false;
            game.enemyTwo.currentFighter.sprite.frozen=false;
            game.enemyThree.currentFighter.sprite.frozen=false;



        }

        /**
         * reset
         */
        // M revives the player
        if(Gdx.d.d(41)){
            game.emoBoy.currentFighter.dead=false;
            game.emoBoy.currentFighter.dead=false;
            game.emoBoy.currentFighter.defeatTimer=0;
            game.emoBoy.currentFighter.sprite.red=1;
            game.emoBoy.currentFighter.sprite.green=1;
            game.emoBoy.currentFighter.sprite.blue=1;
            game.emoBoy.currentFighter.y=300;
            game.emoBoy.currentFighter.x=600;
            cameraX=game.emoBoy.currentFighter.x;
            cameraY=game.emoBoy.currentFighter.y;
        }



        updateCamera();

    }

    @Override
    public void resize(int width, int height) {

    }


    /**
     * Only x moves, toward the target, with factor 3.0*2.0*deltaTime = 6*deltaTime. At 60 fps that
     * is about 0.1 per frame. y is kept from the sprite.
     */
    public void slideActor(Button actor, float x, float deltaTime) {
        float  getY = actor.sprite.d();

        actor.setPosition(com.badlogic.gdx.math.b.a(actor.sprite.c(), x, 3.0f * deltaTime * 2.0f), getY);


    }

    //Updates the AI fighter buttons like a player
    void applyControls(Fighter2 player, EnemyAi ai){

        //movement
        if(ai.getMoveDirection().equals("left")){
            player.currentFighter.leftPressed= true;

        }else{player.currentFighter.leftPressed= false;}
        if(ai.getMoveDirection().equals("right")){
            player.currentFighter.rightPressed= true;

        }else{player.currentFighter.rightPressed= false;}

        //triggers charge
        if(ai.isJumpNeeded().equals("true")){
            player.currentFighter.chargePressed =true;
        }else{player.currentFighter.chargePressed =false;}

        //triggers defend
        if(ai.isTargetInRange().equals("true")){
            player.currentFighter.defendPressed=true;
        }else{player.currentFighter.defendPressed=false;}

        //triggers dash
        if(ai.isCharging().equals("true")){
            player.currentFighter.dashPressed=true;
        }else{player.currentFighter.dashPressed=false;}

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
    public void b() {


    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    /**
     * startup and end screen
     */



    public void updateBackdrop(float deltaTime)
    {
        slideActor(game.gameOverButton, game.gameOverStart,deltaTime);

        // The scaled deltaTime makes againButton move at 1.5 times and menuButton at twice the
        // speed of gameOverButton.
        slideActor(game.againButton, game.buttonStart,deltaTime*1.5f);
        slideActor(game.menuButton, game.buttonStart,deltaTime*2);

    }

    /**
     * Slides the three end buttons to their on-screen targets. This runs only after endTimer
     * passes 50.
     */
    public void updateOverlay(float deltaTime){
        slideActor(game.gameOverButton, game.gameOverTarget,deltaTime);
        slideActor(game.againButton, game.againTarget,deltaTime*1.5f);
        slideActor(game.menuButton, game.menuTarget,deltaTime*2.0f);

    }

    /**
     * Moves the camera with the player, adds hit shake, and runs the round-start countdown.
     */
    void updateCamera(){


        //camera fight handling


            // translate camera with target not on edges
            if (game.emoBoy.currentFighter.x > 600 && game.emoBoy.currentFighter.x < game.playerPointer.background.e() - 600) {
                cameraX = game.emoBoy.currentFighter.x;

            }
            if (game.emoBoy.currentFighter.y > 300 && game.emoBoy.currentFighter.y < game.playerPointer.background.f() - 300) {
                cameraY = game.emoBoy.currentFighter.y;
            }

        // The shake is applied after the base position is written, so it never accumulates in
        // cameraX or cameraY.
        game.camera.a.a=cameraX;
        game.camera.a.b=cameraY;

            //camera damage and critical hit flare
            if (game.emoBoy.currentFighter.hurtTimer > 0||game.emoBoy.currentFighter.criticalHit||game.enemyOne.currentFighter.criticalHit||game.enemyTwo.currentFighter.criticalHit) {
                // Alternates +5 and -5 with frameTick parity.
                if(game.emoBoy.frameTick%2==0)
                game.camera.a.b+= 5;
                else  game.camera.a.b-= 5;
            }
            // Until playing is set, each frame advances roundTimer and refreezes all fighters.
            // After 150 frames they are released and input takes effect.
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
     * Zero timeScale plus the sprite's frozen flag hold all four fighters still.
     */
    public void freezeFighters(){
        game.emoBoy.timeScale=0;
        game.enemyOne.timeScale=0;
        game.enemyTwo.timeScale=0;
        game.enemyThree.timeScale=0;

        game.emoBoy.currentFighter.sprite.frozen=true;
        game.enemyOne.currentFighter.sprite.frozen=true;
        game.enemyTwo.currentFighter.sprite.frozen=true;
        game.enemyThree.currentFighter.sprite.frozen=true;
    }

    /**
     * Restores normal speed for all four fighters, including slots unused in the current mode.
     */
    public void releaseFighters(){
        game.emoBoy.timeScale=1;
        game.enemyOne.timeScale=1;
        game.enemyTwo.timeScale=1;
        game.enemyThree.timeScale=1;

        game.emoBoy.currentFighter.sprite.frozen=false;
        game.enemyOne.currentFighter.sprite.frozen=false;
        game.enemyTwo.currentFighter.sprite.frozen=false;
        game.enemyThree.currentFighter.sprite.frozen=false;
    }

    /**
     * Each slot draws 0 to 4 independently, so slots may repeat. Index 4 gives "senpai" only after
     * senComplete, otherwise "dogboy".
     */
    void pickRandomFighters(){
        // A new Random is created on every call. The unlock branch of the restart also uses this
        // instance, so this must run before it.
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
