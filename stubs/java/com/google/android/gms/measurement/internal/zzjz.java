/* Stand-in for the Play services measurement interface zzjz (the analytics calls MeasurementDelegate adapts). */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzjz {
    long zza();

    Object zza(int i);

    List<Bundle> zza(String packageName, String eventName);

    Map<String, Object> zza(String packageName, String eventName, boolean includePersonalization);

    void zza(Bundle bundle);

    void zza(zzim callback);

    void zza(String originScope, String name, Bundle params);

    void zza(String originScope, String name, Bundle params, long timestampMillis);

    void zza(zzil listener);

    void zzb(String originScope, String name, Bundle params);

    void zzb(zzil listener);

    String zzf();

    String zzg();

    String zzh();

    String zzi();

    int zza(String userId);

    void zzb(String userId);

    void zzc(String userId);
}
