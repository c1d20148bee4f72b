// Stand-in for Google+ sign-in: only its login scope is named.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Scope;

public final class Plus {

    public static final Scope SCOPE_PLUS_LOGIN = new Scope();
}
