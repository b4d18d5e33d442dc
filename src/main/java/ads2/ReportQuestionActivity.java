/*
 * Activity that shows one question so the user can report it. It reads a user id, question id and
 * question type from the launching intent's extras and loads the player and question through
 * GameDatabase. It then fills in the category, the question text and four answer rows, colouring
 * each row green if that answer is marked CORRECT and red otherwise. For type 1 questions it also
 * loads an image through ImageLoader2. Tapping the send button gathers the comment and four error
 * checkboxes and passes them, with the question and player, to HttpClientManager's sendReport
 * along with a ReportQuestionHolder.
 */
package ads2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.GenericButton;

public class ReportQuestionActivity extends BaseActivity implements View.OnClickListener
{
	private GameDatabase loader;
	private Question question;
	private Player round;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The database object must exist before the lookups below, which go through its userTable,
		// questionTable and helper.
		loader = new GameDatabase(this);
		
		// The intent must carry extras; for a missing key, Bundle's getLong and getInt return 0.
		long userId = getIntent().getExtras().getLong(GameDatabase.userIdKey);
		long questionId = getIntent().getExtras().getLong(GameDatabase.questionIdKey);
		int typeId = getIntent().getExtras().getInt(GameDatabase.questionTypeKey);
		
		round = (Player)loader.userTable.getPlayer(userId, loader.helper);
		question = loader.questionTable.getQuestion(loader.helper, questionId, typeId);
		
		setContentView(R.layout.report_question);
		
		CustomFontTextView questionCategory = (CustomFontTextView)findViewById(R.id.questionCategory);
		TextView questionText = (TextView)findViewById(R.id.questionText);
		
		View rectangle1 = findViewById(R.id.rectangle_question1);
		TextView answer1 = (TextView)findViewById(R.id.answer_question1);
		
		View rectangle2 = findViewById(R.id.rectangle_question2);
		TextView answer2 = (TextView)findViewById(R.id.answer_question2);
		
		View rectangle3 = findViewById(R.id.rectangle_question3);
		TextView answer3 = (TextView)findViewById(R.id.answer_question3);
		
		View rectangle4 = findViewById(R.id.rectangle_question4);
		TextView answer4 = (TextView)findViewById(R.id.answer_question4);		
		
		questionCategory.setText(question.category.title);
		questionText.setText(question.question);
		
		// Questions of type 1 come with an image.
		if(question.getType() == 1)
		{
			ImageView imageView = (ImageView)findViewById(R.id.imageView);
			
			// If ImageLoader2 has no configuration yet, a call taking this activity is made before
			// the first load.
			if(ImageLoader2.getLoader().configuration == null)
				AdLayout.if_.ˊ(this);
			
			// The question is cast to PlayerRound, and its nickname field is passed as the first
			// argument to load; the callback sets the bitmap on imageView when it arrives.
			ImageLoader2.getLoader().load(((PlayerRound)question).nickname, new ImageViewTarget(imageView), null, new BitmapLoadCallback(this));
			
			// The image height is a fifth of screenHeight, e.g. 1280 px gives 256 px; the width is
			// left as laid out.
			int size = (int)(screenHeight * 0.2f);
			
			ViewGroup.LayoutParams imgLayout = imageView.getLayoutParams();
			imgLayout.height = size;
			
			imageView.setVisibility(View.VISIBLE);
			imageView.setLayoutParams(imgLayout);
		}
		
		Resources res = getResources();
		
		Drawable greenRect = res.getDrawable(R.drawable.report_question_rectangle_green);
		Drawable redRect = res.getDrawable(R.drawable.report_question_rectangle_red);
		
		//Correctness.		
		if(question.answers.get(0).correctness == AnswerResult.CORRECT)
			rectangle1.setBackgroundDrawable(greenRect);
		else
			rectangle1.setBackgroundDrawable(redRect);
		
		if(question.answers.get(1).correctness == AnswerResult.CORRECT)
			rectangle2.setBackgroundDrawable(greenRect);
		else
			rectangle2.setBackgroundDrawable(redRect);
		
		if(question.answers.get(2).correctness == AnswerResult.CORRECT)
			rectangle3.setBackgroundDrawable(greenRect);
		else
			rectangle3.setBackgroundDrawable(redRect);
		
		if(question.answers.get(3).correctness == AnswerResult.CORRECT)
			rectangle4.setBackgroundDrawable(greenRect);
		else
			rectangle4.setBackgroundDrawable(redRect);
		
		answer1.setText((0 < question.answers.size() ? question.answers.get(0) : null).text);
		answer2.setText((1 < question.answers.size() ? question.answers.get(1) : null).text);
		answer3.setText((2 < question.answers.size() ? question.answers.get(2) : null).text);
		answer4.setText((3 < question.answers.size() ? question.answers.get(3) : null).text);		
		
		GenericButton sendButton = (GenericButton)findViewById(R.id.reportQuestionButton);
		// The activity is its own click listener, so onClick below handles the send button.
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The views are looked up when the button is clicked, so the comment and checkboxes are
		// read as they stand when the report is sent.
		final EditText commentField = (EditText)findViewById(R.id.questionComment);
		final String comment = commentField.getText().toString();
		
		CheckBox factualError = (CheckBox)findViewById(R.id.factualErrorCheckbox);
		CheckBox spellingError = (CheckBox)findViewById(R.id.spellingErrorCheckbox);
		CheckBox categoryError = (CheckBox)findViewById(R.id.categoryErrorCheckbox);
		CheckBox inappropriateError = (CheckBox)findViewById(R.id.inappropriateErrorCheckbox);
		
		// Each checkbox becomes one flag of the report; none has to be ticked, and the comment may
		// be empty.
		boolean isFactualError = factualError.isChecked();
		boolean isSpellingError = spellingError.isChecked();
		boolean isCategoryError = categoryError.isChecked();
		boolean isInappropriateError = inappropriateError.isChecked();
		
		//Send report.
		HttpClientManager.getApi(this).sendReport(this, new ReportQuestionHolder(this), question, round, comment, isFactualError, isSpellingError, isCategoryError, isInappropriateError);
	}
}
