/*
 * RelativeLayout that shows one icon per MoveAction in a centred horizontal row, with each icon
 * picked by PowerUp.getIconRes from the move type; it can also host a score dot. Each call to
 * setLifelines adds a new row and leaves any earlier rows in place.
 */
package ads2;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public final class LifelinesView extends RelativeLayout
{
	private ScoreDot2 scoreDot;
	
	public LifelinesView(Context context)
	{
		super(context);
	}
	
	public final void setLifelines(ArrayList<MoveAction> moves)
	{
		LinearLayout powerUpIconLayout = new LinearLayout(getContext());
		powerUpIconLayout.setOrientation(LinearLayout.HORIZONTAL);
		powerUpIconLayout.setGravity(Gravity.CENTER);
		
		for(int i = 0; i < moves.size(); i++)
		{
			MoveAction move = moves.get(i);
			ImageView img = new ImageView(getContext());
			img.setImageResource(PowerUp.getIconRes(move.type));
			
			powerUpIconLayout.addView(img);
		}
		
		// The row fills this view in both directions, so centre gravity puts the icons in its
		// middle.
		addView(powerUpIconLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public final void setScoreDot(ScoreDot2 scoreDot)
	{
		this.scoreDot = scoreDot;
		// The dot is kept in a field and added as a child with default layout parameters.
		addView(scoreDot);
	}
}
