package app.fighter;

import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.graphics.r;
import com.badlogic.gdx.math.h;

import java.util.Random;

/**
 * Stage backdrop plus 15 tiles. Tiles 0–4 form the base row, and 5–14 get b(150f) until
 * updateTiles moves some of them per backdrop.
 */
public class Scenery {
    u[] tiles;
    h[] tileBounds;
    String name = "";
    u currentSprite;
    r rainTexture;
    u rainSprite;
    Random random = new Random();
    j snowEffect;
    r wtileTexture, groundTexture, panelTexture, grassTexture, wtileAltTexture;
    r desertPanelTexture, snowPanelTexture, snowPanelAltTexture, grassAltTexture, desertPanelAltTexture;
    r chuninTexture, waterfallTexture, desertTexture, alpsTexture;
    u chuninSprite, waterfallSprite , desertSprite , alpsSprite;
    u altSprite;
    int index = 0;
    float slideTime = 0f;
    float snowY, snowX;
    r currentTexture;
    int frameTick = 0;
    // The setScene codes: chunin, waterfall, desert and alps.
    final int scene0 = 0, scene1 = 1, scene2 = 2, scene3 = 3;

    public Scenery(int stage) {
        tiles = new u[15];
        tileBounds = new h[15];
        rainTexture = new r(com.badlogic.gdx.h.e.b("data/bigrain.png"));
        rainSprite = new u(rainTexture);
        snowEffect = new j();
        snowEffect.a(com.badlogic.gdx.h.e.b("data/snow"), com.badlogic.gdx.h.e.b("data/"));
        snowEffect.a(400, 1200);
        wtileTexture = new r(com.badlogic.gdx.h.e.b("data/wtile.png"));
        groundTexture = new r(com.badlogic.gdx.h.e.b("data/newground.png"));
        panelTexture = new r(com.badlogic.gdx.h.e.b("data/konpanel.png"));
        grassTexture = new r(com.badlogic.gdx.h.e.b("data/oldgrass.png"));
        wtileAltTexture = new r(com.badlogic.gdx.h.e.b("data/wtile.png"));
        desertPanelTexture = new r(com.badlogic.gdx.h.e.b("data/pannel_desert_d.png"));
        snowPanelTexture = new r(com.badlogic.gdx.h.e.b("data/pannel_snow.png"));
        snowPanelAltTexture = new r(com.badlogic.gdx.h.e.b("data/pannel_snow.png"));
        grassAltTexture = new r(com.badlogic.gdx.h.e.b("data/oldgrass.png"));
        desertPanelAltTexture = new r(com.badlogic.gdx.h.e.b("data/pannel_desert_d.png"));
        chuninTexture = new r(com.badlogic.gdx.h.e.b("data/chuninstage.png"));
        waterfallTexture = new r(com.badlogic.gdx.h.e.b("data/newwfall.png"));
        desertTexture = new r(com.badlogic.gdx.h.e.b("data/desert.png"));
        alpsTexture = new r(com.badlogic.gdx.h.e.b("data/alps.png"));
        chuninSprite = new u(chuninTexture);
        waterfallSprite = new u(waterfallTexture);
        desertSprite = new u(desertTexture);
        alpsSprite = new u(alpsTexture);
        chuninSprite.a(chuninSprite.e() * 4f, chuninSprite.f() * 4f);
        waterfallSprite.a(waterfallSprite.e() * 5.2f, waterfallSprite.f() * 5.2f);
        desertSprite.a(desertSprite.e() * 4f, desertSprite.f() * 4f);
        rainSprite.a(rainSprite.e() * 4f, rainSprite.f() * 4f);
        alpsSprite.a(alpsSprite.e() * 4.5f, alpsSprite.f() * 4.5f);
        currentSprite = chuninSprite;
        // groundTexture matches none of the branches below, so the constructor's tiles get no size
        // call.
        currentTexture = groundTexture;
        for(int i = 0; i < 5; i++) {
            tiles[i] = new u(currentTexture);

            // Branches compare by reference. wtileTexture and wtileAltTexture load the same file
            // but are separate objects, so only the one actually assigned matches.
            if(currentTexture == wtileTexture)
                tiles[i].a(1200, 60);
            else if (currentTexture == desertPanelTexture)
                tiles[i].a(660, 66);
            else if (currentTexture == snowPanelTexture)
                tiles[i].a(650, 50);
            else if(currentTexture == grassTexture) {
                tiles[i].a(870, 67.5f);
            }
            else if(currentTexture == wtileAltTexture) {
                altSprite = new u(grassTexture);
                tiles[i].a(580, 45f);
            }

            // Tile i gets i × e(), so tiles sit one e() apart. The second row starts at 5 × e(),
            // e.g. 5 × 560 = 2800 after a(560, 70).
            tiles[i].a(tiles[i].e() * (float)i);
            tileBounds[i] = new h(tiles[i].b());
            // These bounds are refitted on every renderAll by updateAllBounds.
            tileBounds[i].d(0f);
        }

        for(int i = 5; i < 15; i++) {
            tiles[i] = new u(currentTexture);

            if(currentTexture == wtileTexture) {
                tiles[i].a(400, 50);
            } else if (currentTexture == desertPanelTexture)
                tiles[i].a(500, 70);
            else if (currentTexture == snowPanelTexture)
                tiles[i].a(550, 50);
            else if(currentTexture == grassTexture) {
                tiles[i].a(870, 67.5f);
            }
            else if(currentTexture == wtileAltTexture) {
                tiles[i].a(580, 90f);
            }

            tiles[i].a(tiles[i].e() * (float)i);
            tiles[i].b(150f);
            tileBounds[i] = new h(tiles[i].b());
            tileBounds[i].d(0f);
        }

        rainSprite.e(0.65f);
    }

