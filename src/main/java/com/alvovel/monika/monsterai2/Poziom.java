/*
 * Binds a seek bar to MainActivity's static level. The bar starts at getPoziom, and each change is
 * stored with setPoziom before pokaż refreshes the label, which reads the level back.
 */
package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Picks the scenario level, 0 to 7, which the stats line of each card follows.
 */
public class Poziom extends Fragment
{
	private TextView tekst;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.poziom, container, false);

		tekst = (TextView) v.findViewById(R.id.textPoziom);
		SeekBar pasek = (SeekBar) v.findViewById(R.id.pasek_poziom);
		// The listener is not attached yet, so this initial value does not trigger setPoziom.
		pasek.setProgress(MainActivity.getPoziom());
		pokaż();

		pasek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// fromUser is ignored, so a setProgress from code stores the level too.
				MainActivity.setPoziom(progress);
				pokaż();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		return v;
	}

	private void pokaż()
	{
		tekst.setText(getResources().getString(R.string.poziom) + " " + MainActivity.getPoziom());
	}
}
