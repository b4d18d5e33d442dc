/*
 * Shows friends, Facebook friends, blocked players, search results and two fixed button rows in a
 * ListWithHeaderAdapter, with one view type per UserItem.ItemType. Each UserViewHolder builds its
 * layout once, for the type of the row it was created for, and is cached in the view's
 * TAG_VIEWHOLDER tag. bindCellView then fills in the user and stores the position in TAG_POSITION.
 * Row taps go through ItemClickHandler2 to itemListener, and action-button taps go through
 * ButtonClickHandler to actionListener. currentMode chooses which action buttons updateButtons
 * shows.
 */
package ads2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import java.util.ArrayList;

import ads2.UserItem.ItemType;
import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.GiftPremiumButton;

public final class UserListAdapter extends ListWithHeaderAdapter<UserItem> {
    /**
     * Must be set before rows are first created. Holders built while it is null get no action
     * buttons, and a cached holder is never rebuilt.
     */
    public ResultCallback actionListener;
    private ButtonClickHandler actionClickHandler = new ButtonClickHandler(this);
    /**
     * 0 shows the mode-0 buttons (gift, add friend) and hides the delete buttons; any other value
     * does the reverse. It is read at each bind, so a change takes effect once rows are rebound.
     */
    public int currentMode = 0;
    ArrayList<UserItem> items;
    OnUserActionListener itemListener;
    /**
     * Handles taps on whole rows and forwards them to itemListener.
     */
    private ItemClickHandler2 removeClickHandler = new ItemClickHandler2(this);

    public interface OnUserActionListener {
        void onUserAction(UserItem userItem);
    }

    /**
     * Caches a row's views and configures them once, in the constructor, for a single ItemType.
     */
    public static final class UserViewHolder {
        private FrameLayout actionContainer;
        public TextView bottomText;
        public TextView centerText;
        public ImageView avatarImage;
        public View root;

        public UserViewHolder(View view, ItemType itemType, ItemClickHandler2 itemClickHandler2, ButtonClickHandler buttonClickHandler) {
            this.root = view;
            this.centerText = (TextView) view.findViewById(R.id.centerText);
            this.bottomText = (TextView) view.findViewById(R.id.bottomText);
            this.avatarImage = (ImageView) view.findViewById(R.id.avatarImage);
            this.actionContainer = (FrameLayout) view.findViewById(R.id.edit);
            // Everything starts hidden, so each type turns on only the parts it uses.
            this.centerText.setVisibility(View.GONE);
            this.bottomText.setVisibility(View.GONE);
            this.actionContainer.setVisibility(View.GONE);
            GiftPremiumButton createGiftButton;
            switch (itemType) {
                case FRIEND:
                    ViewUtils.applyGameCellStyle(this.centerText, 1.0f);
                    this.centerText.setVisibility(View.VISIBLE);
                    if (buttonClickHandler != null) {
                        createGiftButton = PlayerVersusView.createGiftButton(view.getContext(), null);
                        createGiftButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // Mode 0 marks the gift button, so updateButtons treats it as the mode-0
                        // slot and ButtonClickHandler routes its taps to attach.
                        createGiftButton.setTag(R.id.TAG_MODE, Integer.valueOf(0));
                        createGiftButton.setOnClickListener(buttonClickHandler);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                        layoutParams.gravity = Gravity.CENTER;
                        this.actionContainer.addView(createGiftButton, layoutParams);
                        // The delete button is tagged mode 1, so its taps reach detach and it is
                        // shown only outside mode 0.
                        addActionButton(R.string.general_delete, R.string.delete_friend_desc, R.drawable.users_delete_selector, R.drawable.game_red_button_small_up_ldpi, 1, buttonClickHandler).enableAutoFit();
                    }
                    break;
                case FB_FRIEND:
                    this.bottomText.setVisibility(View.VISIBLE);
                    this.centerText.setVisibility(View.VISIBLE);
                    ViewUtils.applyGameCellStyle(this.centerText, 1.0f);
                    ViewUtils.applyGameCellStyle(this.bottomText, 0.7f);
                    break;
                case BLOCKED:
                    ViewUtils.applyGameCellStyle(this.centerText, 1.0f);
                    this.centerText.setVisibility(View.VISIBLE);
                    if (buttonClickHandler != null) {
                        // The unblock action reuses the delete button with mode 1, so its taps
                        // also go to detach.
                        addActionButton(R.string.general_delete, R.string.unblock_player_desc, R.drawable.users_delete_selector, R.drawable.game_red_button_small_up_ldpi, 1, buttonClickHandler).enableAutoFit();
                    }
                    break;
                case SEARCH:
                    ViewUtils.applyGameCellStyle(this.centerText, 1.0f);
                    this.centerText.setVisibility(View.VISIBLE);
                    if (buttonClickHandler != null) {
                        // The add-friend button uses mode 0, so a tap calls attach and the button
                        // is visible in mode 0.
                        addActionButton(R.string.wp_game_plus_friend, R.string.add_friend_desc, R.drawable.add_friend_button_selector, R.drawable.game_grey_button_small_up_ldpi, 0, buttonClickHandler).disableAutoFit();
                    }
                    break;
                case SHARE_BUTTON:
                    this.centerText.setVisibility(View.VISIBLE);
                    this.bottomText.setVisibility(View.VISIBLE);
                    ViewUtils.applyGameCellStyle(this.centerText, 1.0f);
                    ViewUtils.applyGameCellStyle(this.bottomText, 0.7f);
                    // Button rows have no user; they show a fixed icon resized to qk_icon_size and
                    // fixed text.
                    resizeAvatar();
                    this.avatarImage.setImageResource(R.drawable.users_invite_friends);
                    this.centerText.setText(R.string.share_invite_friends);
                    this.bottomText.setText(R.string.share_invite_friends_sub);
                    break;
                case BLOCK_BUTTON:
                    this.centerText.setVisibility(View.VISIBLE);
                    ViewUtils.applyGameCellStyle(this.centerText, 1.0f);
                    resizeAvatar();
                    this.avatarImage.setImageResource(R.drawable.block_player_avatar);
                    this.centerText.setText(R.string.search_block_player);
                    break;
                default:
                    break;
            }
            // Every type gets the row click listener, including the button rows.
            this.root.setOnClickListener(itemClickHandler2);
        }

