/*
 * Runs one round of a quiz as a single Android view. It stacks the round's question cards, four
 * shuffled answer buttons, a score strip and a time bar. For game type 1 it also adds lifeline
 * buttons, a coin counter, lifeline and store popups, and tutorials. Each question follows one
 * path: onCardOpening shows the answers and starts the question; onClick or a timeout through
 * onHide records the result in finishQuestion and saves; onSwipeStart moves questionIndex on and
 * reveals the next card; onFlipEnd resets the per-question flags and starts the timer. Helper
 * listener classes reach the shared flags through the static accessors. destroy must be the last
 * call.
 */
package ads2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;

import com.amazon.device.ads.AdLayout;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import ads2.Animations.AnimationFactory;

/**
 * The interfaces let cards, the timer, the lifeline and store popups and the arrow hint call back
 * into this view. All of them share the per-question flags declared below.
 */
public final class QuizRoundView extends FrameLayout implements View.OnClickListener, QuestionCardListener, HideCallback, LifelineStoreView.StoreListener, LifelinePopup.LifelineListener, AnimatedView.ArrowListener {

    /**
     * A single thread shared by every instance. onCardOpening uses it to run the vibrate task 200
     * ms later, away from the UI thread's handler.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    ImageView arrowView;
    /**
     * A shuffled permutation of 0 to 3, rebuilt in onCardOpening. Element i is the index in
     * answerButtons of the button that shows question answer i. For example, [2,0,3,1] puts answer
     * 0 on the button with id 30 and answer 1 on the button with id 10.
     */
    private ArrayList<Integer> answerOrder;
    RoundScoreView progressBar;
    QuestionCardView activeCard;
    LifelineStoreView storePopup;
    BankButton coinCounter;
    /**
     * Set in onUse when the player cannot afford a lifeline and the store opens. It is cleared
     * when a lifeline is applied and when a card flip starts.
     */
    boolean storeOpenedFromLifeline;
    PowerupTutorial lifelinesTutorial;
    TutorialPanel secondLifelineTutorial;
    TutorialView thirdLifelineTutorial;
    CoinsTutorial coinsTutorial;
    /**
     * Index in questionSet.questions of the question in play. It starts at the number of questions
     * already answered, and onSwipeStart adds one to it.
     */
    int questionIndex;
    TextView noCoinsTip;
    private ImageView[] crashViews;
    String storeSource;
    private ArrayList<QuestionCardView> questionCards;
    private ArrayList<AnimatedView> answerButtons;
    ArrayList<PowerupButton> lifelineButtons;
    private AnimatedView opponentAnswerButton;
    LifelinePopup lifelinePanel;
    private PowerupAnswersButton statsButton;
    private FrameLayout answersFrame;
    TacticCoinPopup hintBar;
    private LinearLayout topAnswerRow;
    PopupManager popupStack;
    private LinearLayout bottomAnswerRow;
    private TextView opponentLabel;
    /**
     * timedOut is set by onHide and answered by finishQuestion. onFlipEnd clears both, and while
     * either is set, onClick and showLifelinePanel do nothing.
     */
    boolean timedOut;
    boolean answered;
    boolean lifelineApplied;
    private TextView guardTip;
    TimeBarView timer;
    boolean destroyed;
    private AnimatedView correctButton;
    /**
     * Set when the timer runs out while a popup is open. onHide is then replayed by onStoreClosed
     * once the store closes.
     */
    boolean timeoutPending;
    /**
     * True from the moment a lifeline is paid for or taken free until onShown. While it is set,
     * popup taps, closes and tab switches are ignored.
     */
    boolean lifelineInProgress;
    private int cardHeight;
    boolean lifelineUsed;
    private int contentWidth;
    FrameLayout cardFrame;
    /**
     * Cards not yet swiped away, including the current one. Cards are stored in reverse question
     * order, so activeCard is always questionCards.get(remainingQuestions - 1).
     */
    int remainingQuestions;
    private int correctStreak = 0;
    boolean arrowShown = false;
    /**
     * These values match the setId calls in addAnswerButtons. onClick treats 10 and 20 as the top
     * row.
     */
    private final int idAnswerA;
    private final int idAnswerB;
    private final int idAnswerC;
    private final int idAnswerD;
    /**
     * Ids of the answer buttons picked for the current question. Tapping a picked button again
     * removes its id.
     */
    private HashSet<Integer> selectedAnswerIds;
    /**
     * Number of picks that complete an answer: 1 normally and 2 after the guard lifeline. onClick
     * submits when selectedAnswerIds reaches this size.
     */
    private int requiredSelections;
    /**
     * These listener and runnable objects are built in the constructor, and each one holds this
     * view. They work on its package-private fields and static helpers.
     */
    private final CoinsTutorial.Callback coinsTutorialCallback;
    private final GameStateListener2 purchaseListener;
    final StoreResultListener storeResultListener;
    final TimeRefillTooltipCallback storePopupListener;
    LifelinePopupListener lifelinePopupListener;
    private TrackingRunnable2 arrowRunnable;
    private final ButtonClickListener lifelineClickListener;
    private final EnableButtonsRunnable enableAnswersRunnable;
    /** Retries pending purchases when a warning on a coin display is tapped. */
    final ActionClickListener actionListener = new ActionClickListener(this);
    private LinearLayout contentLayout;
    Match game;
    private QuizGame round;
    private Player opponent;
    private int viewWidth;
    private int viewHeight;
    /**
     * The question list of the round taken from the game in the constructor. Cards, buttons and
     * lifelines all read it through questionIndex.
     */
    QuestionRound questionSet;
    private int roundNumber;
    /**
     * Copied from game.gameId. The value 1 turns on lifelines, coins, the stats button and
     * tutorials.
     */
    int gameType;
    GameActivity activity;
    GameDatabase gameService;
    Player player;
    Settings2 config;
    LifelineRules lifelineManager;
    private Handler handler;
    BillingManager store;
    /**
     * Taken from game.rematch. When set, ads are not loaded, and the flag is handed to each
     * question card.
     */
    private boolean adsRemoved;

    /**
     * Lets helper classes set the flag. The result is always true.
     */
    static boolean markArrowShown(QuizRoundView roundView) {
        roundView.arrowShown = true;
        return true;
    }

    /**
     * Lets helper classes clear the flag. The result is always false.
     */
    static boolean clearStoreOpenedFromLifeline(QuizRoundView roundView) {
        roundView.storeOpenedFromLifeline = false;
        return false;
    }

    static boolean isActive(QuizRoundView roundView) {
        return !roundView.destroyed;
    }

    /**
     * Makes the view visible at alpha 0, then animates it to 0.95 opacity over 500 ms.
     */
    static void fadeInView(ImageView view) {
        view.setVisibility(View.VISIBLE);
        ViewHelper.setAlpha(view, 0.0F);
        ViewPropertyAnimator.animate(view).setDuration(500L).alpha(0.95F);
    }

    /**
     * Acts only while the question is still open, neither popup is animating and no lifeline is
     * being applied. It then clears both lifeline flags, loads the panel with the chosen lifeline
     * and the game's costs, and pushes it onto popupStack.
     */
    static void showLifelinePanel(QuizRoundView roundView, PowerUp lifeline) {
        if (!roundView.timedOut && !roundView.answered) {
            if (roundView.lifelinePanel.getAnimation() == null && roundView.storePopup.getAnimation() == null && !roundView.lifelineInProgress) {
                roundView.lifelineInProgress = false;
                roundView.lifelineApplied = false;
                roundView.lifelinePanel.setPowerup(lifeline);
                roundView.lifelinePanel.updateCosts(roundView.game);
                roundView.popupStack.show(roundView.lifelinePanel, roundView.lifelinePopupListener);
            }
            return;
        }
    }

    /**
     * When the store closes after the timer expired behind it, and no lifeline was applied
     * meanwhile, the timeout deferred in onHide is handled now.
     */
    static void onStoreClosed(QuizRoundView roundView, boolean closed) {
        if (closed && roundView.timeoutPending && !roundView.lifelineApplied) {
            roundView.onHide();
        }
    }

    static boolean hasRemainingQuestions(QuizRoundView roundView) {
        return roundView.remainingQuestions > 0;
    }

    static boolean clearTimeoutPending(QuizRoundView roundView) {
        roundView.timeoutPending = false;
        return false;
    }

    /**
     * Reads the question before questionIndex, so it needs questionIndex to be at least 1. It is
     * true only when the store was opened from a lifeline and that question still has no answer.
     */
    static boolean shouldResumeAfterStore(QuizRoundView roundView) {
        Question previous = roundView.questionSet.questions.get(roundView.questionIndex - 1);
        return roundView.storeOpenedFromLifeline && !previous.playerAnswer.isAnswered();
    }

    static QuizRoundView self(QuizRoundView roundView) {
        return roundView;
    }

