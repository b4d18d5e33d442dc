package ads2;

/**
 * Widget base with a public dirty flag and an apply step that subclasses must supply.
 */
public abstract class BaseUpdatable extends BaseWidget {

	public boolean dirty;

	public BaseUpdatable(ServiceContainer container) {
		super(container);
	}

	protected abstract void apply();
	
}
