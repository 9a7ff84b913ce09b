/*
 * Builds the round screen from MainActivity's static state: the monster list, the modifier deck
 * from getMods and the setting flags. Each new instance starts with an empty drawn-modifier list
 * and rebuilds it from the deck's own record of draws. The current-card button draws one more
 * modifier. The new-round button first clears or ages the modifier list, then calls
 * MainActivity.nowaRunda to draw for the monsters. PotworyAdapter renders one row per monster and
 * sends the name button either to removal or to the history activity.
 */
package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The round: one row per monster in play and, while MainActivity.getOtwarte() is on, the modifier
 * deck with its drawn cards listed newest first.
 */
public class Karty extends Fragment
{
	/**
	 * The adapter is given this list, so clearing it and calling notifyDataSetChanged is what
	 * empties the modifier view.
	 */
	private ArrayList<Modyfikator_karta> wylosowane;
	private ModyfikatorAdapter modyfikatory;
	private ArrayAdapter<Monster> potwory;
	private Button obecna;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.karty, container, false);

		// The drawn modifiers are rebuilt from the deck, and the ones of past rounds are tinted.
		wylosowane = new ArrayList<>();
		modyfikatory = new ModyfikatorAdapter(getActivity(), R.layout.karteczka, wylosowane);
		// Replays each index that wylosowana returns for 0 up to ile_przetasowanych() - 1, mapped
		// through grafiki, so the list matches the deck's record.
		for (int i = 0; i < MainActivity.getMods().ile_przetasowanych(); i++)
		{
			modyfikatory.dodaj(Modyfikatory.grafiki[MainActivity.getMods().wylosowana(i)]);
		}
		// postarz marks the koniec oldest entries, which sit at the end of this newest-first list:
		// with 5 entries and koniec 3, positions 2, 3 and 4 are marked.
		modyfikatory.postarz();
		((ListView) v.findViewById(R.id.listaModyfikatorow)).setAdapter(modyfikatory);

		obecna = (Button) v.findViewById(R.id.obecna);
		// getObecna gives a drawable id, so the button face is the deck's current card, or the
		// card back before any draw.
		obecna.setBackgroundResource(MainActivity.getMods().getObecna());
		obecna.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				modyfikatory.dodaj(MainActivity.getMods().wylosuj(getActivity()));
				// The list is already attached to the ListView here, so the adapter must be told
				// of the new entry before the button is repainted.
				modyfikatory.notifyDataSetChanged();
				obecna.setBackgroundResource(MainActivity.getMods().getObecna());
			}
		});
		// The setting is read only when the view is built, so a change takes effect the next time
		// this screen is created.
		v.findViewById(R.id.panel).setVisibility(MainActivity.getOtwarte() ? View.VISIBLE : View.GONE);

		// ArrayAdapter keeps a reference to MainActivity's list rather than a copy, so what
		// nowaRunda and removeKarty change shows after notifyDataSetChanged.
		potwory = new PotworyAdapter(getActivity(), MainActivity.getKarty());
		((ListView) v.findViewById(R.id.listaKart)).setAdapter(potwory);

		v.findViewById(R.id.nowaRunda).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A drawn miss or x2 reshuffles the modifier deck; otherwise its cards grow old.
				if (MainActivity.getMods().czy_przetasować())
				{
					// Clearing drops every listed card; with a drawn miss the list ends with 0
					// rows.
					wylosowane.clear();
					modyfikatory.notifyDataSetChanged();
				}
				else modyfikatory.postarz();

				// Monsters draw only after the modifier list is handled; the rows are then reread
				// from the shared list, which comes back sorted by initiative when sorting is on.
				MainActivity.nowaRunda();
				potwory.notifyDataSetChanged();
			}
		});
		return v;
	}

	/**
	 * Rows reuse convertView through a ViewHolder, so findViewById runs only when a row is first
	 * inflated.
	 */
	private class PotworyAdapter extends ArrayAdapter<Monster>
	{
		public PotworyAdapter(Context context, ArrayList<Monster> karty)
		{
			super(context, R.layout.potwor, karty);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;

			if (convertView == null)
			{
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.potwor, parent, false);

				holder = new ViewHolder();
				holder.card = (CardView) convertView.findViewById(R.id.card);
				holder.nazwa = (Button) convertView.findViewById(R.id.nazwa);
				holder.inicjatywa = (TextView) convertView.findViewById(R.id.inicjatywa);
				holder.karta = (TextView) convertView.findViewById(R.id.karta);
				holder.re = (ImageView) convertView.findViewById(R.id.re);
				// x stays a plain View because tekst_karty only switches its visibility for area
				// cards.
				holder.x = convertView.findViewById(R.id.aoe);

				convertView.setTag(holder);
			}
			else
				holder = (ViewHolder) convertView.getTag();

			// position is final because the name listener captures it and sends it as the
			// "element" extra.
			final Monster m = getItem(position);
			// Stays boxed because null means no draw yet; it is compared with null before any
			// unboxing.
			Integer karta = m.getObecna();

			holder.nazwa.setText(m.getNazwa());
			// A monster that hasn't drawn yet shows no card.
			if (karta == null)
			{
				holder.inicjatywa.setText("");
				holder.karta.setText("");
				holder.x.setVisibility(View.GONE);
				holder.re.setVisibility(View.GONE);
			}
			else
			{
				// tekst_karty also sets x's visibility, so it must get this row's own holder
				// views.
				holder.inicjatywa.setText(m.wybrana_inicjatywa(karta));
				holder.karta.setText(m.tekst_karty(getContext(), holder.karta, holder.x, karta));
				// Cards 0 and 1 are the shuffle cards, so only they show the re icon.
				holder.re.setVisibility(karta == 0 || karta == 1 ? View.VISIBLE : View.GONE);
			}

			// In edit mode the name removes the monster; otherwise it opens its history.
			holder.nazwa.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The edit flag is read at click time, so switching modes affects rows already
					// on screen.
					if (MainActivity.getEdition())
					{
						// Removal goes by name and also clears the name's mark, so the same name
						// can be picked again.
						MainActivity.removeKarty(m.getNazwa());
						notifyDataSetChanged();
					}
					else
					{
						// The history activity receives the row index and looks the monster up by
						// it in the shared list.
						Intent intent = new Intent(getActivity(), Wykorzystane.class);
						intent.putExtra("element", position);
						startActivity(intent);
					}
				}
			});

			return convertView;
		}
	}
}
