// Stand-in for the shortened FragmentStatePagerAdapter: hands on to android.support.v4.app.FragmentStatePagerAdapter.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class v extends FragmentStatePagerAdapter {
	public v(o fragmentManager) {
		super(fragmentManager.manager);
	}

	public abstract int a();

	public abstract f a(int position);

	public CharSequence b(int position) {
		return null;
	}

	@Override
	public final int getCount() {
		return a();
	}

	@Override
	public final Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return b(position);
	}
}
