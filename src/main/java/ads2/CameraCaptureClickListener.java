/*
 * Dialog button handler that starts the system camera and has it write a new JPEG into a
 * "MyCameraApp" folder under the public Pictures directory. The target URI is stored on the
 * activity before launch, because with EXTRA_OUTPUT the camera writes to that URI rather than
 * returning the image. The result comes back under request code 12.
 */
package ads2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import se.brisatra.quizkampen.act.tv.QkTvWebViewActivity;

public final class CameraCaptureClickListener implements DialogInterface.OnClickListener {
	private QkTvWebViewActivity activity;

	public CameraCaptureClickListener(QkTvWebViewActivity act) {
		this.activity = act;
	}

	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		QkTvWebViewActivity activity = this.activity;
		final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
		File photoPathUri;

		// The folder is used if it already exists or mkdirs creates it; if neither holds, no path
		// is made and the camera is not started.
		if (!photoFile.exists() &&
		  !photoFile.mkdirs()) {
			photoPathUri = null;
		} else {
			SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
			Date now = new Date();
			String timeStamp = timeStampFormat.format(now);
			// The timestamp goes down to the second, so two captures in the same second get the
			// same path.
			photoPathUri = new File(photoFile.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
		}

		// Without a photo path the camera is not started.
		if (photoPathUri == null) {
			return;
		}
		Uri photoUri = Uri.fromFile(photoPathUri);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		activity.photoUri = photoUri;
		activity.startActivityForResult(cameraIntent, 12);
	}
}
