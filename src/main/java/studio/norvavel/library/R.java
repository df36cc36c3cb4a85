package studio.norvavel.library;

public final class R {
  private R() {}

  public static final class anim {
    public static int dialog_enter_scale=0x7f01001a;
    public static int dialog_enter_translate_left=0x7f01001b;
    public static int dialog_exit_scale=0x7f01001c;
    public static int dialog_exit_translate_left=0x7f01001d;
    public static int dialog_exit_translate_up=0x7f01001e;
    public static int no_animation=0x7f01002c;
    public static int scale_zoom_alpha_in=0x7f01002d;
    public static int scale_zoom_alpha_out=0x7f01002e;
    public static int slide_left_in=0x7f010031;
    public static int slide_right_alpha_out=0x7f010032;

    private anim() {}
  }

  public static final class attr {
    public static int angle=0x7f04002e;
    public static int auto_start=0x7f040037;
    public static int base_alpha=0x7f04003e;
    public static int dropoff=0x7f040084;
    public static int duration=0x7f040085;
    public static int fixed_height=0x7f0400a3;
    public static int fixed_width=0x7f0400a4;
    public static int imageAnimationDuration=0x7f0400bb;
    public static int imageAnimationInterpolator=0x7f0400bc;
    public static int imageAnimationStartValue=0x7f0400bd;
    public static int imageAnimationToValue=0x7f0400be;
    public static int imageAnimationType=0x7f0400bf;
    public static int intensity=0x7f0400c5;
    public static int layoutAnimationDuration=0x7f0400cb;
    public static int layoutAnimationInterpolator=0x7f0400cc;
    public static int layoutAnimationStartValue=0x7f0400cd;
    public static int layoutAnimationToValue=0x7f0400ce;
    public static int layoutAnimationType=0x7f0400cf;
    public static int relative_height=0x7f040128;
    public static int relative_width=0x7f040129;
    public static int repeat_count=0x7f04012a;
    public static int repeat_delay=0x7f04012b;
    public static int repeat_mode=0x7f04012c;
    public static int shape=0x7f040134;
    public static int tilt=0x7f040160;

    private attr() {}
  }

  public static final class color {
    public static int holoDialogTextColor=0x7f060048;

    private color() {}
  }

  public static final class dimen {
    public static int cardItemDistanceBottom=0x7f070051;
    public static int cardItemDistanceLeft=0x7f070052;
    public static int cardItemDistanceRight=0x7f070053;
    public static int cardItemDistanceTop=0x7f070054;
    public static int cardMarginBottom=0x7f070055;
    public static int cardMarginLeft=0x7f070056;
    public static int cardMarginRight=0x7f070057;
    public static int cardMarginTop=0x7f070058;
    public static int cardRoundRadius=0x7f070059;
    public static int cardShadowMarginBottom=0x7f07005a;
    public static int cardShadowMarginLeft=0x7f07005b;
    public static int cardShadowMarginRight=0x7f07005c;
    public static int cardShadowMarginTop=0x7f07005d;

    private dimen() {}
  }

  public static final class drawable {
    public static int card_background=0x7f080067;
    public static int card_background_alpha=0x7f080068;
    public static int check_box_black=0x7f08006b;
    public static int check_box_black_no=0x7f08006c;
    public static int drag_up_down_icon=0x7f080082;
    public static int favorites_hot=0x7f08008b;
    public static int flower_1=0x7f08008c;
    public static int flower_2=0x7f08008d;
    public static int flower_3=0x7f08008e;
    public static int flower_4=0x7f08008f;
    public static int happy_new_year_1=0x7f0800a3;
    public static int happy_new_year_chinese_1=0x7f0800a4;
    public static int happy_new_year_chinese_2=0x7f0800a5;
    public static int help_button=0x7f0800a7;
    public static int help_icon=0x7f0800a8;
    public static int help_icon_press=0x7f0800a9;
    public static int home=0x7f0800aa;
    public static int home_button=0x7f0800ab;
    public static int home_press=0x7f0800ac;
    public static int iconapp=0x7f0800b6;
    public static int list_more=0x7f0800d5;
    public static int list_more_black=0x7f0800d6;
    public static int list_more_press=0x7f0800d7;
    public static int list_style=0x7f0800d8;
    public static int loading=0x7f0800da;
    public static int lock=0x7f0800db;
    public static int menu_button=0x7f0800dd;
    public static int menu_en=0x7f0800e3;
    public static int menu_icon=0x7f0800e4;
    public static int menu_icon_press=0x7f0800e5;
    public static int menu_up_en=0x7f0800ea;
    public static int menu_up_zh=0x7f0800eb;
    public static int menu_zh=0x7f0800ec;
    public static int multi_touch=0x7f0800ed;
    public static int one_family1=0x7f080101;
    public static int one_family2=0x7f080102;
    public static int petal_1=0x7f080109;
    public static int petal_2=0x7f08010a;
    public static int radio_button=0x7f080122;
    public static int slide_menu_bg=0x7f08012f;
    public static int snow=0x7f080131;
    public static int snow2=0x7f080132;
    public static int snow3=0x7f080133;
    public static int snow3_icon=0x7f080134;
    public static int snow5=0x7f080135;
    public static int start_image=0x7f080136;
    public static int start_image_zh=0x7f080137;
    public static int toast_layout_border=0x7f08013e;
    public static int wave=0x7f080156;

