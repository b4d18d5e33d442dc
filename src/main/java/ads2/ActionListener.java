/*
 * Declares two no-argument callbacks, onOpen and onClose, for implementers to react to.
 */
package ads2;

public interface ActionListener {
   void onOpen();

   void onClose();
}
