/* Stand-in for the Play services measurement event-interceptor interface zzim. */
package com.google.android.gms.measurement.internal;

public interface zzim {
}
