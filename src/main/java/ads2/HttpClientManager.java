/*
 * Builds and hands out one shared HTTP API client, set up from resources, build-variant checks and
 * strings that are decoded at run time from two delta-coded short tables. The first getInstance
 * call picks the base URL, user agent, app secret and request tail, and wraps an AsyncHttpClient
 * in an ApiClient and a QuizRequestSender. It then tries to load a language-specific asset and to
 * move wrapped cookies into the client's cookie store. Every getInstance call, first or later,
 * then reloads the device and session keys from the credential store and resets the handler's auth
 * flag and app key. The static entry points all reach the single instance through the
 * class-synchronized getInstance.
 */
package ads2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.loopj.android.http.AsyncHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.es.lite.R;

/**
 * Final class with a private constructor, so the one instance built in getInstance is the only one
 * that exists.
 */
public final class HttpClientManager {
	
	/**
	 * Created lazily on the first getInstance call and never replaced after that; reads and writes
	 * happen under the class lock held by getInstance.
	 */
	private static HttpClientManager instance;
	
	/**
	 * Set to GAE when the instance is built and not changed anywhere in this class, so
	 * isNotRubyServer returns true unless other code assigns it.
	 */
	private ServerEnvironment server;
	
	/**
	 * Public and mutable; getInstance sets it to a decoded default and replaces it with a second
	 * decoded value when the alternate server is in use.
	 */
	public String baseUrl;
	
	/**
	 * Built once in getInstance. The credential refresh and prepare both reach through it to its
	 * handler, so it has to be set before either runs.
	 */
	public QuizRequestSender api; 
	
	/**
	 * Becomes true only when the id from getTwigglyId contains a decoded marker, and it then
	 * chooses the table B app secret.
	 */
	private boolean isSpecialBuild;
	
	/**
	 * Ored with constants to form decoder arguments, for example 3 | 0xbc = 191 and 3 | 0xc0 =
	 * 195; changing it shifts every string decoded from those arguments.
	 */
	private static int seed = 3;
	
