/*
 * Builds and drives a powerup confirmation popup inside a PopupContainer: the constructor lays out
 * an icon, a two-line description and a use button, with each part sized as a fraction of the
 * given width. setTabs then inflates a tab strip with one tab, one raised active tab and one label
 * per enabled powerup, derives the tab sizes from the popup and attaches the strip below the
 * content. setPowerup fills the content for one powerup, and updateCosts uses a match's removal
 * counts to mark which tabs are free. Events go out to the QuizRoundView callback through small
 * listener and runnable classes that read this popup's package-visible fields. The calls must come
 * in that order, because updateCosts reads the tab lists and the current powerup.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;
import ads2.Animations.AnimationFactory;

public final class LifelinePopup extends PopupContainer {
	
	/**
	 * Events the popup reports; the listener and runnable classes call these methods on the
	 * callback field.
	 */
	public static interface LifelineListener {
		void onClose();
		void onUse(PowerUp powerup);
		void onShown(PowerUp powerup);
		void onTabSelected(PowerUp powerup);
	}
	
	/**
	 * Holds one label per tab, in the same order as tabs; setTabs fills it and updateCosts indexes
	 * it by tab position.
	 */
	ArrayList<LabelView> labels;
	
	final QuizRoundView callback;
	private LinearLayout container;
	private RelativeLayout root;
	
	public ArrayList<TabView> tabs;
	
	/**
	 * Parallel to tabs: element k is the raised copy of tab k, so both lists must grow together.
	 */
	private ArrayList<ActiveTab> activeTabs;
	
	private TextView titleText;
	private ImageView iconView;
	private RelativeLayout useButton;
	private FeoAutoFitTextView2 countText;
	private FeoAutoFitTextView2 priceText;

	public PowerUp powerup;
	
	public TranslateAnimation slideInAnimation;
	public AlphaAnimation fadeInAnimation;
	public AlphaAnimation fadeOutAnimation;
	
	private final IconFactory iconFactory = new IconFactory(this);
	private final IconFactory2 iconFactory2 = new IconFactory2(this);

	/**
	 * Right part of the use button's icon area; setPowerup clears its in-animation and
	 * IconResetRunnable sets the fade, so only the switch to the free icon fades.
	 */
	ImageSwitcher iconSwitcher;

	/**
	 * Copied from the popup's size by setTabs; contentHeight equals popupHeight there and sets the
	 * raised tab height and the margin for labels that are not free.
	 */
	private int popupWidth;
	int popupHeight;
	int contentHeight;
	
	/**
	 * tabWidth is popupWidth split evenly across the tabs and tabIconSize is 90% of it; a 300 px
	 * popup with 3 tabs gives 100 and 90.
	 */
	int tabWidth;
	int tabIconSize;
	
	/**
	 * tabIconSize divided by the label drawable's aspect ratio from ViewUtils; a ratio of 3 turns
	 * 90 into 30.
	 */
	int labelHeight;
	
	private Handler handler;
	
	LifelinePopup(Context c, int width, final QuizRoundView qrv) {
		super(c, width);
		
		callback = qrv;
		
		handler = new Handler();
		setVisibility(GONE);
		
		// Animations
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
		slideInAnimation.setDuration(1000);
		slideInAnimation.setFillAfter(true);
		slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		
		fadeInAnimation = AnimationFactory.createFade(1000);
		
		fadeOutAnimation = AnimationFactory.createFade(600);
		
		// Vertical padding taken from the popup's height: a height of 100 gives 40 px at top and
		// bottom, and half of that, 20, under the title.
		final int itemPadding = (int) (popup.height * 0.4f);
		
		// Create container
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(0, itemPadding, 0, itemPadding);
		container.setBackgroundDrawable(popup.background);
		// Fixed id so setTabViewSize can place the tab strip BELOW this container in the popup.
		container.setId(235235);
		popup.addContent(container);
		
		// Content width as a fixed fraction of the popup width; 320 px gives 249 px, shared by the
		// icon, the title and the use button.
		final int popupContentWidth = (int) (width * 0.77903223f);
		final int powerupHeight;
		
		// Create titles
		titleText = new TextView(getContext());
		ViewUtils.applyStyle3(titleText);
		{
			Context ctx = getContext();
			// Loads the typeface from the fonts asset folder, using the file name held in the
			// font_name string resource.
			titleText.setTypeface(CustomFontTextView.loadTypeface("fonts/"+ctx.getString(R.string.font_name), ctx));
		}
		// Exactly two lines, so the title keeps the same height for short and long descriptions.
		titleText.setLines(2);
		titleText.setMaxLines(2);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getContext().getResources().getDimension(R.dimen.qk_medium_text_size));
		
		// Powerup icon
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(popupContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		iconView = new ImageView(getContext());
		// The icon is added first, so the vertical order is icon, then title, then use button.
		container.addView(iconView, params);
		
		params = new LinearLayout.LayoutParams(popupContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, 0, 0, itemPadding/2);
		container.addView(titleText, params);
		
		// Use powerup button
		powerupHeight = (int) (popupContentWidth * (1f / ViewUtils.getAspectRatio(getContext(), R.drawable.popup_use_powerup_ldpi)));
		useButton = new RelativeLayout(getContext());
		// Clickable so the selector background can show the pressed state.
		useButton.setClickable(true);
		useButton.setBackgroundResource(R.drawable.popup_use_button_selector);
		
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.width = popupContentWidth;
		params.height = powerupHeight;
		params.gravity = Gravity.CENTER_HORIZONTAL;
		
		// Count text
		RelativeLayout.LayoutParams countTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The count box is sized and offset as fixed fractions of the button, centred vertically
		// and held away from the right edge by the right margin.
		countTextParams.width = (int) (popupContentWidth * 0.124223605f);
		countTextParams.height = (int) (powerupHeight * 0.36290324f);
		countTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		countTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		countTextParams.setMargins(0, 0, (int) (popupContentWidth * 0.17391305f), 0);
		countText = new FeoAutoFitTextView2(getContext());
		ViewUtils.applyStyle1(countText, 1.0f);
		countText.setMaxLines(1);
		countText.setGravity(Gravity.CENTER);
		countText.setLayoutParams(countTextParams);
		useButton.addView(countText, countTextParams);
		
		// Icon switcher
		iconSwitcher = new ImageSwitcher(getContext());
		iconSwitcher.setFactory(iconFactory);
		
		// Width of the icon area: the button height times the icon drawable's aspect ratio, so at
		// full button height the switcher matches that image's proportions.
		final int iconSection = (int) (powerupHeight * ViewUtils.getAspectRatio(getContext(), R.drawable.popup_use_powerup_icon_ldpi));
		
		RelativeLayout.LayoutParams iconSwitcherParams = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconSwitcherParams.width = iconSection;
		iconSwitcherParams.height = powerupHeight;
		iconSwitcherParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconSwitcherParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconSwitcherParams.setMargins(0, 0, 0, 0);
		useButton.addView(iconSwitcher, iconSwitcherParams);
		
		// Price text
		RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		priceParams.width = (int) (popupContentWidth * 0.43548387f);
		priceParams.height = (int) (powerupHeight * 0.47f);
		priceParams.addRule(RelativeLayout.CENTER_VERTICAL);
		priceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// A left margin of iconSection starts the price just after the icon switcher, which is
		// also aligned to the left edge.
		priceParams.setMargins(iconSection, 0, 0, 0);
		priceText = new FeoAutoFitTextView2(getContext());
		priceText.setMaxLines(1);
		ViewUtils.applyStyle1(priceText, 1.0f);
		priceText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		priceText.setLayoutParams(priceParams);
		useButton.addView(priceText, priceParams);
		
		container.addView(useButton, params);
		
		// Both click handlers only forward to the callback; they keep this popup so they can read
		// the current powerup.
		useButton.setOnClickListener(new UseClickListener(this));
		popup.closeButton.setOnClickListener(new CloseClickListener4(this));
	}

	/**
	 * Sizes the four strip layers from popupWidth, popupHeight and labelHeight, then adds root to
	 * the popup. It needs root from setTabs, which calls it only after computing those sizes.
	 */
	public final void setTabViewSize() {
		FrameLayout bgLayout = (FrameLayout) root.findViewById(R.id.lifelineTabsBg);
		
		{
			ViewGroup.LayoutParams p = bgLayout.getLayoutParams();
			p.width = popupWidth;
			p.height = popupHeight;
			bgLayout.setLayoutParams(p);
		}

		LinearLayout layout = (LinearLayout) root.findViewById(R.id.lifelineTabs);
		
		{
			ViewGroup.LayoutParams p = layout.getLayoutParams();
			p.width = popupWidth;
			p.height = popupHeight;
			layout.setLayoutParams(p);
		}
		
		RelativeLayout activeTabsLayout = (RelativeLayout) root.findViewById(R.id.lifelineTabsActive);
		
		{
			ViewGroup.LayoutParams p = activeTabsLayout.getLayoutParams();
			p.width = popupWidth;
			// The active-tab layer is 20% taller than the plain tabs so a raised tab can stand
			// above the row; 100 px becomes 120.
			p.height = (int) (popupHeight * 1.2f);
			activeTabsLayout.setLayoutParams(p);
		}

		LinearLayout tabBannersLayout = (LinearLayout) root.findViewById(R.id.lifelineTabBanners);
		
		{
			ViewGroup.LayoutParams p = tabBannersLayout.getLayoutParams();
			p.width = popupWidth;
			// The banner layer spans the raised height plus one label; 100 px with 30 px labels
			// gives 150.
			p.height = (int) (popupHeight * 1.2f + labelHeight);
			tabBannersLayout.setLayoutParams(p);
		}
		
		{ // Position it
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			
			p.width = tabBannersLayout.getLayoutParams().width;
			p.height = tabBannersLayout.getLayoutParams().height;
			// BELOW refers to the fixed id the constructor gave the content container.
			p.addRule(RelativeLayout.BELOW, container.getId());
			
			popup.addView(root, p);
		}
	}

	/**
	 * Inflates a new tab strip, makes a tab and a raised tab for each enabled powerup type,
	 * derives the tab sizes, adds one label per tab, then calls setTabViewSize.
	 */
	public final void setTabs(ArrayList<Integer> enabledPowerups, final Settings2 settings) {
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = (RelativeLayout) layoutInflater.inflate(R.layout.lifeline_confirm, null, false);
		
		// The tabs layouts
		LinearLayout layout = (LinearLayout) root.findViewById(R.id.lifelineTabs);
		final RelativeLayout activeTabsLayout = (RelativeLayout) root.findViewById(R.id.lifelineTabsActive);
		LinearLayout tabBannersLayout = (LinearLayout) root.findViewById(R.id.lifelineTabBanners);
		
		// For each available powerup add a tab
		TabClickListener tabClickListener = new TabClickListener(this);
		tabs = new ArrayList<TabView>();
		activeTabs = new ArrayList<ActiveTab>();
		labels = new ArrayList<LifelinePopup.LabelView>();
		
		// A type gets a tab only if enabledPowerups has an entry at that index and the entry is
		// not -1; with [0,-1,3], types 0 and 2 qualify if VALID_TYPES lists them.
		for (final int k : MoveAction.VALID_TYPES) {
			if (k >= enabledPowerups.size() || enabledPowerups.get(k) == -1) continue;
			final PowerUp powerup = settings.getPowerup(k);
			
			// Add the tab view
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			
			TabView tab = new TabView(getContext(), powerup);
			layout.addView(tab, params);
			tabs.add(tab);
			
			// Add the active tab view
			ActiveTab activeTab = new ActiveTab(getContext(), powerup);
			activeTabsLayout.addView(activeTab);
			activeTabs.add(activeTab);
			
			tab.setOnClickListener(tabClickListener);
		}
		
		// Set the tabs sizes
		this.popupWidth = this.popup.width;
		this.popupHeight = this.popup.height;
		this.contentHeight = popupHeight;
		this.tabWidth = (int) (this.popupWidth / (float)this.tabs.size());
		this.tabIconSize = (int) (this.tabWidth * 0.9f);
		this.labelHeight = (int) (tabIconSize * (1f / ViewUtils.getAspectRatio(getContext(), R.drawable.popup_tabs_label_ldpi)));
		
		// A second pass is needed because background images depend on the final count: the first
		// and last tabs get side images.
		for (int k=0; k<this.tabs.size(); k++) {
			TabView tab = tabs.get(k);
			tab.setTabImage(k, tabs.size());
			activeTabs.get(k).setTabImage(k, tabs.size());
			
			// Add the tab label view
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			
			LabelView label = new LabelView(getContext());
			tabBannersLayout.addView(label, params);
			labels.add(label);
		}
		
		// Runs last so the strip is sized with the values just computed.
		setTabViewSize();
	}
	
	// Sets the shown powerup and fills the popup
	public final void setPowerup(PowerUp powerup) {
		this.powerup = powerup;
		popup.setPopupTitle(getContext().getResources().getString(R.string.lifeline_powerups_title));

		int iconRes;
		// Types 1 and 2 have their own icon; any other type, 0 included, shows the third icon.
		switch (powerup.powerUpType) {
			case 1: iconRes = R.drawable.tutorial_powerup_icon_1; break;
			case 2: iconRes = R.drawable.tutorial_powerup_icon_2; break;
			default: iconRes = R.drawable.tutorial_powerup_icon_3; break;
		}
		iconView.setImageResource(iconRes);
		
		// Fill props
		titleText.setText(powerup.description);
		// The cost appears as plain number text; updateCosts may later replace it with the free
		// string.
		countText.setText(powerup.cost + "");
		priceText.setText(powerup.iconName);
		
		// Clearing the in-animation makes this switch instant. The stored powerup is what the use
		// button and the notifier runnables report later.
		iconSwitcher.setInAnimation(null);
		iconSwitcher.setImageResource(R.drawable.popup_use_powerup_icon);
	}

	// Marks free powerups on the tabs and plays the free sound for the shown one
	public final void updateCosts(Match match) {
		// removedIds is read as per-type counts indexed by powerUpType, and a positive count at
		// index 0 makes every type free; a null list leaves the popup unchanged.
		final ArrayList<Integer> count = match.removedIds;
		if (count == null) return;
		// For example, counts [0,0,2,0] make type 2 free but not type 1.
		final boolean free = count.get(powerup.powerUpType) > 0 || count.get(0) > 0;
		
		if (free) {
			countText.setText(R.string.general_free);
		}
		
		if (free) {
			// Starts from the default sound id and switches only for types 2 and 3.
			int sfx = 22;
			switch (powerup.powerUpType) {
				case 2: sfx = 23; break;
				case 3: sfx = 24; break;
			}

			SoundPlayer sp = SoundPlayer.getInstance(getContext());
			Context c = getContext();
			AudioManager mgr = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
			// The sound plays only in normal ringer mode, so silent and vibrate modes stay quiet.
			if (mgr.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				sp.play(c, sfx);
			}
		}
		
		// Walks tabs, activeTabs and labels by the same index, so the three lists must match in
		// size and order, as setTabs builds them.
		for (int k=0; k<this.tabs.size(); k++) {
			TabView tab = tabs.get(k);
			ActiveTab activeTab = activeTabs.get(k);
			// Tabs whose type matches the shown powerup become active; ActiveTab.setActive shows
			// their raised copy and hides the others.
			final boolean active = tab.powerup.powerUpType == powerup.powerUpType;
			boolean freeVar2 = count.get(tab.powerup.powerUpType) > 0 || count.get(0) > 0;
			
			tab.setFree(freeVar2);
			activeTab.setFree(freeVar2);
			tab.setActive(active);
			activeTab.setActive(active);
			
			// Free tabs place their label by active state through applyActiveMargin; tabs that are
			// not free get a bottom margin equal to contentHeight, such as 100 px.
			if ((count.get(tab.powerup.powerUpType) > 0 || count.get(0) > 0)) {
				labels.get(k).applyActiveMargin(active);
			} else {
				LabelView label = labels.get(k);
				int bottomMargin = contentHeight;
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
				params.setMargins(0, 0, 0, bottomMargin);
				label.setLayoutParams(params);
			}
		}
	}
	
	/**
	 * Tab that shows one of three icons chosen by state: plain, active or free. It adds custom
	 * active and free states to the view's drawable state.
	 */
	class TabView extends RelativeLayout {

		/**
		 * Reused by onCreateDrawableState when merging the custom states.
		 */
		private final int[] stateActiveAttrs = new int[] {R.attr.state_active};
		private final int[] stateFreeAttrs = new int[] {R.attr.state_free};
		
		private boolean free;
		private boolean active;
		private LifelinePopup owner;
		
		PowerUp powerup;
		
		private int iconRes;
		private int activeIconRes;
		private int freeIconRes;

		private ImageView icon;
		
		public TabView(Context context, PowerUp powerup) {
			super(context);
			owner = LifelinePopup.this;
			
			this.powerup = powerup;
			
			// Types 1 and 2 pick their own icon set; any other type uses set 3.
			switch (powerup.powerUpType) {
				case 1:
					iconRes = R.drawable.popup_tabs_icon_1;
					activeIconRes = R.drawable.popup_tabs_icon_1_active;
					freeIconRes = R.drawable.popup_tabs_icon_1_free;
					break;
					
				case 2:
					iconRes = R.drawable.popup_tabs_icon_2;
					activeIconRes = R.drawable.popup_tabs_icon_2_active;
					freeIconRes = R.drawable.popup_tabs_icon_2_free;
					break;
					
				default:
					iconRes = R.drawable.popup_tabs_icon_3;
					activeIconRes = R.drawable.popup_tabs_icon_3_active;
					freeIconRes = R.drawable.popup_tabs_icon_3_free;
					break;
			}
			
			setImageView();
		}

		public void setImageView() {
			icon = new ImageView(getContext());
			
			// A StateListDrawable uses the first entry that matches, so the combined pressed+free
			// and active+free entries must come before pressed or active alone, with the empty set
			// last as the fallback. Free alone, without active or pressed, falls through to the
			// plain icon.
			StateListDrawable stateList = new StateListDrawable();
			stateList.addState(new int[] {android.R.attr.state_pressed, R.attr.state_free}, getResources().getDrawable(freeIconRes));
			stateList.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(activeIconRes));
			stateList.addState(new int[] {R.attr.state_active, R.attr.state_free}, getResources().getDrawable(freeIconRes));
			stateList.addState(stateActiveAttrs, getResources().getDrawable(activeIconRes));
			stateList.addState(new int[0], getResources().getDrawable(iconRes));
			icon.setImageDrawable(stateList);
			
			icon.setScaleType(ScaleType.FIT_CENTER);
			// The icon copies the tab's drawable state, so the custom states set on the tab reach
			// this drawable.
			icon.setDuplicateParentStateEnabled(true);
			
			ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			
			addView(icon, p);
		}
		
		/**
		 * The first and last tabs use the side background and the rest the middle one; the last
		 * tab's image is loaded through loadFlippedDrawable. With a single tab, index 0 is also
		 * the last, so it gets the flipped side image.
		 */
		public void setTabImage(int index, int count) {
			int bgRes;
			if (index == 0) {
				bgRes = R.drawable.popup_tabs_bg_side;
			} else if (index == count-1) {
				bgRes = R.drawable.popup_tabs_bg_side;
			} else {
				bgRes = R.drawable.popup_tabs_bg_mid;
			}
			
			Drawable normalBgDrawable;
			if (index == count-1) {
				normalBgDrawable = ViewUtils.loadFlippedDrawable(getContext(), bgRes);
			} else {
				normalBgDrawable = getResources().getDrawable(bgRes);
			}
			
			setBackgroundDrawable(normalBgDrawable);
		}

		public void setActive(boolean active) {
			this.active = active;
			// refreshDrawableState makes onCreateDrawableState run again, so the icon changes at
			// once.
			refreshDrawableState();
		}
		
		public void setFree(boolean free) {
			this.free = free;
			refreshDrawableState();
		}
		
		@Override
		protected int[] onCreateDrawableState(int extraSpace) {
			// Two extra slots leave room for the two custom states that may be merged below.
			final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
			if (active)
				mergeDrawableStates(drawableState, stateActiveAttrs);
			if (free)
				mergeDrawableStates(drawableState, stateFreeAttrs);
			return drawableState;
		}
		
	}
	
	/**
	 * Label under a tab: a tinted image with the free text on top, both sized tabIconSize by
	 * labelHeight and pinned to the bottom centre.
	 */
	final class LabelView extends RelativeLayout {

		public LabelView(Context context) {
			super(context);
			
			imageView = new ImageView(context);
			int tabColor = Color.parseColor("#1682d5");
			imageView.setImageDrawable(new DualDrawable(
					context.getResources().getDrawable(R.drawable.popup_tabs_label_alpha), 
					context.getResources().getDrawable(R.drawable.popup_tabs_label),
					tabColor));
			
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT);
			
			// Reads the outer popup's sizes, so labels must be created after setTabs has computed
			// them, as its second loop does.
			p.width = tabIconSize;
			p.height = LifelinePopup.this.labelHeight;
			
			p.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			
			addView(imageView, p);
			
			textView = new TextView(getContext());
			textView.setText(R.string.general_free);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.parseColor("#ffffff"));
			// The text reuses the image's params, so it covers the same box and is centred in it.
			addView(textView, p);
		}
		
		/**
		 * An inactive label gets the raised-tab overhang plus 70% of a label as its bottom margin,
		 * and an active one gets none; with popupHeight 100 and labelHeight 30 that is 120 - 100 +
		 * 21 = 41 px.
		 */
		final void applyActiveMargin(boolean active) {
			int topMargin = !active ? 
					 (int) ((popupHeight * 1.2f) - popupHeight + labelHeight * 0.7f) // NOT ANIMATED
					: 0;
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
			params.setMargins(0, 0, 0, topMargin);
			setLayoutParams(params);
		}
		
		private ImageView imageView;
		private TextView textView;
	}
	
	/**
	 * Raised copy of a tab, drawn in the active layer; it is visible only while its tab is active
	 * and is then placed over that tab's slot.
	 */
	final class ActiveTab extends TabView {
		
		private int index;

		private int count;
		
		private LifelinePopup owner2;

		public ActiveTab(Context context, PowerUp powerup) {
			super(context, powerup);
			owner2 = LifelinePopup.this;
		}

		@Override
		public void setTabImage(int index, int count) {
			// Keeps index and count for setActive, which positions the tab from them.
			this.index = index;
			this.count = count;
			
			int bgRes;
			if (index == 0) {
				bgRes = R.drawable.popup_tabs_side;
			} else if (index == count-1) {
				bgRes = R.drawable.popup_tabs_side;
			} else {
				bgRes = R.drawable.popup_tabs_mid;
			}
			
			Drawable normalBgDrawable;
			if (index == count-1) {
				normalBgDrawable = ViewUtils.loadFlippedDrawable(getContext(), bgRes);
			} else {
				normalBgDrawable = getResources().getDrawable(bgRes);
			}
			
			setBackgroundDrawable(normalBgDrawable);
		}

		/**
		 * Hides the raised tab when it is inactive; otherwise makes it 20% wider and taller than a
		 * slot and shifts it so it stays over its slot.
		 */
		@Override
		public void setActive(boolean active) {
			super.setActive(active);
			
			if (!active) {
				setVisibility(GONE);
			} else {
				int leftMargin = owner2.tabWidth * index;
				final int iconWidth = (int) (owner2.tabWidth * 1.2f);
				RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
				
				p.width = iconWidth;
				p.height = (int) (owner2.contentHeight * 1.2f);
				
				// With tabWidth 100, iconWidth is 120. Index 1 of 3 gets a left margin of 100 +
				// (100-120)/2 = 90 px and the last tab 200 - 20 = 180, ending flush at 300. Index
				// 0, and a single tab, keep no margin, so they stick out to the right.
				if (count > 1) {
					if (index > 0) {
						int dr = (index == count-1) ? (owner2.tabWidth - iconWidth) : (int) ((owner2.tabWidth - iconWidth)/2f);
						p.setMargins(leftMargin + dr, 0, 0, 0);
					}
				}
				
				setLayoutParams(p);
				setVisibility(VISIBLE);
			}
		}
	}
}
