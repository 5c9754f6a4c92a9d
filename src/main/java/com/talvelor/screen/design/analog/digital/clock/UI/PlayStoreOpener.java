/*
 * When the dialog reports a rating, opens the builder's Play Store URL with ACTION_VIEW and shows
 * a toast if no app can handle it.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class PlayStoreOpener implements RatingDialog.Builder.RatedCallback {
    private final RatingDialog dialog;

    public PlayStoreOpener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRated() {
        Context context = dialog.context;
        Uri uri = Uri.parse(dialog.builder.playStoreUrl);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }

        // The dialog is dismissed whether or not the store opened.
        dialog.dismiss();
    }
}