    /**
     * Fixed positions per backdrop. Tiles not listed keep their setScene or constructor layout,
     * and any other backdrop moves none.
     */
    void updateTiles() {
        if(currentSprite == waterfallSprite) {
            tiles[5].b(1050, 200);
            tiles[6].b(1050, 400);
            tiles[7].b(1050, 600);

            tiles[8].b(390, 200);
            tiles[9].b(390, 400);
            tiles[10].b(390, 600);
            tiles[11].b(390, 800);
            tiles[12].b(1050, 800);

        }

        if(currentSprite == desertSprite) {
            tiles[5].b(1050, 200);
            tiles[6].b(1050, 400);
            tiles[7].b(1050, 600);

            tiles[8].b(390, 200);
            tiles[9].b(390, 400);
            tiles[10].b(390, 600);
            tiles[11].b(390, 800);
            tiles[12].b(1050, 800);
        }

        if(currentSprite == chuninSprite) {
            tiles[5].b(1050, 200);
            tiles[6].b(1050, 400);
            tiles[7].b(1550, 600);

            tiles[8].b(200, 200);
            tiles[9].b(390, 400);
            tiles[10].b(550, 600);

            tiles[12].b(2050, 200);
        }

        if(currentSprite == alpsSprite) {
            tiles[5].b(1050, 200);
            tiles[6].b(1050, 400);
            tiles[7].b(1550, 600);

            tiles[8].b(200, 200);
            tiles[9].b(390, 400);
            tiles[10].b(550, 600);

            tiles[11].b(1700, 400);
            tiles[12].b(2050, 200);
        }
    }

    /**
     * Values outside 0–3 keep the current backdrop and texture but still rebuild all 15 tiles.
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
            tiles[i] = new u(currentTexture);

            if(currentTexture == wtileTexture) {
                tiles[i].a(1200, 60);
            } else if (currentTexture == desertPanelTexture) {
                tiles[i].a(660, 66);
                // Rebuilt on the Alt texture, a separate object from currentTexture that is loaded
                // from the same file.
                tiles[i].a(desertPanelAltTexture);
            }
            else if (currentTexture == snowPanelTexture) {
                tiles[i].a(650, 50);
                tiles[i].a(snowPanelAltTexture);
            } else if (currentTexture == panelTexture)
                tiles[i].a(660, 50);
            else if (currentTexture == grassTexture) {
                tiles[i].a(630, 70);
                tiles[i].a(grassAltTexture);
            }
            else if(currentTexture == wtileAltTexture) {
                tiles[i].a(870, 67.5f);
            }

            tiles[i].a(tiles[i].e() * (float)i);
            tileBounds[i] = new h(tiles[i].b());
            tileBounds[i].d(0f);
        }

        for(int i = 5; i < 15; i++) {
            tiles[i] = new u(currentTexture);

            if(currentTexture == wtileTexture) {
                tiles[i].a(400, 50);
            } else if (currentTexture == desertPanelTexture)
                tiles[i].a(500, 70);
            else if (currentTexture == snowPanelTexture)
                tiles[i].a(550, 50);
            else if (currentTexture == panelTexture)
                tiles[i].a(550, 50);
            else if(currentTexture == grassTexture) {
                tiles[i].a(560, 70);
            }
            else if(currentTexture == wtileAltTexture) {
                tiles[i].a(550, 45f);
            }

            tiles[i].a(tiles[i].e() * (float)i);
            tiles[i].b(150f);
            tileBounds[i] = new h(tiles[i].b());
            tileBounds[i].d(0f);
        }
    }

    /**
     * The bounds follow the tile, trimmed: d gets f()/8 − 10 and c gets e() − 50, so 560 by 70
     * gives −1.25 and 510.
     */
    void fitBounds(u sprite, h bounds) {
        bounds.b(sprite.b());
        bounds.d((sprite.f()) / 8f - 10f);
        bounds.b(sprite.d() + sprite.f());
        bounds.c(sprite.e() - 50f);
    }

    /**
     * Tiles are drawn before updateTiles moves them, so the first frame after setScene shows the
     * layout positions. Bounds are refitted last, after the move.
     */
    public void renderAll(v batch) {
        currentSprite.a(batch);
        for(index = 0; index < 5; index++)
            tiles[index].a(batch);

        for(index = 5; index < 15; index++)
            tiles[index].a(batch);

        updateTiles();
        updateAllBounds();
        snowEffect.a();
    }

    public void renderWeather(v batch, float delta) {
        if(currentSprite.equals(chuninSprite)) {

            // frameTick cycles 0 to 4, so the rain moves on one frame in five (tick 1).
            if(frameTick > 3) {
                frameTick = 0;
            }
            else {
                frameTick++;
            }

            if(frameTick == 1) {

                // slideTime climbs in 0.2 steps until it passes 4, then restarts at 0. New random
                // offsets are drawn only on climbing steps.
                if(slideTime > 4) {
                    slideTime = 0;
                } else {
                    slideTime += 0.2f;
                    snowX = random.nextInt(15) * 3;
                    snowY = random.nextInt(3) * 3;
                }
                // snowX is 0–42 and snowY is 0, 3 or 6. At slideTime 4 that gives up to 336 for
                // a() and −100 to 20 for b().
                rainSprite.a(snowX * slideTime * 2);
                rainSprite.b(snowY * slideTime * 5 - 100f);
            }
            rainSprite.a(batch);
        }

        if(currentSprite.equals(alpsSprite)) {
            // Only the alps backdrop draws snow, and only chunin draws rain.
            snowEffect.a(batch, delta);
        }
    }

    void updateAllBounds() {
        for(int i = 0; i < 15; i++) {
            fitBounds(tiles[i], tileBounds[i]);
        }
    }
}
