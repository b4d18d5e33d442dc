/*
 * Builds and caches player avatar drawables. A random player, or one with a null or empty avatar
 * code, gets a fixed drawable. Any other code is split into five two-digit part indices, and the
 * matching drawable resources are layered onto one bitmap. Composed bitmaps are kept in a static
 * map keyed by avatar code, so a repeated code reuses the stored bitmap.
 */
package ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;

import se.brisatra.quizkampen.es.lite.R;

public final class AvatarLoader {
	/**
	 * Unbounded and never cleared here, so every distinct avatar code keeps its bitmap alive for
	 * the life of the class.
	 */
	private static final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	
	public static void setAvatar(Context context, ImageView img, Player player, boolean dimmed) {
		img.setImageDrawable(getAvatarDrawable(context, player));
		// Dimmed avatars are drawn at half opacity.
		ViewHelper.setAlpha(img, dimmed ? 0.5f : 1f);
	}
	
	public static Drawable getAvatarDrawable(Context context, Player player) {
		if (player.isRandom()) {
			return context.getResources().getDrawable(R.drawable.gametable_random_player_avatar);
		}
		
		if (player.avatarCode == null || player.avatarCode.equals("")) {
			return context.getResources().getDrawable(R.drawable.users_freemium_avatar);
		}
		
		return buildCompositeAvatar(context, player);
	}
	
	private static BitmapDrawable buildCompositeAvatar(Context context, Player player) {
		Bitmap masterBitmap = cache.get(player.avatarCode);
		
		if (masterBitmap == null) {
			Canvas masterCanvas = null;
			
			for (int i = 0; i < 5; i++) {
				// Layer i reads characters 2i and 2i+1. For example, code "0312000507" gives
				// indices 3, 12, 0, 5 and 7. Codes shorter than ten characters, or containing
				// non-digits, throw here.
				int partIndex = Integer.parseInt(player.avatarCode.substring(i << 1, (i << 1) + 2));
				
				if (i == 0) {
					Bitmap avatarPart = loadAvatarPart(context, i, partIndex);
					
					if (avatarPart != null) {
						// The base part is copied as a mutable ARGB_8888 bitmap so later layers
						// can be drawn onto it, and that copy is the cached result.
						masterBitmap = avatarPart.copy(Bitmap.Config.ARGB_8888, true);
						masterCanvas = new Canvas(masterBitmap);
					} else {
						masterCanvas = new Canvas();
					}
				} else {
					Paint p = new Paint();
					// Filtering is turned off because parts are drawn unscaled at the origin.
					p.setFilterBitmap(false);
					
					Bitmap avatarPart = loadAvatarPart(context, i, partIndex);
					
					if (avatarPart != null) {
						masterCanvas.drawBitmap(avatarPart, 0, 0, p);
						// Each overlay part is recycled once it has been drawn into the master
						// bitmap.
						avatarPart.recycle();
					}
				}
			}
			
			cache.put(player.avatarCode, masterBitmap);
		}
		
		return new BitmapDrawable(context.getResources(), masterBitmap);
	}

	private static Bitmap loadAvatarPart(Context context, int level, int index) {
		if (level == 99) return null;
		// For example, level 1 index 12 looks up avatar_1_12. An id of 0 means there is no such
		// drawable and gives null, which the caller skips.
		String resourceName = "avatar_" + level + "_" + index;
		int id = context.getResources()
				.getIdentifier(resourceName, "drawable", context.getPackageName());
		if (id == 0) return null;
		return ViewUtils.decodeBitmap(context, id, null);
	}
}