    private drawable() {}
  }

  public static final class id {
    public static int cw_0=0x7f090060;
    public static int cw_180=0x7f090061;
    public static int cw_270=0x7f090062;
    public static int cw_90=0x7f090063;
    public static int descText=0x7f090067;
    public static int detailProgress=0x7f090069;
    public static int detailProgressText=0x7f09006a;
    public static int dragImage=0x7f09006e;
    public static int draglistItem=0x7f09006f;
    public static int draglistText=0x7f090070;
    public static int iconGrid=0x7f09008e;
    public static int iconList=0x7f09008f;
    public static int iconListButtonWithDelete=0x7f090090;
    public static int iconListTextWithDelete=0x7f090091;
    public static int imageView=0x7f090096;
    public static int inputDialogEdit=0x7f09009f;
    public static int inputDialogLayout=0x7f0900a0;
    public static int inputDialogText=0x7f0900a1;
    public static int linear=0x7f0900ac;
    public static int menuButton=0x7f09015c;
    public static int playButton=0x7f09015d;
    public static int progressBar1=0x7f0900ea;
    public static int radial=0x7f0900ed;
    public static int rankButton=0x7f09015e;
    public static int restart=0x7f0900f7;
    public static int reverse=0x7f0900f9;
    public static int rightImageView=0x7f0900fb;
    public static int sidebarlistIcon=0x7f090117;
    public static int sidebarlistIconForRight=0x7f090118;
    public static int sidebarlistText=0x7f090119;
    public static int sidebarlistTextDesc=0x7f09011a;
    public static int start_image=0x7f09012f;
    public static int textView=0x7f09014b;
    public static int totalProgress=0x7f090159;
    public static int totalProgressText=0x7f09015a;

    private id() {}
  }

  public static final class layout {
    public static int drag_list_item_default=0x7f0c0024;
    public static int home=0x7f0c0047;
    public static int icon_list_and_grid_item=0x7f0c002b;
    public static int icon_list_item_with_delete=0x7f0c002c;
    public static int input_data_dialog=0x7f0c002d;
    public static int more_button=0x7f0c002f;
    public static int prize_icon_list=0x7f0c0038;
    public static int process_one_progress=0x7f0c0039;
    public static int process_two_progress=0x7f0c003a;
    public static int sidebar_list=0x7f0c0043;
    public static int sidebar_list_no_desc=0x7f0c0044;
    public static int sidebar_list_no_title=0x7f0c0045;
    public static int start_canvas=0x7f0c0046;

    private layout() {}
  }

  public static final class raw {
    public static int music_1=0x7f0f0000;
    public static int music_2=0x7f0f0001;
    public static int music_3=0x7f0f0002;

    private raw() {}
  }

