/*
 * Supplies the shader for the popup backdrop that PopupManager.showBackground installs, and
 * ShapeDrawable asks for a new one whenever the drawable's bounds change.
 */
package ads2;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
   private PopupManager popup;

   GradientShaderFactory(PopupManager popup) {
      this.popup = popup;
   }

   public final Shader resize(int width, int height) {
      // Vertical gradient over the full height: solid popup_background from the top down to 80%,
      // fading to transparent (color 0) by 90%, and transparent below that.
      return new LinearGradient(0.0F, 0.0F, 0.0F, (float)height, new int[]{this.popup.context.getResources().getColor(se.brisatra.quizkampen.es.lite.R.color.popup_background), this.popup.context.getResources().getColor(se.brisatra.quizkampen.es.lite.R.color.popup_background), 0, 0}, new float[]{0.0F, 0.8F, 0.9F, 1.0F}, Shader.TileMode.MIRROR);
   }
}
