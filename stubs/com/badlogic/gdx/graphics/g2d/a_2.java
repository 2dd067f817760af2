// Stand-in for the obfuscated libGDX build's Animation: the real Animation with its short members.
package com.badlogic.gdx.graphics.g2d;

public class a_2 extends Animation<ae> {
    public a_2(float frameDuration, ae... frames) { super(frameDuration, frames); }

    /** getKeyFrame */
    public ae a(float stateTime, boolean looping) { return getKeyFrame(stateTime, looping); }
}
