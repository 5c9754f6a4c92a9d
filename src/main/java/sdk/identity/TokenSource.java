/*
 * Declares three KeepForSdk methods: getId returns a String, getIdTask returns a Task of String,
 * and resetId returns nothing.
 */
package sdk.identity;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenSource {
    @KeepForSdk
    String getId();

    @KeepForSdk
    Task<String> getIdTask();

    @KeepForSdk
    void resetId();
}
