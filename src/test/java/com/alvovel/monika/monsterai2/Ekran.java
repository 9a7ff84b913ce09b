/*
 * Base for the Robolectric screen tests. Before each test a new MainActivity is created, started
 * and resumed. The helpers open drawer items or click views, then drain the main looper so
 * fragment transactions and posted work finish before any assertion. ekran returns whichever
 * fragment fills content_frame at that moment.
 */
package com.alvovel.monika.monsterai2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as Android does, and opens screens through its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Ekran {

    protected ActivityController<MainActivity> kontroler;
    protected MainActivity activity;

    @Before
    public void start() {
        kontroler = Robolectric.buildActivity(MainActivity.class).setup();
        activity = kontroler.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment ekran() {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected Fragment otwórz(int id) {
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // Runs the item's handler as a tap would; idle lets the committed replace finish before
        // ekran looks it up.
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
        return ekran();
    }

    /** Checks or unchecks the names at these positions on the Potwory screen. */
    protected void kliknijPotwory(int... pozycje) {
        ListView lista = (ListView) otwórz(R.id.potwory).getView().findViewById(R.id.listaPotworow);
        // Each click toggles the check, so a repeated position, as in 0, 0, checks and then
        // unchecks it.
        for (int i : pozycje) lista.performItemClick(null, i, i);
    }

    protected static void kliknij(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        v.performClick();
        idle();
    }
}
