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
        // A b of 0 passes c.f to e(); any other value passes c.e to p().
        switch (this.b) {
            case 0:
                mm1 mm1Var = this.c;
                // obj must be an xm1, or the cast throws ClassCastException.
                xm1 xm1Var = (xm1) obj;
                int i = sl1.W;
                xm1Var.e(mm1Var.f);
                return;
            default:
                mm1 mm1Var2 = this.c;
                xm1 xm1Var2 = (xm1) obj;
                int i2 = sl1.W;
                xm1Var2.p(mm1Var2.e);
                return;
        }
    }
}
