// Stand-in for the Android support library's pager adapter (outside code): makes, removes and matches the pages.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class v {
	// Number of pages.
	public abstract int a();

	// Makes the page at position, adds it to container and returns its key object.
	public abstract Object a(ViewGroup container, int position);

	// Removes the page with this key object from container.
	public abstract void a(ViewGroup container, Object object);

	// Whether view is the page of this key object.
	public abstract boolean a(View view, Object object);
}
