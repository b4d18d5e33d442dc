/*
 * Screen where a user writes a quiz question with one correct and three wrong answers, picks a
 * category and accepts the terms. onCreate loads the Player from the id in the intent and starts
 * loading categories. It sets no content view. setupViews builds the whole screen once it is given
 * the category list: a scroll view holding a QuestionInputView form and the inflated answer
 * layout. On submit, onClick checks every field, shows all missing items in one message, and sends
 * the question through the API only if none are missing.
 */
package se.brisatra.quizkampen.act.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import ads2.BaseActivity;
import ads2.GameCategory;
import ads2.GameDatabase;
import ads2.HttpClientManager;
import ads2.QuizRequestSender;
import ads2.KeyboardHideListener;
import ads2.OpenWikiClickListener;
import ads2.Player;
import ads2.QuestionInputView;
import ads2.ViewUtils;
import ads2.WriteQuestionHolder;
import ads2.WriteQuestionView;
import ads2.AppLinks;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.GenericButton;

public class WriteQuestionActivity extends BaseActivity implements TextWatcher, View.OnClickListener
{
	/**
	 * The Player loaded from the intent's user id. Its id and name go with every submitted
	 * question.
	 */
	private Player question;
	private GameDatabase loader;
	private QuestionInputView form;
	private ArrayList<GameCategory> categories;
	/**
	 * The four answer fields are assigned in setupViews and read by onClick.
	 */
	private WriteQuestionAlternative correctAnswer;
	private WriteQuestionAlternative wrongAnswer1;
	private WriteQuestionAlternative wrongAnswer2;
	private WriteQuestionAlternative wrongAnswer3;
	private CheckBox termsCheckBox;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        //Create the loader
        loader = new GameDatabase(this);
        
        //Load the user
    		long person_id = getIntent().getExtras().getLong(GameDatabase.userIdKey);
        // The Player is looked up in the local player table by that id.
        question = (Player) loader.playerTable.findById(person_id, loader.helper);
        
