/*
 * Handles taps on the play/pause image by toggling playback of the fragment's audio file. While
 * playing it pauses. Otherwise it looks for the file under the app's external files directory and
 * offers a download dialog if the file is missing; if it exists, it creates the player on first
 * use and starts it. The fragment field is package-visible so the callback classes can reach the
 * fragment's shared state through this listener.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import ir.pelrozo.ramezan.app.R;
import ir.pelrozo.ramezan.app.c.UpdateDialog;

import java.io.File;

final class PlayPauseListener implements View.OnClickListener {
	
	/**
	 * Read by DownloadedAudioListener and the player callbacks through this listener.
	 */
	final DailyVerseFragment fragment;
	
	PlayPauseListener(DailyVerseFragment fragment) {
		this.fragment = fragment;
	}
		
	@Override
	public void onClick(View v) {
		
		// The playing flag, not the player's own state, picks the branch, so every place that
		// starts, pauses or stops the player must keep the flag in step.
		if (fragment.playing) {
			
			fragment.playing = false;
			
			((ImageView) v).setImageResource(R.drawable.play);
			
			fragment.mediaPlayer.pause();
			
		} else {  
							
			// audio not on the device yet: offer to download it
			if(!new File(fragment.getActivity().getExternalFilesDir(null)+"/"+fragment.audioPath).exists()){
				// The dialog gets a prompt, a download address built from audioPath, and audioPath
				// itself; its callback is a DownloadedAudioListener that starts the player.
				UpdateDialog dialog = new UpdateDialog(fragment.getActivity(), "\u0642\u0631\u0627\u0626\u062a \u0627\u06cc\u0646 \u062f\u0639\u0627 \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a. \u0645\u0627\u06cc\u0644\u06cc\u062f \u0627\u06cc\u0646 \u0642\u0631\u0627\u0626\u062a \u0627\u0632 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u0648\u062f\u061f",
						"http://content.example/ziafat/final_voice/"+fragment.audioPath, fragment.audioPath);
				
				dialog.createDialog(new DownloadedAudioListener(this, v)).show();
				return;
			}				
			
			// An existing player is reused, so a tap after a pause resumes where it stopped
			// instead of starting over.
			if (fragment.mediaPlayer == null)
				fragment.mediaPlayer = MediaPlayer.create(
						fragment.getActivity(), Uri.parse(fragment.getActivity().getExternalFilesDir(null)+"/"+fragment.audioPath));
						
			if (fragment.mediaPlayer != null) {
				fragment.mediaPlayer.start();
				fragment.playing = true;
				
				((ImageView) v).setImageResource(R.drawable.puse);
				
				fragment.mediaPlayer
						.setOnCompletionListener(new PlayCompletionListener(this, v));
				fragment.mediaPlayer
						.setOnPreparedListener(new PlayPreparedListener(this, v));
				
			} else {
				// create() returned null, so the field stays null and the next tap tries to create
				// the player again.
				Toast.makeText(fragment.getActivity(),
						"\u0627\u062c\u0631\u0627\u06cc \u062f\u0639\u0627 \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc \u0634\u0648\u062f.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
