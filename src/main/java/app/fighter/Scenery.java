/*
 * Builds and draws a fighting stage: a scaled backdrop, 15 tile sprites with top-edge rectangles
 * in tileBounds, and rain or snow for two of the backdrops. setScene picks the backdrop and tile
 * texture and rebuilds every tile. renderAll draws, then moves upper tiles into the backdrop's
 * layout and refits the bounds, so those changes show one call later. Texture choices are compared
 * by object identity, so a file loaded twice gives two textures that select different branches.
 */
package app.fighter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * Stage backdrop plus 15 tiles. Tiles 0–4 form the base row, and 5–14 get setY(150f) until
 * updateTiles moves some of them per backdrop.
 */
public class Scenery {
    Sprite[] tiles;
    /**
     * One rectangle per tile. Its height stays 0 until the first renderAll refits it through
     * fitBounds.
     */
    Rectangle[] tileBounds;
    String name = "";
    Sprite currentSprite;
    Texture rainTexture;
    Sprite rainSprite;
    Random random = new Random();
    ParticleEffect snowEffect;
    Texture wtileTexture, groundTexture, panelTexture, grassTexture, wtileAltTexture;
    Texture desertPanelTexture, snowPanelTexture, snowPanelAltTexture, grassAltTexture, desertPanelAltTexture;
    Texture chuninTexture, waterfallTexture, desertTexture, alpsTexture;
    Sprite chuninSprite, waterfallSprite , desertSprite , alpsSprite;
    Sprite altSprite;
    /**
     * Loop counter shared by the two draw loops in renderAll.
     */
    int index = 0;
    /**
     * Rain drift factor, from 0 to about 4, stepped by 0.2 on the rain update step that runs every
     * fifth renderWeather call.
     */
    float slideTime = 0f;
    float rainY, rainX;
    Texture currentTexture;
    /**
     * Counts from 0 to 4 and wraps, so the rain moves on one call in five.
     */
    int frameTick = 0;
    // The setScene codes: chunin, waterfall, desert and alps.
    final int scene0 = 0, scene1 = 1, scene2 = 2, scene3 = 3;

    /**
     * Loads every texture and effect up front, places the snow at (400, 1200) and scales the
     * backdrops by 4 to 5.2.
     */
    public Scenery(int stage) {
        tiles = new Sprite[15];
        tileBounds = new Rectangle[15];
        rainTexture = new Texture(Gdx.files.internal("data/bigrain.png"));
        rainSprite = new Sprite(rainTexture);
        snowEffect = new ParticleEffect();
        snowEffect.load(Gdx.files.internal("data/snow"), Gdx.files.internal("data/"));
        snowEffect.setPosition(400, 1200);
        wtileTexture = new Texture(Gdx.files.internal("data/wtile.png"));
        groundTexture = new Texture(Gdx.files.internal("data/newground.png"));
        panelTexture = new Texture(Gdx.files.internal("data/konpanel.png"));
        grassTexture = new Texture(Gdx.files.internal("data/oldgrass.png"));
        wtileAltTexture = new Texture(Gdx.files.internal("data/wtile.png"));
        desertPanelTexture = new Texture(Gdx.files.internal("data/pannel_desert_d.png"));
        snowPanelTexture = new Texture(Gdx.files.internal("data/pannel_snow.png"));
        snowPanelAltTexture = new Texture(Gdx.files.internal("data/pannel_snow.png"));
        grassAltTexture = new Texture(Gdx.files.internal("data/oldgrass.png"));
        desertPanelAltTexture = new Texture(Gdx.files.internal("data/pannel_desert_d.png"));
        chuninTexture = new Texture(Gdx.files.internal("data/chuninstage.png"));
        waterfallTexture = new Texture(Gdx.files.internal("data/newwfall.png"));
        desertTexture = new Texture(Gdx.files.internal("data/desert.png"));
        alpsTexture = new Texture(Gdx.files.internal("data/alps.png"));
        chuninSprite = new Sprite(chuninTexture);
        waterfallSprite = new Sprite(waterfallTexture);
        desertSprite = new Sprite(desertTexture);
        alpsSprite = new Sprite(alpsTexture);
        chuninSprite.setSize(chuninSprite.getWidth() * 4f, chuninSprite.getHeight() * 4f);
        waterfallSprite.setSize(waterfallSprite.getWidth() * 5.2f, waterfallSprite.getHeight() * 5.2f);
        desertSprite.setSize(desertSprite.getWidth() * 4f, desertSprite.getHeight() * 4f);
        rainSprite.setSize(rainSprite.getWidth() * 4f, rainSprite.getHeight() * 4f);
        alpsSprite.setSize(alpsSprite.getWidth() * 4.5f, alpsSprite.getHeight() * 4.5f);
        currentSprite = chuninSprite;
        // groundTexture matches none of the size branches below, so these first tiles keep the
        // texture's own size until setScene runs.
        currentTexture = groundTexture;
        for(int i = 0; i < 5; i++) {
            tiles[i] = new Sprite(currentTexture);

            if(currentTexture == wtileTexture)
                tiles[i].setSize(1200, 60);
            else if (currentTexture == desertPanelTexture)
                tiles[i].setSize(660, 66);
            else if (currentTexture == snowPanelTexture)
                tiles[i].setSize(650, 50);
            else if(currentTexture == grassTexture) {
                tiles[i].setSize(870, 67.5f);
            }
            else if(currentTexture == wtileAltTexture) {
                altSprite = new Sprite(grassTexture);
                tiles[i].setSize(580, 45f);
            }

            // Tile i gets i × width, so tiles sit one width apart. The second row starts at 5 × width,
            // e.g. 5 × 560 = 2800 after setSize(560, 70).
            tiles[i].setX(tiles[i].getWidth() * i);
            tileBounds[i] = new Rectangle(tiles[i].getBoundingRectangle());
            tileBounds[i].setHeight(0f);
        }

        for(int i = 5; i < 15; i++) {
            tiles[i] = new Sprite(currentTexture);

            if(currentTexture == wtileTexture) {
                tiles[i].setSize(400, 50);
            } else if (currentTexture == desertPanelTexture)
                tiles[i].setSize(500, 70);
            else if (currentTexture == snowPanelTexture)
                tiles[i].setSize(550, 50);
            else if(currentTexture == grassTexture) {
                tiles[i].setSize(870, 67.5f);
            }
            else if(currentTexture == wtileAltTexture) {
                tiles[i].setSize(580, 90f);
            }

            tiles[i].setX(tiles[i].getWidth() * i);
            // Upper tiles start in a row at height 150, at x 5w to 14w, until updateTiles moves
            // some of them.
            tiles[i].setY(150f);
            tileBounds[i] = new Rectangle(tiles[i].getBoundingRectangle());
            tileBounds[i].setHeight(0f);
        }

        rainSprite.setAlpha(0.65f);
    }

