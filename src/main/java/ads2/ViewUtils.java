/*
 * Static helpers for views. The image helpers decode, mirror and measure drawable resources, and
 * fall back to the src of an XML bitmap or nine-patch wrapper when a direct decode fails.
 * decodeBitmap, boundsDecoded and parseSourceResId are shared by all of them. The text helpers set
 * a color, an optional alpha factor and a density-scaled shadow; they share applyAlpha and
 * setShadow. The remaining helpers show a short loading spinner and write a cropped view capture
 * to the cache directory. An instance carries only a PanelState and a ParamMap.
 */
package ads2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;
import se.brisatra.quizkampen.views.FeoAutoFitTextView2;

public final class ViewUtils
{
    /**
     * Five states with no behaviour; within this class only the instance field state holds one.
     */
    public static enum PanelState
    {
        EXPANDED, CLOSED,
        CLICKED,
        RESIZED,
        OTHER;

        private PanelState()
        {
        }
    }


    public ViewUtils(PanelState panelstate)
    {
        cache = new ParamMap();
        state = panelstate;
    }

    /**
     * Leaves cache and state null; code that reads them from an instance built here must allow for
     * that.
     */
    public ViewUtils()
    {
    }

    /**
     * Mirrors the image horizontally. The decoded source is recycled once the flipped copy exists,
     * so only the returned drawable holds pixel data.
     */
    public static BitmapDrawable loadFlippedDrawable(Context context, int i)
    {
        // Decoded with null options, so decodeBitmap loads full pixels and its bounds-only check
        // never stops the fallbacks.
        Bitmap source = decodeBitmap(context, i, null);
        Matrix matrix = new Matrix();
        // A scale of -1 on x and 1 on y reverses columns only; rows keep their order.
        matrix.preScale(-1F, 1.0F);
        // filter false skips bilinear filtering, and an exact -1/1 scale needs no resampling, so
        // the copy keeps the source's width and height.
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
        source.recycle();
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Does nothing for a null or finishing activity, because showing a dialog on a finishing
     * activity can fail with a window error.
     */
    public static void showLoadingDialog(BaseActivity baseactivity)
    {
        if (baseactivity == null || baseactivity.isFinishing())
            return;
        // The Handler binds to the calling thread's looper, so this must run on a thread that has
        // one, normally the main thread. The DialogDismissRunnable holding the spinner runs there
        // 250 ms later.
        final ProgressDialog spinner = ProgressDialog.show(baseactivity, "", baseactivity.getResources().getString(R.string.general_loading));
        (new Handler()).postDelayed(new DialogDismissRunnable(spinner), 250L);
    }

    public static TextView createTextView(FragmentActivity fragmentactivity, String s, float f)
    {
        TextView textview = new TextView(fragmentactivity);
        textview.setText(s);
        // The font path is "fonts/" followed by the font_name string; for a name "X.ttf" it loads
        // "fonts/X.ttf" through CustomFontTextView.loadTypeface.
        textview.setTypeface(CustomFontTextView.loadTypeface((new StringBuilder()).append("fonts/").append(fragmentactivity.getString(R.string.font_name)).toString(), fragmentactivity));
        // -1 is 0xFFFFFFFF, which is opaque white.
        textview.setTextColor(-1);
        // setTextSize(float) takes scaled sp units, unlike the pixel sizes set in
        // applyAlternativeStyle.
        textview.setTextSize(f);
        return textview;
    }


    /**
     * Scales the color's existing alpha by f, clamped to 0..1. For example, alpha 200 with f = 0.5
     * gives 100, and an f of 1.5 is treated as 1. The RGB channels are unchanged.
     */
    public static int applyAlpha(int i, float f)
    {
        f = Math.min(1.0F, Math.max(0.0F, f));
        // The product is truncated by the int cast, so alpha 255 with f 0.7 gives 178, not 179;
        // any negative f becomes 0, which is fully transparent.
        return Color.argb((int)((float)Color.alpha(i) * f), Color.red(i), Color.green(i), Color.blue(i));
    }

    public static void applyGameCellStyle(TextView textview, float f)
    {
        // Text and shadow get the same factor, so they fade together; f 0.5 halves the alpha of
        // both resource colors.
        textview.setTextColor(applyAlpha(textview.getContext().getResources().getColor(R.color.miguelStyleGameCellTextColor), f));
        setShadow(textview, applyAlpha(textview.getContext().getResources().getColor(R.color.miguelStyleGameCellTextShadow), f));
    }

    /**
     * Like the other button styles, this applies the resource colors at their own alpha, with no
     * fade factor.
     */
    public static void applyGreenButtonStyle(FeoAutoFitTextView2 feoautofittextview2)
    {
        feoautofittextview2.setTextColor(feoautofittextview2.getContext().getResources().getColor(R.color.miguelStyleGreenButtonTextColor));
        setShadow(feoautofittextview2, feoautofittextview2.getContext().getResources().getColor(R.color.miguelStyleGreenButtonShadowColor));
    }

    public static void applyRedButtonStyle(FeoAutoFitTextView2 feoautofittextview2)
    {
        feoautofittextview2.setTextColor(feoautofittextview2.getContext().getResources().getColor(R.color.miguelStyleRedButtonTextColor));
        setShadow(feoautofittextview2, feoautofittextview2.getContext().getResources().getColor(R.color.miguelStyleRedButtonShadowColor));
    }

    public static void applyBlueButtonStyle(TextView textview)
    {
        textview.setTextColor(textview.getContext().getResources().getColor(R.color.miguelStyleBlueButtonTextColor));
        setShadow(textview, textview.getContext().getResources().getColor(R.color.miguelStyleBlueButtonShadowColor));
    }

    /**
     * Uses 0.7 unless the view has a context. In that case the opacity comes from the dimen
     * resource, read as a float.
     */
    public static void applyDefaultOpacityStyle(TextView textview)
    {
        float f = 0.7F;
        if(textview.getContext() != null)
        {
            TypedValue typedvalue = new TypedValue();
            textview.getContext().getResources().getValue(R.dimen.miguel_style_2_opacity, typedvalue, true);
            // getFloat reads the value as a float, so the dimen must be stored as one; resolveRefs
            // true follows an @ reference to its final value first.
            f = typedvalue.getFloat();
        }
        applyStyle1(textview, f);
    }

    public static void applyStyle1(TextView textview, float f)
    {
        textview.setTextColor(applyAlpha(textview.getContext().getResources().getColor(R.color.miguelStyle1TextColor), f));
        setShadow(textview, applyAlpha(textview.getContext().getResources().getColor(R.color.miguelStyle1TextShadow), f));
    }

    public static void applyStyle3(TextView textview)
    {
        textview.setTextColor(textview.getContext().getResources().getColor(R.color.miguelStyle3TextColor));
        setShadow(textview, textview.getContext().getResources().getColor(R.color.miguelStyle3TextShadow));
    }

    public static void applyQuestionStyle(TextView textview)
    {
        textview.setTextColor(textview.getContext().getResources().getColor(R.color.miguelQuestionTextColor));
        setShadow(textview, textview.getContext().getResources().getColor(R.color.miguelQuestionTextShadow));
    }

    /**
     * Shadow radius is 0.5dp, x offset 0 and y offset 1dp, each converted to pixels through the
     * display density.
     */
    public static void setShadow(TextView textview, int i)
    {
        // With density 2.0 the radius is 1 px and the y offset 2 px; with 3.0 they are 1.5 px and
        // 3 px. A positive y offset puts the shadow below the text.
        textview.setShadowLayer(textview.getContext().getResources().getDisplayMetrics().density * 0.5F, textview.getContext().getResources().getDisplayMetrics().density * 0.0F, textview.getContext().getResources().getDisplayMetrics().density * 1.0F, i);
    }

    /**
     * i is a width in pixels. Text size is 5% of it below 500 px and 4.6% from 500 up; for
     * example, 400 gives 20 px and 600 gives 27.6 px. Unit 0 is TypedValue.COMPLEX_UNIT_PX.
     */
    public static void applyAlternativeStyle(Context context, TextView textview, int i)
    {
        textview.setTextColor(textview.getContext().getResources().getColor(R.color.miguelAlternativeTextColor));
        setShadow(textview, textview.getContext().getResources().getColor(R.color.miguelAlternativeTextShadow));
        float f;
        // A font weight of 1 picks the bold font, and any other value picks the regular one. Fonts
        // and names come from the context argument, not from the view's context.
        if(DeviceUtil.getFontWeight(context) == 1)
            textview.setTypeface(CustomFontTextView.loadTypeface((new StringBuilder()).append("fonts/").append(context.getString(R.string.font_name_bold)).toString(), context));
        else
            textview.setTypeface(CustomFontTextView.loadTypeface((new StringBuilder()).append("fonts/").append(context.getString(R.string.font_name_regular)).toString(), context));
        // Text size in pixels scales with the given width
        f = i;
        // The switch makes the size drop at the boundary: 499 px gives 24.95 px, but 500 px gives
        // 23 px.
        if(f < 500F)
            textview.setTextSize(0, f * 0.05F);
        else
            textview.setTextSize(0, f * 0.046F);
    }

    /**
     * Reads only the bounds, so no pixel memory is allocated. If the resource cannot be decoded,
     * outHeight may be 0 and the division yields NaN or Infinity.
     */
    public static float getAspectRatio(Context context, int i)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), i, options);
        // A 300x150 image gives 2.0, and a 150x300 image gives 0.5.
        return (float)options.outWidth / (float)options.outHeight;
    }

    /**
     * When direct decoding reports 0x0, as happens with an XML bitmap wrapper, the size is taken
     * from the resource named in its src attribute.
     */
    public static Point getImageSize(Context context, int i)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeBitmap(context, i, options);
        int j = i;
        // Reached only when decodeBitmap's tries left the size at 0x0. When no src is found, j is
        // 0, nothing more is decoded and the result is Point(0, 0).
        if(options.outWidth == 0 && options.outHeight == 0)
        {
            j = parseSourceResId(context, i);
            if(j != 0)
                decodeBitmap(context, j, options);
        }
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Tries three routes in order: direct decode, then the src of an XML bitmap or nine-patch,
     * then the drawable's own bitmap. The last route throws ClassCastException if the drawable is
     * not a BitmapDrawable. With inJustDecodeBounds set, the first two routes return null by
     * design.
     */
    public static Bitmap decodeBitmap(Context context, int i, android.graphics.BitmapFactory.Options options)
    {
        // In bounds-only mode a successful read returns null but fills outWidth and outHeight;
        // boundsDecoded tells that case apart from a failure.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), i, options);
        if(bitmap == null && !boundsDecoded(options))
        {
            // parseSourceResId returns 0 when the resource has no bitmap or nine-patch tag, and
            // that id is passed to decodeResource unchanged.
            bitmap = BitmapFactory.decodeResource(context.getResources(), parseSourceResId(context, i), options);
            if(bitmap == null && !boundsDecoded(options))
                bitmap = ((BitmapDrawable)context.getResources().getDrawable(i)).getBitmap();
        }
        return bitmap;
    }

    private static boolean boundsDecoded(android.graphics.BitmapFactory.Options options)
    {
        // Null options or a full decode always count as not decoded, so in those cases the
        // fallbacks run whenever the bitmap is null.
        return options != null && options.inJustDecodeBounds && options.outWidth > 0 && options.outHeight > 0;
    }

    // Reads the resource id from the "src" attribute of a <bitmap> or <nine-patch> XML drawable
    private static int parseSourceResId(Context context, int i)
    {
        // j stays 0 if no matching tag is found; getImageSize treats 0 as no source.
        XmlResourceParser xmlresourceparser = context.getResources().getXml(i);
        int j = 0;
        try
        {
            for(int next = xmlresourceparser.next(); next != XmlPullParser.END_DOCUMENT;)
            {
                // The first two tests are implied by the third, so only START_TAG events are
                // examined.
                if(next != XmlPullParser.START_DOCUMENT && next != XmlPullParser.END_DOCUMENT && next == XmlPullParser.START_TAG)
                {
                    String name = xmlresourceparser.getName();
                    // A matching tag later in the document overwrites an earlier result. Any error
                    // in reading attributes is logged and skipped, leaving the last value found.
                    if(name.equals("bitmap") || name.equals("nine-patch"))
                        try
                        {
                            HashMap hashmap;
                            int k;
                            int count = xmlresourceparser.getAttributeCount();
                            // Under the XmlPullParser contract getAttributeCount returns -1 only
                            // off a start tag, which the test above rules out here.
                            if(count != -1)
                            {
                                // Attributes are keyed by name, so a repeated name keeps its last
                                // value; for example, src="@123" is later read as 123.
                                hashmap = new HashMap(count);
                                for(k = 0; k < count; k++)
                                    hashmap.put(xmlresourceparser.getAttributeName(k), xmlresourceparser.getAttributeValue(k));

                                // Expects src in the form "@<decimal id>", as compiled resource
                                // XML stores references. A missing src makes this throw
                                // NullPointerException, which the catch below absorbs.
                                j = Integer.parseInt(((String)hashmap.get("src")).replace("@", ""));
                            } else
                            {
                                throw new Exception("Required entity attributes missing");
                            }
                        }
                        catch(Exception exception)
                        {
                            exception.printStackTrace();
                        }
                }
                next = xmlresourceparser.next();
            }

        }
        catch(XmlPullParserException xmlpullparserexception)
        {
            xmlpullparserexception.printStackTrace();
            // Parser and I/O errors both end the scan and return whatever id was found before the
            // failure.
            return j;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return j;
    }

    /**
     * Crops the top i pixels off the view's drawing cache and writes the rest as PNG to
     * screenshot.png in the cache directory. The same path is returned even if writing failed.
     */
    public static String captureScreenshot(View view, Context appcontext2, int i)
    {
        // getDrawingCache builds a bitmap only while the cache is enabled, so this must come
        // first.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // For a 1080x1920 view and i = 75, the kept region starts at y 75 and is 1080x1845. i must
        // be below the view height, or createBitmap throws IllegalArgumentException.
        Bitmap bitmap = view.getDrawingCache();
        (new android.graphics.BitmapFactory.Options()).inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
        // The crop is copied before the cache is disabled and recycled, because the cache bitmap
        // is invalid after that.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, i, view.getWidth(), view.getHeight() - i);
        view.setDrawingCacheEnabled(false);
        bitmap.recycle();
        // The name is fixed, so each capture overwrites the previous file.
        String path = (new StringBuilder()).append(appcontext2.getCacheDir()).append("/screenshot.png").toString();
        File file = new File(path);
        try
        {
            // createNewFile returns false when the file already exists; FileOutputStream then
            // truncates it anyway.
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);
            // The quality value has no effect on PNG, which is lossless.
            bitmap1.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Recycled on every path, so the caller only ever receives the path, never a bitmap.
        bitmap1.recycle();
        return path;
    }

    /**
     * Set only by the PanelState constructor.
     */
    public ParamMap cache;
    public PanelState state;

}
