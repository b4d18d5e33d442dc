/*
 * Builds the player's overlay views in code. These are a top header with close button, close text,
 * provider icon and provider text; a bottom footer holding a thin seekbar over a control bar with
 * elapsed time, an expand button and a hidden spinner; and a centered play button and buffering
 * spinner built separately. Sizes are dp constants passed through IOUtils.getDpToPix and truncated
 * to int, and text sizes are in sp. Each view gets a fixed id from the public constants, which
 * other code can use to find it and which RIGHT_OF rules use to place siblings. Bitmaps come from
 * ImageUtils by name.
 */
package com.bellemex.internal.views.avrpc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.ImageUtils;

public class VideoLayoutCreator
{

	/**
	 * Dimensions are in dp, except DEFAULT_TEXT_SIZE, which is applied in sp. DEFAUL_MARGIN_20
	 * also serves as the width of the close and expand buttons, and the zero margin is passed
	 * unconverted since zero dp is zero pixels.
	 */
	private static final int DEFAULT_SEEKBAR_HEIGHT  		= 5;
	private static final int DEFAULT_BUTTON_WIDTH = 60;
	private static final int DEFAULT_CONTROL_BAR_HEIGHT = 44;
	private static final int DEFAULT_TEXT_SIZE           = 16;
	private static final int DEFAUL_MARGIN_20 = 20;
	private static final int DEFAUL_MARGIN_10 = 10;
	private static final int DEFAUL_MARGIN_0  = 0;
	/**
	 * Fixed view ids set on the views built here; they must stay distinct from one another so that
	 * lookups and relative rules resolve to a single view.
	 */
	public static final int PROVIDER_ICON_ID  = 234465347;
	public static final int PROVIDER_TEXT_ID  = 234465348;
	public static final int CLOSE_BUTTON_ID   = 2344652;
	public static final int CLOSE_TEXT_ID   = 24344652;
	public static final int RELATIVE_BOTTOM_ID= 2344656;
	public static final int RELATIVE_TOP_ID    = 2344658;
	public static final int RELATIVE_BOTTOM_MASTER_ID    = 2344659;
	public static final int SEEKBAR_ID        = 2344657;
	public static final int PROGRESS_SPINNER_ID 	= 234465349;
	public static final int PROGRESS_TEXT = 2344653;
	public static final int EXPAND_BUTTON = 2344655;
	public static final int PLAY_BUTTON_ID    = 2344651;



	/**
	 * The header is a 44dp-high, full-width bar pinned to the top of a FrameLayout parent, with a
	 * bitmap background. Children are added in order, so later ones draw over earlier ones,
	 * putting the close text above the close button.
	 */
	RelativeLayout createHeaderLayout(final Context context)
	{
		RelativeLayout headerLayout = new RelativeLayout(context);        
		FrameLayout.LayoutParams headerLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				(int) IOUtils.getDpToPix(context, DEFAULT_CONTROL_BAR_HEIGHT));
		headerLayoutParam.gravity = android.view.Gravity.TOP;
		headerLayout.setLayoutParams(headerLayoutParam);
		headerLayout.setBackground(new BitmapDrawable(context.getResources(),ImageUtils.getImageBitMapData("newtopbaricon") ));
		headerLayout.addView(createCloseButton(context));
		headerLayout.addView(createCloseText(context));
		ImageView providerIcon = createProviderIcon( context );
		providerIcon.setId( PROVIDER_ICON_ID );
		headerLayout.addView( providerIcon );
		headerLayout.setId( RELATIVE_TOP_ID );
		// createProviderText places the text RIGHT_OF the icon's id, so the icon must already hold
		// PROVIDER_ICON_ID when this runs.
		headerLayout.addView(createProviderText(context, providerIcon));

