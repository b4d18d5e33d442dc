/*
 * Builds a game-mode selection screen in code: a title, a ModeSelectView menu with two mode
 * buttons and a "?" link to a news page, all placed in a FrameLayout that does not clip its
 * children. The intent extras give the user id and, optionally, an opponent id and name. When both
 * opponent values are present, the chosen mode starts an invite game against that opponent;
 * otherwise the game starts with the current user alone. The menu animates in whenever the window
 * gains focus until a mode is picked through the listener callbacks. After that, regaining focus
 * finishes the activity.
 */
package ads2;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public class ModeSelectActivity extends BaseActivity implements ModeSelectListener {

    /**
     * Public, mutable keys for the intent extras: the opponent id is read as a long and the name
     * as a String.
     */
    public static String OPPONENT_NAME_KEY = "KEY_OPPONENT_NAME";
    public static String OPPONENT_ID_KEY = "KEY_OPPONENT_ID";

    private FrameLayout rootLayout;
    private GameDatabase repository;
    /**
     * Stays null unless the intent carried a nonzero opponent id and a name; startGame picks the
     * invite path when it is set.
     */
    private Player opponent;
    private Player currentUser;

    // Hold title as it fades out
    private FeoAutoFitTextView2 titleView;

    // Contains animated elements that flies in when activity starts
    private ModeSelectView menuView;

    // Set once a game mode has been chosen
    private boolean actionChosen = false;

    /**
     * Runs on every focus gain, so the entry animation replays each time the window returns to
     * focus before a mode is chosen; once actionChosen is set, regaining focus ends the activity
     * instead.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            if (!actionChosen) {
                ModeSelectView menu = this.menuView;
                // The two buttons slide in from opposite sides, both over 500 ms.
                TranslateAnimation leftAnimation = Animations.AnimationFactory.slideFromLeft(500L);
                menu.topButton.startAnimation(leftAnimation);
                TranslateAnimation rightAnimation = Animations.AnimationFactory.slideFromRight(500L);
                menu.bottomButton.startAnimation(rightAnimation);
                Animation scaleAnimation = Animations.AnimationFactory.scaleIn(500L);
                scaleAnimation.setAnimationListener(new ModeSelectAnimationListener(menu));
                Animation fadeAnimation = Animations.AnimationFactory.fadeIn(500L);
                // Passing false lets each child keep its own interpolator, while the scale and the
                // fade run together on the cat background.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(fadeAnimation);
                menu.catBackground.startAnimation(animationSet);
                fadeAnimation.setAnimationListener(new MenuFadeListener(menu));
                Animation delayedFade = Animations.AnimationFactory.fadeIn(500L);
                // With a 500 ms offset the shadows start fading in just as the 500 ms background
                // animations end.
                delayedFade.setStartOffset(500L);
                menu.catShadows.startAnimation(delayedFade);
            } else {
                supportFinishAfterTransition();
            }
        }
    }

    /**
     * Repeats the action bar setup that onCreate also performs, first calling
     * LicenseActivity.disableShowHideAnimation below API 14.
     */
    @Override
    public final void configureActionBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            LicenseActivity.disableShowHideAnimation(j_());
        }
        j_().ʽ();
    }

    @Override
    public void onDestroy() {
        // Drops the references the menu view and its label pair hold; the text-size listeners must
        // be cleared before firstView and secondView are set to null, or those calls would hit
        // null views.
        ModeSelectView menu = this.menuView;
        menu.callback = null;
        menu.topTouchHandler = null;
        menu.topButton = null;
        menu.bottomButton = null;
        LabelPair matcher = menu.labelPair;
        matcher.firstView.setTextSizeListener(null);
        matcher.secondView.setTextSizeListener(null);
        matcher.firstView = null;
        matcher.secondView = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the background color
        BaseActivity.setActivityBackground(this,
                ColorResources.backgroundColor(Settings2.getColorTheme(this), this));

        repository = new GameDatabase(this);
        Bundle extras = getIntent().getExtras();
        // Requires the intent to carry extras, since getExtras can return null; a missing user id
        // reads as 0.
        long userId = extras.getLong(GameDatabase.userIdKey);

        long opponentId = extras.getLong(ModeSelectActivity.OPPONENT_ID_KEY);
        String opponentUsername = extras.getString(ModeSelectActivity.OPPONENT_NAME_KEY);
        // getLong defaults to 0, so a missing id, an id of 0 or a missing name all leave opponent
        // null.
        if (opponentId != 0 && opponentUsername != null) {
            this.opponent = new Player(opponentId, opponentUsername, null);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            LicenseActivity.disableShowHideAnimation(j_());
        }
        j_().ʽ();

        currentUser = (Player) repository.userTable.findById(userId, repository.helper);
        rootLayout = new FrameLayout(this);

        // Disable clipping so that child views can animate outside their bounds.
        rootLayout.setClipChildren(false);

        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // TitleView
        int titleLeftRightMargin = (int) (screenWidth * .65f);
        int titleTopMargin = (int) (screenHeight * 0.07f);

        String titleText = getString(R.string.mode_select_title);
        titleView = new FeoAutoFitTextView2(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleText);
        Typeface typeface = CustomFontTextView.loadTypeface(
                "fonts/" + getString(R.string.font_name_bold), this);

        titleView.setTypeface(typeface);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.qk_huge_text_size));
        titleView.setSingleLine();
        ViewUtils.applyStyle1(titleView, 1.0f);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(titleLeftRightMargin, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, titleTopMargin, 0, 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootLayout.addView(titleView, layoutParams);

        // ModeSelectView
        float menuViewSize = screenWidth * .80f;
        menuView = new ModeSelectView(this, menuViewSize, this);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        menuView.setClipChildren(false);
        rootLayout.addView(menuView, layoutParams);

        // News text
        TextView newsView = new TextView(this);
        newsView.setText("?");
        // White drawn at alpha 0x99, about 60% opacity.
        newsView.setTextColor(Color.parseColor("#99FFFFFF"));
        // Text size is 8% of the screen width in pixels (86 px at 1080); the right margin converts
        // 5 dp to pixels with rounding, e.g. density 3.0 gives (int) 15.5 = 15.
        int size = (int) (screenWidth * 0.08f);
        float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (5.0f * scale + 0.5f);
        newsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.setMargins(0, 0, pixels, 0);

        newsView.setOnClickListener(new NewsClickListener(this));
        rootLayout.addView(newsView, lp);

        // KITKAT is API 19, so only API 14 through 18 draw the root with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            rootLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        setContentView(rootLayout);
    }

    /**
     * Without an opponent the game starts directly; with one, the invite is sent only when more
     * than 1000 ms have passed since the stored LAST_GAME_START time, e.g. 800 ms after it nothing
     * happens. This method only reads that timestamp.
     */
    private void startGame(int gameMode) {
        if (opponent == null) {
            GameLauncher.RequestBuilder.startGame(this.repository, currentUser, gameMode, this);
        } else {
            GameDatabase database = this.repository;
            Player self = this.currentUser;
            Player competitor = this.opponent;
            SharedPreferences prefs = this.getSharedPreferences("LAST_GAME_START", 0);
            long lastGameStart = prefs.getLong("KEY_LAST_GAME_START", 0L);
            long timeSinceLastGame = System.currentTimeMillis() - lastGameStart;
            if (timeSinceLastGame > 1000L) {
                GameLauncher.RequestBuilder.startGameWithInvite(database, self, competitor, gameMode, this);
            }
        }
    }

    @Override
    public final void hideTitle() {
        // Fades the title to alpha 0 over one second with NineOldAndroids; the view keeps its
        // place in the layout.
        ViewPropertyAnimator vpa = ViewPropertyAnimator.animate(this.titleView);
        vpa.setDuration(1000L);
        vpa.alpha(0f);
    }

    @Override
    public final void onFirstModeChosen() {
        // Mode 0 is the first button; setting actionChosen makes the next focus gain finish this
        // activity.
        startGame(0);
        actionChosen = true;
    }

    @Override
    public final void onSecondModeChosen() {
        startGame(1);
        actionChosen = true;
    }
}
