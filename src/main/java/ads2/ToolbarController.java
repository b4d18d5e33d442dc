package ads2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.Window;

/**
 * Contract for an object that wraps a support Toolbar and offers action-bar style operations.
 * These cover title, icon, logo, custom view, navigation icon, display options and visibility. It
 * also wires menus and presenters, reports overflow-menu and expanded-action-view state, and can
 * save or reset its state.
 */
public interface ToolbarController {
    boolean canShowOverflowMenu();

    void collapse();

    void collapseActionView();

    void dismissPopupMenus();

    Context getContext();

    View getCustomView();

    int getDisplayOptions();

    MenuHost getMenuHost();

    Toolbar getToolbar();

    boolean hasExpandedActionView();

    boolean hasLogo();

    boolean isCollapsible();

    boolean isMenuVisible();

    boolean isOverflowMenuShowing();

    void reset();

    void saveHierarchyState();

    void setCustomView(View view);

    void setIcon(int i);

    void setIndeterminate(int i);

    void setLogo(Drawable drawable);

    void setLogoRes(int i);

    void setMenu(Menu menu, MenuHandler.MenuCallback menuCallback);

    void setMenuPresenters(MenuPresenterListener menuListener, ActionModeCallback actionModeCallback);

    void setNavigationIconRes(int i);

    void setTitle(CharSequence charSequence);

    void setVisibility(int i);

    void setWindowCallback(Window.Callback callback);
}
