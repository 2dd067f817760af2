package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * One fighter built from its name: loads that fighter's sheets, builds its Fighter and wires the
 * screens to it. The screens write the plain inputs straight into currentFighter and the four
 * special inputs here, then call draw, update and drawVersus once per frame, in that order.
 */
public class Fighter2 {

    // Sheet names after the files beside them, e.g. data/nunu_stand.png or data/senstand.png, in
    // the order the Fighter constructor takes them, then the charge and special kick sheets.
    static final String[] SHEETS = {"stand", "run", "jump", "attack", "jumpattack", "dash", "damage",
            "throw", "charge", "specialkick"};
    static final float[] DURATIONS = {0.15f, 0.1f, 0.5f, 0.05f, 0.15f, 0.15f, 0.15f, 0.15f, 0.1f, 0.08f};

    Fighter currentFighter;
    String characterName;
    // Zero holds the fighter still: it becomes the Fighter's moveDir, which scales every step.
    float timeScale = 1;
    // Counts updates; the screens shake the camera by its parity.
    int frameTick = 0;

    // The four special inputs: heavyAttack (water dragon) needs superReady, special (raikiri)
    // needs superTwoReady, lightAttack is a special kick and guard charges energy while held.
    boolean heavyAttack, lightAttack, guard, special;
    // Half and full energy.
    boolean superReady, superTwoReady;

    // This fighter's icon, and the icon of the opponent drawVersus last picked as target.
    Sprite iconRegion, targetRegion;

    AnimatedSprite chargeSprite, kickSprite, dashSprite, waterDragon, raikiri;
    Texture summonTexture;
    // Frames left of the running move (0 when none), its sheet and its effect (null for the kick).
    int moveTicks = 0;
    AnimatedSprite moveSprite, moveEffect;

    public Fighter2(String name) {
        characterName = name;

        // foxboy, emoboy, fatboy and dogboy take the nunu, susu, chu and kiki art, in the order of
        // the select screen's slots; senpai takes the sen art.
        String prefix;
        int[] columns;
        int width = 95, height = 90;
        if (name.equals("foxboy")) {
            prefix = "data/nunu_";
            columns = new int[]{4, 6, 2, 4, 3, 1, 2, 3, 4, 5};
        } else if (name.equals("emoboy")) {
            prefix = "data/susu_";
            columns = new int[]{3, 6, 2, 4, 3, 1, 2, 3, 4, 5};
        } else if (name.equals("fatboy")) {
            prefix = "data/chu_";
            columns = new int[]{3, 6, 2, 4, 3, 1, 2, 3, 4, 5};
            width = 70;
        } else if (name.equals("dogboy")) {
            prefix = "data/kiki_";
            columns = new int[]{2, 6, 2, 4, 3, 1, 2, 3, 4, 5};
            width = 120;
        } else {
            prefix = "data/sen";
            columns = new int[]{5, 6, 2, 9, 3, 1, 2, 3, 4, 8};
        }

        AnimatedSprite[] sheets = new AnimatedSprite[SHEETS.length];
        for (int i = 0; i < SHEETS.length; i++) {
            sheets[i] = new AnimatedSprite(new Texture(Gdx.files.internal(prefix + SHEETS[i] + ".png")), columns[i], 1);
            sheets[i].setFrameDuration(DURATIONS[i]);
            sheets[i].buildFrames();
            sheets[i].frameWidth = width;
            sheets[i].frameHeight = height;
        }
        dashSprite = sheets[5];
        chargeSprite = sheets[8];
        kickSprite = sheets[9];

        iconRegion = new Sprite(sheets[0].frames[0]);
        targetRegion = iconRegion;
        summonTexture = new Texture(Gdx.files.internal(prefix + "summon.png"));

        // stand, run, jump, attack, jump attack, dash, damage and throw fill the Fighter's walk,
        // stance, idle, block, hurt, special, grabbed and summon sprites, as updateAI picks them.
        currentFighter = new Fighter(new Sprite(iconRegion), sheets[0], sheets[1], sheets[2], sheets[3],
                sheets[4], sheets[5], sheets[6], sheets[7], new Sprite(summonTexture));
        currentFighter.offsetY = height;

        waterDragon = new AnimatedSprite(new Texture(Gdx.files.internal("data/waterdragon.png")), 10, 1);
        waterDragon.setFrameDuration(0.1f);
        waterDragon.buildFrames();
        waterDragon.frameWidth = 150;
        waterDragon.frameHeight = 110;

        raikiri = new AnimatedSprite(new Texture(Gdx.files.internal("data/raikiri.png")), 4, 1);
        raikiri.setFrameDuration(0.1f);
        raikiri.buildFrames();
        raikiri.frameWidth = 180;
        raikiri.frameHeight = 90;
    }

