/*
 * Lets the player build an avatar from five stacked parts, each picked by swiping its own
 * ViewPager inside a drawn roll, and shows the combined picture as it changes. The choice travels
 * as a ten-character code of five two-digit indexes. onCreate loads the player's code into the
 * pagers, getAvatarCode reads it back, and finishUpdate redraws the preview from it after each
 * page change. Slots 1 and 4 can be locked by player flags, and while locked AvatarPagerAdapter
 * hides one index in that slot and shifts the later ones. Saving goes through SaveAvatarListener,
 * and leaving with unsaved changes opens a save-or-discard dialog.
 */
package ads2;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.text.NumberFormat;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.GenericButton;

public class AvatarCreationActivity extends BaseActivity implements
		GameDialogCallback {
	
	/* Model */
	GameDatabase repository;
	Player user;
	/**
	 * Holds the code last loaded or saved; onBackPressed compares the current pager code with it
	 * to decide whether to ask before leaving.
	 */
	String savedAvatarCode;
	
	/* Highest index per slot */
	private int[] maxIndexes = new int[5];
	
	/* Controls */
	private boolean unlockedSlot1, unlockedSlot4;
	/**
	 * Holds one pager per avatar part; slot 0 is the base image and the other four are drawn over
	 * it.
	 */
	private ViewPager[] pagers = new ViewPager[5];
	private AvatarPagerAdapter[] pagerAdapters = new AvatarPagerAdapter[5];
	private ImageView avatarImage;
	
	/* Views */
	AvatarCreationActivity activity;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.avatar_creation);
		
		this.activity = this;
		
		// Fetch activity extras
		this.repository = new GameDatabase(this);
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry the player id under GameDatabase.userIdKey.
		long userId = extras.getLong(GameDatabase.userIdKey);
		this.user = (Player) repository.userTable.getByID(userId, repository.helper);
		// The player's bgp flag unlocks slot 4 and qc unlocks slot 1; while locked, slot 4 hides
		// avatar index 12 and slot 1 hides index 20.
		if (this.user.bgp) {
			unlockedSlot4 = true;
		}
		
		if (this.user.qc) {
			unlockedSlot1 = true;
		}
		
		String language = LocaleHelper.getLanguage(this);
		boolean isVerticalAvatar = (language.equals("jp") || language.equals("jp2")
				|| language.equals("id")
				|| language.equals("cn"));
		// Each maximum is the highest avatar index a slot's pager can reach, and the two branches
		// give different part counts.
		if (isVerticalAvatar) {
			maxIndexes[0] = 3;
			maxIndexes[1] = 95;
			maxIndexes[2] = 65;
			maxIndexes[3] = 99;
			maxIndexes[4] = 16;
		} else {
			maxIndexes[0] = 3;
			maxIndexes[1] = 60;
			maxIndexes[2] = 32;
			maxIndexes[3] = 93;
			maxIndexes[4] = 23;
			
			// The string resource decides this case, not LocaleHelper: with lang_code "in", slot 0
			// offers indexes up to 7.
			if (getString(R.string.lang_code).equals("in")) {
				maxIndexes[0] = 7;
			}
		}
		
		// Set up avatar roll view
		LinearLayout rootContainer = (LinearLayout) findViewById(R.id.avatarTable);
		// The roll is 45% of the screen width, and its height comes from the drawable's aspect
		// ratio; every slot height and margin scales from these two sizes.
		float avatarWidth = screenWidth * 0.45F;
		float avatarHeight = avatarWidth / ViewUtils.getAspectRatio(
				this, R.drawable.avatar_roll_ldpi);
		// Slot heights are fractions of the roll height that sum to about 0.875; with the top and
		// bottom margins (about 0.055 and 0.070) they cover the whole height.
		final float[] aspects = { 0.17142858F, 0.12527473F,
				0.14945056F, 0.2F, 0.22857143F };
		int marginTop = (int) (0.054945055F * avatarHeight);
		int marginBottom = (int) (0.07032967F * avatarHeight);
		int marginSides = (int) (0.12096774F * avatarWidth);

		// Create container for interior layout
		LinearLayout finalContainer = new LinearLayout(this);
		finalContainer.setOrientation(LinearLayout.VERTICAL);
		int color = ColorResources.backgroundColor(Settings2.getColorIndex(this), this);
		finalContainer.setBackgroundDrawable(
				new DualDrawable(getResources().getDrawable(R.drawable.avatar_roll_alpha),
						getResources().getDrawable(R.drawable.avatar_roll),
						color));
		
		// Create inner roll layout
		LinearLayout slotContainer = new LinearLayout(this);
		slotContainer.setOrientation(LinearLayout.VERTICAL);
		
		// Create the individual slots
		for (int i=0; i<maxIndexes.length; i++) {
			pagers[i] = new ViewPager(this);
			pagerAdapters[i] = new AvatarPagerAdapter(i);
			pagers[i].setAdapter(pagerAdapters[i]);
			// For example, a roll 400 px high gives slot 0 a height of 0.1714 × 400, truncated to
			// 68 px.
			int height = (int) (aspects[i] * avatarHeight);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, height);
			slotContainer.addView(pagers[i], params);
		}
		
		// Set up finalizing layout for slots
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(marginSides, marginTop, marginSides, marginBottom);
		finalContainer.addView(slotContainer, params);
		
		// Set up finalizing layout for avatar roll
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				(int) avatarWidth, (int) avatarHeight);
		rootContainer.addView(finalContainer, params2);
		
		GenericButton saveButton = (GenericButton) findViewById(R.id.saveAvatarButton);
		saveButton.setOnClickListener(new SaveAvatarListener(this));
		this.avatarImage = (ImageView) findViewById(R.id.imageAvatar);
		
		// Apply original avatar code
		if (this.user.avatarCode == null) {
			// A player without a code starts with every part at index 00.
			this.user.avatarCode = "0000000000";
		}
		this.savedAvatarCode = this.user.avatarCode;
		for (int i=0; i<pagers.length; i++) {
			// Each slot reads its own two digits; for example, code 0312004501 puts slot 1 at 12.
			int index = Integer.parseInt(
					user.avatarCode.substring(i * 2, i * 2 + 2));
			// This reverses toAvatarIndex for locked slots: a stored 21 in locked slot 1 opens at
			// pager item 20, which maps back to 21.
			if (i == 1 && !unlockedSlot1 && index >= 20) {
				index--;
			}
			if (i == 4 && !unlockedSlot4 && index >= 12) {
				index--;
			}
			pagers[i].setCurrentItem(index);
		}
		
		// Without premium the prompt appears over the editor, and either callback at the end of
		// the class then finishes the activity.
		if (!Settings2.isPremiumUnlocked(this, this.user)) {
			String title = getString(R.string.menu_avatar);
			String message = getString(R.string.premium_avatar_mess);
			PremiumPromptDialog dialog = new PremiumPromptDialog(this, this, title, message);
			dialog.show();
		}
	}
	
	@Override
	public void onBackPressed() {
		final String currentCode = getAvatarCode();
		if (currentCode.equals(this.savedAvatarCode)) {
			// No changes. Back to activity
			super.onBackPressed();
		} else {
			// Open dialog
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(R.string.settings_save_avatar);
			dialog.setMessage(R.string.menu_want_save_avatar);
			// The positive button gets the code captured here, so saving uses the state at the
			// moment back was pressed.
			dialog.setPositiveButton(R.string.general_save,
					new SaveUrlClickListener(this, currentCode));
			dialog.setNegativeButton(R.string.general_dont_save,
					new DiscardAvatarListener(this));
			dialog.show();
		}
	}
	
	final String getAvatarCode() {
		// Two minimum digits keep every field two characters wide (index 7 becomes 07), so the
		// ten-character code parses with the substring steps used elsewhere.
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumIntegerDigits(2);
		StringBuilder builder = new StringBuilder();
		PagerAdapter adapters[] = new PagerAdapter[pagers.length];
		for (int i=0; i<adapters.length; i++) {
			adapters[i] = (PagerAdapter) pagers[i].getAdapter();			
		}
		for (int i=0; i<pagers.length; i++) {
			int index = pagers[i].getCurrentItem();
			// Pager items become avatar indexes first, so the code never contains the hidden index
			// of a locked slot.
			index = ((AvatarPagerAdapter) adapters[i])
					.toAvatarIndex(index);
			builder.append(format.format(index));
		}
		return builder.toString();
	}
	
	/**
	 * Serves the images of one slot; the position field is the slot number, not a page.
	 */
	final class AvatarPagerAdapter extends PagerAdapterBase {
		
		private AvatarCreationActivity owner;
		private int position;
		
		public AvatarPagerAdapter(int pos) {
			super();
			this.owner = AvatarCreationActivity.this;
			this.position = pos;
		}
		
		@Override
		public final int getCount() {
			// For example, slot 1 with a maximum of 60 gives 61 pages, or 60 when locked.
			int maxCount = owner.maxIndexes[position] + 1;
			if (position == 1 && !owner.unlockedSlot1) {
				maxCount--;
			}
			if (position == 4 && !owner.unlockedSlot4) {
				maxCount--;
			}
			return maxCount;
		}
		
		/**
		 * Maps a pager item to an avatar index by skipping 20 in locked slot 1 and 12 in locked
		 * slot 4; in locked slot 4, item 11 stays 11 and item 12 becomes 13.
		 */
		public final int toAvatarIndex(int index) {
			if (position == 1 && !owner.unlockedSlot1) {
				if (index >= 20) {
					index = index + 1;
				}
			}
			if (position == 4 && !owner.unlockedSlot4) {
				if (index >= 12) {
					index = index + 1;
				}
			}
			return index;
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			// The page key is the ImageView itself, which is why destroyItem can remove it
			// directly.
			return view == object;
		}
		
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			AvatarCreationActivity owner = this.owner;
			
			// Create view and set empty image
			ImageView newImage = new ImageView(owner);
			newImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The parameter is the page, while this.position is the slot used in the resource
			// name.
			position = toAvatarIndex(position);
			Bitmap image = loadAvatarBitmapFor(owner, this.position, position);
			newImage.setImageDrawable(new BitmapDrawable(owner.getResources(), image));
			
			// Finalize adding view to root
			container.addView(newImage, 0);
			return newImage;
		}
		
		@Override
		public final void finishUpdate(ViewGroup container) {
			AvatarCreationActivity owner = AvatarCreationActivity.this;
			ImageView avatarImage = owner.avatarImage;
			String avatarCode = owner.getAvatarCode();
			
			// Overlay images one by one
			Canvas canvas = new Canvas();
			Bitmap finalImage = null;
			for (int i=0; i<5; i++) {
				// Decode avatar code to individual indexes
				int index = Integer.parseInt(
						avatarCode.substring(i * 2, i * 2 + 2));

				if (i == 0) {
					// First part, used as base
					finalImage = loadAvatarBitmap(owner, i, index);
					// The base is copied as a mutable ARGB_8888 bitmap because a Canvas can only
					// draw into a mutable bitmap.
					finalImage = finalImage.copy(Bitmap.Config.ARGB_8888, true);
					canvas = new Canvas(finalImage);
				} else {
					Paint paint = new Paint();
					// With filtering off and every part drawn at the origin, each part overlays
					// the base pixel for pixel.
					paint.setFilterBitmap(false);
					Bitmap avatarPart = loadAvatarBitmap(owner, i, index);
					if (avatarPart != null) {
						// Overlay avatar part
						canvas.drawBitmap(avatarPart, 0, 0, paint);
					}
				}

				avatarImage.setImageBitmap(finalImage);
			}
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((ImageView) object);    		
		}
		
	}
	
	/**
	 * Resolves the drawable named avatar_<style>_<index>; getIdentifier returns 0 when no such
	 * resource exists, and the slot's index 0 image is used instead.
	 */
	static Bitmap loadAvatarBitmap(AvatarCreationActivity activity, int style, int index) {
		Bitmap image;
		// Look for image with parameters
		String indexStr = "avatar_" + style + "_" + index;
		int resId;

		resId = activity.getResources().getIdentifier(
				indexStr, "drawable", activity.getPackageName());
		if (resId == 0) {
			// Fall back to index 0
			indexStr = "avatar_" + style + "_" + 0;
			resId = activity.getResources().getIdentifier(
					indexStr, "drawable", activity.getPackageName());
		}
		image = ViewUtils.decodeBitmap(activity, resId, null);
		return image;
	}
	
	/**
	 * Uses the same name lookup and fallback as loadAvatarBitmap, here for the pager pages.
	 */
	private static Bitmap loadAvatarBitmapFor(AvatarCreationActivity activity, int style, int index) {
		Bitmap image;
		// Look for image with parameters
		String indexStr = "avatar_" + style + "_" + index;
		int resId;

		resId = activity.getResources().getIdentifier(
				indexStr, "drawable", activity.getPackageName());
		if (resId == 0) {
			// Fall back to index 0
			indexStr = "avatar_" + style + "_" + 0;
			resId = activity.getResources().getIdentifier(
					indexStr, "drawable", activity.getPackageName());
		}
		image = ViewUtils.decodeBitmap(activity, resId, null);
		return image;
	}
	
	/** Stores the player with the avatar code it now has. */
	static void persistAvatar(AvatarCreationActivity activity) {
		// Writes to the local table only; no server call is made here.
		activity.repository.userTable.upsert(activity.user, activity.repository.helper);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database helper opened in onCreate when the activity is destroyed.
		repository.helper.close();
	}

	@Override
	public final void onDismissed() {
		this.finish();
	}

	@Override
	public final void onPremiumOpened() {
		this.finish();
	}
	
}
