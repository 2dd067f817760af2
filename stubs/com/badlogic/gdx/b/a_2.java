// Stand-in for the obfuscated libGDX build's Music, handing on to a real libGDX Music.
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Music;

public class a_2 {
    final Music music;

    public a_2(Music music) { this.music = music; }

    /** play */
    public void a() { music.play(); }
    /** stop */
    public void b() { music.stop(); }
    /** setLooping */
    public void a(boolean looping) { music.setLooping(looping); }
    /** setVolume */
    public void a(float volume) { music.setVolume(volume); }
}
