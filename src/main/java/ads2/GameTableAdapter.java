/*
 * Feeds the game table list, where each GameListItem becomes a row whose layout and text depend on
 * its ListItemType. Cell views are inflated, or the supplied playButtonView is returned for play
 * button rows. They are then bound through a GameTableViewHolder cached in the view's
 * TAG_VIEWHOLDER tag. Binding also stores the row position in TAG_POSITION, which the single
 * shared GameItemClickListener reads together with items and activityHolder to act on a tap. Cell
 * view types are the enum ordinals, and row ids come from the game's createdAt, a description hash
 * or a fixed constant.
 */
package ads2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

public final class GameTableAdapter extends ListWithHeaderAdapter<GameListItem> {
    public GameTableAdapter(AppContext context, ArrayList<GameListItem> items, Player config) {
        super(context, items);

        // Kept in this class as well as being passed to the base class, because
        // GameItemClickListener reads this field directly to resolve tapped positions.
        this.items = items;
        this.config = config;
        this.activityHolder = new ActivityHolder(context);
    }

    ArrayList<GameListItem> items;
    private Player config;

    /**
     * One listener instance serves every row and tells rows apart only by the TAG_POSITION tag set
     * in bindCellView. Its constructor just stores this reference, so creating it before the
     * constructor body runs needs no other state.
     */
    private GameItemClickListener clickListener = new GameItemClickListener(this);

    @Override
    public final View createCellView(int position, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The same playButtonView instance is returned for play button rows whenever it has been
        // set. If it is null, those rows fall through and get the game item layout.
        if (playButtonView != null && items.get(position).type == ListItemType.PLAY_BUTTON)
            return playButtonView;

        // attachToRoot is false because the parent only supplies layout parameters; the list adds
        // the row itself.
        View view = layoutInflater.inflate(R.layout.qk_list_game_table_item, viewGroup, false);
        return view;
    }


