package com.alvovel.monika.monsterai2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One monster type: the cards left in its deck and the cards used since the last shuffle, in draw
 * order. Its card data stand in the resources at index numer * KARTY + card.
 */
public class Potwór {

    public static final int KARTY = 8;

    protected String nazwa;
    protected int numer;
    protected int[] inicjatywy;
    protected ArrayList<Integer> talia = new ArrayList<>();
    protected ArrayList<Integer> użyte = new ArrayList<>();
    protected boolean przetasowanie;

    /**
     * Finds the name in nazwy and keeps MainActivity's own String, which resetR compares with ==.
     */
    protected void dane(String s, Context c) {
        numer = MainActivity.nazwa(s);
        nazwa = MainActivity.getNazwa(numer);
        inicjatywy = new int[KARTY];
        System.arraycopy(c.getResources().getIntArray(R.array.inicjatywy), numer * KARTY, inicjatywy, 0, KARTY);
    }

    public String getNazwa() {
        return nazwa;
    }

    public ArrayList<Integer> getUżyte() {
        return użyte;
    }

    /**
     * True once a shuffle card (0 or 1) is drawn: the next draw starts from the full deck.
     */
    public boolean isPrzetasowanie() {
        return przetasowanie;
    }

    /**
     * The card drawn last, or null before the first draw.
     */
    public Integer getObecna() {
        return użyte.isEmpty() ? null : użyte.get(użyte.size() - 1);
    }

    public int inicjatywa() {
        return inicjatywy[getObecna()];
    }

    public String wybrana_inicjatywa(Integer karta) {
        return String.valueOf(inicjatywy[karta]);
    }

    /**
     * The card's text, after the stats line of the current level while stats are on. x is shown
     * for an area of effect card only.
     */
    public String tekst_karty(Context c, TextView t, View x, Integer karta) {
        int i = numer * KARTY + karta;
        x.setVisibility(c.getResources().getIntArray(R.array.obszarowe)[i] == 1 ? View.VISIBLE : View.GONE);
        String tekst = c.getResources().getStringArray(R.array.teksty)[i];
        if (MainActivity.getStats()) {
            tekst = c.getResources().getStringArray(R.array.statystyki)[numer * KARTY + MainActivity.getPoziom()] + "\n" + tekst;
        }
        return tekst;
    }
}
