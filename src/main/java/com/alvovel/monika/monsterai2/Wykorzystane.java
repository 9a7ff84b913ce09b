/*
 * Lists the card history of one Potwór. The intent's "element" extra picks an entry of
 * MainActivity.getKarty(), and that entry's getUżyte() list feeds MyCustomAdapter. Each row shows
 * the card's initiative and text, both obtained from the Potwór, plus a shuffle icon for certain
 * card values. The toolbar's navigation button acts as Back, and the toolbar gets the tasuj menu
 * when the Potwór reports isPrzetasowanie.
 */
package com.alvovel.monika.monsterai2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Wykorzystane extends Activity
{
	private Integer numer;
    private ArrayList<Integer> użyte;
    private MyCustomAdapter dataAdapter;
    private ListView historiaListView;
    private Potwór p;
    private Toolbar toolbar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// With no "element" extra, the index defaults to 0, the first entry of getKarty().
		numer = getIntent().getExtras().getInt("element", 0);
        p = MainActivity.getKarty().get(numer);
		
		setContentView(R.layout.historia);
		getApplicationContext().setTheme(R.style.AppTheme);
		
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.history);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	Wykorzystane.this.onBackPressed();
            }
        });

		// Needs toolbar assigned first, because it may inflate the tasuj menu onto it.
		initializeVariables();
		
		// The adapter copies użyte when it is constructed. Rows are drawn from that copy, not from the
		// live list.
		dataAdapter = new MyCustomAdapter(getApplicationContext(),R.layout.wykorzystane, użyte);
		ListView listView = (ListView) findViewById(R.id.listViewDialog);

		ColorDrawable c = new ColorDrawable(getResources().getColor(R.color.tlo));
		listView.setDivider(c);
		// getDimension returns pixels as a float, and the cast truncates, so 16.5 becomes 16.
		int margin = (int)getResources().getDimension(R.dimen.activity_horizontal_margin);
		listView.setDividerHeight(margin);
		listView.setAdapter(dataAdapter);

		// listens for when a user clicks on an item in the listview
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}		
		});
	}
	
	private void initializeVariables()
	{
		historiaListView = (ListView) findViewById(R.id.listViewDialog);
		historiaListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

		p = MainActivity.getKarty().get(numer);
		użyte = p.getUżyte();
		
		if (p.isPrzetasowanie())
		{
			toolbar.inflateMenu(R.menu.tasuj);
		}
	}
	
	/**
	 * Row views are recycled through a private holder stored in each view's tag, so the
	 * findViewById lookups run only once per inflated row.
	 */
	private class MyCustomAdapter extends ArrayAdapter<Integer>
	{
		public ArrayList<Integer> listaKart = new ArrayList<>();

		public MyCustomAdapter(Context context, int textViewResourceId, ArrayList<Integer> listaKart)
		{
			super(context, textViewResourceId, listaKart);
			this.listaKart.addAll(listaKart);
		}
		
		private class ViewHolder
		{
			TextView karta;
			TextView inicjatywa;
            ImageView shuffleIcon;
            View x;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

		    if (convertView == null)
		    {
                LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.wykorzystane, null);

                holder = new ViewHolder();

                holder.karta = (TextView) convertView.findViewById(R.id.karta);
                holder.inicjatywa = (TextView) convertView.findViewById(R.id.inicjatywa);
                holder.shuffleIcon = (ImageView) convertView.findViewById(R.id.tasuj2);
                holder.x = convertView.findViewById(R.id.aoe);

				convertView.setTag(holder);
		    }
		    else
		        holder = (ViewHolder) convertView.getTag();

			Integer symbol = listaKart.get(position);
	        // The Potwór is looked up again for each row by numer, so the initiative and card text
	        // come from the current getKarty() entry, while the symbol comes from the adapter's
	        // copied list.
	        Potwór p = MainActivity.getKarty().get(numer);

	        holder.inicjatywa.setText(p.wybrana_inicjatywa(symbol));
	        holder.karta.setText(p.tekst_karty(getApplicationContext(), holder.karta, holder.x, symbol));

            // shuffle cards are marked with the shuffle icon
            if (symbol != 0 && symbol != 1)
            {
                // Both branches set visibility because a recycled row keeps whatever its previous
                // position left behind; GONE also frees the icon's space in the layout.
                holder.shuffleIcon.setVisibility(View.GONE);
            }
            else
            {
                holder.shuffleIcon.setVisibility(View.VISIBLE);
            }

	        return convertView;
		}
	}
}
