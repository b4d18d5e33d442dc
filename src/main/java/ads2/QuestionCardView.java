package ads2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.amazon.device.ads.AdLayout;

import se.brisatra.quizkampen.es.lite.R;
import ads2.Animations.AnimationFactory;

/**
 * For giving the question.
 *
 */
public final class QuestionCardView extends ViewAnimator implements View.OnClickListener, PlaybackListener, Animation.AnimationListener {
  
  /** The backside card */
  FrameLayout cardLayout;
  /** The answer card */
  FrameLayout answerLayout;

  /** The number of remaining ads, -1 for no limit */
  int remaining;
  /** The callback */
  QuizRoundView listener;

  private Question question;

  /** ProgressDialog */
  ProgressDialog loadingDialog;

  /** The card position */
  private int index;

  /** The color index passed to the answer card */
  private int colorIndex;

  private boolean swipeEnabled;

  private boolean started;

  private boolean noLimit;
  
  private boolean skipAd;

  /**
   * @param context
   * @param question
   * @param listener
   * @param index
   * @param colorIndex
   * @param remaining 
   * @param skipAd 
   */
  @SuppressWarnings("deprecation")
  public QuestionCardView(Context context, Question question, QuizRoundView listener, int index, int colorIndex, int remaining, boolean skipAd) {
    super(context);

    this.noLimit = remaining == -1;
    this.remaining = remaining;
    this.skipAd = skipAd;
    this.index = index;
    this.question = question;
    this.colorIndex = colorIndex;
    this.listener = listener;
    this.swipeEnabled = false;
    this.started = false;
    
    // Both layouts are still null at this point, so this call changes nothing.
    enableHardwareLayers();

    // A generic id
    setId(5);

    // Category of this question.
    GameCategory cat = question.category;

    // Add the backside.
    // <card, opaque color> <padding> <logo>
    // Container
    FrameLayout cardFrame = new FrameLayout(context);
    // Outer card frame
    float r = -0.35000002f * index / -0.36531985f;
    // Radius and padding come from the card index, so cards at different positions get different
    // corners and insets.
    float radius = 1.5f * ((index - r) / 2);
    RoundRectShape rr = new RoundRectShape(new float[] { radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
    ShapeDrawable drawable = new ShapeDrawable(rr);
    drawable.getPaint().setColor(Color.WHITE);
    cardFrame.setBackgroundDrawable(drawable);
    // Padding for the mask
    float pd = -0.35000002f * index / -0.36531985f;
    int padding = (int) ((index - pd) / 2);
    // The padded inner frame
    FrameLayout backsideFrame = new FrameLayout(context);
    backsideFrame.setPadding(padding, padding, padding, padding);
    // The image view to draw.
    ImageView backsideView = new ImageView(context);
    backsideView.setImageResource(cat.backsideRes);
    // Scale Type
    backsideView.setScaleType(ImageView.ScaleType.FIT_XY);
    // Full coverage
    FrameLayout.LayoutParams matchParentLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    // Full coverage
    cardFrame.addView(backsideFrame, matchParentLayout);
    backsideFrame.addView(backsideView, matchParentLayout);

    // Add the banner
    if (DeviceUtil.getDeviceType(context) != Configuration.SCREENLAYOUT_SIZE_SMALL) {
      TextView top = CardViewFactory.createBannerView(context, index, context.getResources().getColor(cat.colorRes), cat.title);
      top.setId(52523);
      cardFrame.addView(top);
    }

    // Add the logo
    ImageView logoView = new ImageView(context);
    logoView.setImageResource(R.drawable.backsidecard_logo);
    backsideFrame.addView(logoView);
    
    if (question.category.title != null) {
      cardFrame.setContentDescription(question.category.title);
    }
    
    // Runs before cardLayout is set, so the card frame gets no hardware layer here.
    enableHardwareLayers();
    cardLayout = cardFrame;
    addView(cardLayout);
  }
  
  

  /** Lets a tap on the backside open the card. */
  public final void prepare() {
    cardLayout.setOnClickListener(this);
  }

  /**
   * Hands a card that came up after another to the player: the round's hint bar is hidden
   * and a tap on the backside opens the card, as it does the first one.
   */
  public final void hide() {
    listener.onFlipStart();
    prepare();
  }

  /**
   * Uses hardware layers for the card layouts on API levels above 17.
   */
  private void enableHardwareLayers() {
    // Hardware layers are used only above API 17.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (answerLayout != null) {
        answerLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
      if (cardLayout != null) {
        cardLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }
    }
  }

  /**
   * Builds the answer view, depending on the type of question and ad availability.
   */
  private void loadAnswerView(Context context) {
    // Decide which view type we get, depending on ad availability.
    if (question.getKind() == 1) {
      PlayerRound player = (PlayerRound) question;
      boolean available = AdLayout.if_.ˊ(player.nickname, context);
      // Only for interesting statistics
      int answerIndex = player.playerAnswerIndex();
      // Only answer indices 9 and 1 count as interesting, the same test as in tryShowAd.
      boolean interesting = answerIndex == 9 || answerIndex == 1;
      if (!skipAd && available && interesting) {
        question.setCardMode(1);
        answerLayout = CardViewFactory.buildCard(context, index, question, colorIndex);
      } else {
        question.setCardMode(0);
        // Without an ad the card shows the linked round with color 0.
        answerLayout = CardViewFactory.buildCard(context, index, player.linkedRound, 0);
      }
    } else {
      question.setCardMode(0);
      answerLayout = CardViewFactory.buildCard(context, index, question, 0);
    }
    
    // Add the swipe handling
    answerLayout.setOnTouchListener(new SwipeListener(this, context));
  }
  
  /**
   * Try to load an ad for this card
   * 
   * @return true if loading an ad.
   */
  private boolean tryShowAd() {
    if (remaining <= 0 && !noLimit) {
      return false;
    }
    
    if (skipAd) {
      return false;
    }
    
    // No Answer Ad if not a player round.
    if (question.getKind() != 1) {
      return false;
    }
    
    PlayerRound player = (PlayerRound) question;
    
    // Only for interesting statistics
    int answerIndex = player.playerAnswerIndex();
    boolean interesting = answerIndex == 9 || answerIndex == 1;
    if (!interesting) {
      return false;
    }
    
    // Already available
    if (AdLayout.if_.ˊ(player.nickname, getContext())) {
      return false;
    }
    
    // Show the loading view
    String loading = getResources().getString(R.string.general_loading);
    loadingDialog = ProgressDialog.show(getContext(), "", loading);
    
    String ad = player.nickname;
    
    Context context = getContext();
    // Runs the setup first if the loader has no configuration.
    boolean hasConfiguration = ImageLoader2.getInstance().configuration != null;
    if (!hasConfiguration) {
      AdLayout.if_.ˊ(context);
    }

    ImageLoader2.getInstance().load(ad, new ImageView(context), new AdLoadCallback(this));

    // Now waiting for the load callback.
    return true;
  }
  
  
  /**
   * Can run twice. The load callback calls it again, and by then the ad check returns false so the
   * card opens.
   */
  public final void show() {
    started = true;
    // If an ad is loading, the callback shows the card later.
    if (tryShowAd()) {
      return;
    }
    listener.onCardOpening();
    // This is a new view.
    loadAnswerView(getContext());
    addView(answerLayout);
    AnimationFactory.startFlip(this, SlideDirection.LEFT_RIGHT, this);
  }

  @Override
  public void onClick(View v) {
    // Only the first click opens the card. show() sets started itself as well.
    if (!started) {
      started = true;
      show();
    }
  }

  public final void dismissCard() {
    cardLayout.setOnClickListener(null);
    Animation slide = AnimationFactory.createExitAnimation(500L);
    slide.setAnimationListener(new DismissAnimationListener(this));
    startAnimation(slide);
  }

  /** 
   * Specify the direction of exit
   */
  private void animateOut(float xdelta) {
    if (swipeEnabled) {
      swipeEnabled = false;
      AnimationSet animSet = new AnimationSet(true);
      Animation side = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, xdelta, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      side.setDuration(500);
      animSet.addAnimation(side);
      Animation rot =  new RotateAnimation(0, -10, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
      rot.setDuration(500);
      animSet.addAnimation(rot);
      // setFillAfter keeps the card at its final off-screen position until the listener clears it.
      animSet.setFillAfter(true);
      setId(500);
      /* When the animation ends, the animation listener will
       * notify the listener and clear the card views */
      animSet.setAnimationListener(new SwipeAnimationListener(this, this));
      startAnimation(animSet);
    }
  }

  @Override
  public final void onStart() {
    animateOut(2f);
  }

  /** Enables swipe to dismiss */
  public final void setSwipeEnabled(boolean swipeEnabled) {
    this.swipeEnabled = swipeEnabled;
  }

  @Override
  public final void onStop() {
    animateOut(-2f);
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    listener.onFlipEnd();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    // Not used
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    listener.onFlipStart();
  }

  @Override
  public void onReset() {
    animateOut(2f);
  }
  
}