  public static final class string {
    public static int button_accept=0x7f100046;
    public static int button_app_exit=0x7f100047;
    public static int button_cancel=0x7f100048;
    public static int button_disable=0x7f100049;
    public static int button_enable=0x7f10004a;
    public static int button_more_app=0x7f10004b;
    public static int button_more_know_app=0x7f10004c;
    public static int button_more_poker_app=0x7f10004d;
    public static int button_ok=0x7f10004e;
    public static int button_rank_app=0x7f10004f;
    public static int button_share_app=0x7f100051;
    public static int button_understand=0x7f100052;
    public static int dialog_title_info=0x7f100065;
    public static int func_continue=0x7f100066;
    public static int func_game_refresh=0x7f100067;
    public static int func_game_ruler=0x7f100068;
    public static int func_help=0x7f100069;
    public static int func_menu=0x7f10006a;
    public static int func_music_backgroud=0x7f10006b;
    public static int func_music_close=0x7f10006c;
    public static int func_music_open=0x7f10006d;
    public static int func_music_switch=0x7f10006e;
    public static int func_pause=0x7f10006f;
    public static int func_refresh=0x7f100070;
    public static int func_side_menu=0x7f100071;
    public static int label_background_dark=0x7f1001a3;
    public static int label_background_green_dark=0x7f1001a4;
    public static int label_background_green_light=0x7f1001a5;
    public static int label_background_light=0x7f1001a6;
    public static int label_continue_game=0x7f10007e;
    public static int label_download_app_developer=0x7f100081;
    public static int label_fly_effect_flower=0x7f100082;
    public static int label_fly_effect_no=0x7f100083;
    public static int label_fly_effect_snow=0x7f100084;
    public static int label_fly_effect_snow_flower=0x7f100085;
    public static int label_goto_play=0x7f10008a;
    public static int label_input_dialog_edit_hint=0x7f10008f;
    public static int label_input_dialog_text=0x7f100090;
    public static int label_not_ask_again=0x7f1001a7;
    public static int label_privacy_desc=0x7f1000a7;
    public static int label_return_home=0x7f1000c7;
    public static int label_return_home_cancel=0x7f1000c8;
    public static int label_setup_no=0x7f1000cd;
    public static int label_setup_yes=0x7f1000ce;
    public static int label_waiting=0x7f1000dd;
    public static int leaderboard=0x7f10019f;
    public static int menu_about=0x7f1000e3;
    public static int menu_change_list_style=0x7f10013b;
    public static int menu_change_list_style_card=0x7f10013c;
    public static int menu_change_list_style_normal=0x7f10013d;
    public static int menu_fly_effect=0x7f10013e;
    public static int menu_view_all_app=0x7f10015a;
    public static int message_game_finish=0x7f100167;
    public static int message_game_finish_again=0x7f100168;
    public static int message_game_finish_over=0x7f100169;
    public static int message_install_photo=0x7f10016b;
    public static int message_is_app_close=0x7f10016c;
    public static int message_is_app_return_home=0x7f10016d;
    public static int message_need_network_open_app=0x7f10016e;
    public static int music_1=0x7f1001a0;
    public static int music_2=0x7f1001a1;
    public static int music_3=0x7f1001a2;
    public static int my_knowlege_app_desc=0x7f10018d;
    public static int my_knowlege_app_name=0x7f10018e;
    public static int setup_label_ads_cover=0x7f100192;
    public static int setup_label_ads_cover_0=0x7f100193;
    public static int setup_label_ads_cover_1=0x7f100194;
    public static int setup_label_ads_cover_2=0x7f100195;
    public static int setup_label_ads_cover_3=0x7f100196;
    public static int setup_label_fly_effect=0x7f100198;
    public static int setup_label_sound=0x7f1001a8;
    public static int setup_label_switch_animator=0x7f10019b;
    public static int setup_label_switch_animator_move=0x7f10019c;
    public static int setup_label_switch_animator_none=0x7f10019d;
    public static int setup_label_switch_animator_zoom=0x7f10019e;
    public static int title_change_background=0x7f1001a9;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=0x7f110005;
    public static int DialogAnimations_Default=0x7f1100a2;
    public static int DialogAnimations_Enter_Scale_Exit_Translate=0x7f1100a3;
    public static int DialogAnimations_Scale=0x7f1100a4;
    public static int DialogAnimations_Translate=0x7f1100a5;

    private style() {}
  }

