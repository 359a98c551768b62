// Stand-in for Google Play services' client settings (outside code): the account and its scopes.
package com.google.android.gms.internal;

public final class fc {
	private final String account;
	private final String[] scopes;

	public fc(String account, String[] scopes) {
		this.account = account;
		this.scopes = scopes;
	}

	public String a() {
		return account;
	}

	public String[] d() {
		return scopes;
	}
}