    /**
     * width and height are the pixel size the layout is fitted to. The next round is taken from
     * the game, and its questions, number and the opponent are cached. The layout is built exactly
     * once on either path below.
     */
    public QuizRoundView(GameActivity context, int width, int height, GameActivity activity, Match game, Player player, GameDatabase gameService, Settings2 config, BillingManager store) {
        super(context);
        idAnswerA = 10;
        idAnswerB = 20;
        idAnswerC = 30;
        idAnswerD = 40;
        selectedAnswerIds = new HashSet<>(4);
        requiredSelections = 1;
        coinsTutorialCallback = new CoinsTutorial.Callback(this);
        purchaseListener = new GameStateListener2(this);
        storeResultListener = new StoreResultListener(this);
        storePopupListener = new TimeRefillTooltipCallback(this);
        lifelinePopupListener = new LifelinePopupListener(this);
        arrowRunnable = new TrackingRunnable2(this);
        lifelineClickListener = new ButtonClickListener(this);
        enableAnswersRunnable = new EnableButtonsRunnable(this);
        contentLayout = new LinearLayout(context);
        this.game = game;
        round = game.nextRound();
        opponent = game.settings;
        viewWidth = width;
        viewHeight = height;
        questionSet = round.currentRound;
        roundNumber = round.roundNumber;
        gameType = game.gameId;
        this.activity = activity;
        this.gameService = gameService;
        this.player = player;
        this.config = config;
        lifelineManager = new LifelineRules(player, game);
        handler = new Handler();
        this.store = store;
        // When the round has ad questions and ads are not removed, loadAds builds the layout after
        // starting the loads. The early return keeps buildLayout from running a second time.
        int adCount = countAdQuestions(questionSet.questions);
        adsRemoved = game.rematch;
        if (adCount != 0 && !adsRemoved) {
            loadAds(questionSet.questions);
            return;
        }
        buildLayout();
    }

