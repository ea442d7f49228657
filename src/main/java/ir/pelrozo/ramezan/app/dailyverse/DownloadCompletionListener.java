/*
 * Completion callback installed by DownloadedAudioListener: when playback ends, it clears the
 * fragment's playing flag and sets the clicked image back to the play icon.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.widget.ImageView;

import ir.pelrozo.ramezan.app.R;

final class DownloadCompletionListener implements MediaPlayer.OnCompletionListener{

	private DownloadedAudioListener listener;

	DownloadCompletionListener(DownloadedAudioListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		listener.playPauseListener.fragment.playing = false;
		((ImageView) listener.view).setImageResource(R.drawable.play);
	}
}