    /**
     * Sets fixed positions for tiles 5 to 12 according to the backdrop. Tiles 13 and 14, and tile
     * 11 under chunin, keep their row positions.
     */
    void updateTiles() {
        if(currentSprite == waterfallSprite) {
            // Two columns at x 1050 and 390, rising in steps of 200 from y 200 to y 800.
            tiles[5].setPosition(1050, 200);
            tiles[6].setPosition(1050, 400);
            tiles[7].setPosition(1050, 600);

            tiles[8].setPosition(390, 200);
            tiles[9].setPosition(390, 400);
            tiles[10].setPosition(390, 600);
            tiles[11].setPosition(390, 800);
            tiles[12].setPosition(1050, 800);

        }

        if(currentSprite == desertSprite) {
            // Same layout as the waterfall backdrop.
            tiles[5].setPosition(1050, 200);
            tiles[6].setPosition(1050, 400);
            tiles[7].setPosition(1050, 600);

            tiles[8].setPosition(390, 200);
            tiles[9].setPosition(390, 400);
            tiles[10].setPosition(390, 600);
            tiles[11].setPosition(390, 800);
            tiles[12].setPosition(1050, 800);
        }

        if(currentSprite == chuninSprite) {
            // One staircase climbs from (200, 200) through (390, 400) to (550, 600), and another
            // goes from x 1050 up to (1550, 600).
            tiles[5].setPosition(1050, 200);
            tiles[6].setPosition(1050, 400);
            tiles[7].setPosition(1550, 600);

            tiles[8].setPosition(200, 200);
            tiles[9].setPosition(390, 400);
            tiles[10].setPosition(550, 600);

            tiles[12].setPosition(2050, 200);
        }

        if(currentSprite == alpsSprite) {
            // The chunin layout plus tile 11 at (1700, 400).
            tiles[5].setPosition(1050, 200);
            tiles[6].setPosition(1050, 400);
            tiles[7].setPosition(1550, 600);

            tiles[8].setPosition(200, 200);
            tiles[9].setPosition(390, 400);
            tiles[10].setPosition(550, 600);

            tiles[11].setPosition(1700, 400);
            tiles[12].setPosition(2050, 200);
        }
    }

