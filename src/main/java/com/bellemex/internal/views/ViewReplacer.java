/*
 * Moves a view from its parent into a given RelativeLayout and leaves an ImageView snapshot of it,
 * tagged "tmpBufferImage", in the old parent so that spot keeps showing the last drawn content.
 * restore moves a view without leaving a snapshot. The hide and show methods toggle snapshots
 * found among a group's direct children.
 */
package com.bellemex.internal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ViewReplacer{

	public void replace(View view,RelativeLayout rl,Context context,ViewGroup.LayoutParams lp){
	 ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
        	// Clears snapshots left in this parent by an earlier replace before a new one is
        	// added.
        	for(int i =0 ;i<parent.getChildCount();i++){
        		if(parent.getChildAt(i).getTag() == "tmpBufferImage"){
        			parent.removeView((ImageView)parent.getChildAt(i));
        		}
        	}
        	DisplayMetrics displayMetrics = getDeviceDisplayMetrics(context);
        	int  mWidth = view.getWidth();
        	int  mHeight = view.getHeight();
        	/**
        	 * Check on width and height in case that they are bigger than device measurements 
        	 */
        	if(mWidth > displayMetrics.widthPixels){
        		mWidth = displayMetrics.widthPixels;
        	}
        	if(mHeight > displayMetrics.heightPixels){
        		mHeight = displayMetrics.heightPixels;
        	}
        	// Bitmap.createBitmap rejects zero sizes, so a view not yet laid out, with width 0,
        	// gets a 1x1 bitmap.
        	Bitmap bmpOriginal = Bitmap.createBitmap(Math.max(mWidth, 1), Math.max(mHeight, 1), Bitmap.Config.ARGB_8888);
        	Canvas cv = new Canvas(bmpOriginal);
        	view.draw(cv);
        	Bitmap bmpOriginalCopy = Bitmap.createBitmap(bmpOriginal);
        	ImageView img = new ImageView(context);
        	img.setTag("tmpBufferImage");
        	img.setImageBitmap(bmpOriginalCopy);
        	// The view leaves its parent before it is added to rl, because adding a view that
        	// still has a parent throws IllegalStateException.
        	view.setVisibility(View.GONE);
        	parent.addView(img);
        	parent.removeView(view);
        	parent.requestLayout();
        	rl.addView(view);
        	view.setVisibility(View.VISIBLE);
        	rl.requestLayout();
        	}
	}
	public void restore(View view,RelativeLayout rl,Context context,ViewGroup.LayoutParams lp){
		 ViewGroup parent = (ViewGroup) view.getParent();
	        // A view with no parent is left where it is.
	        if (parent != null) {
	        	parent.removeView(view);
	        	rl.addView(view);
	        }
		}
	public void hideTmpBufferImage(ViewGroup view){
    	for(int i =0 ;i<view.getChildCount();i++){
    		if(view.getChildAt(i).getTag() =="tmpBufferImage"){
    			((ImageView)view.getChildAt(i)).setVisibility(View.INVISIBLE);
    		}
    	}
	}	
	public void showTmpBufferImage(ViewGroup view){
    	for(int i =0 ;i<view.getChildCount();i++){
    		if(view.getChildAt(i).getTag() =="tmpBufferImage"){
    			((ImageView)view.getChildAt(i)).setVisibility(View.VISIBLE);
    		}
    	}
	}	
	 private DisplayMetrics getDeviceDisplayMetrics(Context context) {
			final DisplayMetrics dm = new DisplayMetrics();
			final WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			return dm;
		}
}
