package com.alvovel.monika.monsterai2;

/**
 * Seeded generator whose whole state is x, a 32-bit xorshift. A saved x goes on with the same
 * sequence on any device. 0 is its one dead state, which MainActivity never sets.
 */
public class Generator {

    private Integer x = 1;

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    /**
     * Advances x and returns a number from 0 to rozmiar - 1.
     */
    public int los(int rozmiar) {
        int y = x;
        y ^= y << 13;
        y ^= y >>> 17;
        y ^= y << 5;
        x = y;
        return (int) ((y & 0xFFFFFFFFL) % rozmiar);
    }
}
