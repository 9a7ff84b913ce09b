/*
 * Public fields that group one row's widgets, a CardView, two TextViews, a Button, an ImageView
 * and a View, with no behavior of their own.
 */
package com.alvovel.monika.monsterai2;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder
{
	public CardView card;
	public TextView karta;
	public TextView inicjatywa;
	public Button nazwa;
	public ImageView re;
	public View x;
}
