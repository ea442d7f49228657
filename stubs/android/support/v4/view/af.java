// Stand-in for the shortened ViewPager.PageTransformer: the real ViewPager calls transformPage, which hands on to a(View, float).
package android.support.v4.view;

import android.view.View;

public interface af extends ViewPager.PageTransformer {
	void a(View page, float position);

	@Override
	default void transformPage(View page, float position) {
		a(page, position);
	}
}
