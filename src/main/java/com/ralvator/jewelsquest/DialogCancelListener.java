/*
 * Click listener that dismisses the exit dialog it holds, whichever view was clicked.
 */
package com.ralvator.jewelsquest;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final ExitDialog dialog;

    DialogCancelListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
