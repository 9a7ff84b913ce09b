/*
 * Feeds the discarded modifier cards to a list view, one image per row, and tints red the cards
 * flagged as old. The adapter and its superclass share the list passed in, so dodaj, zamień and
 * postarz all change what is displayed; only zamień and postarz call notifyDataSetChanged.
 */
package com.alvovel.monika.monsterai2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public  class ModyfikatorAdapter extends ArrayAdapter<Modyfikator_karta> {
    private Context context;
    private ArrayList<Modyfikator_karta> listaModyfikatorów;

    public  ArrayList<Modyfikator_karta> getListaModyfikatorów(){
        return listaModyfikatorów;
    }

    public ModyfikatorAdapter(Context context,int textViewResourceId,ArrayList<Modyfikator_karta> m) {
        super(context, textViewResourceId, m);
        listaModyfikatorów = m;
        this.context=context;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        View view = convertView;
        ModyfikatorHolder holder=null;
        // Rows are recycled: a new row stores its holder as the tag, so later binds skip
        // findViewById.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.karteczka, null);
            holder = new ModyfikatorHolder();
            holder.image=(ImageView)view.findViewById(R.id.karteczka);
            view.setTag(holder);
        } else{
            holder=(ModyfikatorHolder) view.getTag();
        }
        Modyfikator_karta modyf=listaModyfikatorów.get(position);
        holder.image.setImageResource(modyf.getObraz());
        // The filter is cleared for cards not marked old, since a recycled view may still carry
        // the red tint from its previous card.
        if(modyf.isStare()) holder.image.setColorFilter(context.getResources().getColor(R.color.czerwony));
        else holder.image.clearColorFilter();

        return view;
    }

    public void dodaj(int i){
        // Inserted at the front, so the list runs newest first and the oldest entries that postarz
        // marks sit at the end.
        listaModyfikatorów.add(0, new Modyfikator_karta(i,false));
    }

    public  void zamień(ArrayList<Modyfikator_karta> nowaLista){
        listaModyfikatorów.clear();
        listaModyfikatorów.addAll(nowaLista);

        notifyDataSetChanged();
    }

    public void postarz(){

        if(MainActivity.getMods().getKoniec()>0){
            // Marks the last koniec entries, which are the oldest: size 10 with koniec 3 marks
            // positions 7 to 9. koniec must not exceed the size.
            int l=listaModyfikatorów.size()-MainActivity.getMods().getKoniec();
            for(int i=listaModyfikatorów.size()-1;i>=l;i--){
                listaModyfikatorów.get(i).setStare(true);
            }
            this.notifyDataSetChanged();
        }
    }
}