    /**
     * Steps the summon and draws the fighter, in its tint; the animation holds while frozen.
     */
    public void draw(SpriteBatch batch, Scenery scenery) {
        Fighter f = currentFighter;
        boolean wasSummoned = f.summoned;
        f.updateSummon(scenery.currentSprite, scenery, batch);
        if (f.summoned && !wasSummoned) f.summonSound.play();
        // Smoke covers the summon for the frames updateAI shows the throw.
        if (f.summoned && f.body.frames < 20) {
            f.smokeSprite.originX = f.body.x;
            f.smokeSprite.originY = f.body.y;
            f.smokeSprite.draw(batch, 1, 0);
        }

        f.currentSprite.red = f.red;
        f.currentSprite.green = f.green;
        f.currentSprite.blue = f.blue;
        f.currentSprite.paused = f.frozen;
        f.render(batch);
    }

    /**
     * Reads the special inputs into the Fighter and steps it against the platforms, then runs
     * its hits on the opponents (null for a free slot) and the KO.
     */
    public void update(Scenery scenery, Fighter2 first, Fighter2 second, Fighter2 third, Rectangle... platforms) {
        Fighter f = currentFighter;
        frameTick++;
        f.moveDir = (int) timeScale;

        if (moveTicks == 0 && !f.dead && !f.frozen && timeScale > 0) {
            if (special && superTwoReady) begin(dashSprite, raikiri, f.maxHealth, f.attackPower * 15);
            else if (heavyAttack && superReady) begin(chargeSprite, waterDragon, f.maxHealth / 2, f.attackPower * 10);
            else if (lightAttack) begin(kickSprite, null, 0, f.attackPower * 3);
        }
        // A running move strikes like the attack input; the raikiri rushes ahead.
        if (moveTicks > 0) {
            f.wantsDefend = true;
            if (moveEffect == raikiri) {
                f.canMoveRight = !f.facingLeft;
                f.canMoveLeft = f.facingLeft;
            }
        }
        // Guard charges energy while held and no move runs, and holds the fighter in place.
        boolean charging = guard && moveTicks == 0 && !f.dead && !f.frozen;
        f.controllable = !charging;
        if (charging) f.energy = Math.min(f.maxHealth, f.energy + f.attackPower * f.moveDir);

        f.updateHitboxes((Object[]) platforms);
        f.updateDefend();
        f.updateCharge();
        f.updateAI(scenery.currentSprite);
        f.tick();
        if (!f.dead && !f.frozen) {
            if (moveTicks > 0) f.currentSprite = moveSprite;
            else if (charging) f.currentSprite = chargeSprite;
        }

        // Damage dealt fills energy; a hit by the water dragon or raikiri flares as a critical.
        Fighter2[] opponents = {first, second, third};
        int[] healthBefore = new int[opponents.length];
        java.util.List<Fighter> others = new java.util.ArrayList<>();
        for (int i = 0; i < opponents.length; i++) {
            if (opponents[i] == null) continue;
            healthBefore[i] = opponents[i].currentFighter.health;
            others.add(opponents[i].currentFighter);
        }
        f.resolveHits(others.toArray());
        for (int i = 0; i < opponents.length; i++) {
            if (opponents[i] == null) continue;
            Fighter other = opponents[i].currentFighter;
            int dealt = healthBefore[i] - other.health;
            if (dealt <= 0) continue;
            f.energy = Math.min(f.maxHealth, f.energy + dealt);
            if (moveTicks > 0 && moveEffect != null) {
                other.showHitSpark = true;
                other.showFx = moveEffect == raikiri;
            }
        }

        if (moveTicks > 0 && timeScale > 0) {
            moveTicks--;
            if (moveTicks == 0) {
                f.extraDamage = 0;
                f.showTrail = false;
            }
        }

        // KO: the counter runs from the first frame without health, and the fighter darkens.
        if (f.health <= 0) f.dead = true;
        if (f.dead) {
            f.defeatTimer++;
            f.red = f.green = f.blue = Math.max(0.4f, 1f - f.defeatTimer / 60f);
        }

        superReady = f.energy >= f.maxHealth / 2;
        superTwoReady = f.energy >= f.maxHealth;
    }