        private void resizeAvatar() {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.avatarImage.getLayoutParams();
            // The width comes from a dimension resource and the height is set equal to it, giving
            // a square avatar.
            layoutParams.width = (int) this.root.getContext().getResources().getDimension(R.dimen.qk_icon_size);
            layoutParams.height = layoutParams.width;
            this.avatarImage.setLayoutParams(layoutParams);
        }

        private PopupView addActionButton(int i, int i2, int i3, int i4, int i5, ButtonClickHandler buttonClickHandler) {
            // The context must be a LicenseActivity, since its screenWidth sets the button size.
            int i6 = ((LicenseActivity) this.root.getContext()).screenWidth;
            String string = this.root.getContext().getString(i);
            String string2 = this.root.getContext().getResources().getString(i2);
            // The button is 20% of the screen width wide and wraps its height; for example, a
            // screenWidth of 1080 gives 216 px.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (0.2f * ((float) i6)), -2);
            layoutParams.gravity = Gravity.CENTER;
            PopupView popupView = new PopupView(this.root.getContext(), string, null, (int) (i6 * 0.2f), i3, i4, false);
            popupView.setContentDescription(string2);
            popupView.setOnClickListener(buttonClickHandler);
            popupView.setTag(R.id.TAG_MODE, Integer.valueOf(i5));
            // The container starts hidden and is shown once it holds a button.
            this.actionContainer.setVisibility(View.VISIBLE);
            this.actionContainer.addView(popupView, layoutParams);
            return popupView;
        }