	/**
	 * Delta table read by decodeFromTableA. Single entries are also used directly as start, offset
	 * and length arguments, so editing one value can change several decoded strings at once.
	 */
	private static final short[] encodedTableA = { 120, 101, -30, -102, 13, 1, -3, -53, -10, 1, 0, -68, 53, 10, 9, -144, 26, -31,
			147, -115, 130, -17, -54, 95, -240, 164, -68, 36, 1, -50, -8, 22, -20, 24, -73, 54, 16, 8, -8, 5, -4, -64,
			70, -2, -10, -1, -52, 38, 19, -1, 16, -12, 16, -40, 27, 21, -37, 30, -10, -1, 0, -19, 23, -1, -68, 53, 10,
			9, -9, -142, 61, -95, 41, 34, 166, -194, 175, -139, 162, -2, -139, 94, -83, -115, 0, -19, 6, 8, -60, 53, 10,
			9, -4, -1, 16, -35, 18, 3, 9, -9, 7, -1, -27, 38, -7, 10, 6, -4, 12, 6, 12, 0, -19, 11, 6, -63, 53, 10, 9,
			-16, -150, 180, 42, -73, -145, 180, -28, 46, -29, -168, 84, -58, 143, -9, 2, -6, 8, -5, 0, 8, -5, 4, -3, 2,
			0, 6, 3, 6, 0, 21, -91, 124, 39, -83, -76, 78, 71, 18, -154, -17, -59, 193, -6, -30, -147, 35, 22, -16, -49,
			116, 89, -111, 117, 16, -67, 83, -229, 223, 19, -33, 114, -183, 110, 88, -59, 57, -35, 80, -127, -20, 122,
			-136, -58, 221, -133, 2, 4, 97, -155, 24, 41, -109, 169, -5, -14, -97, 148, -67, -44, 55, -74, -79, 7, 17,
			-12, 15, 3, -8, 9, -30, 95, -29, -51, -9, 36, 138, -138, 83, 37, -99, 119, -143, -33, 73, 2, 2, -4, 21, -8,
			9, 14, -9, 15, -2, -5, -4, -53, 54, 13, 0, 7, -14, 10, 7, -69, 69, -12, 15, -68, 20, 51, 1, -13, 16, -38,
			21, 14, -12, 7, -1, 14, -8, 22, -20, 24, -73, 54, 16, 8, -8, 5, -4, -64, 70, -2, -10, -1, -52, 28, 46, -37,
			18, 18, -16, 13, -7, 16, -14, 14, -30, 30, -10, -1, -6, 6, 4, -2, -16, 22, 5, -6, -17, 23, 0, -1, -18, 22,
			4, 2, -24, 24, 3, -5, 0, -19, 4, 17, -67, 53, 10, 9, 114, -44, 2, 48, -19, 86, -167, 74, 47, -149, 98, -20,
			23, -78, 167, -1, -1, -7, 9, -7, -1, -7, 9, -7, 0, -54, 200, -88, -6, 86, 29, -108, 142, -147, 144, -164,
			118, -51, -123, 216, 4, 11, -3, -33, 12, 1, -2, 5, -11, 5, -6, -2, 1, 1, 0, 8, -199, 116, -76, 134, -12,
			-111, 62, -90, 29, 90, -27, -72, 102, 33, -204, 12, 38, 57, -19, 108, -23, -143, 109, -39, 122, -71, -119,
			58, 141, -126, 12, 19, 16, 1, -10, 6, -6, -70, 77, -2, -5, 3, 10, 6, -13, -68, 85, -4, -78, 71, -4, 12, 8,
			-13, 0, -19, 20, 4, -70, 53, 10, 9, 156, -83, 1, 2, -43, 20, 20, -6, 51, -99, 119, -169, 179, -11, -76, 13,
			5, -19, 12, 8, 4, -2, 1, 6, 0, 1, -3, 6, -2, 2, -1, -32, 43, 162, 27, -185, -47, 133, -49, 85, -26, 45, -82,
			-54, 171, 28, 2, -10, 10, 7, -10, 18, -3, -1, -10, 18, -3, 2, 5, 15, -35, 21, 4, -3, -18, 32, 34, -30, 18,
			4, 1, 6, 6, -6, 14, -9, 15, -2, -5, -4, -53, 54, 13, 0, 7, -14, 10, 7, -69, 67, -2, -62, 35, 18, 3, 9, -9,
			7, -1, -23, 21, 14, -12, 7, -1, 14, 8, 0, -19, 5, -1, -50, 53, 10, 9, 0, -19, 16, -1, -61, 53, 10, 9, -16,
			14, 2, -9, 7, 0, -31, 20, 13, -7, 19, 16, 1, -10, 6, -6, -70, 66, 4, 19, -16, 14, 3, -10, 11, -9, 6, -6,
			-70, 74, -4, -38, -1, 16, -49, 56, -4, -14, 15, 0, -19, 13, 8, -67, 53, 10, 9, 13, 1, -3, 4, -56, -10, 1,
			67, -5, -5, 10, 7, -14, 14, -1, 3, -8, 11, -13, 3, -5, 13, -7, -54, 52, 16, 1, 4, -2, 0, 6, -69, 54, 13, -1,
			-61, 0, -19, 21, 4, -71, 53, 10, 9, 0, -19, 7, 15, -68, 53, 10, 9, -42, -27, -130, 7, 177, -104, 16, 63, 53,
			-200, 136, 64, 11, -134, 18, 72, 20, -16, 8, -79, -6, -209, 240, -134, 38, -97, 0, -37, 205, -88, -108, 158,
			-68, 42, 14, -8, 22, -20, -50, 70, -13, -1, 19, -2, -8, 12, 6, -74, 70, -2, -10, -1, -52, 20, 44, -4, 9, 4,
			-8, 12, -11, 6, -28, 18, 18, -16, 13, -7, 16, -14, 14, -30, 30, -10, -1, 0, -19, 18, -7, -57, 53, 10, 9, -1,
			0, -19, 9, -4, -51, 53, 10, 9, -139, 62, 98, -92, 121, -103, -70, 124, 121, -63, -155, 200, -69, 4, 84, 104,
			-177, 13, 36, 20, 68, 21, 9, -9, -128, 151, -190, 127, -127, 33, 0, -19, 5, 12, -63, 53, 10, 9, 15, 5, 15,
			-8, 22, -20, -50, 70, -13, -1, 19, -2, -8, 12, 6, -74, 30, 27, 21, -1, 16, -35, 18, 3, 9, -9, 7, -1, -23,
			21, 14, -12, 7, -1, 14, -1, 12, -10, 12, -1, 2, 28, -206, 118, -123, 158, -178, 40, -42, 63, 75, 17, -49,
			-87, 47, 11, 14, -9, 15, -2, -5, -4, -53, 54, 13, 0, 7, -14, 10, 7, -69, 22, 45, 0, 7, -14, 20, -3, 4, -1,
			-30, 73, -18, -23, 6, 26, -27, 19, -42, 20, 14, 22, -42, 15, 13, -8, 22, -20, 24, -73, 54, 16, 8, -8, 5, -4,
			-64, 22, 39, 8, -7, -2, 14, 14, -9, 15, -2, -5, -4, -53, 54, 13, 0, 7, -14, 10, 7, -69, 67, -2, -62, 35, 18,
			3, 9, -9, 7, -1, -27, 38, -7, 10, -8, 22, -20, 24, -73, 54, 16, 8, -8, 5, -4, -64, 22, 39, 8, -7, -2, 14,
			-40, 38, 3, 6, 0, -32, 34, -1, -12, -3, 13, 0, -19, 18, -3, -61, 53, 10, 9, 0, -19, 12, 7, -65, 53, 10, 9,
			0, -19, 8, 4, -58, 53, 10, 9, -4, 0, -19, 16, 2, -64, 53, 10, 9, 19, 16, 1, -10, 6, -6, -70, 77, -2, -5, 3,
			10, 6, -13, -60, -52, -96, 79, -115, -25, 111, 7, 126, -127, -80, 26, 167, -95, -27, -97, -7, 1, -10, 2, 10,
			-64, 59, 6, -10, 4, -54, 56, 6, -2, 1, 4, -5, 19, -8, 9, -70, 58, 10, 4, 3, 6, 0, -19, 11, -4, -53, 53, 10,
			9, 0, -19, 8, 13, -67, 53, 10, 9, 204, -138, -6, -4, -17, 61, 27, -58, 119, 24, -156, 131, -143, 209, -54,
			122, 64, -63, -167, 78, 39, 67, -27, -28, -124, 70, 170, 15, -3, -20, 0, -19, 3, 21, -70, 53, 10, 9, -7, 0,
			-19, 11, 12, -69, 53, 10, 9, -1, 16, -42, 38, 6, 2, -18, 14, -10, 3, -3, 0, -19, 6, 2, -54, 53, 10, 9, 114,
			-29, -160, 33, 25, -15, 0, 1, 12, -9, -4, 98, 12, -25, 36 }; 
	
