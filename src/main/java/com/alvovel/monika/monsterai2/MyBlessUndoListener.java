/*
 * A click listener whose onClick takes no action.
 */
package com.alvovel.monika.monsterai2;

import android.view.View;

public class MyBlessUndoListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

}
