/*
 * Loads an image from a URL on a background thread and shows it in an ImageView. fetchAndSetImage
 * starts a DownloadImageTask: doInBackground opens the URL and decodes the stream into a Bitmap,
 * and onPostExecute sets it on the main thread.
 */
package com.bellemex.internal.views.avrpc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetch and set image to ImageView.
 * 
 *
 */
public class ProviderImageGetter {


	/**
	 * 
	 * 
	 * Fetch image AsynkTask.
	 * 
	 *
	 */
	static class DownloadImageTask extends AsyncTask<String, Void, Bitmap>
	{
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage)
		{
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls)
		{
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try
			{
				InputStream in = new URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
			}
			catch (Exception e)
			{
				e.getMessage();
				e.printStackTrace();
			}
			// A failed download or decode returns null, which onPostExecute passes on and so
			// clears the view's image.
			return mIcon11;
		}

		protected void onPostExecute(Bitmap result)
		{
			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Fetch thumbnail using AsyncTask.
	 * 
	 * @param imgView
	 * @param url
	 */
	public static void fetchAndSetImage(ImageView imgView, String url)
	{
		new DownloadImageTask(
				imgView)
						.execute(
								url
								);
	}

}
