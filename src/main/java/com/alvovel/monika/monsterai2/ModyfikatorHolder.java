/*
 * Caches a row's ImageView so ModyfikatorAdapter looks it up once.
 */
package com.alvovel.monika.monsterai2;

import android.widget.ImageView;

public class ModyfikatorHolder {
    ImageView image;
    /**
     * Konstruktor
     */
    public ModyfikatorHolder(){

    }

}
