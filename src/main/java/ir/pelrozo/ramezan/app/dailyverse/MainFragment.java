package ir.pelrozo.ramezan.app.dailyverse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.ArrayList;

import ir.pelrozo.ramezan.app.R;
import ir.pelrozo.ramezan.app.adapter.TreeAdapter;
import ir.pelrozo.ramezan.app.d.ProgressListener;

public final class MainFragment extends Fragment {
    /**
     * Thirty titles, one per day. These arrays are public and static, so sections holds these same
     * shared arrays, and any change to them shows up in every instance.
     */
    public static String[] dayPrayers = {"دعای روز اول", "دعای روز دوم", "دعای روز سوم", "دعای روز چهارم", "دعای روز پنجم",
            "دعای روز ششم", "دعای روز هفتم", "دعای روز هشتم", "دعای روز نهم", "دعای روز دهم", "دعای روز یازدهم", "دعای روز دوازدهم",
            "دعای روز سیزدهم", "دعای روز چهاردهم", "دعای روز پانزدهم", "دعای روز شانزدهم", "دعای روز هفدهم", "دعای روز هجدهم",
            "دعای روز نوزدهم", "دعای روز بیستم", "دعای روز بیست و یکم", "دعای روز بیست و دوم", "دعای روز بیست و سوم",
            "دعای روز بیست و چهارم", "دعای روز بیست و پنجم", "دعای روز بیست و ششم", "دعای روز بیست و هفتم",
            "دعای روز بیست و هشتم", "دعای روز بیست و نهم", "دعای روز سی ام"};
    public static String[] specialPrayers = {"دعای مجیر", "دعای جوشن کبیر", "دعای افتتاح", "دعای سحر",
            "دعای شهرالرمضان", "دعای افطار", "دعای عظم البلا", "دعای نور", "دعای بعد از هر نماز واجب", "دعای توسل",
            "دعای ابوحمزه ثمالی"};
    public static String[] qadrNightTitles = {"فضیلت های شب قدر", "اعمال شب قدر"};
    public static String[] generalTitles = {"احکام کلی ماه مبارک"};
    /**
     * Four titles, one per group. They line up by index with the four arrays added to sections in
     * onCreate(Bundle), so their order and count must stay in step.
     */
    private String[] headerTitles = {"دعای روزهای ماه مبارک رمضان", "ادعیه ماه مبارک رمضان", "اعمال شب قدر", "احکام ماه مبارک"};
    private ExpandableListView listView;
    private ArrayList sections;
    /*
     * The fragment's ProgressListener, notified when the user clicks a child.
     */
    ProgressListener listener;

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any
     *                 views in the fragment.
     * @param container If non-null, this is the parent view that the fragment's
     *                  UI should be attached to. The fragment should not add the view itself,
     *                  but this can be used to generate the LayoutParams of the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned from here, not added to container.
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        listView = (ExpandableListView) view.findViewById(R.id.fragmentMain_ELV_tree);
        // Create a image view and add it to header view of the list view
        ImageView imageView = new ImageView(getActivity());
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(R.drawable.header);

        // The header is marked not selectable (false). It is added before setAdapter, which older
        // Android versions require.
        listView.addHeaderView(imageView, null, false);
        // sections is assigned only in onCreate(Bundle); if this runs first, the adapter receives null.
        listView.setAdapter(new TreeAdapter(getActivity(), listView, headerTitles, sections));
        listView.setOnChildClickListener(new ChildClickListener(this));

        return view;
    }

    /**
     * Called when the fragment is attached to its activity.
     *
     * @param activity Activity that hosts this fragment
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement ProgressListener fails here at attach; the rethrown
            // exception adds the host's toString to the message.
            this.listener = (ProgressListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Called to do initial creation of the fragment.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sections = new ArrayList();
        this.sections.add(dayPrayers);
        this.sections.add(specialPrayers);
        this.sections.add(qadrNightTitles);
        this.sections.add(generalTitles);
    }

    /**
     * Called when the fragment is no longer attached to its activity.
     * All references to the Activity should be cleared here
     * to prevent memory leaks.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the activity is not held after detach. ChildClickListener checks for null and
        // drops clicks until a listener is set again.
        this.listener = null;
    }
}
