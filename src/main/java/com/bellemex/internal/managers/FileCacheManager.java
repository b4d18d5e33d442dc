/*
 * Keeps an in-memory list of at most three ads, each tracking the media files downloaded for it
 * into the media cache directory under hashed-URL file names. A caller inserts an ad first, which
 * evicts the first entry and deletes its files when the list is full; downloadMediaFiles then
 * finds the ad by id and fetches each video and audio URL through HttpManager, skipping files
 * already on disk. Files older than thirty minutes are purged from the directory at construction
 * and after every failed download, and a failing file is tried up to three times before a
 * NetworkException is raised. setStopIndicator makes remaining downloads be skipped.
 */
package com.bellemex.internal.managers;

import android.content.Context;

import com.bellemex.AdInfo;
import com.bellemex.exception.NetworkException;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.entity.AdContentObject;
import com.bellemex.internal.entity.AudioObject;
import com.bellemex.internal.entity.VideoObject;
import com.bellemex.internal.util.IOUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Class for managing and maintaining ad cache
 * 
 */
public class FileCacheManager {

	/**
	 * Default number of Ads that will be stored in cache
	 */
	private static final int DEFAULT_CACHE_SIZE = 3;

	/**
	 * Time in milliseconds indicating how old downloaded file can be before it is deleted. It is used for cleaning the cache
	 */
	private static final int DEFAULT_CACHE_CLEAR_TIME = 1800000;

	/**
	 * Indicator for stopping files download.
	 */
	private boolean stopIndicator = false;

	/**
	 * List containing all cached Ads
	 */
	private CopyOnWriteArrayList<AdObject> fileCache = new CopyOnWriteArrayList<AdObject>();
	/**
	 * Maximum number of Ads that can be stored in cache
	 */
	private int maxSize;
	/**
	 * Holds reference to device default user agent string
	 */
	private String userAgent;
	/**
	 * Holds the number of retry tries made when file downloading fails
	 */
	private int downloadTryCount = 0;
	/**
	 * Holds reference to the downloaded files local Storage directory
	 */
	private File mediaCachedDirectory;

	/**
	 * One instance serves all downloads, so its connection field always refers to the latest
	 * download.
	 */
	private HttpManager httpManager;

	/**
	 * Creates the cache manager and removes outdated files from the cache directory
	 * 
	 * @param hostWindowContext
	 *            Host window context
	 * @param deviceInfo
	 *            Reference to device info
	 */
	public FileCacheManager(Context hostWindowContext, DeviceInfo deviceInfo) {
		// Fixed at three; no code here changes it.
		maxSize = DEFAULT_CACHE_SIZE;
		httpManager = new HttpManager();

		userAgent = deviceInfo.getDeviceUserAgent();

		mediaCachedDirectory = IOUtils.getMediaCacheDir(hostWindowContext);
		// Old files are purged only when IOUtils reports local storage as accessible.
		if (IOUtils.isLocalStorageAccessible(hostWindowContext)) {
			sanitizeCacheDirectory();
		}

		downloadTryCount = 0;
	}

	/**
	 * Method used for closing different java resources (Input Stream, output stream)
	 * 
	 * @param closeableResource
	 *            Object that can be closed
	 */
	private static void closeSilently(Closeable closeableResource) {
		// Accepts null, and close errors are ignored so they cannot replace the download result or
		// exception.
		if (closeableResource != null) {
			try {
				closeableResource.close();
			} catch (IOException e) {
				// Do nothing
			}
		}
	}

	/**
	 * Method for check if Ad with specified adId is cached
	 * 
	 * @param adInfo
	 *            Ad object containing adId parameter
	 * @return - True if Ad is cached
	 */
	public boolean isCached(AdInfo adInfo) {
		boolean adFound = false;

		for (AdObject cachedAd : fileCache) {
			// Ids are matched ignoring case.
			if (cachedAd.adId.equalsIgnoreCase(adInfo.getAdId())) {
				adFound = true;
				break;
			}
		}

		return adFound;
	}

	/**
	 * Method used for adding new Ad to file cache
	 * 
	 * @param adInfo
	 *            New Ad information
	 * @return - True, if add was successful
	 */
	public boolean insert(AdInfo adInfo) {
		// No duplicate check is made: inserting the same id twice adds a second entry, and
		// getAdObject always finds the first. Index 0 is the earliest inserted ad still present,
		// and its files are deleted with it.
		if (isFull()) {
			removeAd(fileCache.get(0));
		}

		AdObject newAd = new AdObject(adInfo.getAdId());
		fileCache.add(newAd);
		return true;
	}

