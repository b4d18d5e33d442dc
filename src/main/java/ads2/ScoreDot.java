/*
 * Draws a tappable dot for one question in a round's score row. When the question's player answer
 * is answered, a tap opens a dialog titled with the round and question number, listing the
 * question, each side's answer and the correct answers. Kind 0 shows plain text, and kind 1 adds a
 * picture loaded through ImageLoader2. The dialogs' report buttons read player and displayed from
 * this dot to open the report screen.
 */
package ads2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;

import se.brisatra.quizkampen.es.lite.R;

public final class ScoreDot extends ScoreDot2 implements View.OnClickListener {

	private int index;
	private int roundNumber;
	/**
	 * Package-visible, like player below, because the report listeners read them for the report
	 * extras.
	 */
	Question displayed;

	Player player;
	private Question answer;
	private Player opponent;

	private boolean isLocal;

	public ScoreDot(Context context, Question qoriginal, Question answer, int index, int roundNumber, Player local, Player opponent, boolean isOpponentSide) {
		super(context);

		this.answer = qoriginal;
		this.displayed = answer;
		this.index = index;
		this.roundNumber = roundNumber;
		this.player = local;
		this.opponent = opponent;
		isLocal = isOpponentSide;

		// Only dots whose question has an answered player answer respond to taps.
		if (qoriginal.playerAnswer.isAnswered()) {
			setOnClickListener(this);
		}

	}

	private String buildInfoText() {

		// Fills the info format with the round number, then the 1-based question index.
		return String.format(getContext().getResources().getString(R.string.question_info_text), this.roundNumber, this.index);
	}

	private String buildDetailText() {

		String question = this.displayed.question;
		String answer = this.displayed.playerAnswer.describe(getContext());
		String opponentAnswer = this.displayed.opponentAnswer.describe(getContext());

		// When the two answer values differ, the question counts as disrupted; on the side chosen
		// by isLocal, an answered entry is then replaced by the QUESTION_DISRUPTED description.
		boolean questionDisrupted = this.displayed.getAnswerValue() != this.displayed.getOpponentAnswerValue();

		String s = this.isLocal && this.displayed.playerAnswer.isAnswered() && questionDisrupted ? new Answer(
				AnswerState.QUESTION_DISRUPTED).describe(getContext()) : answer;
		String a = !this.isLocal && this.displayed.opponentAnswer.isAnswered() && questionDisrupted ? new Answer(
				AnswerState.QUESTION_DISRUPTED).describe(getContext()) : opponentAnswer;
		// Blank lines separate the question, the player line, the opponent line and the correct
		// answers.
		question += "\n\n";
		question += this.player.name + ": ";
		question += s;
		question += "\n\n";
		question += this.opponent.name + ": ";
		question += a;
		question += "\n\n";
		question += getContext().getResources().getString(R.string.write_missing_correct) + ": ";
		question += this.displayed.getCorrectAnswers();

		return question;
	}

	@Override
	public final void onClick(View v) {

		int kind = this.displayed.getKind();
		// Kinds other than 0 and 1 open no dialog.
		if (kind == 0) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
			dialogBuilder.setTitle(buildInfoText());
			dialogBuilder.setMessage(buildDetailText());
			dialogBuilder.setPositiveButton("OK", new OkListener(this));
			dialogBuilder.setNegativeButton(getContext().getString(R.string.report_send_report), new ReportListener(this));
			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
		
		} else if (kind == 1) { // picture

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
			View view2 = inflate(getContext(), R.layout.game_status_score_dot_dialog_image, null);
			ImageView imageView = (ImageView) view2.findViewById(R.id.imageView);
			Context context = getContext();
			// Set up the image loader before its first use
			if (ImageLoader2.getInstance().configuration == null) {
				AdLayout.if_.ˊ(context);
			}
			// Loads the image keyed by the displayed question's nickname, so displayed must be a
			// PlayerRound; ImageLoadCallback sets the bitmap when it arrives.
			ImageLoader2.getInstance().load(((PlayerRound) this.displayed).nickname, new ImageViewTarget(imageView), null, new ImageLoadCallback(this));
			// Image height is 20% of the activity's screen height, e.g. 200 px on a 1000 px
			// screen; the context must be a LicenseActivity.
			int marginSize = (int) (((LicenseActivity) getContext()).screenHeight * 0.2f);
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			layoutParams.height = marginSize;
			imageView.setLayoutParams(layoutParams);
			dialogBuilder.setTitle(buildInfoText());
			((TextView) view2.findViewById(R.id.textView)).setText(buildDetailText());

			dialogBuilder.setPositiveButton("OK", new ImageOkListener(this));
			dialogBuilder.setNegativeButton(getContext().getString(R.string.report_send_report), new ImageReportListener(this));
			AlertDialog dialog = dialogBuilder.create();
			// The inflated view holds both the image and the detail text, in place of a plain
			// message.
			dialog.setView(view2);

			dialog.show();
		}
	}
}
