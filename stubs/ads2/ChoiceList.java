// Stand-in for the support library's alert choice list: its click listener.
package ads2;

public final class ChoiceList {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