		return headerLayout;
	}

	/**
	 * The footer is a vertical stack pinned to the bottom: the 5dp seekbar above the 44dp control
	 * bar, so with wrap-content height the footer measures 49dp.
	 */
	LinearLayout createFooterLayout(final Context context)
	{
		LinearLayout footerLayout = new LinearLayout(context);        
		FrameLayout.LayoutParams footerLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);        
		footerLayoutParam.gravity = Gravity.BOTTOM;
		footerLayout.setLayoutParams(footerLayoutParam);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setId(RELATIVE_BOTTOM_MASTER_ID);
		
		RelativeLayout controlBarRelativeLayout = new RelativeLayout(context);		      
		LinearLayout.LayoutParams controlBarRelativeLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) IOUtils.getDpToPix(context, DEFAULT_CONTROL_BAR_HEIGHT));		
		controlBarRelativeLayout.setLayoutParams(controlBarRelativeLayoutParam);
		controlBarRelativeLayout.setId( RELATIVE_BOTTOM_ID );
		controlBarRelativeLayout.setBackground(new BitmapDrawable(context.getResources(),ImageUtils.getImageBitMapData("newbottombaricon") ));
		// Control bar children are the elapsed-time text on the left, the expand button on the
		// right, and last a full-width transparent holder whose spinner starts invisible; because
		// the holder is added last, it draws on top of the other two.
		controlBarRelativeLayout.addView(createProgressText(context));
		controlBarRelativeLayout.addView(createMaximizeButton(context));
		controlBarRelativeLayout.addView(creatProgressBarHolder(context));
		
		
		// The seekbar is added before the control bar so that it sits directly above it in the
		// vertical stack.
		footerLayout.addView(createSeekbar(context));
		footerLayout.addView(controlBarRelativeLayout);
		return footerLayout;
	}

	/**
	 * Full-width CustomProgressBar, 5dp high, with LinearLayout params, so it fits a LinearLayout
	 * parent such as the footer.
	 */
	public CustomProgressBar createSeekbar(final Context context)
	{
		CustomProgressBar seekBar = new CustomProgressBar(context);  
		LinearLayout.LayoutParams seekBarLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) IOUtils.getDpToPix(context, DEFAULT_SEEKBAR_HEIGHT));
		seekBar.setLayoutParams(seekBarLayoutParam);  
		seekBar.setId(SEEKBAR_ID);
		return seekBar;
	}

	/**
	 * Play icon sized 60 by 44 dp and centered through FrameLayout params, so its gravity takes
	 * effect only inside a FrameLayout parent.
	 */
	public ImageView createPlayButton( final Context context  ){
		ImageView btnPlay = new ImageView(context);
		btnPlay.setId( PLAY_BUTTON_ID );
		FrameLayout.LayoutParams playBtnParams = new FrameLayout.LayoutParams( (int) IOUtils.getDpToPix(context,DEFAULT_BUTTON_WIDTH),
				(int) IOUtils.getDpToPix(context,DEFAULT_CONTROL_BAR_HEIGHT));
		playBtnParams.gravity = Gravity.CENTER;
		btnPlay.setLayoutParams( playBtnParams );
		btnPlay.setImageBitmap( ImageUtils.getImageBitMapData("newplayicon") );
		return btnPlay;
	}
	
	/**
	 * Buffering spinner with the same 60 by 44 dp centered box as the play button, so the two can
	 * occupy the same spot; its indeterminate drawable gets a white MULTIPLY color filter.
	 */
	public ProgressBar createBufferLoading(final Context context)
	{
		ProgressBar progressSpinner = new ProgressBar(context);
		FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams( (int) IOUtils.getDpToPix(context,DEFAULT_BUTTON_WIDTH),
				(int) IOUtils.getDpToPix(context,DEFAULT_CONTROL_BAR_HEIGHT));
		progressParams.gravity = Gravity.CENTER;
		progressSpinner.setId(PROGRESS_SPINNER_ID);
		progressSpinner.getIndeterminateDrawable().setColorFilter(Color.WHITE,android.graphics.PorterDuff.Mode.MULTIPLY);
		progressSpinner.setLayoutParams(progressParams);
		
		
		return progressSpinner;
	}
	
	/**
	 * Full-width transparent wrapper that lets the spinner inside center itself within the control
	 * bar.
	 */
	private RelativeLayout creatProgressBarHolder(final Context context)
	{
		RelativeLayout progressBarHolder = new RelativeLayout(context);
		RelativeLayout.LayoutParams progressBarHolderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);		
		progressBarHolder.setLayoutParams(progressBarHolderParams);		
		progressBarHolder.setBackgroundColor(Color.TRANSPARENT);
		progressBarHolder.addView(createProgressBar(context));	
		return progressBarHolder;
		
	}

	
	/**
	 * Uses the platform default progressBarStyle, centered in its RelativeLayout parent. It starts
	 * INVISIBLE, so it keeps its space in layout but draws nothing until it is made visible.
	 */
	private ProgressBar createProgressBar( final Context context  ){
        ProgressBar progressSpinner =  new ProgressBar( context, null , android.R.attr.progressBarStyle );
        RelativeLayout.LayoutParams progressParams =
                new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT );
        progressParams.addRule( RelativeLayout.CENTER_IN_PARENT );
        progressSpinner.setLayoutParams( progressParams );
        progressSpinner.setVisibility(View.INVISIBLE );
        return progressSpinner;
    }
	
		
	/**
	 * Close icon 20dp wide and 44dp high, kept 20dp from the parent's right edge and centered
	 * vertically; with its 20dp margin plus 20dp width, it spans from 40dp to 20dp left of that
	 * edge.
	 */
	private ImageView createCloseButton(final Context context)
	{
		ImageView btnClose = new ImageView(context);
		RelativeLayout.LayoutParams closeButtonParam = new RelativeLayout.LayoutParams(
				(int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20),
				(int) IOUtils.getDpToPix(context, DEFAULT_CONTROL_BAR_HEIGHT));
		closeButtonParam.setMargins(DEFAUL_MARGIN_0, DEFAUL_MARGIN_0,(int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20), DEFAUL_MARGIN_0);
		closeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		btnClose.setLayoutParams(closeButtonParam);
		btnClose.setId( CLOSE_BUTTON_ID );
		btnClose.setImageBitmap(ImageUtils.getImageBitMapData("newcloseicon"));
		btnClose.setVisibility(View.VISIBLE);
		return btnClose;
	}
	
	/**
	 * The close text has no content yet. It wraps its width, fills the bar's height and sits
	 * right-aligned with 20dp side margins, in bold white 16sp.
	 */
	private TextView createCloseText(final Context context)
	{
		TextView closeText = new TextView(context);
		RelativeLayout.LayoutParams closeTextButtonParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		closeTextButtonParam.setMargins((int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20),
				DEFAUL_MARGIN_0,(int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20), DEFAUL_MARGIN_0);
		closeTextButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeTextButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);	
		closeText.setLayoutParams(closeTextButtonParam);
		closeText.setGravity(Gravity.CENTER_VERTICAL);
		closeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,DEFAULT_TEXT_SIZE);
		closeText.setTextColor(Color.WHITE);
		closeText.setTypeface(null, Typeface.BOLD);
		closeText.setId(CLOSE_TEXT_ID);
		return closeText;
	}
	
	/**
	 * The expand icon uses the same 20 by 44 dp box and right-side placement as the close button,
	 * but sits inside the footer's control bar.
	 */
	private ImageView createMaximizeButton(final Context context) {
		ImageView maximizeBtn = new ImageView(context);
		RelativeLayout.LayoutParams maximizeButtonParam = new RelativeLayout.LayoutParams(
				(int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20),
				(int) IOUtils.getDpToPix(context, DEFAULT_CONTROL_BAR_HEIGHT));
		maximizeButtonParam.setMargins(DEFAUL_MARGIN_0, DEFAUL_MARGIN_0,(int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20), DEFAUL_MARGIN_0);
		maximizeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		maximizeButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);
		maximizeBtn.setLayoutParams(maximizeButtonParam);
		maximizeBtn.setId( EXPAND_BUTTON );
		maximizeBtn.setImageBitmap(ImageUtils.getImageBitMapData("newexpandicon"));
		return maximizeBtn;
	}
	
	/**
	 * The elapsed-time label starts as 0:00, aligned left with a 20dp left margin, in bold white
	 * 16sp text.
	 */
	private TextView createProgressText(final Context context)
	{
		TextView progressText = new TextView(context);
		RelativeLayout.LayoutParams progressTextViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		progressTextViewParam.setMargins((int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20),
				DEFAUL_MARGIN_0, DEFAUL_MARGIN_0, DEFAUL_MARGIN_0);
		progressTextViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		progressTextViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		progressText.setLayoutParams(progressTextViewParam);
		progressText.setText("0:00");
		progressText.setGravity(Gravity.CENTER_VERTICAL);
		progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP,DEFAULT_TEXT_SIZE);
		progressText.setTextColor(Color.WHITE);
		progressText.setTypeface(null, Typeface.BOLD);
		progressText.setId(PROGRESS_TEXT);
		return progressText;
	}
	
	/**
	 * The provider icon is a 22 by 22 dp image with no bitmap set here, placed 20dp from the left
	 * edge and centered vertically.
	 */
	private  ImageView createProviderIcon( final Context context  ){
		    	    	     
		ImageView providerIcon = new ImageView(context);
	    RelativeLayout.LayoutParams providerIconParam =
	                new RelativeLayout.LayoutParams((int) IOUtils.getDpToPix(context, 22),  (int) IOUtils.getDpToPix(context, 22));
		        
		providerIconParam.setMargins((int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_20),
					DEFAUL_MARGIN_0, DEFAUL_MARGIN_0, DEFAUL_MARGIN_0);
		        
	   	providerIconParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    providerIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
	    providerIcon.setLayoutParams(providerIconParam);
	    providerIcon.setId(PROVIDER_ICON_ID);
	    providerIcon.setVisibility(View.VISIBLE);

	    
	    return providerIcon;
    }
	
	/**
	 * The provider text starts empty and sits 10dp to the right of the given icon, so the icon
	 * must already be in the same RelativeLayout with its id set.
	 */
	private TextView createProviderText( final Context context, final ImageView providerIcon ){
		
        TextView textProviderName = new TextView(context);
       	RelativeLayout.LayoutParams providerTextParam =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                		RelativeLayout.LayoutParams.MATCH_PARENT);
       	providerTextParam.setMargins((int) IOUtils.getDpToPix(context, DEFAUL_MARGIN_10),
    			DEFAUL_MARGIN_0, DEFAUL_MARGIN_0, DEFAUL_MARGIN_0); 
        
       	providerTextParam.addRule(RelativeLayout.RIGHT_OF, providerIcon.getId());
        textProviderName.setLayoutParams(providerTextParam);
        textProviderName.setId(PROVIDER_TEXT_ID);
       // ORs in the underline flag so that the TextView's existing paint flags are kept.
       textProviderName.setPaintFlags(textProviderName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        
        textProviderName.setGravity(Gravity.CENTER_VERTICAL);
        textProviderName.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        textProviderName.setTextColor(Color.WHITE);
             
        return textProviderName;
    }
	
}
