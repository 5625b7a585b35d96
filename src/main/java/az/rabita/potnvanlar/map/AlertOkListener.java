/*
 * OK handler for the dialog built by showError; onClick adds nothing, so pressing OK only closes
 * the dialog.
 */
package az.rabita.potnvanlar.map;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {

    final MapFragment owner;

    AlertOkListener(MapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
