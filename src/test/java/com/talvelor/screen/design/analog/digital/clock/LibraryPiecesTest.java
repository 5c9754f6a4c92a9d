/*
 * Checks two library pieces under Robolectric: SurfaceElevationAttrs, which reads overlay and
 * surface colours from a theme, and MeasurementDelegate, which must hand each zzjz call to the
 * zzdf it wraps. The second test builds a dynamic proxy for zzdf. The proxy records each invoked
 * method and its arguments and answers with a canned value picked by return type. The test then
 * calls each method that zzjz.class.getMethods() reports on the bridge, using arguments from
 * argument, and requires exactly one matching recorded call and the proxy's answer back unchanged.
 */
package com.talvelor.screen.design.analog.digital.clock;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzjz;

import analytics.bridge.MeasurementDelegate;
import ui.theme.SurfaceElevationAttrs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The library pieces the app carries. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void surfaceElevationAttrsReadTheAppTheme() {
        Context app = RuntimeEnvironment.getApplication();
        SurfaceElevationAttrs attrs = new SurfaceElevationAttrs(new ContextThemeWrapper(app, R.style.AppTheme));
        assertTrue(attrs.elevationOverlayEnabled);
        assertEquals(0xFF000000, attrs.elevationOverlayColor);
        assertEquals(0xFFFFFFFF, attrs.surfaceColor);
        // A delta of 0 means the stored density must equal the display metrics' density exactly,
        // not merely come close.
        assertEquals(app.getResources().getDisplayMetrics().density, attrs.density, 0f);

        // A theme without the overlay attributes leaves the overlay off and the colours at 0.
        SurfaceElevationAttrs bare = new SurfaceElevationAttrs(new ContextThemeWrapper(app, android.R.style.Theme_Material));
        assertFalse(bare.elevationOverlayEnabled);
        assertEquals(0, bare.elevationOverlayColor);
        assertEquals(0, bare.surfaceColor);
    }

    @Test
    public void measurementDelegateForwardsEveryCall() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        // The handler stores an empty array when args is null, as it is for no-argument methods,
        // so assertArrayEquals can compare it with the zero-length array built for such methods.
        zzdf delegate = (zzdf) Proxy.newProxyInstance(zzdf.class.getClassLoader(), new Class<?>[]{zzdf.class},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method, args == null ? new Object[0] : args});
                    return answer(method);
                });
        MeasurementDelegate bridge = new MeasurementDelegate(delegate);
        for (Method method : zzjz.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Passing the index makes same-typed parameters differ, so swapped arguments show
                // up: two int parameters get 3 and 4, two strings get "arg0" and "arg1".
                args[i] = argument(types[i], i);
            }
            // Cleared for each method so the size check counts only the calls made by this one
            // invoke.
            calls.clear();
            Object result = method.invoke(bridge, args);
            assertEquals(method.toString(), 1, calls.size());
            // Method.equals compares declaring class, name, parameter types and return type, so
            // this passes only when the proxy sees the very method being invoked on the bridge.
            assertEquals(method, calls.get(0)[0]);
            assertArrayEquals(method.toString(), args, (Object[]) calls.get(0)[1]);
            if (method.getReturnType() != void.class) {
                // Calling answer again gives an equal value: strings are rebuilt from the method
                // name, and the list and map hold the shared EVENTS and MARKER constants.
                assertEquals(method.toString(), answer(method), result);
            }
        }
    }

    /**
     * Compared only by identity, so a returned MARKER must be the same object the proxy handed
     * out.
     */
    private static final Object MARKER = new Object();
    private static final List<Bundle> EVENTS = Collections.singletonList(new Bundle());

    /**
     * Return types not listed here, including void, get null.
     */
    private static Object answer(Method method) {
        Class<?> type = method.getReturnType();
        if (type == long.class) return 1234L;
        if (type == int.class) return 7;
        if (type == String.class) return "value of " + method.getName();
        if (type == List.class) return EVENTS;
        if (type == java.util.Map.class) return Collections.singletonMap("k", MARKER);
        if (type == Object.class) return MARKER;
        return null;
    }

    /**
     * Any type not listed is treated as an interface and gets a proxy whose equals is identity and
     * whose hashCode is 1; every other call on it returns null.
     */
    private static Object argument(Class<?> type, int i) {
        if (type == int.class) return 3 + i;
        if (type == long.class) return 99L + i;
        if (type == boolean.class) return true;
        if (type == String.class) return "arg" + i;
        if (type == Bundle.class) return new Bundle();
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 1 : null);
    }
}