    void begin(AnimatedSprite sheet, AnimatedSprite effect, int cost, int extraDamage) {
        moveSprite = sheet;
        moveEffect = effect;
        sheet.stateTime = 0;
        // A move lasts one cycle of its effect, or of its sheet when it has none, at 60 frames a
        // second.
        AnimatedSprite timing = effect != null ? effect : sheet;
        timing.stateTime = 0;
        moveTicks = (int) (timing.frameCount * timing.frameDuration * 60);
        currentFighter.energy -= cost;
        currentFighter.extraDamage = extraDamage;
        currentFighter.showTrail = effect == raikiri;
    }

    /**
     * Picks the nearest opponent still standing as target (the first one when all are down),
     * shows its icon and health on this fighter's HUD fields and draws the running move's effect.
     */
    public void drawVersus(SpriteBatch batch, Fighter2... opponents) {
        Fighter f = currentFighter;
        Fighter2 target = opponents[0];
        for (Fighter2 opponent : opponents) {
            Fighter o = opponent.currentFighter;
            Fighter t = target.currentFighter;
            if (t.dead && !o.dead || !o.dead && Math.abs(o.posX - f.posX) < Math.abs(t.posX - f.posX)) {
                target = opponent;
            }
        }
        targetRegion = target.iconRegion;
        f.opponentHealth = target.currentFighter.health;
        f.opponentEnergy = target.currentFighter.energy;

        if (moveTicks > 0 && moveEffect != null) {
            moveEffect.flipX = f.facingLeft;
            moveEffect.originX = f.facingLeft ? f.posX - moveEffect.frameWidth / 2 : f.posX + moveEffect.frameWidth / 2;
            moveEffect.originY = f.posY;
            moveEffect.paused = f.frozen;
            moveEffect.draw(batch, 1, 0);
            if (moveEffect == raikiri) {
                LightningEffect.drawLightning(batch, new Vector2(moveEffect.originX, moveEffect.originY),
                        2f, 1, (int) f.range / 4, 3);
            }
        }
    }

    /**
     * Stops the fighter's sounds.
     */
    public void stopAll() {
        currentFighter.hitSound.stop();
        currentFighter.missSound.stop();
        currentFighter.summonSound.stop();
    }

    /**
     * Back to full health and no energy, KO or running move.
     */
    public void reset() {
        Fighter f = currentFighter;
        stopAll();
        f.health = f.startHealth;
        f.energy = 0;
        f.dead = false;
        f.defeatTimer = 0;
        f.red = f.green = f.blue = 1;
        f.extraDamage = 0;
        f.showTrail = false;
        f.controllable = true;
        moveTicks = 0;
        superReady = false;
        superTwoReady = false;
    }

    public void dispose() {
        currentFighter.disposeAll();
        chargeSprite.dispose();
        kickSprite.dispose();
        waterDragon.dispose();
        raikiri.dispose();
        summonTexture.dispose();
    }
}
