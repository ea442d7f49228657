package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import ir.pelrozo.ramezan.app.R;
import ir.pelrozo.ramezan.app.c.DownloadCallback;

import java.io.File;

/**
 * Starts playback of a freshly downloaded file. It keeps the play button view so its own listeners
 * can update the same icon.
 */
final class DownloadedAudioListener implements DownloadCallback{

	final PlayPauseListener playPauseListener;
	final View view;
	
	DownloadedAudioListener(PlayPauseListener playPauseListener, View view){
		this.playPauseListener = playPauseListener;
		this.view = view;
	}
	
	@Override
	public void onDownloaded(File file) {
		// This replaces any existing player reference with one built from the downloaded file's
		// path.
		playPauseListener.fragment.mediaPlayer = MediaPlayer.create(playPauseListener.fragment.b(), 
				Uri.parse(file.getPath()));
		playPauseListener.fragment.mediaPlayer.start();	
		// create() has already prepared the player, so the flag and the icon are set right after
		// start().
		playPauseListener.fragment.playing = true;
		((ImageView) view).setImageResource(R.drawable.puse);
		playPauseListener.fragment.mediaPlayer.setOnCompletionListener(new DownloadCompletionListener(this));
		playPauseListener.fragment.mediaPlayer.setOnPreparedListener(new DownloadPreparedListener(this));
	}	
}
