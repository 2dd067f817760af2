/*
 * Runs one frame of a two-fighter match on libGDX. Touch pointers and keys become flags on the
 * local fighter (emoBoy) and bytes in a 17-byte packet. The screen draws the world, both fighters,
 * the stat bars and the touch controls, and steps both fighters. The packet goes out through
 * game.game.onMessage every fourth frame, and receive() decodes the same layout into the opponent
 * (senpai). show() writes the character id before rendering, and render() swaps in the opponent
 * once receive() has filled characterFile. endingTimer, shared with MainMenuScreen, drives the
 * ready/fight intro, which freezeFighters() and releaseFighters() bracket.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

public class GameLoop implements Screen {
    /**
     * cameraX and cameraY hold the camera target between frames; updateCamera() only changes them
     * while the fighter is inside the stage margins, so outside those margins the last value
     * stays.
     */
    float offsetX, cameraX, cameraY;
    int frameCount;
    /**
     * The press flags record which shoulder button (lBounds or rBounds) was touched last. The hold
     * flags keep that choice latched, and render() uses it to pick between the X and Y combos.
     */
    boolean leftPressed, rightPressed, leftHold, rightHold;
    int rightHoldTicks, leftHoldTicks, killCount;
    long memoryLimit;
    float powerLevel;
    /**
     * frameSlot cycles 0, 1, 2, 3 and gates how often the packet is sent.
     */
    int tickCount, maxTicks, frameSlot;
    /**
     * endingPlayed is false while the intro countdown runs and becomes true once endingTimer
     * passes 150.
     */
    boolean endingPlayed;
    /**
     * Packet layout: [0] 'R', 'L' or 'S' for direction; [1..4] posX and posY as big-endian 16-bit
     * values; [5] 'J' or 'F' for charge; [6] 'D' or 'S' for dash; [7..12] 'A' or 'N' for defend,
     * heavy, light, guard, special and summon; [13..14] health; [15] character id 1-4; [16] energy
     * divided by 10.
     */
    byte packet[], controlFlag[];
    MainMenuScreen game;

    public GameLoop(final MainMenuScreen game) {
        this.game = game;
        // The packet is allocated once and reused, so a byte not written in a frame keeps its
        // earlier value; [15] is only written in show().
        packet = new byte[17];
        controlFlag = new byte[1];
        offsetX = 0;
        cameraX = 0;
        // Starts at 300, the lower y limit updateCamera() uses for tracking.
        cameraY = 300;
        frameCount = 0;
        leftPressed = false;
        rightPressed = false;
        leftHold = false;
        rightHold = false;
        rightHoldTicks = 0;
        leftHoldTicks = 0;
        killCount = 0;
        memoryLimit = 1024 * 1024;
        powerLevel = 20;
        tickCount = 0;
        maxTicks = 100;
        frameSlot = 0;
        endingPlayed = false;
    }

    @Override
    public void show() {
        // Reaching 999 health clears endingPlayed, so the freeze and ready/fight sequence plays
        // again on the next frames.
        if (game.emoBoy.currentFighter.health >= 999) endingPlayed = false;
        controlFlag = new byte[1];
        controlFlag[0] = 1;
        if (!game.nameLoaded) {
            // The ids 1 to 4 follow the same order as the name table in receive(). Any other name
            // leaves packet[15] unchanged, which is 0 on a new screen.
            if (game.emoBoy.characterName.equals("foxboy")) packet[15] = 1;
            if (game.emoBoy.characterName.equals("emoboy")) packet[15] = 2;
            if (game.emoBoy.characterName.equals("fatboy")) packet[15] = 3;
            if (game.emoBoy.characterName.equals("dogboy")) packet[15] = 4;
        }
    }

    @Override
    public void render(float delta) {
        // clear color and depth buffers
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Once receive() has set characterFile to more than one character, the opponent is rebuilt
        // from it a single time; nameLoaded stops the rebuild on later frames.
        if (!game.nameLoaded) if (game.characterFile.length() > 1) {
            game.senpai.reset();
            game.senpai = new Fighter2(game.characterFile);
            game.nameLoaded = true;
        }
        // Trace from 0: 1, 2, 3, then 3 > 2 resets to 0, a period of four frames.
        if (frameSlot > 2) frameSlot = 0;
        else frameSlot++;
        game.batch.setProjectionMatrix(game.worldCamera.combined);
        game.statsBatch.setProjectionMatrix(game.hudCamera.combined);
        if (frameCount < 100) frameCount++;
        //handle user input
        if (Gdx.input.isTouched(0)) {
            // libGDX reports touch y from the top of the screen, so height minus y turns it into
            // bottom-up HUD coordinates. A pointer that isn't touching is parked at y 1000 instead
            // of keeping its last spot.
            game.leftPointer.setX(Gdx.input.getX(0));
            game.leftPointer.y = Gdx.graphics.getHeight() - Gdx.input.getY(0);
        } else game.leftPointer.y = 1000;
        if (Gdx.input.isTouched(1)) {
            game.rightPointer.setX(Gdx.input.getX(1));
            game.rightPointer.y = Gdx.graphics.getHeight() - Gdx.input.getY(1);
        } else game.rightPointer.y = 1000;
        // The left pointer has priority on the move pad; the right pointer is only checked when
        // the left one is not over it. A touch exactly on crossCenterX stops movement.
        if (game.leftPointer.overlaps(game.moveBounds)) {
            if (game.leftPointer.x > game.crossCenterX) {
                movingRight = true;
                movingLeft = false;
            } else if (game.leftPointer.x < game.crossCenterX) {
                movingLeft = true;
                movingRight = false;
            } else {
                movingRight = false;
                movingLeft = false;
            }
        } else if (game.rightPointer.overlaps(game.moveBounds)) {
            // The right pointer gets a dead zone of crossSprite.getWidth() / 4.5 on each side of
            // crossCenterX, while the left pointer turns at any offset from it.
            if (game.rightPointer.x > game.crossCenterX + (game.crossSprite.getWidth() / 4.5f)) {
                movingRight = true;
                movingLeft = false;
            } else if (game.rightPointer.x < game.crossCenterX - (game.crossSprite.getWidth() / 4.5f)) {
                movingLeft = true;
                movingRight = false;
            } else {
                movingRight = false;
                movingLeft = false;
            }
        } else {
            movingRight = false;
            movingLeft = false;
        }
        // The first pointer can only latch right while the left latch is off, and vice versa. The
        // second pointer's check below has no such guard and runs later, so it overrides whatever
        // the first pointer set.
        if (game.leftPointer.overlaps(game.rBounds) && !leftHold) {
            rightPressed = true;
            leftPressed = false;
            rightHold = true;
        } else if (game.leftPointer.overlaps(game.lBounds) && !rightHold) {
            leftPressed = true;
            rightPressed = false;
            leftHold = true;
        }
        if (game.rightPointer.overlaps(game.rBounds)) {
            rightPressed = true;
            leftPressed = false;
            rightHold = true;
        } else if (game.rightPointer.overlaps(game.lBounds)) {
            leftPressed = true;
            rightPressed = false;
            leftHold = true;
        }
        // While a latch is held, its button sprite is drawn at 0.5 alpha, otherwise at 0.8.
        if (leftHold) {
            leftHoldTicks++;
            game.lSprite.setColor(1, 1, 1, 0.5f);
        } else {
            game.lSprite.setColor(1, 1, 1, 0.8f);
            leftHoldTicks = 0;
        }
        if (rightHold) {
            rightHoldTicks++;
            game.rSprite.setColor(1, 1, 1, 0.5f);
        } else {
            rightHoldTicks = 0;
            game.rSprite.setColor(1, 1, 1, 0.8f);
        }
        // The latch lasts 50 frames: ticks 1 to 50 keep it, and at 51 it is cleared. Ticks only
        // reset on a frame where the hold is already off, so a touch held past that point is set
        // and cleared again within the same frame, before the attack checks read it.
        if (rightHoldTicks > 50) {
            rightPressed = false;
            rightHold = false;
        }
        if (leftHoldTicks > 50) {
            leftPressed = false;
            leftHold = false;
        }
        // The cross only moves while a pointer is down and two conditions hold. Its right edge
        // must stay left of the move sprite's right edge, and its x minus its width must stay
        // greater than the move sprite's x minus half its width.
        if ((Gdx.input.isTouched(0) || Gdx.input.isTouched(1)) && (game.crossSprite.getX() + game.crossSprite.getWidth() < game.moveSprite.getX() + game.moveSprite.getWidth()) && (game.crossSprite.getX() - game.crossSprite.getWidth() > game.moveSprite.getX() - game.moveSprite.getWidth() / 2)) {
            if (game.leftPointer.overlaps(game.moveBounds)) game.crossSprite.setY(game.leftPointer.getX() - (game.crossBounds.getWidth() / 2));
            else if (game.rightPointer.overlaps(game.moveBounds))
                game.crossSprite.setY(game.rightPointer.getX() - (game.crossBounds.getWidth() / 2));
        }
        // The cross bounds follow the sprite every frame, so hit tests use the position set just
        // above.
        game.crossBounds.setPosition(game.crossSprite.getX(), game.crossSprite.getY());
        // update() runs before the position is reset to cameraX and cameraY. It therefore bakes in
        // the position left by the previous frame's updateCamera(), shake offset included. The
        // batch projection was copied earlier in this method, so camera moves show up one frame
        // later.
        game.worldCamera.update();
        game.worldCamera.position.x = cameraX;
        game.worldCamera.position.y = cameraY;
        game.batch.begin();
        game.scenery.renderAll(game.batch);
        // Heavy attack is a combo: the right latch with the first pointer on Y, or the left latch
        // with the second pointer on Y. Because the summon check below fires on any touch of Y,
        // the same touch also sets wantsSummon.
        if ((Gdx.input.isKeyPressed(Keys.D) || (rightPressed && game.leftPointer.overlaps(game.yBounds))) || ((leftPressed && game.rightPointer.overlaps(game.yBounds)))) {
            game.emoBoy.heavyAttack = true;
            packet[8] = (byte) 'A';
        } else {
            game.emoBoy.heavyAttack = false;
            packet[8] = (byte) 'N';
        }
        if ((Gdx.input.isKeyPressed(Keys.W) || ((rightPressed) && game.leftPointer.overlaps(game.xBounds)) || ((rightPressed) && game.rightPointer.overlaps(game.xBounds)))) {
            game.emoBoy.lightAttack = true;
            packet[9] = (byte) 'A';
        } else {
            game.emoBoy.lightAttack = false;
            packet[9] = (byte) 'N';
        }
        if ((Gdx.input.isKeyPressed(Keys.Q) || ((leftPressed) && game.leftPointer.overlaps(game.xBounds)) || ((leftPressed) && game.rightPointer.overlaps(game.xBounds)))) {
            packet[10] = (byte) 'A';
            game.emoBoy.guard = true;
        } else {
            packet[10] = (byte) 'N';
            game.emoBoy.guard = false;
        }
        // Special uses the matching pairs: the left latch with the first pointer on Y, or the
        // right latch with the second pointer on Y.
        if ((Gdx.input.isKeyPressed(Keys.R) || ((leftPressed) && game.leftPointer.overlaps(game.yBounds)) || ((rightPressed) && game.rightPointer.overlaps(game.yBounds)))) {
            packet[11] = (byte) 'A';
            game.emoBoy.special = true;
        } else {
            packet[11] = (byte) 'N';
            game.emoBoy.special = false;
        }
        if (Gdx.input.isKeyPressed(Keys.S) || game.leftPointer.overlaps(game.yBounds) || game.rightPointer.overlaps(game.yBounds)) {
            game.emoBoy.currentFighter.wantsSummon = true;
            game.ySprite.setScale(0.8f);
            packet[12] = (byte) 'A';
        } else {
            game.ySprite.setScale(1);
            game.emoBoy.currentFighter.wantsSummon = false;
            packet[12] = (byte) 'N';
        }
        if (Gdx.input.isKeyPressed(Keys.Z) || game.leftPointer.overlaps(game.bBounds) || game.rightPointer.overlaps(game.bBounds)) {
            game.emoBoy.currentFighter.dashing = true;
            game.bSprite.setScale(0.8f);
            packet[6] = (byte) 'D';
        } else {
            game.bSprite.setScale(1);
            game.emoBoy.currentFighter.dashing = false;
            packet[6] = (byte) 'S';
        }
        // The left block runs after this one, so when both directions are active packet[0] ends as
        // 'L' while both fighter flags stay true.
        if (Gdx.input.isKeyPressed(Keys.RIGHT) || movingRight) {
            game.emoBoy.currentFighter.canMoveRight = true;
            packet[0] = (byte) 'R';
            // Each coordinate keeps its low 16 bits, high byte first. For example, posX 600 =
            // 0x0258 gives packet[1] = 0x02 and packet[2] = 0x58.
            int[] intData = {game.emoBoy.currentFighter.posX, game.emoBoy.currentFighter.posY};
            packet[1] = (byte) ((intData[0] & 0xFF00) >> 8);
            packet[2] = (byte) ((intData[0] & 0x00FF));
            packet[3] = (byte) ((intData[1] & 0xFF00) >> 8);
            packet[4] = (byte) ((intData[1] & 0x00FF));
        } else {
            game.emoBoy.currentFighter.canMoveRight = false;
        }
        if (Gdx.input.isKeyPressed(Keys.LEFT) || movingLeft) {
            game.emoBoy.currentFighter.canMoveLeft = true;
            packet[0] = (byte) 'L';
            int[] intData = {game.emoBoy.currentFighter.posX, game.emoBoy.currentFighter.posY};
            packet[1] = (byte) ((intData[0] & 0xFF00) >> 8);
            packet[2] = (byte) ((intData[0] & 0x00FF));
            packet[3] = (byte) ((intData[1] & 0xFF00) >> 8);
            packet[4] = (byte) ((intData[1] & 0x00FF));
        } else {
            game.emoBoy.currentFighter.canMoveLeft = false;
        }
        // Health of 0 or below goes out as zero. For example, 999 = 0x03E7 gives bytes 0x03 and
        // 0xE7.
        if (game.emoBoy.currentFighter.health > 0) {
            packet[13] = (byte) ((game.emoBoy.currentFighter.health & 0xFF00) >> 8);
            packet[14] = (byte) ((game.emoBoy.currentFighter.health & 0x00FF));
        } else {
            packet[13] = (byte) 0;
            packet[14] = (byte) 0;
        }
        // receive() multiplies by 10, so the last digit is lost: 995 goes out as 99 and arrives as
        // 990.
        if (game.emoBoy.currentFighter.energy > 0) packet[16] = (byte) (game.emoBoy.currentFighter.energy / 10);
        else packet[16] = (byte) 0;
        if (Gdx.input.isKeyPressed(Keys.UP) || (game.leftPointer.overlaps(game.upBounds) || game.rightPointer.overlaps(game.upBounds))) {
            game.emoBoy.currentFighter.canStartCharge = true;
            game.upSprite.setScale(0.8f);
            packet[5] = (byte) 'J';
        } else {
            game.upSprite.setScale(1);
            game.emoBoy.currentFighter.canStartCharge = false;
            packet[5] = (byte) 'F';
        }
        // With neither direction active the packet still carries the position, so position goes
        // out on every frame whatever the input.
        if (!game.emoBoy.currentFighter.canMoveRight && !game.emoBoy.currentFighter.canMoveLeft) {
            packet[0] = (byte) 'S';
            int[] intData = {game.emoBoy.currentFighter.posX, game.emoBoy.currentFighter.posY};
            packet[1] = (byte) ((intData[0] & 0xFF00) >> 8);
            packet[2] = (byte) ((intData[0] & 0x00FF));
            packet[3] = (byte) ((intData[1] & 0xFF00) >> 8);
            packet[4] = (byte) ((intData[1] & 0x00FF));
        }
        // connectionState grows by one on every frame the X input is held, not once per press.
        if (Gdx.input.isKeyPressed(Keys.X) || (game.leftPointer.overlaps(game.xBounds) || game.rightPointer.overlaps(game.xBounds))) {
            // With a direction hold latched, the special input is left to specialTwo/specialThree
            // and clears specialPressed.
            if (!rightHold && !leftHold) game.emoBoy.currentFighter.wantsDefend = true;
            else game.emoBoy.currentFighter.wantsDefend = false;
            game.xSprite.setScale(0.8f);
            game.connectionState += 1;
            packet[7] = (byte) 'A';
        } else {
            game.xSprite.setScale(1);
            game.emoBoy.currentFighter.wantsDefend = false;
            packet[7] = (byte) 'N';
        }
        // send the input state every fourth frame
        if ((frameSlot == 0) && (game.game != null)) game.game.onMessage(packet);
        // The marker above the local fighter is offset 40 to the right of posX and raised by
        // offsetY.
        game.playerPointerSprite.setPosition(game.emoBoy.currentFighter.posX + 40, game.emoBoy.currentFighter.posY + game.emoBoy.currentFighter.offsetY);
        game.playerPointerSprite.draw(game.batch);
        // Each fighter is drawn before it is updated, so a frame shows the state from before that
        // frame's step. Each update gets the other fighter as its opponent, plus the first 13 tile
        // bounds.
        game.emoBoy.draw(game.batch, game.scenery);
        game.emoBoy.update(game.scenery, game.senpai, null, null, game.scenery.tileBounds[0], game.scenery.tileBounds[1], game.scenery.tileBounds[2], game.scenery.tileBounds[3], game.scenery.tileBounds[4], game.scenery.tileBounds[5], game.scenery.tileBounds[6], game.scenery.tileBounds[7], game.scenery.tileBounds[8], game.scenery.tileBounds[9], game.scenery.tileBounds[10], game.scenery.tileBounds[11], game.scenery.tileBounds[12]);
        game.emoBoy.drawVersus(game.batch, game.senpai);
        // The serverName label sits above the opponent at 1.5 times its offsetY.
        game.defaultFont.draw(game.batch, game.serverName, game.senpai.currentFighter.posX, game.senpai.currentFighter.posY + game.senpai.currentFighter.offsetY * 1.5f);
        game.senpai.draw(game.batch, game.scenery);
        game.senpai.update(game.scenery, game.emoBoy, null, null, game.scenery.tileBounds[0], game.scenery.tileBounds[1], game.scenery.tileBounds[2], game.scenery.tileBounds[3], game.scenery.tileBounds[4], game.scenery.tileBounds[5], game.scenery.tileBounds[6], game.scenery.tileBounds[7], game.scenery.tileBounds[8], game.scenery.tileBounds[9], game.scenery.tileBounds[10], game.scenery.tileBounds[11], game.scenery.tileBounds[12]);
        game.senpai.drawVersus(game.batch, game.emoBoy);
        game.scenery.renderWeather(game.batch, delta);
        game.batch.end();
        //render stats textures
        game.statsBatch.begin();
        game.healthBarRight.draw(game.statsBatch);
        game.energyBarRight.draw(game.statsBatch);
        game.healthBarLeft.draw(game.statsBatch);
        game.energyBarLeft.draw(game.statsBatch);
        game.playerPortrait.setTexture(game.emoBoy.currentFighter.shadowRegion.getTexture());
        game.playerPortrait.draw(game.statsBatch);
        game.targetPortrait.setTexture(game.emoBoy.targetRegion.getTexture());
        game.targetPortrait.draw(game.statsBatch);
        game.barFrameLeft.draw(game.statsBatch);
        game.barFrameRight.draw(game.statsBatch);
        // The ready sprite shows for timer values 0-99 and the fight sprite for 101-149; at exactly
        // 100 neither is drawn.
        if (game.endingTimer < 100) game.readySprite.draw(game.statsBatch);
        if ((game.endingTimer > 100) && (game.endingTimer < 150)) game.fightSprite.draw(game.statsBatch);
        game.statsBatch.end();
        //update timer
        if (!endingPlayed) {
            // Every frame of the countdown re-freezes the fighters. From 0, the timer reaches 151
            // on the 151st frame, and the check below releases them in that same frame.
            game.endingTimer++;
            freezeFighters();
        }
        // After the intro, endingTimer stays above 150 until a match ends, so releaseFighters()
        // runs again every frame.
        if (game.endingTimer > 150) {
            releaseFighters();
            endingPlayed = true;
        }
        game.hudBatch.begin();
        // For example, health 500 with a bar width of 400 gives a power level and bar width of
        // 200. The left health bar is only resized while health is above 0, so at 0 it keeps its
        // last width.
        powerLevel = (game.healthBarWidth * game.emoBoy.currentFighter.health) / 1000;
        if (game.emoBoy.currentFighter.health > 0)
            game.healthBarLeft.setSize((game.healthBarWidth * game.emoBoy.currentFighter.health) / 1000, 30);
        game.energyBarLeft.setSize((game.energyBarWidth * game.emoBoy.currentFighter.energy) / 1000, 30);
        // The opponent values are negated before scaling.
        game.healthBarRight.setSize((game.healthBarWidth * -game.emoBoy.currentFighter.opponentHealth) / 1000, 30);
        game.energyBarRight.setSize((game.energyBarWidth * -game.emoBoy.currentFighter.opponentEnergy) / 1000, 30);
        game.moveSprite.draw(game.hudBatch);
        game.upSprite.draw(game.hudBatch);
        // The glow sprites are drawn beneath X and Y, only while the matching super is ready and a
        // shoulder latch is held.
        if (game.emoBoy.superReady && ((rightHold) || (leftHold))) {
            game.xLightSprite.draw(game.hudBatch);
        }
        game.xSprite.draw(game.hudBatch);
        if (game.emoBoy.superTwoReady && ((rightHold) || (leftHold))) {
            game.yLightSprite.draw(game.hudBatch);
        }
        game.ySprite.draw(game.hudBatch);
        game.bSprite.draw(game.hudBatch);
        game.lSprite.draw(game.hudBatch);
        game.rSprite.draw(game.hudBatch);
        game.hudBatch.end();
        // A match ends in these modes once either fighter's defeatTimer passes 150. The timer and
        // endingPlayed are reset so the next show() plays the intro again, and onEnd is only
        // called when game.game is set.
        if ((game.gameMode.equals("one") || game.gameMode.equals("training") || game.gameMode.equals("online")) && ((game.emoBoy.currentFighter.defeatTimer > 150) || (game.senpai.currentFighter.defeatTimer > 150))) {
            game.battleMusic.stop();
            game.menuMusic.stop();
            game.matchActive = false;
            game.versusButton.phase = 0;
            if (game.game != null) game.game.onEnd();
            game.setScreen(game.titleScreen);
            game.endingTimer = 0;
            endingPlayed = false;
            game.resetCount = 0;
        }
        game.versusButton.pressed = false;
        // O resets the local fighter. M revives it in place at 600, 300 and moves the camera with
        // it.
        if (Gdx.input.isKeyPressed(Keys.O)) game.emoBoy.reset();
        //reset game
        if (Gdx.input.isKeyPressed(Keys.M)) {
            game.emoBoy.currentFighter.dead = false;
            game.emoBoy.currentFighter.defeatTimer = 0;
            game.emoBoy.currentFighter.red = 1;
            game.emoBoy.currentFighter.green = 1;
            game.emoBoy.currentFighter.blue = 1;
            game.emoBoy.currentFighter.posY = 300;
            game.emoBoy.currentFighter.posX = 600;
            // Snapping the camera to 600, 300 puts it on the lower limits that updateCamera() uses,
            // so tracking resumes as soon as the fighter moves inward.
            cameraX = game.emoBoy.currentFighter.posX;
            cameraY = game.emoBoy.currentFighter.posY;
        }
        // The camera is updated last, so it tracks the position left by this frame's fighter
        // update.
        updateCamera();
    }

    @Override
    public void resize(int width, int height) {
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

    boolean movingRight, movingLeft;

    /**
     * Reads the other side's packet (layout above) into the opponent: the character id into
     * characterFile (ids other than 1-4 leave it as it is), then position, the input flags, power
     * and energy.
     */
    public void receive(byte[] in) {
        // Position and health are read back as unsigned 16-bit values, so a negative posX sent as
        // 0xFFFF arrives as 65535. in[16] is a signed byte, so an energy byte of 128 or more
        // arrives negative.
        Fighter f = game.senpai.currentFighter;
        if (in[15] >= 1 && in[15] <= 4) game.characterFile = new String[]{"foxboy", "emoboy", "fatboy", "dogboy"}[in[15] - 1];
        f.canMoveRight = in[0] == 'R';
        f.canMoveLeft = in[0] == 'L';
        f.posX = ((in[1] & 0xFF) << 8) | (in[2] & 0xFF);
        f.posY = ((in[3] & 0xFF) << 8) | (in[4] & 0xFF);
        f.canStartCharge = in[5] == 'J';
        f.dashing = in[6] == 'D';
        f.wantsDefend = in[7] == 'A';
        game.senpai.heavyAttack = in[8] == 'A';
        game.senpai.lightAttack = in[9] == 'A';
        game.senpai.guard = in[10] == 'A';
        game.senpai.special = in[11] == 'A';
        f.wantsSummon = in[12] == 'A';
        f.health = ((in[13] & 0xFF) << 8) | (in[14] & 0xFF);
        f.energy = in[16] * 10;
    }

    /**
     * Sets all four fighter holders to time scale 0 and marks them frozen, including dogBoy and
     * emoBoyCopy, which render() does not step. During the intro it is called every frame until
     * releaseFighters() undoes it.
     */
    public void freezeFighters() {
        game.emoBoy.timeScale = 0;
        game.senpai.timeScale = 0;
        game.dogBoy.timeScale = 0;
        game.emoBoyCopy.timeScale = 0;
        game.emoBoy.currentFighter.frozen = true;
        game.senpai.currentFighter.frozen = true;
        game.dogBoy.currentFighter.frozen = true;
        game.emoBoyCopy.currentFighter.frozen = true;
    }

    /**
     * Restores time scale 1 and clears frozen on the same four holders that freezeFighters()
     * covers.
     */
    public void releaseFighters() {
        game.emoBoy.timeScale = 1;
        game.senpai.timeScale = 1;
        game.dogBoy.timeScale = 1;
        game.emoBoyCopy.timeScale = 1;
        game.emoBoy.currentFighter.frozen = false;
        game.senpai.currentFighter.frozen = false;
        game.dogBoy.currentFighter.frozen = false;
        game.emoBoyCopy.currentFighter.frozen = false;
    }

    /**
     * The camera follows x only while posX is strictly between 600 and the scenery width minus
     * 600; past either edge it holds its last value. For example, a 2400-wide stage is followed
     * for x from 601 to 1799, and y works the same way with 300. While a grab or any hit spark is
     * active, the camera y moves by plus or minus 5 on alternate frameTick parity. Only the camera
     * position changes, not cameraY, so the shake does not build up.
     */
    void updateCamera() {
        if (game.emoBoy.currentFighter.posX > 600 &&
                game.emoBoy.currentFighter.posX < game.scenery.currentSprite.getWidth() - 600)
            cameraX = game.emoBoy.currentFighter.posX;
        if (game.emoBoy.currentFighter.posY > 300 &&
                game.emoBoy.currentFighter.posY < game.scenery.currentSprite.getHeight() - 300)
            cameraY = game.emoBoy.currentFighter.posY;
        game.worldCamera.position.x = cameraX;
        game.worldCamera.position.y = cameraY;
        if ((game.emoBoy.currentFighter.grabTimer > 0) || game.emoBoy.currentFighter.showHitSpark || game.senpai.currentFighter.showHitSpark || game.dogBoy.currentFighter.showHitSpark) {
            if (game.emoBoy.frameTick % 2 == 0) game.worldCamera.position.y = game.worldCamera.position.y + 5;
            else game.worldCamera.position.y = game.worldCamera.position.y - 5;
        }
    }
}
