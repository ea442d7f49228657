/*
 * Prepared callback installed by DownloadedAudioListener: it marks the fragment as playing and
 * shows the pause icon, reaching both through the listener it holds.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.widget.ImageView;

import ir.pelrozo.ramezan.app.R;

final class DownloadPreparedListener implements MediaPlayer.OnPreparedListener {

	private DownloadedAudioListener listener;

	DownloadPreparedListener(DownloadedAudioListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		listener.playPauseListener.fragment.playing = true;					
		((ImageView) listener.view).setImageResource(R.drawable.puse);		
	}

}
