/*
 * Shared state for the exit bottom sheet's listeners: the activity, the exit handler and the
 * dialog, which is assigned after construction and must be set before any listener fires.
 */
package app.ads.dialog;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

public final class DialogHolder {
    public BottomSheetDialog dialog;
    public final HomeScreen.ExitHandler screenRef;
    public final Activity activity;

    public DialogHolder(Activity activity, HomeScreen.ExitHandler screenRef) {
        this.screenRef = screenRef;
        this.activity = activity;
    }
}
