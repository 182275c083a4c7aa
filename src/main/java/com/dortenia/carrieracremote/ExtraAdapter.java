/*
 * Lists the remotes in a plain one-line row layout, each row showing its item's toString text.
 */
package com.dortenia.carrieracremote;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Shows each remote's name as a row of the main list. */
public class ExtraAdapter extends ArrayAdapter {

	public ExtraAdapter(Context context, ArrayList remotes) {
		super(context, android.R.layout.simple_list_item_1, remotes);
	}
}
