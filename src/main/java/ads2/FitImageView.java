/*
 * Image view that loads a player's avatar through AvatarLoader and scales it to fit, centred,
 * inside its bounds.
 */
package ads2;

import android.widget.ImageView;

public final class FitImageView extends ImageView
{
    public FitImageView(GameActivity activity, Player player)
    {
        super(activity);

        AvatarLoader.setAvatar(activity, this, player, false);

        this.setScaleType(ScaleType.FIT_CENTER);
    }
}