	/**
	 * Method for check if Cache is full
	 * 
	 * @return - True is Cache is full
	 */
	public boolean isFull() {
		// Uses equality rather than >=, which holds because insert evicts one entry whenever the
		// size reaches maxSize.
		return fileCache.size() == this.maxSize;
	}

	/**
	 * Method for clearing downloaded files (from current cache)
	 */
	public void clearFileCache() {
		// CopyOnWriteArrayList iterates over a snapshot, so removeAd may remove entries while this
		// loop runs.
		for (AdObject ad : fileCache) {
			removeAd(ad);
		}
	}

	/**
	 * Method for setting the stop indicator
	 * 
	 * @param indicator
	 *            'true' to skip further downloads
	 */
	public void setStopIndicator(boolean indicator) {
		stopIndicator = indicator;
	}

	/**
	 * Method for retrieving AdObject with <i>adId</i>
	 * 
	 * @param adId
	 *            Ad id
	 * @return - Retrieved AdObject.
	 */
	private AdObject getAdObject(String adId) {
		for (AdObject cachedAd : fileCache) {
			if (cachedAd.adId.equalsIgnoreCase(adId)) {
				return cachedAd;
			}
		}
		return null;
	}

	/**
	 * Method for downloading the video and audio files of an Ad into the cache
	 * 
	 * @param adInfo
	 *            Ad whose content files are downloaded
	 * @throws NetworkException
	 */
	public void downloadMediaFiles(AdInfo adInfo) throws NetworkException {
		// Null unless insert was called for this id first, in which case nothing is downloaded.
		AdObject adObject = getAdObject(adInfo.getAdId());

		AdContentObject adContent = adInfo.getContentObject();

		if (adContent != null && adObject != null) {

			if (adContent.hasVideo()) {
				// Download ad videos
				List<VideoObject> videos = adContent.getVideos();

				for (VideoObject video : videos) {
					// Uses continue, so remaining entries are walked but skipped; the flag is
					// checked before each file, so a download already running completes.
					if (stopIndicator) {
						continue;
					}
					String videoUrl = video.getSrc();
					if (videoUrl.length() == 0) {
						continue;
					}
					// The decorator is added before downloading, so downloadAndCache finds it to
					// mark as cached and removeAd deletes its file even if the download failed.
					adObject.getContentFiles().add(new FileDecorator(IOUtils.getHashedUrl(videoUrl)));
					downloadAndCache(videoUrl, adObject);
				}
			}

			if (adContent.hasAudio()) {
				// Download ad audios
				List<AudioObject> audios = adContent.getAudios();

				for (AudioObject audio : audios) {
					if (stopIndicator) {
						continue;
					}
					String audioUrl = audio.getSrc();
					if (audioUrl.length() == 0) {
						continue;
					}
					adObject.getContentFiles().add(new FileDecorator(IOUtils.getHashedUrl(audioUrl)));
					downloadAndCache(audioUrl, adObject);
				}
			}
		}
	}

	/**
	 * Method for deleting downloaded files. Files are deleted and AdObject is removed from the cache.
	 * 
	 * @param adToRemove
	 *            AdObject representing the object to be deleted
	 */
	private void removeAd(AdObject adToRemove) {
		for (FileDecorator file : adToRemove.getContentFiles()) {
			try {
				// fileUrl holds the hashed name, resolved against the cache directory; the result
				// of delete is ignored, so missing files are fine.
				new File(mediaCachedDirectory, file.fileUrl).delete();
			} catch (Exception e) {
				continue;
			}
		}

		// CopyOnWriteArrayList.remove matches through AdObject.equals, which compares creation
		// timestamps, and removes the first match.
		fileCache.remove(adToRemove);
	}

