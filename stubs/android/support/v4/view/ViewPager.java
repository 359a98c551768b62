// Stand-in for the Android support library's ViewPager (outside code): hands paging on to the platform's internal pager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.widget.PagerAdapter;

public class ViewPager extends com.android.internal.widget.ViewPager {
	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Sets the page adapter; the platform pager asks it for the count and the pages.
	public void a(final v adapter) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.a();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				return adapter.a(container, position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				adapter.a(container, object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return adapter.a(view, object);
			}
		});
	}

	// Sets the listener told which page is selected.
	public void a(final at listener) {
		// Only page selection is passed on; the library's listener also hears page scroll offsets
		// and scroll-state changes, which are dropped here.
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				listener.a(position);
			}
		});
	}
}