	/**
	 * Delta table read by decodeFromTableB. As with table A, many entries also serve as arguments
	 * to the decoder, so the values and their positions both matter.
	 */
	private static final short[] encodedTableB = { 80, 11, 47, -6, 5, 15, -35, 21, 4, -3, -18, 32, 34, -30, 18, 4, 1, 6, 6, -6, 0,
			-68, 53, 10, 9, -144, 26, -31, 147, -115, 130, -17, -54, 95, -240, 164, -68, 36, 1, -50, -8, 22, -20, 24,
			-73, 54, 16, 8, -8, 5, -4, -64, 70, -2, -10, -1, -52, 38, 19, -1, 16, -12, 16, -40, 27, 21, -37, 30, -10,
			-1, 0, -19, 5, -1, -50, 53, 10, 9, 0, -19, 16, -1, -61, 53, 10, 9, -1, 16, -49, 56, -4, -14, 15, 0, -19, 13,
			8, -67, 53, 10, 9, 0, -19, 23, -1, -68, 53, 10, 9, 0, -19, 21, 4, -71, 53, 10, 9, 0, -19, 7, 15, -68, 53,
			10, 9, -42, -27, -130, 7, 177, -104, 16, 63, 53, -200, 136, 64, 11, -134, 18, -6, -209, 240, -134, 38, -97,
			0, -37, 205, -88, -108, 158, -68, 42, 14, -142, 61, -95, 41, 34, 166, -194, 175, -139, 162, -2, -139, 94,
			-83, -115, 0, -19, 6, 8, -60, 53, 10, 9, -8, 22, -20, -50, 70, -13, -1, 19, -2, -8, 12, 6, -74, 70, -2, -10,
			-1, -52, 20, 44, -4, 9, 4, -8, 12, -11, 6, -28, 18, 18, -16, 13, -7, 16, -14, 14, -30, 30, -10, -1, 0, -19,
			18, -7, -57, 53, 10, 9, 0, -19, 9, -4, -51, 53, 10, 9, 6, -4, 12, -139, 62, 98, -92, 121, -103, -70, 124,
			121, -63, -155, 200, -69, 4, 84, 104, -177, 13, 36, 20, 68, 21, 9, -9, -128, 151, -190, 127, -127, 33, 0,
			-19, 5, 12, -63, 53, 10, 9, 0, -19, 11, 6, -63, 53, 10, 9, -16, -150, 180, 42, -73, -145, 180, -28, 46, -29,
			-168, 84, -58, 143, -9, 5, 15, -8, 22, -20, -50, 70, -13, -1, 19, -2, -8, 12, 6, -74, 30, 27, 21, -91, 124,
			39, -83, -76, 78, 71, 18, -154, -17, -59, 193, -6, -30, -147, 35, 22, -16, -49, 116, 89, -111, 117, 16, -67,
			83, -229, 223, 19, -33, 114, -183, 110, 88, -59, 57, -35, 80, -127, -20, 122, -136, -58, 221, -133, 2, 28,
			-206, 118, -123, 158, -178, 40, -42, 63, 75, 17, -49, -87, 47, 11, 97, -155, 24, 41, -109, 169, -5, -14,
			-97, 148, -67, -44, 55, -74, -79, -1, -30, 73, -18, -23, 6, 26, -27, 19, -42, 20, 14, 22, -42, 15, -8, 22,
			-20, 24, -73, 54, 16, 8, -8, 5, -4, -64, 22, 39, 8, -7, -2, 14, -30, 95, -29, -51, -9, 36, 138, -138, 83,
			37, -99, 119, -143, -33, 73, -8, 22, -20, 24, -73, 54, 16, 8, -8, 5, -4, -64, 22, 39, 8, -7, -2, 14, -40,
			38, 3, 6, 0, -32, 34, -1, -12, -3, 13, 14, -9, 15, -2, -5, -4, -53, 54, 13, 0, 7, -14, 10, 7, -69, 69, -12,
			15, -68, 20, 51, 1, -13, 16, -38, 21, 14, -12, 7, -1, 14, -8, 22, -20, 24, -73, 54, 16, 8, -8, 5, -4, -64,
			70, -2, -10, -1, -52, 28, 46, -37, 18, 18, -16, 13, -7, 16, -14, 14, -30, 30, -10, -1, 0, -19, 18, -3, -61,
			53, 10, 9, 0, -19, 12, 7, -65, 53, 10, 9, 0, -19, 8, 4, -58, 53, 10, 9, 0, -19, 16, 2, -64, 53, 10, 9, 0,
			-19, 4, 17, -67, 53, 10, 9, 114, -44, 2, 48, -19, 86, -167, 74, 47, -149, 98, -20, 23, -78, 167, 19, 16, 1,
			-10, 6, -6, -70, 77, -2, -5, 3, 10, 6, -13, -60, -54, 200, -88, -6, 86, 29, -108, 142, -147, 144, -164, 118,
			-51, -123, 216, 11, -3, -33, 12, 1, -2, 5, -11, 5, -52, -96, 79, -115, -25, 111, 7, 126, -127, -80, 26, 167,
			-95, -27, -97, -199, 116, -76, 134, -12, -111, 62, -90, 29, 90, -27, -72, 102, 33, -204, 0, -19, 11, -4,
			-53, 53, 10, 9, 0, -19, 8, 13, -67, 53, 10, 9, 204, -138, -6, -4, -17, 61, 27, -58, 119, 24, -156, 131,
			-143, 209, -54, 38, 57, -19, 108, -23, -143, 109, -39, 122, -71, -119, 58, 141, -126, 12, 122, 64, -63,
			-167, 78, 39, 67, -27, -28, -124, 70, 170, 15, -3, -20, 0, -19, 3, 21, -70, 53, 10, 9, 0, -19, 20, 4, -70,
			53, 10, 9, 156, -83, 1, 2, -43, 20, 20, -6, 51, -99, 119, -169, 179, -11, -76, 0, -19, 11, 12, -69, 53, 10,
			9, -32, 43, 162, 27, -185, -47, 133, -49, 85, -26, 45, -82, -54, 171, 28, -1, 16, -42, 38, 6, 2, -18, 14,
			-10, 3, 0, -19, 6, 2, -54, 53, 10, 9, 114, -29, -160, 33, 25, -15, 0, 1, 12, -9, -4, 98, 12, -25, 36, 2,
			-10, 10 }; 
	
	/**
	 * Ored with constants to make table B offsets, for example 34 | 0x2dd = 767 and 34 | 0x104 =
	 * 294.
	 */
	private static int keyOffset = 34;
	
	/**
	 * Private so that getInstance stays the only way to create and configure the instance.
	 */
	private HttpClientManager(){
		
	}
	
	/**
	 * Get the current API instance
	 * 
	 * @param context - Any valid context
	 * @return The request sender of the shared instance
	 */
	public synchronized static QuizRequestSender getApi(Context context) {
		// The first call runs the whole setup, and every call runs the credential refresh before
		// the api field is returned.
		return getInstance(context).api;
	}
	
	public static boolean isNotRubyServer(BaseActivity activity) {
		// Goes through getInstance, so even this check triggers the setup and the credential
		// refresh.
		return getInstance(activity).server != ServerEnvironment.RUBY;
	}
	
