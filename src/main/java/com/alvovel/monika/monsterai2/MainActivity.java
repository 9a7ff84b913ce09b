/*
 * Hosts the navigation drawer, swaps screens through Fragmenty.dodaj and keeps the app's game
 * state in static fields that other classes reach through static getters and setters. That state
 * covers the monsters in play, the modifier deck and per-name random generator states. onCreate
 * loads the names array before wczytanie restores everything from the "Aplikacja" preferences, and
 * onStop writes the same keys back. getR and getRM run each random draw through one shared
 * Generator and save its state afterwards, so sequences carry on across draws and restarts.
 */
package com.alvovel.monika.monsterai2;

import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * These fields are static, so every instance of this activity shares them; losowe holds one
     * generator state per entry of nazwy, and mLosowe holds the state for modifier draws.
     */
    private static ArrayList<Monster> karty;
    private static Modyfikatory mods;
    private static Integer[] losowe;
    private static Integer mLosowe;
    private static Generator r = new Generator();
    private static String seed;
    private static Boolean isSeed;
    private static Boolean otwarte;
    private static Integer poziom;
    private static Integer czas;
    private static Toolbar toolbar;
    private static Boolean sortuj;
    private static Boolean stats;
    private static Boolean edition;
    private static Integer liczba;
    private static String[] nazwy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        initializeVariables();
        FragmentManager fragmentManager = getFragmentManager();

        // Potwory is added only on a fresh start; after recreation the FragmentManager restores
        // the fragments it had, and adding Potwory again would stack a duplicate.
        if (savedInstanceState == null) {
            Potwory lista_potworów = new Potwory();
            Fragmenty.dodaj(fragmentManager, lista_potworów);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        FragmentManager fragmentManager = getFragmentManager();

        if (id == R.id.potwory) {
            Potwory lista_potworów = new Potwory();
            Fragmenty.dodaj(fragmentManager, lista_potworów);
        } else if (id == R.id.poziom) {
            Poziom level = new Poziom();
            Fragmenty.dodaj(fragmentManager, level);
        } else if (id == R.id.karty) {
            Karty lista_kart = new Karty();
            Fragmenty.dodaj(fragmentManager, lista_kart);
        } else if (id == R.id.bless) {
            Stany lista_stanów = new Stany();
            Fragmenty.dodaj(fragmentManager, lista_stanów);
        } else if (id == R.id.reset) {
            Reset reset = new Reset();
            Fragmenty.dodaj(fragmentManager, reset);
        } else if (id == R.id.ustawienia) {
            Ustawienia ustawienia = new Ustawienia();
            Fragmenty.dodaj(fragmentManager, ustawienia);
        } else if (id == R.id.about) {
            Info info = new Info();
            Fragmenty.dodaj(fragmentManager, info);
        }

        // The drawer closes after any item, including an id with no branch, and returning true
        // marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void initializeVariables() {
        nazwy = getResources().getStringArray(R.array.nazwy);
        liczba = nazwy.length;

        wczytanie();
    }

    /**
     * Starts a round: each monster in karty draws through its own wylosuj, then, if sortuj is on,
     * the shared list is reordered in place with PorównanieIni.
     */
    static public void nowaRunda() {
        for (Monster karta : karty) {
            karta.wylosuj();
        }
        if (sortuj) Collections.sort(karty, new PorównanieIni());
    }

    protected void wczytanie() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Aplikacja", 0);

        otwarte = false;

        String s = pref.getString("zaznaczone", "a");

        try {

            String nazwa;
            // Potwory.resetujZaznaczone runs before loading, and each loaded monster is kept only
            // when Potwory.zaznacz returns true for its name.
            Potwory.resetujZaznaczone();
            int j = pref.getInt("liczba", 0);
            karty = new ArrayList<>();
            for (int i = 0; i < j; i++) {
                Monster p = new Monster();
                nazwa = "monster" + i;
                s = pref.getString(nazwa, "a");

                p.załaduj(s, getApplicationContext());

                if (Potwory.zaznacz(p.getNazwa())) {
                    karty.add(p);
                }


            }
        } catch (RuntimeException e) {
            // Any RuntimeException while loading discards the monsters already read and starts
            // from an empty list.
            Potwory.resetujZaznaczone();
            karty = new ArrayList<Monster>();
            Log.e("Błąd - potwory", "!!!");
        }
        try {

            s = pref.getString("modyfikatory", "a");
            mods = new Modyfikatory(s);

        } catch (RuntimeException e) {
            // When building from the saved string throws a RuntimeException, a fresh deck with no
            // bless or curse cards is used.
            mods = new Modyfikatory();
            Log.e("Błąd - modyfikatory", "!!!");
        }
        try {
            poziom = pref.getInt("poziom", 0);
            // Generator states are saved as one semicolon-separated string, for example "5;16;27"
            // for three names; the split limit keeps at most liczba parts.
            String tmp = pref.getString("LiczbyLosowe", "tmp");
            r = new Generator();
            losowe = new Integer[liczba];
            String[] a = tmp.split(";", liczba);
            for (int i = 0; i < liczba; i++) {
                losowe[i] = Integer.valueOf(a[i]);
            }

            mLosowe = Integer.valueOf(pref.getString("Generator modyfikatorów", "11"));
            seed = pref.getString("Seed", "");
            isSeed = pref.getBoolean("isSeed", false);
        } catch (RuntimeException e) {
            // On first run the "tmp" default makes Integer.valueOf throw a NumberFormatException,
            // so these defaults apply: name i gets state i + 1, and the modifier state is 11.
            poziom = 0;
            for (int i = 0; i < liczba; i++) {
                losowe[i] = i + 1;
            }
            mLosowe = 11;
            seed = 0 + "";
            isSeed = false;
        }
        try {
            otwarte = pref.getBoolean("otwarte", true);
            sortuj = pref.getBoolean("sortuj", true);
            stats = pref.getBoolean("stats", false);
            edition = pref.getBoolean("edition", false);
        } catch (RuntimeException e) {
            otwarte = true;
            sortuj = true;
            stats = false;
            edition = false;
        }
    }


    /**
     * Saves under the same keys wczytanie reads, so a key renamed here must be renamed there too;
     * commit writes synchronously before onStop returns.
     */
    @Override
    protected void onStop() {
        super.onStop();

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Aplikacja", 0);
        SharedPreferences.Editor editor = pref.edit();
        String s = "";
        String nazwa;
        s = mods.serialise();
        editor.putString("modyfikatory", s);
        // Tells wczytanie how many monsterN keys to read back.
        editor.putInt("liczba", karty.size());
        for (int i = 0; i < karty.size(); i++) {
            s = karty.get(i).serialise();
            nazwa = "monster" + i;

            editor.putString(nazwa, s);
        }
        s = "";
        // Joins losowe with ';' and no trailing separator, so {5, 16, 27} gives "5;16;27"; liczba
        // must be at least 1 for the last element.
        for (int i = 0; i < liczba - 1; i++) {
            s = s.concat(losowe[i].toString());
            s = s.concat(";");
        }
        s = s.concat(losowe[liczba - 1].toString());
        editor.putString("LiczbyLosowe", s);
        editor.putString("Generator modyfikatorów", mLosowe.toString());
        editor.putString("Seed", seed);
        editor.putBoolean("isSeed", isSeed);

        editor.putInt("poziom", poziom);

        editor.putBoolean("otwarte", otwarte);
        editor.putBoolean("sortuj", sortuj);
        editor.putBoolean("stats", stats);
        editor.putBoolean("edition", edition);

        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. With exactly one back-stack entry the activity finishes
        // rather than popping it; otherwise the stack is popped, unless a fragment with that
        // Potwory tag is found, in which case the default back handling runs.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            FragmentManager fm = getFragmentManager();

            if (fm.getBackStackEntryCount() == 1) finish();
            else if (fm.findFragmentByTag("com.alvovel.monika.monsterai.Potwory") == null) {
                getFragmentManager().popBackStack();
            } else super.onBackPressed();
        }
    }

    /**
     * The modifier state is reseeded only while the discard pile is empty: h = 0 gives 21, and h =
     * -21 gives 2 instead of 0. Per-name states change only for indexes whose name is not matched
     * in karty; with h = 0, index 1 gets 9, and a result of 0, as for index 0 at h = -5, becomes
     * 77.
     */
    public static void resetR(int h) {
        if (mods.pustyDiscard()) {
            mLosowe = h + 21 == 0 ? h + 23 : h + 21;
        }
        for (int i = 0; i < liczba; i++) {
            boolean b = true;
            for (int j = 0; j < MainActivity.getKarty().size(); j++) {
                if (karty.get(j).getNazwa() == nazwy[i]) b = false;
            }
            if (b) {
                int x = i * 4 + h + 5;
                losowe[i] = x == 0 ? x + 77 : x;
            }
        }
    }

    /**
     * Replaces the generator and every stored state from h, whatever is in play: name i gets i*11
     * + h + 7, so h = 0 gives 7, 18, 29, and a 0 (index 0 at h = -7) becomes -10; the modifier
     * state is h + 13, or h + 17 when that is 0.
     */
    public static void setR(int h) {
        r = new Generator();
        losowe = new Integer[liczba];
        for (int i = 0; i < liczba; i++) {
            int x = i * 11 + h + 7;
            losowe[i] = x == 0 ? x - 10 : x;
        }
        mLosowe = h + 13 == 0 ? h + 17 : h + 13;
    }

    /**
     * Loads state i into the shared generator, draws with r.los(rozmiar) and stores the advanced
     * state back, so each name index carries its own sequence across calls and through onStop.
     */
    public static int getR(int i, int rozmiar) {
        r.setX(losowe[i]);
        int x = r.los(rozmiar);
        losowe[i] = r.getX();
        return x;
    }

    /**
     * Works like getR but on the single modifier-deck state; Modyfikatory.wylosuj calls it with
     * the deck size to pick a card index.
     */
    public static int getRM(int rozmiar) {
        r.setX(mLosowe);
        int x = r.los(rozmiar);
        mLosowe = r.getX();
        return x;
    }

    public static String[] getNazwy() {
        return nazwy;
    }

    public static String getNazwa(int i) {
        return nazwy[i];
    }

    /**
     * Scans nazwy linearly for s; with duplicates the last match wins, and a name that is not
     * found returns 0, the same as the first name.
     */
    public static int nazwa(String s) {
        int y = 0;
        for (int x = 0; x < liczba; x++) {
            if (s.compareTo(nazwy[x]) == 0) y = x;

        }
        return y;
    }

    public static void setNazwy(String[] nazwy) {
        MainActivity.nazwy = nazwy;
    }

    public static Integer getCzas() {
        return czas;
    }

    public static void setCzas(Integer czas) {
        MainActivity.czas = czas;
    }

    public static ArrayList<Monster> getKarty() {
        return karty;
    }

    /**
     * Takes the monster of that name out of play and clears its mark, so it can be chosen again.
     */
    public static void removeKarty(String s) {
        // Only the first monster with that name is removed, and Potwory.odznacz runs even when
        // none matched.
        for (int i = 0; i < karty.size(); i++) {
            if (karty.get(i).getNazwa().equals(s)) {
                karty.remove(i);
                break;
            }
        }
        Potwory.odznacz(s);
    }


    public static void setKarty(ArrayList<Monster> karty) {
        MainActivity.karty = karty;
    }

    public static Integer getLiczba() {
        return liczba;
    }

    public static void setLiczba(Integer liczba) {
        MainActivity.liczba = liczba;
    }

    public static Modyfikatory getMods() {
        return mods;
    }

    public static void setMods(Modyfikatory mods) {
        MainActivity.mods = mods;
    }

    public static Boolean getOtwarte() {
        return otwarte;
    }

    public static void setOtwarte(Boolean otwarte) {
        MainActivity.otwarte = otwarte;
    }

    public static Toolbar getToolbar() {
        return toolbar;
    }

    public static Boolean getIsSeed() {
        return isSeed;
    }

    public static void setIsSeed(Boolean isSeed) {
        MainActivity.isSeed = isSeed;
    }

    public static String getSeed() {
        return seed;
    }

    public static void setSeed(String seed) {
        MainActivity.seed = seed;
    }

    public static Integer getPoziom() {
        return poziom;
    }

    public static void setPoziom(Integer poziom) {
        MainActivity.poziom = poziom;
    }

    public static void setSortuj(boolean s) {
        sortuj = s;
    }

    public static boolean getSortuj() {
        return sortuj;
    }

    public static Boolean getStats() {
        return stats;
    }

    public static void setStats(Boolean s) {
        stats = s;
    }

    public static Boolean getEdition() {
        return edition;
    }

    public static void setEdition(Boolean e) {
        edition = e;
    }
}
