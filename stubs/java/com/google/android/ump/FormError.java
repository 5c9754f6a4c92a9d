/* Stand-in for UMP FormError: an error code and message. The stand-in consent flow never fails, so none is ever made. */
package com.google.android.ump;

public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
