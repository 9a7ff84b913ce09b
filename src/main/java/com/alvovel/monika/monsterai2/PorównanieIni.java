package com.alvovel.monika.monsterai2;

import java.util.Comparator;

/**
 * Orders monsters by the initiative of the card each has just drawn, lowest first.
 */
public class PorównanieIni implements Comparator<Monster> {

    @Override
    public int compare(Monster a, Monster b) {
        return Integer.compare(a.inicjatywa(), b.inicjatywa());
    }
}
