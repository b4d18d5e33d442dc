/*
 * Puts the bitmap from a loader's response into that loader's slot. BitmapLoader creates it only
 * after a 200 response.
 */
package ads2;

final class BitmapSetter implements Runnable {
    private BitmapLoader owner;
    private Http.HttpResponse response;

    BitmapSetter(BitmapLoader bitmapLoader, Http.HttpResponse httpResponse) {
        owner = bitmapLoader;
        response = httpResponse;
    }

    public final void run() {
        owner.owner.setImageBitmap(response.bitmap);
    }
}