  public static final class styleable {
    /** Attributes that can be used with a DisplayAnimationImageView.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #DisplayAnimationImageView_imageAnimationDuration studio.norvavel.library:imageAnimationDuration}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationImageView_imageAnimationInterpolator studio.norvavel.library:imageAnimationInterpolator}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationImageView_imageAnimationStartValue studio.norvavel.library:imageAnimationStartValue}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationImageView_imageAnimationToValue studio.norvavel.library:imageAnimationToValue}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationImageView_imageAnimationType studio.norvavel.library:imageAnimationType}</code></td><td></td></tr>
       </table>
       @see #DisplayAnimationImageView_imageAnimationDuration
       @see #DisplayAnimationImageView_imageAnimationInterpolator
       @see #DisplayAnimationImageView_imageAnimationStartValue
       @see #DisplayAnimationImageView_imageAnimationToValue
       @see #DisplayAnimationImageView_imageAnimationType
     */
    public static int[] DisplayAnimationImageView={
      0x7f0400bb, 0x7f0400bc, 0x7f0400bd, 0x7f0400be,
      0x7f0400bf
    };
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#imageAnimationDuration}
      attribute's value can be found in the {@link #DisplayAnimationImageView} array.
      @attr name studio.norvavel.library:imageAnimationDuration
    */
    public static int DisplayAnimationImageView_imageAnimationDuration=0;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#imageAnimationInterpolator}
      attribute's value can be found in the {@link #DisplayAnimationImageView} array.
      @attr name studio.norvavel.library:imageAnimationInterpolator
    */
    public static int DisplayAnimationImageView_imageAnimationInterpolator=1;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#imageAnimationStartValue}
      attribute's value can be found in the {@link #DisplayAnimationImageView} array.
      @attr name studio.norvavel.library:imageAnimationStartValue
    */
    public static int DisplayAnimationImageView_imageAnimationStartValue=2;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#imageAnimationToValue}
      attribute's value can be found in the {@link #DisplayAnimationImageView} array.
      @attr name studio.norvavel.library:imageAnimationToValue
    */
    public static int DisplayAnimationImageView_imageAnimationToValue=3;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#imageAnimationType}
      attribute's value can be found in the {@link #DisplayAnimationImageView} array.
      @attr name studio.norvavel.library:imageAnimationType
    */
    public static int DisplayAnimationImageView_imageAnimationType=4;
    /** Attributes that can be used with a DisplayAnimationLinearLayout.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #DisplayAnimationLinearLayout_layoutAnimationDuration studio.norvavel.library:layoutAnimationDuration}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationLinearLayout_layoutAnimationInterpolator studio.norvavel.library:layoutAnimationInterpolator}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationLinearLayout_layoutAnimationStartValue studio.norvavel.library:layoutAnimationStartValue}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationLinearLayout_layoutAnimationToValue studio.norvavel.library:layoutAnimationToValue}</code></td><td></td></tr>
       <tr><td><code>{@link #DisplayAnimationLinearLayout_layoutAnimationType studio.norvavel.library:layoutAnimationType}</code></td><td></td></tr>
       </table>
       @see #DisplayAnimationLinearLayout_layoutAnimationDuration
       @see #DisplayAnimationLinearLayout_layoutAnimationInterpolator
       @see #DisplayAnimationLinearLayout_layoutAnimationStartValue
       @see #DisplayAnimationLinearLayout_layoutAnimationToValue
       @see #DisplayAnimationLinearLayout_layoutAnimationType
     */
    public static int[] DisplayAnimationLinearLayout={
      0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce,
      0x7f0400cf
    };
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#layoutAnimationDuration}
      attribute's value can be found in the {@link #DisplayAnimationLinearLayout} array.
      @attr name studio.norvavel.library:layoutAnimationDuration
    */
    public static int DisplayAnimationLinearLayout_layoutAnimationDuration=0;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#layoutAnimationInterpolator}
      attribute's value can be found in the {@link #DisplayAnimationLinearLayout} array.
      @attr name studio.norvavel.library:layoutAnimationInterpolator
    */
    public static int DisplayAnimationLinearLayout_layoutAnimationInterpolator=1;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#layoutAnimationStartValue}
      attribute's value can be found in the {@link #DisplayAnimationLinearLayout} array.
      @attr name studio.norvavel.library:layoutAnimationStartValue
    */
    public static int DisplayAnimationLinearLayout_layoutAnimationStartValue=2;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#layoutAnimationToValue}
      attribute's value can be found in the {@link #DisplayAnimationLinearLayout} array.
      @attr name studio.norvavel.library:layoutAnimationToValue
    */
    public static int DisplayAnimationLinearLayout_layoutAnimationToValue=3;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#layoutAnimationType}
      attribute's value can be found in the {@link #DisplayAnimationLinearLayout} array.
      @attr name studio.norvavel.library:layoutAnimationType
    */
    public static int DisplayAnimationLinearLayout_layoutAnimationType=4;
    /** Attributes that can be used with a ShimmerFrameLayout.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_angle studio.norvavel.library:angle}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_auto_start studio.norvavel.library:auto_start}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_base_alpha studio.norvavel.library:base_alpha}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_dropoff studio.norvavel.library:dropoff}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_duration studio.norvavel.library:duration}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_fixed_height studio.norvavel.library:fixed_height}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_fixed_width studio.norvavel.library:fixed_width}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_intensity studio.norvavel.library:intensity}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_relative_height studio.norvavel.library:relative_height}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_relative_width studio.norvavel.library:relative_width}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_repeat_count studio.norvavel.library:repeat_count}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_repeat_delay studio.norvavel.library:repeat_delay}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_repeat_mode studio.norvavel.library:repeat_mode}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_shape studio.norvavel.library:shape}</code></td><td></td></tr>
       <tr><td><code>{@link #ShimmerFrameLayout_tilt studio.norvavel.library:tilt}</code></td><td></td></tr>
       </table>
       @see #ShimmerFrameLayout_angle
       @see #ShimmerFrameLayout_auto_start
       @see #ShimmerFrameLayout_base_alpha
       @see #ShimmerFrameLayout_dropoff
       @see #ShimmerFrameLayout_duration
       @see #ShimmerFrameLayout_fixed_height
       @see #ShimmerFrameLayout_fixed_width
       @see #ShimmerFrameLayout_intensity
       @see #ShimmerFrameLayout_relative_height
       @see #ShimmerFrameLayout_relative_width
       @see #ShimmerFrameLayout_repeat_count
       @see #ShimmerFrameLayout_repeat_delay
       @see #ShimmerFrameLayout_repeat_mode
       @see #ShimmerFrameLayout_shape
       @see #ShimmerFrameLayout_tilt
     */
    public static int[] ShimmerFrameLayout={
      0x7f04002e, 0x7f040037, 0x7f04003e, 0x7f040084,
      0x7f040085, 0x7f0400a3, 0x7f0400a4, 0x7f0400c5,
      0x7f040128, 0x7f040129, 0x7f04012a, 0x7f04012b,
      0x7f04012c, 0x7f040134, 0x7f040160
    };
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#angle}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:angle
    */
    public static int ShimmerFrameLayout_angle=0;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#auto_start}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:auto_start
    */
    public static int ShimmerFrameLayout_auto_start=1;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#base_alpha}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:base_alpha
    */
    public static int ShimmerFrameLayout_base_alpha=2;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#dropoff}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:dropoff
    */
    public static int ShimmerFrameLayout_dropoff=3;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#duration}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:duration
    */
    public static int ShimmerFrameLayout_duration=4;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#fixed_height}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:fixed_height
    */
    public static int ShimmerFrameLayout_fixed_height=5;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#fixed_width}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:fixed_width
    */
    public static int ShimmerFrameLayout_fixed_width=6;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#intensity}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:intensity
    */
    public static int ShimmerFrameLayout_intensity=7;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#relative_height}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:relative_height
    */
    public static int ShimmerFrameLayout_relative_height=8;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#relative_width}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:relative_width
    */
    public static int ShimmerFrameLayout_relative_width=9;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#repeat_count}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:repeat_count
    */
    public static int ShimmerFrameLayout_repeat_count=10;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#repeat_delay}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:repeat_delay
    */
    public static int ShimmerFrameLayout_repeat_delay=11;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#repeat_mode}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:repeat_mode
    */
    public static int ShimmerFrameLayout_repeat_mode=12;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#shape}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:shape
    */
    public static int ShimmerFrameLayout_shape=13;
    /**
      <p>This symbol is the offset where the {@link studio.norvavel.library.R.attr#tilt}
      attribute's value can be found in the {@link #ShimmerFrameLayout} array.
      @attr name studio.norvavel.library:tilt
    */
    public static int ShimmerFrameLayout_tilt=14;

    private styleable() {}
  }
}
