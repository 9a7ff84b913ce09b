package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Changes the screen shown in content_frame.
 */
public class Fragmenty {

    /**
     * Replaces content_frame with the fragment and adds the change to the back stack, which
     * MainActivity.onBackPressed counts.
     */
    public static void dodaj(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
