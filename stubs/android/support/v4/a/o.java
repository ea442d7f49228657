// Stand-in for the shortened support FragmentManager and its transaction: hands on to
// android.support.v4.app.FragmentManager and FragmentTransaction.
package android.support.v4.a;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class o {
	final FragmentManager manager;

	public o(FragmentManager manager) {
		this.manager = manager;
	}

	public final Transaction a() {
		return new Transaction(manager.beginTransaction());
	}

	public static final class Transaction {
		private final FragmentTransaction transaction;

		Transaction(FragmentTransaction transaction) {
			this.transaction = transaction;
		}

		public final Transaction a(int containerViewId, f fragment, String tag) {
			transaction.add(containerViewId, fragment, tag);
			return this;
		}

		public final Transaction b(int containerViewId, f fragment, String tag) {
			transaction.replace(containerViewId, fragment, tag);
			return this;
		}

		public final int a() {
			return transaction.commit();
		}
	}
}
