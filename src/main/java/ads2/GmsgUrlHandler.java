package ads2;

import android.net.Uri;

import java.util.HashMap;

// Handles the URL given under "u": the layout helper rewrites it when it can,
// then a task is submitted for it.
final class GmsgUrlHandler implements EventCallback {
  @Override
  public final void onEvent(final AdRequestContext context, final HashMap m) {
    // Without a "u" entry nothing is submitted; a missing key and a null value are treated alike.
    final String url = (String) m.get("u");
    if (url == null) return;

    Uri uri_ = Uri.parse(url);
    try {
      final LayoutHelper helper = context.getLayoutHelper();
      if (helper != null) {
        // The helper rewrites the URI only when it claims it; an AdLoadException leaves the parsed
        // URI unchanged.
        if (helper.handles(uri_)) uri_ = helper.process(uri_, context.getContext());
      }
    } catch (final AdLoadException e) {
    }

    final String uri = uri_.toString();
    // The task is built from the possibly rewritten URI, converted back to a string.
    TaskRunner.submitDefault(new UrlTask(context.getContext(), context.getAdVersion().ˋ, uri).runnable);
  }
}