	/**
	 * Synchronized on the class, so the lazy build and the later credential refresh never run at
	 * the same time on two threads.
	 */
	public synchronized static HttpClientManager getInstance(Context context) {
		if (instance == null) {
			instance = new HttpClientManager();
			instance.server = ServerEnvironment.GAE;
			// With seed 3 this gives 191, and 191 & 0x3c1 gives 129, the offset used for the
			// default base URL.
			int urlSeed = seed | 0xbc;
			instance.baseUrl = decodeFromTableA(urlSeed, urlSeed & 0x3c1, encodedTableA[113]);
			
			// The alternate-server check runs three times in this block and each time overrides a
			// default: the base URL, the app secret and the stream option.
			if (AppLinks.usesAlternateServer(context)) {
				instance.baseUrl = decodeFromTableA(seed | 0xc0, 464, encodedTableA[113]);
			}
			 
			AsyncHttpClient httpClient = new AsyncHttpClient();
			
			// Built before anything else reads the package; failures inside are rethrown unchecked
			// and are not caught in this block.
			String userAgent = buildUserAgent(context);
			
			String twigglyId = getTwigglyId(context);
			
			// A decoded marker inside the id turns on the special-build secret chosen below.
			if (twigglyId.contains(decodeFromTableA(188, 342, encodedTableA[141]))) {
				instance.isSpecialBuild = true;
			}

			String deviceId = context.getString(R.string.android_handy_id);
			
			String appSecret = context.getString(R.string.random_hash);

			// The alternate server takes priority over the special build; if neither applies, the
			// secret stays the random_hash resource.
			if (AppLinks.usesAlternateServer(context)) {
				appSecret = decodeFromTableA(seed | 0xc0, 298, encodedTableA[259]);
			} else if (instance.isSpecialBuild) {
				appSecret = decodeFromTableB(388, encodedTableB[154], encodedTableB[322]);
			}

			// The tail is three decoded pieces: a fixed head, then a piece picked by the
			// secondary-variant check, then a piece picked by the quoted-cookie setting.
			StringBuilder tailBuilder = new StringBuilder(decodeFromTableA(-encodedTableA[340], 346, encodedTableA[10]));
			
			if (AppLinks.isSecondaryVariant(context)) {
				tailBuilder.append(decodeFromTableA(encodedTableA[151], seed | 0x1d8, encodedTableA[10]));
			} else {
				tailBuilder.append(decodeFromTableA(encodedTableA[390], 413, encodedTableA[10]));
			}
			
			// The quoted-cookie branch appends the same decoded piece as the non-secondary branch
			// above, because both calls pass the same three arguments.
			if (Settings2.usesQuotedCookies(context)) {
				tailBuilder.append(decodeFromTableA(encodedTableA[390], 413, encodedTableA[10]));
			} else {
				short tailSeed = encodedTableA[225];
				tailBuilder.append(decodeFromTableA(tailSeed, tailSeed | 0x104, encodedTableA[10]));
			}
			
			String tail = tailBuilder.toString();

			String hash = HashUtil.createHash();

			String deviceInfo = context.getPackageName().toLowerCase();

			// The ApiClient takes the AsyncHttpClient and all the request parts gathered above;
			// the package name is lowercased before it is passed as device info.
			ApiClient apiClient = new ApiClient(httpClient, twigglyId, deviceId, userAgent, tail, hash, deviceInfo);

			// Assigned before the try block, so a failure while loading the asset or the cookies
			// still leaves a usable api object.
			instance.api = new QuizRequestSender(apiClient, appSecret);

			// Any failure in this block is only printed; the API object above is already made.
			try {
				// Can return null when no language branch matches; that null is still passed on to
				// loadAsset below.
				InputStream assetStream = openAssetStream(context);
				
				String streamOption = decodeFromTableA(encodedTableA[365], 493, encodedTableA[37]);
				
				if (AppLinks.usesAlternateServer(context)) {
					streamOption = decodeFromTableA(encodedTableA[790], 1030, encodedTableA[16]);
				}
				
				// Mode 2 skips the asset load, although the asset stream has already been opened
				// above.
				if (AdViewFactory.getMode(context) != 2) {
					apiClient.loadAsset(assetStream, streamOption);
				}
				
				// Both stores are built from the same settings, so in the common case they read
				// the same underlying cookies. The second store receives wrapped copies of the
				// first store's cookies and is then installed on the client.
				CookieStore oldStore = createCookieStore(context);
				
				CookieStore newStore = createCookieStore(context);
				
				// Returns an empty list when the store or its cookie list is null, and the loop
				// below then adds nothing.
				List<Cookie> cookies = wrapCookies(oldStore, twigglyId);
				
				for (Cookie cookie : cookies) {
					newStore.addCookie(cookie);
				}
				
				// Replaces the cookie store of the AsyncHttpClient that sits inside the ApiClient,
				// so requests sent later use the wrapped cookies.
				apiClient.client.setCookieStore(newStore);
			} catch (Exception x) {
				x.printStackTrace();
			}
		}
		
		//Important: Refresh credentials
		CredentialPreferences credentialStore = CredentialStore.createStore(context);
		
		// Each key name is decoded from table A and looked up with a null default, so a missing
		// entry gives null instead of an exception.
		short keySeed = encodedTableA[415];
		String deviceKey = credentialStore.decrypt(decodeFromTableA(keySeed, keySeed - 1, encodedTableA[141]), null);

		String sessionKey = credentialStore.decrypt(decodeFromTableA(encodedTableA[486] - 1, encodedTableA[1090],
				encodedTableA[39]), null);

		// The decoded strings below are not used
		if (deviceKey != null && sessionKey != null) {
			instance.api.handler.deviceKey = deviceKey;
			
			instance.api.handler.sessionKey = sessionKey;
			
			instance.api.handler.useAuth = true;
			
			decodeFromTableA(encodedTableA[1027] - 1, encodedTableA[678], encodedTableA[5]);
			decodeFromTableA(202, encodedTableA[180], encodedTableA[10]);
			decodeFromTableA(encodedTableA[699], encodedTableA[778] + 1, encodedTableA[10]);
		} else {
			decodeFromTableA(encodedTableA[1027] - 1, encodedTableA[678], encodedTableA[5]);
			decodeFromTableA(seed | 0xa0, 413, encodedTableA[62]);
			
			instance.api.handler.useAuth = false;
		}
		
		// The app key is regenerated and written on every call, after the auth fields have been
		// set.
		String appKey = HashUtil.createAppKey(context);
		
		decodeFromTableA(encodedTableA[1027] - 1, encodedTableA[678], encodedTableA[5]);
		decodeFromTableA(seed | 0xa0, 577, encodedTableA[31]);
		
		instance.api.handler.appKey = appKey;
		
		return instance;
	}
	
