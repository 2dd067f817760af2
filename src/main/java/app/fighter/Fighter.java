/*
 * Simulates one fighter in a libGDX brawler: each frame it moves the fighter, checks overlaps with
 * opponents and with other boxes, picks the animation to show and draws it with dust, spark, wave
 * and fire effects. Position lives in posX/posY. updateAI, updateCharge, updateDash,
 * updateHitboxes and resolveHits change it, and render and syncSpritePos copy it into the sprites'
 * origins. updateAI computes rightLimit, which updateDash and resolveHits use as the right edge
 * for pushes, so it should run before them in a frame. updateHitboxes moves hurtBox to the current
 * position, and resolveHits tests it against each opponent's hurtBox and writes straight into the
 * opponent's health, grab and position fields.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class Fighter {
    /**
     * Starting position in pixels. updateHitboxes lowers posY on each call while it is above 40,
     * unless the fighter is charging, touching or early in a dash.
     */
    int posX = 900;
    int posY = 100;
    int moveDir;
    /**
     * Counts calls while charging. updateCharge resets it to 0 when the start condition fails and
     * when it reaches chargeDuration / 2.
     */
    float chargeTimer;
    float chargeDuration = 48;
    float offsetY = 0;
    float range = 300;
    boolean charging;
    boolean facingLeft = false;
    boolean moving = false;
    boolean defending;
    /**
     * Set by updateHitboxes on contact with a Rectangle passed in. It affects charge restarts,
     * gravity, the movement rule in updateAI and the sprite choice.
     */
    boolean touching;
    boolean inRange = false;
    /**
     * updateCharge starts a charge only while this is 0, and updateHitboxes resets it to 0 only
     * while touching.
     */
    int idleTimer = 0;
    int animFrame = 0;
    int idleCounter = 0;
    boolean canAttackLeft = false;
    boolean canMoveRight = false;
    boolean canMoveLeft = false;
    boolean canStartCharge = false;
    boolean wantsDefend = false;
    boolean wantsSummon = false;
    boolean dashing = false;
    boolean movingRight = false;
    boolean movingLeft = false;
    boolean standby = false;
    int health = 1000;
    int hitCount = 0;
    /**
     * Written by opponents in resolveHits. From 3 on, walking steps stop, and from 5 on, walking
     * and turning both stop.
     */
    int grabCount = 0;
    /**
     * Base pixels per call for walking. It also sets the size of the dust trail step in updateDash
     * and copyDustFrom.
     */
    int walkSpeed = 4;
    int dashTimer = 0;
    int dashCooldown = 0;
    int extraDamage = 0;
    boolean dashActive = false;
    /**
     * Scales knockback and the hold window in resolveHits. At 2, a held opponent is pushed 2 px
     * per pass with moveDir 1 and held until its grabTimer reaches 100.
     */
    int attackPower = 2;
    int cycleTime = 0;
    boolean dead = false;
    boolean showTrail = false;
    boolean active = true;
    boolean controllable = true;
    boolean showHitSpark = false;
    boolean frozen = false;
    boolean beingHit = false;
    int maxHealth = 1000;
    int startHealth = 1000;
    int bonus = 0;
    int damage = 0;
    int frameCounter = 0;
    boolean showFx = false;
    int stunTimer;
    int grabTimer;
    boolean stunned;
    // KO counter: Fighter2 advances it every update from the first one without health.
    int defeatTimer = 0;
    // Special meter, filled by damage dealt and by charging; the target's health and meter are
    // copied here for the HUD.
    int energy = 0;
    int opponentHealth = 0;
    int opponentEnergy = 0;
    // Tint the fighter is drawn in.
    float red = 1, green = 1, blue = 1;
    Sound hitSound = Gdx.audio.newSound(Gdx.files.internal("data/myhit.wav"));
    Sound missSound = Gdx.audio.newSound(Gdx.files.internal("data/newmiss.wav"));
    Sound summonSound = Gdx.audio.newSound(Gdx.files.internal("data/smokesummon.wav"));
    /**
     * Set by an opponent's resolveHits. While it is set, the fighter cannot walk, shows
     * grabbedSprite and draws the hit effects in render.
     */
    boolean grabbed;
    /**
     * When updateHitboxes gets at least one argument, every slot ends up holding its last
     * Rectangle.
     */
    Rectangle[] hitboxes = new Rectangle[5];
    Sprite region;
    boolean summoned = false;
    /**
     * updateSummon replaces it once per summon, resolveHits tests body.bounds against opponents,
     * and updateAI shows summonSprite while body.frames is 1 to 19.
     */
    Slider body = new Slider();
    AnimatedSprite walkSprite, idleSprite, stanceSprite, blockSprite, specialSprite, hurtSprite,
            grabbedSprite, summonSprite, dustLeft, currentSprite, anchorSprite,
            dustRight, smokeSprite, hitSparkSprite, hitSparkCopy,
            waveSprite, fireSprite;
    Texture hitSparkTexture, waveTexture, fireTexture, smokeTexture;
    Rectangle hurtBox;
    int rightLimit;
    boolean aggressive;
    Sprite shadowRegion;

    /**
     * Stores the supplied animations, keeps a copy of region for later summons, and builds the
     * dust, smoke, spark, wave and fire sprites with their own textures. showSprite gets the
     * caller's region here, while updateSummon passes the stored copy. The sound fields are
     * initialized before this body runs, so Gdx.audio must be usable when a Fighter is created.
     */
    public Fighter(Sprite shadowRegion, AnimatedSprite walkSprite,
                   AnimatedSprite stanceSprite, AnimatedSprite idleSprite,
                   AnimatedSprite blockSprite, AnimatedSprite hurtSprite,
                   AnimatedSprite specialSprite, AnimatedSprite grabbedSprite,
                   AnimatedSprite summonSprite, Sprite region) {
        body.y = -400;
        body.baseY = 50;
        this.region = new Sprite(region);
        body.showSprite(region, posX, posY, movingLeft, movingRight);

        this.walkSprite = walkSprite;
        this.stanceSprite = stanceSprite;
        this.idleSprite = idleSprite;
        this.blockSprite = blockSprite;
        this.hurtSprite = hurtSprite;
        this.specialSprite = specialSprite;
        this.grabbedSprite = grabbedSprite;
        this.summonSprite = summonSprite;
        this.shadowRegion = shadowRegion;

        cycleTime = 0;

        // The dust sprites start as a 4x1 sheet over walkSprite's texture at 0.05 s a frame.
        // updateDash overwrites their frame, animation and size from currentSprite on each tick.
        dustLeft = new AnimatedSprite(walkSprite.texture, 4, 1);
        dustLeft.setFrameDuration(0.05f);
        dustLeft.buildFrames();
        currentSprite = dustLeft;
        // hurtBox is the same object as dustLeft.bounds. Reassigning currentSprite later does
        // not change it, and writes to hurtBox change dustLeft.bounds.
        hurtBox = currentSprite.bounds;
        anchorSprite = currentSprite;

        dustRight = new AnimatedSprite(walkSprite.texture, 4, 1);
        dustRight.setFrameDuration(0.05f);
        dustRight.buildFrames();

        // These alphas hold only until the first updateDash or copyDustFrom call, which sets both
        // to 0.5.
        dustLeft.alpha = 0.4f;
        dustRight.alpha = 0.3f;

        hitSparkTexture = new Texture(Gdx.files.internal("data/hitspark.png"));
        waveTexture = new Texture(Gdx.files.internal("data/wave.png"));
        smokeTexture = new Texture(Gdx.files.internal("data/smoke.png"));

        smokeSprite = new AnimatedSprite(smokeTexture, 3, 1);
        smokeSprite.setFrameDuration(0.05f);
        smokeSprite.buildFrames();
        smokeSprite.frameWidth = 120;
        smokeSprite.frameHeight = 110;

        hitSparkSprite = new AnimatedSprite(hitSparkTexture, 4, 1);
        hitSparkSprite.setFrameDuration(0.05f);
        hitSparkSprite.buildFrames();
        hitSparkSprite.frameWidth = 120;
        hitSparkSprite.frameHeight = 110;

        // hitSparkCopy is the same object as hitSparkSprite, so writes to either change both, and
        // the grabbed draw in render draws that one sprite.
        hitSparkCopy = hitSparkSprite;

        waveSprite = new AnimatedSprite(waveTexture, 3, 1);
        waveSprite.setFrameDuration(0.05f);
        waveSprite.buildFrames();
        waveSprite.frameWidth = 60;
        waveSprite.frameHeight = 110;

        fireTexture = new Texture(Gdx.files.internal("data/firehit.png"));

        fireSprite = new AnimatedSprite(fireTexture, 3, 1);
        fireSprite.setFrameDuration(0.05f);
        fireSprite.buildFrames();
        fireSprite.frameWidth = 120;
        fireSprite.frameHeight = 120;
        fireSprite.alpha = 0.8f;
    }

    /**
     * A charge needs canStartCharge, idleTimer at 0, and the fighter active, unfrozen and alive.
     * idleTimer++ then blocks a restart until updateHitboxes resets it on contact. If the
     * condition fails on a call, charging and chargeTimer drop to 0 at once. With moveDir 1 and
     * extraDamage 0, posY rises 8 px per call while chargeTimer is 1 to 23. At 24 (chargeDuration
     * / 2) the charge ends.
     */
    public void updateCharge() {

        if (canStartCharge && idleTimer == 0 && active && !frozen && !dead) {
            charging = true;
            idleTimer++;
        } else {
            charging = false;
            chargeTimer = 0;
        }

        if (charging) {
            chargeTimer++;
            if (chargeTimer < chargeDuration / 2 && chargeTimer > 0) {
                posY += (moveDir) * (extraDamage + 8);
            } else {
                chargeTimer = 0;
                charging = false;
            }
        }
    }

    /**
     * Points the dust trail at source: both dust sprites take its frame, animation, size and grid,
     * and both alphas become 0.5. Each dust sprite then steps toward source.originX by a fixed
     * amount and can overshoot it. With walkSpeed 4 the step is 27.5 px for dustLeft and 25.5 px
     * for dustRight. It matches the dash branch of updateDash, but with a given anchor and no dash
     * checks.
     */
    void copyDustFrom(AnimatedSprite source) {
        anchorSprite = source;
        dustLeft.currentFrame = anchorSprite.currentFrame;
        dustLeft.animation = anchorSprite.animation;
        dustLeft.frameWidth = anchorSprite.frameWidth;
        dustLeft.frameHeight = anchorSprite.frameHeight;
        dustLeft.rows = anchorSprite.rows;
        dustLeft.columns = anchorSprite.columns;

        dustRight.currentFrame = anchorSprite.currentFrame;
        dustRight.animation = anchorSprite.animation;
        dustRight.frameWidth = anchorSprite.frameWidth;
        dustRight.frameHeight = anchorSprite.frameHeight;
        dustRight.rows = anchorSprite.rows;
        dustRight.columns = anchorSprite.columns;

        dustLeft.alpha = 0.5f;
        dustRight.alpha = 0.5f;

        if (dustLeft.originX > source.originX) {
            dustLeft.originX -= walkSpeed + 24 - .5f;
        } else {
            dustLeft.originX += walkSpeed + 24 - .5f;
        }

        if (dustRight.originX > source.originX) {
            dustRight.originX -= walkSpeed + 23 - 1.5f;
        } else {
            dustRight.originX += walkSpeed + 23 - 1.5f;
        }
    }

    /**
     * Walks the fighter, then chooses currentSprite. Walking needs the fighter to be controllable
     * and not hit, dead, frozen, stunned, grabbed or held. Sprite choice also runs when walking is
     * blocked, but not while dead or frozen, so those states keep the last sprite.
     */
    public void updateAI(Sprite bgRegion) {
        // Dash and stun pushes stop at rightLimit, which is bgRegion's width less 100 and the current
        // frame width.
        rightLimit = (int) bgRegion.getWidth() - 100 - currentSprite.frameWidth;

        if (!beingHit && !dead && !frozen && grabCount < 5 && !grabbed && grabTimer == 0 && !stunned && controllable) {
            // The && binds first. Walking is allowed when not touching, when touching but not
            // defending, or while charging, so touching and defending without a charge blocks it.
            if (!defending && touching || !touching || charging) {
                // With a 1280-wide background and a 120-wide frame, this allows originX below
                // 1040, since 1040 + 120 equals 1280 - 120.
                if (canMoveRight && currentSprite.originX + currentSprite.frameWidth < bgRegion.getWidth() - currentSprite.frameWidth) {
                    moving = true;
                    facingLeft = false;
                    movingRight = true;
                    movingLeft = false;
                    // The facing and moving flags above are set even when this check skips the
                    // step, so with grabCount at 3 or 4 the fighter turns without moving.
                    if (grabCount < 3 && !grabbed && grabTimer == 0 && posX < bgRegion.getWidth()) {
                        // With moveDir 1, walkSpeed 4 and extraDamage 0, this is 4 px per call.
                        posX += (moveDir) * (walkSpeed + extraDamage);
                    }
                } else if (canMoveLeft && posX > currentSprite.frameWidth) {
                    moving = true;
                    if (grabCount < 3 && !grabbed && grabTimer == 0 && posX > 100) {
                        posX -= (moveDir) * (walkSpeed + extraDamage);
                    }
                    facingLeft = true;
                    movingLeft = true;
                    movingRight = false;
                } else moving = false;
            }
        }

        // Pick the sprite that matches the current state.
        if (!dead && !frozen) {
            // Priority runs grabbed, then a summon in frames 1 to 19, then the dash, defend and
            // idle group. stanceSprite is shown only when moving, touching, not charging, not
            // defending and not in the first 20 dash ticks.
            if (grabbed) currentSprite = grabbedSprite;
            else if (body.frames > 0 && body.frames < 20) {
                currentSprite = summonSprite;
            } else if (dashing && dashTimer <= 20 || !moving || !touching || charging || defending) {
                // specialSprite needs dashTimer below 20 while the enclosing test accepts 20, so
                // at exactly 20 a dash falls through to the defend and idle choices.
                if (dashing && dashTimer < 20) {
                    currentSprite = specialSprite;
                } else if (touching && !charging || defending) {
                    // A non-aggressive defend shows hurtSprite and, when not touching, lowers posY
                    // by 10 per call while it is above 80.
                    if (defending && aggressive) currentSprite = blockSprite;
                    else if (defending && !aggressive) {
                        currentSprite = hurtSprite;
                        if (!touching && posY > 80) posY -= 10;
                    } else if (touching && !charging) {
                        currentSprite = walkSprite;
                    }
                } else {
                    currentSprite = idleSprite;
                }
            } else {
                currentSprite = stanceSprite;
            }
        }
    }

    /**
     * Starts a summon on wantsSummon when none is active by replacing body with a new Slider at
     * the fighter's position. body is then updated and drawn with batch on every call, whether or
     * not a summon is active.
     */
    public void updateSummon(Sprite bgRegion, Scenery scenery, SpriteBatch batch) {
        if (wantsSummon && !summoned) {
            summoned = true;
            body = new Slider();
            body.showSprite(region, posX, posY, movingLeft, movingRight);
        }
        body.baseY = 50;
        body.update(movingLeft, movingRight, false);
        body.draw(batch, false);
        // The summon ends when body.x leaves 100 to width - 100 of the scenery sprite, or when
        // body.frames passes 50. updateAI shows summonSprite only for frames 1–19.
        if (body.x < 100 || body.x > scenery.currentSprite.getWidth() - 100.0F || body.frames > 50) {
            // Clearing summoned lets the next wantsSummon create a fresh body. Until then the old
            // one keeps updating and drawing.
            summoned = false;
        }
    }

    /**
     * Draws currentSprite, then the effects, and only afterwards updates flips and origins. While
     * showFx is set, grabbedSprite turns 25 degrees per frame, so at frameCounter 10 it is at 250
     * degrees.
     */
    void render(SpriteBatch batch) {
        frameCounter++;
        currentSprite.draw(batch, 1, 0);

        if (showFx) grabbedSprite.rotation = frameCounter * 25;
        else grabbedSprite.rotation = 0;

        // flipX is set after the draw, so a direction change shows on the next frame. The same
        // holds for the dust and spark flips and for the origin update at the end of render.
        currentSprite.flipX = facingLeft;

        // The dust trail shows while dashing with dashTimer below 20, or while showTrail is set.
        if (dashing && dashTimer < 20 || showTrail) {
            dustLeft.draw(batch, 1.0f, 0);
            dustRight.draw(batch, 1.0f, 0);
            dustLeft.flipX = facingLeft;
            dustRight.flipX = facingLeft;
        }

        // Effects sit half a frame width behind or ahead of posX, depending on direction. With
        // posX 500 and a 120-wide spark, they sit at 440 when moving left and at 560 otherwise.
        // The 120-wide fire is pulled 8 px toward posX, to 448 or 552. Standing still uses the
        // else branch.
        if (movingLeft) {
            hitSparkSprite.originX = posX - (hitSparkSprite.frameWidth / 2);
            hitSparkSprite.originY = posY;

            hitSparkCopy.originX = posX - (hitSparkSprite.frameWidth / 2);
            hitSparkCopy.originY = posY;

            waveSprite.originX = hitSparkSprite.originX;
            waveSprite.originY = hitSparkSprite.originY;

            fireSprite.originX = posX - (fireSprite.frameWidth / 2) + 8;
        } else {
            fireSprite.originX = posX + (fireSprite.frameWidth / 2) - 8;

            hitSparkSprite.originX = posX + (hitSparkSprite.frameWidth / 2);
            hitSparkSprite.originY = posY;

            hitSparkCopy.originX = posX + (hitSparkSprite.frameWidth / 2);
            hitSparkCopy.originY = posY;

            waveSprite.originX = hitSparkSprite.originX;
            waveSprite.originY = hitSparkSprite.originY;
        }

        // grabbed is this fighter's own flag, set by an opponent. The spark and wave draw on every
        // frame of the hold, and fire only while showHitSpark is set.
        if (grabbed) {
            hitSparkCopy.draw(batch, 1, 0);
            fireSprite.originY = hitSparkSprite.originY;

            if (showHitSpark) {
                fireSprite.draw(batch, 1.0f, 0);
            }

            hitSparkCopy.flipX = facingLeft;
            waveSprite.draw(batch, 1, 0);
            waveSprite.flipX = facingLeft;
        }

        // currentSprite is placed separately because it may be grabbedSprite, summonSprite or
        // blockSprite, which syncSpritePos does not move.
        syncSpritePos();
        currentSprite.originX = posX;
        currentSprite.originY = posY;

    }

    /**
     * Tests this fighter's boxes against each opponent passed in, then applies holds, damage,
     * knockback and this fighter's own stun. A fresh grab takes damage + 5 + extraDamage health
     * from the opponent, so 5 when both are 0.
     */
    public void resolveHits(Object... args) {
        for (Object arg : args) {
            // All five slots receive the same argument, so the inner loop runs five times on one
            // opponent per argument. The health decrement, the grabCount increment and the
            // grabTimer increment below therefore land five times per call. An argument that is not
            // a Fighter throws ClassCastException here.
            Fighter[] others = new Fighter[5];

            for (int i = 0; i < 5; i++) {
                others[i] = (Fighter) arg;

                // A dashing opponent never sets inRange, and each pass overwrites it, so it
                // reflects the last argument.
                if (hurtBox.overlaps(others[i].hurtBox) && !others[i].dashing) inRange = true;
                else inRange = false;

                // Separately from the grab below, an opponent overlapping body.bounds loses health
                // while its grabCount is above 0.
                if (others[i].hurtBox.overlaps(body.bounds) && others[i].grabCount > 0) {
                    others[i].health--;
                }

                // This parses as (hurtBox.overlaps(...) && defending) || the opponent's overlaps() against
                // body.bounds.
                if (hurtBox.overlaps(others[i].hurtBox) && defending || others[i].hurtBox.overlaps(body.bounds)) {
                    others[i].grabCount++;
                    others[i].currentSprite = others[i].grabbedSprite;
                    body.y = -100;

                    // grabbed blocks a repeat of the damage and hit sound until the release below
                    // clears it.
                    if (others[i].grabCount > 0 && !others[i].grabbed) {
                        others[i].grabbed = true;
                        hitSound.play();
                        others[i].beingHit = true;
                        others[i].health -= damage + 5 + extraDamage;
                    }
                } else {
                    // Without overlap the opponent's grabCount drops to 0, but grabbed and
                    // grabTimer keep running until the release.
                    others[i].grabCount = 0;
                }

                if (others[i].grabbed) others[i].grabTimer++;
                else others[i].grabTimer = 0;
            }

            // Knock back opponents while they are held, then release them.
            for (int i = 0; i < 5; i++) {
                // With attackPower 2 the window is grabTimer 1 to 99. The release branch needs
                // more than 64 but is reached only outside the window, so release happens at 100.
                if (others[i].grabTimer > 0 && others[i].grabTimer < (attackPower * 20) + 60) {
                    // Sideways pushes stay within 100 and rightLimit - 100, each loosened by the
                    // opponent's attackPower. With attackPower 2 and moveDir 1, the vertical step
                    // adds 0.67 and the compound assignment casts back to int, so posY stays put
                    // unless showFx is set, which adds 1.
                    if (aggressive) {
                        if (movingLeft && others[i].posX > 100 - others[i].attackPower) {
                            others[i].posX -= moveDir * attackPower;
                        } else if (movingRight && others[i].posX < rightLimit - 100 + others[i].attackPower) {
                            others[i].posX += moveDir * attackPower;
                        }

                        if (!others[i].showFx) others[i].posY += (float) moveDir * ((float) attackPower / 3);
                        else others[i].posY += moveDir * (attackPower / 2);
                    } else {
                        // A non-aggressive hold lowers a non-touching opponent by 2 px per pass
                        // while it is above 50.
                        if (!others[i].touching && others[i].posY > 50)
                            others[i].posY -= moveDir * 2;
                    }
                } else if (others[i].grabTimer > attackPower * 2 + 60) {
                    others[i].grabbed = false;
                    others[i].showHitSpark = false;
                    others[i].grabTimer = 0;
                    others[i].grabCount = 0;
                    others[i].showFx = false;
                    others[i].beingHit = false;
                }
            }

            // Defending during this call starts the stun. stunTimer then rises by one per
            // argument.
            if (defending && !stunned) {
                stunned = true;
            }

            if (stunned) stunTimer++;
            else stunTimer = 0;
        }

        // From stunTimer 6 to 19, an aggressive fighter slides 6 px per call (moveDir 1) in its
        // direction, within 100 and rightLimit. Past 20, at 21, it recovers.
        if (stunTimer > 5 && stunTimer < 20 && aggressive) {
            if (movingRight && posX < rightLimit) {
                posX += moveDir * 6;
            } else if (movingLeft && posX > 100) {
                posX -= moveDir * 6;
            }
        }

        if (stunTimer > 20) {
            stunned = false;
            stunTimer = 0;
        }
    }

    /**
     * Per-frame hook that only advances the dash and the dust trail.
     */
    public void tick() {
        updateDash();
    }

    /**
     * Puts hurtBox at posX/posY with size 80 by 60, updates the idle and gravity state, then tests
     * hurtBox against each Rectangle passed in. An argument that is not a Rectangle throws
     * ClassCastException.
     */
    public void updateHitboxes(Object... args) {
        hurtBox.x = posX;
        hurtBox.y = posY;
        hurtBox.setWidth(80.0F);
        hurtBox.setHeight(60.0F);

        if (!touching) idleTimer++;
        else idleTimer = 0;

        if (currentSprite == idleSprite && !charging) {
            // With idleCounter at 0, 0 % 5 == 0, so animFrame becomes 2 and the fall below grows
            // from 7 to 9 px per call.
            if (idleCounter % 5 == 0) animFrame = 2;
        } else {
            idleCounter = 0;
            animFrame = 0;
        }

        // Apply gravity unless charging, landed or mid-dash.
        if (!charging) {
            // touching is cleared on every call and set again by the loop below only if
            // hurtBox.overlaps() holds for a box passed in this call, so it reflects the current
            // arguments only.
            if (touching) {
                touching = false;
                currentSprite.originX = posX;
                currentSprite.originY = posY;
            } else if (!dashing || dashTimer > 20) {
                // posY falls only while above 40, so it can stop between 31 and 40, for example 45
                // - 9 = 36.
                if (posY > 40) posY -= (animFrame + 7) * 1;
                currentSprite.originX = posX;
                currentSprite.originY = posY;
            }
        }

        for (Object arg : args) {
            Rectangle[] boxes = new Rectangle[5];

            for (int i = 0; i < 5; i++) {
                boxes[i] = (Rectangle) arg;
                hitboxes[i] = boxes[i];

                if (hurtBox.overlaps(boxes[i])) {
                    touching = true;

                    // aggressive records whether the latest overlaps() match came while not charging. It
                    // selects block over hurt sprite and enables knockback.
                    if (!charging) aggressive = true;
                    else aggressive = false;
                }
            }
        }
    }

    /**
     * Copies wantsDefend into defending on each call, so defending lasts exactly as long as the
     * request.
     */
    public void updateDefend() {
        if (wantsDefend) defending = true;
        else defending = false;
    }

    /**
     * Mirrors currentSprite's animation onto both dust sprites, then runs the dash timer, the
     * cooldown and the dash push. dashTimer counts only while dashing, controllable, unfrozen and
     * with moveDir positive, and the miss sound plays on its first tick. With moveDir 1 the dash
     * moves 25 px per call for dashTimer 1 to 19, so 475 px unless 100 or rightLimit stops it.
     */
    void updateDash() {
        anchorSprite = currentSprite;
        dustLeft.currentFrame = anchorSprite.currentFrame;
        dustLeft.animation = anchorSprite.animation;
        dustLeft.frameWidth = anchorSprite.frameWidth;
        dustLeft.frameHeight = anchorSprite.frameHeight;
        dustLeft.rows = anchorSprite.rows;
        dustLeft.columns = anchorSprite.columns;

        dustRight.currentFrame = anchorSprite.currentFrame;
        dustRight.animation = anchorSprite.animation;
        dustRight.frameWidth = anchorSprite.frameWidth;
        dustRight.frameHeight = anchorSprite.frameHeight;
        dustRight.rows = anchorSprite.rows;
        dustRight.columns = anchorSprite.columns;

        dustLeft.alpha = 0.5f;
        dustRight.alpha = 0.5f;

        if (dashing && controllable && !frozen && moveDir > 0) {
            dashTimer++;
            if (dashTimer == 1) missSound.play();
        } else dashTimer = 0;

        if (dashing && controllable) dashActive = true;

        // dashCooldown counts to 41, then clears dashActive. A dash still held sets dashActive
        // again on the next call.
        if (dashActive) dashCooldown++;

        if (dashCooldown > 40) {
            dashActive = false;
            dashCooldown = 0;
        }

        if (!frozen && dashing && dashTimer < 20 && controllable) {
            if (movingLeft && posX > 100) {
                posX -= (moveDir) * 25;
            } else if (movingRight && posX < rightLimit) {
                posX += (moveDir) * 25;
            }

            dustLeft.originY = currentSprite.originY;
            dustRight.originY = currentSprite.originY;

            // With walkSpeed 4, the dust sprites step 27.5 and 25.5 px toward the sprite per call,
            // so they fall behind a 25 px dash step.
            if (dustLeft.originX > currentSprite.originX) {
                dustLeft.originX -= walkSpeed + 24 - .5f;
            } else {
                dustLeft.originX += walkSpeed + 24 - .5f;
            }

            if (dustRight.originX > currentSprite.originX) {
                dustRight.originX -= walkSpeed + 23 - 1.5f;
            } else {
                dustRight.originX += walkSpeed + 23 - 1.5f;
            }
        } else {
            // Outside a dash, both dust sprites snap back onto currentSprite.
            dustLeft.originX = currentSprite.originX;
            dustRight.originX = currentSprite.originX;
            dustLeft.originY = currentSprite.originY;
            dustRight.originY = currentSprite.originY;
        }
    }

    /**
     * Moves the five walking and fighting sprites to posX/posY. blockSprite, grabbedSprite and
     * summonSprite are not placed here.
     */
    void syncSpritePos() {
        idleSprite.originX = posX;
        stanceSprite.originX = posX;
        walkSprite.originX = posX;
        specialSprite.originX = posX;
        hurtSprite.originX = posX;

        idleSprite.originY = posY;
        stanceSprite.originY = posY;
        walkSprite.originY = posY;
        specialSprite.originY = posY;
        hurtSprite.originY = posY;
    }

    /**
     * Releases the twelve animated sprites named here and the three sounds. After it runs, render
     * and the update methods must not be called, since they use these objects.
     */
    void disposeAll() {
        walkSprite.dispose();
        stanceSprite.dispose();
        idleSprite.dispose();
        hurtSprite.dispose();
        specialSprite.dispose();
        blockSprite.dispose();
        grabbedSprite.dispose();
        summonSprite.dispose();
        smokeSprite.dispose();
        hitSparkSprite.dispose();
        waveSprite.dispose();
        fireSprite.dispose();
        hitSound.dispose();
        missSound.dispose();
        summonSound.dispose();
    }
}