    // Questions of type 1 carry an ad
    private static int countAdQuestions(ArrayList<Question> questions) {
        int count = 0;
        for (Question question : questions) {
            if (question.getType() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * For each ad question, it casts the question to PlayerRound and passes its nickname to the
     * image loader with a throwaway ImageView. When the loader reports it is not ready,
     * AdLayout.if_.ˊ is called with the context first. Results go to an AdListenerImpl bound to
     * this view.
     */
    private void loadAds(ArrayList<Question> questions) {
        for (Question question : questions) {
            if (question.getType() == 1) {
                String adUnitId = ((PlayerRound) question).nickname;
                Context context = getContext();
                if (!ImageLoader2.getInstance().isReady()) {
                    AdLayout.if_.ˊ(context);
                }
                ImageLoader2.getInstance().load(adUnitId, new ImageView(context), new AdListenerImpl(this));
            }
        }
        buildLayout();
    }

    /**
     * Builds a vertical column in this order: score strip, card stack, answer grid, time bar. The
     * answer grid gets whatever height is left. For example, with viewHeight 1000 and cardHeight
     * 400: spacing 10, strip 70, timer 60, answers 1000 - 30 - 70 - 400 - 60 = 440.
     */
    private void buildLayout() {
        contentLayout.setOrientation(1);
        int margin = LayoutMetrics.getMargin(viewWidth, viewHeight);
        int spacing = (int) (0.01F * viewHeight);
        contentWidth = viewWidth - margin * 2;
        cardHeight = LayoutMetrics.getCardHeight(contentWidth);
        int progressHeight = (int) (viewHeight * 0.07F);
        // The score strip must exist before addQuestionCards, which feeds it the results of
        // questions already answered.
        addProgressBar(progressHeight, margin, spacing);
        setClipChildren(false);
        contentLayout.setClipChildren(false);
        addQuestionCards(contentLayout, margin);
        int timerHeight = (int) (viewHeight * 0.06F);
        int answersHeight = viewHeight - spacing * 3 - progressHeight - cardHeight - timerHeight;
        int answersWidth = contentWidth;
        addAnswerButtons(contentLayout, answersWidth, answersHeight, margin, contentWidth);
        // Needs activeCard, so it must follow addQuestionCards.
        activeCard.prepare();
        addTimer(contentLayout, timerHeight, margin, spacing);
        addView(contentLayout);
        // Game type 1 comes with lifelines, coins and tutorials
        if (gameType == 1) {
            popupStack = new PopupManager(getContext());
            popupStack.showBackground();
            addHintBar();
            // The lifeline buttons must exist before setupTutorials, which highlights them.
            addLifelineButtons(this, progressHeight, spacing);
            addCrashViews();
            // Passing two spacings plus the strip height lets addCoinCounter centre the counter in
            // the top band. For example, spacing 10 and strip 70 give a 90 px band.
            addCoinCounter(this, (spacing << 1) + progressHeight, margin);
            addLifelinePanel(contentWidth);
            addStorePopup(contentWidth);
            // Tutorials are skipped when DeviceUtil reports device type 1.
            if (DeviceUtil.getDeviceType(getContext()) != 1) {
                setupTutorials();
            }
        }
        // Puts the arrow at the lower edge of the card. addArrow then raises it by a fifth of the
        // card height so it overlaps the card.
        int arrowTop = cardHeight + progressHeight + spacing;
        addArrow(this, contentWidth, cardHeight, arrowTop);
    }

    private void addArrow(QuizRoundView parent, int width, int height, int top) {
        arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.drawable.game_press_card_arrow);
        arrowView.setVisibility(View.GONE);
        arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The arrow takes 75 percent of the content width and wraps its height (-2). It starts
        // hidden until the arrow runnable shows it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * 0.75F), -2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, top - (int) (height * 0.2F), 0, 0);
        parent.addView(arrowView, params);
    }

    /**
     * Two crash views exist because the first lifeline case of applyLifeline eliminates up to two
     * answers at once. Each eliminated answer gets its own view, at index 0 and 1.
     */
    private void addCrashViews() {
        crashViews = new ImageView[]{new ImageView(getContext()), new ImageView(getContext())};
        ImageView first = crashViews[0];
        first.setScaleType(ImageView.ScaleType.FIT_XY);
        first.setImageResource(R.drawable.button_crash_anim);
        first.setVisibility(View.GONE);
        addView(first);
        ImageView second = crashViews[1];
        second.setScaleType(ImageView.ScaleType.FIT_XY);
        second.setImageResource(R.drawable.button_crash_anim);
        second.setVisibility(View.GONE);
        addView(second);
    }

    private void addHintBar() {
        hintBar = new TacticCoinPopup(getContext(), contentWidth);
        hintBar.popup.setVisibility(View.GONE);
        // The buy button and the close button of the bar get their own listeners, each bound to
        // this view.
        hintBar.buyButton.setOnClickListener(new BetweenModeClickListener(this));
        hintBar.popup.closeButton.setOnClickListener(new CloseAndRefreshClickListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, -2);
        // The bar floats half a card height above the bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, (int) (cardHeight / 2.0F));
        addView(hintBar.popup, params);
    }

    /**
     * Each tutorial is built only when HighlightOverlay.meetsRequirement is false for that
     * tutorial class's two static values. Each tutorial gets rounded highlight regions around the
     * buttons it points at. All four must be built after the lifeline buttons and the coin counter
     * they highlight.
     */
    private void setupTutorials() {
        // Converts 5 dp to pixels, rounded to the nearest pixel. At density 2.0 that is 10.5,
        // truncated to 10.
        int radius = (int) (getContext().getResources().getDisplayMetrics().density * 5.0F + 0.5F);
        int[] radii = {radius, radius, 0, 0, 0, 0, radius, radius};
        RefreshListener2 tutorialListener = new RefreshListener2(this);
        RefreshAndCloseListener coinsTutorialListener = new RefreshAndCloseListener(this);
        if (!HighlightOverlay.meetsRequirement(getContext(), PowerupTutorial.gridColumns, PowerupTutorial.gridRows)) {
            lifelinesTutorial = new PowerupTutorial(getContext(), tutorialListener);
            for (View view : lifelineButtons) {
                HighlightOverlay tutorial = lifelinesTutorial;
                HighlightRegion highlight = new HighlightRegion(view, HighlightRegion.Shape2.ROUNDED_RECT, radii);
                tutorial.targets.size();
                tutorial.targets.add(highlight);
            }
        }
        // The guard against the list size is needed because this tutorial highlights the button at
        // index 1. The third tutorial likewise needs index 2.
        if (lifelineButtons.size() > 1 && !HighlightOverlay.meetsRequirement(getContext(), TutorialPanel.gridColumns, TutorialPanel.gridRows)) {
            secondLifelineTutorial = new TutorialPanel(getContext(), tutorialListener);
            HighlightOverlay tutorial = secondLifelineTutorial;
            // Indexes 1 and 2 are used only when that many lifeline buttons were created.
            // createLifelineButtons only adds those that are offered and configured.
            HighlightRegion highlight = new HighlightRegion(lifelineButtons.get(1), HighlightRegion.Shape2.ROUNDED_RECT, radii);
            tutorial.targets.size();
            tutorial.targets.add(highlight);
        }
        if (lifelineButtons.size() > 2 && !HighlightOverlay.meetsRequirement(getContext(), TutorialView.initialSize, TutorialView.initialRadius)) {
            thirdLifelineTutorial = new TutorialView(getContext(), tutorialListener);
            HighlightOverlay tutorial = thirdLifelineTutorial;
            HighlightRegion highlight = new HighlightRegion(lifelineButtons.get(2), HighlightRegion.Shape2.ROUNDED_RECT, radii);
            tutorial.targets.size();
            tutorial.targets.add(highlight);
        }
        if (!HighlightOverlay.meetsRequirement(getContext(), CoinsTutorial.gridColumns, CoinsTutorial.gridRows)) {
            // The coin counter gets a 22 dp radius on all eight entries, unlike the lifeline
            // buttons, which use the radii array above.
            int coinRadius = (int) (getContext().getResources().getDisplayMetrics().density * 22.0F + 0.5F);
            int[] coinRadii = {coinRadius, coinRadius, coinRadius, coinRadius, coinRadius, coinRadius, coinRadius, coinRadius};
            coinsTutorial = new CoinsTutorial(getContext(), coinsTutorialListener, config, player, coinsTutorialCallback);
            HighlightOverlay tutorial = coinsTutorial;
            HighlightRegion highlight = new HighlightRegion(coinCounter, HighlightRegion.Shape2.ROUNDED_RECT, coinRadii);
            tutorial.targets.size();
            tutorial.targets.add(highlight);
            for (View view : lifelineButtons) {
                HighlightOverlay buttonTutorial = coinsTutorial;
                HighlightRegion buttonHighlight = new HighlightRegion(view, HighlightRegion.Shape2.ROUNDED_RECT, radii);
                buttonTutorial.targets.size();
                buttonTutorial.targets.add(buttonHighlight);
            }
        }
    }

    /**
     * Writes the player's current coin total into the lifeline panel, the store popup and the coin
     * counter. It dereferences all three, so it is only valid in game type 1, after they are built
     * and before destroy.
     */
    public final void refreshCoins() {
        BankCardView panelCoinView = lifelinePanel.header;
        long panelCoins = player.getCoins(panelCoinView.getContext(), config);
        panelCoinView.label.setText(String.valueOf(panelCoins));
        BankCardView storeCoinView = storePopup.header;
        long storeCoins = player.getCoins(storeCoinView.getContext(), config);
        storeCoinView.label.setText(String.valueOf(storeCoins));
        BankButton counter = coinCounter;
        counter.label.setText(String.valueOf(player.getCoins(counter.getContext(), config)));
    }

    /**
     * Records the lifeline as a move on the current question and updates the coin displays. It
     * also resets the timer pause state. It then runs the effect that matches powerUpType: remove
     * wrong answers, show answer stats, guard, or extend time.
     */
    public final void applyLifeline(PowerUp lifeline) {
        lifelineUsed = true;
        storeOpenedFromLifeline = false;
        MoveAction usage = new MoveAction();
        usage.type = lifeline.powerUpType;
        questionSet.questions.get(questionIndex).moves.add(usage);
        refreshCoins();
        TimeBarView pausedTimer = timer;
        // Copies the elapsed time into penaltyMs and marks the bar paused with a zero pause count.
        // It also lifts the freeze that onUse set while the lifeline animation ran.
        pausedTimer.penaltyMs = pausedTimer.elapsedMs;
        pausedTimer.paused = true;
        pausedTimer.pausedMs = 0;
        pausedTimer.frozen = false;
        // When the timer expired behind the popup, it is resumed so the question can still be
        // answered.
        if (timeoutPending) {
            timer.resume();
        }
        if (questionSet.questions.get(questionIndex).moves.size() <= 0) {
            for (PowerupButton button : lifelineButtons) {
                if (button.item.powerUpType == lifeline.powerUpType) {
                    if (!button.selected) {
                        button.selected = true;
                        AnimationFactory.slideOut(button, Direction.RIGHT, 500, 4);
                        button.setClickable(false);
                    }
                    break;
                }
            }
        } else {
            // Slides out every lifeline button that is not already selected, along with the stats
            // button, so the lifeline column closes once a move is recorded for the question.
            hideLifelineButtons();
        }
        switch (lifeline.powerUpType) {
            case 1:
                {
                    // Collects the wrong answers the player has not picked and remembers the
                    // correct one. After a shuffle, the first two wrong answers are eliminated
                    // with crash animations and any further ones stay. For example, a shuffled
                    // list [B, D, C] removes B with crashViews[0] and D with crashViews[1], and
                    // keeps C.
                    ArrayList<AnimatedView> wrongButtons = new ArrayList<>();
                    AnimatedView correct = null;
                    for (AnimatedView button : answerButtons) {
                        if (button.answer.correctness != AnswerResult.CORRECT && !button.selected) {
                            wrongButtons.add(button);
                            continue;
                        }
                        if (button.answer.correctness == AnswerResult.CORRECT) {
                            correct = button;
                        }
                    }
                    Collections.shuffle(wrongButtons);
                    int index = 0;
                    for (AnimatedView button : wrongButtons) {
                        if (index < 2) {
                            button.setEliminated(true, crashViews[index], this);
                        } else {
                            button.setEliminated(false, null, this);
                            correct.setEliminated(false, null, this);
                        }
                        index++;
                    }
                    // Answer taps are blocked while the crash animations play.
                    // enableAnswersRunnable turns the buttons back on after 2100 ms.
                    setAlternativeButtonsEnabled(false);
                    handler.postDelayed(enableAnswersRunnable, 2100L);
                    SoundPlayer sounds = SoundPlayer.getInstance(getContext());
                    Context context = getContext();
                    // "audio" is the audio service name, and ringer mode 2 is the normal ringer
                    // mode. Sounds therefore play only when the phone is neither silent nor on
                    // vibrate. The same check guards every sound in this class.
                    if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
                        sounds.play(context, 11);
                    }
                    return;
                }
            case 2:
                {
                    // The stats string is parsed once and cached on the question, so a second use
                    // on the same question reuses parsedStats. Answers are blocked for 2000 ms
                    // while the bars show.
                    Question question = questionSet.questions.get(questionIndex);
                    if (question.parsedStats == null) {
                        question.parsedStats = StatsParser.parse(question.stats);
                    }
                    showAnswerStats(question.parsedStats);
                    setAlternativeButtonsEnabled(false);
                    handler.postDelayed(enableAnswersRunnable, 2000L);
                    SoundPlayer sounds = SoundPlayer.getInstance(getContext());
                    Context context = getContext();
                    if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
                        sounds.play(context, 15);
                    }
                    return;
                }
            case 3:
                activateGuard();
                break;
            case 4:
                {
                    TimeBarView extendedTimer = timer;
                    // Shifting left by 2 multiplies the limit by four, so 20000 ms becomes 80000
                    // ms. Elapsed time restarts at zero. The pulsing flag tells onCardOpening to
                    // call setTotalTime again on the next card.
                    extendedTimer.setTotalTime(extendedTimer.totalTime << 2);
                    extendedTimer.pulsing = true;
                    extendedTimer.elapsedMs = 0;
                    extendedTimer.updateBar();
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Sizes the crash sprite to twice the button's height and to the sprite's aspect ratio, then
     * centres it over the button in this view's coordinates. For example, a 200x100 button at
     * window (50, 600), with this view's top at 100 and aspect 2.0, gives a 400x200 sprite. Its
     * margins are (50 - 100, 500 - 50) = (-50, 450). The sprite is hidden again after 560 ms.
     */
    @Override
    public final void showCrashAnimation(AnimatedView button) {
        View view = button.buttonView;
        int[] buttonLocation = new int[2];
        view.getLocationInWindow(buttonLocation);
        int[] ownLocation = new int[2];
        getLocationInWindow(ownLocation);
        int ownTop = ownLocation[1];
        int height = view.getHeight();
        int crashWidth = (int) (height
                * ViewUtils.getAspectRatio(getContext(), R.drawable.button_crash_anim_0001_ldpi) * 2.0F);
        int crashHeight = (int) (height * 2.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(crashWidth, crashHeight);
        int left = buttonLocation[0];
        int top = buttonLocation[1] - ownTop;
        int extraWidth = crashWidth - view.getWidth();
        int extraHeight = crashHeight - view.getHeight();
        params.setMargins(left - extraWidth / 2, top - extraHeight / 2, 0, 0);
        // The margins are measured from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        ImageView crashView = button.crashView;
        crashView.setLayoutParams(params);
        ((AnimationDrawable) crashView.getDrawable()).start();
        crashView.setVisibility(View.VISIBLE);
        handler.postDelayed(new HideViewRunnable(this, crashView), 560L);
    }

    /**
     * The close is ignored while either popup is animating or a lifeline is being applied, so the
     * popup is not dismissed mid-animation.
     */
    @Override
    public final void onClose() {
        if (lifelinePanel.getAnimation() != null || storePopup.getAnimation() != null || lifelineInProgress) {
            return;
        }
        popupStack.dismiss();
    }

    /**
     * Unlike onClose, this dismisses the top popup without checking animations or lifeline state.
     */
    @Override
    public final void onClose2() {
        popupStack.dismiss();
    }

    /**
     * Starts a purchase for the item's token and reports the result to purchaseListener.
     * storeSource is the tag set by the code that opened the store, such as "confirmtab" from
     * onUse.
     */
    @Override
    public final void onBuy(ProfileInfo item) {
        store.startPurchase(item.token, purchaseListener, storeSource);
    }

    /**
     * Asks lifelineManager whether the lifeline can be used on the current question and acts on
     * the outcome. If the player is short of coins, the store opens. If the player pays, the cost
     * is taken and the panel animates. If the lifeline is free, one free use is consumed and the
     * tab animates. Any other outcome just dismisses the panel.
     */
    @Override
    public final void onUse(PowerUp lifeline) {
        if (lifelinePanel.getAnimation() != null || storePopup.getAnimation() != null || lifelineInProgress) {
            return;
        }
        Question question = questionSet.questions.get(questionIndex);
        LifelineRules.UseResult outcome = lifelineManager.checkLifelineUse(lifeline, question, getContext(), config);
        switch (outcome) {
            case INSUFFICIENT_COINS:
                {
                    popupStack.dismiss();
                    // Marks the coin counter, and the lifeline's button when one matches, as not
                    // affordable. The tip flashes, and the store opens with
                    // storeOpenedFromLifeline set so later code can tell why it opened.
                    PowerupButton selectedButton = null;
                    for (PowerupButton button : lifelineButtons) {
                        if (button.item.powerUpType == lifeline.powerUpType) {
                            selectedButton = button;
                            break;
                        }
                    }
                    coinCounter.setNotAfford();
                    if (selectedButton != null) {
                        selectedButton.setNotAfford();
                    }
                    AnimationFactory.flash(noCoinsTip);
                    storeOpenedFromLifeline = true;
                    storeSource = "confirmtab";
                    popupStack.show(storePopup, storePopupListener);
                    return;
                }
            case SUFFICIENT_COINS:
                {
                    lifelineInProgress = true;
                    SoundPlayer sounds = SoundPlayer.getInstance(getContext());
                    Context context = getContext();
                    if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
                        sounds.play(context, 20);
                    }
                    // coinsBefore and coinsAfter are read on each side of the deduction, so the
                    // rolling counter in the panel header counts down over the spent amount. The
                    // timer is frozen while this runs.
                    long coinsBefore = player.getCoins(getContext(), config);
                    LifelineRules manager = lifelineManager;
                    long price = lifeline.cost;
                    manager.lifelineInventory.updatedAt += -price;
                    manager.coinPricing.coinsUnsynced += -price;
                    long coinsAfter = player.getCoins(getContext(), config);
                    timer.frozen = true;
                    LifelinePopup panel = lifelinePanel;
                    BankCardView coinView = panel.header;
                    new RollingCountTimer(coinView, coinsAfter, coinsBefore).start();
                    panel.iconSwitcher.setInAnimation(panel.fadeInAnimation);
                    panel.iconSwitcher.setImageResource(R.drawable.popup_use_powerup_icon_active);
                    // ShownNotifierA is posted after the longer of 600 ms and the fade-in. A 400
                    // ms fade waits 600 ms, and an 800 ms fade waits 800 ms.
                    panel.postDelayed(new ShownNotifierA(panel), Math.max(600L, panel.fadeInAnimation.getDuration()));
                    return;
                }
            case FREE_LIFELINE:
                {
                    lifelineInProgress = true;
                    lifelineManager.consumeLifeline(lifeline);
                    timer.frozen = true;
                    LifelinePopup panel = lifelinePanel;
                    panel.postDelayed(new HideTabRunnable(panel), panel.slideInAnimation.getDuration());
                    panel.postDelayed(new ShownNotifierB(panel), panel.slideInAnimation.getDuration() / 2L + panel.fadeOutAnimation.getDuration());
                    // Finds the tab whose lifeline matches the panel's current one, falling back
                    // to tab 0, and slides it. HideTabRunnable runs when the slide ends.
                    // ShownNotifierB runs after half the slide plus the fade-out: a 400 ms slide
                    // and a 300 ms fade give 500 ms.
                    int tabIndex = 0;
                    for (int i = 0; i < panel.tabs.size(); i++) {
                        if (panel.powerup.powerUpType == panel.tabs.get(i).powerup.powerUpType) {
                            tabIndex = i;
                            break;
                        }
                    }
                    panel.tabs.get(tabIndex).startAnimation(panel.slideInAnimation);
                    return;
                }
            default:
                popupStack.dismiss();
                return;
        }
    }

    /**
     * lifelineApplied is set before dismissing, so a store close that follows does not replay a
     * pending timeout through onStoreClosed. The lifeline's effect then runs.
     */
    @Override
    public final void onShown(PowerUp lifeline) {
        lifelineInProgress = false;
        lifelineApplied = true;
        popupStack.dismiss();
        applyLifeline(lifeline);
    }

    /**
     * Moves the panel to the lifeline button whose type matches the tab, or to the first button if
     * none does. The list must hold at least one button.
     */
    @Override
    public final void onTabSelected(PowerUp lifeline) {
        if (lifelinePanel.getAnimation() != null || storePopup.getAnimation() != null || lifelineInProgress) {
            return;
        }
        PowerupButton selectedButton = lifelineButtons.get(0);
        for (PowerupButton button : lifelineButtons) {
            if (button.item.powerUpType == lifeline.powerUpType) {
                selectedButton = button;
                break;
            }
        }
        lifelinePanel.setPowerup(selectedButton.item);
        lifelinePanel.updateCosts(game);
    }

    /**
     * The panel's tabs come from the game's per-lifeline entries and the config. Its header starts
     * with the player's current coins.
     */
    private void addLifelinePanel(int width) {
        lifelinePanel = new LifelinePopup(getContext(), width, this);
        BankCardView coinView = lifelinePanel.header;
        long coins = player.getCoins(coinView.getContext(), config);
        coinView.label.setText(String.valueOf(coins));
        lifelinePanel.setTabs(game.removedIds, config);
    }

    /**
     * The store is sized to the content width and the full view height, then filled with the
     * billing store's offers.
     */
    private void addStorePopup(int width) {
        storePopup = new LifelineStoreView(getContext(), width, viewHeight, this);
        BankCardView coinView = storePopup.header;
        long coins = player.getCoins(coinView.getContext(), config);
        coinView.label.setText(String.valueOf(coins));
        storePopup.populate(store, config);
    }

    /**
     * The strip's bar is the smaller of the band height and 10 percent of the content width
     * divided by the dot scale. With width 600, scale 1.5 and band 70, that gives min(70, 40) =
     * 40.
     */
    private void addProgressBar(int height, int margin, int spacing) {
        int barHeight = Math.min(height, (int) ((int) (contentWidth * 0.1F) / ScoreDot2.getDotScale(getContext())));
        progressBar = new RoundScoreView(getContext(), game.gameId, questionSet.questions.size(), barHeight, height, contentWidth, opponent, roundNumber);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth, height);
        params.setMargins(margin, spacing, 0, spacing);
        contentLayout.addView(progressBar, params);
    }

    private void addTimer(LinearLayout layout, int height, int margin, int spacing) {
        timer = new TimeBarView(getContext(), height, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
        params.setMargins(margin, 0, margin, spacing);
        layout.addView(timer, params);
    }

    /**
     * Each card starts hidden. addQuestionCards and onSwipeStart make a card visible only when it
     * becomes the active one.
     */
    private void addQuestionCard(FrameLayout container, Question question) {
        QuestionCardView card = new QuestionCardView(getContext(), question, this, contentWidth, gameType, config.nImageQuestionRetries, adsRemoved);
        container.addView(card, new LinearLayout.LayoutParams(contentWidth, cardHeight));
        card.setVisibility(View.GONE);
        questionCards.add(card);
    }

    /**
     * Feeds the results of questions already answered to the score strip, then starts play at the
     * first unanswered question. With 3 questions and 1 answered: questionIndex 1,
     * remainingQuestions 2, cards added for questions 2 then 1, activeCard = questionCards.get(1),
     * which is question 1. At least one question must be unanswered, or currentIndex becomes -1.
     */
    private void addQuestionCards(LinearLayout layout, int margin) {
        questionCards = new ArrayList<>();
        cardFrame = new FrameLayout(getContext());
        cardFrame.setClipChildren(false);
        ArrayList<Question> questions = questionSet.questions;
        int last = questions.size() - 1;
        int answeredCount = 0;
        for (Question question : questions) {
            Answer result = question.playerAnswer;
            if (result.isAnswered()) {
                progressBar.addResult(result.result);
                answeredCount++;
            }
        }
        questionIndex = answeredCount;
        int currentIndex = last - answeredCount;
        remainingQuestions = currentIndex + 1;
        // Cards are stacked from the last question down to the current one
        for (; last >= answeredCount; last--) {
            addQuestionCard(cardFrame, questions.get(last));
        }
        activeCard = questionCards.get(currentIndex);
        activeCard.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(margin, 0, 0, 0);
        layout.addView(cardFrame, params);
    }

    /**
     * Builds a horizontal row with two equal-weight halves. The left and right directions are the
     * sides the buttons slide in from and out to.
     */
    private LinearLayout createAnswerRow(AnimatedView left, AnimatedView right) {
        LinearLayout row = new LinearLayout(getContext());
        row.setClipChildren(false);
        left.setDirection(Direction.LEFT);
        right.setDirection(Direction.RIGHT);
        row.setOrientation(0);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        leftParams.setMargins(0, 0, 0, 0);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        rightParams.setMargins(0, 0, 0, 0);
        row.addView(left, leftParams);
        row.addView(right, rightParams);
        return row;
    }

    /**
     * Splits the grid into two rows and caps the button height by the width of a half column.
     * Example with height 440, margin 40, width 560: rowHeight 220, halfGap 10, cap (280 - 20) /
     * 1.8095238 = 143, excess 77, inset 38, both rows 182 tall, top margin 19, text padding (182 -
     * 77) * 0.2105 = 22.
     */
    private void addAnswerButtons(LinearLayout layout, int width, int height, int margin, int buttonWidth) {
        answerButtons = new ArrayList<>();
        int rowHeight = height / 2;
        int halfGap = margin / 2 / 2;
        int maxRowHeight = (int) ((width / 2 - (halfGap << 1)) / 1.8095238F);
        int buttonHeight = rowHeight < maxRowHeight ? rowHeight : maxRowHeight;
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(-1, rowHeight);
        int excess = rowHeight - buttonHeight;
        int inset = (int) (excess * 0.5F);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(-1, bottomParams.height);
        topParams.height -= inset;
        bottomParams.height -= inset;
        topParams.setMargins(0, (int) (inset * 0.5), 0, 0);
        int textPadding = (int) ((bottomParams.height - excess) * 0.21052632F);
        // Each button's Rect puts inset at the top and halfGap on the side facing the other
        // column. onClick later reads these values through the button's insets field to place the
        // opponent label.
        Rect firstRect = new Rect(0, inset, halfGap, 0);
        AnimatedView first = new AnimatedView(getContext(), firstRect, textPadding, buttonWidth);
        first.setId(10);
        first.buttonView.setOnClickListener(this);
        answerButtons.add(first);
        Rect secondRect = new Rect(halfGap, inset, 0, 0);
        AnimatedView second = new AnimatedView(getContext(), secondRect, textPadding, buttonWidth);
        second.setId(20);
        second.buttonView.setOnClickListener(this);
        answerButtons.add(second);
        Rect thirdRect = new Rect(0, inset, halfGap, 0);
        AnimatedView third = new AnimatedView(getContext(), thirdRect, textPadding, buttonWidth);
        third.setId(30);
        third.buttonView.setOnClickListener(this);
        answerButtons.add(third);
        Rect fourthRect = new Rect(halfGap, inset, 0, 0);
        AnimatedView fourth = new AnimatedView(getContext(), fourthRect, textPadding, buttonWidth);
        fourth.setId(40);
        fourth.buttonView.setOnClickListener(this);
        answerButtons.add(fourth);
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(1);
        FrameLayout.LayoutParams rowsParams = new FrameLayout.LayoutParams(-1, -2);
        answersFrame = new FrameLayout(getContext());
        answersFrame.setClipChildren(false);
        topAnswerRow = createAnswerRow(first, second);
        bottomAnswerRow = createAnswerRow(third, fourth);
        rows.addView(topAnswerRow, topParams);
        rows.addView(bottomAnswerRow, bottomParams);
        rows.setGravity(Gravity.CENTER);
        answersFrame.addView(rows, rowsParams);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, height);
        frameParams.setMargins(margin, 0, margin, 0);
        layout.addView(answersFrame, frameParams);
        // The stats button appears only in game type 1, and not on devices DeviceUtil reports as
        // type 1.
        if (gameType == 1 && DeviceUtil.getDeviceType(getContext()) != 1) {
            addStatsButton(answersFrame, width, inset);
        }
    }

    /**
     * Centres a holder in the answer grid, between the four buttons. The button is about 17
     * percent of the grid width, with its height from the drawable's aspect ratio. It is pushed
     * down by half the row inset, inside a holder taller by the full inset.
     */
    private void addStatsButton(FrameLayout layout, int width, int inset) {
        int buttonWidth = (int) (width * 0.16935484F);
        int buttonHeight = (int) (buttonWidth
                * (1.0F / ViewUtils.getAspectRatio(getContext(), R.drawable.powerup_answers_button_ldpi)));
        statsButton = new PowerupAnswersButton(getContext());
        statsButton.setBackgroundResource(R.drawable.powerup_answers_button);
        statsButton.setOnClickListener(new StatsButtonListener(this));
        FrameLayout holder = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonWidth, buttonHeight);
        params.setMargins(0, inset / 2, 0, 0);
        holder.addView(statsButton, params);
        FrameLayout.LayoutParams holderParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight + inset);
        holderParams.gravity = Gravity.CENTER;
        layout.addView(holder, holderParams);
    }

