/*
 * Treats cancelling a dialog the same as continuing: it calls proceed on the given callback if one
 * was supplied.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    private final RatePromptActivity.DismissCallback listener;

    public CancelListener(RatePromptActivity.DismissCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.proceed();
        }
    }
}
