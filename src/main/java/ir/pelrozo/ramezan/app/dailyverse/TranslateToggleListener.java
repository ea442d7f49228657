/*
 * Moves the flipper to its next child on each tap and swaps the label between two fixed strings,
 * so the label tracks the shown list. The comparison literal must match the label
 * DailyVerseFragment sets first, or the label stops alternating.
 */
package ir.pelrozo.ramezan.app.dailyverse;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

final class TranslateToggleListener implements View.OnClickListener 
{
	private ViewFlipper flipper;
	private TextView translateButton;
	
	TranslateToggleListener(ViewFlipper flipper, TextView translateButton)
	{
		this.flipper = flipper;
		this.translateButton = translateButton;	
	}
	
	@Override
	public void onClick(View v) 
	{
		flipper.showNext();
		if("\u062a\u0631\u062c\u0645\u0647 \u0641\u0627\u0631\u0633\u06cc".equals(translateButton.getText().toString())) 
			translateButton.setText("\u062a\u0631\u062c\u0645\u0647 \u0639\u0631\u0628\u06cc");
		else
			translateButton.setText("\u062a\u0631\u062c\u0645\u0647 \u0641\u0627\u0631\u0633\u06cc");
	}		
}
