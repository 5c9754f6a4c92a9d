/*
 * Implements the rating dialog's DialogCallback and keeps the dialog it was built for, but adds no
 * behavior of its own.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

public final class RatingDialogListener implements RatingDialog.Builder.DialogCallback {
    private final RatingDialog dialog;

    public RatingDialogListener(RatingDialog dialog) {
        this.dialog = dialog;
    }
}
