package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    private final RatePromptActivity activity;
    private final RatePromptActivity.DismissCallback listener;

    public DismissClickListener(RatePromptActivity activity, RatePromptActivity.DismissCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Fires proceed and clears the activity's pending listener, so the later
     * battery-optimization result cannot fire it a second time.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.proceed();
            this.activity.pendingDismissListener = null;
        }
    }
}
