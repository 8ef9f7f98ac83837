/*
 * Builds the exit dialog: it inflates its layout, wires the three buttons to listeners that each
 * receive this dialog, picks two different catalog indices and shows them in a list whose adapter
 * and click listener also receive the dialog.
 */
package com.ralvator.jewelsquest;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.ralvator.graphics.GameCatalog;

import org.andengine.f.h.a;

/**
 * Class ExitDialog
 */
public class ExitDialog extends Dialog {

    public MainActivity activity;
    public int offerIndices[];
    
    public ExitDialog(MainActivity context, int theme) {
        super(context, theme);
        this.activity = context;
    }
    
    /**
     * Bind the dialog buttons
     */
    private void bindButtons() {
        // Runs after setContentView in onCreate, because findViewById looks only in the inflated
        // layout.
        findViewById(R.id.id_btn_yes).setOnClickListener(new DialogCloseListener(this));
        findViewById(R.id.id_btn_more).setOnClickListener(new DialogConfirmListener(this));
        findViewById(R.id.id_btn_no).setOnClickListener(new DialogCancelListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        bindButtons();
        offerIndices = new int[2];
        offerIndices[0] = a.a(0, GameCatalog.count - 1);
        offerIndices[1] = a.a(0, GameCatalog.count - 1);
        // Redraws the second index until it differs from the first; offerIndices stays null until
        // onCreate runs.
        while (offerIndices[1] == offerIndices[0])
            offerIndices[1] = a.a(0, GameCatalog.count - 1);
        
        ListView listView = findViewById(R.id.id_lv_offer);
        ItemListAdapter itemlistAdapter = new ItemListAdapter(this, activity, R.layout.list_item);
        listView.setAdapter(itemlistAdapter);
        listView.setOnItemClickListener(new MarketItemClickListener(this));
        
    }
}
