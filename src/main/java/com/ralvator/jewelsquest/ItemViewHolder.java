/*
 * Holds the icon, title and description views of one list row, so a recycled row needs no new
 * lookups.
 */
package com.ralvator.jewelsquest;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {

    final ExitDialog dialog;

    ImageView icon;
    TextView title;
    TextView description;

    ItemViewHolder(ExitDialog dialog) {
        this.dialog = dialog;
    }
}
