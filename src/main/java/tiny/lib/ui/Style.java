/*
 * Holds a flat table of public int constants with no methods or state, so other code can refer to
 * each entry by name instead of by raw number. The names form a tree through their
 * underscore-separated segments, rooted at Tiny and branching into Tiny_Internal and Tiny_Ui.
 * Every value shares the upper sixteen bits 0x7f07, and the low parts fall into two ascending
 * runs: a lower run from 0x00 to 0x28 held by a few groups scattered through the file, and an
 * upper run from 0x2e to 0xec holding everything else. The file lists fields in plain character
 * order, where an underscore sorts after letters, but each run numbers them as if every segment
 * were compared whole, so neighbouring lines need not hold neighbouring values.
 */
package tiny.lib.ui;

/**
 * Every field is static final with a literal initializer and so is a compile-time constant: the
 * compiler copies the number into each class that reads it, so a changed value reaches callers
 * only when they are recompiled, and any field can serve as a switch case label.
 */
public final class Style {
    /**
     * Root entry, and the first value of the upper run at 0x2e; Tiny_Internal and
     * Tiny_Internal_Compat follow at 0x2f and 0x30.
     */
    public static final int Tiny = 0x7f07002e;
    public static final int Tiny_Internal = 0x7f07002f;
    public static final int Tiny_Internal_Compat = 0x7f070030;
    /**
     * Twelve of the thirteen TextAppearance entries take the lower run 0x00 through 0x0b, one step
     * per line in file order.
     */
    public static final int Tiny_Internal_Compat_TextAppearance = 0x7f070000;
    public static final int Tiny_Internal_Compat_TextAppearance_Inverse = 0x7f070001;
    public static final int Tiny_Internal_Compat_TextAppearance_Large = 0x7f070002;
    public static final int Tiny_Internal_Compat_TextAppearance_Large_Inverse = 0x7f070003;
    public static final int Tiny_Internal_Compat_TextAppearance_Medium = 0x7f070004;
    public static final int Tiny_Internal_Compat_TextAppearance_Medium_Inverse = 0x7f070005;
    public static final int Tiny_Internal_Compat_TextAppearance_Small = 0x7f070006;
    public static final int Tiny_Internal_Compat_TextAppearance_Small_Inverse = 0x7f070007;
    public static final int Tiny_Internal_Compat_TextAppearance_Widget = 0x7f070008;
    public static final int Tiny_Internal_Compat_TextAppearance_Widget_Button = 0x7f070009;
    public static final int Tiny_Internal_Compat_TextAppearance_Widget_EditText = 0x7f07000a;
    /**
     * This Light variant is the one TextAppearance entry in the upper run, at 0x31 between
     * Tiny_Internal_Compat (0x30) and Tiny_Internal_Compat_Theme (0x32), so the lines around it
     * hold 0x0a and 0x0b.
     */
    public static final int Tiny_Internal_Compat_TextAppearance_Widget_EditText_Light = 0x7f070031;
    public static final int Tiny_Internal_Compat_TextAppearance_Widget_TextView = 0x7f07000b;
    /**
     * The unsuffixed Theme holds 0x32 from the upper run, while the fourteen Black and Light
     * descendants below take the lower run 0x0c through 0x19.
     */
    public static final int Tiny_Internal_Compat_Theme = 0x7f070032;
    public static final int Tiny_Internal_Compat_Theme_Black = 0x7f07000c;
    public static final int Tiny_Internal_Compat_Theme_Black_Dialog = 0x7f07000d;
    public static final int Tiny_Internal_Compat_Theme_Black_Dialog_NoActionBar = 0x7f07000e;
    public static final int Tiny_Internal_Compat_Theme_Black_FullScreen = 0x7f07000f;
    public static final int Tiny_Internal_Compat_Theme_Black_NoDisplay = 0x7f070010;
    public static final int Tiny_Internal_Compat_Theme_Black_Translucent = 0x7f070011;
    public static final int Tiny_Internal_Compat_Theme_Black_Wallpaper = 0x7f070012;
    public static final int Tiny_Internal_Compat_Theme_Light = 0x7f070013;
    public static final int Tiny_Internal_Compat_Theme_Light_Dialog = 0x7f070014;
    public static final int Tiny_Internal_Compat_Theme_Light_Dialog_NoActionBar = 0x7f070015;
    public static final int Tiny_Internal_Compat_Theme_Light_FullScreen = 0x7f070016;
    public static final int Tiny_Internal_Compat_Theme_Light_NoDisplay = 0x7f070017;
    public static final int Tiny_Internal_Compat_Theme_Light_Translucent = 0x7f070018;
    public static final int Tiny_Internal_Compat_Theme_Light_Wallpaper = 0x7f070019;
    /**
     * Compat widget variants are named Dark and Light, unlike the Black and Light used by the
     * Compat themes above; nearly all widget entries here use the upper run.
     */
    public static final int Tiny_Internal_Compat_Widget = 0x7f070033;
    public static final int Tiny_Internal_Compat_Widget_AlertDialog = 0x7f070034;
    public static final int Tiny_Internal_Compat_Widget_AlertDialog_Dark = 0x7f070035;
    public static final int Tiny_Internal_Compat_Widget_AlertDialog_Light = 0x7f070036;
    public static final int Tiny_Internal_Compat_Widget_AutoCompleteTextView = 0x7f070037;
    public static final int Tiny_Internal_Compat_Widget_AutoCompleteTextView_Dark = 0x7f070038;
    public static final int Tiny_Internal_Compat_Widget_AutoCompleteTextView_Light = 0x7f070039;
    /**
     * Button is 0x1a from the lower run, but its Dark and Light variants continue the upper run at
     * 0x3a and 0x3b, right after AutoCompleteTextView_Light at 0x39.
     */
    public static final int Tiny_Internal_Compat_Widget_Button = 0x7f07001a;
    public static final int Tiny_Internal_Compat_Widget_Button_Dark = 0x7f07003a;
    public static final int Tiny_Internal_Compat_Widget_Button_Light = 0x7f07003b;
    public static final int Tiny_Internal_Compat_Widget_Button_Toggle = 0x7f07003c;
    public static final int Tiny_Internal_Compat_Widget_Button_Toggle_Dark = 0x7f07003d;
    public static final int Tiny_Internal_Compat_Widget_Button_Toggle_Light = 0x7f07003e;
    public static final int Tiny_Internal_Compat_Widget_CheckBox = 0x7f07003f;
    public static final int Tiny_Internal_Compat_Widget_CheckBox_Dark = 0x7f070040;
    public static final int Tiny_Internal_Compat_Widget_CheckBox_Light = 0x7f070041;
    public static final int Tiny_Internal_Compat_Widget_DropDownItem = 0x7f070042;
    public static final int Tiny_Internal_Compat_Widget_DropDownItem_Dark = 0x7f070043;
    public static final int Tiny_Internal_Compat_Widget_DropDownItem_Light = 0x7f070044;
    public static final int Tiny_Internal_Compat_Widget_EditText = 0x7f070045;
    public static final int Tiny_Internal_Compat_Widget_EditText_Dark = 0x7f070046;
    public static final int Tiny_Internal_Compat_Widget_EditText_Light = 0x7f070047;
    public static final int Tiny_Internal_Compat_Widget_ListView = 0x7f070048;
    public static final int Tiny_Internal_Compat_Widget_ListView_Dark = 0x7f070049;
    public static final int Tiny_Internal_Compat_Widget_ListView_Light = 0x7f07004a;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar = 0x7f07004b;
    /**
     * ProgressBar itself stays in the upper run at 0x4b, yet its Horizontal, Large and Small
     * families take nine consecutive lower-run values, 0x1b to 0x23, and Radio resumes the upper
     * run at 0x4c.
     */
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Horizontal = 0x7f07001b;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Horizontal_Dark = 0x7f07001c;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Horizontal_Light = 0x7f07001d;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Large = 0x7f07001e;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Large_Dark = 0x7f07001f;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Large_Light = 0x7f070020;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Small = 0x7f070021;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Small_Dark = 0x7f070022;
    public static final int Tiny_Internal_Compat_Widget_ProgressBar_Small_Light = 0x7f070023;
    public static final int Tiny_Internal_Compat_Widget_Radio = 0x7f07004c;
    public static final int Tiny_Internal_Compat_Widget_Radio_Dark = 0x7f07004d;
    public static final int Tiny_Internal_Compat_Widget_Radio_Light = 0x7f07004e;
    public static final int Tiny_Internal_Compat_Widget_RatingBar = 0x7f07004f;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Dark = 0x7f070050;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Indicator = 0x7f070051;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Indicator_Dark = 0x7f070052;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Indicator_Light = 0x7f070053;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Light = 0x7f070054;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Small = 0x7f070055;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Small_Dark = 0x7f070056;
    public static final int Tiny_Internal_Compat_Widget_RatingBar_Small_Light = 0x7f070057;
    public static final int Tiny_Internal_Compat_Widget_SeekBar = 0x7f070058;
    public static final int Tiny_Internal_Compat_Widget_SeekBar_Dark = 0x7f070059;
    public static final int Tiny_Internal_Compat_Widget_SeekBar_Light = 0x7f07005a;
    /**
     * Worked case of the two orderings: the file lists Spinner, SpinnerItem, SpinnerItem_Dark,
     * SpinnerItem_Light, Spinner_Dark, Spinner_Light because an underscore sorts after I, but the
     * values run Spinner 0x5b, Spinner_Dark 0x5c, Spinner_Light 0x5d, then SpinnerItem 0x5e to
     * 0x60, so an entry's number cannot be taken from its line position.
     */
    public static final int Tiny_Internal_Compat_Widget_Spinner = 0x7f07005b;
    public static final int Tiny_Internal_Compat_Widget_SpinnerItem = 0x7f07005e;
    public static final int Tiny_Internal_Compat_Widget_SpinnerItem_Dark = 0x7f07005f;
    public static final int Tiny_Internal_Compat_Widget_SpinnerItem_Light = 0x7f070060;
    public static final int Tiny_Internal_Compat_Widget_Spinner_Dark = 0x7f07005c;
    public static final int Tiny_Internal_Compat_Widget_Spinner_Light = 0x7f07005d;
    public static final int Tiny_Internal_Compat_Widget_TextView = 0x7f070061;
    public static final int Tiny_Internal_Compat_Widget_TextView_Dark = 0x7f070062;
    public static final int Tiny_Internal_Compat_Widget_TextView_Light = 0x7f070063;
    /**
     * ListSeparator and its two variants close the Compat widgets at 0x64 to 0x66, and the Misc
     * group continues directly at 0x67.
     */
    public static final int Tiny_Internal_Compat_Widget_TextView_ListSeparator = 0x7f070064;
    public static final int Tiny_Internal_Compat_Widget_TextView_ListSeparator_Dark = 0x7f070065;
    public static final int Tiny_Internal_Compat_Widget_TextView_ListSeparator_Light = 0x7f070066;
    public static final int Tiny_Internal_Misc = 0x7f070067;
    public static final int Tiny_Internal_Misc_AlertDialog = 0x7f070068;
    public static final int Tiny_Internal_Misc_AlertDialogTitleText = 0x7f070069;
    public static final int Tiny_Internal_Misc_Dialog = 0x7f07006a;
    /**
     * Same split as the Spinner case: ColorText is listed first because C sorts before an
     * underscore, but it holds 0x6c, one above TextAppearance_ToolTip at 0x6b, since the segment
     * TextAppearance precedes TextAppearanceColorText.
     */
    public static final int Tiny_Internal_Misc_TextAppearanceColorText = 0x7f07006c;
    public static final int Tiny_Internal_Misc_TextAppearance_ToolTip = 0x7f07006b;
    /**
     * Tiny_Internal_Widget at 0x6d has no descendants in this table, and Tiny_Ui at 0x6e opens the
     * second top-level branch.
     */
    public static final int Tiny_Internal_Widget = 0x7f07006d;
    public static final int Tiny_Ui = 0x7f07006e;
    /**
     * Each of the Dialog, FullScreen, NoDisplay, Translucent and Wallpaper modes below has an
     * unsuffixed base, Black and Light variants and a TitleBar subfamily of three, numbered
     * consecutively from the base; Dialog also adds NoActionBar children under Black and Light.
     */
    public static final int Tiny_Ui_Theme = 0x7f07006f;
    public static final int Tiny_Ui_Theme_Black = 0x7f070070;
    public static final int Tiny_Ui_Theme_Dialog = 0x7f070071;
    public static final int Tiny_Ui_Theme_Dialog_Black = 0x7f070072;
    public static final int Tiny_Ui_Theme_Dialog_Black_NoActionBar = 0x7f070073;
    public static final int Tiny_Ui_Theme_Dialog_Light = 0x7f070074;
    public static final int Tiny_Ui_Theme_Dialog_Light_NoActionBar = 0x7f070075;
    public static final int Tiny_Ui_Theme_Dialog_TitleBar = 0x7f070076;
    public static final int Tiny_Ui_Theme_Dialog_TitleBar_Black = 0x7f070077;
    public static final int Tiny_Ui_Theme_Dialog_TitleBar_Light = 0x7f070078;
    public static final int Tiny_Ui_Theme_FullScreen = 0x7f070079;
    public static final int Tiny_Ui_Theme_FullScreen_Black = 0x7f07007a;
    public static final int Tiny_Ui_Theme_FullScreen_Light = 0x7f07007b;
    public static final int Tiny_Ui_Theme_FullScreen_TitleBar = 0x7f07007c;
    public static final int Tiny_Ui_Theme_FullScreen_TitleBar_Black = 0x7f07007d;
    public static final int Tiny_Ui_Theme_FullScreen_TitleBar_Light = 0x7f07007e;
    /**
     * Theme_Light sits at 0x7f in segment order, after the FullScreen family ends at 0x7e, rather
     * than next to Theme_Black at 0x70.
     */
    public static final int Tiny_Ui_Theme_Light = 0x7f07007f;
    public static final int Tiny_Ui_Theme_NoDisplay = 0x7f070081;
    public static final int Tiny_Ui_Theme_NoDisplay_Black = 0x7f070082;
    public static final int Tiny_Ui_Theme_NoDisplay_Light = 0x7f070083;
    public static final int Tiny_Ui_Theme_NoDisplay_TitleBar = 0x7f070084;
    public static final int Tiny_Ui_Theme_NoDisplay_TitleBar_Black = 0x7f070085;
    public static final int Tiny_Ui_Theme_NoDisplay_TitleBar_Light = 0x7f070086;
    public static final int Tiny_Ui_Theme_TitleBar = 0x7f070087;
    public static final int Tiny_Ui_Theme_TitleBar_Black = 0x7f070088;
    public static final int Tiny_Ui_Theme_TitleBar_Light = 0x7f070089;
    public static final int Tiny_Ui_Theme_Translucent = 0x7f07008a;
    public static final int Tiny_Ui_Theme_Translucent_Black = 0x7f07008b;
    public static final int Tiny_Ui_Theme_Translucent_Light = 0x7f07008c;
    public static final int Tiny_Ui_Theme_Translucent_TitleBar = 0x7f07008d;
    public static final int Tiny_Ui_Theme_Translucent_TitleBar_Black = 0x7f07008e;
    public static final int Tiny_Ui_Theme_Translucent_TitleBar_Light = 0x7f07008f;
    public static final int Tiny_Ui_Theme_Wallpaper = 0x7f070090;
    public static final int Tiny_Ui_Theme_Wallpaper_Black = 0x7f070091;
    public static final int Tiny_Ui_Theme_Wallpaper_Light = 0x7f070092;
    public static final int Tiny_Ui_Theme_Wallpaper_TitleBar = 0x7f070093;
    public static final int Tiny_Ui_Theme_Wallpaper_TitleBar_Black = 0x7f070094;
    public static final int Tiny_Ui_Theme_Wallpaper_TitleBar_Light = 0x7f070095;
    /**
     * Among the Ui widget families that have variants, all but Switch use the Black and Light
     * suffixes.
     */
    public static final int Tiny_Ui_Widget = 0x7f070096;
    public static final int Tiny_Ui_Widget_ActionBar = 0x7f070097;
    public static final int Tiny_Ui_Widget_ActionBar_BackButton = 0x7f070098;
    public static final int Tiny_Ui_Widget_ActionBar_BackButton_Black = 0x7f070099;
    public static final int Tiny_Ui_Widget_ActionBar_BackButton_Light = 0x7f07009a;
    public static final int Tiny_Ui_Widget_ActionBar_Black = 0x7f07009b;
    public static final int Tiny_Ui_Widget_ActionBar_Button = 0x7f07009c;
    /**
     * ButtonBar is listed before Button_Black because B sorts before an underscore, yet Button
     * 0x9c, Button_Black 0x9d and Button_Light 0x9e come first and ButtonBar follows at 0x9f.
     */
    public static final int Tiny_Ui_Widget_ActionBar_ButtonBar = 0x7f07009f;
    public static final int Tiny_Ui_Widget_ActionBar_ButtonBar_Black = 0x7f0700a0;
    public static final int Tiny_Ui_Widget_ActionBar_ButtonBar_Light = 0x7f0700a1;
    public static final int Tiny_Ui_Widget_ActionBar_Button_Black = 0x7f07009d;
    public static final int Tiny_Ui_Widget_ActionBar_Button_Light = 0x7f07009e;
    public static final int Tiny_Ui_Widget_ActionBar_Container = 0x7f0700a2;
    public static final int Tiny_Ui_Widget_ActionBar_Container_Black = 0x7f0700a3;
    public static final int Tiny_Ui_Widget_ActionBar_Container_Light = 0x7f0700a4;
    public static final int Tiny_Ui_Widget_ActionBar_IconText = 0x7f0700a5;
    public static final int Tiny_Ui_Widget_ActionBar_IconText_Black = 0x7f0700a6;
    public static final int Tiny_Ui_Widget_ActionBar_IconText_Light = 0x7f0700a7;
    public static final int Tiny_Ui_Widget_ActionBar_Light = 0x7f0700a8;
    public static final int Tiny_Ui_Widget_ActionBar_PopupMenu = 0x7f0700a9;
    /**
     * PopupMenu takes 0xa9 with its Black and Light variants at 0xaa and 0xab further down, and
     * PopupMenuButton listed here follows at 0xac.
     */
    public static final int Tiny_Ui_Widget_ActionBar_PopupMenuButton = 0x7f0700ac;
    public static final int Tiny_Ui_Widget_ActionBar_PopupMenuButton_Black = 0x7f0700ad;
    public static final int Tiny_Ui_Widget_ActionBar_PopupMenuButton_Light = 0x7f0700ae;
    public static final int Tiny_Ui_Widget_ActionBar_PopupMenu_Black = 0x7f0700aa;
    public static final int Tiny_Ui_Widget_ActionBar_PopupMenu_Light = 0x7f0700ab;
    public static final int Tiny_Ui_Widget_ActionBar_ProgressBar = 0x7f0700af;
    public static final int Tiny_Ui_Widget_ActionBar_ProgressBar_Black = 0x7f0700b0;
    public static final int Tiny_Ui_Widget_ActionBar_ProgressBar_Light = 0x7f0700b1;
    public static final int Tiny_Ui_Widget_ActionBar_ProgressItem = 0x7f0700b2;
    public static final int Tiny_Ui_Widget_ActionBar_ProgressItem_Black = 0x7f0700b3;
    public static final int Tiny_Ui_Widget_ActionBar_ProgressItem_Light = 0x7f0700b4;
    public static final int Tiny_Ui_Widget_ActionBar_Ruler = 0x7f0700b5;
    public static final int Tiny_Ui_Widget_ActionBar_Ruler_Black = 0x7f0700b6;
    public static final int Tiny_Ui_Widget_ActionBar_Ruler_Light = 0x7f0700b7;
    public static final int Tiny_Ui_Widget_ActionBar_Separator = 0x7f0700b8;
    public static final int Tiny_Ui_Widget_ActionBar_Separator_Black = 0x7f0700b9;
    public static final int Tiny_Ui_Widget_ActionBar_Separator_Light = 0x7f0700ba;
    public static final int Tiny_Ui_Widget_ActionBar_TabBar = 0x7f0700bb;
    public static final int Tiny_Ui_Widget_ActionBar_TabBar_Black = 0x7f0700bc;
    public static final int Tiny_Ui_Widget_ActionBar_TabBar_Light = 0x7f0700bd;
    public static final int Tiny_Ui_Widget_ActionBar_TabButton = 0x7f0700be;
    public static final int Tiny_Ui_Widget_ActionBar_TabButton_Black = 0x7f0700bf;
    public static final int Tiny_Ui_Widget_ActionBar_TabButton_Light = 0x7f0700c0;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBar = 0x7f0700c1;
    /**
     * TitleBar, TitleBarIcon and TitleBarIconFrame interleave in the file, but their values run in
     * blocks: TitleBar and variants 0xc1 to 0xc3, TitleBarIcon 0xc4 to 0xc6, TitleBarIconFrame
     * 0xc7 to 0xc9.
     */
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarIcon = 0x7f0700c4;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarIconFrame = 0x7f0700c7;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarIconFrame_Black = 0x7f0700c8;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarIconFrame_Light = 0x7f0700c9;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarIcon_Black = 0x7f0700c5;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarIcon_Light = 0x7f0700c6;
    /**
     * TitleBarSpinner and its Black and Light variants are the only ActionBar entries in the lower
     * run, at 0x24 to 0x26; every other ActionBar value lies between 0x97 and 0xd5.
     */
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinner = 0x7f070024;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinnerSubText = 0x7f0700ca;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinnerSubText_Black = 0x7f0700cb;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinnerSubText_Light = 0x7f0700cc;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinnerText = 0x7f0700cd;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinnerText_Black = 0x7f0700ce;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinnerText_Light = 0x7f0700cf;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinner_Black = 0x7f070025;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSpinner_Light = 0x7f070026;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSubText = 0x7f0700d0;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSubText_Black = 0x7f0700d1;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarSubText_Light = 0x7f0700d2;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarText = 0x7f0700d3;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarText_Black = 0x7f0700d4;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBarText_Light = 0x7f0700d5;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBar_Black = 0x7f0700c2;
    public static final int Tiny_Ui_Widget_ActionBar_TitleBar_Light = 0x7f0700c3;
    /**
     * ActionScreen entries hold 0xd6 to 0xe1, with the Column, Item and Row families numbered
     * before the widget's own Black and Light variants at 0xe0 and 0xe1.
     */
    public static final int Tiny_Ui_Widget_ActionScreen = 0x7f0700d6;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenColumn = 0x7f0700d7;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenColumn_Black = 0x7f0700d8;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenColumn_Light = 0x7f0700d9;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenItem = 0x7f0700da;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenItem_Black = 0x7f0700db;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenItem_Light = 0x7f0700dc;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenRow = 0x7f0700dd;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenRow_Black = 0x7f0700de;
    public static final int Tiny_Ui_Widget_ActionScreen_ActionScreenRow_Light = 0x7f0700df;
    public static final int Tiny_Ui_Widget_ActionScreen_Black = 0x7f0700e0;
    public static final int Tiny_Ui_Widget_ActionScreen_Light = 0x7f0700e1;
    public static final int Tiny_Ui_Widget_ButtonBar = 0x7f0700e2;
    /**
     * Divider nests orientation under colour: Divider_Black at 0xe4 has Horizontal and Vertical
     * children at 0xe5 and 0xe6, and the Light side repeats the pattern at 0xe7 to 0xe9.
     */
    public static final int Tiny_Ui_Widget_Divider = 0x7f0700e3;
    public static final int Tiny_Ui_Widget_Divider_Black = 0x7f0700e4;
    public static final int Tiny_Ui_Widget_Divider_Black_Horizontal = 0x7f0700e5;
    public static final int Tiny_Ui_Widget_Divider_Black_Vertical = 0x7f0700e6;
    public static final int Tiny_Ui_Widget_Divider_Light = 0x7f0700e7;
    public static final int Tiny_Ui_Widget_Divider_Light_Horizontal = 0x7f0700e8;
    public static final int Tiny_Ui_Widget_Divider_Light_Vertical = 0x7f0700e9;
    /**
     * DropDownItem has no unsuffixed base under Tiny_Ui_Widget, and its Black and Light variants
     * close the lower run at 0x27 and 0x28, while the Compat DropDownItem family sits at 0x42 to
     * 0x44.
     */
    public static final int Tiny_Ui_Widget_DropDownItem_Black = 0x7f070027;
    public static final int Tiny_Ui_Widget_DropDownItem_Light = 0x7f070028;
    /**
     * Switch closes the upper run at 0xec, the highest value in the table, and names its variants
     * Dark and Light.
     */
    public static final int Tiny_Ui_Widget_Switch = 0x7f0700ea;
    public static final int Tiny_Ui_Widget_Switch_Dark = 0x7f0700eb;
    public static final int Tiny_Ui_Widget_Switch_Light = 0x7f0700ec;
}
