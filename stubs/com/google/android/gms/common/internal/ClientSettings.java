// Stand-in for Google Play services' ClientSettings: the account a GmsClient connects for (none here).
package com.google.android.gms.common.internal;

import android.accounts.Account;

public final class ClientSettings {
    private final Account account;

    public ClientSettings(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
