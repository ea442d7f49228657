/*
 * Resets the state when a player started by PlayPauseListener reaches its end: playing becomes
 * false, and the view given at construction shows the play icon again.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import ir.pelrozo.ramezan.app.R;

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

	private PlayPauseListener playPauseListener;
	private View v;

	PlayCompletionListener(PlayPauseListener playPauseListener, View v){
		this.playPauseListener = playPauseListener;
		this.v = v;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		playPauseListener.fragment.playing = false;
		((ImageView) v).setImageResource(R.drawable.play);
	}
}