    @Override
    public final void bindCellView(int position, View view) {
        if (playButtonView != null && items.get(position).type == ListItemType.PLAY_BUTTON)
            return;

        GameListItem item = items.get(position);
        ListItemType type = item.type;

        // Reuse the holder stored on the view, or create one for this item type
        Object tag = view.getTag(R.id.TAG_VIEWHOLDER);
        // A holder sets visibility and styling for the type it was created with and is then reused
        // unchanged. This relies on views being recycled only within one cell view type, which
        // getCellViewType keeps apart by ordinal.
        GameTableViewHolder itemHolder;
        if (tag instanceof GameTableViewHolder) {
            itemHolder = (GameTableViewHolder) tag;
        } else {
            itemHolder = new GameTableViewHolder(view, type, clickListener);
            view.setTag(R.id.TAG_VIEWHOLDER, itemHolder);
        }

        Player config = this.config;

        Match game = item.game;

        // The null check covers items without a game. Both branches set visibility because a
        // recycled view may still show the icon from its previous row.
        if(game != null && game.ended)
            itemHolder.chatNotification.setVisibility(View.VISIBLE);
        else
            itemHolder.chatNotification.setVisibility(View.GONE);
        // Stored on every bind so that the click listener sees the position of the row's current
        // item, not the item the view was created for.
        itemHolder.itemView.setTag(R.id.TAG_POSITION, position);
        switch (item.type) {
            case MY_TURN:
                AvatarLoader.setAvatar(itemHolder.itemView.getContext(), itemHolder.avatarImage, game.settings, false);

                itemHolder.topText.setText(R.string.games_your_turn_vs);
                String name = game.settings.name;
                itemHolder.centerText.setText(name);
                // Reads as the opponent name, countBonusScore, a dash, countScore, then the
                // player's name. With values 3 and 5, opponent X and player Y, it gives "X 3-5 Y".
                itemHolder.bottomText.setText(name + " " + game.countBonusScore() + "-" + game.countScore() + " " + config.name);
                itemHolder.rightTopText.setText(game.formatTimeLeft(itemHolder.itemView.getContext()));
                return;

            case OPPONENT_TURN:
                // The row is marked inactive by setting TAG_INACTIVE to 1; MY_TURN rows never set
                // or clear this tag.
                itemHolder.itemView.setTag(R.id.TAG_INACTIVE, 1);
                AvatarLoader.setAvatar(itemHolder.itemView.getContext(), itemHolder.avatarImage, game.settings, true);
                String text = String.format(itemHolder.itemView.getContext().getResources().getString(R.string.games_plays_round_xx), game.settings.name, game.getRoundIndex());
                itemHolder.centerText.setText(text);
                itemHolder.rightTopText.setText(game.formatTimeLeft(itemHolder.itemView.getContext()));
                return;

            case FINISHED:
                itemHolder.itemView.setTag(R.id.TAG_INACTIVE, 1);
                AvatarLoader.setAvatar(itemHolder.itemView.getContext(), itemHolder.avatarImage, game.settings, true);
                String opponentName = String.format(itemHolder.itemView.getContext().getResources().getString(R.string.games_vs_x), game.settings.name);
                itemHolder.rightBottomText.setText(opponentName);
                // Reset first because a recycled FINISHED row may still show the win image. Only
                // WIN turns it back on; the other results show centerSpanText instead.
                itemHolder.centerImage.setVisibility(View.GONE);
                switch (game.getResult()) {
                    case WIN:
                        itemHolder.centerSpanText.setVisibility(View.GONE);
                        itemHolder.centerImage.setVisibility(View.VISIBLE);
                        itemHolder.centerImage.setImageResource(R.drawable.gametable_vinst);
                        break;

                    case LOSS:
                        itemHolder.centerSpanText.setVisibility(View.VISIBLE);
                        itemHolder.centerSpanText.setText(itemHolder.itemView.getContext().getResources().getString(R.string.games_loss));
                        break;

                    case DRAW:
                        itemHolder.centerSpanText.setVisibility(View.VISIBLE);
                        itemHolder.centerSpanText.setText(itemHolder.itemView.getContext().getResources().getString(R.string.games_tie));
                        break;

                    case GIVE_UP:
                        itemHolder.centerSpanText.setVisibility(View.VISIBLE);
                        String gaveUpText = game.isGivenUpByYou() ? itemHolder.itemView.getContext().getResources().getString(R.string.you_gave_up) : itemHolder.itemView.getContext().getResources().getString(R.string.opponent_gave_up);
                        itemHolder.centerSpanText.setText(gaveUpText);
                        break;

                    case TIMED_OUT:
                        itemHolder.centerSpanText.setVisibility(View.VISIBLE);
                        String text2 = game.isTimedOutByYou() ?  itemHolder.itemView.getContext().getResources().getString(R.string.you_timed_out) : itemHolder.itemView.getContext().getResources().getString(R.string.timed_out);
                        itemHolder.centerSpanText.setText(text2);
                        break;
                }
                return;

            case WAITING_ACCEPT:
                itemHolder.itemView.setTag(R.id.TAG_INACTIVE, 1);
                // Waiting rows pass item.id as the format argument and set no timer text here;
                // their avatar comes from the holder.
                String text1 = String.format(itemHolder.itemView.getContext().getString(R.string.games_waiting_for_x_players), item.id);
                itemHolder.centerText.setText(text1);
                return;
        }
    }

    @Override
    public final int getCellViewTypeCount() {
        // One view type per ListItemType constant, so adding a constant raises the count
        // automatically.
        return ListItemType.values().length;
    }

    @Override
    public final int getCellViewType(int position) {
        ListItemType type = items.get(position).type;
        // Ordinals run from 0 to the count minus 1, matching getCellViewTypeCount. Reordering the
        // enum changes the numbers but keeps them in range.
        return type.ordinal();
    }

    @Override
    public final int getDataCount() {
        return items.size();
    }

    @Override
    public final long getDataItemId(int position) {
        GameListItem gameRecord = items.get(position);
        // Waiting rows use the String.hashCode of their description, widened to long. Equal
        // descriptions give equal ids, and the value can be negative.
        if (gameRecord.type == ListItemType.WAITING_ACCEPT)
            return gameRecord.buildDescription().hashCode();
        // Fixed id for the play button row
        if (gameRecord.type == ListItemType.PLAY_BUTTON)
            return Long.MAX_VALUE - 2;
        // Other rows use the game's createdAt, the same value the click listener sends as the game
        // id.
        return gameRecord.game.createdAt;
    }


    /**
     * Caches a row's child views and applies a fixed per-type layout once, when it is created;
     * bindCellView then only fills in texts and images.
     */
    public static final class GameTableViewHolder {
        public View itemView;

        public TextView topText;
        public TextView centerText;
        public TextView centerSpanText;
        public TextView bottomText;
        public TextView rightTopText;
        public TextView rightBottomText;

        public ImageView avatarImage;
        private ImageView playImage;
        public ImageView centerImage;
        public ImageView chatNotification;

