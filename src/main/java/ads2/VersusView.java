/*
 * Builds a screen of two parts: a top container holding an auto-fitting VS label with the name
 * from game beneath it, and below that a BubbleMenuLayout card stack inside a wrapper that does
 * not clip its children. All sizes derive from the width and height passed in. The constructor
 * ends by starting a 400 ms animation on the container, whose VersusAnimationListener schedules
 * the sound on the shared static scheduler. release drops the view's references and empties the
 * card stack's three bubble buttons.
 */
package ads2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import ads2.Animations.AnimationFactory;
import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class VersusView extends RelativeLayout {
	
	/* Reusable scheduler */
	static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	
	/* Constants */
	private final int shortDuration = 400;
	private final int longDuration = 1000;
	
	/* Constructor arguments */
	private int width;
	private int height;
	/**
	 * Package-private so SoundPlayTask can reach it through the listener and use it as its
	 * Context.
	 */
	GameActivity activity;
	QuizGame category;
	private Player game;
	
	/* Instances */
	RelativeLayout container;
	BubbleMenuLayout cardStack;
	
	/************************************************
	 * Constructor builds the views and starts the animation
	 ************************************************/
	public VersusView(GameActivity context, int width, int height, GameActivity activity, QuizGame category, Player game) {
		super(context);
		
		/* Memory */
		this.width = width;
		this.height = height;
		this.activity = activity;
		this.category = category;
		this.game = game;
		
		/* GUI - VS text and opponent name */
		container = new RelativeLayout(getContext());
		// The fixed id 600 is what the card stack wrapper is placed below.
		container.setId(600);

		String versusText = getResources().getString(R.string.game_choose_cat_vs);
		Context versusContext = getContext();
		Typeface versusFont = CustomFontTextView.loadTypeface("fonts/" + versusContext.getString(R.string.font_name_bold), versusContext);
		FeoAutoFitTextView2 versusView = new FeoAutoFitTextView2(getContext());
		versusView.setText(versusText);
		versusView.setTypeface(versusFont);
		versusView.setSingleLine();
		ViewUtils.applyStyle1(versusView, 1.0F);
		versusView.setGravity(Gravity.CENTER);
		// Sizes scale with the screen: with a height of 1000 the label is 50 px tall and sits 100
		// px below the top; its width is the full width less twice a truncated fraction of it.
		RelativeLayout.LayoutParams versusParams = new RelativeLayout.LayoutParams(width
				- (int) ((float) width * 0.14285714285714285) * 2, (int) (height * 0.05F));
		versusParams.setMargins(0, (int) ((float) height * 0.1), 0, 0);
		versusParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		container.addView(versusView, versusParams);
		// The name view's BELOW rule refers to id 20; setting the id after addView still works
		// because RelativeLayout resolves its rules at layout time.
		versusView.setId(20);

		String opponentName = this.game.name;
		Context nameContext = getContext();
		Typeface nameFont = CustomFontTextView.loadTypeface("fonts/" + nameContext.getString(R.string.font_name_bold), nameContext);
		FeoAutoFitTextView2 nameView = new FeoAutoFitTextView2(getContext());
		nameView.setText(opponentName);
		nameView.setTypeface(nameFont);
		nameView.setSingleLine();
		nameView.setGravity(Gravity.CENTER_HORIZONTAL);
		ViewUtils.applyStyle1(nameView, 1.0F);
		// With a width of 1000 and a height of 1000 the name box is 900 by 80 px.
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams((int) (width * 0.9F), (int) (height * 0.08F));
		nameParams.addRule(RelativeLayout.BELOW, 20);
		nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		container.addView(nameView, nameParams);
		
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(container, containerParams);
		
		/* GUI - Add card stack now */
		cardStack = new BubbleMenuLayout(getContext(), (int) ((float) width * 0.8), category, this);
		
		// The card stack, built 80% of the width wide with this view as its owner, spans the
		// wrapper's height and is centered horizontally.
		RelativeLayout.LayoutParams stackParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		stackParams.setMargins(0, 0, 0, 0);
		stackParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
	    // Clipping is turned off on this view and on the wrapper so the card stack may draw beyond
	    // their bounds.
	    setClipChildren(false);
		RelativeLayout clipWrapper = new RelativeLayout(getContext());
		clipWrapper.setClipChildren(false);
		clipWrapper.addView(cardStack, stackParams);
		
		RelativeLayout.LayoutParams clipWrapperPara = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		clipWrapperPara.addRule(RelativeLayout.BELOW, container.getId());
		addView(clipWrapper, clipWrapperPara);
		
		/* Animation */
		Animation anim = AnimationFactory.create(shortDuration);
		
		// The listener's onAnimationStart schedules SoundPlayTask 190 ms later on the static
		// scheduler.
		anim.setAnimationListener(new VersusAnimationListener(this));
		container.startAnimation(anim);
	}
	
	/************************************************
	 * Releases the references held by this view
	 ************************************************/
	public final void release() {
		// Call once only: a second call reaches card.menuCallback while cardStack is already null
		// and throws NullPointerException.
		activity = null;
		game = null;
		category = null;
		
		/* Release card stack */
		BubbleMenuLayout card = cardStack;
		
		card.menuCallback = null;
		
		// Each bubble's alpha mask is recycled, then its listener and both drawable references are
		// cleared before the card stack lets go of it.
		GlossButton bottomBubble = card.bottomBubble;
		bottomBubble.alphaMask.recycle();
		bottomBubble.alphaMask = null;
        bottomBubble.listener = null;
        bottomBubble.upDrawableRef = null;
        bottomBubble.downDrawableRef = null;
        card.bottomBubble = null;
		
		GlossButton leftBubble = card.leftBubble;
		leftBubble.alphaMask.recycle();
		leftBubble.alphaMask = null;
        leftBubble.listener = null;
        leftBubble.upDrawableRef = null;
        leftBubble.downDrawableRef = null;
        card.leftBubble = null;
		
		GlossButton rightBubble = card.rightBubble;
		rightBubble.alphaMask.recycle();
		rightBubble.alphaMask = null;
        rightBubble.listener = null;
        rightBubble.upDrawableRef = null;
        rightBubble.downDrawableRef = null;
        card.rightBubble = null;
        
		cardStack = null;
	}
}
