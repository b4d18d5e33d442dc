/*
 * Stream, file and download helpers. copy moves bytes through a 512 KB buffer and underlies
 * readToString and FileSaver. The nested ResponseHandler classes let HttpClient2 send a response
 * body to a file, a Bitmap or a String, and each stores its result in the matching HttpResponse
 * field. download hands a DownloadTask to MainThread.execute, and uniqueFile picks a free file
 * name in a directory.
 */
package ads2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class IoUtils {
	static final String LOG_TAG = IoUtils.class.getSimpleName();
	
    /**
     * Reads until end of stream and writes each chunk as it arrives; neither stream is closed, so
     * the caller owns both.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[512*1024];
        int read;
        while ((read = input.read(buffer, 0, buffer.length)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /**
     * The whole stream is buffered before decoding with the named charset, so a multibyte
     * character split across two reads still decodes correctly.
     */
    public static String readToString(InputStream input, String charset) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        copy(input, baos);
        byte[] stringBytes = baos.toByteArray();
        return new String(stringBytes, charset);
    }

    /**
     * Closing the writer flushes it and also closes the given FileOutputStream, even when write
     * throws; the platform default charset is used.
     */
    public static void writeString(FileOutputStream output, String contents) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(output);
        try {
            writer.write(contents);
        } finally {
            writer.close();
        }
    }
    
	public final static class FileSaver implements HttpClient2.ResponseHandler {
		private File file;
		
		public FileSaver(File file) {
			this.file = file;
		}

		@Override
		public final void handleResponse(BufferedInputStream bis, HttpClient2.HttpResponse response) {
			OutputStream output = null;
	    	
			try {
				output = new FileOutputStream(file);
				IoUtils.copy(bis, output);
	    		response.file = file;
			} catch (IOException e) {
				Logger2.error(LOG_TAG, e);
	    	} finally {
	    		if (output!=null) {
	    			try {
	    				output.close();
	    			} catch (IOException e) {
	    				Logger2.error(LOG_TAG, e);
	    			}
	    		}
	    	}
		}
	}

	public final static class BitmapDecoder implements HttpClient2.ResponseHandler {
		@Override
		public final void handleResponse(BufferedInputStream bis, HttpClient2.HttpResponse response) {
	        response.bitmap = decodeBitmap(bis);
		}
	}

	public final static class StringDecoder implements HttpClient2.ResponseHandler {
		@Override
		public final void handleResponse(BufferedInputStream bis, HttpClient2.HttpResponse response) {
	        response.text = readText(bis);
		}
	}

    /**
     * Lines are rejoined with \n, so \r\n endings become \n and a trailing newline is always
     * added; an empty stream gives an empty string, while a null stream or a read error gives
     * null. Closing the reader also closes bis.
     */
    public static String readText(BufferedInputStream bis) {
        String text = null;
        
        if (bis==null ) {
        	Logger2.warn(LOG_TAG);
        	return null;
        }
    	
    	BufferedReader br = null;
    	try {
            br = new BufferedReader(new InputStreamReader(bis), 4096);
     		StringBuilder sb = new StringBuilder();
     		String line = null;
     		while ((line = br.readLine()) != null) {
     			sb.append(line+"\n");
     		}

     		text = sb.toString();
     	} catch (IOException e) {
     		Logger2.error(LOG_TAG, e);
     	} finally {
    		if (br!=null) {
    			try {
    				br.close();
    			} catch (IOException e) {
    				Logger2.error(LOG_TAG, e);
    			}
    		}
     	}

		return text;
    }

	/**
	 * BitmapFactory returns null when the data cannot be decoded; that null is returned to the
	 * caller after a warning.
	 */
	public static Bitmap decodeBitmap(BufferedInputStream bis) {
		Bitmap bitmap = BitmapFactory.decodeStream(bis);

        if (bitmap==null) {
        	Logger2.warn(LOG_TAG);
        }
        
    	return bitmap;
	}

    public static abstract interface DownloadListener {
    	public abstract void onDownloaded(File file);
    	public abstract void onError(Throwable error);
    }

	/**
	 * Throws IllegalArgumentException for a null url or file; the actual transfer is done by a
	 * DownloadTask passed to MainThread.execute.
	 */
	public static void download(String url, File file, DownloadListener downloadListener) {
    	if (url==null || file==null) {
    		throw new IllegalArgumentException("url, file, and download listener are required");
    	}
    	
    	DownloadTask task = new DownloadTask(file, url, downloadListener);
    	
    	MainThread.execute(task);
	}

	/**
	 * Creates parentDir if needed. If the name is taken, the lookahead split breaks archive.tar.gz
	 * into archive.tar and gz, and archive.tar(1).gz, archive.tar(2).gz and so on are tried up to
	 * (999); null is returned when all of them exist.
	 */
	public static File uniqueFile(File parentDir, String filename) {
		parentDir.mkdirs();
		File file = new File(parentDir, filename);
		if (!file.exists()) {
			return file;
		}
		
		// split at the last dot into name and extension
		String[] nameWithExtension = filename.split("\\.(?=[^\\.]+$)");
		String name = nameWithExtension[0];
		String extension = "";
		if (nameWithExtension.length>1) {
			extension = nameWithExtension[1];
		}

		for (int i=1; i<1000; i++) {
			file = new File(parentDir, name + "("+i+")." + extension);
			if (!file.exists()) {
				return file;
			}
		}
		
		return null;
	}
}
