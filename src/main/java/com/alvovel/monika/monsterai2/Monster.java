package com.alvovel.monika.monsterai2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A monster in play. It draws through the generator slot of its name, so other monsters' draws
 * leave its order alone.
 */
public class Monster extends Potwór {

    /**
     * Empty until załaduj.
     */
    public Monster() {
    }

    /**
     * A new monster of that name with its full deck.
     */
    public Monster(String nazwa, Context c) {
        dane(nazwa, c);
        tasuj();
    }

    /**
     * Draws one of the cards left. After a shuffle card every card goes back first.
     */
    public Integer wylosuj() {
        if (przetasowanie) tasuj();
        Integer karta = talia.remove(MainActivity.getR(numer, talia.size()));
        użyte.add(karta);
        if (karta == 0 || karta == 1) przetasowanie = true;
        return karta;
    }

    private void tasuj() {
        talia = new ArrayList<>(KARTY);
        for (int i = 0; i < KARTY; i++) talia.add(i);
        użyte = new ArrayList<>(KARTY);
        przetasowanie = false;
    }

    /**
     * Serializacja na json
     * @return String w json
     */
    public String serialise() {
        JSONObject json = new JSONObject();
        try {
            json.put("nazwa", nazwa);
            json.put("talia", new JSONArray(talia));
            json.put("użyte", new JSONArray(użyte));
            json.put("przetasowanie", przetasowanie);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Loads what serialise wrote; the card data come from the resources through c.
     */
    public void załaduj(String s, Context c) {
        try {
            JSONObject json = new JSONObject(s);
            dane(json.getString("nazwa"), c);
            talia = lista(json.getJSONArray("talia"));
            użyte = lista(json.getJSONArray("użyte"));
            przetasowanie = json.getBoolean("przetasowanie");
        } catch (JSONException e) {
            // MainActivity.wczytanie drops the saved monsters on a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static ArrayList<Integer> lista(JSONArray a) throws JSONException {
        ArrayList<Integer> l = new ArrayList<>(a.length());
        for (int i = 0; i < a.length(); i++) l.add(a.getInt(i));
        return l;
    }
}
