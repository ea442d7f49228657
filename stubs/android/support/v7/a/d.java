// Stand-in for the shortened activity base: a support FragmentActivity, with its fragment manager
// as o and the framework action bar behind c().
package android.support.v7.a;

import android.app.ActionBar;
import android.support.v4.a.o;
import android.support.v4.app.FragmentActivity;

public class d extends FragmentActivity {
	public final o b() {
		return new o(getSupportFragmentManager());
	}

	public final Bar c() {
		return new Bar(getActionBar());
	}

	public static final class Bar {
		private final ActionBar actionBar;

		Bar(ActionBar actionBar) {
			this.actionBar = actionBar;
		}

		public final void b(boolean showTitle) {
			actionBar.setDisplayShowTitleEnabled(showTitle);
		}
	}
}
