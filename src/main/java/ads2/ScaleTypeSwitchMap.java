/*
 * Lookup table from ScaleAnimator.ScaleMode ordinals to the case numbers 1, 2 and 3 for SCALE_UP,
 * SCALE_DOWN and SCALE_CYCLE; slots for any other constants stay 0.
 */
package ads2;

final class ScaleTypeSwitchMap {
   static final int[] $SwitchMap$o$ScaleAnimator$ScaleMode = new int[ScaleAnimator.ScaleMode.values().length];

   static {
      // Each entry is guarded, so a constant that is absent at run time leaves its slot at 0
      // instead of failing class initialization.
      try {
         $SwitchMap$o$ScaleAnimator$ScaleMode[ScaleAnimator.ScaleMode.SCALE_UP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$o$ScaleAnimator$ScaleMode[ScaleAnimator.ScaleMode.SCALE_DOWN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$o$ScaleAnimator$ScaleMode[ScaleAnimator.ScaleMode.SCALE_CYCLE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
