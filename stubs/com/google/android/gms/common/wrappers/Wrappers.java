// Stand-in for Google Play services' Wrappers: the PackageManagerWrapper of a context.
package com.google.android.gms.common.wrappers;

import android.content.Context;

public final class Wrappers {

    private Wrappers() {
    }

    public static PackageManagerWrapper packageManager(Context context) {
        return new PackageManagerWrapper(context);
    }
}