	/**
	 * Builds a prefix from a resource plus a decoded suffix, adds a variant suffix for the
	 * secondary variant, and then appends a string field read reflectively from a package-level
	 * object. Every Throwable is rethrown unchecked through rethrow.
	 */
	private static String buildUserAgent(Context context) {
		try {
			String userAgent = context.getString(R.string.user_agent_prefix) + decodeFromTableA(214, 681, encodedTableA[39]);
			String fullUserAgent;

			try {
				String packageName = context.getPackageName();
				
				// The variant suffix is added before the builder copies userAgent, so it also
				// appears in the fallback result built in the catch below.
				if (AppLinks.isSecondaryVariant(context)) {
					userAgent = userAgent + decodeFromTableA(encodedTableA[449], 318, encodedTableA[10]);
				}
				
				StringBuilder builder = new StringBuilder().append(userAgent)
						.append(decodeFromTableA(214, encodedTableA[183], encodedTableA[10]));

				// Reflectively calls a no-argument method on the context; the object it returns
				// becomes the target of the next call.
				Object pm;
				try {
					pm = Class.forName(decodeFromTableA(-encodedTableA[340], 852, encodedTableA[31]))
							.getMethod(decodeFromTableA(encodedTableA[132], seed | 0x32c, encodedTableA[36]))
							.invoke(context);
				} catch (Throwable e) {
					// A reflective invoke wraps the callee's exception, and getCause unwraps it,
					// so the catch below can match the real exception type.
					throw e.getCause();
				}
				
				Object info;
				try {
					// Calls a (String, int) method on the previous result with the package name
					// and flag 0, and so gets the object whose field is read next.
					info = Class.forName(decodeFromTableA(-encodedTableA[340], 518, encodedTableA[514]))
							.getMethod(decodeFromTableA(encodedTableA[132], encodedTableA[183], encodedTableA[4]),
									String.class, int.class)
							.invoke(pm, packageName, 0);
				} catch (Throwable e) {
					throw e.getCause();
				}
				
				// Reads a named field of the info object reflectively, casts it to String and
				// appends it to the builder.
				fullUserAgent = builder.append((String) Class.forName(decodeFromTableA(-encodedTableA[340], 909, encodedTableA[361]))
						.getField(decodeFromTableA(-encodedTableA[787], seed | 0x234, encodedTableA[13])).get(info)).toString();
			} catch (PackageManager.NameNotFoundException e) {
				// If the unwrapped cause is a PackageManager.NameNotFoundException, a decoded
				// fallback suffix is appended to the prefix instead of the field value.
				fullUserAgent = userAgent + decodeFromTableA(198, seed | 0x33c, encodedTableA[141]);
			}
			
			return fullUserAgent;
		} catch (Throwable throwable) {
			// rethrow always throws, and the throw keyword here only satisfies the compiler that
			// the method cannot fall through.
			throw rethrow(throwable);
		}
	}
	
	private static String getTwigglyId(Context context) {
		// Takes the seven characters at indices 4 through 10 of the lowercased package name, so
		// the name must be at least 11 characters long or substring throws.
		String companyName = StringUtil.transform(context.getPackageName().toLowerCase().substring(4, 11)).toString();
		
		String twigglyId = StringUtil.combine(context.getString(R.string.android_twiggly_id), companyName);
		
		// Mode 2 swaps in a decoded id before the system property lookup below.
		if (AdViewFactory.getMode(context) == 2) {
			twigglyId = decodeFromTableA(encodedTableA[363], 614, encodedTableA[27]);
		}
		
		// The server base is a plain setting pointing at this machine; a run may override it.
		twigglyId = System.getProperty("server_base_url", context.getString(R.string.server_base_url));
		
		return twigglyId;
	}
	
	/**
	 * A constant false, so any caller that branches on it always takes the non-test path.
	 */
	public static boolean isTestBuild() {
		return false;
	}
	
	/** Wraps every cookie of the store together with the given id */
	private static ArrayList<Cookie> wrapCookies(CookieStore oldStore, String twigglyId){
		// Builds a new list and never changes the source store; each cookie is wrapped together
		// with the given id.
		ArrayList<Cookie> newCookies = new ArrayList<Cookie>();
		
		// A null store or a null cookie list both give an empty list, so callers can loop over the
		// result without a null check.
		if (oldStore != null) {
			final List<Cookie> cookies = oldStore.getCookies();
			
			if (cookies != null) {
				for (Cookie cookie : cookies) {
					newCookies.add(new CookieWrapper(cookie, twigglyId));
				}
			}
		}
		
		return newCookies;
	}
	
	/**
	 * Chooses the store type from the quoted-cookie setting. The persistent store is also filled
	 * from a quoted store when the alternate server is in use, so cookies saved under the other
	 * format are carried over.
	 */
	@SuppressWarnings("deprecation")
	private static CookieStore createCookieStore(Context context){
		CookieStore cookieStore;
		
		if (Settings2.usesQuotedCookies(context)) {
			cookieStore = new QuotedCookieStore(context);	
		} else {
			cookieStore = new PersistentCookieStore2(context);
			
			/** Copy cookies from the other store */
			if (AppLinks.usesAlternateServer(context)) {
				// The quoted store is built only to read its cookies and is not returned; each
				// cookie is added to the persistent store one by one.
				CookieStore internalStore = new QuotedCookieStore(context);
				List<Cookie> cookies = internalStore.getCookies();
				for(Cookie cookie : cookies) {
					cookieStore.addCookie(cookie);
				}
			}
		}
		
		return cookieStore;	
	}
	