        //Start loading categories
        QuizRequestSender api = HttpClientManager.getApi(this);
		api.loadCategories(this, new WriteQuestionHolder(this));
    }
	
	@SuppressWarnings("unchecked")
	public static void setupViews(final WriteQuestionActivity activity, ArrayList categories)
	{
		activity.categories = categories;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		ScrollView scv= new ScrollView(activity);
		activity.setContentView(scv);
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so it gets its real layout params only when it is
		// added to previewLayout below.
		View view = inflater.inflate(R.layout.write_question, null);
		
		activity.termsCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
        TextView eula = (TextView) view.findViewById(R.id.eula);
        // Without LinkMovementMethod the link inside the text would show but would not respond to
        // taps.
        eula.setMovementMethod(LinkMovementMethod.getInstance());
        
        // Builds an anchor to the terms page under the base URL, appends it after the existing
        // EULA text, parses the result as HTML, and swaps the link spans for ones without an
        // underline.
        String linkText = String.format("<a href=\"%s\">%s</a>", String.format("%s/?infopage=terms_conditions", activity.getResources().getString(R.string.url_basic)), activity.getString(R.string.write_question_terms));
        eula.setText(activity.replaceUrlSpans(Spannable.Factory.getInstance().newSpannable(Html.fromHtml(eula.getText().toString() + " " +linkText))));
        eula.setLinkTextColor(Color.GREEN);
		
		// Content is 96% of the screen width, and padding is half of what is left. On a 1080 px
		// screen that is 1036 px wide (1036.8 truncated), with (1080−1036)/2 = 22 px of padding.
		int margin = (int)((float) activity.screenWidth * 0.96);
	    int padding = (activity.screenWidth - margin) / 2;
		
	    activity.form = new QuestionInputView(activity, margin, activity.categories);
	    
	    LinearLayout previewLayout = new LinearLayout(activity);
	    
	    previewLayout.setOrientation(LinearLayout.VERTICAL);
	    scv.addView(previewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	    
	    previewLayout.setOnClickListener(new KeyboardHideListener(activity));
	    
	    // The form's height is its own height times its scale.
	    LinearLayout.LayoutParams feedParams = new LinearLayout.LayoutParams((int)(margin), (int) (activity.form.scale * activity.form.height));
	    feedParams.setMargins(0, padding, 0, padding);
	    feedParams.gravity = Gravity.CENTER;
	    previewLayout.addView(activity.form, feedParams);
	    
	    LinearLayout.LayoutParams questionParams = new LinearLayout.LayoutParams((int)(margin), LinearLayout.LayoutParams.MATCH_PARENT);
	    questionParams.gravity = Gravity.CENTER;
	    previewLayout.addView(view, questionParams);
	    
	    GenericButton postBtn = (GenericButton) view.findViewById(R.id.submitQuestionButton);
	    postBtn.setOnClickListener(activity);
	    
	    activity.correctAnswer = (WriteQuestionAlternative) view.findViewById(R.id.correctEditText);
	    activity.wrongAnswer1 = (WriteQuestionAlternative) view.findViewById(R.id.wrongEditText1);
	    activity.wrongAnswer2 = (WriteQuestionAlternative) view.findViewById(R.id.wrongEditText2);
	    activity.wrongAnswer3 = (WriteQuestionAlternative) view.findViewById(R.id.wrongEditText3);
	    
	    ViewUtils.applyAlternativeStyle(activity, activity.correctAnswer, margin);
	    ViewUtils.applyAlternativeStyle(activity, activity.wrongAnswer1, margin);
	    ViewUtils.applyAlternativeStyle(activity, activity.wrongAnswer2, margin);
	    ViewUtils.applyAlternativeStyle(activity, activity.wrongAnswer3, margin);
	   
	    // The halved padding (22 → 11) goes only on the sides where answers face each other. A gap
	    // of 22 px forms wherever one field's right or bottom margin meets a neighbour's left or
	    // top margin.
	    padding = padding / 2;
	    LinearLayout.LayoutParams correctParams = (LinearLayout.LayoutParams) activity.correctAnswer.getLayoutParams();
	    correctParams.setMargins(0, 0, padding, padding);
	    activity.correctAnswer.setLayoutParams(correctParams);
	    
	    LinearLayout.LayoutParams wrong1Params = (LinearLayout.LayoutParams) activity.wrongAnswer1.getLayoutParams();
	    wrong1Params.setMargins(padding, 0, 0, padding);
	    activity.wrongAnswer1.setLayoutParams(wrong1Params);
	    
	    LinearLayout.LayoutParams wrong2Params = (LinearLayout.LayoutParams) activity.wrongAnswer2.getLayoutParams();
	    wrong2Params.setMargins(0, padding, padding, 0);
	    activity.wrongAnswer2.setLayoutParams(wrong2Params);
	    
	    LinearLayout.LayoutParams wrong3Params = (LinearLayout.LayoutParams) activity.wrongAnswer3.getLayoutParams();
	    wrong3Params.setMargins(padding, padding, 0, 0);
	    activity.wrongAnswer3.setLayoutParams(wrong3Params);
	}

	public static QuestionInputView getForm(WriteQuestionActivity activity)
	{
		return activity.form;
	}

	public static WriteQuestionAlternative getCorrectAnswer(WriteQuestionActivity activity)
	{
		return activity.correctAnswer;
	}

	public static WriteQuestionAlternative getWrongAnswer1(WriteQuestionActivity activity)
	{
		return activity.wrongAnswer1;
	}

	public static WriteQuestionAlternative getWrongAnswer2(WriteQuestionActivity activity)
	{
		return activity.wrongAnswer2;
	}

	public static WriteQuestionAlternative getWrongAnswer3(WriteQuestionActivity activity)
	{
		return activity.wrongAnswer3;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count)
	{
		
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		
	}

	@Override
	public void onClick(View v)
	{
		//See if we can find the submitted button
		switch(v.getId())
			{
			case R.id.submitQuestionButton:
			{
				// The answers are trimmed but the question is not, so a question made only of
				// spaces passes the empty check.
				String correctTxt = correctAnswer.getText().toString().trim();
				String wrong1Txt = wrongAnswer1.getText().toString().trim();
				String wrong2Txt = wrongAnswer2.getText().toString().trim();
				String wrong3Txt = wrongAnswer3.getText().toString().trim();
				String questionTxt = form.editText.getText().toString();
				
				GameCategory category = (GameCategory) form.spinner.getSelectedItem();
				
				String errorString = "";
				
				String missingTitle = getString(R.string.general_missing);
				
				String questionMissing = getString(R.string.write_missing_question);
				String wrongMissing = getString(R.string.write_missing_wrong);
				String termsMissing = getString(R.string.write_missing_terms);
				String categoryMissing = getString(R.string.write_missing_category);
				String correctMissing = getString(R.string.write_missing_correct);
				
				// Each blank wrong answer adds its own line, so three blank ones give the same
				// message three times.
				if(correctTxt.length() == 0) errorString += correctMissing + "\n";
				if(wrong1Txt.length() == 0) errorString += wrongMissing + "\n";
				if(wrong2Txt.length() == 0) errorString += wrongMissing + "\n";
				if(wrong3Txt.length() == 0) errorString += wrongMissing + "\n";
				
				if(category == null) errorString += categoryMissing + "\n";
				
				// Not having accepted the terms blocks submission in the same way as a missing
				// field.
				if(termsCheckBox.isChecked() == false) errorString += termsMissing + "\n";
				
				if(questionTxt.length() == 0) errorString += questionMissing + "\n";
				
				if(errorString.length() > 0)
				{
					//If there is any error, don't post anything, and tell the user
					AppLinks.showMessage(errorString, missingTitle, this);
					return;
				}
				
				QuizRequestSender api = HttpClientManager.getApi(this);
				// The category is sent by id, and the user id is sent as a string. The response is
				// handled by a new WriteQuestionView.
				api.submitQuestion(
					questionTxt, correctTxt,
					wrong1Txt, wrong2Txt, wrong3Txt,
					category.categoryId, String.valueOf(question.getId()),
					question.name, this, new WriteQuestionView(this), loader);
				
				break;
			}
			}
	    		
	}

	@Override
	public final void initTopBar()
	{
		// The top bar gets a single extra icon, which opens the wiki search.
		ImageView wikiButton = new ImageView(this);
		wikiButton.setImageResource(R.drawable.actionbar_search_facts_selector);
		wikiButton.setOnClickListener(new OpenWikiClickListener(this));
		
		ArrayList<ImageView> icons = new ArrayList<ImageView>();
		icons.add(wikiButton);
		
    		addTopBarIcons(icons);
	}
	
	private Spannable replaceUrlSpans(Spannable spannable)
	{
	    // Each URLSpan is replaced over the same range by a subclass that only turns off the
	    // underline, so the link target stays the same.
	    URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

	    for (URLSpan span : spans) {
	       int start = spannable.getSpanStart(span);
	       int end = spannable.getSpanEnd(span);

	       spannable.removeSpan(span);
	       spannable.setSpan(new URLSpanNoUnderline(span.getURL()), start, end, 0);
	    }

	    return spannable;
	}
	
	/**
	 * An inner class, so each instance holds a reference to the activity.
	 */
	class URLSpanNoUnderline extends URLSpan
	{
	    public URLSpanNoUnderline(String url) {
	       super(url);
	    }
	    
	    @Override
	    public void updateDrawState(TextPaint ds) {
	       super.updateDrawState(ds);
	       // The underline is cleared after super has applied the link color, which keeps the
	       // color and drops the underline.
	       ds.setUnderlineText(false);
	    }
	}
}
