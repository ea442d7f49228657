/*
 * Shows one text page chosen by a group number and an index within that group. For the pair, two
 * .txt names are looked up, each resulting string is split into rows for one of two list views
 * inside a flipper, and an audio path is picked. The pair reaches the fragment through the
 * arguments written by newInstance and read in onCreate, which runs before onCreateView uses them.
 * The fields mediaPlayer, audioPath, playing and playPauseButton are package-visible state that
 * the listener classes in this package read and replace directly, while onPause pauses the player
 * and onDetach releases it.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.d.a_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ir.pelrozo.ramezan.app.R;
import ir.pelrozo.ramezan.app.adapter.TextRowAdapter;

/**
 * Keeps the current player in mediaPlayer. PlayPauseListener creates and starts it,
 * DownloadedAudioListener and StopClickListener replace it, and this class pauses it when the page
 * is paused and releases it on detach.
 */
public final class DailyVerseFragment extends Fragment
{
	/**
	 * Selects the set of pages and comes from the "group" argument; onCreateView handles 0, 1, 2
	 * and 3.
	 */
	private int group;
	/**
	 * Index within the group: 0 to 29 for group 0, 0 to 10 for group 1, 0 or 1 for group 2, and
	 * not read for group 3.
	 */
	private int verse;
	/**
	 * Text for the first list; onCreateView splits it into one row per line.
	 */
	private String arabicText;
	/**
	 * Text for the second list, which the flipper shows after one toggle.
	 */
	private String persianText;
	/**
	 * Must change together with the play/pause icon. Every listener and onPause() sets both at once so
	 * the button always matches the player.
	 */
	boolean playing = false;
	/**
	 * Null until the first successful create(), again after onDetach, and whenever
	 * MediaPlayer.create returns null in PlayPauseListener, DownloadedAudioListener or
	 * StopClickListener.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Relative audio path that the listeners append to getExternalFilesDir(null) plus a slash; it
	 * is also handed to the download dialog.
	 */
	String audioPath;
	/**
	 * Kept as a field so onPause and StopClickListener can reset the icon without being given the
	 * view.
	 */
	ImageView playPauseButton;
	
	/**
	 * Stores group and index in the argument Bundle, which the framework keeps when it re-creates
	 * the fragment, unlike values set through a constructor.
	 */
	public static DailyVerseFragment newInstance(final int group, final int verse)
	{
		DailyVerseFragment dailyVersePageFragment = new DailyVerseFragment();
		Bundle args = new Bundle();
		args.putInt("group", group);
		args.putInt("verse", verse);
		// The keys "group" and "verse" must match the ones read back in onCreate(Bundle).
		dailyVersePageFragment.setArguments(args);

		return dailyVersePageFragment;
	}

