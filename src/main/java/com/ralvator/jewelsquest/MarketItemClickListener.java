/*
 * List click handler in ExitDialog that opens the store page of the game in the clicked row, then
 * dismisses the dialog.
 */
package com.ralvator.jewelsquest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import com.ralvator.graphics.GameCatalog;

class MarketItemClickListener implements AdapterView.OnItemClickListener {
	final ExitDialog dialog;

	MarketItemClickListener(ExitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView av, View v, int position, long id) {
		// The row position maps through dialog.offerIndices to an index into
		// GameCatalog.packageNames, so both arrays must cover every shown row.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("market://details?id="
						+ GameCatalog
								.packageNames[dialog.offerIndices[position]]));
		dialog.activity.startActivity(goToMarket);
		dialog.dismiss();
	}
}
