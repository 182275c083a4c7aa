/*
 * Positions a popup against an anchor view by turning a vertical and a horizontal placement code
 * into offsets for showAsDropDown. It sizes the offsets with the window's own getWidth and
 * getHeight.
 */
package com.dortenia.carrieracremote;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow placed against its anchor. Vertical: 0 centre, 1 above, 2 below, 3 align top,
 * 4 align bottom. Horizontal: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right.
 */
public class RelativePopupWindow extends PopupWindow {

	public RelativePopupWindow() {
		super();
	}

	public void showOnAnchor(View anchor, int vertical, int horizontal) {
		int width = getWidth();
		int height = getHeight();
		int x;
		int y;
		// Offsets from the anchor's bottom left corner, where showAsDropDown puts the window.
		switch (vertical) {
			case 1: y = -anchor.getHeight() - height; break;
			case 2: y = 0; break;
			case 3: y = -anchor.getHeight(); break;
			case 4: y = -height; break;
			// For example, an anchor 100 tall and a window 40 tall give y = -70, so both centres
			// sit 50 above the anchor's bottom.
			default: y = -(anchor.getHeight() + height) / 2; break;
		}
		switch (horizontal) {
			case 1: x = -width; break;
			case 2: x = anchor.getWidth(); break;
			case 3: x = 0; break;
			case 4: x = anchor.getWidth() - width; break;
			default: x = (anchor.getWidth() - width) / 2; break;
		}
		showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
	}
}
