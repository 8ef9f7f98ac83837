/*
 * Backs the exit dialog's list with a fixed two-row adapter. Each row is filled from GameCatalog
 * through the dialog's offerIndices, and row views are reused through an ItemViewHolder stored as
 * the view tag.
 */
package com.ralvator.jewelsquest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ralvator.graphics.GameCatalog;

class ItemListAdapter extends ArrayAdapter {

    final ExitDialog dialog;

    public ItemListAdapter(ExitDialog dialog, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // Always two rows, whatever the backing array holds, so offerIndices must have at least
        // two entries.
        return 2;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ItemViewHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and the three
        // findViewById lookups happen only for new rows.
        if (convertView != null) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            convertView = dialog.getLayoutInflater().inflate(R.layout.list_item, parent,
                    false);
            holder = new ItemViewHolder(dialog);
            holder.icon = convertView.findViewById(R.id.id_icon);
            holder.title = convertView.findViewById(R.id.item_title);
            holder.description = convertView.findViewById(R.id.item_desc);
            convertView.setTag(holder);
        }
        // The position is mapped through offerIndices into the parallel GameCatalog arrays. For
        // example, position 1 with offerIndices[1] = 5 shows the icon, title and description at
        // index 5.
        holder.icon.setImageResource(GameCatalog.drawableIds[dialog.offerIndices[position]]);
        holder.title.setText(GameCatalog.titles[dialog.offerIndices[position]]);
        holder.description.setText(GameCatalog.descriptions[dialog.offerIndices[position]]);
        return convertView;
	}
}