    /**
     * Slides every answer button in from its row side over 500 ms and makes it tappable again
     * after onSwipeStart disabled it.
     */
    private void showAnswerButtons() {
        for (AnimatedView button : answerButtons) {
            AnimationFactory.slideIn(button, button.direction, 500);
            button.buttonView.setClickable(true);
        }
    }

    /**
     * Resets and slides in each lifeline button, labelling it with its cost or as free. It
     * restarts the stats button pulse, then shows at most one tutorial. The first tutorial whose
     * condition holds wins, in this order: all lifelines, second, third, coins.
     */
    private void showLifelineButtons() {
        if (lifelineButtons == null) {
            return;
        }
        for (PowerupButton button : lifelineButtons) {
            button.removeCallbacks(button.resetTask);
            ArrayList<Integer> freeLifelines = game.removedIds;
            // The button shows its price only when both its own entry in removedIds and entry 0
            // are zero or less. For example, with entries [0, 2, 0] the type 1 button shows free
            // and the type 2 button shows its cost. A positive entry 0 makes every button free.
            if (freeLifelines.get(button.item.powerUpType).intValue() <= 0 && freeLifelines.get(0).intValue() <= 0) {
                button.label.setText("" + button.item.cost);
                button.free = false;
                button.notAffordActive = false;
            } else {
                button.label.setText(R.string.general_free);
                button.free = true;
                button.notAffordActive = false;
            }
            button.refreshDrawableState();
            button.selected = false;
            AnimationFactory.slideIn(button, Direction.RIGHT, 500);
            button.setClickable(true);
        }
        if (statsButton != null) {
            PowerupAnswersButton button = statsButton;
            button.hidden = false;
            button.hideAnimation.cancel();
            button.setVisibility(View.VISIBLE);
            button.pulseAnimation.start();
        }
        if (gameType == 1) {
            if (lifelinesTutorial != null && lifelineManager.hasAllLifelines()) {
                lifelinesTutorial.scheduleNextStep();
                lifelinesTutorial.show();
                lifelinesTutorial.displayOverlay();
                return;
            }
            if (secondLifelineTutorial != null && lifelineManager.hasLifeline(2)) {
                secondLifelineTutorial.recycleResources();
                secondLifelineTutorial.show();
                secondLifelineTutorial.displayOverlay();
                return;
            }
            if (thirdLifelineTutorial != null && lifelineManager.hasLifeline(3)) {
                thirdLifelineTutorial.recycleResources();
                thirdLifelineTutorial.show();
                thirdLifelineTutorial.displayOverlay();
                return;
            }
            if (coinsTutorial != null && !lifelineManager.hasLifelineCoverage(false)) {
                coinsTutorial.scheduleNextStep();
                coinsTutorial.show();
                coinsTutorial.displayOverlay();
            }
        }
    }

