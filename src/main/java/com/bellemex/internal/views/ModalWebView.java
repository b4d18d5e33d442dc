/*
 * A full-screen translucent dialog that shows either a web page with a bottom browser control bar
 * and a floating close button, or a view handed over by setMraidContent with its own close button.
 * With eager construction the constructor builds the layout tree and wires every listener once.
 * loadUrl then shows the dialog, starts the load, installs rlContent and posts updates that apply
 * the closable and control-bar flags through dialogHandler. The close buttons, the back key and
 * the menu's browser item report through customDismissListener instead of dismissing the dialog;
 * most of them wrap that call in RETURN_TO_ADSPACE and NORMAL states on parentViewSwitcherState.
 * Attaching to a window and dismiss() notify ModalWindowManager (skipped when opened from MRAID)
 * and the event listener, and cleanUp detaches listeners, blanks the page and dismisses.
 */
package com.bellemex.internal.views;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellemex.ParentViewSwitcherState;
import com.bellemex.internal.interfaces.ModalViewEventListener;
import com.bellemex.internal.managers.ModalWindowManager;
import com.bellemex.internal.mraid.OnCustomDismissListener;
import com.bellemex.internal.util.IOUtils;
import com.bellemex.internal.util.ImageUtils;

import java.util.Arrays;

public final class ModalWebView extends Dialog {

    /**
     * Created only by the eager path; the loadUrl overloads, the navigation helpers and the MRAID
     * size getters all dereference it, so they need a dialog built with useLazyWebViewLoad false.
     */
    private WebView modalAdWebView;
    private RelativeLayout rlContent;
    private RelativeLayout rlControlBar;
    private Context modalAdContext;
    private ImageButton closeButton;
    private ImageButton controlBarCloseButton;
    private OnCustomDismissListener customDismissListener;
    /**
     * Read by the runnable that updateCloseButtonState posts; the one-argument loadUrl overloads
     * pass the stored value back in, while the others overwrite it first.
     */
    private boolean isClosable = false;
    private ModalViewEventListener modalViewEventListener;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton refreshButton;
    /**
     * Starts false and is read only when updateControlBarState runs, so setControlBarVisible takes
     * effect at the next loadUrl.
     */
    private boolean isControlBarVisible = false;
    private ImageButton menuButton;
    /**
     * Created on the constructing thread, so every posted runnable runs on that thread's looper
     * after the current call returns.
     */
    private Handler dialogHandler;
    /**
     * When true the manager singleton is not told about show or dismiss; the event listener is
     * still notified.
     */
    private boolean isOpenedFromMraid = false;
    private ProgressBar progressBar;
    /**
     * Package-private and set through setParentViewSwitcherState; the back key handlers and the
     * MRAID close button use it without a null check, so it must be set before those can fire.
     */
    ParentViewSwitcherState parentViewSwitcherState;

    /**
     * Passed straight to setMargins, so these are raw pixels, unlike the sizes below.
     */
    private static final int LAYOUT_PADDING_0 = 0;
    private static final int LAYOUT_PADDING_10 = 10;

    /**
     * Sizes in dp, turned into pixels with IOUtils.getDpToPix; MENU_BUTTON_HEIGHT is also used
     * unconverted as a pixel offset for the popup and as the row height of the popup list.
     */
    private static final int CONTROL_BAR_HEIGHT = 44;
    private static final int MENU_BUTTON_WIDTH = 60;
    private static final int MENU_BUTTON_HEIGHT = 60;
    private static final int CLOSE_BUTTON_WIDTH = 50;

    /**
     * Fixed view ids that the RelativeLayout rules point at, such as ABOVE CONTROL_BAR_ID and
     * RIGHT_OF BUTTON_BACK; each must be unique within its parent.
     */
    private static final int CONTROL_BAR_ID = 700100;
    private static final int BUTTON_REFRESH = 700101;
    private static final int BUTTON_BACK = 700102;
    private static final int BUTTON_FORWARD = 700103;
    private static final int BUTTON_CONTROLBAR_CLOSE = 700104;
    private static final int BUTTON_MENU = 700105;
    private static final int PROGRESS_BAR = 700106;

