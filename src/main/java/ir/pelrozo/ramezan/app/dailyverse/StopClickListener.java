package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import ir.pelrozo.ramezan.app.R;

/**
 * Stops playback and replaces the player, so the next tap on play starts from the beginning of the
 * track.
 */
final class StopClickListener implements View.OnClickListener{

	private DailyVerseFragment fragment;
	
	StopClickListener(DailyVerseFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		// stop() is wrapped because mediaPlayer is null if nothing has played yet, and stop() can
		// throw in some player states. Either way the reset below must still run.
		try
		{
			fragment.mediaPlayer.stop();
			
		}catch (Exception e){
		}
		// the stopped player is let go before a fresh one takes its place
		if (fragment.mediaPlayer != null)
			fragment.mediaPlayer.release();
	
		// a fresh player so the next play starts from the beginning
		fragment.mediaPlayer = MediaPlayer.create(fragment.getActivity(), 
				Uri.parse(fragment.getActivity().getExternalFilesDir(null)+"/"+fragment.audioPath));
		
		// The flag and icon are reset together, so the next tap on play goes down the play branch.
		fragment.playing = false;
		
		fragment.playPauseButton.setImageResource(R.drawable.play);
	}		
}
