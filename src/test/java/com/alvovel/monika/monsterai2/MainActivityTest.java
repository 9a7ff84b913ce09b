/*
 * Checks MainActivity as a whole: the start screen and toolbar, the drawer items each replacing
 * content_frame, the three steps of back, and state persistence. For persistence, the full static
 * state goes into the Aplikacja preferences across a stop and comes back in a new instance. The
 * map stored before a second start and stop must equal the one after, so loading and saving again
 * must write identical values.
 */
package com.alvovel.monika.monsterai2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class MainActivityTest extends Ekran {

    @Test
    public void startShowsToolbarDrawerAndMonsterChoice() {
        assertSame(activity.findViewById(R.id.toolbar), MainActivity.getToolbar());
        assertNotNull(activity.findViewById(R.id.nav_view));
        assertTrue(ekran() instanceof Potwory);
        // Other tests pick positions 0 to 2, so exactly three names are expected.
        assertEquals(3, MainActivity.getNazwy().length);
        assertTrue(MainActivity.getKarty().isEmpty());
    }

    @Test
    public void drawerItemsReplaceTheScreen() {
        assertTrue(otwórz(R.id.karty) instanceof Karty);
        assertTrue(otwórz(R.id.poziom) instanceof Poziom);
        assertTrue(otwórz(R.id.bless) instanceof Stany);
        assertTrue(otwórz(R.id.reset) instanceof Reset);
        assertTrue(otwórz(R.id.ustawienia) instanceof Ustawienia);
        assertTrue(otwórz(R.id.about) instanceof Info);
        assertTrue(otwórz(R.id.potwory) instanceof Potwory);
    }

    @Test
    public void backClosesDrawerThenGoesBackThenEnds() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        otwórz(R.id.karty);
        // The drawer opens without animation, so the first back press only needs to close it.
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        // Robolectric draws nothing, so the closing slide is stepped by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(ekran() instanceof Karty);

        // The second back pops the back stack entry added when Karty was opened, which brings back
        // Potwory.
        activity.onBackPressed();
        idle();
        assertTrue(ekran() instanceof Potwory);
        assertFalse(activity.isFinishing());

        // With the back stack empty, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stateSurvivesStopAndNewStart() {
        kliknijPotwory(0, 2);
        MainActivity.setR(9);
        MainActivity.nowaRunda();
        MainActivity.getMods().wylosuj(activity);
        MainActivity.getMods().addPrzekleństwo();
        MainActivity.setPoziom(4);
        MainActivity.setSeed("9");
        MainActivity.setIsSeed(true);
        MainActivity.setOtwarte(false);
        MainActivity.setSortuj(false);
        MainActivity.setStats(true);
        MainActivity.setEdition(true);
        // After pause, stop and destroy the preferences hold the saved state; the map is copied so
        // it can be compared later.
        kontroler.pause().stop().destroy();

        SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("Aplikacja", 0);
        Map<String, ?> zapisane = new HashMap<>(pref.getAll());
        // The new instance loads the saved values and stores them again on stop.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();

        assertEquals(zapisane, pref.getAll());
        assertEquals(2, MainActivity.getKarty().size());
        // The restored order is not fixed, so the monster with nazwy[2] is found by reference.
        Monster wilk = MainActivity.getKarty().get(MainActivity.getKarty().get(0).getNazwa() == MainActivity.getNazwa(2) ? 0 : 1);
        assertSame(MainActivity.getNazwa(2), wilk.getNazwa());
        // One round gave it one draw, and the single wylosuj above accounts for the modifier count
        // of 1.
        assertEquals(1, wilk.getUżyte().size());
        assertEquals(1, MainActivity.getMods().ile_przetasowanych());
        assertEquals(Integer.valueOf(4), MainActivity.getPoziom());
        assertTrue(MainActivity.getIsSeed() && MainActivity.getEdition() && MainActivity.getStats());
        assertFalse(MainActivity.getOtwarte() || MainActivity.getSortuj());
    }
}