    public ModalWebView(Context context, boolean useLazyWebViewLoad) {
        // The translucent no-title theme lets the page below show through wherever the content is
        // transparent.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.modalAdContext = context;
        dialogHandler = new Handler();
        // The eager path builds the views and listeners now; the lazy path builds nothing and only
        // installs a back key handler, leaving setMraidContent to supply the content.
        if (!useLazyWebViewLoad) {
            initModalView();
        } else {
            /*
             * The content is not built here, so only a listener is set which
             * intercepts the back key event in order to close the dialog
             */
            setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Every key down is consumed, so the back action runs on the matching up event
                    // and fires only once per press.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }

                    // The state is switched to RETURN_TO_ADSPACE just for the duration of the
                    // dismiss callback and then restored to NORMAL.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        parentViewSwitcherState.setState(ParentViewSwitcherState.State.RETURN_TO_ADSPACE);
                        if (customDismissListener != null) {
                            customDismissListener.onDismissButtonClicked();
                        }
                        parentViewSwitcherState.setState(ParentViewSwitcherState.State.NORMAL);
                    }
                    // Returning true for every key, back or not, means the dialog's default key
                    // handling never runs.
                    return true;
                }
            });
        }
    }

    private void initModalView() {
        // createContentView sets cancelable back to false right after this, so the final state is
        // not cancelable and the back key is handled only by the key listener from registerEvents.
        setCancelable(true);
        // Stretches the dialog window to fill the screen instead of wrapping its content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        createContentView();
        registerEvents();
    }

    /**
     * Builds the view tree once and keeps it in rlContent; it is not set as the dialog content
     * until loadUrl runs.
     */
    private void createContentView() {
        setCancelable(false);

        // Create the root level RelativeLayout and close button
        rlContent = new RelativeLayout(modalAdContext);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rlContent.setLayoutParams(rlParams);

        // create webview,close button and control bar
        createCloseButton();
        // The control bar is created before the web view because the web view's ABOVE rule names
        // CONTROL_BAR_ID, and registerEvents later expects every button field to be filled.
        createControlBar();
        createWebView();

        // add webview,close button and control bar to rlContent
        rlContent.addView(rlControlBar);
        // Children added later are drawn on top, so the web view covers the bar and close button
        // until the update runnables call bringToFront on them.
        rlContent.addView(closeButton);
        rlContent.addView(modalAdWebView);
    }

    // ModalView life-cycle
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires the shown notifications each time the window is attached, which follows show().
        publishModalViewShown();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // Display methods
    @Override
    public final void show() {
        super.show();
    }

    public final void loadUrl(String url) {
        // Reuses the current isClosable, so a prior setClosable decides whether the close button
        // appears.
        loadUrl(url, isClosable);
    }

    public final void loadUrl(String url, boolean isClosable) {
        // show() comes first so the window exists before the content is swapped in; the load
        // itself starts before setContentView places the web view.
        show();
        modalAdWebView.loadUrl(url);
        setContentView(rlContent);
        // Assigned before the state updates are posted so their runnables read the new value.
        this.isClosable = isClosable;
        // The window size is set again after setContentView so the dialog stays full screen with
        // the new content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        updateCloseButtonState();
        updateControlBarState();
    }

    public final void loadUrl(String url, int width, int height) {
        loadUrl(url, width, height, isClosable);
    }

    public final void loadUrl(String url, int width, int height, boolean isClosable) {
        show();
        modalAdWebView.setVerticalScrollBarEnabled(false);
        modalAdWebView.setHorizontalScrollBarEnabled(false);
        // Only ACTION_MOVE is consumed, so taps (down and up) still reach the page while dragging
        // cannot scroll it.
        modalAdWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow move gestures so the webview cannot be scrolled
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        // Width and height go in as raw pixels, and the new params carry no ABOVE rule, so the web
        // view is no longer laid out above the control bar.
        modalAdWebView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        modalAdWebView.loadUrl(url);
        setContentView(rlContent);
        this.isClosable = isClosable;
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        updateCloseButtonState();
        updateControlBarState();
    }

    /**
     * Hosts an arbitrary view instead of the web view: a fresh container with a new close button
     * becomes the content and the dialog is shown last.
     */
    public final void setMraidContent(View child, RelativeLayout.LayoutParams layoutParams) {
        RelativeLayout containerRelativeLayout = new RelativeLayout(modalAdContext);
        RelativeLayout.LayoutParams rlContentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        containerRelativeLayout.setLayoutParams(rlContentParams);

        // Replaces the closeButton field, so later calls to updateCloseButtonState act on this
        // container's button rather than on the one inside rlContent.
        createCloseButton();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentViewSwitcherState.setState(ParentViewSwitcherState.State.RETURN_TO_ADSPACE);
                if (customDismissListener != null) {
                    customDismissListener.onDismissButtonClicked();
                }
                parentViewSwitcherState.setState(ParentViewSwitcherState.State.NORMAL);
            }
        });

        // ViewReplacer receives the child, the new container and MATCH_PARENT by WRAP_CONTENT
        // params from createContainerLayoutParams.
        new ViewReplacer().replace(child, containerRelativeLayout, modalAdContext, createContainerLayoutParams());

        // Added after the replaced content so the close button is drawn above it.
        containerRelativeLayout.addView(closeButton);

        // Posts the visibility update, so the button appears only if isClosable was already set
        // before this call.
        updateCloseButtonState();
        setContentView(containerRelativeLayout);
        containerRelativeLayout.requestLayout();
        show();
    }

    /**
     * Posted rather than run inline, so it sees the views after setContentView and runs on
     * dialogHandler's thread; GONE removes the bar from layout, while createControlBar's initial
     * INVISIBLE keeps its space.
     */
    private void updateControlBarState() {
        dialogHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isControlBarVisible) {
                    rlControlBar.setVisibility(View.VISIBLE);
                    updateNagivationButtonState();
                    // Raises the bar above the web view, which was added to rlContent after it.
                    rlControlBar.bringToFront();
                } else {
                    rlControlBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Mirrors the web view's history into the back and forward buttons; called after a page
     * finishes and after each back or forward step.
     */
    final void updateNagivationButtonState() {
        backButton.setEnabled(modalAdWebView.canGoBack());
        forwardButton.setEnabled(modalAdWebView.canGoForward());
    }

    public final void updateCloseButtonState() {
        dialogHandler.post(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE rather than GONE keeps the button's place in the layout while it is
                // hidden.
                if (isClosable) {
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.bringToFront();
                } else {
                    closeButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    // View creation
    private void createCloseButton() {
        // Builds a new button on every call, 50 dp square, with its image from ImageUtils under
        // the name modalClose.
        closeButton = new ImageButton(modalAdContext);
        RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(
                IOUtils.getDpToPix(modalAdContext, CLOSE_BUTTON_WIDTH),
                IOUtils.getDpToPix(modalAdContext, CLOSE_BUTTON_WIDTH));
        // MATCH_PARENT equals RelativeLayout.TRUE (-1), so this just turns the right alignment on.
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
        closeButton.setLayoutParams(closeButtonParams);
        closeButton.setBackgroundDrawable(new BitmapDrawable(modalAdContext.getResources(), ImageUtils
                .getImageBitMapData("modalClose")));
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the bar pinned to the bottom of rlContent with a bitmap background, and fills it with
     * six children whose sibling rules depend on their ids.
     */
    private void createControlBar() {
        rlControlBar = new RelativeLayout(modalAdContext);
        rlControlBar.setId(CONTROL_BAR_ID);
        RelativeLayout.LayoutParams rlControlBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                IOUtils.getDpToPix(modalAdContext, CONTROL_BAR_HEIGHT));
        // Both rules use MATCH_PARENT, which has the same value as RelativeLayout.TRUE, to turn
        // left and bottom alignment on.
        rlControlBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, LayoutParams.MATCH_PARENT);
        rlControlBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, LayoutParams.MATCH_PARENT);

        rlControlBar.setLayoutParams(rlControlBarParams);
        rlControlBar.setBackgroundDrawable(new BitmapDrawable(modalAdContext
                .getResources(), ImageUtils.getImageBitMapData("normalBrowserControlbarBackground")));

        // Create all the internals of the control bar
        ImageButton bButton = createBackButton();
        ImageButton rButton = createrRefreshButton();
        ImageButton fButton = createForwardButton();
        ProgressBar pBar = createProgressBar();
        ImageButton oButton = createControlBarCloseButton();
        ImageButton mButton = createMenuButton();

        // Add all the internals to the control bar
        rlControlBar.addView(bButton);
        rlControlBar.addView(rButton);
        rlControlBar.addView(fButton);
        rlControlBar.addView(pBar);
        rlControlBar.addView(oButton);
        rlControlBar.addView(mButton);

        // Make the control bar hidden
        rlControlBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Left-most control, and the anchor for forward's RIGHT_OF rule through BUTTON_BACK.
     */
    private ImageButton createBackButton() {
        backButton = new ImageButton(modalAdContext);
        backButton.setId(BUTTON_BACK);
        RelativeLayout.LayoutParams rlBackParams = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(modalAdContext,
                MENU_BUTTON_WIDTH), IOUtils.getDpToPix(modalAdContext, MENU_BUTTON_HEIGHT));
        rlBackParams.setMargins(LAYOUT_PADDING_0, LAYOUT_PADDING_0, LAYOUT_PADDING_10, LAYOUT_PADDING_0);
        rlBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, LayoutParams.MATCH_PARENT);
        backButton.setLayoutParams(rlBackParams);
        // A selector with normal, pressed and disabled images, so setEnabled in
        // updateNagivationButtonState swaps the picture.
        backButton.setBackgroundDrawable(ImageUtils.getSelector(modalAdContext,
                "normalBrowserBack", "pressedBrowserBack", "disabledBrowserBack"));
        return backButton;
    }

    /**
     * Placed right of back; refresh is then placed right of this one through BUTTON_FORWARD.
     */
    private ImageButton createForwardButton() {
        forwardButton = new ImageButton(modalAdContext);
        forwardButton.setId(BUTTON_FORWARD);
        RelativeLayout.LayoutParams rlForwardParams = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(
                modalAdContext, MENU_BUTTON_WIDTH), IOUtils.getDpToPix(modalAdContext, MENU_BUTTON_HEIGHT));
        rlForwardParams.setMargins(LAYOUT_PADDING_10, LAYOUT_PADDING_0, LAYOUT_PADDING_10, LAYOUT_PADDING_0);
        rlForwardParams.addRule(RelativeLayout.RIGHT_OF, BUTTON_BACK);
        forwardButton.setLayoutParams(rlForwardParams);
        forwardButton.setBackgroundDrawable(ImageUtils.getSelector(modalAdContext,
                "normalBrowserForward", "pressedBrowserForward", "disabledBrowserForward"));
        return forwardButton;
    }

    /**
     * Pinned to the right edge of the bar; the menu button is laid out to its left through
     * BUTTON_CONTROLBAR_CLOSE.
     */
    private ImageButton createControlBarCloseButton() {
        controlBarCloseButton = new ImageButton(modalAdContext);
        controlBarCloseButton.setId(BUTTON_CONTROLBAR_CLOSE);
        RelativeLayout.LayoutParams rlCloseParams = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(
                modalAdContext, MENU_BUTTON_WIDTH), IOUtils.getDpToPix(modalAdContext, MENU_BUTTON_HEIGHT));
        rlCloseParams.setMargins(LAYOUT_PADDING_10, LAYOUT_PADDING_0, LAYOUT_PADDING_10, LAYOUT_PADDING_0);
        rlCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
        controlBarCloseButton.setLayoutParams(rlCloseParams);
        controlBarCloseButton.setBackgroundDrawable(ImageUtils.getSelector(
                modalAdContext, "normalBrowserClose", "pressedBrowserClose", "disabledBrowserClose"));
        return controlBarCloseButton;

    }

    /**
     * Sits left of the control-bar close button; its screen position anchors the popup menu in
     * registerEvents.
     */
    private ImageButton createMenuButton() {
        menuButton = new ImageButton(modalAdContext);
        menuButton.setId(BUTTON_MENU);
        RelativeLayout.LayoutParams rlMenuParams = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(modalAdContext,
                MENU_BUTTON_WIDTH), IOUtils.getDpToPix(modalAdContext, MENU_BUTTON_HEIGHT));
        rlMenuParams.setMargins(LAYOUT_PADDING_10, LAYOUT_PADDING_0, LAYOUT_PADDING_10, LAYOUT_PADDING_0);
        rlMenuParams.addRule(RelativeLayout.LEFT_OF, BUTTON_CONTROLBAR_CLOSE);
        menuButton.setLayoutParams(rlMenuParams);
        menuButton.setBackgroundDrawable(ImageUtils.getSelector(modalAdContext,
                "normalBrowserMenu", "pressedBrowserMenu", "disabledBrowserMenu"));
        return menuButton;
    }

    /**
     * Placed right of forward, and it anchors the progress bar through BUTTON_REFRESH.
     */
    private ImageButton createrRefreshButton() {
        refreshButton = new ImageButton(modalAdContext);
        refreshButton.setId(BUTTON_REFRESH);
        RelativeLayout.LayoutParams rlRefreshParams = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(
                modalAdContext, MENU_BUTTON_WIDTH), IOUtils.getDpToPix(modalAdContext, MENU_BUTTON_HEIGHT));
        rlRefreshParams.setMargins(LAYOUT_PADDING_10, LAYOUT_PADDING_0, LAYOUT_PADDING_10, LAYOUT_PADDING_0);
        rlRefreshParams.addRule(RelativeLayout.RIGHT_OF, BUTTON_FORWARD);
        refreshButton.setLayoutParams(rlRefreshParams);
        refreshButton.setBackgroundDrawable(ImageUtils.getSelector(
                modalAdContext, "normalBrowserRefresh", "pressedBrowserRefresh", "disabledBrowserRefresh"));
        return refreshButton;
    }

    /**
     * An indeterminate spinner to the right of refresh, shown and hidden by onPageStarted and
     * onPageFinished; its 10 px margins on every side shrink the spinner inside its 60 dp box.
     */
    private ProgressBar createProgressBar() {
        progressBar = new ProgressBar(modalAdContext, null, android.R.attr.progressBarStyle);
        progressBar.setId(PROGRESS_BAR);
        RelativeLayout.LayoutParams rlProgressParams = new RelativeLayout.LayoutParams(IOUtils.getDpToPix(
                modalAdContext, MENU_BUTTON_WIDTH), IOUtils.getDpToPix(modalAdContext, MENU_BUTTON_HEIGHT));
        rlProgressParams.setMargins(LAYOUT_PADDING_10, LAYOUT_PADDING_10, LAYOUT_PADDING_10, LAYOUT_PADDING_10);
        rlProgressParams.addRule(RelativeLayout.RIGHT_OF, BUTTON_REFRESH);
        progressBar.setLayoutParams(rlProgressParams);
        return progressBar;
    }

    /**
     * Attaches the click handlers for the floating close button and every control-bar button, plus
     * the back key handler, to the views built by createContentView.
     */
    private void registerEvents() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other close paths, this one leaves parentViewSwitcherState untouched.
                if (customDismissListener != null) {
                    customDismissListener.onDismissButtonClicked();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the posted runnable because history may have
                        // changed since the click, and the button states are refreshed right after
                        // the step.
                        if (modalAdWebView.canGoBack()) {
                            modalAdWebView.goBack();
                            updateNagivationButtonState();
                        }
                    }
                });
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (modalAdWebView.canGoForward()) {
                            modalAdWebView.goForward();
                            updateNagivationButtonState();
                        }
                    }
                });
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHandler.post(new Runnable() {
                    @Override
                    public void run() {
                            
                        // The reload fires onPageStarted, which disables this button and shows the
                        // spinner until onPageFinished.
                        modalAdWebView.reload();
                       
                    }
                });
            }
        });
        
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The popup and its list are built fresh on every menu click and nothing
                        // keeps a reference to them.
                        LinearLayout popupParentLayout = new LinearLayout(modalAdContext);
                        ViewGroup.LayoutParams popupParentLayoutParams = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        popupParentLayout.setLayoutParams(popupParentLayoutParams);
                        popupParentLayout.setBackgroundColor(Color.GRAY);

                        ListView menuList = new ListView(modalAdContext);
                        String[] str = { "open in browser" };
                        menuList.setAdapter(new WSArrayAdapter(modalAdContext,
                                android.R.layout.simple_list_item_1, str));
                        
                        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is the only row; it opens the web view's current URL
                                // in an outside activity, then asks the dismiss listener to close
                                // this dialog.
                                switch (position) {
                                case 0: // open link in browser
                                    
                                    dialogHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(modalAdWebView.getUrl()));
                                            modalAdContext.startActivity(intent);
                                            if(customDismissListener != null){
                                                customDismissListener.onDismissButtonClicked();
                                            }
                                        }
                                    });
                                    break;
                                }

                            }
                        });
                        
                        popupParentLayout.addView(menuList);

                        // getLocationOnScreen fills index 0 with x and index 1 with y.
                        int location [] = new int[2];
                        menuButton.getLocationOnScreen(location);
                        
                        PopupWindow popupWindow = new PopupWindow(modalAdContext);
                        popupWindow.setContentView(popupParentLayout);
                        popupWindow.setAnimationStyle(android.R.anim.slide_in_left);
                        // 350 is a raw pixel width, not converted from dp.
                        popupWindow.setWidth(350);
                        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                        // A focusable popup with a background takes key events and can be closed
                        // by a touch outside it.
                        popupWindow.setFocusable(true);
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        // The popup's top-left is placed 60 raw pixels above the menu button's
                        // top; a button at y = 1800 gives a popup top at y = 1740.
                        popupWindow.showAtLocation(menuButton, Gravity.NO_GRAVITY, location[0], location[1]- MENU_BUTTON_HEIGHT);
                    }
                });
            }
        });

        controlBarCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both state changes sit inside the null check, so with no listener set this
                // button does nothing.
                if (customDismissListener != null) {
                    parentViewSwitcherState.setState(ParentViewSwitcherState.State.RETURN_TO_ADSPACE);
                    customDismissListener.onDismissButtonClicked();
                    parentViewSwitcherState.setState(ParentViewSwitcherState.State.NORMAL);
                }
            }
        });

        setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Same back key handling as the lazy constructor path: key downs are swallowed and
                // the back action runs on key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    parentViewSwitcherState.setState(ParentViewSwitcherState.State.RETURN_TO_ADSPACE);
                    if (customDismissListener != null) {
                        customDismissListener.onDismissButtonClicked();
                    }
                    parentViewSwitcherState.setState(ParentViewSwitcherState.State.NORMAL);
                }
                return true;
            }
        });

    }

    /**
     * Built with JavaScript and geolocation enabled and laid out above the control bar; its client
     * routes links and drives the control-bar state during page loads.
     */
    private void createWebView() {
        modalAdWebView = new WebView(modalAdContext);
        RelativeLayout.LayoutParams rlParamsWebView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rlParamsWebView.addRule(RelativeLayout.ABOVE, CONTROL_BAR_ID);
        modalAdWebView.setLayoutParams(rlParamsWebView);

        modalAdWebView.getSettings().setJavaScriptEnabled(true);
        modalAdWebView.getSettings().setGeolocationEnabled(true);
        modalAdWebView.setWebChromeClient(new ModalWebChromeClient());
        modalAdWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // The prefix test is case-sensitive; any other scheme, such as tel: or mailto:,
                // goes to an ACTION_VIEW intent for another app.
                if ((!url.startsWith("http:")) && (!url.startsWith("https:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme; stay on the current page.
                    }
                } else {
                    // http and https links are loaded here explicitly, and returning true below
                    // stops the web view from loading the URL itself, so each URL is loaded once.
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-enables refresh and hides the spinner when a load ends, then syncs back and
                // forward with the new history.
                refreshButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                updateNagivationButtonState();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Refresh stays disabled while a page loads, so it cannot restart the load until
                // onPageFinished.
                refreshButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Defers entirely to WebChromeClient; the private constructor limits creation to this class.
     */
    class ModalWebChromeClient extends WebChromeClient {
        private ModalWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    public final boolean isClosable() {
        return isClosable;
    }

    /**
     * Only stores the flag; the close button changes at the next updateCloseButtonState, which
     * loadUrl and setMraidContent trigger.
     */
    public final void setClosable(boolean isClosable) {
        this.isClosable = isClosable;
    }

    public final boolean isControlBarVisible() {
        return isControlBarVisible;
    }

    /**
     * Only stores the flag; the bar changes at the next loadUrl through updateControlBarState.
     */
    public final void setControlBarVisible(boolean isControlBarVisible) {
        this.isControlBarVisible = isControlBarVisible;
    }

    public final void setModalViewEventListener(ModalViewEventListener modalViewEventListener) {
        this.modalViewEventListener = modalViewEventListener;
    }

    // Internal api to fire modal events to whoever has been interested
    private void publishModalViewShown() {
        // The manager is notified before the listener.
        if (!isOpenedFromMraid) {
            ModalWindowManager.getInstance().onModalPresenting();
        }
        if (modalViewEventListener != null) {
            modalViewEventListener.onModalViewShown();
        }
    }

    /**
     * Called from dismiss() after the dialog window has been removed.
     */
    private void publishModalViewDismissed() {
        if (!isOpenedFromMraid) {
            ModalWindowManager.getInstance().onModalDismissed();
        }
        if (modalViewEventListener != null) {
            modalViewEventListener.onModalViewDismissed();
        }
    }

    /**
     * MATCH_PARENT width and WRAP_CONTENT height for the view placed by ViewReplacer in
     * setMraidContent.
     */
    private ViewGroup.LayoutParams createContainerLayoutParams() {
        return new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private RelativeLayout.LayoutParams createAdLayoutParameters() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, LayoutParams.MATCH_PARENT);
        return layoutParams;
    }

    private RelativeLayout.LayoutParams createCloseLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, LayoutParams.MATCH_PARENT);
        return layoutParams;
    }

    public final void setCustomDismissListener(OnCustomDismissListener listener) {
        this.customDismissListener = listener;
    }

    @Override
    public final void dismiss() {
        // The listener sees onDismissing before the window goes away and onDismiss after it; the
        // dismissed notifications run on either branch.
        if (customDismissListener != null) {
            customDismissListener.onDismissing(this);
            super.dismiss();
            customDismissListener.onDismiss(this);
        } else {
            super.dismiss();
        }
        publishModalViewDismissed();
    }

    /**
     * The array must hold at least two ints; index 0 gets x and index 1 gets y.
     */
    public final void getMraidModalWebViewLocation(int [] location){
        modalAdWebView.getLocationOnScreen(location);        
    }
    
    /**
     * Returns 0 until the web view has been laid out; the height getter below behaves the same.
     */
    public final int getMraidModalWebViewWidth(){
        return modalAdWebView.getWidth();
    }
    
    
    public final int getMraidModalWebViewHeight(){
        return modalAdWebView.getHeight();
    }
    
    public final boolean isOpenedFromMraid() {
        return isOpenedFromMraid;
    }

    public final void setOpenedFromMraid(boolean isOpenedFromMraid) {
        this.isOpenedFromMraid = isOpenedFromMraid;
    }

    /**
     * Listeners are cleared before dismiss(), so dismiss takes the branch without onDismissing and
     * onDismiss, and publishModalViewDismissed reaches ModalWindowManager but not the event
     * listener.
     */
    public final void cleanUp(){
        dialogHandler.removeCallbacks(null);
        setOnDismissListener(null);
        customDismissListener = null;
        modalViewEventListener = null;
        if (modalAdWebView != null) {
            modalAdWebView.setWebViewClient(null);
            modalAdWebView.setWebChromeClient(null);
            // Loading about:blank replaces the current page after its clients have been removed.
            modalAdWebView.loadUrl("about:blank");
        }
        dismiss();
        // Cleared only after dismiss(), which does not use it.
        parentViewSwitcherState = null;
    }

    public final void setParentViewSwitcherState( ParentViewSwitcherState parentViewSwitcherState){
        this.parentViewSwitcherState = parentViewSwitcherState;
    }
    
    
    // Gives the rows of the popup menu a fixed height
    class WSArrayAdapter extends ArrayAdapter<String>{
        
        
        /**
         * Arrays.asList gives a fixed-size list, so add or remove on this adapter throws
         * UnsupportedOperationException.
         */
        public WSArrayAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, Arrays.asList(objects));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the standard simple_list_item_1 row and adjusts only its text view.
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView)view.findViewById(android.R.id.text1);
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            
            // Edits the existing params object in place, giving the row 60 raw pixels of height
            // and the full list width; a row without params keeps its default size.
            if(params != null){
                params.height = MENU_BUTTON_HEIGHT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            return view;
        }


    }
}
