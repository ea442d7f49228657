package ir.pelrozo.ramezan.app.dailyverse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.pelrozo.ramezan.app.R;

/**
 * Provide a splash screen for the app
 */
public final class SplashFragment extends Fragment {
    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     *                  The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create and return the splash image view
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.splash2);
        // CENTER_CROP scales uniformly until both dimensions fill the view, cropping the overflow
        // instead of distorting the splash image. container is not used.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
