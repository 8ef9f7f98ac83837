/*
 * Click listener that asks the dialog's activity to open the publisher's market page, then
 * dismisses the dialog.
 */
package com.ralvator.jewelsquest;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {

    final ExitDialog dialog;

    DialogConfirmListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.activity.openMarketPublisher();
        dialog.dismiss();
    }
}
