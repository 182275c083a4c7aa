/*
 * A layout-inflated TextView that sets a bold monospace face, so digits keep equal widths and the
 * shown number doesn't shift as it changes.
 */
package com.dortenia.carrieracremote;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** The temperature display of the remote, its digits in the platform's monospace face. */
public class TempFontTextView extends TextView {

	public TempFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
	}
}
