/*
 * Builds the versus header: a panel for each player on the left and right, each 35% of the width,
 * and the match score centred between them. Each panel holds an avatar centred in the panel and a
 * one-line name at the bottom. getAvatarSize decides both the avatar size and the name text size.
 * The right player also gets a gift button above its name when that player is not a bot and
 * showGift is set.
 */
package ads2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;
import android.view.Gravity;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;
import se.brisatra.quizkampen.views.GiftPremiumButton;

public final class PlayerVersusView extends FrameLayout {
   private Match match;
   private Player leftPlayer;
   private int width;
   private int height;

   public PlayerVersusView(GameActivity activity, int viewWidth, int viewHeight, Match match, Player player) {
      super(activity);
      this.width = viewWidth;
      this.height = viewHeight;
      this.leftPlayer = player;
      this.match = match;
      // Each side takes 35% of the width, for example 1000 px gives 350 px per panel.
      int sideWidth = (int)((float)this.width * 0.35F);
      FrameLayout.LayoutParams leftParams;
      (leftParams = new FrameLayout.LayoutParams(sideWidth, -1)).gravity = Gravity.BOTTOM | Gravity.LEFT;
      this.addView(createPlayerPanel(activity, this.leftPlayer), leftParams);
      // The opponent is read from match.settings.
      Player rightPlayer = match.settings;
      RelativeLayout rightPanel = createPlayerPanel(activity, rightPlayer);
      FrameLayout.LayoutParams rightParams;
      (rightParams = new FrameLayout.LayoutParams(sideWidth, -1)).gravity = Gravity.BOTTOM | Gravity.RIGHT;
      this.addView(rightPanel, rightParams);
      boolean showGift = !rightPlayer.isBot() && rightPlayer.showGift;
      if(showGift) {
         int sizePx = (int)this.getResources().getDimension(R.dimen.qk_avatar_size);
         // The gift is 45% of the avatar dimension, for example 100 px gives 45 px.
         int giftSize = (int)((float)sizePx * 0.45D);
         // The margin is the full avatar dimension plus half the gift, so 100 + 45 / 2 = 122 px
         // from the right edge.
         int rightMargin = sizePx + giftSize / 2;
         GiftPremiumButton giftButton = createGiftButton(activity, rightPlayer);
         // Rule 11 is ALIGN_PARENT_RIGHT, which pins the gift to the panel's right edge before the
         // margin is applied.
         RelativeLayout.LayoutParams giftParams;
         (giftParams = new RelativeLayout.LayoutParams(giftSize, giftSize)).addRule(11);
         // sits above the nickname view (id 65)
         giftParams.addRule(2, 65);
         giftParams.setMargins(0, 0, rightMargin, 0);
         giftButton.setPadding(0, 0, 0, 0);
         giftButton.setOnClickListener(new GiftClickListener(this, giftButton, rightPlayer));
         rightPanel.addView(giftButton, giftParams);
      }

      // The spaces pad the score inside the auto-fit view, so "3 - 2" is drawn as " 3 - 2 ".
      String scoreText = " " + match.countScore() + " - " + match.countBonusScore() + " ";
      int height1 = this.getAvatarSize();
      // The score box is as tall as the avatars, so it lines up with them vertically.
      FeoAutoFitTextView2 scoreView;
      (scoreView = new FeoAutoFitTextView2(activity)).setText(scoreText);
      scoreView.setSingleLine();
      scoreView.setTypeface(CustomFontTextView.loadTypeface("fonts/" + activity.getString(R.string.font_name_bold), activity));
      scoreView.setTextSize(0, activity.getResources().getDimension(R.dimen.qk_huge_text_size));
      scoreView.setGravity(Gravity.CENTER);
      ViewUtils.applyStyle1(scoreView, 1.0F);
      // The centre area is about 26% of the width. With two 35% panels this leaves roughly 2% of
      // slack on each side.
      int areaWidth = (int)((float)this.width * 0.26150006F);
      FrameLayout.LayoutParams scoreParams;
      (scoreParams = new FrameLayout.LayoutParams(areaWidth, height1)).gravity = Gravity.CENTER;
      this.addView(scoreView, scoreParams);
   }

   /**
    * Returns 65% of the view height when that exceeds 1.4 times the avatar dimension, otherwise
    * the dimension itself. For example, with a 100 px dimension, height 400 gives 260 (above 140),
    * and height 200 gives 130, so 100 is used.
    */
   private int getAvatarSize() {
      int a = (int)((float)this.height * 0.65);
      int size = (int)this.getResources().getDimension(R.dimen.qk_avatar_size);
      return (float)a > (float)size * 1.4F?a:size;
   }

   private RelativeLayout createPlayerPanel(GameActivity activity, Player pl) {
      RelativeLayout v = new RelativeLayout(activity);
      int size = this.getAvatarSize();
      RelativeLayout.LayoutParams params;
      (params = new RelativeLayout.LayoutParams(size, size)).addRule(13);
      FitImageView fi;
      (fi = new FitImageView(activity, pl)).setId(66);
      v.addView(fi, params);
      RelativeLayout.LayoutParams nameParams;
      (nameParams = new RelativeLayout.LayoutParams(-1, -2)).addRule(14);
      nameParams.addRule(12);
      String name = pl.name;
      TextView nameView = new TextView(activity);
      nameView.setTypeface(CustomFontTextView.loadTypeface("fonts/" + activity.getString(R.string.font_name_bold), activity));
      nameView.setEllipsize(TextUtils.TruncateAt.END);
      nameView.setText(name);
      nameView.setSingleLine(true);
      int defaultAvatarSize = (int)this.getResources().getDimension(R.dimen.qk_avatar_size);
      // An enlarged avatar means a tall header, which gets the nickname text size; the default
      // avatar size gets the medium size.
      if(this.getAvatarSize() != defaultAvatarSize) {
         nameView.setTextSize(0, activity.getResources().getDimension(R.dimen.qk_nickname_text_size));
      } else {
         nameView.setTextSize(0, activity.getResources().getDimension(R.dimen.qk_medium_text_size));
      }

      nameView.setGravity(Gravity.CENTER);
      ViewUtils.applyStyle1(nameView, 1.0F);
      nameView.setId(65);
      v.addView(nameView, nameParams);
      return v;
   }

   /**
    * Static so other screens can build the same gift button for any player.
    */
   public static GiftPremiumButton createGiftButton(Context c, Player player) {
      GiftPremiumButton gp;
      (gp = new GiftPremiumButton(c)).setImageResource(R.drawable.gift_premium_present);
      gp.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // A fully transparent background, so only the present image shows.
      gp.setBackgroundColor(Color.parseColor("#00000000"));
      gp.setUser(player);
      return gp;
   }
}
