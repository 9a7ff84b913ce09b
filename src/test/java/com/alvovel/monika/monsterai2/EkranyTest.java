/*
 * Drives the level, seed, settings, bless and about screens and checks that each writes the
 * matching static value in MainActivity. tekst reads a card's text directly from the Monster.
 * wpisz enters a number and presses a Reset button. rundy records the first monster's cards over
 * four rounds.
 */
package com.alvovel.monika.monsterai2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EkranyTest extends Ekran {

    /**
     * Throwaway views are passed because tekst_karty sets the area marker's visibility; only the
     * returned string matters.
     */
    private String tekst(Monster m) {
        View x = new View(activity);
        return m.tekst_karty(activity, new TextView(activity), x, m.getObecna());
    }

    @Test
    public void levelPicksTheStatsLine() {
        // Position 1 gives one monster with numer 1, so its level-5 stats line is statystyki[KARTY
        // + 5]; nowaRunda gives it a current card.
        kliknijPotwory(1);
        MainActivity.nowaRunda();
        Monster m = MainActivity.getKarty().get(0);
        String[] statystyki = activity.getResources().getStringArray(R.array.statystyki);

        SeekBar pasek = (SeekBar) otwórz(R.id.poziom).getView().findViewById(R.id.pasek_poziom);
        // A setProgress from code still reaches Poziom's listener, and through it setPoziom.
        pasek.setProgress(5);
        assertEquals(Integer.valueOf(5), MainActivity.getPoziom());
        // Stats are off at first, so the line must be absent; after setStats(true) the text starts
        // with it and a newline.
        assertFalse(tekst(m).startsWith(statystyki[Potwór.KARTY + 5]));
        MainActivity.setStats(true);
        assertTrue(tekst(m).startsWith(statystyki[Potwór.KARTY + 5] + "\n"));
        // A newly opened Poziom screen starts its bar at the stored level.
        assertEquals(5, ((SeekBar) otwórz(R.id.poziom).getView().findViewById(R.id.pasek_poziom)).getProgress());
    }

    private void wpisz(Fragment reset, String liczba, int przycisk) {
        ((EditText) reset.getView().findViewById(R.id.liczba)).setText(liczba);
        kliknij(reset, przycisk);
    }

    /**
     * With one monster in play, its generator slot alone decides these four cards.
     */
    private List<Integer> rundy() {
        List<Integer> karty = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MainActivity.nowaRunda();
            karty.add(MainActivity.getKarty().get(0).getObecna());
        }
        return karty;
    }

    @Test
    public void seedsSetTheOrderOfTheDecks() {
        Fragment reset = otwórz(R.id.reset);
        // Empty text fails parsing, so a toast appears and no seed flag is set.
        wpisz(reset, "", R.id.seed);
        assertFalse(MainActivity.getIsSeed());
        assertNotNull(ShadowToast.getLatestToast());

        wpisz(reset, "-42", R.id.seed);
        assertTrue(MainActivity.getIsSeed());
        assertEquals("-42", MainActivity.getSeed());
        kliknijPotwory(0);
        List<Integer> pierwsze = rundy();
        // Draws from slot 1, a deck not in play, to compare after the second seed.
        int obcy = MainActivity.getR(1, 1000);

        // Unchecking and checking position 0 again replaces the monster with one holding a full
        // deck, so the same seed can replay it.
        kliknijPotwory(0, 0);
        reset = otwórz(R.id.reset);
        wpisz(reset, "-42", R.id.seed);
        // The second seed leaves the deck in play alone and reseeds the others.
        wpisz(reset, "7", R.id.drugiSeed);
        // The four cards repeat exactly, while slot 1 now gives a different draw.
        assertEquals(pierwsze, rundy());
        assertNotEquals(obcy, MainActivity.getR(1, 1000));

        kliknij(reset, R.id.pomoc);
        // Robolectric records the started intent instead of launching the instructions activity.
        assertEquals(ResetInstrukcja.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachToggleReachesItsOwnSetting() {
        Fragment ustawienia = otwórz(R.id.ustawienia);
        // From these assertions, edition and stats start off and sorting and the panel start on,
        // so one click flips each.
        kliknij(ustawienia, R.id.toggleEdition);
        assertTrue(MainActivity.getEdition());
        assertFalse(MainActivity.getStats());
        // Opened again, the edition toggle shows the edition, not the stats.
        ustawienia = otwórz(R.id.ustawienia);
        assertTrue(((ToggleButton) ustawienia.getView().findViewById(R.id.toggleEdition)).isChecked());
        kliknij(ustawienia, R.id.toggleStats);
        assertTrue(MainActivity.getStats());
        kliknij(ustawienia, R.id.toggleInitiative);
        assertFalse(MainActivity.getSortuj());
        kliknij(ustawienia, R.id.toggleMod);
        assertFalse(MainActivity.getOtwarte());
        // With the panel setting off, a newly built Karty hides the modifier panel.
        assertEquals(View.GONE, otwórz(R.id.karty).getView().findViewById(R.id.panel).getVisibility());
    }

    /** Drags the bar's thumb to its right end as a finger would. */
    private static void przeciągnij(SeekBar pasek) {
        // Every event shares down time t; x goes from 1 through half the width to the full width,
        // the bar's right end.
        long t = SystemClock.uptimeMillis();
        int y = pasek.getHeight() / 2;
        pasek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        pasek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, pasek.getWidth() / 2, y, 0));
        pasek.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, pasek.getWidth(), y, 0));
        pasek.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, pasek.getWidth(), y, 0));
    }

    @Test
    public void blessAndCurseBarsChangeTheDeck() {
        View v = otwórz(R.id.bless).getView();
        przeciągnij((SeekBar) v.findViewById(R.id.pasek_bless));
        przeciągnij((SeekBar) v.findViewById(R.id.pasek_curse));

        // The values are what each bar gives at its right end: 10 blessings and 20 curses.
        assertEquals(Integer.valueOf(10), MainActivity.getMods().getBłogosławieństwo());
        assertEquals(Integer.valueOf(20), MainActivity.getMods().getPrzekleństwo());
        assertEquals("10", ((TextView) v.findViewById(R.id.ileB)).getText().toString());
        // The bless label shows the bare count, while the curse label shows the text resource
        // followed by the count.
        assertEquals(activity.getString(R.string.curse_cards) + " 20", ((TextView) v.findViewById(R.id.textCurse)).getText().toString());
    }

    @Test
    public void aboutShowsTheText() {
        TextView info = (TextView) otwórz(R.id.about).getView().findViewById(R.id.info);
        assertEquals(activity.getString(R.string.info), info.getText().toString());
    }
}
