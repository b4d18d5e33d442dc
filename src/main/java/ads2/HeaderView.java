/*
 * A list header: a FrameLayout holding a centred title TextView, with an optional clear-image
 * button or edit/cancel toggle anchored at its end. Which public constructor is used fixes whether
 * the header is highlighted, and setBg later turns that into the light or primary theme colour.
 * ListWithHeaderAdapter calls setBg when the theme id it stores in lastTheme changes. setEditMode
 * must run before setMode or any toggle click, since it creates editButton and stores the listener
 * that setMode notifies.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

public final class HeaderView extends FrameLayout
{
    private TextView headerText;
    /**
     * Package-private so EditToggleListener can read its mode tag; null until setEditMode runs.
     */
    TextView editButton;
    private boolean highlighted;
    private final EditToggleListener clickListener;
    private OnIndexSelectedListener editModeListener;

    /**
     * Theme id for which setBg last ran, kept by ListWithHeaderAdapter; starting at -1 makes the
     * first getView call setBg unless the theme id is itself -1.
     */
    int lastTheme = -1;
    
    private HeaderView(BaseActivity aContext, String title, int forcedPadding, boolean isHighlighted)
    {
        super(aContext);
        clickListener = new EditToggleListener(this);
        
        // forcedPadding adds space above the title only.
        setPadding(0, forcedPadding, 0, 0);
        
        headerText = new TextView(aContext);
        headerText.setTypeface(CustomFontTextView.loadTypeface("fonts/"+aContext.getString(R.string.font_name), aContext));
        ViewUtils.applyGameCellStyle(headerText, 1.0F);
        headerText.setGravity(Gravity.CENTER);
        int sidemargin = (int) getContext().getResources().getDimension(R.dimen.qk_side_margin);
        // The same side-margin dimension pads all four sides of the title.
        headerText.setPadding(sidemargin, sidemargin, sidemargin, sidemargin);
        
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, aContext.getResources().getDimension(R.dimen.qk_list_header_text_size));
        headerText.setText(title);
        
        // Only stored here; setBg reads it when choosing the colour.
        highlighted = isHighlighted;

        addView(headerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
    
    /**
     * The AppContext overload creates a highlighted header. This depends on AppContext being a
     * BaseActivity, since the other constructor is called with it.
     */
    public HeaderView(AppContext aContext, int titleId, int forcedPadding)
    {
        this(aContext, aContext.getResources().getString(titleId), forcedPadding, true);
    }

    /**
     * Creates a non-highlighted header, which setBg colours with the primary colour.
     */
    public HeaderView(BaseActivity themedActivity, int titleId, int forcedPadding)
    {
        this(themedActivity, themedActivity.getResources().getString(titleId), forcedPadding, false);
    }

    /**
     * The constructors set no background, so this must run before one shows; each call allocates a
     * new DualDrawable.
     */
    public final void setBg()
    {
        int theBaseColor;
        if (highlighted)
        {
            theBaseColor = BaseActivity.getLightColor((Activity) getContext());
        }
        else
        {
            theBaseColor = BaseActivity.getPrimaryColor((Activity) getContext());
        }
        
        Context aContext = getContext();
        headerText.setBackgroundDrawable(new DualDrawable(aContext.getResources().getDrawable(R.drawable.cell_header_generic_alpha), aContext.getResources().getDrawable(R.drawable.cell_header_generic), theBaseColor));
    }

    public final void setClearButton(OnClickListener listener)
    {
        ImageView deleteImage = new ImageView(getContext());
        deleteImage.setImageResource(R.drawable.gametable_empty_finished_games);
        // 4dp in pixels, rounded to nearest: at density 2.0, 4 × 2.0 + 0.5 = 8.5, cast to 8.
        int padding = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        deleteImage.setPadding(padding, padding, padding, padding);
        
        deleteImage.setContentDescription(getContext().getResources().getString(R.string.clear_finished_games_desc));
        deleteImage.setOnClickListener(listener);
        
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(deleteImage, layoutParams);
    }

    public final void setEditMode(OnIndexSelectedListener editModeListener)
    {
        this.editModeListener = editModeListener;
        editButton = new TextView(getContext());
        
        int baseunit = 10;
        // Integer arithmetic: 10*4/5 gives 8, so the button is padded 10dp at the sides and 8dp
        // above and below; at density 1.5 that is 15 and 12 pixels.
        int halfBaseunit = baseunit*4/5;
        int sidePadding = (int) (baseunit * getContext().getResources().getDisplayMetrics().density + 0.5f);
        int verticalPadding = (int) (halfBaseunit * getContext().getResources().getDisplayMetrics().density + 0.5f);
        editButton.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
        
        editButton.setTypeface(CustomFontTextView.loadTypeface("fonts/"+getContext().getString(R.string.font_name), getContext()));
        float textSize = getContext().getResources().getDimension(R.dimen.qk_list_header_text_size);
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ViewUtils.applyStyle1(editButton, 1.0F);

        FrameLayout.LayoutParams anchoredButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        anchoredButtonParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // The shared listener flips the mode tag on each click.
        editButton.setOnClickListener(clickListener);
        // Runs before the button is added, so it sets the tag, shows the edit label and notifies
        // the listener with 0 once at setup.
        setMode(0);
        addView(editButton, anchoredButtonParams);
    }

    final void setMode(int theMode)
    {
        // Stored as a boxed Integer tag, which EditToggleListener unboxes; 0 shows the edit label,
        // any other value the cancel label.
        editButton.setTag(R.id.TAG_MODE, theMode);
        if (theMode==0)
            editButton.setText(R.string.general_edit);
        else
            editButton.setText(R.string.general_cancel);
        // The listener hears every mode change, including the initial 0 set in setEditMode.
        editModeListener.onIndexSelected(theMode);
    }
}
