// Stand-in for the shortened support Fragment: hands each short name on to android.support.v4.app.Fragment.
package android.support.v4.a;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends Fragment {
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container);
	}

	@Override
	public final void onAttach(Activity activity) {
		a(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		b(savedInstanceState);
	}

	@Override
	public final void onPause() {
		h();
	}

	@Override
	public final void onDetach() {
		i();
	}

	public View a(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public void a(Activity activity) {
		super.onAttach(activity);
	}

	public void b(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void h() {
		super.onPause();
	}

	public void i() {
		super.onDetach();
	}

	public final Bundle a() {
		return getArguments();
	}

	public final void a(Bundle args) {
		setArguments(args);
	}

	public final FragmentActivity b() {
		return getActivity();
	}

	public final o c() {
		return new o(getChildFragmentManager());
	}
}
