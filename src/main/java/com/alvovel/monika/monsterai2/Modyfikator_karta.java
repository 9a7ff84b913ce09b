/*
 * Holds one drawn modifier card for display: its drawable resource id and the stare flag, which
 * ModyfikatorAdapter draws as a red tint.
 */
package com.alvovel.monika.monsterai2;

public class Modyfikator_karta {
    private Integer obraz;
    private boolean stare;

    public Modyfikator_karta(Integer obraz,boolean stare){
        this.obraz=obraz;
        this.stare=stare;
    }


    public Integer getObraz() {
        return obraz;
    }

    public void setObraz(Integer obraz) {
        this.obraz = obraz;
    }

    public boolean isStare() {
        return stare;
    }

    public void setStare(boolean stare) {
        this.stare = stare;
    }
}
