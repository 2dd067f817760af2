// Stand-in for the obfuscated libGDX build's MathUtils, handing on to the real MathUtils.
package com.badlogic.gdx.math;

public final class b {
    /** lerp */
    public static float a(float from, float to, float progress) { return MathUtils.lerp(from, to, progress); }
    /** atan2 */
    public static float a(float y, float x) { return MathUtils.atan2(y, x); }
    /** sin */
    public static float a(float radians) { return MathUtils.sin(radians); }
    /** cos */
    public static float b(float radians) { return MathUtils.cos(radians); }
    /** random */
    public static float b(float min, float max) { return MathUtils.random(min, max); }
}
