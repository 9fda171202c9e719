/*
 * Callback that gets an xm1 as Object and makes one of two calls on it, chosen by the mode b fixed
 * at construction: 0 passes c.f to e, and any other value passes c.e to p.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements ip0 {
    public final int b;
    public final mm1 c;

    public ll1(mm1 mm1Var, int i) {
        this.b = i;
        this.c = mm1Var;
    }

    @Override // com.google.android.gms.internal.ads.ip0
    public final void zza(Object obj) {
        switch (this.b) {
            case 0:
                ((xm1) obj).e(this.c.f);
                return;
            default:
                ((xm1) obj).p(this.c.e);
                return;
        }
    }
}
