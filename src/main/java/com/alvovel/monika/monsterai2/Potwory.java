package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.HashSet;

/**
 * Start screen: the monster names, checked where the monster is in play. The marks are static,
 * so a name is never in play twice.
 */
public class Potwory extends Fragment
{
	private static HashSet<String> zaznaczone = new HashSet<>();

	private ListView lista;

	public static void resetujZaznaczone()
	{
		zaznaczone.clear();
	}

	/**
	 * Marks the name; true only when it wasn't marked yet.
	 */
	public static boolean zaznacz(String nazwa)
	{
		return zaznaczone.add(nazwa);
	}

	public static void odznacz(String nazwa)
	{
		zaznaczone.remove(nazwa);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.potwory, container, false);

		final String[] nazwy = MainActivity.getNazwy();
		lista = (ListView) v.findViewById(R.id.listaPotworow);
		lista.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, nazwy));
		for (int i = 0; i < nazwy.length; i++)
		{
			lista.setItemChecked(i, zaznaczone.contains(nazwy[i]));
		}

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String nazwa = nazwy[position];
				if (lista.isItemChecked(position))
				{
					if (zaznacz(nazwa)) MainActivity.getKarty().add(new Monster(nazwa, getActivity()));
				}
				else MainActivity.removeKarty(nazwa);
			}
		});
		return v;
	}
}