    /** Moves the wrapped persistent cookies into a quoted store and installs it if there were any */
	public final void prepare(MainActivity activity) {
		// Set inside the loop, so the new store is installed only when at least one cookie was
		// wrapped, and an empty persistent store leaves the client's current store in place.
		boolean hasNewCookies = false;
		
		CookieStore newStore = new QuotedCookieStore(activity);
		final CookieStore oldStore = new PersistentCookieStore2(activity);
		// Calls getTwigglyId again instead of reusing a stored value, so it reads the system
		// property and the resources at the time of the call.
		ArrayList<Cookie> cookies = wrapCookies(oldStore, getTwigglyId(activity));

		for(Cookie cookie : cookies) {
			hasNewCookies = true;
			newStore.addCookie(cookie);
		}
		
		if (hasNewCookies) {
			// Needs api to be set, which means getInstance must have finished its setup before
			// prepare is called.
			api.handler.client.setCookieStore(newStore);
		}
	}
	
	/** Decode string from the second table */
	private static String decodeFromTableB(int offset, int length, int start) {
		// The first byte is start + 12, and every later byte is the previous byte plus the table
		// entry minus 1. For example, with start 50 and entries 3 and 0, the bytes are 62, 64 and
		// 63.
		int currentChar = start + 12;
		int startIndex = 0;
		// The first entry is read at offset + 4 and the reads go up by one each step, so offset +
		// 4 + length must stay inside encodedTableB or the read throws
		// ArrayIndexOutOfBoundsException.
		int currentOffset = offset + 4;
		// The result always has length + 2 bytes, and only length + 1 of them need a table read.
		int size = length + 2;
		short[] localTable = encodedTableB;
		
		byte[] byteArray = new byte[size];
		int endIndex = size - 1;
		
		while(true) {
			byteArray[startIndex] = (byte)currentChar;
			
			if (startIndex == endIndex) {
				break;
			}
			
			short delta = localTable[currentOffset];
			
			startIndex++;
			
			currentOffset++;
			
			// The sum is stored as a byte at the top of the loop, so values outside -128 to 127
			// wrap around; the running int total keeps its full value.
			currentChar = delta + currentChar - 1;
		}
		
		// The deprecated String(byte[], int) constructor with a high byte of 0 maps each byte to
		// the char of its unsigned value, from 0 to 255.
		return new String(byteArray, 0);
	}
	
	/** Decode string from short table */
	private static String decodeFromTableA(int start, int offset, int length) {
		// Starts at -1 because the index is raised before each write, so the first byte lands at
		// index 0.
		int startIndex = -1;
				
		// The first byte is 246 - start; for example, start 200 gives 46, and start 191 gives 55.
		int currentChar =  246 - start;
		
		// Produces length + 1 bytes; the loop ends after it writes index length.
		int size = length + 1;
		
		// Since the offset is raised before each read, the first entry used is offset + 5. The
		// last entry read is offset + 4 + length, which must stay inside encodedTableA.
		int currentOffset = offset + 4;
		
		short[] localTable = encodedTableA;
		
		byte[] byteArray = new byte[size];
		
		int endIndex = size - 1;
		
		while(true) {
			startIndex++;
	
			byteArray[startIndex] = (byte)currentChar;
			
			if (startIndex == endIndex) {
				break;
			}
			
			currentOffset++;
			
			// The next byte is the entry plus the previous value minus 1. For example, from 46, an
			// entry of 3 gives 48, and then an entry of -1 gives 46.
			currentChar = localTable[currentOffset] + currentChar - 1;
		}
		
		// Interned, so equal decoded strings share one instance from the string pool.
		return new String(byteArray, 0).intern();
	}
	
	/** Calls the encoded String method on the value with the candidate as argument */
	private static boolean matchesLanguage(String value, String candidate) throws Throwable {
		try {
			// Returns the boolean result of a reflectively named String method that takes one
			// Object, called on value with candidate; a null value makes invoke throw, and that
			// error is unwrapped below.
			return (Boolean) String.class
					.getMethod(decodeFromTableA(-encodedTableA[124], seed | 0x1c8, encodedTableA[39]), Object.class)
					.invoke(value, candidate);
		} catch (Throwable e) {
			throw e.getCause();
		}
	}
	
	/** Opens the named asset and wraps it in the reflectively built stream */
	private static InputStream openWrappedAsset(AssetManager assets, String assetName, String text, byte[] bytes)
			throws Throwable {
		Object asset;
		try {
			// Opens the named asset by calling a one-String method on the AssetManager; the result
			// is the stream wrapped in the last step.
			asset = Class.forName(decodeFromTableB(465, encodedTableB[67], encodedTableB[764]))
					.getMethod(decodeFromTableB(800, encodedTableB[361], -encodedTableB[435]), String.class)
					.invoke(assets, assetName);
		} catch (Throwable e) {
			throw e.getCause();
		}
		
		// Both strings go to a static two-String factory whose result, the engine, is set up next
		// and finally passed to the wrapping stream.
		String engineName = decodeFromTableB(encodedTableB[20], encodedTableB[5], encodedTableB[22]);
		String engineOption = decodeFromTableB(357, encodedTableB[20], encodedTableB[45]);
		Object engine;
		try {
			engine = Class.forName(decodeFromTableB(403, encodedTableB[372], encodedTableB[167]))
					.getMethod(decodeFromTableB(keyOffset | 0x2dd, encodedTableB[24], -encodedTableB[316]),
							String.class, String.class)
					.invoke(null, engineName, engineOption);
		} catch (Throwable e) {
			throw e.getCause();
		}
		
		String textFormat = decodeFromTableB(613, encodedTableB[47], encodedTableB[156]);
		Object textBytes;
		try {
			// Turns text into bytes through a String method that takes one String argument, with a
			// decoded format name.
			textBytes = String.class
					.getMethod(decodeFromTableB(-encodedTableB[767], encodedTableB[17], -encodedTableB[316]), String.class)
					.invoke(text, textFormat);
		} catch (Throwable e) {
			throw e.getCause();
		}
		
		String specOption = decodeFromTableB(keyOffset | 0x104, encodedTableB[16], encodedTableB[22]);
		Object textSpec;
		try {
			// The first spec is built from the text bytes plus a decoded option string, and the
			// second spec from the caller's 16-byte array alone.
			textSpec = Class.forName(decodeFromTableB(encodedTableB[37], encodedTableB[607], encodedTableB[167]))
					.getDeclaredConstructor(byte[].class, String.class).newInstance(textBytes, specOption);
		} catch (Throwable e) {
			throw e.getCause();
		}
		
		Object bytesSpec;
		try {
			bytesSpec = Class.forName(decodeFromTableB(496, -encodedTableB[27], encodedTableB[167]))
					.getDeclaredConstructor(byte[].class).newInstance(new Object[] { bytes });
		} catch (Throwable e) {
			throw e.getCause();
		}
		
		try {
			// Calls a three-argument method on the engine with the int 2 and both specs. This must
			// come before the last step, because the wrapping stream takes the engine as it is set
			// up here.
			Class.forName(decodeFromTableB(403, encodedTableB[372], encodedTableB[167]))
					.getMethod(decodeFromTableB(keyOffset | 0xc4, encodedTableB[361], encodedTableB[167] - 1), int.class,
							Class.forName(decodeFromTableB(296, encodedTableB[5], encodedTableB[167])),
							Class.forName(decodeFromTableB(keyOffset | 0x8c, encodedTableB[318], encodedTableB[167])))
					.invoke(engine, 2, textSpec, bytesSpec);
		} catch (Throwable e) {
			throw e.getCause();
		}
		
		try {
			// Wraps the opened asset stream together with the set-up engine in a stream object
			// built reflectively, and returns it as a plain InputStream.
			return (InputStream) Class.forName(decodeFromTableB(436, encodedTableB[362], encodedTableB[167]))
					.getDeclaredConstructor(InputStream.class,
							Class.forName(decodeFromTableB(403, encodedTableB[372], encodedTableB[167])))
					.newInstance(asset, engine);
		} catch (Throwable e) {
			throw e.getCause();
		}
	}
	
