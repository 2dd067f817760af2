// Stand-in for the obfuscated libGDX build's Sound, handing on to a real libGDX Sound.
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Sound;

public class c {
    final Sound sound;

    public c(Sound sound) { this.sound = sound; }

    /** play */
    public long a() { return sound.play(); }
    /** stop */
    public void b() { sound.stop(); }
    /** dispose */
    public void c() { sound.dispose(); }
}
