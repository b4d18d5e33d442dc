/*
 * Exposes 292 style resource ids of the app as public static final ints, each taken from the
 * R.style field of the same name, and pairs them with one piece of instance state, a ViewHost used
 * by invalidate. The ids are static, so callers read them as ThemeStyleIds.Name without building
 * an instance, and the host plays no part in them. On the instance side, the one-argument
 * constructor stores a host, and invalidate, required by Invalidatable, asks ViewHost.getView for
 * that host's view, takes the view's parent and invalidates it. Because View.getParent returns a
 * ViewParent, the code casts it to View, so invalidate relies on that parent being a View and on
 * the host given at construction.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Style resource ids of the app. An instance bound to a {@link ViewHost}
 * invalidates the parent of the host's view.
 */
public final class ThemeStyleIds implements Invalidatable {
  /**
   * Only the one-argument constructor writes this field, and nothing in the class reassigns it, so
   * it keeps the same host for the life of the instance. invalidate reads it on every call and
   * passes it to ViewHost.getView rather than keeping a view, so each call looks the view up
   * afresh. None of the static ids reads or depends on it.
   */
  private ViewHost host;

  /**
   * Leaves host at its default of null. The style ids need no instance, so this constructor serves
   * only code that wants an Invalidatable object. An instance built this way passes null to
   * ViewHost.getView if invalidate is called.
   */
  public ThemeStyleIds() {
  }

  /**
   * Binds the instance to a host by keeping the reference itself, not a view, so the view is
   * fetched again through ViewHost.getView each time invalidate runs.
   */
  public ThemeStyleIds(ViewHost host) {
    this.host = host;
  }

