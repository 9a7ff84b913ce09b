/*
 * Tests the Monster card-drawing model and MainActivity's round handling, running against the
 * activity provided by the Ekran base class. They check that equal Generator states give equal,
 * in-range sequences. They check that a monster's draws are unaffected by other monsters drawing,
 * and that the shuffle card resets the used cards. They also check that serialise and załaduj
 * round-trip, and that nowaRunda orders cards by initiative only when sortuj is on.
 */
package com.alvovel.monika.monsterai2;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class MonsterTest extends Ekran {

    private Monster nowy(int i) {
        return new Monster(MainActivity.getNazwa(i), activity);
    }

    /**
     * Draws ile cards from m in order and returns them as a list.
     */
    private static List<Integer> losuj(Monster m, int ile) {
        List<Integer> karty = new ArrayList<>();
        for (int i = 0; i < ile; i++) karty.add(m.wylosuj());
        return karty;
    }

    @Test
    public void generatorRepeatsFromTheSameStateWithinRange() {
        Generator a = new Generator();
        Generator b = new Generator();
        // Both generators start from the same state, so every later call must match pair by pair.
        a.setX(-5);
        b.setX(-5);
        HashSet<Integer> wyniki = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            int x = a.los(7);
            assertEquals(x, b.los(7));
            assertTrue(x >= 0 && x < 7);
            wyniki.add(x);
        }
        assertEquals(a.getX(), b.getX());
        // Two hundred draws over bound 7 must hit each value from 0 to 6.
        assertEquals(7, wyniki.size());
    }

    @Test
    public void monsterDrawsThroughItsOwnSlot() {
        MainActivity.setR(3);
        List<Integer> sam = losuj(nowy(0), 5);

        // The shared state is reset so both runs start alike, and the second run interleaves
        // another monster's draws.
        MainActivity.setR(3);
        Monster m = nowy(0);
        Monster inny = nowy(1);
        List<Integer> obok = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            inny.wylosuj();
            obok.add(m.wylosuj());
        }
        assertEquals(sam, obok);
    }

    @Test
    public void shuffleCardPutsEveryCardBackBeforeTheNextDraw() {
        Monster m = nowy(1);
        Integer karta;
        do {
            karta = m.wylosuj();
            // isPrzetasowanie must be true exactly when the drawn card is 0 or 1.
            assertEquals(karta == 0 || karta == 1, m.isPrzetasowanie());
        } while (!m.isPrzetasowanie());
        // Until the shuffle card no card came twice.
        assertEquals(m.getUżyte().size(), new HashSet<>(m.getUżyte()).size());

        // The first draw after the shuffle starts a fresh used list holding only that card.
        karta = m.wylosuj();
        assertEquals(1, m.getUżyte().size());
        assertEquals(karta, m.getObecna());
    }

    @Test
    public void serialiseAndZaładujRoundTrip() {
        Monster m = nowy(2);
        losuj(m, 3);
        Monster wczytany = new Monster();
        wczytany.załaduj(m.serialise(), activity);

        assertEquals(m.serialise(), wczytany.serialise());
        // assertSame requires the very name instance, not an equal copy.
        assertSame(MainActivity.getNazwa(2), wczytany.getNazwa());
        assertEquals(m.getUżyte(), wczytany.getUżyte());
        // A malformed serialised string must throw.
        assertThrows(RuntimeException.class, () -> new Monster().załaduj("a", activity));
    }

    @Test
    public void nowaRundaSortsByInitiativeOnlyWhileSortujIsOn() {
        kliknijPotwory(0, 1, 2);
        // With sorting off, the clicked order 0, 1, 2 must survive every round.
        MainActivity.setSortuj(false);
        for (int runda = 0; runda < 3; runda++) {
            MainActivity.nowaRunda();
            assertSame(MainActivity.getNazwa(0), MainActivity.getKarty().get(0).getNazwa());
            assertSame(MainActivity.getNazwa(2), MainActivity.getKarty().get(2).getNazwa());
        }

        MainActivity.setSortuj(true);
        for (int runda = 0; runda < 3; runda++) {
            MainActivity.nowaRunda();
            for (int i = 1; i < 3; i++) {
                assertTrue(MainActivity.getKarty().get(i - 1).inicjatywa() <= MainActivity.getKarty().get(i).inicjatywa());
            }
        }
    }
}