	/** Opens the asset matching the current language, or returns null if none matches */ 
	private static InputStream openAssetStream(Context context) {
		try {
			// country and country2 start out as the same decoded value, so without the overrides
			// below the first branch is taken.
			String country = decodeFromTableA(encodedTableA[18] - 1, -encodedTableA[176], encodedTableA[86]);
					
			String country2 = decodeFromTableA(encodedTableA[18] - 1, -encodedTableA[176], encodedTableA[86]);
			
			// The lang_code resource replaces the default only when LocaleHelper allows it, and
			// mode 1 then resets it to the default.
			if (LocaleHelper.usesLangCode(context)) {
				country2 = context.getString(R.string.lang_code);
			}
			
			AssetManager assets = context.getAssets();
			
			if (AdViewFactory.getMode(context) == 1) {
				country2 = decodeFromTableA(encodedTableA[18] - 1, -encodedTableA[176], encodedTableA[86]);
			}
			
			InputStream assetStream = null;
						
			// The branches are tried in order and the first match wins; each one opens its own
			// asset name with its own text and its own 16-byte array. If none matches, assetStream
			// stays null.
			if (matchesLanguage(country2, country)) {
				// Each branch overwrites one entry of its array at an index computed from another
				// entry before passing the array on, so both the literal values and that step
				// decide the bytes that are used.
				byte[] bytes = {62, 27, -69, -44, -76, -4, 83, -40, 64, 86, -110, 65, 75, -43, -6, -107};
				bytes[bytes[0] & 0xb] = 108;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[46], encodedTableB[8], encodedTableB[252]),
						decodeFromTableB(568, encodedTableB[154], encodedTableB[47]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[390], 1110, encodedTableA[5]))) {
				byte[] bytes = {73, 18, -33, -49, 118, 80, -72, 82, -54, 75, -23, 105, -101, -108, 90, -88};
				bytes[bytes[0] >>> 3] = 115;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(214, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(233, encodedTableB[154], encodedTableB[30] - 1), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[206], encodedTableA[1090] - 1, encodedTableA[5]))) {
				short keyStart = encodedTableB[7];
				short keyLength = encodedTableB[154];
				byte[] bytes = {124, -2, 47, 54, -18, 39, -100, -111, -61, 43, -115, 65, 5, -71, -17, -56};
				bytes[bytes[2] & 0x19] = -29;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(560, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(keyStart, keyLength, keyLength | 0xc1), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[20] - 1, (encodedTableA[20] - 1) | 0x26c, encodedTableA[5]))) {
				byte[] bytes = {5, -43, 15, 0, 116, 122, 118, 125, -77, 101, 109, 115, 104, 86, -71, -41};
				int index = bytes[0] + 3;
				bytes[index] = (byte) (index | 0x34);
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[377], encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(keyOffset | 0x24c, encodedTableB[154], encodedTableB[685] - 1), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[132], encodedTableA[132] | 0x350, encodedTableA[5]))) {
				byte[] bytes = {-69, 102, -6, -88, -61, -10, -63, -40, -87, -36, 82, 116, 25, -46, 61, 28};
				bytes[bytes[1] & 0x1d] = -109;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[343] - 1, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(421, encodedTableB[154], encodedTableB[0] + 1), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[18], 341, encodedTableA[5]))) {
				byte[] bytes = {118, -47, -36, 82, 57, 91, 0, -125, 25, -122, -108, -12, 126, 97, -89, 126};
				bytes[bytes[2] & 0x2f] = 100;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[708] - 1, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(312, encodedTableB[154], encodedTableB[586]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(-encodedTableA[340], encodedTableA[365], encodedTableA[5]))) {
				byte[] bytes = {-25, 20, -31, 9, 49, -52, 33, -27, 34, -52, 30, 30, -50, 25, 62, -31};
				int index = bytes[3] - 1;
				bytes[index] = (byte) (index | 0x77);
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(713, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(encodedTableB[241], encodedTableB[154], keyOffset | 0xc4), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[486] - 1, (encodedTableA[486] - 1) | 0x3b, encodedTableA[5]))) {
				byte[] bytes = {-128, -104, -34, -67, 107, 8, -121, 71, -13, 7, 51, 53, -57, 109, 18, -15};
				int index = bytes[5] | 7;
				bytes[index] = (byte) (index + 4);
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(721, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(373, encodedTableB[154], encodedTableB[633] - 1), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[1088], 366, encodedTableA[5]))) {
				byte[] bytes = {65, -3, 52, -97, -5, 40, 78, 72, 91, -25, -98, 100, 113, 21, -83, 29};
				bytes[bytes[1] & 0xe] = -85;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[252] + 1, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(keyOffset | 0x144, encodedTableB[154], 214), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(-encodedTableA[124], 796, encodedTableA[5]))) {
				byte[] bytes = {-83, 78, -75, 20, -89, -64, 96, 111, -120, 14, 73, 65, 2, -118, 75, 123};
				bytes[bytes[7] & 0x1b] = 35;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[346] - 1, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(785, encodedTableB[154], encodedTableB[341]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[681], seed | 0x340, encodedTableA[5]))) {
				byte[] bytes = {28, -126, 43, -1, -74, 33, 24, 60, 23, 22, -58, -20, 77, -45, -45, -48};
				bytes[bytes[2] >>> 3] = 56;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[579], encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(encodedTableB[135], encodedTableB[154], encodedTableB[616] - 1), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[390], 1129, encodedTableA[5]))) {
				byte[] bytes = {-11, 36, 114, -38, -115, 4, -70, 13, 31, 115, 47, 119, 98, 95, 73, -19};
				bytes[-bytes[0]] = 76;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(528, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(248, encodedTableB[154], encodedTableB[336]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[415], encodedTableA[778] + 1, encodedTableA[5]))) {
				byte[] bytes = {114, 21, 79, 86, 102, -27, -58, 21, -9, -86, 32, 70, 2, 27, -47, 113};
				bytes[bytes[2] & 0x38] = -91;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(744, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(637, encodedTableB[154], keyOffset | 0xc8), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[18] - 1, 501, encodedTableA[5]))) {
				byte[] bytes = {-76, 98, -70, 93, 79, -35, -2, 95, 37, -22, 126, -48, -20, 14, 48, -41};
				int index = bytes[2] & 0xc;
				bytes[index] = (byte) (index | 0xffffffc1);
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(777, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(729, encodedTableB[154], encodedTableB[0]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[415], encodedTableA[778] + 1, encodedTableA[5]))) {
				byte[] bytes = {114, 21, 79, 86, 102, -27, -58, 21, -91, -86, 32, 70, 2, -9, -47, 113};
				bytes[bytes[2] & 0x3d] = 27;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(744, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(637, encodedTableB[154], keyOffset | 0xc8), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[681], 836, encodedTableA[5]))) {
				byte[] bytes = {-85, 89, 92, 125, 20, -29, 60, -77, 80, -109, 59, 1, 108, 97, -34, 96};
				bytes[bytes[3] & 0xf] = -4;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(552, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(752, encodedTableB[154], encodedTableB[11]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[18] - 1, 550, encodedTableA[5]))) {
				byte[] bytes = {20, 95, -52, 2, -117, -53, -95, 49, 124, 18, -125, 123, -117, 79, -60, -20};
				bytes[bytes[1] >>> 3] = -22;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[160], encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(342, encodedTableB[154], encodedTableB[238]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[365], 890, encodedTableA[5]))) {
				byte[] bytes = {-94, -18, -95, 104, 66, -40, -78, 25, 5, -13, -65, -81, 108, 8, -117, -64};
				bytes[bytes[1] & 0x1f] = 92;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(660, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(keyOffset | 0x298, encodedTableB[154], encodedTableB[434]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[365], 874, encodedTableA[5]))) {
				byte[] bytes = {-54, -79, 55, -63, 34, -1, 3, 116, 23, -15, 125, 104, 16, -84, -50, 107};
				bytes[bytes[0] & 0x3f] = 37;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(544, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(668, encodedTableB[154], encodedTableB[460]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[415] - 1, (encodedTableA[415] - 1) | 0x43, encodedTableA[5]))) {
				byte[] bytes = {-11, -101, -10, 38, -127, -82, 111, -102, -87, 22, 73, 88, -67, 40, -118, 5};
				bytes[bytes[0] & 0xf] = -90;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(536, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(327, encodedTableB[154], encodedTableB[47]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(-encodedTableA[77], 381, encodedTableA[5]))) {
				byte[] bytes = {23, 77, -108, -33, -63, -114, 10, -111, -89, 66, -96, 34, 76, -127, -34, -3};
				bytes[bytes[0] >>> 2] = 114;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(encodedTableB[336], encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(598, encodedTableB[154], encodedTableB[291]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[415], encodedTableA[778], encodedTableA[5]))) {
				byte[] bytes = {116, 16, -114, -125, 18, -70, 72, -19, 120, 109, -101, 94, -68, 26, -50, -66};
				int index = bytes[4] >>> 1;
				bytes[index] = (byte) (index | 0x54);
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(271, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(keyOffset | 0x289, encodedTableB[154], encodedTableB[20]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[18], 397, encodedTableA[5]))) {
				byte[] bytes = {88, -71, -57, 14, -125, 23, 105, -93, -62, -95, 94, 5, 103, 1, -25, -28};
				bytes[bytes[2] & 0x1e] = -32;
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(263, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(encodedTableB[262], encodedTableB[154], -encodedTableB[347]), bytes);
			} else if (matchesLanguage(country2, decodeFromTableA(encodedTableA[415], -encodedTableA[854], encodedTableA[5]))) {
				byte[] bytes = {-78, -84, -47, -11, 28, -63, -114, -112, -48, 13, -94, -11, 52, -41, -109, 123};
				int index = bytes[1] & 0x17;
				bytes[index] = (byte) (index | 0x39);
				assetStream = openWrappedAsset(assets,
						decodeFromTableB(652, encodedTableB[119], encodedTableB[252]),
						decodeFromTableB(279, encodedTableB[154], keyOffset | 0x99), bytes);
			}
			
			// Null here means no branch matched; getInstance still passes this value to loadAsset.
			return assetStream; 
		} catch (Throwable throwable) {
			// Lets checked exceptions from reflection leave without a throws clause; getInstance
			// catches and prints them.
			throw rethrow(throwable);
		}
	}
	
	/**
	 * Generic sneaky throw: T is inferred as RuntimeException at each call site and the cast is
	 * erased, so any Throwable passes through unchanged without the compiler requiring it to be
	 * declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		// Always throws and never returns, so the RuntimeException return type exists only so
		// callers can write throw rethrow(x).
		throw (T)x;
	}

}
