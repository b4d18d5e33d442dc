/*
 * Draws one round's cell: a round title, the category of its questions, and rows of score dots for
 * the two sides' answers, all scaled from the cell height passed in. The constructor does all
 * layout in one pass from the round's question round and the match state. When the first question
 * has the player's answer, the player's dot row goes at the bottom left; the other side's row, or
 * a hidden-dots placeholder, goes at the bottom right. RoundListView calls the two status methods
 * after construction to add a timeout, give-up or turn message.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

public class RoundStatusView extends RelativeLayout {

	/**
	 * Cell height in pixels; every other size here is derived from it.
	 */
	private int size;
	/**
	 * Fraction of the cell height used for each dot row and for the category label, e.g. 55 px in
	 * a 100 px cell.
	 */
	private final float sizeRatio = 0.55f;
	
	/**
	 * Ratios of the cell height: the category label's top margin, the title height, and two
	 * factors whose product, about 2.56, gives the status text width and, at 70%, the category
	 * width.
	 */
	private static float MARGIN_RATIO = 0.36842105f;
	private static float HEIGHT_RATIO = 0.3968254f;
	private static float WIDTH_RATIO = 7.1666665f;
	private static float PADDING_RATIO = 0.35714287f;
	
	private QuizGame round;
	
	/**
	 * Both players are handed to each ScoreDot as its local and opponent players, whose names its
	 * detail dialog shows.
	 */
	private Player answerListener;
	
	private Player gameListener;
	protected Match game;

	/**
	 * Set once the other side's dot row has been added.
	 */
	protected boolean hasHiddenDots;
	
	/**
	 * Set once the player's dot row has been added.
	 */
	protected boolean dotsLaidOut;
	
	public RoundStatusView(GameActivity gameActivity, int size, QuizGame round, Player answerListener, Player gameListener, Match game) {
		super(gameActivity);
		
		setBackgroundResource(R.drawable.game_rond_table);
		
		this.size = size;
		this.round = round;
		
		this.answerListener = answerListener;
		this.gameListener = gameListener;
		this.game = game;

		String roundTitleFormat = gameActivity.getResources().getString(R.string.game_round_x);
		// Title text is 23% of the cell height below 130 px and 20% from 130 px up, e.g. 23 px at
		// 100 px and 40 px at 200 px.
		TextView roundTitleView = createLabel(gameActivity, String.format(roundTitleFormat, this.round.roundNumber), size < 130 ? size * 0.23F : size * 0.20F);

		// Title band height, 39 px in a 100 px cell; the status texts start below it.
		int roundTitleHeight = (int) (this.size * HEIGHT_RATIO);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, roundTitleHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		roundTitleView.setGravity(Gravity.CENTER);
		addView(roundTitleView, params);

		// Show the category of the round's questions
		if (this.round.currentRound != null) {
			
			QuestionRound currentRound = this.round.currentRound;
			// A missing category is copied from the first question and stored back on the round,
			// so the title read next needs a stored category or at least one question.
			if (currentRound.category == null) {
				if (currentRound.questions.size() > 0) {
					currentRound.category = currentRound.questions.get(0).category;
				}
			}
			
			String categoryName= currentRound.category.title;
			
			// Example at size 100: 100 × 0.357 × 7.167 ≈ 255 px, cut to 178 px by the 70% step,
			// with a height of 55 px.
			int categoryWidth = (int) (this.size * PADDING_RATIO * WIDTH_RATIO);
			categoryWidth *= 0.70f;
			int categoryHeight = (int) (this.size * sizeRatio);
			
			TextView categoryView = new TextView(gameActivity);
			// The larger factor applies only below 50 px here, a different cut-off from the
			// title's.
			float textSize = size < 50 ? size * 0.23F : size * 0.20F;
			Context context = getContext();
			categoryView.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name), context));
			categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			categoryView.setText(categoryName);
			categoryView.setTextColor(Color.WHITE);
			categoryView.setGravity(Gravity.CENTER);
			categoryView.setMaxLines(2);
			
			RelativeLayout.LayoutParams categoryParams = new RelativeLayout.LayoutParams(categoryWidth, categoryHeight);
			categoryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// A top margin of about 37% of the cell, 36 px at size 100, puts the label under the
			// title.
			categoryParams.setMargins(0, (int) (MARGIN_RATIO * this.size), 0, 0);
			ViewUtils.applyStyle1(categoryView, 1f);
			addView(categoryView, categoryParams);
		}

		// layout the score dots
		int padding = (int) (this.size * 0.05);

		if (this.round.currentRound != null) {

			QuestionRound current = this.round.currentRound;
			// allAnswered(false) and allAnswered(true) report whether each side has answered every
			// question, and they decide which rows appear.
			boolean player1Done = current.allAnswered(false);
			boolean player2Done = current.allAnswered(true);

			Question firstQuestion = this.round.currentRound.questions.get(0);
			// get(0) needs at least one question; an answered first question decides whether the
			// player's row is drawn.
			boolean firstQuestionAnswered = firstQuestion != null ? firstQuestion.playerAnswer.isAnswered() : false;
			
			if (firstQuestionAnswered) {
				LinearLayout playerDots = buildDotLayout(gameActivity, false);
				RelativeLayout.LayoutParams dotLP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				dotLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				dotLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				dotLP.setMargins(padding, 0, 0, padding);
				addView(playerDots, dotLP);

				this.dotsLaidOut = true;

				// The other side's row joins only when both sides are done.
				if (player1Done && player2Done) {
					addDotRow(gameActivity, padding);
				}
			}
			// For a timed-out or given-up game, the other side's row appears once
			// allAnswered(true) holds, even without the player's row; otherwise, if only
			// allAnswered(true) holds, one placeholder image hides those results.
			if (player2Done && this.game.isTimedOutOrGaveUp()) {
				addDotRow(gameActivity, padding);
			} else if (!player1Done && player2Done) {
				LinearLayout opponentHidden = new LinearLayout(gameActivity);
				opponentHidden.setBackgroundResource(R.drawable.game_hidden_dots);
				int singleDotHeight = (int) (sizeRatio * this.size);
				// The placeholder is 55% of the cell height tall and keeps the hidden-dots
				// drawable's aspect ratio.
				int singleDotWidth = (int) (singleDotHeight * ViewUtils.getAspectRatio(gameActivity, R.drawable.game_hidden_dots_ldpi));
				
				RelativeLayout.LayoutParams dotLP = new RelativeLayout.LayoutParams(singleDotWidth, singleDotHeight);
				dotLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				dotLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				dotLP.setMargins(0, 0, padding, padding);
				addView(opponentHidden, dotLP);
			}
		}
	}

	/**
	 * Builds a label with a pixel text size, the app font named by font_name, and the default
	 * opacity style.
	 */
	protected TextView createLabel(Context context, String text, float textSize) {
		
		TextView roundText = new TextView(context);
		roundText.setText(text);
		roundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		Context context2 = getContext();
		roundText.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context2.getString(R.string.font_name), context2));
		
		ViewUtils.applyDefaultOpacityStyle(roundText);
		return roundText;
	}

	/**
	 * Anchors a dot row to the bottom-right corner, inset by padding.
	 */
	private void placeDotsLayout(LinearLayout lay, int padding) {
		LinearLayout opponentDots = lay;
		RelativeLayout.LayoutParams dotLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		dotLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dotLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		dotLP.setMargins(0, 0, padding, padding);
		addView(opponentDots, dotLP);
	}

	/**
	 * Builds the other side's dot row, places it at the bottom right and sets hasHiddenDots.
	 */
	private void addDotRow(Context context, int padding) {
		LinearLayout playerDots = buildDotLayout(context, true);
		placeDotsLayout(playerDots, padding);
		this.hasHiddenDots = true;
	}

	/**
	 * Builds a horizontal row with one ScoreDot per question, numbered from 1 in question order.
	 * Each dot is 55% of the cell height tall, and that height times ScoreDot2's scale wide;
	 * forOpponent picks which question side and answer each dot reads.
	 */
	private LinearLayout buildDotLayout(Context context, boolean forOpponent) {
		LinearLayout ll = new LinearLayout(context);
		LinearLayout.LayoutParams cellLP = null;
        
		int sizeWithSpacing = (int) (sizeRatio * this.size);
		int singleDotHeight = sizeWithSpacing;
		int singleDotWidth = (int) (sizeWithSpacing * ScoreDot2.getDotScale(context));
		
		ArrayList<Question> questions = this.round.currentRound.questions;
		
		int index = 1;
		for (Question qo : questions) {
			Question question = forOpponent ? qo.getOpponentSide() : qo.getPlayerSide();
			Answer answer = forOpponent ? qo.opponentAnswer : qo.playerAnswer;
			boolean requestedAnswerIsCorrect = answer.state == AnswerState.ANSWERED && (answer.result.correctness == AnswerResult.CORRECT);
			
			cellLP = new LinearLayout.LayoutParams(singleDotWidth, singleDotHeight);
			
			// Dots after the first overlap their left neighbour by 2 px.
			if (index != 1) { // not the first
				cellLP.setMargins(-2, 0, 0, 0);
			}
			LifelinesView cell = new LifelinesView(context);
			ScoreDot s = new ScoreDot(context, qo, question, index, this.round.roundNumber, answerListener, this.gameListener, forOpponent);
			cell.setScoreDot(s);
			// A dot is marked correct only for state ANSWERED with a CORRECT result, and wrong
			// when isWrong() holds; any other answer leaves it unmarked.
			if (requestedAnswerIsCorrect) {
				s.setCorrect();
			} else if (answer.isWrong()) {
				s.setWrong();
			}
			ll.addView(cell, cellLP);
			index++;
		}
		return ll;
	}

	/**
	 * Returns the table drawable's aspect ratio, not a size; RoundListView multiplies the cell
	 * height by it to get the cell width.
	 */
	public static float getDotSize(GameActivity context) {
		return ViewUtils.getAspectRatio(context, R.drawable.game_rond_table_ldpi);
	}
	


	/**
	 * Status text is a single line in the medium text size, cut with an ellipsis at the end when
	 * too long.
	 */
	private static TextView createStatusText(GameActivity context, String statusText) {
		TextView timeOutText =  new TextView(context);
		timeOutText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.qk_medium_text_size));
		timeOutText.setText(statusText);
		timeOutText.setSingleLine();
		timeOutText.setEllipsize(TextUtils.TruncateAt.END);
		timeOutText.setGravity(Gravity.CENTER);
		timeOutText.setTypeface(CustomFontTextView.loadTypeface("fonts/" + context.getString(R.string.font_name),
				context));
		ViewUtils.applyDefaultOpacityStyle(timeOutText);
		return timeOutText;
	}

	/**
	 * Shows the other side's state on the right, below the title, with the playing text by
	 * default. A TIMED_OUT result reads as timed out only in an unfinished game where the player
	 * did not start first, or where the player started first and the next round's questions pass
	 * allAnswered(false). A GIVE_UP result reads as gave up only when this player did not give up.
	 */
	public final void addOpponentStatus(GameActivity context) {
		String statusText = context.getResources().getString(R.string.game_playing);
		
		boolean timedOut = false;
		if (this.game.getResult() == GameResult.TIMED_OUT) {
			if (!this.game.finished) {
				if (this.game.myTurnFirst) {
					QuizGame currentRound = this.game.nextRound();
					if (currentRound.currentRound != null && currentRound.currentRound.allAnswered(false)) {
						timedOut = true;
					}
				} else {
					timedOut = true;
				}
			}
		}
		
		if (timedOut) {
			statusText = context.getResources().getString(R.string.timed_out);
		} else if (this.game.getResult() == GameResult.GIVE_UP && !this.game.givenUp) {
			statusText = context.getResources().getString(R.string.gave_up);
		}
		
		// At size 100 the text box is 255 px wide and 61 px tall, starting 39 px down.
		int width = (int) (this.size * PADDING_RATIO * WIDTH_RATIO);
		TextView responseView = createStatusText(context, statusText);
		
		int dim = (int) (this.size * HEIGHT_RATIO);
		LayoutParams params = new LayoutParams(
				width,
				this.size - dim);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, dim, 0, 0);
		addView(responseView, params);
	}
	
	/**
	 * Shows the player's state on the left with the your-turn text by default. A TIMED_OUT result
	 * reads as timed out whenever the game is finished, or, in an unfinished game the player
	 * started, when the next round has no question round or fails allAnswered(false). A GIVE_UP
	 * result reads as gave up only when this player gave up.
	 */
	public final void addPlayerStatus(GameActivity context) {

		String statusText = context.getResources().getString(R.string.game_your_turn);
		
		boolean timedOut = false;
		if (this.game.getResult() == GameResult.TIMED_OUT) {
			if (!this.game.finished) {
				if (this.game.myTurnFirst) {
					QuizGame currentRound = this.game.nextRound();
					if (currentRound.currentRound == null || !currentRound.currentRound.allAnswered(false)) {
						timedOut = true;
					}
				}
			} else {
				timedOut = true;
			}
		}
		
		if (timedOut) {
			statusText = context.getResources().getString(R.string.timed_out);
		} else if (this.game.getResult() == GameResult.GIVE_UP && this.game.givenUp) {
			statusText = context.getResources().getString(R.string.gave_up);
		}
		
		int width = (int) (this.size * PADDING_RATIO * WIDTH_RATIO);
		TextView responseView = createStatusText(context, statusText);
		int dim = (int) (this.size * HEIGHT_RATIO);
		LayoutParams params = new LayoutParams(
				width,
				this.size - dim);
		// With no alignment rule, the text sits at the left edge under the title.
		params.setMargins(0, dim, 0, 0);
		addView(responseView, params);
	}
}
