/*
 * Button whose background selector can react to two custom drawable states, correct and wrong.
 * setCorrect and setWrong each set one flag, clear the other and call refreshDrawableState. That
 * makes Android call onCreateDrawableState, which merges the matching custom state into the view's
 * state set.
 */
package ads2;

import android.content.Context;
import android.widget.Button;

import se.brisatra.quizkampen.es.lite.R;

public class ScoreDot2 extends Button
{
	private static final int[] wrongState;
	private static final int[] correctState;
	
	private boolean wrong;
	private boolean correct;
	
	static
	{
		wrongState = new int[1];
		wrongState[0] = R.attr.state_wrong;		
		
		correctState = new int[1];
		correctState[0] = R.attr.state_correct;		
	}
	
	public ScoreDot2(Context context)
	{
		super(context);
		setBackgroundResource(R.drawable.score_selector);
	}
	
	public static float getDotScale(Context context)
	{
		float result = ViewUtils.getAspectRatio(context, R.drawable.game_grey_scoredot_ldpi);
		
		return result;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		// Two extra slots are reserved so both custom states would fit, though the setters leave
		// at most one flag true at a time.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
		
		if(correct)
			mergeDrawableStates(drawableState, correctState);
		
		if(wrong)
			mergeDrawableStates(drawableState, wrongState);
		
		return drawableState;
	}
	
	public void setWrong()
	{
		wrong = true;
		correct = false;
		
		refreshDrawableState();
	}
	
	public void setCorrect()
	{
		wrong = false;
		correct = true;
		
		refreshDrawableState();
	}
}
