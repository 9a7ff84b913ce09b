/*
 * Reads a whole number from the field and hands it to MainActivity. The seed button reseeds
 * through setR and records the typed text and a flag, which pokaż displays. The second-seed button
 * only calls resetR and leaves the label unchanged. Both buttons go through odczytaj, which shows
 * a toast and returns null on empty or non-numeric input, so nothing changes then.
 */
package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Seeds the decks' generators. "Seed" reseeds every deck; "Second seed" only the decks not in
 * play (MainActivity.resetR).
 */
public class Reset extends Fragment
{
	private EditText liczba;
	private TextView obecny;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.reset, container, false);

		liczba = (EditText) v.findViewById(R.id.liczba);
		obecny = (TextView) v.findViewById(R.id.obecnySeed);
		pokaż();

		v.findViewById(R.id.seed).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Integer h = odczytaj();
				if (h != null)
				{
					MainActivity.setR(h);
					// The trimmed text is stored rather than h, so input such as 007 is shown as
					// typed.
					MainActivity.setSeed(liczba.getText().toString().trim());
					MainActivity.setIsSeed(true);
					pokaż();
				}
			}
		});

		v.findViewById(R.id.drugiSeed).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Integer h = odczytaj();
				if (h != null) MainActivity.resetR(h);
			}
		});

		v.findViewById(R.id.pomoc).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				startActivity(new Intent(getActivity(), ResetInstrukcja.class));
			}
		});
		return v;
	}

	/**
	 * The number in the field, or null after a short message when there is none.
	 */
	private Integer odczytaj()
	{
		try
		{
			// Accepts a leading minus, as in -42, but throws on empty text or on values outside
			// int range.
			return Integer.valueOf(liczba.getText().toString().trim());
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(getActivity(), R.string.podaj_liczbe, Toast.LENGTH_SHORT).show();
			return null;
		}
	}

	private void pokaż()
	{
		obecny.setText(MainActivity.getIsSeed() ? getResources().getString(R.string.reset) + ": " + MainActivity.getSeed() : "");
	}
}