  /**
   * Each field keeps the name of the R.style entry it copies, so ThemeStyleIds.Name and
   * R.style.Name hold the same int. The resource compiler turns the dots of a style name into
   * underscores, so a style named Theme.AppCompat appears as Theme_AppCompat. The list is sorted
   * by name in plain character order, where capitals come before the underscore. For example,
   * AlertDialog_AppCompat comes before AlertDialog_AppCompat_Light because it is a prefix of it. A
   * new field belongs where that order places it.
   */
  public static final int AlertDialog_AppCompat = R.style.AlertDialog_AppCompat;
  public static final int AlertDialog_AppCompat_Light = R.style.AlertDialog_AppCompat_Light;
  /**
   * The first ten fields come in pairs: AlertDialog, Animation, Base_AlertDialog, Base_Animation
   * and the two Base_DialogWindowTitle names. Animation_AppCompat_Dialog sorts before
   * Animation_AppCompat_DropDownUp because 'i' precedes 'r' in the fourth letter after the last
   * underscore.
   */
  public static final int Animation_AppCompat_Dialog = R.style.Animation_AppCompat_Dialog;
  public static final int Animation_AppCompat_DropDownUp = R.style.Animation_AppCompat_DropDownUp;
  /**
   * Base_AlertDialog_AppCompat and its Light partner are separate fields from
   * AlertDialog_AppCompat and AlertDialog_AppCompat_Light above. Each distinct style name gets its
   * own id, so changing a call site from one to the other changes which style it refers to, even
   * when the names differ only by the Base_ prefix.
   */
  public static final int Base_AlertDialog_AppCompat = R.style.Base_AlertDialog_AppCompat;
  public static final int Base_AlertDialog_AppCompat_Light = R.style.Base_AlertDialog_AppCompat_Light;
  public static final int Base_Animation_AppCompat_Dialog = R.style.Base_Animation_AppCompat_Dialog;
  public static final int Base_Animation_AppCompat_DropDownUp = R.style.Base_Animation_AppCompat_DropDownUp;
  /**
   * This sorts before Base_DialogWindowTitle_AppCompat on the next line. The two names agree up to
   * DialogWindowTitle, then this one continues with 'B' while the other continues with '_', and
   * 'B' comes first in character order.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = R.style.Base_DialogWindowTitleBackground_AppCompat;
  public static final int Base_DialogWindowTitle_AppCompat = R.style.Base_DialogWindowTitle_AppCompat;
  /**
   * This starts the 42 Base_TextAppearance fields, which run to
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title. Many have a twin without the Base_ prefix
   * in the TextAppearance block further down, such as Base_TextAppearance_AppCompat_Body1 and
   * TextAppearance_AppCompat_Body1. Each twin still holds its own id.
   */
  public static final int Base_TextAppearance_AppCompat = R.style.Base_TextAppearance_AppCompat;
  public static final int Base_TextAppearance_AppCompat_Body1 = R.style.Base_TextAppearance_AppCompat_Body1;
  public static final int Base_TextAppearance_AppCompat_Body2 = R.style.Base_TextAppearance_AppCompat_Body2;
  public static final int Base_TextAppearance_AppCompat_Button = R.style.Base_TextAppearance_AppCompat_Button;
  public static final int Base_TextAppearance_AppCompat_Caption = R.style.Base_TextAppearance_AppCompat_Caption;
  /**
   * Display1 to Display4 follow their digits in order because only the last character differs. A
   * Display10 would sort between Display1 and Display2, since the comparison goes character by
   * character, not by number.
   */
  public static final int Base_TextAppearance_AppCompat_Display1 = R.style.Base_TextAppearance_AppCompat_Display1;
  public static final int Base_TextAppearance_AppCompat_Display2 = R.style.Base_TextAppearance_AppCompat_Display2;
  public static final int Base_TextAppearance_AppCompat_Display3 = R.style.Base_TextAppearance_AppCompat_Display3;
  public static final int Base_TextAppearance_AppCompat_Display4 = R.style.Base_TextAppearance_AppCompat_Display4;
  public static final int Base_TextAppearance_AppCompat_Headline = R.style.Base_TextAppearance_AppCompat_Headline;
  public static final int Base_TextAppearance_AppCompat_Inverse = R.style.Base_TextAppearance_AppCompat_Inverse;
  public static final int Base_TextAppearance_AppCompat_Large = R.style.Base_TextAppearance_AppCompat_Large;
  /**
   * Each _Inverse name follows its plain form directly, for example Large and then Large_Inverse,
   * because the longer name extends the shorter one. Base_TextAppearance_AppCompat_Inverse on its
   * own sits between Headline and Large by its first letter.
   */
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = R.style.Base_TextAppearance_AppCompat_Large_Inverse;
  /**
   * The Light_Widget_PopupMenu pair sorts between Large_Inverse and Medium because "Li" follows
   * "La" and precedes "M". The same pair without Light_ appears later as
   * Base_TextAppearance_AppCompat_Widget_PopupMenu_Large and _Small.
   */
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
  public static final int Base_TextAppearance_AppCompat_Medium = R.style.Base_TextAppearance_AppCompat_Medium;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
  public static final int Base_TextAppearance_AppCompat_Menu = R.style.Base_TextAppearance_AppCompat_Menu;
  /**
   * Base_TextAppearance_AppCompat_SearchResult stands alone and is followed by its _Subtitle and
   * _Title extensions. The lower TextAppearance block lists only the _Subtitle and _Title forms
   * and their Light_ versions, with no bare SearchResult field, so this one has no counterpart
   * there.
   */
  public static final int Base_TextAppearance_AppCompat_SearchResult = R.style.Base_TextAppearance_AppCompat_SearchResult;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
  public static final int Base_TextAppearance_AppCompat_Small = R.style.Base_TextAppearance_AppCompat_Small;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = R.style.Base_TextAppearance_AppCompat_Small_Inverse;
  public static final int Base_TextAppearance_AppCompat_Subhead = R.style.Base_TextAppearance_AppCompat_Subhead;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
  public static final int Base_TextAppearance_AppCompat_Title = R.style.Base_TextAppearance_AppCompat_Title;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = R.style.Base_TextAppearance_AppCompat_Title_Inverse;
  /**
   * From here the names carry Widget_ after AppCompat. ActionBar has Menu, Subtitle and Title,
   * plus Inverse forms of the last two. ActionMode below has only Subtitle and Title, while the
   * TextAppearance block further down also lists ActionMode Subtitle_Inverse and Title_Inverse.
   */
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = R.style.Base_TextAppearance_AppCompat_Widget_Switch;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
  /**
   * These last three names put Widget before AppCompat, the reverse of the lines above.
   * "Base_TextAppearance_W" therefore sorts after every "Base_TextAppearance_A" name, which places
   * them at the end of the block.
   */
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
  /**
   * Base_ThemeOverlay_AppCompat comes before Base_Theme_AppCompat because, after the shared
   * "Base_Theme", 'O' precedes '_'. These five fields correspond name for name to the five
   * ThemeOverlay fields further down.
   */
  public static final int Base_ThemeOverlay_AppCompat = R.style.Base_ThemeOverlay_AppCompat;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = R.style.Base_ThemeOverlay_AppCompat_ActionBar;
  public static final int Base_ThemeOverlay_AppCompat_Dark = R.style.Base_ThemeOverlay_AppCompat_Dark;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
  public static final int Base_ThemeOverlay_AppCompat_Light = R.style.Base_ThemeOverlay_AppCompat_Light;
  /**
   * This starts the 14 Base_Theme fields. The dark and Light halves each list the plain theme, a
   * DialogWhenLarge entry, and the Dialog, Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth
   * entries, with Light_DarkActionBar and CompactMenu as extras. DialogWhenLarge sorts before
   * Dialog_Alert because 'W' precedes '_'.
   */
  public static final int Base_Theme_AppCompat = R.style.Base_Theme_AppCompat;
  public static final int Base_Theme_AppCompat_CompactMenu = R.style.Base_Theme_AppCompat_CompactMenu;
  public static final int Base_Theme_AppCompat_Dialog = R.style.Base_Theme_AppCompat_Dialog;
  public static final int Base_Theme_AppCompat_DialogWhenLarge = R.style.Base_Theme_AppCompat_DialogWhenLarge;
  public static final int Base_Theme_AppCompat_Dialog_Alert = R.style.Base_Theme_AppCompat_Dialog_Alert;
  /**
   * The public Theme block lower down has no Dialog_FixedSize entry for either half. This field
   * and Base_Theme_AppCompat_Light_Dialog_FixedSize are the only ones here that name that variant,
   * so code that wants it must use the Base_ form.
   */
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = R.style.Base_Theme_AppCompat_Dialog_FixedSize;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = R.style.Base_Theme_AppCompat_Dialog_MinWidth;
  public static final int Base_Theme_AppCompat_Light = R.style.Base_Theme_AppCompat_Light;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = R.style.Base_Theme_AppCompat_Light_DarkActionBar;
  public static final int Base_Theme_AppCompat_Light_Dialog = R.style.Base_Theme_AppCompat_Light_Dialog;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = R.style.Base_Theme_AppCompat_Light_Dialog_Alert;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
  /**
   * This starts the 14 fields with a V and a number after Base_ (V11, V12, V21 and V7). Sorting
   * goes by character, not by number, so V11, V12 and V21 come before V7: '1' and '2' precede '7'.
   */
  public static final int Base_V11_Theme_AppCompat_Dialog = R.style.Base_V11_Theme_AppCompat_Dialog;
  public static final int Base_V11_Theme_AppCompat_Light_Dialog = R.style.Base_V11_Theme_AppCompat_Light_Dialog;
  /**
   * The V12 names cover only AutoCompleteTextView and EditText. The V7 names repeat these two
   * widgets and add four themes, so the same widget name appears under both V12 and V7 with
   * separate ids.
   */
  public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView;
  public static final int Base_V12_Widget_AppCompat_EditText = R.style.Base_V12_Widget_AppCompat_EditText;
  public static final int Base_V21_Theme_AppCompat = R.style.Base_V21_Theme_AppCompat;
  public static final int Base_V21_Theme_AppCompat_Dialog = R.style.Base_V21_Theme_AppCompat_Dialog;
  public static final int Base_V21_Theme_AppCompat_Light = R.style.Base_V21_Theme_AppCompat_Light;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = R.style.Base_V21_Theme_AppCompat_Light_Dialog;
  /**
   * The V7 and V21 themes both name Theme, Theme_Dialog, Theme_Light and Theme_Light_Dialog, and
   * V11 names only the two Dialog forms. Each of these is its own field and id, distinct from the
   * unnumbered Base_Theme_AppCompat entries above.
   */
  public static final int Base_V7_Theme_AppCompat = R.style.Base_V7_Theme_AppCompat;
  public static final int Base_V7_Theme_AppCompat_Dialog = R.style.Base_V7_Theme_AppCompat_Dialog;
  public static final int Base_V7_Theme_AppCompat_Light = R.style.Base_V7_Theme_AppCompat_Light;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = R.style.Base_V7_Theme_AppCompat_Light_Dialog;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
  public static final int Base_V7_Widget_AppCompat_EditText = R.style.Base_V7_Widget_AppCompat_EditText;
  /**
   * This starts the 51 Base_Widget fields, which end at
   * Base_Widget_AppCompat_Toolbar_Button_Navigation. They sit after the Base_V names because 'W'
   * follows 'V'.
   */
  public static final int Base_Widget_AppCompat_ActionBar = R.style.Base_Widget_AppCompat_ActionBar;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = R.style.Base_Widget_AppCompat_ActionBar_Solid;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = R.style.Base_Widget_AppCompat_ActionBar_TabBar;
  public static final int Base_Widget_AppCompat_ActionBar_TabText = R.style.Base_Widget_AppCompat_ActionBar_TabText;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = R.style.Base_Widget_AppCompat_ActionBar_TabView;
  public static final int Base_Widget_AppCompat_ActionButton = R.style.Base_Widget_AppCompat_ActionButton;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = R.style.Base_Widget_AppCompat_ActionButton_CloseMode;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = R.style.Base_Widget_AppCompat_ActionButton_Overflow;
  public static final int Base_Widget_AppCompat_ActionMode = R.style.Base_Widget_AppCompat_ActionMode;
  public static final int Base_Widget_AppCompat_ActivityChooserView = R.style.Base_Widget_AppCompat_ActivityChooserView;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = R.style.Base_Widget_AppCompat_AutoCompleteTextView;
  public static final int Base_Widget_AppCompat_Button = R.style.Base_Widget_AppCompat_Button;
  /**
   * ButtonBar sorts before Button_Borderless because 'B' precedes '_' after the shared "Button".
   * The same rule places ButtonBar_AlertDialog here, ahead of all the Button_ variants that
   * follow.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = R.style.Base_Widget_AppCompat_ButtonBar;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
  public static final int Base_Widget_AppCompat_Button_Borderless = R.style.Base_Widget_AppCompat_Button_Borderless;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = R.style.Base_Widget_AppCompat_Button_Borderless_Colored;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
  public static final int Base_Widget_AppCompat_Button_Small = R.style.Base_Widget_AppCompat_Button_Small;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = R.style.Base_Widget_AppCompat_CompoundButton_Switch;
  /**
   * Base_Widget_AppCompat_DrawerArrowToggle_Common has no counterpart without the Base_ prefix
   * among these fields. The Widget block lists only Widget_AppCompat_DrawerArrowToggle.
   */
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = R.style.Base_Widget_AppCompat_DrawerArrowToggle;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = R.style.Base_Widget_AppCompat_DropDownItem_Spinner;
  public static final int Base_Widget_AppCompat_EditText = R.style.Base_Widget_AppCompat_EditText;
  /**
   * The Base Light_ActionBar names are Solid, TabBar, TabText, TabText_Inverse and TabView. The
   * Widget block below also has Solid_Inverse, TabBar_Inverse and TabView_Inverse, none of which
   * has a Base_ form among these fields.
   */
  public static final int Base_Widget_AppCompat_Light_ActionBar = R.style.Base_Widget_AppCompat_Light_ActionBar;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = R.style.Base_Widget_AppCompat_Light_PopupMenu;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;
  /**
   * ListPopupWindow sorts before ListView because 'P' precedes 'V'. ListView then comes before its
   * _DropDown and _Menu extensions because it is their prefix.
   */
  public static final int Base_Widget_AppCompat_ListPopupWindow = R.style.Base_Widget_AppCompat_ListPopupWindow;
  public static final int Base_Widget_AppCompat_ListView = R.style.Base_Widget_AppCompat_ListView;
  public static final int Base_Widget_AppCompat_ListView_DropDown = R.style.Base_Widget_AppCompat_ListView_DropDown;
  public static final int Base_Widget_AppCompat_ListView_Menu = R.style.Base_Widget_AppCompat_ListView_Menu;
  public static final int Base_Widget_AppCompat_PopupMenu = R.style.Base_Widget_AppCompat_PopupMenu;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = R.style.Base_Widget_AppCompat_PopupMenu_Overflow;
  public static final int Base_Widget_AppCompat_PopupWindow = R.style.Base_Widget_AppCompat_PopupWindow;
  public static final int Base_Widget_AppCompat_ProgressBar = R.style.Base_Widget_AppCompat_ProgressBar;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;
  public static final int Base_Widget_AppCompat_RatingBar = R.style.Base_Widget_AppCompat_RatingBar;
  /**
   * SearchView and SearchView_ActionBar are the only search widget names in this block. The search
   * drop-down names appear further down under RtlOverlay.
   */
  public static final int Base_Widget_AppCompat_SearchView = R.style.Base_Widget_AppCompat_SearchView;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = R.style.Base_Widget_AppCompat_SearchView_ActionBar;
  /**
   * The Base spinner names are Spinner, Spinner_DropDown_ActionBar and Spinner_Underlined. The
   * Widget block adds a plain Widget_AppCompat_Spinner_DropDown that has no Base_ counterpart
   * here.
   */
  public static final int Base_Widget_AppCompat_Spinner = R.style.Base_Widget_AppCompat_Spinner;
  public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = R.style.Base_Widget_AppCompat_Spinner_DropDown_ActionBar;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = R.style.Base_Widget_AppCompat_Spinner_Underlined;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = R.style.Base_Widget_AppCompat_TextView_SpinnerItem;
  public static final int Base_Widget_AppCompat_Toolbar = R.style.Base_Widget_AppCompat_Toolbar;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;
  /**
   * These eight Platform fields pair a dark and a Light name each: the unnumbered AppCompat pair,
   * the ThemeOverlay pair, and the V11 and V14 pairs. No other prefix in the list uses Platform,
   * and these names have no Base_ or public twins among these fields.
   */
  public static final int Platform_AppCompat = R.style.Platform_AppCompat;
  public static final int Platform_AppCompat_Light = R.style.Platform_AppCompat_Light;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = R.style.Platform_ThemeOverlay_AppCompat_Dark;
  public static final int Platform_ThemeOverlay_AppCompat_Light = R.style.Platform_ThemeOverlay_AppCompat_Light;
  public static final int Platform_V11_AppCompat = R.style.Platform_V11_AppCompat;
  public static final int Platform_V11_AppCompat_Light = R.style.Platform_V11_AppCompat_Light;
  public static final int Platform_V14_AppCompat = R.style.Platform_V14_AppCompat;
  public static final int Platform_V14_AppCompat_Light = R.style.Platform_V14_AppCompat_Light;
  /**
   * The 14 RtlOverlay fields share their endings with names elsewhere in the list, for example
   * RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation and
   * Widget_AppCompat_Toolbar_Button_Navigation. They are still separate fields with their own ids,
   * so one cannot stand in for the other.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = R.style.RtlOverlay_DialogWindowTitle_AppCompat;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;
  public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = R.style.RtlOverlay_Widget_AppCompat_ActionButton_Overflow;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;
  /**
   * SearchView_MagIcon sorts before the Search_DropDown names that follow because, after the
   * shared "Search", 'V' precedes '_'.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;
  /**
   * Icon1 and Icon2 are two separate fields that differ only by their final digit. Query and Text
   * follow them because 'Q' and 'T' come after 'I'.
   */
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;
  public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = R.style.RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation;
  /**
   * This starts the 50 TextAppearance fields, which end at
   * TextAppearance_Widget_AppCompat_Toolbar_Title. Their names mirror many Base_TextAppearance
   * entries above, but this block lists Light_SearchResult_Subtitle and _Title and has no bare
   * SearchResult entry.
   */
  public static final int TextAppearance_AppCompat = R.style.TextAppearance_AppCompat;
  public static final int TextAppearance_AppCompat_Body1 = R.style.TextAppearance_AppCompat_Body1;
  public static final int TextAppearance_AppCompat_Body2 = R.style.TextAppearance_AppCompat_Body2;
  public static final int TextAppearance_AppCompat_Button = R.style.TextAppearance_AppCompat_Button;
  public static final int TextAppearance_AppCompat_Caption = R.style.TextAppearance_AppCompat_Caption;
  public static final int TextAppearance_AppCompat_Display1 = R.style.TextAppearance_AppCompat_Display1;
  public static final int TextAppearance_AppCompat_Display2 = R.style.TextAppearance_AppCompat_Display2;
  public static final int TextAppearance_AppCompat_Display3 = R.style.TextAppearance_AppCompat_Display3;
  public static final int TextAppearance_AppCompat_Display4 = R.style.TextAppearance_AppCompat_Display4;
  public static final int TextAppearance_AppCompat_Headline = R.style.TextAppearance_AppCompat_Headline;
  public static final int TextAppearance_AppCompat_Inverse = R.style.TextAppearance_AppCompat_Inverse;
  public static final int TextAppearance_AppCompat_Large = R.style.TextAppearance_AppCompat_Large;
  public static final int TextAppearance_AppCompat_Large_Inverse = R.style.TextAppearance_AppCompat_Large_Inverse;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = R.style.TextAppearance_AppCompat_Light_SearchResult_Title;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
  public static final int TextAppearance_AppCompat_Medium = R.style.TextAppearance_AppCompat_Medium;
  public static final int TextAppearance_AppCompat_Medium_Inverse = R.style.TextAppearance_AppCompat_Medium_Inverse;
  public static final int TextAppearance_AppCompat_Menu = R.style.TextAppearance_AppCompat_Menu;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = R.style.TextAppearance_AppCompat_SearchResult_Subtitle;
  public static final int TextAppearance_AppCompat_SearchResult_Title = R.style.TextAppearance_AppCompat_SearchResult_Title;
  public static final int TextAppearance_AppCompat_Small = R.style.TextAppearance_AppCompat_Small;
  public static final int TextAppearance_AppCompat_Small_Inverse = R.style.TextAppearance_AppCompat_Small_Inverse;
  public static final int TextAppearance_AppCompat_Subhead = R.style.TextAppearance_AppCompat_Subhead;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = R.style.TextAppearance_AppCompat_Subhead_Inverse;
  public static final int TextAppearance_AppCompat_Title = R.style.TextAppearance_AppCompat_Title;
  public static final int TextAppearance_AppCompat_Title_Inverse = R.style.TextAppearance_AppCompat_Title_Inverse;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
  /**
   * Subtitle_Inverse and Title_Inverse for ActionMode appear only in this block. The Base block
   * stops at ActionMode Subtitle and Title, so these two have no Base_ counterpart.
   */
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = R.style.TextAppearance_AppCompat_Widget_DropDownItem;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;
  public static final int TextAppearance_AppCompat_Widget_Switch = R.style.TextAppearance_AppCompat_Widget_Switch;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
  /**
   * These five StatusBar_EventContent names are the only TextAppearance fields without AppCompat
   * in their names, and none has a Base_ twin. EventContent sorts first because it is a prefix of
   * the Info, Line2, Time and Title forms.
   */
  public static final int TextAppearance_StatusBar_EventContent = R.style.TextAppearance_StatusBar_EventContent;
  public static final int TextAppearance_StatusBar_EventContent_Info = R.style.TextAppearance_StatusBar_EventContent_Info;
  public static final int TextAppearance_StatusBar_EventContent_Line2 = R.style.TextAppearance_StatusBar_EventContent_Line2;
  public static final int TextAppearance_StatusBar_EventContent_Time = R.style.TextAppearance_StatusBar_EventContent_Time;
  public static final int TextAppearance_StatusBar_EventContent_Title = R.style.TextAppearance_StatusBar_EventContent_Title;
  /**
   * As in the Base block, these last three names put Widget before AppCompat, so
   * "TextAppearance_W" sorts after both the AppCompat and StatusBar names.
   */
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = R.style.TextAppearance_Widget_AppCompat_Toolbar_Title;
  /**
   * These five names match the five Base_ThemeOverlay fields one for one: AppCompat, ActionBar,
   * Dark, Dark_ActionBar and Light. Each name still carries its own id.
   */
  public static final int ThemeOverlay_AppCompat = R.style.ThemeOverlay_AppCompat;
  public static final int ThemeOverlay_AppCompat_ActionBar = R.style.ThemeOverlay_AppCompat_ActionBar;
  public static final int ThemeOverlay_AppCompat_Dark = R.style.ThemeOverlay_AppCompat_Dark;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = R.style.ThemeOverlay_AppCompat_Dark_ActionBar;
  public static final int ThemeOverlay_AppCompat_Light = R.style.ThemeOverlay_AppCompat_Light;
  /**
   * This starts the 14 Theme fields. They sit after ThemeOverlay because 'O' precedes '_' after
   * "Theme".
   */
  public static final int Theme_AppCompat = R.style.Theme_AppCompat;
  public static final int Theme_AppCompat_CompactMenu = R.style.Theme_AppCompat_CompactMenu;
  public static final int Theme_AppCompat_Dialog = R.style.Theme_AppCompat_Dialog;
  public static final int Theme_AppCompat_DialogWhenLarge = R.style.Theme_AppCompat_DialogWhenLarge;
  public static final int Theme_AppCompat_Dialog_Alert = R.style.Theme_AppCompat_Dialog_Alert;
  /**
   * Theme_AppCompat_Dialog_MinWidth ends the dark Dialog entries. No Dialog_FixedSize name follows
   * it, unlike in the Base_Theme block.
   */
  public static final int Theme_AppCompat_Dialog_MinWidth = R.style.Theme_AppCompat_Dialog_MinWidth;
  public static final int Theme_AppCompat_Light = R.style.Theme_AppCompat_Light;
  public static final int Theme_AppCompat_Light_DarkActionBar = R.style.Theme_AppCompat_Light_DarkActionBar;
  public static final int Theme_AppCompat_Light_Dialog = R.style.Theme_AppCompat_Light_Dialog;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = R.style.Theme_AppCompat_Light_DialogWhenLarge;
  public static final int Theme_AppCompat_Light_Dialog_Alert = R.style.Theme_AppCompat_Light_Dialog_Alert;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = R.style.Theme_AppCompat_Light_Dialog_MinWidth;
  /**
   * NoActionBar appears only in this block, for both the dark and the Light half. There is no
   * Base_Theme form of either name among these fields.
   */
  public static final int Theme_AppCompat_Light_NoActionBar = R.style.Theme_AppCompat_Light_NoActionBar;
  public static final int Theme_AppCompat_NoActionBar = R.style.Theme_AppCompat_NoActionBar;
  /**
   * This starts the 65 Widget fields, the largest block, which runs to the end of the list. Most
   * entries have a Base_Widget twin above, but several, such as the Light Inverse names and
   * Spinner_DropDown, do not.
   */
  public static final int Widget_AppCompat_ActionBar = R.style.Widget_AppCompat_ActionBar;
  public static final int Widget_AppCompat_ActionBar_Solid = R.style.Widget_AppCompat_ActionBar_Solid;
  public static final int Widget_AppCompat_ActionBar_TabBar = R.style.Widget_AppCompat_ActionBar_TabBar;
  public static final int Widget_AppCompat_ActionBar_TabText = R.style.Widget_AppCompat_ActionBar_TabText;
  public static final int Widget_AppCompat_ActionBar_TabView = R.style.Widget_AppCompat_ActionBar_TabView;
  public static final int Widget_AppCompat_ActionButton = R.style.Widget_AppCompat_ActionButton;
  public static final int Widget_AppCompat_ActionButton_CloseMode = R.style.Widget_AppCompat_ActionButton_CloseMode;
  public static final int Widget_AppCompat_ActionButton_Overflow = R.style.Widget_AppCompat_ActionButton_Overflow;
  public static final int Widget_AppCompat_ActionMode = R.style.Widget_AppCompat_ActionMode;
  public static final int Widget_AppCompat_ActivityChooserView = R.style.Widget_AppCompat_ActivityChooserView;
  public static final int Widget_AppCompat_AutoCompleteTextView = R.style.Widget_AppCompat_AutoCompleteTextView;
  public static final int Widget_AppCompat_Button = R.style.Widget_AppCompat_Button;
  public static final int Widget_AppCompat_ButtonBar = R.style.Widget_AppCompat_ButtonBar;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = R.style.Widget_AppCompat_ButtonBar_AlertDialog;
  public static final int Widget_AppCompat_Button_Borderless = R.style.Widget_AppCompat_Button_Borderless;
  public static final int Widget_AppCompat_Button_Borderless_Colored = R.style.Widget_AppCompat_Button_Borderless_Colored;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
  public static final int Widget_AppCompat_Button_Small = R.style.Widget_AppCompat_Button_Small;
  public static final int Widget_AppCompat_CompoundButton_CheckBox = R.style.Widget_AppCompat_CompoundButton_CheckBox;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = R.style.Widget_AppCompat_CompoundButton_RadioButton;
  public static final int Widget_AppCompat_CompoundButton_Switch = R.style.Widget_AppCompat_CompoundButton_Switch;
  public static final int Widget_AppCompat_DrawerArrowToggle = R.style.Widget_AppCompat_DrawerArrowToggle;
  public static final int Widget_AppCompat_DropDownItem_Spinner = R.style.Widget_AppCompat_DropDownItem_Spinner;
  public static final int Widget_AppCompat_EditText = R.style.Widget_AppCompat_EditText;
  /**
   * The Light names from here to Widget_AppCompat_Light_Spinner_DropDown_ActionBar make up a
   * sub-block. Because "Light" sorts between "EditText" and "ListPopupWindow", it sits inside the
   * main list and not after it.
   */
  public static final int Widget_AppCompat_Light_ActionBar = R.style.Widget_AppCompat_Light_ActionBar;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = R.style.Widget_AppCompat_Light_ActionBar_Solid;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = R.style.Widget_AppCompat_Light_ActionBar_TabBar;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = R.style.Widget_AppCompat_Light_ActionBar_TabText;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = R.style.Widget_AppCompat_Light_ActionBar_TabView;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
  public static final int Widget_AppCompat_Light_ActionButton = R.style.Widget_AppCompat_Light_ActionButton;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = R.style.Widget_AppCompat_Light_ActionButton_CloseMode;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = R.style.Widget_AppCompat_Light_ActionButton_Overflow;
  /**
   * Only the Inverse form of Light_ActionMode is listed, with no plain
   * Widget_AppCompat_Light_ActionMode. The plain Widget_AppCompat_ActionMode above is a different
   * field.
   */
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = R.style.Widget_AppCompat_Light_ActionMode_Inverse;
  public static final int Widget_AppCompat_Light_ActivityChooserView = R.style.Widget_AppCompat_Light_ActivityChooserView;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = R.style.Widget_AppCompat_Light_AutoCompleteTextView;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
  public static final int Widget_AppCompat_Light_ListPopupWindow = R.style.Widget_AppCompat_Light_ListPopupWindow;
  public static final int Widget_AppCompat_Light_ListView_DropDown = R.style.Widget_AppCompat_Light_ListView_DropDown;
  public static final int Widget_AppCompat_Light_PopupMenu = R.style.Widget_AppCompat_Light_PopupMenu;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
  public static final int Widget_AppCompat_Light_SearchView = R.style.Widget_AppCompat_Light_SearchView;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
  public static final int Widget_AppCompat_ListPopupWindow = R.style.Widget_AppCompat_ListPopupWindow;
  public static final int Widget_AppCompat_ListView = R.style.Widget_AppCompat_ListView;
  public static final int Widget_AppCompat_ListView_DropDown = R.style.Widget_AppCompat_ListView_DropDown;
  public static final int Widget_AppCompat_ListView_Menu = R.style.Widget_AppCompat_ListView_Menu;
  public static final int Widget_AppCompat_PopupMenu = R.style.Widget_AppCompat_PopupMenu;
  public static final int Widget_AppCompat_PopupMenu_Overflow = R.style.Widget_AppCompat_PopupMenu_Overflow;
  public static final int Widget_AppCompat_PopupWindow = R.style.Widget_AppCompat_PopupWindow;
  public static final int Widget_AppCompat_ProgressBar = R.style.Widget_AppCompat_ProgressBar;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = R.style.Widget_AppCompat_ProgressBar_Horizontal;
  public static final int Widget_AppCompat_RatingBar = R.style.Widget_AppCompat_RatingBar;
  public static final int Widget_AppCompat_SearchView = R.style.Widget_AppCompat_SearchView;
  public static final int Widget_AppCompat_SearchView_ActionBar = R.style.Widget_AppCompat_SearchView_ActionBar;
  public static final int Widget_AppCompat_Spinner = R.style.Widget_AppCompat_Spinner;
  /**
   * Widget_AppCompat_Spinner_DropDown has no Base_ counterpart, while
   * Widget_AppCompat_Spinner_DropDown_ActionBar on the next line does. It also sorts before that
   * name because it is its prefix.
   */
  public static final int Widget_AppCompat_Spinner_DropDown = R.style.Widget_AppCompat_Spinner_DropDown;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
  public static final int Widget_AppCompat_Spinner_Underlined = R.style.Widget_AppCompat_Spinner_Underlined;
  public static final int Widget_AppCompat_TextView_SpinnerItem = R.style.Widget_AppCompat_TextView_SpinnerItem;
  public static final int Widget_AppCompat_Toolbar = R.style.Widget_AppCompat_Toolbar;
  /**
   * This is the last id field. A new name that sorts after
   * Widget_AppCompat_Toolbar_Button_Navigation goes below this line and above the invalidate
   * method, which keeps the static ids grouped ahead of the instance code.
   */
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = R.style.Widget_AppCompat_Toolbar_Button_Navigation;

	/**
	 * Invalidates the parent of the host's view.
	 */
	@Override
	public final void invalidate() {
		((View) ViewHost.getView(host).getParent()).invalidate();
	}
}
