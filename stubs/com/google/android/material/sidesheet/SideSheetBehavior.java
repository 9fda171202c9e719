// Stand-in for material's side sheet behaviour: the material versions that build here lack it.
package com.google.android.material.sidesheet;

/** The sheet's width (m), its inner margin (l) and its inset (n). */
public class SideSheetBehavior {
    public int m;
    public int l;
    public int n;
}
