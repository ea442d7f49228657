/*
 * Marks the fragment as playing and shows the pause icon on its view when the player reports
 * prepared; PlayPauseListener installs it after start().
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import ir.pelrozo.ramezan.app.R;

final class PlayPreparedListener implements MediaPlayer.OnPreparedListener {

	private PlayPauseListener playPauseListener;
	private View v;

	PlayPreparedListener(PlayPauseListener playPauseListener, View v){
		this.playPauseListener = playPauseListener;
		this.v = v;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		playPauseListener.fragment.playing = true;					
		((ImageView) v).setImageResource(R.drawable.puse);
	}

}
