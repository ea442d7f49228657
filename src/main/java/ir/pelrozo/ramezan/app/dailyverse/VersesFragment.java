package ir.pelrozo.ramezan.app.dailyverse;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.lang.reflect.Field;

import ir.pelrozo.ramezan.app.R;
import ir.pelrozo.ramezan.app.adapter.FixedDurationScroller;
import ir.pelrozo.ramezan.app.adapter.SectionPagerAdapter;

public final class VersesFragment extends Fragment {
    /**
     * Package-private so PreviousPageClickListener and NextPageClickListener can read it. It is
     * null until the view is created.
     */
    ViewPager pager;
    private int group, verse;
    /**
     * Set only when arguments are present; otherwise it stays null.
     */
    private Typeface typeface;

    /**
     * Use this factory method to create a VersesFragment.
     *
     * @param group The group id that is selected.
     * @param verse The verse id
     * @return A {@link ir.pelrozo.ramezan.app.dailyverse.VersesFragment} new instance of this fragment
     */
    public static VersesFragment newInstance(int group, int verse) {
        // Create a new fragment instance
        VersesFragment fragment = new VersesFragment();
        // Create agruments bundle
        Bundle args = new Bundle();
        // Set group ans verse number arguments
        args.putInt("group", group);
        // These keys, "group" and "verse", must match the ones read in onCreate(Bundle).
        args.putInt("verse", verse);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     *                  The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Load view layout from fragment_verses.xml
        View view = inflater.inflate(R.layout.fragment_verses, container, false);
        // Get ViewPager reference
        this.pager = (ViewPager) view.findViewById(R.id.fragmentVerses_VP_pager);
        // Set a section adapter to loader view pager
        this.pager.setAdapter(new SectionPagerAdapter(getChildFragmentManager(), group));
        // Show the selected verse page
        this.pager.setCurrentItem(verse);

        // Get page strip reference
        PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) view.findViewById(R.id.fragmentVerses_PTS_tabStrip);
        // Set title text size
        pagerTitleStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);

        // Change a font of title
        ((TextView) pagerTitleStrip.getChildAt(0)).setTypeface(this.typeface);
        ((TextView) pagerTitleStrip.getChildAt(0)).setTextColor(Color.parseColor("#88FFFFFF"));
        ((TextView) pagerTitleStrip.getChildAt(1)).setTypeface(this.typeface, Typeface.BOLD);
        ((TextView) pagerTitleStrip.getChildAt(2)).setTypeface(this.typeface);
        ((TextView) pagerTitleStrip.getChildAt(2)).setTextColor(Color.parseColor("#88FFFFFF"));

        // Handle clicks on the previous and next page titles
        ((TextView) pagerTitleStrip.getChildAt(0)).setOnClickListener(new PreviousPageClickListener(this));
        ((TextView) pagerTitleStrip.getChildAt(2)).setOnClickListener(new NextPageClickListener(this));

        // Set transition duration for android pager
        try {
            // The field is looked up by name. Any exception in this block is caught and ignored;
            // set is the last step, so on failure the field keeps its earlier value.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedDurationScroller mScroller = new FixedDurationScroller(pager.getContext(), new LinearInterpolator());
            mScroller.resetDuration(500);
            mField.set(pager, mScroller);
        } catch (Exception e) {}

        // Set view pager transformer to VersesFragment
        pager.setPageTransformer(false, new PageTransformer());
        return view;
    }

    /**
     * Called to do initial creation of the fragment.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, group and verse stay 0 and typeface stays null.
        if (getArguments() != null) {
            // Get group and verse id from fragment arguments
            this.group = getArguments().getInt("group");
            // getInt returns 0 when the key is absent.
            this.verse = getArguments().getInt("verse");
            // Load dinar font form assets dir
            this.typeface = Typeface.createFromAsset(getActivity().getAssets(), "dinar.ttf");
        }
    }
}
