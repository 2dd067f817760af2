// Stand-in for the obfuscated libGDX build's MathUtils, handing on to the real MathUtils.
package com.badlogic.gdx.math;

public final class b {
    /** lerp */
    public static float a(float from, float to, float progress) { return MathUtils.lerp(from, to, progress); }
    /** atan2 */
    public static float a(float y, float x) { return MathUtils.atan2(y, x); }
    /** sinDeg */
    public static float a(float degrees) { return MathUtils.sinDeg(degrees); }
    /** cosDeg */
    public static float b(float degrees) { return MathUtils.cosDeg(degrees); }
    /** random */
    public static float b(float min, float max) { return MathUtils.random(min, max); }
}