	/**
	 * Method for downloading new file
	 * 
	 * @param accessUrl
	 *            File URL
	 * @param adObject
	 *            AdObject to which downloaded file will be associated
	 * @return - True if download succeeded on the first try
	 * @throws NetworkException
	 */
	private boolean downloadAndCache(String accessUrl, AdObject adObject) throws NetworkException {
		FileOutputStream writer = null;

		try {
			// The counter is a field shared across files, reset to 0 after a success or after
			// giving up, so it counts consecutive failed attempts.
			downloadTryCount++;

			File outFile = new File(mediaCachedDirectory, IOUtils.getHashedUrl(accessUrl));
			// An existing file is reused without downloading, whatever its age.
			if (!outFile.exists()) {

				// The whole body is held in memory before it is written.
				byte[] downloadedContent = httpManager.getResponseFromHttpRequest(accessUrl, userAgent);
				writer = new FileOutputStream(outFile);
				writer.write(downloadedContent);
			}

			// Relies on the caller having added a decorator for this hashed URL;
			// downloadMediaFiles does so just before calling.
			adObject.getFileDecorator(IOUtils.getHashedUrl(accessUrl)).setCached(true);
			downloadTryCount = 0;
		} catch (Exception e) {
			sanitizeCacheDirectory();

			// Trace for a failing URL: attempt 1 makes the count 1 and retries, attempt 2 makes it
			// 2 and retries, attempt 3 makes it 3, which is over 2, so the count resets and a
			// NetworkException is thrown through the earlier calls.
			if (downloadTryCount > 2) {
				downloadTryCount = 0;
				throw new NetworkException(e.getMessage());
			} else {
				// The retry's result is discarded, so this call returns false even when the retry
				// succeeds; an exception from the retry propagates out of this catch.
				downloadAndCache(accessUrl, adObject);
				return false;
			}
		} finally {
			closeSilently(writer);
		}

		return true;
	}

	/**
	 * Method used to remove outdated temporary files
	 */
	private void sanitizeCacheDirectory() {
		File[] cachedFiles = mediaCachedDirectory != null ? mediaCachedDirectory.listFiles() : null;
		if (cachedFiles != null) {
			for (File cachedFile : cachedFiles) {
				// Age is measured from lastModified; anything untouched for more than 1,800,000
				// ms, which is thirty minutes, is deleted.
				if (System.currentTimeMillis() - cachedFile.lastModified() > DEFAULT_CACHE_CLEAR_TIME) {
					cachedFile.delete();
				}
			}
		}
	}

	/**
	 * Class containing information about cached file
	 */
	class FileDecorator {
		/**
		 * Holds the hashed name from IOUtils.getHashedUrl, used as the file name in the cache
		 * directory.
		 */
		private String fileUrl;
		private boolean isCached;

		public FileDecorator(String fileUrl) {
			this.fileUrl = fileUrl;
			this.isCached = false;
		}

		public boolean isCached() {
			return isCached;
		}

		public void setCached(boolean isCached) {
			this.isCached = isCached;
		}

		public String getFileUrl() {
			return fileUrl;
		}

		public void setFileUrl(String fileUrl) {
			this.fileUrl = fileUrl;
		}
	}

	/**
	 * Class containing information about cached Ad
	 */
	class AdObject implements Comparable<AdObject> {
		private final String adId;
		private List<FileDecorator> contentFiles;
		/**
		 * Creation time in milliseconds; both compareTo and equals depend on it alone.
		 */
		private final long timeStamp;
		private boolean isCached;

		public AdObject(String adId) {
			this.adId = adId;
			this.isCached = false;
			this.contentFiles = new ArrayList<FileDecorator>();
			timeStamp = System.currentTimeMillis();
		}

		public List<FileDecorator> getContentFiles() {
			return contentFiles;
		}

		public boolean isCached() {
			return isCached;
		}

		/**
		 * Orders newer ads first, since a later timestamp compares as smaller.
		 */
		@Override
		public int compareTo(AdObject obj) {
			int response = 0;

			if (timeStamp > obj.timeStamp) {
				response = -1;
			} else if (timeStamp < obj.timeStamp) {
				response = 1;
			}

			return response;
		}

		/**
		 * Two AdObjects are equal when created in the same millisecond, whatever their adId.
		 */
		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof AdObject)) {
				return false;
			}

			return compareTo((AdObject) obj) == 0;
		}

		public FileDecorator getFileDecorator(String fileUrl) {
			FileDecorator correctFile = null;
			for (FileDecorator adFile : contentFiles) {
				// Matched ignoring case; returns null when no file was registered under that name.
				if (adFile.fileUrl.equalsIgnoreCase(fileUrl)) {
					correctFile = adFile;
					break;
				}
			}
			return correctFile;
		}
	}
}
