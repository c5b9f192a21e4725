/* Stand-in for AndroidViewAnimations' Techniques: the animations YoYo can play, here the two fades (alpha from/to). */
package com.daimajia.androidanimations.library;

public enum Techniques {
    FadeIn(0f, 1f),
    FadeOut(1f, 0f);

    final float fromAlpha;
    final float toAlpha;

    Techniques(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
