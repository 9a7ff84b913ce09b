/*
 * Settings screen with four toggles, each mirroring one static flag in MainActivity: otwarte,
 * sortuj, stats and edition. initializeVariables reads the flags into the toggles, and
 * onViewCreated then attaches listeners that write each new checked state straight back through
 * the matching setter. The order matters: the toggles are set before the listeners exist, so
 * showing the current values does not call the setters.
 */
package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

public class Ustawienia extends Fragment 
{
	private View view;
	
	private ToggleButton toggleMod;
	private ToggleButton toggleInitiative;
	private ToggleButton toggleStats;
	private ToggleButton toggleEdition;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.settings, container, false);
		
		return view;
	}
			
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		// Relies on the view field assigned in onCreateView, which the framework calls before
		// onViewCreated.
		initializeVariables();
		
		toggleMod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				// Writes the flag on every toggle; this fragment has no separate save or confirm
				// step.
				MainActivity.setOtwarte(isChecked);
			}
        });
		
		toggleInitiative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				MainActivity.setSortuj(isChecked);
			}
        });
		
		toggleStats.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				MainActivity.setStats(isChecked);
			}
        });
		
		toggleEdition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				MainActivity.setEdition(isChecked);
			}
        });
	}
	
	private void initializeVariables()
	{
		toggleMod = (ToggleButton) view.findViewById(R.id.toggleMod);
		toggleMod.setChecked(MainActivity.getOtwarte());
		
		toggleInitiative = (ToggleButton) view.findViewById(R.id.toggleInitiative);
		toggleInitiative.setChecked(MainActivity.getSortuj());
		
		toggleStats = (ToggleButton) view.findViewById(R.id.toggleStats);
		toggleStats.setChecked(MainActivity.getStats());
		
		toggleEdition = (ToggleButton) view.findViewById(R.id.toggleEdition);
		toggleEdition.setChecked(MainActivity.getEdition());
	}
}