        public GameTableViewHolder(View itemView, ListItemType type, GameItemClickListener itemClickListener) {
            this.itemView = itemView;
            // getDimension returns pixels, which is why these sizes are later applied with
            // COMPLEX_UNIT_PX.
            nicknameTextSize = itemView.getContext().getResources().getDimension(R.dimen.qk_nickname_text_size);
            smallTextSize = itemView.getContext().getResources().getDimension(R.dimen.qk_small_text_size);
            topText = (TextView) itemView.findViewById(R.id.topText);
            centerText = (TextView) itemView.findViewById(R.id.centerText);
            centerSpanText = (TextView) itemView.findViewById(R.id.centerSpanText);
            bottomText = (TextView) itemView.findViewById(R.id.bottomText);
            rightTopText = (TextView) itemView.findViewById(R.id.rightTopText);
            rightBottomText = (TextView) itemView.findViewById(R.id.rightBottomText);

            avatarImage = (ImageView)itemView.findViewById(R.id.avatarImage);

            playImage = (ImageView)itemView.findViewById(R.id.play);
            chatNotification = (ImageView)itemView.findViewById(R.id.chatNotification);
            centerImage = (ImageView)itemView.findViewById(R.id.centerImage);



            // Everything starts hidden so that each type below reveals only its own views. Types
            // without a case, such as PLAY_BUTTON, keep all of them hidden.
            topText.setVisibility(View.GONE);
            centerText.setVisibility(View.GONE);
            centerSpanText.setVisibility(View.GONE);
            bottomText.setVisibility(View.GONE);
            rightTopText.setVisibility(View.GONE);
            rightBottomText.setVisibility(View.GONE);
            playImage.setVisibility(View.GONE);
            chatNotification.setVisibility(View.GONE);

            centerImage.setVisibility(View.GONE);

            switch (type) {
                case MY_TURN:

                    topText.setVisibility(View.VISIBLE);
                    centerText.setVisibility(View.VISIBLE);
                    rightTopText.setVisibility(View.VISIBLE);
                    bottomText.setVisibility(View.VISIBLE);
                    playImage.setVisibility(View.VISIBLE);

                    ViewUtils.applyGameCellStyle(topText, 0.7f);
                    ViewUtils.applyGameCellStyle(centerText, 1.0f);
                    ViewUtils.applyGameCellStyle(rightTopText, 1.0f);
                    ViewUtils.applyGameCellStyle(bottomText, 0.7f);
                    centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nicknameTextSize);
                    // Loads the bold font named by the font_name_bold string from the fonts folder
                    // in the app's assets.
                    centerText.setTypeface(CustomFontTextView.loadTypeface("fonts/" + itemView.getContext().getString(R.string.font_name_bold), itemView.getContext()));
                    playImage.setImageResource(R.drawable.gametable_ready_arrows);
                    break;

                case OPPONENT_TURN:
                    centerText.setVisibility(View.VISIBLE);
                    rightTopText.setVisibility(View.VISIBLE);
                    centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
                    ViewUtils.applyGameCellStyle(centerText, 0.7f);
                    ViewUtils.applyGameCellStyle(rightTopText, 0.7f);
                    break;

                case WAITING_ACCEPT:
                    centerText.setVisibility(View.VISIBLE);
                    // Copies centerSpanText's size, read in pixels from the inflated layout;
                    // centerSpanText itself stays hidden for this type.
                    centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerSpanText.getTextSize());
                    ViewUtils.applyGameCellStyle(centerText, 0.7f);
                    avatarImage.setImageResource(R.drawable.gametable_waiting_avatar);
                    break;

                case FINISHED:
                    centerSpanText.setVisibility(View.VISIBLE);
                    rightBottomText.setVisibility(View.VISIBLE);
                    ViewUtils.applyGameCellStyle(centerSpanText, 1.0f);

                    ViewUtils.applyGameCellStyle(rightBottomText, 0.7f);
                    break;
            }

            // Every row gets the shared listener, including waiting rows, where a tap shows a
            // toast instead of opening a game.
            itemView.setOnClickListener(itemClickListener);
        }
        private float nicknameTextSize;
        private float smallTextSize;
    }

    /**
     * Set from outside. When it is null, play button rows get the game item layout, and binding
     * fills in nothing for them beyond the shared steps.
     */
    public FrameLayout playButtonView;

    public ActivityHolder activityHolder;
    /**
     * Wraps the AppContext given to the constructor. GameItemClickListener reads its activity
     * field to get strings, sounds and the profile, and to start GameActivity.
     */
    public static final class ActivityHolder{
        public ActivityHolder(AppContext context) {
            this.activity = context;
        }
        public AppContext activity;

    }
}
