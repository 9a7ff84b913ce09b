/*
 * Lets the user set two counts kept in MainActivity.getMods(), Błogosławieństwo and Przekleństwo,
 * with two seek bars, and shows each count in two text views. The stored counts are the source of
 * truth: initializeVariables copies them onto the bars and labels, then onCreateView attaches
 * listeners that move the stored counts toward the bar position through add and remove calls.
 * While dragging, each callback makes one call. When the drag ends, loops reconcile the rest, and
 * progress changes not made by the user snap the bar back to the stored count.
 */
package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class Stany extends Fragment
{


	//okno kart specjalnych
	private SeekBar pasekB;
	private SeekBar pasekP;
	private TextView ileB;
	private TextView ileP;
	private TextView textB;	
	private TextView textP;
	private View v;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Declares that this fragment takes part in the options menu, so the host will call its
		// menu callbacks.
		setHasOptionsMenu(true);					
	}
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Inflate the layout for this fragment
		v = inflater.inflate(R.layout.bless, container, false);

		// Must run before the listeners below are attached, so the setProgress calls inside it
		// fire no listener and cannot change the stored counts.
		initializeVariables();
		
		pasekB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{		        
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
	            // Repeats add or remove while the bar and the stored count differ, catching up on
	            // whatever the single-call updates in onProgressChanged left behind, for example
	            // after the bar jumped several positions in one callback.
	            while (seekBar.getProgress() > MainActivity.getMods().getBłogosławieństwo()) 
	            {
	            	MainActivity.getMods().addBłogosławieństwo();
	            }
	            
	            while (seekBar.getProgress() < MainActivity.getMods().getBłogosławieństwo()) 
	            {
	            	MainActivity.getMods().removeBłogosławieństwo();
	            }
	            
	            String s = getResources().getString(R.string.bless_cards) + " ";

	            // ileB gets the bare number, and textB gets the localized label followed by a
	            // space and the number.
	            ileB.setText(MainActivity.getMods().getBłogosławieństwo().toString());
	            textB.setText(s + MainActivity.getMods().getBłogosławieństwo());
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{
				if(fromUser)
				{
					// Makes one add or remove call per callback, however far the progress moved;
					// onStopTrackingTouch makes up the difference.
					if (progress > MainActivity.getMods().getBłogosławieństwo()) 
					{
						MainActivity.getMods().addBłogosławieństwo();
					} 
					else
					{
						MainActivity.getMods().removeBłogosławieństwo();
					}
					
			        String s = getResources().getString(R.string.bless_cards) + " ";
					
					ileB.setText(MainActivity.getMods().getBłogosławieństwo().toString());
					textB.setText(s + MainActivity.getMods().getBłogosławieństwo().toString());
				}
				else
					seekBar.setProgress(MainActivity.getMods().getBłogosławieństwo());
			}   
			
		});
		
		 
		// Uses the same scheme as the bless bar, applied to the Przekleństwo count and the curse
		// labels.
		pasekP.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{	    
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{
				if(fromUser)
				{
					if (progress > MainActivity.getMods().getPrzekleństwo()) 
					{
						MainActivity.getMods().addPrzekleństwo();
					} 
					else 
					{
						MainActivity.getMods().removePrzekleństwo();
					}
					
			        String s = getResources().getString(R.string.curse_cards) + " ";
					
					ileP.setText(MainActivity.getMods().getPrzekleństwo().toString());
					textP.setText(s + MainActivity.getMods().getPrzekleństwo());
				}
				else
					seekBar.setProgress(MainActivity.getMods().getPrzekleństwo());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 
			{
	            while (seekBar.getProgress() > MainActivity.getMods().getPrzekleństwo())
	            {
	            	MainActivity.getMods().addPrzekleństwo();
	            }
	            
	            while (seekBar.getProgress() < MainActivity.getMods().getPrzekleństwo())
	            {
	            	MainActivity.getMods().removePrzekleństwo();
	            }
	            
		        String s = getResources().getString(R.string.curse_cards) + " ";

	            ileP.setText(MainActivity.getMods().getPrzekleństwo().toString());
	            textP.setText(s + MainActivity.getMods().getPrzekleństwo().toString());
				
			}	
		});
		
		return v;
	 }

	private void initializeVariables() 
	{
		pasekB = (SeekBar) v.findViewById(R.id.pasek_bless);		
		pasekP = (SeekBar) v.findViewById(R.id.pasek_curse);

		int b = MainActivity.getMods().getBłogosławieństwo();
		int p = MainActivity.getMods().getPrzekleństwo();
		
		pasekB.setProgress(0);
		pasekP.setProgress(0);
		pasekB.setProgress(b);
		pasekP.setProgress(p);

		ileB = (TextView) v.findViewById(R.id.ileB);
		ileP = (TextView) v.findViewById(R.id.ileP);
		textB = (TextView) v.findViewById(R.id.textBless);		
		textP = (TextView) v.findViewById(R.id.textCurse);	
		
		ileB.setText(MainActivity.getMods().getBłogosławieństwo().toString());
		textB.setText(getResources().getString(R.string.bless_cards)+" "+MainActivity.getMods().getBłogosławieństwo());
		ileP.setText(MainActivity.getMods().getPrzekleństwo().toString());
		textP.setText(getResources().getString(R.string.curse_cards)+" "+MainActivity.getMods().getPrzekleństwo());
	}

}
