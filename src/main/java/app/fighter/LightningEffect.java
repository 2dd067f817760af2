/*
 * Static helpers that draw lightning. Bolts radiate from a point at evenly spaced angles to a
 * circle of the given radius, and each bolt is drawn in several additive glow passes. Each pass
 * builds a jagged line by midpoint displacement and stretches the bolt texture along every
 * segment. setBoltTexture must be called first, since segments draw with boltTexture. The static
 * scratch fields dx, dy and the two vectors are shared by every call.
 */
package app.fighter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class LightningEffect {

	// Tuning knobs
    private static float boltWidth  = 3f;
    private static int   boltCount  = 3;

    // Default bolt colors; each glow pass picks a random tint between them
    private static Color outerColor =
        new Color(0.05490196f, 0.39215687f, 0.78431374f, 1.0f);
    private static Color innerColor =
        new Color(0.21176471f, 0.8235294f, 0.9372549f, 1.0f);

    /**
     * Overwritten by distance on each call.
     */
    private static float dx, dy;
    // texture stretched along each bolt segment
    private static Texture boltTexture;
    private static Vector2 tmpPoint = new Vector2(0,0);
    private static Vector2 scratchPoint = new Vector2(0,0);
    // Distance between (fx,fy) and (tx,ty)
    private static float distance(float fx, float fy, float tx, float ty) {
        dx = tx - fx;
        dy = ty - fy;
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    
    /**
     * Splits until displace falls below minDisplace, then draws. With displace 100 and minimum 3,
     * it splits at 100, 50, 25, 12.5, 6.25 and 3.125, then draws at 1.5625, giving 64 segments.
     * Segments from the second call run from the end toward the midpoint.
     */
    private static void drawBoltRecursive(SpriteBatch batch,
                                          float startX, float startY,
                                          float endX,   float endY,
                                          float displace, float minDisplace,
                                          float widthForCurrentPass) {
        if (displace < minDisplace) {
            drawSegment(batch, startX, startY, endX, endY, widthForCurrentPass, boltTexture);
        } else {
            // Math.random()-0.5 lies in [-0.5, 0.5), so the midpoint shifts by up to half of
            // displace on each axis.
            float midX = (float)((endX + startX) * 0.5f + (Math.random() - 0.5) * displace);
            float midY = (float)((endY + startY) * 0.5f + (Math.random() - 0.5) * displace);
            drawBoltRecursive(batch, startX, startY, midX, midY, displace * 0.5f, minDisplace, widthForCurrentPass);
            drawBoltRecursive(batch, endX,   endY,   midX, midY, displace * 0.5f, minDisplace, widthForCurrentPass);
        }
    }

    private static void drawGlowBolt(SpriteBatch batch,
                                     float startX, float startY,
                                     float endX,   float endY,
                                     float displace, float minDisplace,
                                     float widthBase,
                                     int passes,
                                     Color outerColor, Color innerColor) {
        // Additive blending for the glow (GL_SRC_ALPHA, GL_ONE)
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        
        for (int pass = 0; pass < passes; pass++) {
            // Alpha 0.5 under additive blending, so overlapping passes brighten.
            batch.setColor(
                MathUtils.random(outerColor.r, innerColor.r),
                MathUtils.random(outerColor.g, innerColor.g),
                MathUtils.random(outerColor.b, innerColor.b),
                0.5f
            );

          // Halving displace (60 to 140) until below minDisplace (0.8 to 3.8) takes four to eight
          // halvings, so each pass draws 16 to 256 segments.
          drawBoltRecursive(batch, startX, startY, endX, endY, displace, minDisplace, widthBase);
        
        }

        // Restore normal alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

 
    private static void drawSegment(SpriteBatch batch,
                                    float startX, float startY,
                                    float segmentEndX, float segmentEndY,
                                    float width, Texture texture) {
        float length   = distance(startX, startY, segmentEndX, segmentEndY);
        // atan2 of the reversed vector, minus 180 degrees, gives the direction from start to end.
        // The origin (0, width/2) rotates the segment about its start, centred across its width.
        float angleDeg = MathUtils.atan2(startY - segmentEndY, startX - segmentEndX) * 57.295776f - 180f; // 180/pi
        batch.draw(
            texture, startX, startY,
            0f, width * 0.5f, length, width,
            1f, 1f, angleDeg,
            0, 0, texture.getWidth(), texture.getHeight(),
            false, false
        );
    }

    
    /**
     * Uses the default blue colours.
     */
    public static void drawLightning(SpriteBatch batch,
    		Vector2 pos,
                                     float width, int passes, int radius, int bolts) {
    	drawLightning(batch, pos,width, passes, radius, bolts, outerColor, innerColor);
    }
    public static void drawLightning(SpriteBatch batch,
                                     Vector2 pos,
                                     float width, int passes, int radius, int bolts,
                                     Color outerColor,
                                     Color innerColor) {

        // bolts must be at least 1. bolts 3 gives angles 0, 120 and 240; bolts 7 gives 7 bolts,
        // 360/7 degrees apart. The loop stops half a step short of 360, so rounding adds none.
        float increment = 360f / (float)bolts;
        for (float angle = 0; angle < 360 - increment / 2; angle += increment) {
            // tmpPoint now refers to the shared scratchPoint, which the next angle overwrites.
            tmpPoint = pointOnCircle(pos.x, pos.y, angle, radius);
            drawGlowBolt(batch,
                         pos.x, pos.y,
                         tmpPoint.x, tmpPoint.y,
                         MathUtils.random(60f, 140f),
                         MathUtils.random(0.8f, 3.8f),
                         width,
                         passes,
                         outerColor, innerColor);
        }
    }
    /**
     * Must be set before any drawLightning call, since each segment reads it directly.
     */
    public static void setBoltTexture(Texture tex) {
        boltTexture = tex;
    }
    private static Vector2 pointOnCircle(float cx, float cy, float angle, float radius) {

        // the point at the given angle and radius centered at (cx, cy)
        scratchPoint.set(cx + MathUtils.cosDeg(angle) * radius, cy + MathUtils.sinDeg(angle) * radius);
        return scratchPoint;
    }
}
