/*
 * Builds the match scoreboard screen and reacts to its buttons and callbacks. The constructor lays
 * out a versus header, a round list pulled up to overlap it, and a button row. The row holds
 * optional give-up and add-friend buttons around a play button whose state is worked out from the
 * match. For gameId 1 on devices whose type is not 1 it also adds two power-up columns and may
 * anchor tactic and opponent tutorials to them. An optional fade-in lets TurnAnimationListener
 * start a tutorial. onFirstAction fades the board out so onAnimationEnd can hand it back to the
 * host, and release() clears references afterwards.
 */
package ads2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public final class GameBoardView extends RelativeLayout implements ActionCallbacks2, Animation.AnimationListener, View.OnClickListener, KeyValueListener, LifelineStoreView.StoreListener {
    OppTutorial oppTutorial;
    TacticTutorial tacticTutorial;

    Player matchData;
    BillingManager navigator;

    private RelativeLayout buttonRow;
    private PlayerVersusView boardPanel;
    private RoundListView scorePanel;
    Settings2 playerInfo;
    GameActivity host;

    LifelineStoreView questionPanel;
    Match match;
    LifelineRules turnHelper;

    GameDatabase store;
    PopupManager overlay;
    private int screenWidth;
    private int screenHeight;

    /**
     * Receives purchase progress for purchases started in onBuy and dismisses overlay when
     * progress is hidden.
     */
    private final OverlayCallback boardCallback = new OverlayCallback(this);

    final PanelClickListener clickHandler = new PanelClickListener(this);

    /**
     * All layout happens here, in this order: power-up columns, header, list, button row. Each
     * BELOW rule therefore points at a view that was already added and given its id.
     */
    public GameBoardView(GameActivity root, int screenWidth, int screenHeight,
                         GameActivity gameActivity, boolean displayAnimation, Match gameData, Player playerData, GameDatabase database, Settings2 settings, BillingManager billing) {
        super(root);
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        match = gameData;

        matchData = playerData;
        store = database;

        // Used as the width of the header, round list and button row: 95% of screen width, so 1080
        // px gives 1026.
        int slotHeight = (int) (screenWidth * 0.95);
        int headerHeight;
        int scoreHeight;
        // The header height and the share reserved below the list are each 20% of screen height,
        // so 1920 px gives 384 for both.
        scoreHeight = (int) (screenHeight * 0.2);
        headerHeight = scoreHeight;
        float screenRatio = screenHeight / (float)screenWidth;
        int columnCount = 2;
        // Tall screens get more list columns. Above a height/width ratio of 1.45 the count is 10 ×
        // ratio, truncated, so 1920/1080 ≈ 1.78 gives 17. Otherwise it stays 2.
        if (screenRatio > 1.45d) {
            columnCount = (int)(10 * screenRatio);
        }

        // Power-up columns and tutorials are built only for gameId 1 when the device type is not
        // 1. Otherwise both tutorial fields stay null and TurnAnimationListener starts nothing.
        if (DeviceUtil.getDeviceType(root) != 1 && match.gameId == 1) {
            LinearLayout overlayLayout = createPowerupColumn(match.removedIds, headerHeight, 0);
            LinearLayout layoutWrong = createPowerupColumn(match.guardedIds, headerHeight, 1);

            // The tactic tutorial is created only when meetsRequirement fails for its grid values.
            // It highlights the left column, built from removedIds, as a rectangle.
            if (!HighlightOverlay.meetsRequirement(getContext(), TacticTutorial.gridColumns, TacticTutorial.gridRows)) {
                tacticTutorial = new TacticTutorial(getContext());
                HighlightOverlay overlay2 = tacticTutorial;
                HighlightRegion highlightTarget2 = new HighlightRegion(overlayLayout, HighlightRegion.Shape2.RECT, null);
                overlay2.targets.size();
                overlay2.targets.add(highlightTarget2);
            }
            // The opponent tutorial follows the same rule and is anchored to the right column,
            // built from guardedIds.
            if (!HighlightOverlay.meetsRequirement(getContext(), OppTutorial.gridColumns, OppTutorial.gridRows)) {
                oppTutorial = new OppTutorial(getContext());
                HighlightOverlay overlay2 = oppTutorial;
                HighlightRegion highlightTarget2 = new HighlightRegion(layoutWrong, HighlightRegion.Shape2.RECT, null);
                overlay2.targets.size();
                overlay2.targets.add(highlightTarget2);
            }
        }
        turnHelper = new LifelineRules(playerData, gameData);
        playerInfo = settings;
        navigator = billing;
        overlay = new PopupManager(getContext());

        // The lifeline store loses the horizontal margin on each side, so width 1080 with margin
        // 40 gives 1000.
        int padding = LayoutMetrics.horizontalMargin(screenWidth, screenHeight);
        questionPanel = new LifelineStoreView(getContext(), screenWidth - padding * 2, screenHeight, this);
        BankCardView balanceView = questionPanel.header;
        // The store header shows the player's coin count before the store is filled from billing
        // and settings.
        long coins = matchData.getCoins(balanceView.getContext(), playerInfo);
        balanceView.label.setText(String.valueOf(coins));
        questionPanel.populate(navigator, playerInfo);

        boardPanel = new PlayerVersusView(root, slotHeight, headerHeight, gameData, playerData);
        // Fixed ids let the round list and the button row use BELOW rules against the header and
        // the list.
        boardPanel.setId(800);
        LayoutParams boardParams = new LayoutParams(slotHeight, headerHeight);
        boardParams.addRule(CENTER_HORIZONTAL);
        addView(boardPanel, boardParams);
        host = gameActivity;
        setClipChildren(false);
        // The list gets the height left after the header and the reserved 20% share: 1920 − 384 −
        // 384 = 1152.
        scorePanel = new RoundListView(root, screenHeight - headerHeight - scoreHeight, slotHeight, gameData, playerData, columnCount);
        scorePanel.setId(900);

        LayoutParams listParams;
        listParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.addRule(CENTER_HORIZONTAL);
        listParams.addRule(BELOW, boardPanel.getId());
        // A negative top margin of 30% of a list cell pulls the list up over the header, so
        // cellSize 100 gives −30.
        int result = -1 * (int)((float) scorePanel.cellSize * 0.3);
        listParams.setMargins(0, result, 0, 0);
        addView(scorePanel, listParams);

        buttonRow = new RelativeLayout(root);
        LayoutParams rowParams = new LayoutParams(slotHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(BELOW, scorePanel.getId());
        rowParams.addRule(CENTER_HORIZONTAL);
        float scaleLocal = getContext().getResources().getDisplayMetrics().density;
        // 10 dp converted to pixels with rounding, so density 3.0 gives 30. It is used as the
        // row's top and bottom margin.
        int padding2 = (int) ((10.0f * scaleLocal) + 0.5f);
        // The give-up button appears only while the match status is not FINNISHED. Its click
        // listener is this view, so onClick opens the give-up dialog.
        if (gameData.status != InviteState.FINNISHED) {
            int buttonWidth = (int) (screenWidth * 0.18f);
            String title = root.getResources().getString(R.string.game_giveup_title);
            String description = title;
            PopupView quitButton = new PopupView(root, title, null, buttonWidth, R.drawable.give_up_button_selector, R.drawable.game_red_button_small_up_ldpi, true);
            quitButton.enableAutoFit();
            quitButton.setContentDescription(description);
            quitButton.setOnClickListener(this);
            LayoutParams scoreParams2 = new LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            scoreParams2.addRule(CENTER_VERTICAL);
            quitButton.setId(78);
            buttonRow.addView(quitButton, scoreParams2);
        }
        // The add-friend button appears only when the match settings report no friend, and it is
        // aligned to the right of the row.
        if (!gameData.settings.hasFriend()) {
            String label = getResources().getString(R.string.add_friend_desc);
            String id = getResources().getString(R.string.wp_game_plus_friend);
            int buttonWidth = (int) (screenWidth * 0.18f);
            PopupView addFriendButton = new PopupView(root, id, null, buttonWidth, R.drawable.add_friend_button_selector, R.drawable.game_grey_button_small_up_ldpi, true);
            addFriendButton.disableAutoFit();
            addFriendButton.setContentDescription(label);
            LayoutParams params2 = new LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(ALIGN_PARENT_RIGHT);
            params2.addRule(CENTER_VERTICAL);
            buttonRow.addView(addFriendButton, params2);
            addFriendButton.setOnClickListener(new FriendInviteClickListener(this));
        }
        // The play button is 32.5% of screen width, and its height comes from the inverse of the
        // button drawable's aspect ratio: width 351 and ratio 2.0 give 175.
        int buttonWidth = (int) (screenWidth * 0.325f);
        float ratio = 1.0f / ViewUtils.getAspectRatio(root, R.drawable.game_blue_button_medium_down_ldpi);
        int buttonHeight = (int) (buttonWidth * ratio);
        GameButton playButton = new GameButton(root, buttonWidth, this);
        GameState state;
        boolean isTargetSet = false;
        boolean isSync = false;
        // The state is chosen in this order. SYNCH applies when the match is finished and the next
        // round's current round reports answered. Otherwise REMATCH applies when the match timed
        // out or was given up, or when the round index equals currentRoundIndex and the next round
        // is complete. Otherwise PLAY applies when the match is finished, or the player goes first
        // and the current round is not done. Anything else is WAIT.
        if (gameData.finished) {
            QuizGame round = gameData.nextRound();
            isSync = round.currentRound != null ? round.currentRound.isAnswered(false) : false;
        }
        if (isSync) {
            state = GameState.SYNCH_STATE;
        } else {
            QuizGame round = gameData.nextRound();
            boolean canRematch = gameData.getRoundIndex() == gameData.currentRoundIndex && round.isComplete();
            boolean isRematch = (gameData.isTimedOutOrGaveUp() || canRematch) ? true : false;
            if (isRematch) {
                state = GameState.REMATCH_STATE;
            } else {
                isTargetSet = (gameData.finished || (gameData.myTurnFirst && !gameData.isCurrentRoundDone())) ? true : false;
                if (isTargetSet) {
                    state = GameState.PLAY_STATE;
                } else {
                    state = GameState.WAIT_STATE;
                }
            }
        }
        playButton.setState(state);
        LayoutParams playButtonParams = new LayoutParams(buttonWidth, buttonHeight);
        playButtonParams.addRule(CENTER_HORIZONTAL);
        buttonRow.addView(playButton, playButtonParams);
        rowParams.setMargins(0, padding2, 0, padding2);
        addView(buttonRow, rowParams);

        // The 500 ms fade-in is kept after it ends. Its listener may show a tutorial when the fade
        // starts and run it when the fade ends.
        if (displayAnimation) {
            Animation fadeAnimation = Animations.AnimationFactory.createFadeIn(500L);
            fadeAnimation.setAnimationListener(new TurnAnimationListener(this));
            fadeAnimation.setFillAfter(true);
            startAnimation(fadeAnimation);
        }
        // When a rematch is allowed, a finished dialog opens at once. Only a WIN passes the host
        // activity; every other result passes false.
        if (gameData.canRematch()) {
            GameFinishedDialog dialog;
            if (gameData.getResult() == GameResult.WIN) {
                dialog = new GameFinishedDialog(root, gameData, database, playerData, host);
            } else {
                dialog = new GameFinishedDialog(root, gameData, database, playerData, false);
            }
            dialog.show();
        }
    }

    /**
     * Builds a power-up column at the left for orientation 0, or at the right with a flipped
     * background for any other value. It adds the column to this view and returns it for tutorial
     * highlighting.
     */
    private LinearLayout createPowerupColumn(ArrayList<Integer> powerups, int boxWidth, int orientation) {
        // Column height is 75% of the given size, and the width follows the background's aspect
        // ratio. With 384 that gives a height of 288, padding of 14 and a top margin of 28.
        int bgHeight = (int) (boxWidth * 0.75f);
        float aspect = ViewUtils.getAspectRatio(getContext(), R.drawable.game_powerups_bg_ldpi);
        int bgWidth = (int) (bgHeight * aspect);
        int padding = (int) (bgHeight * 0.05f);

        LinearLayout column = new LinearLayout(getContext());
        column.setPadding(0, padding, 0, padding);
        column.setOrientation(LinearLayout.VERTICAL);
        LayoutParams boxParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.width = bgWidth;
        boxParams.height = bgHeight;

        if (orientation == 0) {
            column.setBackgroundResource(R.drawable.game_powerups_bg);
            boxParams.addRule(ALIGN_PARENT_LEFT);
        } else {
            column.setBackgroundDrawable(ViewUtils.loadFlippedDrawable(getContext(), R.drawable.game_powerups_bg));
            boxParams.addRule(ALIGN_PARENT_RIGHT);
        }
        boxParams.setMargins(0, (int) (bgHeight * 0.1f), 0, 0);

        int[] moveTypes = MoveAction.VALID_TYPES;
        // Adds one icon per valid move type. Types past the end of the list, or with value -1, are
        // skipped. Values above 0 get the normal icon, and 0 or below gets the down icon.
        for (int type : moveTypes) {
            if (type < powerups.size() && powerups.get(type) != -1) {
                ImageView iconView = new ImageView(getContext());
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (powerups.get(type) > 0) {
                    iconView.setImageResource(PowerUp.getIconRes(type));
                } else {
                    iconView.setImageResource(PowerUp.getDownIconRes(type));
                }
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                iconParams.gravity = Gravity.CENTER;
                column.addView(iconView, iconParams);
            }
        }
        addView(column, boxParams);
        return column;
    }

    /**
     * Fades the board out over 500 ms with this view as listener, so onAnimationEnd then hands the
     * view back to the host.
     */
    @Override
    public final void onFirstAction() {
        Animation fadeAnimation = Animations.AnimationFactory.createFadeOut(500L);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(this);
        startAnimation(fadeAnimation);
    }

    @Override
    public final void onSecondAction() {
        host.submitTurn(false);
    }

    @Override
    public final void onThirdAction() {
        // Inviting needs player data, the match and its settings. If any of them is null, as after
        // release(), nothing happens.
        if (matchData == null || match == null || match.settings == null) {
        } else {
            GameLauncher.RequestBuilder.invite(host, matchData, match.settings, store);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only the fade-out reports here. After release() host is null and the end is ignored.
        if (host == null) {
            return;
        }
        host.viewAnimatedOffScreen(this);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onClick(View v) {
        new GiveUpDialog(host, match, store, this, matchData).show();
    }

    @Override
    public final void onKeyValue(String key, String value) {
        // The link opens whether or not host is set. The reload below is skipped once release()
        // has cleared host.
        AppLinks.open(key, value, getContext());
        if (host == null) {
            return;
        }
        // Reload the current match from the database and show it again
        GameActivity activity = host;
        GameDatabase database = activity.helper;
        // The match's createdAt value serves as the key for loading it from the match table.
        long matchId = activity.game.createdAt;
        long userId = activity.player.id;
        Match reloaded = database.matchTable.load(matchId, database.db);
        database.bindUser(reloaded, userId);
        activity.game = reloaded;
        activity.setupMainPanel(false);
    }

    /**
     * Drops the match, host, database, child views and helpers so they can be collected. It reads
     * match.gameId first, so match must still be set when it is called. Tutorials are cleared only
     * for gameId 1, the only case where they can exist.
     */
    public final void release() {
        if (match.gameId == 1) {
            tacticTutorial = null;
            oppTutorial = null;
        }
        match = null;
        host = null;
        store = null;
        matchData = null;
        buttonRow = null;
        boardPanel = null;
        scorePanel = null;
        turnHelper = null;
        questionPanel = null;
        navigator = null;
        playerInfo = null;
        overlay = null;
        System.gc();
    }

    @Override
    public final void onClose2() {
        // overlay is null after release(), in which case there is nothing to dismiss.
        if (overlay != null) {
            overlay.dismiss();
        }
    }

    @Override
    public final void onBuy(ProfileInfo product) {
        // Starts buying the chosen product by its token, tagged "scoreboard". boardCallback
        // dismisses the overlay when progress hides.
        navigator.startPurchase(product.token, boardCallback, "scoreboard");
    }
}