	/**
	 * Works in three steps: it picks the two texts, fills both lists and wires the flipper toggle,
	 * then picks the audio path and wires the play/pause and stop buttons. For example, group 1
	 * with index 3 reads the names ending _1_3_a.txt and _1_3_p.txt and chooses the path under
	 * 2a_sahar.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View view = inflater.inflate(
				R.layout.fragment_daily_verse, container, false);

		ViewFlipper flipper = (ViewFlipper) view.findViewById(R.id.fragmentDailyVerse_VF_flipper);
		// Hidden for groups 2 and 3; groups 0 and 1 leave it as the layout declares it.
		RelativeLayout buttons = (RelativeLayout) view.findViewById(R.id.btns);
		
		ListView lvArabicText = (ListView)view.findViewById(R.id.fragmentDailyVerse_LV_arabicText);
		ListView lvPersianText = (ListView)view.findViewById(R.id.fragmentDailyVerse_LV_persianText);
	
		// Text names follow verse_<group>_<index>_a.txt for the first list and _p.txt for the
		// second. The split below needs a non-null string, so group and index must fall inside the
		// listed cases.
		if(group == 0)
		{
			// One case for each index from 0 to 29.
			switch (verse) {
			
			case 0:
				arabicText = a_2.a(this.getActivity(),"verse_0_0_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_0_p.txt");
				break;
				
			case 1:
				arabicText = a_2.a(this.getActivity(),"verse_0_1_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_1_p.txt");
				break;
				
			case 2:
				arabicText = a_2.a(this.getActivity(),"verse_0_2_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_2_p.txt");
				break;
				
			case 3:
				arabicText = a_2.a(this.getActivity(),"verse_0_3_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_3_p.txt");
				break;
				
			case 4:
				arabicText = a_2.a(this.getActivity(),"verse_0_4_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_4_p.txt");
				break;
	
			case 5:
				arabicText = a_2.a(this.getActivity(),"verse_0_5_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_5_p.txt");
				break;
	
			case 6:
				arabicText = a_2.a(this.getActivity(),"verse_0_6_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_6_p.txt");
				break;
	
			case 7:
				arabicText = a_2.a(this.getActivity(),"verse_0_7_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_7_p.txt");
				break;
	
			case 8:
				arabicText = a_2.a(this.getActivity(),"verse_0_8_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_8_p.txt");
				break;
	
			case 9:
				arabicText = a_2.a(this.getActivity(),"verse_0_9_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_9_p.txt");
				break;
	
			case 10:
				arabicText = a_2.a(this.getActivity(),"verse_0_10_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_10_p.txt");
				break;
	
			case 11:
				arabicText = a_2.a(this.getActivity(),"verse_0_11_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_11_p.txt");
				break;
	
			case 12:
				arabicText = a_2.a(this.getActivity(),"verse_0_12_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_12_p.txt");
				break;
	
			case 13:
				arabicText = a_2.a(this.getActivity(),"verse_0_13_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_13_p.txt");
				break;
	
			case 14:
				arabicText = a_2.a(this.getActivity(),"verse_0_14_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_14_p.txt");
				break;
	
			case 15:
				arabicText = a_2.a(this.getActivity(),"verse_0_15_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_15_p.txt");
				break;
	
			case 16:
				arabicText = a_2.a(this.getActivity(),"verse_0_16_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_16_p.txt");
				break;
	
			case 17:
				arabicText = a_2.a(this.getActivity(),"verse_0_17_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_17_p.txt");
				break;
	
			case 18:
				arabicText = a_2.a(this.getActivity(),"verse_0_18_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_18_p.txt");
				break;
	
			case 19:
				arabicText = a_2.a(this.getActivity(),"verse_0_19_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_19_p.txt");
				break;
	
			case 20:
				arabicText = a_2.a(this.getActivity(),"verse_0_20_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_20_p.txt");
				break;
	
			case 21:
				arabicText = a_2.a(this.getActivity(),"verse_0_21_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_21_p.txt");
				break;
	
			case 22:
				arabicText = a_2.a(this.getActivity(),"verse_0_22_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_22_p.txt");
				break;
	
			case 23:
				arabicText = a_2.a(this.getActivity(),"verse_0_23_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_23_p.txt");
				break;
	
			case 24:
				arabicText = a_2.a(this.getActivity(),"verse_0_24_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_24_p.txt");
				break;
	
			case 25:
				arabicText = a_2.a(this.getActivity(),"verse_0_25_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_25_p.txt");
				break;
	
			case 26:
				arabicText = a_2.a(this.getActivity(),"verse_0_26_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_26_p.txt");
				break;
	
			case 27:
				arabicText = a_2.a(this.getActivity(),"verse_0_27_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_27_p.txt");
				break;
	
			case 28:
				arabicText = a_2.a(this.getActivity(),"verse_0_28_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_28_p.txt");
				break;
	
			case 29:
				arabicText = a_2.a(this.getActivity(),"verse_0_29_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_0_29_p.txt");
				break;			
	
			}
		}
		
		else if(group == 1)
		{
			// One case for each index from 0 to 10.
			switch (verse) {
			
			case 0:
				arabicText = a_2.a(this.getActivity(),"verse_1_0_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_0_p.txt");
				break;
	
			case 1:
				arabicText = a_2.a(this.getActivity(),"verse_1_1_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_1_p.txt");
				break;
	
			case 2:
				arabicText = a_2.a(this.getActivity(),"verse_1_2_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_2_p.txt");
				break;
	
			case 3:
				arabicText = a_2.a(this.getActivity(),"verse_1_3_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_3_p.txt");
				break;
	
			case 4:
				arabicText = a_2.a(this.getActivity(),"verse_1_4_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_4_p.txt");
				break;
	
			case 5:
				arabicText = a_2.a(this.getActivity(),"verse_1_5_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_5_p.txt");
				break;
	
			case 6:
				arabicText = a_2.a(this.getActivity(),"verse_1_6_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_6_p.txt");
				break;
	
			case 7:
				arabicText = a_2.a(this.getActivity(),"verse_1_7_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_7_p.txt");
				break;
	
			case 8:
				arabicText = a_2.a(this.getActivity(),"verse_1_8_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_8_p.txt");
				break;
	
			case 9:
				arabicText = a_2.a(this.getActivity(),"verse_1_9_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_9_p.txt");
				break;
	
			case 10:
				arabicText = a_2.a(this.getActivity(),"verse_1_10_a.txt");
				persianText = a_2.a(this.getActivity(),"verse_1_10_p.txt");
				break;
	
			}
		}
		
		else if(group == 2)
		{
			// Indexes 0 and 1 only; each also hides the btns layout.
			switch (verse) {
			
			case 0:
				arabicText = a_2.a(this.getActivity(),"verse_2_0_p.txt");
				persianText = a_2.a(this.getActivity(),"verse_2_0_p.txt");
				buttons.setVisibility(View.GONE);
				break;
	
			case 1:
				arabicText = a_2.a(this.getActivity(),"verse_2_1_p.txt");
				persianText = a_2.a(this.getActivity(),"verse_2_1_p.txt");
				buttons.setVisibility(View.GONE);
				break;
	
			}
		}
		
		else if(group == 3)
		{
			
				// Group 3 does not switch on the index, so every index gets the same page.
				arabicText = a_2.a(this.getActivity(),"verse_3_0_p.txt");
				persianText = a_2.a(this.getActivity(),"verse_3_0_p.txt");
				buttons.setVisibility(View.GONE);
		}
		
		// Each line becomes one row. String.split drops trailing empty strings, so "a\nb\n" gives
		// the two rows "a" and "b" with no empty row at the end.
		String[] arabicArray = arabicText.split("\n");
		String[] persianArray = persianText.split("\n");
	
		// Each list gets its own adapter, built with the hosting activity as context.
		TextRowAdapter arabicAdapter = new TextRowAdapter(getActivity(), arabicArray);
		TextRowAdapter persianAdapter = new TextRowAdapter(getActivity(), persianArray);
	
		lvArabicText.setAdapter(arabicAdapter);
		lvPersianText.setAdapter(persianAdapter);
		
		// These animations play on every showNext() call made by TranslateToggleListener.
		flipper.setInAnimation(getActivity(), R.anim.flipout);
		flipper.setOutAnimation(getActivity(), R.anim.flipin);
		
		TextView translateButton = (TextView) view.findViewById(R.id.fragmentDailyVerse_TV_translate);
		// createFromAsset throws if dinar.ttf is not among the app's assets.
		Typeface fontDinar = Typeface.createFromAsset(this.getActivity().getAssets(),"dinar.ttf");     
		translateButton.setTypeface(fontDinar,Typeface.BOLD);
		// This starting label must equal the literal that TranslateToggleListener compares
		// against, because the toggle chooses the next label by string equality with it.
		translateButton.setText("\u062a\u0631\u062c\u0645\u0647 \u0641\u0627\u0631\u0633\u06cc");
	
		// The listener gets only the flipper and the label, so toggling never touches playback
		// state.
		translateButton.setOnClickListener(new TranslateToggleListener(flipper,translateButton));
		
		playPauseButton = (ImageView) view.findViewById(R.id.fragmentDailyVerse_IV_play_pause);
		
		// Paths here follow 2a_roz/<n>/<nn>.ogg with n = index + 1 padded to two digits. For
		// example, index 8 gives 2a_roz/9/09.ogg and index 9 gives 2a_roz/10/10.ogg.
		if(group == 0)
		{
			switch(verse)
			{
			case 0: audioPath = "2a_roz/1/01.ogg" ; break;
			case 1: audioPath = "2a_roz/2/02.ogg" ; break;
			case 2: audioPath = "2a_roz/3/03.ogg" ; break;
			case 3: audioPath = "2a_roz/4/04.ogg" ; break;
			case 4: audioPath = "2a_roz/5/05.ogg" ; break;
			case 5: audioPath = "2a_roz/6/06.ogg" ; break;
			case 6: audioPath = "2a_roz/7/07.ogg" ; break;
			case 7: audioPath = "2a_roz/8/08.ogg" ; break;
			case 8: audioPath = "2a_roz/9/09.ogg" ; break;
			case 9: audioPath = "2a_roz/10/10.ogg" ; break;
			case 10: audioPath = "2a_roz/11/11.ogg" ; break;
			case 11: audioPath = "2a_roz/12/12.ogg" ; break;
			case 12: audioPath = "2a_roz/13/13.ogg" ; break;
			case 13: audioPath = "2a_roz/14/14.ogg" ; break;
			case 14: audioPath = "2a_roz/15/15.ogg" ; break;
			case 15: audioPath = "2a_roz/16/16.ogg" ; break;
			case 16: audioPath = "2a_roz/17/17.ogg" ; break;
			case 17: audioPath = "2a_roz/18/18.ogg" ; break;
			case 18: audioPath = "2a_roz/19/19.ogg" ; break;
			case 19: audioPath = "2a_roz/20/20.ogg" ; break;
			case 20: audioPath = "2a_roz/21/21.ogg" ; break;
			case 21: audioPath = "2a_roz/22/22.ogg" ; break;
			case 22: audioPath = "2a_roz/23/23.ogg" ; break;
			case 23: audioPath = "2a_roz/24/24.ogg" ; break;
			case 24: audioPath = "2a_roz/25/25.ogg" ; break;
			case 25: audioPath = "2a_roz/26/26.ogg" ; break;
			case 26: audioPath = "2a_roz/27/27.ogg" ; break;
			case 27: audioPath = "2a_roz/28/28.ogg" ; break;
			case 28: audioPath = "2a_roz/29/29.ogg" ; break;
			case 29: audioPath = "2a_roz/30/30.ogg" ; break;
			}
		}
		
		else if(group == 1)
		{
			// Each path here is written out by hand. Indexes 7 and 10 are .mp3, and at indexes 1
			// and 8 the file name differs from the folder name, so no rule derives them.
			switch(verse)
			{
			case 0: audioPath = "2a/2a_mojir/2a_mojir.ogg" ; break;
			case 1: audioPath = "2a/2a_joshan_kabir/2a_joshankabir.ogg" ; break;
			case 2: audioPath = "2a/2a_eftetah/2a_eftetah.ogg" ; break;
			case 3: audioPath = "2a/2a_sahar/2a_sahar.ogg" ; break;
			case 4: audioPath = "2a/2a_shahr_ramezan/2a_shahr_ramezan.ogg" ; break;
			case 5: audioPath = "2a/2a_eftar/2a_eftar.ogg" ; break;
			case 6: audioPath = "2a/2a_azomal_bala/2a_azomal_bala.ogg" ; break;
			case 7: audioPath = "2a/2a_nor/2a_nor.mp3" ; break;
			case 8: audioPath = "2a/2a_after_namaz/adkhel_alaa.ogg" ; break;
			case 9: audioPath = "2a/2a_tavasol/2a_tavasol.ogg" ; break;
			case 10: audioPath = "2a/2a_abuhamzeh/2a_abuhamzeh.mp3" ; break;
			}
		}
		
		else if(group == 2)
		{
			// Both indexes here and group 3 below all map to 2a_roz/30/31.ogg.
			switch(verse)
			{
			case 0: audioPath = "2a_roz/30/31.ogg" ; break;
	
			case 1: audioPath = "2a_roz/30/31.ogg" ; break;
			}
		}
		
		else if(group == 3)
		{
			audioPath = "2a_roz/30/31.ogg" ;
		}
		
		// The listener receives the fragment rather than the path, so it reads audioPath and
		// shares mediaPlayer and playing with onPause and the stop button.
		playPauseButton.setOnClickListener(new PlayPauseListener(this));
		
		ImageView stopButton = (ImageView) view.findViewById(R.id.fragmentDailyVerse_IV_stop);
		
		// Stop also needs the fragment, since it replaces mediaPlayer and resets playPauseButton.
		stopButton.setOnClickListener(new StopClickListener(this));
		
		return view;
	}

	/**
	 * Runs before onCreateView, so group and verse are already set when the texts and audio path
	 * are chosen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When getArguments() returns null, group and verse keep their default 0, so the page shows
		// group 0, verse 0.
		if (getArguments() != null) {
			// getInt returns 0 for a missing key, so a Bundle lacking either key also selects 0.
			group = getArguments().getInt("group");
			verse = getArguments().getInt("verse");
		}
	}

	/**
	 * The player is paused, not released, so the next play tap reuses it and resumes from the
	 * paused position.
	 */
	@Override
	public void onPause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			playPauseButton.setImageResource(R.drawable.play);
			playing = false;
		}
		super.onPause();
	}

	/**
	 * Because the field is cleared, onPause skips the player and the next play tap creates a new
	 * one.
	 */
	@Override
	public void onDetach() {
		// the page is gone: let its player go
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDetach();
	}
}
