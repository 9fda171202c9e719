/*
 * Declares a one-method contract that turns one object into another value.
 */
package com.google.android.gms.internal.ads;

public interface l11 {
    Object apply(Object obj);
}