        public final void updateButtons(UserItem userItem, int i) {
            View view = null;
            View view2 = null;
            // Finds the last child tagged mode 0 and the last tagged mode 1. Every child must
            // carry an Integer TAG_MODE tag.
            for (int i2 = 0; i2 < this.actionContainer.getChildCount(); i2++) {
                View childAt = this.actionContainer.getChildAt(i2);
                int intValue = ((Integer) childAt.getTag(R.id.TAG_MODE)).intValue();
                if (intValue == 0) {
                    view2 = childAt;
                } else if (intValue == 1) {
                    view = childAt;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE. In mode 0 the mode-1 button is hidden and
            // the mode-0 button is shown; in any other mode it is the other way round.
            int i3 = i == 0 ? 8 : 0;
            int i4 = i == 0 ? 0 : 8;
            if (view != null) {
                view.setVisibility(i3);
            }
            if (view2 != null) {
                if (view2 instanceof GiftPremiumButton) {
                    Player player = userItem.user;
                    ((GiftPremiumButton) view2).setUser(player);
                    // In mode 0 the gift button appears only for a non-premium player whose
                    // showGift is set; otherwise it stays hidden.
                    if (i == 0) {
                        i4 = !player.isPremium() && player.showGift ? 0 : 8;
                    }
                }
                view2.setVisibility(i4);
            }
        }
    }

    public UserListAdapter(BaseActivity themedActivity, ArrayList<UserItem> arrayList, OnUserActionListener onUserActionListener) {
        super(themedActivity, arrayList);
        this.items = arrayList;
        this.itemListener = onUserActionListener;
    }

    @Override
    public final int getDataCount() {
        return this.items.size();
    }

    @Override
    public final long getDataItemId(int i) {
        UserItem userItem = this.items.get(i);
        // fixed ids for the button rows, near the top of the long range
        if (userItem.type == ItemType.SHARE_BUTTON) {
            return 9223372036854775805L;
        }
        if (userItem.type == ItemType.BLOCK_BUTTON) {
            return 9223372036854775804L;
        }
        // Player rows use the player's id, so two rows for the same player share an id.
        return userItem.user.id;
    }

    @Override
    public final int getCellViewTypeCount() {
        // Each ItemType is its own view type, which keeps a holder configured for one type from
        // being rebound to a row of another type.
        return ItemType.values().length;
    }

    @Override
    public final int getCellViewType(int i) {
        return this.items.get(i).type.ordinal();
    }

    @Override
    public final View createCellView(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.qk_list_user_item, viewGroup, false);
    }

    @Override
    public final void bindCellView(int i, View view) {
        UserItem userItem = this.items.get(i);
        ItemType itemType = userItem.type;
        ItemClickHandler2 itemClickHandler2 = this.removeClickHandler;
        // The button handler is passed only while actionListener is set, so holders created
        // without one never get action buttons.
        ButtonClickHandler buttonClickHandler = this.actionListener != null ? this.actionClickHandler : null;
        Object tag = view.getTag(R.id.TAG_VIEWHOLDER);
        UserViewHolder userViewHolder;
        // A cached holder keeps the type and buttons it was built with; only the user data and the
        // position are refreshed below.
        if (tag instanceof UserViewHolder) {
            userViewHolder = (UserViewHolder) tag;
        } else {
            userViewHolder = new UserViewHolder(view, itemType, itemClickHandler2, buttonClickHandler);
            view.setTag(R.id.TAG_VIEWHOLDER, userViewHolder);
        }
        int mode = this.currentMode;
        // Refreshed on each bind. ItemClickHandler2 reads it from the root, and ButtonClickHandler
        // reads it from the button's grandparent.
        userViewHolder.root.setTag(R.id.TAG_POSITION, Integer.valueOf(i));
        switch (userItem.type) {
            case FRIEND:
                // FRIEND, BLOCKED and SEARCH rows get an avatar, a name and updated button
                // visibility. FB_FRIEND rows also show friendlyName but have no buttons to update.
                AvatarLoader.setAvatar(userViewHolder.root.getContext(), userViewHolder.avatarImage, userItem.user, false);
                userViewHolder.centerText.setText(userItem.user.name);
                userViewHolder.updateButtons(userItem, mode);
                return;
            case FB_FRIEND:
                AvatarLoader.setAvatar(userViewHolder.root.getContext(), userViewHolder.avatarImage, userItem.user, false);
                userViewHolder.centerText.setText(userItem.user.name);
                userViewHolder.bottomText.setText(userItem.user.friendlyName);
                return;
            case BLOCKED:
                AvatarLoader.setAvatar(userViewHolder.root.getContext(), userViewHolder.avatarImage, userItem.user, false);
                userViewHolder.centerText.setText(userItem.user.name);
                userViewHolder.updateButtons(userItem, mode);
                return;
            case SEARCH:
                AvatarLoader.setAvatar(userViewHolder.root.getContext(), userViewHolder.avatarImage, userItem.user, false);
                userViewHolder.centerText.setText(userItem.user.name);
                userViewHolder.updateButtons(userItem, mode);
                return;
            // Share and block button rows keep the fixed content set when their holder was built.
            default:
        }
    }
}
