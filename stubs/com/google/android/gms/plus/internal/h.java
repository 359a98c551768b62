// Stand-in for Google Play services' Plus client settings (outside code): keeps the values given.
package com.google.android.gms.plus.internal;

public final class h {
	public final String accountName;
	public final String[] scopes;
	public final String[] actions;
	public final String[] extraScopes;
	public final String packageName;
	public final String callingPackageName;
	public final PlusCommonExtras extras;

	public h(String accountName, String[] scopes, String[] actions, String[] extraScopes, String packageName,
			String callingPackageName, PlusCommonExtras extras) {
		this.accountName = accountName;
		this.scopes = scopes;
		this.actions = actions;
		this.extraScopes = extraScopes;
		this.packageName = packageName;
		this.callingPackageName = callingPackageName;
		this.extras = extras;
	}
}
