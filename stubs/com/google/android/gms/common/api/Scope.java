// Stand-in for a Play services OAuth scope; the stand-in client needs nothing from it.
package com.google.android.gms.common.api;

public final class Scope {
}
