/*
 * Receives the downloaded audio file, builds the fragment's player from it and starts playback at
 * once. It keeps the PlayPauseListener, to reach the fragment, and the clicked play/pause view;
 * the completion and prepared listeners it installs read both back through it.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import ir.pelrozo.ramezan.app.R;
import ir.pelrozo.ramezan.app.c.DownloadCallback;

import java.io.File;

final class DownloadedAudioListener implements DownloadCallback{

	final PlayPauseListener playPauseListener;
	final View view;
	
	DownloadedAudioListener(PlayPauseListener playPauseListener, View view){
		this.playPauseListener = playPauseListener;
		this.view = view;
	}
	
	@Override
	public void onDownloaded(File file) {
		// The new player replaces mediaPlayer directly, built from the file path parsed as a Uri,
		// the same form PlayPauseListener builds from the external files directory.
		playPauseListener.fragment.mediaPlayer = MediaPlayer.create(playPauseListener.fragment.getActivity(), 
				Uri.parse(file.getPath()));
		// create() returns null when the file cannot be opened or decoded
		if (playPauseListener.fragment.mediaPlayer == null) {
			// The flag and icon stay as they were and mediaPlayer stays null, so the next tap
			// starts again from the file check.
			Toast.makeText(playPauseListener.fragment.getActivity(),
					"\u0627\u062c\u0631\u0627\u06cc \u062f\u0639\u0627 \u0628\u0631 \u0631\u0648\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc \u0634\u0648\u062f.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		playPauseListener.fragment.mediaPlayer.start();	
		// create() has already prepared the player, so the flag and the icon are set right after
		// start().
		playPauseListener.fragment.playing = true;
		((ImageView) view).setImageResource(R.drawable.puse);
		playPauseListener.fragment.mediaPlayer.setOnCompletionListener(new DownloadCompletionListener(this));
		playPauseListener.fragment.mediaPlayer.setOnPreparedListener(new DownloadPreparedListener(this));
	}	
}
