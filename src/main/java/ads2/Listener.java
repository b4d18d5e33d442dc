package ads2;

/**
 * Receives action-mode change notices; the nested contract gets, sets and reports an active State.
 */
public interface Listener {

	void onChanged(ActionMode p1);

    public interface StateHolder {

        public void setState(State p1);

        public State getState();

        public boolean isActive();

    }
}
