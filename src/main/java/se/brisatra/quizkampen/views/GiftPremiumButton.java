/*
 * Image button that lays a half-transparent white tint over its image while pressed. SRC_ATOP
 * limits the tint to the image's visible pixels. It also carries a Player set through setUser.
 */
package se.brisatra.quizkampen.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageButton;

import ads2.Player;

public class GiftPremiumButton extends ImageButton 
{
	public Player user;
	
	public GiftPremiumButton(Context context) {
		super(context);
	}

	public GiftPremiumButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {

		// Lighten the image while the button is pressed
		if (isPressed())
			setColorFilter(Color.parseColor("#80FFFFFF"), PorterDuff.Mode.SRC_ATOP);
		else
			setColorFilter(null);

		super.drawableStateChanged();
	}

	public void setUser(Player user)
	{
		this.user = user;
	}
}
