/*
 * Empty subclass that takes every behavior from BaseAdActivity unchanged.
 */
package ads2;

public class AdBaseView extends BaseAdActivity {
}
