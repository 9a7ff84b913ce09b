/*
 * Keeps a modifier deck as card codes 0 to 8, each an index into grafiki. dek holds the cards
 * still to draw, wylosowane holds the discards in draw order, and the bless and curse counts
 * decide how many code 7 and code 8 cards a rebuild adds. wylosuj picks a random index through
 * MainActivity.getRM and moves that card to the discards, rebuilding dek when it runs out.
 * czy_przetasować, at round end, empties the discards when a miss or x2 was drawn, and serialise
 * and the String constructor carry the state through preferences as JSON.
 */
package com.alvovel.monika.monsterai2;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Modyfikatory {

    private ArrayList<Integer> dek;
    private Integer błogosławieństwo;
    private Integer przekleństwo;
    private Boolean przetasowanie;
    private ArrayList<Integer> wylosowane;
    private Integer obecna;
    private int koniec;

    public static Integer[] grafiki=new Integer[9];//{miss,x2,0,+1,+2,-1,-2,bless,curse}

    static {
        grafiki[0]=R.drawable.modyfikator_miss;
        grafiki[1]=R.drawable.modyfikatorx2;
        grafiki[2]=R.drawable.modyfikator0;
        grafiki[3]=R.drawable.modyfikator1;
        grafiki[4]=R.drawable.modyfikator2;
        grafiki[5]=R.drawable.modyfikator_1;
        grafiki[6]=R.drawable.modyfikator_2;
        grafiki[7]=R.drawable.modyfikator_bless;
        grafiki[8]=R.drawable.modyfikator_curse;
    }

    /**
     * Konstruktor
     */
    public Modyfikatory(){
        błogosławieństwo=0;
        przekleństwo=0;
        // The counts are set first because resetuj adds one card for each bless and each curse.
        resetuj();
        przetasowanie=false;
        wylosowane=new ArrayList<>(7);
        obecna=R.drawable.bbb;
        koniec=0;
    }

    /**
     * Konstruktor z json
     * @param s serializacja
     */
    public Modyfikatory(String s){
        try{
            JSONObject jsonRootObject = new JSONObject(s);

            przekleństwo=jsonRootObject.getInt("przekleństwo");
            błogosławieństwo=jsonRootObject.getInt("błogosławieństwo");

            JSONArray jsonArray = jsonRootObject.getJSONArray("dek");
            dek=new ArrayList<>(jsonArray.length());
            int len = jsonArray.length();
            for (int i=0;i<len;i++){
                dek.add((Integer)jsonArray.get(i));
            }
            jsonArray = jsonRootObject.getJSONArray("wylosowane");
            wylosowane=new ArrayList<>(jsonArray.length());
            len = jsonArray.length();
            for(int i=0;i<len;i++){
                wylosowane.add((Integer)jsonArray.get(i));
            }

            koniec=jsonRootObject.getInt("koniec");
            przetasowanie=jsonRootObject.getBoolean("przetasowanie");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The image shown is that of the most recent discard, or bbb when there are none.
        if(wylosowane.size()>0){
            obecna=grafiki[wylosowane.get(wylosowane.size()-1)];
        }else obecna=R.drawable.bbb;
    }

    /**
     * Konstruktor
     * @param błogosławieństwo ile błogosławieństw startowo
     * @param przekleństwo ile przekleństw startowo
     * @param karty talia
     * @param odrzucone talia odrzcone
     * @param przetasować czy tasować
     */
    public Modyfikatory(int błogosławieństwo,int przekleństwo,String karty,String odrzucone,Boolean przetasować){
        this.błogosławieństwo=błogosławieństwo;
        this.przekleństwo=przekleństwo;
        dek=new ArrayList<>(karty.length());
        int i;
        for(i=0;i<karty.length();i++){
            // Each character's numeric value becomes a card code, so the text must hold code
            // points 0 to 8; the digit '2' would give 50.
            dek.add((int)karty.charAt(i));
        }
        wylosowane=new ArrayList<>(odrzucone.length());
        for(i=0;i<odrzucone.length();i++){
            wylosowane.add((int)odrzucone.charAt(i));
        }
        przetasowanie=przetasować;
        if(wylosowane.size()>0){
            obecna=grafiki[wylosowane.get(wylosowane.size()-1)];
        }else obecna=R.drawable.bbb;
        koniec=0;
    }

    /**
     * Losuj karte z talii
     * @param c kontext do wyrzucenia komunikatu
     * @return wylosowana karta
     */
    public Integer wylosuj(Context c){

        // On an empty deck, koniec records how many discards existed before the rebuild, resetuj
        // refills dek while wylosowane is kept, and przetasowanie is set.
        if(dek.size()==0){
            final Toast toast=Toast.makeText(c,"Reshuffle", Toast.LENGTH_SHORT);
            toast.show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 50000000);

            koniec=wylosowane.size();
            resetuj();
            przetasowanie=true;
        }

        Integer n;
        // getRM is called with the current deck size, and its result is used as the index into
        // dek.
        int i=MainActivity.getRM(dek.size());
        n=dek.get(i);
        obecna=grafiki[n];

        // A drawn bless or curse lowers its count, so the next resetuj leaves it out: with one
        // bless, drawing it brings a later rebuild back to 20 cards.
        if(n==7){
            błogosławieństwo--;
        }
        if(n==8){
            przekleństwo--;
        }
        wylosowane.add(n);
        dek.remove(i);


        return grafiki[n];
    }

    /**
     * Sprawdz czy talia przetasowana do następnej rundy
     * @return bool - przetasowana
     */
    public Boolean czy_przetasować(){
        // A miss or x2 among the discards triggers a full reshuffle and returns true; otherwise
        // koniec is set to the discard count, so [3, 5] gives 2, and ModyfikatorAdapter.postarz
        // marks those cards as old.
        Boolean b;
        if(wylosowane.contains(0)||wylosowane.contains(1)){
            tasuj();
            b=true;
        }else{
            b=false;
            koniec=wylosowane.size();
        }
        return b;
    }

    /**
     * Tasowanie talii
     */
    private void tasuj(){
        resetuj();
        wylosowane=new ArrayList<>(7);
        koniec=0;
        przetasowanie=false;
    }

    /**
     * Ile kart wylosowanych z obecnej talii
     * @return int karty wylosowane
     */
    public int ile_przetasowanych(){
        return wylosowane.size();
    }

    /**
     * Numer wylosowanej karty do grafiki
     * @param i karta
     * @return id grafiki
     */
    public int wylosowana(int i){
        // Returns the card code at discard position i, oldest first because draws append; map it
        // through grafiki to get the image.
        return wylosowane.get(i);
    }

    /**
     * Resetowanie talii
     */
    private void resetuj(){
        // Rebuilds the standard 20 cards (one miss, one x2, six +0, five +1, five -1, one +2 and
        // one -2), then adds one code 7 per bless and one code 8 per curse, so 2 bless and 1 curse
        // give 23 cards.
        dek=new ArrayList<>(20);
        dek.add(0);//miss
        dek.add(1);//x2
        dek.add(2);//+0
        dek.add(2);
        dek.add(2);
        dek.add(2);
        dek.add(2);
        dek.add(2);
        dek.add(3);//+1
        dek.add(3);
        dek.add(3);
        dek.add(3);
        dek.add(3);
        dek.add(5);//-1
        dek.add(5);
        dek.add(5);
        dek.add(5);
        dek.add(5);
        dek.add(4);
        dek.add(6);
        for (int i=0;i<błogosławieństwo;i++) dek.add(7);
        for (int i=0;i<przekleństwo;i++) dek.add(8);
    }

    /**
     * Czy lista wylosowanych kart jest pusta
     * @return bool
     */
    public Boolean pustyDiscard(){
        return wylosowane.size()==0;
    }

    /**
     * Czy wśród wylosowanych jest karta przetasowania.
     * @return bool czy jest
     */
    public Boolean getPrzetasowanie(){
        // The answer comes from the discards only; the przetasowanie field is not read here.
        if(wylosowane.contains(0))return true;
        if(wylosowane.contains(1)) return  true;
        return false;
    }

    public Integer getObecna(){
        return obecna;
    }

    /**
     * Caps the deck at 10 bless and 20 curse cards; an added card goes straight into dek, so it
     * can be drawn before the next rebuild.
     */
    public void addBłogosławieństwo(){
        if(błogosławieństwo<10){
            błogosławieństwo++;
            dek.add(7);
        }
    }

    public void addPrzekleństwo(){
        if(przekleństwo<20){
            przekleństwo++;
            dek.add(8);
        }
    }

    public void removeBłogosławieństwo(){
        if(błogosławieństwo>0) błogosławieństwo--;
        // The Integer cast selects remove(Object), which drops the first 7 in dek, rather than the
        // element at index 7; the card is removed even when the count is already 0.
        dek.remove((Integer)7);
    }

    public void removePrzekleństwo(){
        if(przekleństwo>0) przekleństwo--;
        dek.remove((Integer)8);
    }

    public int getKoniec() {
        return koniec;
    }

    public void setKoniec(int koniec) {
        this.koniec = koniec;
    }

    /**
     * Serializacja na json
     * @return String w json
     */
    public String serialise(){

        // Writes the same keys the String constructor reads; obecna is not stored, because that
        // constructor rebuilds it from the last discard.
        JSONArray arrayDek=new JSONArray();
        int i;
        for(i=0;i<dek.size();i++){
            arrayDek.put(dek.get(i));
        }
        JSONArray arrayUsed=new JSONArray();
        for(i=0;i<wylosowane.size();i++){
            arrayUsed.put(wylosowane.get(i));
        }
        JSONObject mods=new JSONObject();
        try {
            mods.put("błogosławieństwo", błogosławieństwo);
            mods.put("przekleństwo", przekleństwo);
            mods.put("dek",arrayDek);
            mods.put("wylosowane",arrayUsed);

            mods.put("koniec",koniec);
            mods.put("przetasowanie",przetasowanie);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mods.toString();
    }

    public Integer getBłogosławieństwo(){
        return błogosławieństwo;
    }

    public Integer getPrzekleństwo(){
        return przekleństwo;
    }
}
