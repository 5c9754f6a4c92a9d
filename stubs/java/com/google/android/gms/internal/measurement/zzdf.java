/* Stand-in for the Play services measurement client zzdf: the same calls as zzjz, which it carries out. */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.internal.zzjz;

public interface zzdf extends zzjz {
}
