/*
 * Tests the round screen and the monster choice through the real fragments. Checking names adds
 * and removes monsters, and a new round draws for each monster in initiative order. The name
 * button opens the history or removes the monster, and the modifier deck draws, ages and
 * reshuffles. wiersz builds a row straight from a list's adapter, so rows can be checked without
 * layout; wiersze counts adapter items.
 */
package com.alvovel.monika.monsterai2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class KartyTest extends Ekran {

    /**
     * A null convertView makes the adapter inflate a fresh row, which reflects its data at the
     * moment of the call.
     */
    private static View wiersz(Karty karty, int listaId, int i) {
        ListView lista = (ListView) karty.getView().findViewById(listaId);
        return lista.getAdapter().getView(i, null, lista);
    }

    private static int wiersze(Karty karty, int listaId) {
        return ((ListView) karty.getView().findViewById(listaId)).getAdapter().getCount();
    }

    @Test
    public void checkingNamesAddsAndRemovesMonsters() {
        kliknijPotwory(0, 2);
        assertEquals(2, MainActivity.getKarty().size());
        // assertSame checks that the monster keeps MainActivity's own name String, not an equal
        // copy.
        assertSame(MainActivity.getNazwa(2), MainActivity.getKarty().get(1).getNazwa());

        // Unchecking position 0 removes the first monster, so the third name's monster moves to
        // index 0.
        kliknijPotwory(0);
        assertEquals(1, MainActivity.getKarty().size());
        assertSame(MainActivity.getNazwa(2), MainActivity.getKarty().get(0).getNazwa());

        // The mark is cleared, so the name can be chosen again, and the screen shows the marks.
        kliknijPotwory(0);
        assertEquals(2, MainActivity.getKarty().size());
        ListView lista = (ListView) otwórz(R.id.potwory).getView().findViewById(R.id.listaPotworow);
        assertTrue(lista.isItemChecked(0) && !lista.isItemChecked(1) && lista.isItemChecked(2));
    }

    @Test
    public void newRoundDrawsForEveryMonsterSortedByInitiative() {
        kliknijPotwory(0, 1, 2);
        Karty karty = (Karty) otwórz(R.id.karty);
        TextView karta = (TextView) wiersz(karty, R.id.listaKart, 0).findViewById(R.id.karta);
        // Before any round getObecna is null, so the row's card text is empty.
        assertEquals("", karta.getText().toString());

        kliknij(karty, R.id.nowaRunda);
        assertEquals(3, wiersze(karty, R.id.listaKart));
        int poprzednia = 0;
        for (int i = 0; i < 3; i++) {
            View v = wiersz(karty, R.id.listaKart, i);
            Monster m = MainActivity.getKarty().get(i);
            // Each row's initiative matches the monster at the same index and never drops below
            // the previous one, so the shared list itself is sorted lowest first.
            int ini = Integer.parseInt(((TextView) v.findViewById(R.id.inicjatywa)).getText().toString());
            assertEquals(m.inicjatywa(), ini);
            assertTrue(ini >= poprzednia);
            poprzednia = ini;
            assertEquals(m.getNazwa(), ((Button) v.findViewById(R.id.nazwa)).getText().toString());
            assertFalse(((TextView) v.findViewById(R.id.karta)).getText().toString().isEmpty());
            boolean tasuj = m.getObecna() == 0 || m.getObecna() == 1;
            // Only card 0 or 1 shows the re icon.
            assertEquals(tasuj ? View.VISIBLE : View.GONE, v.findViewById(R.id.re).getVisibility());
        }
    }

    @Test
    public void nameButtonOpensHistoryOrRemovesInEditMode() {
        kliknijPotwory(0, 1);
        Karty karty = (Karty) otwórz(R.id.karty);
        kliknij(karty, R.id.nowaRunda);
        // Two rounds fill the history; its size is compared with użyte, which a drawn shuffle card
        // empties on the next draw.
        kliknij(karty, R.id.nowaRunda);

        wiersz(karty, R.id.listaKart, 1).findViewById(R.id.nazwa).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Wykorzystane.class.getName(), intent.getComponent().getClassName());
        // The row index travels as "element", and -1 would mean the extra is missing.
        assertEquals(1, intent.getIntExtra("element", -1));

        Monster m = MainActivity.getKarty().get(1);
        // Builds the history activity from the recorded intent, so it reads the same monster by
        // index.
        Wykorzystane historia = Robolectric.buildActivity(Wykorzystane.class, intent).setup().get();
        ListView lista = (ListView) historia.findViewById(R.id.listViewDialog);
        assertEquals(m.getUżyte().size(), lista.getAdapter().getCount());
        View v = lista.getAdapter().getView(0, null, lista);
        assertEquals(m.wybrana_inicjatywa(m.getUżyte().get(0)), ((TextView) v.findViewById(R.id.inicjatywa)).getText().toString());
        int menu = ((Toolbar) historia.findViewById(R.id.toolbar)).getMenu().size();
        // One toolbar item is expected exactly when the monster's deck is marked for reshuffle.
        assertEquals(m.isPrzetasowanie() ? 1 : 0, menu);

        // With edit mode on, the same click must remove the monster instead of starting an
        // activity.
        MainActivity.setEdition(true);
        String nazwa = m.getNazwa();
        wiersz(karty, R.id.listaKart, 1).findViewById(R.id.nazwa).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, MainActivity.getKarty().size());
        // zaznacz returns true only for an unmarked name, so this shows that removal also cleared
        // the mark.
        assertTrue(Potwory.zaznacz(nazwa));
    }

    @Test
    public void modifierDeckDrawsAgesAndReshuffles() {
        Karty karty = (Karty) otwórz(R.id.karty);
        // A fresh deck shows the card back bbb before any draw, and the panel is visible by
        // default.
        assertEquals(Integer.valueOf(R.drawable.bbb), MainActivity.getMods().getObecna());
        assertEquals(View.VISIBLE, karty.getView().findViewById(R.id.panel).getVisibility());

        // A deck of +0 cards only: the round ends without a reshuffle and the cards grow old.
        MainActivity.setMods(new Modyfikatory(0, 0, "\2\2\2", "\3", false));
        // The screen is reopened so its list and button read the deck set by setMods.
        karty = (Karty) otwórz(R.id.karty);
        kliknij(karty, R.id.obecna);
        assertEquals(2, wiersze(karty, R.id.listaModyfikatorow));
        assertEquals(Integer.valueOf(R.drawable.modyfikator0), MainActivity.getMods().getObecna());
        kliknij(karty, R.id.nowaRunda);
        kliknij(karty, R.id.obecna);
        ListView lista = (ListView) karty.getView().findViewById(R.id.listaModyfikatorow);
        // getListaModyfikatorów exposes the backing list, whose index 0 holds the card drawn after
        // the round.
        ArrayList<Modyfikator_karta> karteczki = ((ModyfikatorAdapter) lista.getAdapter()).getListaModyfikatorów();
        assertEquals(3, karteczki.size());
        assertFalse(karteczki.get(0).isStare());
        // The round aged the two earlier cards; the one drawn afterwards is not aged.
        assertTrue(karteczki.get(1).isStare() && karteczki.get(2).isStare());

        // A drawn miss empties the list at the round's end; an empty discard starts on the back.
        MainActivity.setMods(new Modyfikatory(0, 0, "\0", "", false));
        karty = (Karty) otwórz(R.id.karty);
        assertEquals(Integer.valueOf(R.drawable.bbb), MainActivity.getMods().getObecna());
        kliknij(karty, R.id.obecna);
        assertEquals(Integer.valueOf(R.drawable.modyfikator_miss), MainActivity.getMods().getObecna());
        kliknij(karty, R.id.nowaRunda);
        // The drawn miss made czy_przetasować true, so Karty cleared its list instead of ageing
        // it.
        assertEquals(0, wiersze(karty, R.id.listaModyfikatorow));
    }

    @Test
    public void postarzMarksTheOldestKoniecCards() {
        ArrayList<Modyfikator_karta> lista = new ArrayList<>();
        // The adapter is built outside any screen so that postarz can be checked directly for
        // chosen koniec values.
        ModyfikatorAdapter adapter = new ModyfikatorAdapter(activity, R.layout.karteczka, lista);
        for (int i = 0; i < 5; i++) adapter.dodaj(R.drawable.modyfikator0);
        MainActivity.getMods().setKoniec(3);
        adapter.postarz();
        // With five cards and koniec 3, indices 2 to 4, the oldest three, are aged; index 0 is the
        // newest.
        for (int i = 0; i < 5; i++) assertEquals(i >= 2, lista.get(i).isStare());

        MainActivity.getMods().setKoniec(5);
        adapter.postarz();
        // A koniec equal to the list size ages every card.
        for (int i = 0; i < 5; i++) assertTrue(lista.get(i).isStare());
    }
}
