package com.tordara.dev.op.ui.activity;

import android.content.Intent;

import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.ui.adapter.TordaraAdapter;
import com.tordara.dev.op.ui.dialog.UnlockTordaraDialog;

public class TordaraListActivity$2 implements TordaraAdapter.Listener {
    public final TordaraListActivity activity;

    public TordaraListActivity$2(TordaraListActivity activity) {
        this.activity = activity;
    }

    public void onClickTordara(final Tordara tordara, final int position) {
        // A row is selectable only when all three lock flags are zero. Any nonzero flag opens the
        // unlock dialog instead.
        if (tordara.lock == 0 && tordara.specialLock == 0 && tordara.special2Lock == 0) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("tordara", tordara.id);
            // -1 is RESULT_OK, and the caller reads the mascot id from the "tordara" extra.
            this.activity.setResult(-1, returnIntent);
            this.activity.finish();

        } else {
            UnlockTordaraDialog dialog = new UnlockTordaraDialog(tordara, new TordaraListActivity$2$1(this, tordara, position));
            dialog.show(this.activity.getSupportFragmentManager(), "unlock_tordara");
        }
    }
}
