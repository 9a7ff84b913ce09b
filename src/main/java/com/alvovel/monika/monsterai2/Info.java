/*
 * Inflates the info layout as the fragment's whole view; it keeps no state and reads nothing from
 * MainActivity.
 */
package com.alvovel.monika.monsterai2;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A text about the app.
 */
public class Info extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.info, container, false);
	}
}
