/*
 * Adapts a zzdf to the zzjz interface by pure forwarding: each of the eighteen overrides calls the
 * zzdf method of the same name with the same arguments and returns its result unchanged. The class
 * holds no state besides the wrapped object. It adds no checks and does no threading or caching,
 * so its behaviour is entirely that of the delegate.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzjz;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzjz {

    /**
     * Set once in the constructor and used by every override; it is never checked for null, so a
     * null delegate throws on the first call.
     */
    public final zzdf delegate;

    public MeasurementDelegate(zzdf delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long zza() {
        return delegate.zza();
    }

    @Override
    public final Object zza(int i) {
        return delegate.zza(i);
    }

    @Override
    public final List<Bundle> zza(String packageName, String eventName) {
        return delegate.zza(packageName, eventName);
    }

    @Override
    public final Map<String, Object> zza(String packageName, String eventName, boolean includePersonalization) {
        return delegate.zza(packageName, eventName, includePersonalization);
    }

    @Override
    public final void zza(Bundle bundle) {
        delegate.zza(bundle);
    }

    @Override
    public final void zza(zzim callback) {
        delegate.zza(callback);
    }

    @Override
    public final void zza(String originScope, String name, Bundle params) {
        delegate.zza(originScope, name, params);
    }

    /**
     * Same as the three-argument zza overload, except that timestampMillis is passed through as
     * well.
     */
    @Override
    public final void zza(String originScope, String name, Bundle params, long timestampMillis) {
        delegate.zza(originScope, name, params, timestampMillis);
    }

    @Override
    public final void zza(zzil listener) {
        delegate.zza(listener);
    }

    @Override
    public final void zzb(String originScope, String name, Bundle params) {
        delegate.zzb(originScope, name, params);
    }

    @Override
    public final void zzb(zzil listener) {
        delegate.zzb(listener);
    }

    @Override
    public final String zzf() {
        return delegate.zzf();
    }

    @Override
    public final String zzg() {
        return delegate.zzg();
    }

    @Override
    public final String zzh() {
        return delegate.zzh();
    }

    @Override
    public final String zzi() {
        return delegate.zzi();
    }

    /**
     * The one-String overloads zza, zzb and zzc forward userId the same way; only zza returns a
     * value, an int.
     */
    @Override
    public final int zza(String userId) {
        return delegate.zza(userId);
    }

    @Override
    public final void zzb(String userId) {
        delegate.zzb(userId);
    }

    @Override
    public final void zzc(String userId) {
        delegate.zzc(userId);
    }
}