    /**
     * The selected flag makes repeat calls harmless: buttons already slid out are skipped, and the
     * stats button is hidden.
     */
    private void hideLifelineButtons() {
        if (lifelineButtons == null) {
            return;
        }
        for (PowerupButton button : lifelineButtons) {
            if (!button.selected) {
                button.selected = true;
                AnimationFactory.slideOut(button, Direction.RIGHT, 500, 4);
                button.setClickable(false);
            }
        }
        if (statsButton != null) {
            statsButton.hide();
        }
    }

    /**
     * Stores the result on the current question and lets the card be swiped. It reveals the card's
     * view with id 52555 if the card has one, and marks the question answered. The arrow hint is
     * queued for one second later while Progress reports level 251113 as not unlocked.
     */
    private void finishQuestion(Answer result) {
        questionSet.questions.get(questionIndex).setResult(result);
        activeCard.setSwipeEnabled(true);
        View view = activeCard.answerLayout.findViewById(52555);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        answered = true;
        if (gameType == 1) {
            hideLifelineButtons();
        }
        if (Progress.getUnlockedLevel(getContext(), 251113) <= 0) {
            handler.postDelayed(arrowRunnable, 1000L);
        }
    }

    /**
     * Fills in each move recorded on the current question. The first lifeline type gets the
     * indexes of eliminated answers, and the guard type gets the indexes of picked answers.
     * onClick calls it before scoring, so the picks are final.
     */
    public final void setLifelineInformation() {
        for (MoveAction usage : questionSet.questions.get(questionIndex).moves) {
            switch (usage.type) {
                case 1:
                    usage.removedIds = new ArrayList<>();
                    for (AnimatedView button : answerButtons) {
                        if (button.eliminated) {
                            usage.removedIds.add(Integer.valueOf(button.answer.index));
                        }
                    }
                    continue;
                case 3:
                    usage.guardedIds = new ArrayList<>();
                    for (AnimatedView button : answerButtons) {
                        if (button.selected) {
                            usage.guardedIds.add(Integer.valueOf(button.answer.index));
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Builds a hidden, centred, white label in the app font at the small text size. It is used for
     * the no-coins tip, the guard tip and the opponent label.
     */
    public static TextView createTipView(Context context) {
        TextView view = new TextView(context);
        view.setTypeface(CustomFontTextView.loadTypeface("fonts/"
                + context.getString(R.string.font_name), context));
        view.setTextSize(0,
                context.getResources().getDimension(R.dimen.qk_small_text_size));
        view.setTextColor(-1);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Handles a tap on an answer. The first return ignores taps once the needed picks are in. Taps
     * are also ignored after the answer or timeout and while any popup is open. The AnimatedView
     * is two parents above the tapped view. The answer is submitted only when selectedAnswerIds
     * reaches requiredSelections, which is 2 after the guard.
     */
    @Override
    public final void onClick(View view) {
        if (selectedAnswerIds.size() == requiredSelections) {
            return;
        }
        if (!timedOut && !answered) {
            if (popupStack != null && popupStack.popupStack.size() > 0) {
                return;
            }
            AnimatedView parent = (AnimatedView) view.getParent().getParent();
            int id = parent.getId();
            if (selectedAnswerIds.contains(id)) {
                selectedAnswerIds.remove(id);
                parent.setLifelineGuardedSelected(false);
                return;
            }
            selectedAnswerIds.add(id);
            parent.setLifelineGuardedSelected(true);
            // In guard mode the first pick plays sound 12 and flashes the guard tip. The second
            // pick plays sound 13 and then falls through to scoring.
            if (requiredSelections == 2) {
                if (selectedAnswerIds.size() == 1) {
                    SoundPlayer sounds = SoundPlayer.getInstance(getContext());
                    Context context = getContext();
                    if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
                        sounds.play(context, 12);
                    }
                    AnimationFactory.flash(guardTip);
                } else if (selectedAnswerIds.size() == 2) {
                    SoundPlayer sounds = SoundPlayer.getInstance(getContext());
                    Context context = getContext();
                    if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
                        sounds.play(context, 13);
                    }
                }
            }
            if (selectedAnswerIds.size() < requiredSelections) {
                return;
            }
            setLifelineInformation();
            AnswerOption chosenAnswer = parent.answer;
            // The answer counts as correct if any picked button holds the correct answer. With a
            // guarded pair of one right and one wrong answer, only the right one is marked and the
            // wrong one is left unmarked. If no pick is right, every picked button is marked
            // wrong.
            boolean correctSelected = false;
            for (AnimatedView button : answerButtons) {
                if (button.selected && button.answer.correctness == AnswerResult.CORRECT) {
                    correctSelected = true;
                }
            }
            for (AnimatedView button : answerButtons) {
                if (button.selected && (button.answer.correctness == AnswerResult.CORRECT || !correctSelected)) {
                    if (button.answer.correctness == AnswerResult.CORRECT) {
                        button.setCorrect();
                        continue;
                    }
                    button.setWrong();
                }
            }
            resetAnswerButtons();
            // On a correct answer the recorded answer is the correct button's. Consecutive correct
            // answers play sounds 4, 5 and 6, and a fourth in a row plays nothing here. On a wrong
            // answer the last tapped button's answer is kept, the correct one is revealed on a new
            // thread, and the streak resets.
            if (correctSelected) {
                chosenAnswer = correctButton.answer;
                correctStreak++;
                Context applicationContext = getContext().getApplicationContext();
                switch (correctStreak) {
                    case 1:
                        {
                            SoundPlayer sounds = SoundPlayer.getInstance(applicationContext);
                            if (((AudioManager) applicationContext.getSystemService("audio")).getRingerMode() == 2) {
                                sounds.play(applicationContext, 4);
                            }
                            break;
                        }
                    case 2:
                        {
                            SoundPlayer sounds = SoundPlayer.getInstance(applicationContext);
                            if (((AudioManager) applicationContext.getSystemService("audio")).getRingerMode() == 2) {
                                sounds.play(applicationContext, 5);
                            }
                            break;
                        }
                    case 3:
                        {
                            SoundPlayer sounds = SoundPlayer.getInstance(applicationContext);
                            if (((AudioManager) applicationContext.getSystemService("audio")).getRingerMode() == 2) {
                                sounds.play(applicationContext, 6);
                            }
                            break;
                        }
                    default:
                        break;
                }
            } else {
                AnimatedView correct = correctButton;
                correct.revealing = true;
                RevealCorrectRunnable reveal = new RevealCorrectRunnable(correct);
                new Thread(reveal).start();
                correctStreak = 0;
                playWrongSound();
            }
            // Overlays the opponent's name on the button holding the opponent's answer, unless
            // that answer was eliminated. Buttons 10 and 20 sit in the top row. The label's
            // margins add the row offset, the button offset and the button's inset, so it lands on
            // the visible button face.
            if (opponentAnswerButton != null && !opponentAnswerButton.eliminated) {
                if (opponentLabel == null) {
                    opponentLabel = createTipView(getContext());
                    answersFrame.addView(opponentLabel);
                }
                View labelView = opponentLabel;
                AnimatedView opponentButton = opponentAnswerButton;
                int left;
                int top;
                if (opponentButton.getId() != 10 && opponentButton.getId() != 20) {
                    left = bottomAnswerRow.getLeft();
                    top = bottomAnswerRow.getTop();
                } else {
                    left = topAnswerRow.getLeft();
                    top = topAnswerRow.getTop();
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(opponentButton.buttonView.getWidth(), opponentButton.buttonView.getHeight());
                params.setMargins(opponentButton.getLeft() + left + opponentButton.insets.left, opponentButton.getTop() + top + opponentButton.insets.top, 0, 0);
                params.gravity = Gravity.TOP | Gravity.LEFT;
                labelView.setLayoutParams(params);
                opponentLabel.setText(opponent.name);
                opponentLabel.clearAnimation();
                AnimationFactory.flash(opponentLabel);
            }
            // Stops the timer, adds the answer to the score strip, and records it. The game is
            // marked finished and saved at once, so the result survives if the activity closes.
            if (!destroyed) {
                TimeBarView stoppedTimer = timer;
                stoppedTimer.running = false;
                stoppedTimer.finished = false;
                progressBar.addResult(chosenAnswer);
                finishQuestion(new Answer(chosenAnswer));
                GameActivity quizActivity = activity;
                quizActivity.game.finished = true;
                quizActivity.saveGame();
            }
            return;
        }
    }

    /**
     * Rolls 0 to 99 and plays sound 8 below 50, otherwise sound 9, so each has even odds. The
     * Random comes from its no-argument constructor by reflection, and a failure there rethrows
     * the cause. Every throwable is passed on unchecked through sneakyThrow.
     */
    private void playWrongSound() {
        try {
            Random random;
            try {
                random = Random.class.getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                throw e.getCause();
            }
            int roll = random.nextInt(100);
            Context applicationContext = getContext().getApplicationContext();
            if (roll < 50) {
                SoundPlayer sounds = SoundPlayer.getInstance(applicationContext);
                if (((AudioManager) applicationContext.getSystemService("audio")).getRingerMode() == 2) {
                    sounds.play(applicationContext, 8);
                }
                return;
            }
            SoundPlayer sounds = SoundPlayer.getInstance(applicationContext);
            if (((AudioManager) applicationContext.getSystemService("audio")).getRingerMode() == 2) {
                sounds.play(applicationContext, 9);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * In game type 1, slides the hint bar down if it is showing (8 is View.GONE), shows the popup
     * background again, and forgets that the store was opened from a lifeline.
     */
    @Override
    public final void onFlipStart() {
        if (!destroyed && gameType == 1) {
            if (hintBar != null) {
                TacticCoinPopup bar = hintBar;
                if (bar.popup.getVisibility() != 8) {
                    AnimationFactory.slideOut(bar.popup, Direction.BOTTOM, 250, 8);
                }
                popupStack.showBackground();
            }
            storeOpenedFromLifeline = false;
        }
    }

    /**
     * Clears every per-question flag and the picks before the next question. The timer does not
     * start while any tutorial is still not GONE. In that case startTimer has to be called from
     * elsewhere, which is why it is package-visible.
     */
    @Override
    public final void onFlipEnd() {
        if (!destroyed) {
            timeoutPending = false;
            timedOut = false;
            answered = false;
            requiredSelections = 1;
            selectedAnswerIds.clear();
            lifelineUsed = false;
            if (lifelinesTutorial != null && lifelinesTutorial.state != HighlightOverlay.State.GONE) {
                return;
            }
            if (secondLifelineTutorial != null && secondLifelineTutorial.state != HighlightOverlay.State.GONE) {
                return;
            }
            if (thirdLifelineTutorial != null && thirdLifelineTutorial.state != HighlightOverlay.State.GONE) {
                return;
            }
            if (coinsTutorial != null && coinsTutorial.state != HighlightOverlay.State.GONE) {
                return;
            }
            startTimer();
        }
    }

    /**
     * Converts the question's time limit from seconds to milliseconds: 20.5 becomes 20500.
     */
    final void startTimer() {
        int millis = (int) (questionSet.questions.get(questionIndex).timeLimit * 1000.0F);
        timer.start(millis);
    }

    /**
     * Cancels a queued arrow and fades out a shown one over 250 ms. HideOnEndListener hides it
     * when the fade ends.
     */
    final void hideArrow() {
        handler.removeCallbacks(arrowRunnable);
        if (arrowShown) {
            ImageView view = arrowView;
            Animation animation = AnimationFactory.fadeOut(250L);
            animation.setAnimationListener(new HideOnEndListener(view));
            arrowView.startAnimation(animation);
            arrowShown = false;
        }
    }

    /**
     * Prepares the current question when its card opens. It fully resets the timer and fades it
     * in, and schedules a vibration. It deals the answers onto buttons in a fresh shuffled order,
     * finding the correct and the opponent's buttons. It marks the question started and saves,
     * then slides in the answers and, when no move is recorded yet, the lifeline column and coin
     * counter.
     */
    @Override
    public final void onCardOpening() {
        if (!destroyed) {
            hideArrow();
            Context applicationContext = getContext().getApplicationContext();
            SoundPlayer sounds = SoundPlayer.getInstance(applicationContext);
            if (((AudioManager) applicationContext.getSystemService("audio")).getRingerMode() == 2) {
                sounds.play(applicationContext, 3);
            }
            VibrateRunnable startTask = new VibrateRunnable(this, applicationContext);
            SCHEDULER.schedule(startTask, 200L, TimeUnit.MILLISECONDS);
            TimeBarView resetTimer = timer;
            // After the time lifeline the bar is pulsing, so setTotalTime is called with the
            // current total and the flag is cleared.
            if (resetTimer.pulsing) {
                resetTimer.setTotalTime(resetTimer.totalTime);
                resetTimer.pulsing = false;
            }
            resetTimer.elapsedMs = 0;
            resetTimer.penaltyMs = 0;
            resetTimer.pausedMs = 0;
            resetTimer.paused = false;
            resetTimer.blinking = false;
            resetTimer.frozen = false;
            resetTimer.finished = false;
            resetTimer.running = false;
            resetTimer.updateBar();
            TimeBarView shownTimer = timer;
            Animation animation = AnimationFactory.fadeIn(500L);
            animation.setAnimationListener(new ShowOnStartListener(shownTimer));
            shownTimer.startAnimation(animation);
            Question question = questionSet.questions.get(questionIndex).getPlayerSide();
            int size = answerButtons.size();
            ArrayList<Integer> order = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                order.add(Integer.valueOf(i));
            }
            Collections.shuffle(order);
            answerOrder = order;
            opponentAnswerButton = null;
            // Answer i goes to button answerOrder[i]. correctButton and opponentAnswerButton are
            // found during this same pass. Both are used later by onClick and onHide.
            for (int i = 0; i < answerButtons.size(); i++) {
                AnimatedView button = answerButtons.get(answerOrder.get(i).intValue());
                button.selected = false;
                button.pressed = false;
                button.correctShown = false;
                button.wrongShown = false;
                button.buttonView.refreshDrawableState();
                button.statsView.setVisibility(View.GONE);
                button.buttonView.setVisibility(View.VISIBLE);
                button.contentView.setVisibility(View.VISIBLE);
                button.eliminated = false;
                AnswerOption answer = null;
                if (i < question.answers.size()) {
                    answer = question.answers.get(i);
                }
                if (answer.correctness == AnswerResult.CORRECT) {
                    correctButton = button;
                }
                button.answer = answer;
                button.answerText.setText(answer.text);
                Answer opponentResult = question.opponentAnswer;
                if (opponentResult.isAnswered() && opponentResult.result.index == button.answer.index) {
                    opponentAnswerButton = button;
                }
            }
            // The question is saved as started before any answer can be given, so a reloaded game
            // sees that this question was opened.
            questionSet.questions.get(questionIndex).playerAnswer.state = AnswerState.QUESTION_STARTED;
            GameActivity quizActivity = activity;
            quizActivity.game.finished = true;
            quizActivity.saveGame();
            showAnswerButtons();
            if (gameType == 1 && questionSet.questions.get(questionIndex).moves.size() <= 0) {
                showLifelineButtons();
                BankButton counter = coinCounter;
                counter.selected = false;
                AnimationFactory.slideIn(counter, Direction.TOP, 500);
            }
        }
    }

    /**
     * The card is removed through the handler on a later pass of the message loop. After destroy
     * the handler is null and the removal is skipped.
     */
    @Override
    public final void onCardDismissed(QuestionCardView card) {
        if (handler == null) {
            return;
        }
        handler.post(new RemoveViewRunnable3(this, card));
    }

    /**
     * Moves to the next question when the current card starts to swipe away. It hides the opponent
     * label, answers, coin counter and timer, and shows the card below. Once the last card goes,
     * remainingQuestions reaches 0 and no card is activated.
     */
    @Override
    public final void onSwipeStart() {
        if (!destroyed) {
            Context applicationContext = getContext().getApplicationContext();
            SoundPlayer sounds = SoundPlayer.getInstance(applicationContext);
            if (((AudioManager) applicationContext.getSystemService("audio")).getRingerMode() == 2) {
                sounds.play(applicationContext, 3);
            }
            if (opponentLabel != null) {
                opponentLabel.clearAnimation();
                opponentLabel.setVisibility(View.GONE);
            }
            remainingQuestions--;
            questionIndex++;
            for (AnimatedView button : answerButtons) {
                button.revealing = false;
                AnimationFactory.slideOut(button, button.direction, 500, 8);
                button.buttonView.setClickable(false);
            }
            if (gameType == 1) {
                BankButton counter = coinCounter;
                if (!counter.selected) {
                    counter.selected = true;
                    counter.notAffordActive = false;
                    counter.refreshDrawableState();
                    counter.removeCallbacks(counter.resetTask);
                    AnimationFactory.slideOut(counter, Direction.TOP, 500, 4);
                }
            }
            TimeBarView hiddenTimer = timer;
            Animation animation = AnimationFactory.fadeOut(500L);
            animation.setAnimationListener(new HideOnEndListener(hiddenTimer));
            hiddenTimer.startAnimation(animation);
            if (remainingQuestions > 0) {
                int next = remainingQuestions - 1;
                activeCard = questionCards.get(next);
                activeCard.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called when the timer runs out. With a popup open, the timeout is only noted in
     * timeoutPending, and onStoreClosed replays it. With exactly one guarded pick, that pick is
     * submitted. Otherwise the question is recorded as timed out, the bar blinks, the wrong sound
     * plays and the correct answer is revealed.
     */
    @Override
    public final void onHide() {
        if (popupStack != null && popupStack.popupStack.size() > 0) {
            timeoutPending = true;
            return;
        }
        // A single guarded pick counts as the answer when time runs out
        if (selectedAnswerIds.size() == 1) {
            AnimatedView selectedButton = null;
            for (AnimatedView button : answerButtons) {
                if (selectedAnswerIds.contains(button.getId())) {
                    selectedButton = button;
                    break;
                }
            }
            if (selectedButton != null) {
                // The pick is cleared and the requirement dropped to 1 before calling onClick.
                // Otherwise onClick would see the id already present and unselect it instead of
                // submitting it.
                selectedAnswerIds.clear();
                requiredSelections = 1;
                onClick(selectedButton.buttonView);
                return;
            }
        }
        timedOut = true;
        TimeBarView expiredTimer = timer;
        AnimationFactory.flash(expiredTimer.progressBar);
        expiredTimer.barVisible = false;
        expiredTimer.finished = true;
        expiredTimer.blinkCount = 0;
        expiredTimer.handler.post(expiredTimer.blinkTicker);
        finishQuestion(new Answer(AnswerState.TIMED_OUT));
        playWrongSound();
        handler.post(new WrongResultRunnable(this));
        resetAnswerButtons();
        AnimatedView correct = correctButton;
        correct.revealing = true;
        RevealCorrectRunnable reveal = new RevealCorrectRunnable(correct);
        new Thread(reveal).start();
    }

    /**
     * Clears guard marks and answer marks on every button. It walks answerOrder, so it needs
     * onCardOpening to have built that order for the question.
     */
    private void resetAnswerButtons() {
        for (int i = 0; i < answerButtons.size(); i++) {
            AnimatedView button = answerButtons.get(answerOrder.get(i).intValue());
            button.setLifelineGuardedSelected(false);
            button.setGuarded(false);
            button.clearMarks();
        }
    }

    /**
     * Queues the arrow hint again after a card is reset, under the same level check as
     * finishQuestion. It is skipped after destroy, when the handler and runnable are null.
     */
    @Override
    public final void onCardReset() {
        if (handler != null && arrowRunnable != null) {
            if (Progress.getUnlockedLevel(getContext(), 251113) <= 0) {
                handler.postDelayed(arrowRunnable, 1000L);
            }
            return;
        }
    }

    /**
     * Sets destroyed first so the callbacks that check it stop. It then stops the timer, unhooks
     * the click listeners, clears queued handler work and drops references. Afterwards most fields
     * are null, so no other method should be called on the view.
     */
    public final void destroy() {
        destroyed = true;
        timer.timeoutListener = null;
        TimeBarView stoppedTimer = timer;
        stoppedTimer.running = false;
        stoppedTimer.finished = false;
        for (QuestionCardView card : questionCards) {
            card.clearAnimation();
        }
        for (AnimatedView button : answerButtons) {
            button.buttonView.setOnClickListener(null);
        }
        if (gameType == 1) {
            if (lifelineButtons != null) {
                for (PowerupButton button : lifelineButtons) {
                    button.setOnClickListener(null);
                }
            }
            if (statsButton != null) {
                statsButton.setOnClickListener(null);
                statsButton = null;
            }
            if (lifelinePanel != null) {
                lifelinePanel.powerup = null;
                lifelinePanel = null;
            }
            lifelinesTutorial = null;
            secondLifelineTutorial = null;
            thirdLifelineTutorial = null;
            coinsTutorial = null;
            lifelineManager = null;
            lifelinePanel = null;
            storePopup = null;
            popupStack = null;
            crashViews = null;
        }
        popupStack = null;
        store = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        arrowRunnable = null;
        cardFrame = null;
        answerButtons = null;
        lifelineButtons = null;
        timer = null;
        questionCards = null;
        activeCard = null;
        activity = null;
        game = null;
        player = null;
        opponent = null;
        config = null;
        gameService = null;
        System.gc();
    }

    /**
     * Builds a right-hand column of lifeline buttons centred on the card's middle. For example,
     * contentWidth 600 gives 72 px wide buttons, and at aspect 0.9 they are 80 px tall. Three
     * buttons with cardHeight 400 get a gap of 28 and a column of 296. With spacing 10 and strip
     * 70: top = 20 + 200 + 70 - 148 = 142.
     */
    private void addLifelineButtons(QuizRoundView parent, int progressHeight, int spacing) {
        int buttonWidth = (int) (contentWidth * 0.12F);
        int buttonHeight = (int) (buttonWidth
                * (1.0F / ViewUtils.getAspectRatio(getContext(), R.drawable.powerup_button_alpha_ldpi)));
        lifelineButtons = createLifelineButtons(buttonWidth, buttonHeight);
        int count = lifelineButtons.size();
        int gap = (int) (cardHeight * 0.07F);
        int columnHeight = count * buttonHeight + (count - 1) * gap;
        int top = (spacing << 1) + cardHeight / 2 + progressHeight - columnHeight / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonWidth, columnHeight);
        // The column hugs the right edge.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.setMargins(0, top, 0, 0);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.setMargins(0, 0, 0, gap);
        // The last button has no bottom margin, so the column's content is exactly columnHeight
        // tall.
        LinearLayout.LayoutParams lastButtonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        lastButtonParams.setMargins(0, 0, 0, 0);
        LinearLayout column = new LinearLayout(getContext());
        column.setClipChildren(false);
        column.setOrientation(1);
        for (int i = 0; i < lifelineButtons.size(); i++) {
            PowerupButton button = lifelineButtons.get(i);
            if (i == lifelineButtons.size() - 1) {
                column.addView(button, lastButtonParams);
            } else {
                column.addView(button, buttonParams);
            }
        }
        parent.addView(column, params);
        // The no-coins tip and the guard tip are centred over the whole view and stay hidden until
        // AnimationFactory.flash shows them.
        noCoinsTip = createTipView(getContext());
        noCoinsTip.setTextColor(ColorResources.redColor);
        noCoinsTip.setText(R.string.tactic_no_coins_tip);
        FrameLayout.LayoutParams noCoinsParams = new FrameLayout.LayoutParams(-2, -2);
        noCoinsParams.gravity = Gravity.CENTER;
        parent.addView(noCoinsTip, noCoinsParams);
        guardTip = createTipView(getContext());
        guardTip.setText(R.string.tactic_guard_fly_tip);
        FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-2, -2);
        guardParams.gravity = Gravity.CENTER;
        parent.addView(guardTip, guardParams);
    }

    /**
     * Offers the lifelines in the order of MoveAction.VALID_TYPES. A type is skipped if removedIds
     * has no entry for it, if its entry is -1, or if the config has no such powerup. The list can
     * therefore hold fewer buttons than there are types.
     */
    private ArrayList<PowerupButton> createLifelineButtons(int width, int height) {
        ArrayList<PowerUp> lifelines = new ArrayList<>();
        ArrayList<Integer> freeLifelines = game.removedIds;
        int[] ids = MoveAction.VALID_TYPES;
        for (int id : ids) {
            // An entry of -1 means the lifeline is not offered
            if (id < freeLifelines.size() && freeLifelines.get(id).intValue() != -1) {
                PowerUp lifeline = config.getPowerup(id);
                if (lifeline != null) {
                    lifelines.add(lifeline);
                }
            }
        }
        ArrayList<PowerupButton> buttons = new ArrayList<>();
        for (int i = 0; i < lifelines.size(); i++) {
            PowerupButton button = new PowerupButton(getContext(), lifelines.get(i), width, height);
            button.setOnClickListener(lifelineClickListener);
            buttons.add(button);
        }
        return buttons;
    }

    /**
     * Centres the counter vertically in the top band against the right margin. A 90 px band and a
     * 50 px counter give a top margin of 20. A counter taller than the band gets 0.
     */
    private void addCoinCounter(QuizRoundView parent, int height, int rightMargin) {
        coinCounter = new BankButton(getContext(), contentWidth);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinCounter.width, coinCounter.height);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.setMargins(0, height > coinCounter.height ? (height - coinCounter.height) / 2 : 0, rightMargin, 0);
        parent.addView(coinCounter, params);
        BankButton counter = coinCounter;
        counter.label.setText(String.valueOf(player.getCoins(counter.getContext(), config)));
    }

    /**
     * Does nothing after destroy, when answerButtons is null. The delayed enableAnswersRunnable
     * may still reach it then.
     */
    public final void setAlternativeButtonsEnabled(boolean enabled) {
        if (answerButtons == null) {
            return;
        }
        for (AnimatedView button : answerButtons) {
            button.buttonView.setEnabled(enabled);
        }
    }

    /**
     * Finds the largest count, floored at 0, and ranks the four answers by their position after
     * sorting with ByPositionComparator. If the sort gives [C, A, D, B], the ranks are C 0, A 1, D
     * 2, B 3. Each count is shown on the button that holds that answer through answerOrder.
     */
    private void showAnswerStats(AnswerStats stats) {
        int max = Math.max(stats.countA, Math.max(stats.countB, Math.max(stats.countC, Math.max(stats.countD, 0))));
        ArrayList<AnswerCount> counts = new ArrayList<>();
        counts.add(new AnswerCount(0, stats.countA));
        counts.add(new AnswerCount(1, stats.countB));
        counts.add(new AnswerCount(2, stats.countC));
        counts.add(new AnswerCount(3, stats.countD));
        Collections.sort(counts, new ByPositionComparator(this));
        int rankA = 0;
        int rankB = 1;
        int rankC = 2;
        int rankD = 3;
        for (int i = 0; i < counts.size(); i++) {
            switch (counts.get(i).index) {
                case 0:
                    rankA = i;
                    break;
                case 1:
                    rankB = i;
                    break;
                case 2:
                    rankC = i;
                    break;
                case 3:
                    rankD = i;
                    break;
                default:
                    break;
            }
        }
        answerButtons.get(answerOrder.get(0).intValue()).setStats(stats.countA, max, rankA);
        answerButtons.get(answerOrder.get(1).intValue()).setStats(stats.countB, max, rankB);
        answerButtons.get(answerOrder.get(2).intValue()).setStats(stats.countC, max, rankC);
        answerButtons.get(answerOrder.get(3).intValue()).setStats(stats.countD, max, rankD);
    }

    /**
     * Has no effect once the guard is active. Otherwise it plays sound 14, requires two picks, and
     * marks every answer button as guarded.
     */
    private void activateGuard() {
        if (requiredSelections != 1) {
            return;
        }
        SoundPlayer sounds = SoundPlayer.getInstance(getContext());
        Context context = getContext();
        if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
            sounds.play(context, 14);
        }
        requiredSelections = 2;
        for (int i = 0; i < answerButtons.size(); i++) {
            answerButtons.get(answerOrder.get(i).intValue()).setGuarded(true);
        }
    }

    /**
     * T is inferred as an unchecked exception at the call site, so any throwable leaves without a
     * throws clause. The method never returns, and the RuntimeException return type lets callers
     * write throw sneakyThrow(x).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs an answer position (0 to 3) with its count so showAnswerStats can sort counts and keep
     * track of which answer each belongs to.
     */
    static final class AnswerCount {
        int count;
        int index;

        public AnswerCount(int index, int count) {
            this.count = count;
            this.index = index;
        }
    }
}
