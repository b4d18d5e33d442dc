/*
 * Builds a row of score dots for one round, one ScoreDot2 per unit of score, with a label to its
 * right showing the round number and the player's name. Results fill in from left to right.
 * setWrongResult and addResult each mark the next unset dot and advance answeredCount, and both do
 * nothing once every dot is used.
 */
package ads2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class RoundScoreView extends RelativeLayout
{
	private ArrayList<ScoreDot2> dotViews;
	
	private Player round;
	private int answeredCount;
	

	public RoundScoreView(Context context, int isAndroid, int score, int dotHeight, int scoreViewHeight, int scoreViewWidth, Player player, int questionNumber)
	{
		super(context);
				
		// The dot row needs an id so the label can be placed RIGHT_OF it.
		int dotRowId = 60;
		
		LinearLayout dotLayout = new LinearLayout(context);
		dotLayout.setId(dotRowId);
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		this.round = player;
		
		// Dot width is dotHeight times the scale from ScoreDot2.getDotScale, e.g. 40 × 1.5 gives
		// 60.
		int dotWidth = (int)(dotHeight * ScoreDot2.getDotScale(context));		
		
		// Half the spare height goes above each dot, centring it vertically: a 100 px view with 40
		// px dots gives a 30 px top margin.
		int topMargin = (scoreViewHeight - dotHeight) / 2;
		
		dotViews = new ArrayList<ScoreDot2>();
		answeredCount = 0;
		
		for(int i = 0; i < score; i++)
		{
			ScoreDot2 scoreDot = new ScoreDot2(context);
			dotViews.add(scoreDot);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotHeight);
			lp.setMargins(0, topMargin, 0, 0);
			dotLayout.addView(scoreDot, lp);
		}
		
		addView(dotLayout);
		
		// The label takes 80% of the width left after one dot, e.g. (500 − 60) × 0.8 gives 352.
		int scoreTextWidth = (int)((scoreViewWidth - dotWidth) * 0.80f);
		int scoreTextHeight = (int)((float)dotHeight * 1.0f);
		
		// The format string receives questionNumber and then the player's name.
		String isAnyDraw = String.format(this.getResources().getString(R.string.game_round_vs_xx), questionNumber, round.name);
		
		FeoAutoFitTextView2 scoreText = new FeoAutoFitTextView2(context);
		scoreText.setText(isAnyDraw);
		scoreText.setGravity(Gravity.LEFT);
		
		ViewUtils.applyStyle1(scoreText, 1.0f);

		// When isAndroid is 1 the label is hidden with GONE but is still added to the layout.
		if(isAndroid == 1)
			scoreText.setVisibility(View.GONE);
		
		RelativeLayout.LayoutParams scoreTextParams = new RelativeLayout.LayoutParams(scoreTextWidth, scoreTextHeight);
		
		scoreTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		scoreTextParams.addRule(RelativeLayout.RIGHT_OF, dotLayout.getId());
		
		// A left margin of 2% of the view width separates the label from the dots; 500 gives 10.
		int spacingWidth = (int)(scoreViewWidth * 0.02f);
		
		scoreTextParams.setMargins(spacingWidth, 0, 0, 0);
		
		addView(scoreText, scoreTextParams);
	}
	
	public final void setWrongResult()
	{
		if(dotViews.size() > answeredCount)
		{
			ScoreDot2 dot = dotViews.get(answeredCount);
			dot.setWrong();
			
			answeredCount++;
		}
	}
	
	public final void addResult(AnswerOption answer)
	{
		if(dotViews.size() <= answeredCount)
			return;
		
		ScoreDot2 correctDot = dotViews.get(answeredCount);
		
		// Only CORRECT sets the dot to correct; every other correctness value sets it to wrong.
		boolean isCorrect = (answer.correctness == AnswerResult.CORRECT);
		
		if(isCorrect)
			correctDot.setCorrect();
		else
			correctDot.setWrong();
		
		answeredCount++;
	}
}
