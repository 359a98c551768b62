// Stand-in for Google Play services' API description (outside code): a client builder and its key.
package com.google.android.gms.common.api;

public final class a<O> {
	final h<?, O> builder;
	final i<?> key;

	public <C extends g> a(h<C, O> builder, i<C> key) {
		this.builder = builder;
		this.key = key;
	}
}
