/* Stand-in for the Play services measurement event-listener interface zzil. */
package com.google.android.gms.measurement.internal;

public interface zzil {
}