    /**
     * A code outside 0 to 3 keeps the current backdrop and texture but still rebuilds every tile.
     * The new Sprite objects drop the positions set by updateTiles until the next renderAll.
     */
    void setScene(int scene) {
        if(scene == 0) {
            currentSprite = chuninSprite;
            currentTexture = grassTexture;
        } else if(scene == 1) {
            currentSprite = waterfallSprite;
            currentTexture = wtileAltTexture;
        } else if(scene == 2) {
            currentSprite = desertSprite;
            currentTexture = desertPanelTexture;
        } else if(scene == 3) {
            currentSprite = alpsSprite;
            currentTexture = snowPanelTexture;
        }

        for(int i = 0; i < 5; i++) {
            tiles[i] = new Sprite(currentTexture);

            if(currentTexture == wtileTexture) {
                tiles[i].setSize(1200, 60);
            } else if (currentTexture == desertPanelTexture) {
                tiles[i].setSize(660, 66);
                // The size branch was chosen by currentTexture, but here and in the snow and grass
                // branches the base row is redrawn from a second Texture loaded from the same
                // file.
                tiles[i].setTexture(desertPanelAltTexture);
            }
            else if (currentTexture == snowPanelTexture) {
                tiles[i].setSize(650, 50);
                tiles[i].setTexture(snowPanelAltTexture);
            } else if (currentTexture == panelTexture)
                tiles[i].setSize(660, 50);
            else if (currentTexture == grassTexture) {
                tiles[i].setSize(630, 70);
                tiles[i].setTexture(grassAltTexture);
            }
            else if(currentTexture == wtileAltTexture) {
                tiles[i].setSize(870, 67.5f);
            }

            // With grass, the base tiles sit at x 0, 630, 1260, 1890 and 2520.
            tiles[i].setX(tiles[i].getWidth() * i);
            tileBounds[i] = new Rectangle(tiles[i].getBoundingRectangle());
            tileBounds[i].setHeight(0f);
        }

        for(int i = 5; i < 15; i++) {
            tiles[i] = new Sprite(currentTexture);

            if(currentTexture == wtileTexture) {
                tiles[i].setSize(400, 50);
            } else if (currentTexture == desertPanelTexture)
                tiles[i].setSize(500, 70);
            else if (currentTexture == snowPanelTexture)
                tiles[i].setSize(550, 50);
            else if (currentTexture == panelTexture)
                tiles[i].setSize(550, 50);
            else if(currentTexture == grassTexture) {
                tiles[i].setSize(560, 70);
            }
            else if(currentTexture == wtileAltTexture) {
                tiles[i].setSize(550, 45f);
            }

            // With wtileAltTexture, the upper row runs from x 2750 (5 × 550) to x 7700 (14 × 550).
            tiles[i].setX(tiles[i].getWidth() * i);
            tiles[i].setY(150f);
            tileBounds[i] = new Rectangle(tiles[i].getBoundingRectangle());
            tileBounds[i].setHeight(0f);
        }
    }

    /**
     * The bounds follow the tile, trimmed: the height becomes height/8 − 10 and the width width − 50, so 560 by 70
     * gives −1.25 and 510.
     */
    void fitBounds(Sprite sprite, Rectangle bounds) {
        // Starts from the sprite's box, then puts the rectangle's bottom on the sprite's top edge,
        // so the strip lies just above the tile.
        bounds.set(sprite.getBoundingRectangle());
        bounds.setHeight((sprite.getHeight()) / 8f - 10f);
        bounds.setY(sprite.getY() + sprite.getHeight());
        bounds.setWidth(sprite.getWidth() - 50f);
    }

    public void renderAll(SpriteBatch batch) {
        // Drawn first so that the tiles, and any weather drawn later, appear over the backdrop.
        currentSprite.draw(batch);
        for(index = 0; index < 5; index++)
            tiles[index].draw(batch);

        for(index = 5; index < 15; index++)
            tiles[index].draw(batch);

        // Layout and bounds update after drawing, so after a scene change the row layout shows for
        // one call.
        updateTiles();
        updateAllBounds();
        // start() runs on every call, whatever the backdrop.
        snowEffect.start();
    }

    public void renderWeather(SpriteBatch batch, float delta) {
        // Rain appears only with the chunin backdrop and snow only with alps; the other two
        // backdrops get no weather.
        if(currentSprite.equals(chuninSprite)) {

            // frameTick runs 1, 2, 3, 4, 0 and repeats, so the branch below runs on one call in
            // five.
            if(frameTick > 3) {
                frameTick = 0;
            }
            else {
                frameTick++;
            }

            if(frameTick == 1) {

                // When slideTime passes 4 it resets to 0 without drawing new offsets, which puts
                // the rain at x 0, y −100 for that step.
                if(slideTime > 4) {
                    slideTime = 0;
                } else {
                    slideTime += 0.2f;
                    rainX = random.nextInt(15) * 3;
                    rainY = random.nextInt(3) * 3;
                }
                // rainX is 0–42 and rainY is 0, 3 or 6. At slideTime 4 that gives up to 336 for
                // x and −100 to 20 for y.
                rainSprite.setX(rainX * slideTime * 2);
                rainSprite.setY(rainY * slideTime * 5 - 100f);
            }
            // The rain is drawn on every call; only its position waits for the one-in-five step.
            rainSprite.draw(batch);
        }

        if(currentSprite.equals(alpsSprite)) {
            snowEffect.draw(batch, delta);
        }
    }

    /**
     * Needs every tile and rectangle to be filled in, which the constructor and setScene both do.
     */
    void updateAllBounds() {
        for(int i = 0; i < 15; i++) {
            fitBounds(tiles[i], tileBounds[i]);
        }
    }
}
