// Stand-in for the Android support library's page change listener (outside code): told which page is selected.
package android.support.v4.view;

public interface at {
	void a(int position);
}
