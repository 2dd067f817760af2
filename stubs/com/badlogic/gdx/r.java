// Stand-in for the obfuscated libGDX build's Preferences, handing on to real libGDX Preferences.
package com.badlogic.gdx;

public class r {
    final Preferences prefs;

    public r(Preferences prefs) { this.prefs = prefs; }

    /** getBoolean */
    public boolean a(String key) { return prefs.getBoolean(key); }
    /** getInteger */
    public int b(String key) { return prefs.getInteger(key); }
    /** putBoolean */
    public void a(String key, boolean value) { prefs.putBoolean(key, value); }
    /** putInteger */
    public void a(String key, int value) { prefs.putInteger(key, value); }
    /** flush */
    public void a() { prefs.flush(); }
}
