// Stand-in for an internal type of Google Mobile Ads, which is not served here.
package com.google.android.gms.internal.ads;

/** An offline signal: its kind U() and its value C(). */
public class he {
    private final int kind;
    private final long value;

    public he(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    public int U() {
        return kind;
    }

    public long C() {
        return value;
    }
}
