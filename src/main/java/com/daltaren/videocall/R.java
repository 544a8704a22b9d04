package com.daltaren.videocall;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int jump_from_down = 0x7f010022;

    public static final int jump_to_down = 0x7f010023;
  }

  public static final class array {
    private array() {}

    public static final int audioCodecs = 0x7f030002;

    public static final int cameraFps = 0x7f030003;

    public static final int cameraFpsValues = 0x7f030004;

    public static final int cameras = 0x7f030005;

    public static final int camerasValues = 0x7f030006;

    public static final int localViewCoordinates = 0x7f030008;

    public static final int localViewCoordinatesOnRemote = 0x7f030009;

    public static final int local_view_coordinates = 0x7f03000a;

    public static final int local_view_coordinates_local_preview_peer2peer_screen = 0x7f03000b;

    public static final int local_view_coordinates_on_remote = 0x7f03000c;

    public static final int local_view_coordinates_preview_multi_screen = 0x7f03000d;

    public static final int startBitrate = 0x7f03000e;

    public static final int videoCodecs = 0x7f03000f;

    public static final int videoCodecsValues = 0x7f030010;

    public static final int videoResolutions = 0x7f030011;

    public static final int videoResolutionsValues = 0x7f030012;
  }

  public static final class attr {
    private attr() {}

    public static final int mainCoords = 0x7f040216;

    public static final int mainMirror = 0x7f040217;

    public static final int min = 0x7f040266;

    public static final int secondCoords = 0x7f040304;

    public static final int secondMirror = 0x7f040305;

    public static final int stepSize = 0x7f04032b;
  }

  public static final class color {
    private color() {}

    public static final int background_fragment_conversation = 0x7f060060;

    public static final int black = 0x7f060063;

    public static final int black_transparent_50 = 0x7f060064;

    public static final int blue = 0x7f060066;

    public static final int button_end_call_pressed_color = 0x7f060071;

    public static final int choosecolor = 0x7f060078;

    public static final int colorAccent = 0x7f060079;

    public static final int colorPrimary = 0x7f06007a;

    public static final int colorPrimaryDark = 0x7f06007b;

    public static final int color_e0e0e0 = 0x7f06007c;

    public static final int colorforratetext = 0x7f06007d;

    public static final int darkcolor = 0x7f06009a;

    public static final int enterurnamecolor = 0x7f0600a9;

    public static final int female_maleunpresscolor = 0x7f0600b4;

    public static final int femaleselectcolor = 0x7f0600b5;

    public static final int grey_transparent_20 = 0x7f0600b8;

    public static final int grey_transparent_50 = 0x7f0600b9;

    public static final int lightcolor = 0x7f0600cc;

    public static final int maintextcolor = 0x7f0600cd;

    public static final int maleselectcolor = 0x7f0600ce;

    public static final int red = 0x7f0600e6;

    public static final int semi_transparent = 0x7f0600ed;

    public static final int themecolor = 0x7f0600f5;

    public static final int topbar_color = 0x7f0600f8;

    public static final int transparent = 0x7f0600f9;

    public static final int white = 0x7f060134;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ad_logo = 0x7f080060;

    public static final int bg_row_pack = 0x7f08016d;

    public static final int call_cam_toggle_background = 0x7f080179;

    public static final int call_mic_toggle_background = 0x7f08017a;

    public static final int call_speaker_toggle_background = 0x7f08017b;

    public static final int call_toggle_button_background = 0x7f08017c;

    public static final int checkbox_selected = 0x7f08017f;

    public static final int circle_drawable = 0x7f080180;

    public static final int dialog_rate_us = 0x7f0801ab;

    public static final int disconnect_call_selector = 0x7f0801ac;

    public static final int download_btn_bg = 0x7f0801af;

    public static final int download_btn_normal = 0x7f0801b0;

    public static final int download_btn_pressed = 0x7f0801b1;

    public static final int entertextrec = 0x7f0801b2;

    public static final int femalepress = 0x7f080204;

    public static final int femaleunpress = 0x7f080205;

    public static final int ic_block = 0x7f08021a;

    public static final int ic_bottom_like_button = 0x7f08021b;

    public static final int ic_call_disconnect_default = 0x7f08021c;

    public static final int ic_call_end = 0x7f08021d;

    public static final int ic_camera = 0x7f08021e;

    public static final int ic_camera_front_white_24dp = 0x7f08021f;

    public static final int ic_camera_rear_white_24dp = 0x7f080220;

    public static final int ic_check_press = 0x7f080221;

    public static final int ic_check_unpress = 0x7f080222;

    public static final int ic_dialog_cancle = 0x7f080223;

    public static final int ic_dialog_okok = 0x7f080224;

    public static final int ic_disconnect_call_click = 0x7f080225;

    public static final int ic_emoji = 0x7f080226;

    public static final int ic_get_started = 0x7f080227;

    public static final int ic_mic_mute = 0x7f080229;

    public static final int ic_mic_off_icon = 0x7f08022a;

    public static final int ic_mic_on_icon = 0x7f08022b;

    public static final int ic_mic_unmute = 0x7f08022c;

    public static final int ic_mic_white_24dp = 0x7f08022d;

    public static final int ic_microphone_off_white_24dp = 0x7f08022e;

    public static final int ic_microphone_white_24dp = 0x7f08022f;

    public static final int ic_next = 0x7f080231;

    public static final int ic_privacypolicy = 0x7f080234;

    public static final int ic_rateus = 0x7f080235;

    public static final int ic_report_user = 0x7f080236;

    public static final int ic_report_white_24dp = 0x7f080237;

    public static final int ic_share = 0x7f080238;

    public static final int ic_start = 0x7f080239;

    public static final int ic_switch_camera = 0x7f08023a;

    public static final int ic_terms_and_condition = 0x7f08023b;

    public static final int ic_video_off_white_24dp = 0x7f08023c;

    public static final int ic_video_white_24dp = 0x7f08023d;

    public static final int ic_videocam_off_white_24dp = 0x7f08023e;

    public static final int ic_videocam_white_24dp = 0x7f08023f;

    public static final int ic_volume_high_white_24dp = 0x7f080240;

    public static final int ic_volume_low_white_24dp = 0x7f080241;

    public static final int letsgorec = 0x7f080242;

    public static final int logo = 0x7f080243;

    public static final int malepress = 0x7f080244;

    public static final int maleunpress = 0x7f080245;

    public static final int radiofemaletextcolor = 0x7f08025e;

    public static final int radiomaletextcolor = 0x7f08025f;

    public static final int round_edge_btn = 0x7f080260;

    public static final int rounded_corner_dialog_button = 0x7f080261;

    public static final int rounded_corner_drawable = 0x7f080262;

    public static final int rounded_corners_bg = 0x7f080263;

    public static final int rounded_corners_default = 0x7f080264;

    public static final int rounded_corners_selected = 0x7f080265;

    public static final int rounded_corners_white = 0x7f080266;

    public static final int rounded_dark = 0x7f080267;

    public static final int selector_call_end = 0x7f080268;

    public static final int selector_toggle_cam = 0x7f080269;

    public static final int selector_toggle_mic = 0x7f08026a;

    public static final int selector_toggle_speaker = 0x7f08026b;

    public static final int setting_icon = 0x7f08026c;

    public static final int shape_oval_red = 0x7f08026d;

    public static final int shape_oval_transparent = 0x7f08026e;

    public static final int shape_oval_white_red = 0x7f08026f;

    public static final int splash = 0x7f080270;

    public static final int startappbg = 0x7f080271;

    public static final int warning = 0x7f080315;
  }

  public static final class font {
    private font() {}

    public static final int montserrat1 = 0x7f090000;

    public static final int my_custome_font = 0x7f090001;
  }

  public static final class id {
    private id() {}

    public static final int adChoicesContainer = 0x7f0a0053;

    public static final int adIconView = 0x7f0a0054;

    public static final int ad_advertiser = 0x7f0a0055;

    public static final int ad_app_icon = 0x7f0a0056;

    public static final int ad_body = 0x7f0a0057;

    public static final int ad_call_to_action = 0x7f0a0058;

    public static final int ad_headline = 0x7f0a005b;

    public static final int ad_media = 0x7f0a005c;

    public static final int ad_price = 0x7f0a005e;

    public static final int ad_stars = 0x7f0a005f;

    public static final int ad_store = 0x7f0a0060;

    public static final int age_submit = 0x7f0a006c;

    public static final int animation_holder = 0x7f0a00a1;

    public static final int background = 0x7f0a0199;

    public static final int blur_image_view = 0x7f0a01a9;

    public static final int boottomview = 0x7f0a01ac;

    public static final int btnCTA = 0x7f0a01b8;

    public static final int btnNext = 0x7f0a01b9;

    public static final int btn_1 = 0x7f0a01ba;

    public static final int btn_2 = 0x7f0a01bb;

    public static final int btn_3 = 0x7f0a01bc;

    public static final int btn_4 = 0x7f0a01bd;

    public static final int buttonStartUpdate = 0x7f0a01c0;

    public static final int buttonUpdate = 0x7f0a01c1;

    public static final int button_hangup_call = 0x7f0a01c2;

    public static final int callerName = 0x7f0a01c6;

    public static final int camera = 0x7f0a01c7;

    public static final int chk_1 = 0x7f0a01d7;

    public static final int chk_2 = 0x7f0a01d8;

    public static final int chk_3 = 0x7f0a01d9;

    public static final int connectionStatus = 0x7f0a01f0;

    public static final int connectionStatusLocal = 0x7f0a01f1;

    public static final int container = 0x7f0a01f3;

    public static final int element_set_video_buttons = 0x7f0a0235;

    public static final int eltime = 0x7f0a0236;

    public static final int empty_stub = 0x7f0a0237;

    public static final int fabMenu = 0x7f0a0270;

    public static final int fab_report_user = 0x7f0a0272;

    public static final int fab_switch_audio = 0x7f0a0273;

    public static final int fab_switch_camera = 0x7f0a0274;

    public static final int fab_switch_video = 0x7f0a0275;

    public static final int femaleimgview = 0x7f0a0278;

    public static final int femaleradio = 0x7f0a0279;

    public static final int fragmentIncomeCall = 0x7f0a028a;

    public static final int fragmentOpponents = 0x7f0a028b;

    public static final int fragment_container = 0x7f0a028c;

    public static final int grid_opponents = 0x7f0a029b;

    public static final int headertext = 0x7f0a02a3;

    public static final int ic_privacypolicy = 0x7f0a02bf;

    public static final int ic_rateus = 0x7f0a02c0;

    public static final int ic_share = 0x7f0a02c1;

    public static final int ic_start = 0x7f0a02c2;

    public static final int imageLogo = 0x7f0a02cd;

    public static final int imgBannerUser = 0x7f0a02d1;

    public static final int imgCameraSwitch = 0x7f0a02d2;

    public static final int imgDisconnectCall = 0x7f0a02d3;

    public static final int imgEmoji = 0x7f0a02d4;

    public static final int imgLike = 0x7f0a02d5;

    public static final int imgMic = 0x7f0a02d6;

    public static final int imgMore = 0x7f0a02d7;

    public static final int img_dialo_cancel = 0x7f0a02d8;

    public static final int img_dialog_ok = 0x7f0a02d9;

    public static final int innerLayout = 0x7f0a02e0;

    public static final int layout_action_buttons = 0x7f0a02fe;

    public static final int layout_background_outgoing_screen = 0x7f0a02ff;

    public static final int linearAds = 0x7f0a0307;

    public static final int linearAdsNative = 0x7f0a0308;

    public static final int linearPolicy = 0x7f0a0309;

    public static final int linearPolicyy = 0x7f0a030a;

    public static final int linearStart = 0x7f0a030b;

    public static final int linearTop = 0x7f0a030c;

    public static final int linearreportrecent = 0x7f0a030d;

    public static final int linerbanner = 0x7f0a030e;

    public static final int linerfemale = 0x7f0a030f;

    public static final int linermale = 0x7f0a0310;

    public static final int ll1 = 0x7f0a0314;

    public static final int ll_name = 0x7f0a0315;

    public static final int local_gl_surface_view = 0x7f0a0319;

    public static final int local_video_layout = 0x7f0a031a;

    public static final int local_video_view = 0x7f0a031b;

    public static final int maleimgview = 0x7f0a031c;

    public static final int maleradio = 0x7f0a031d;

    public static final int mediaView = 0x7f0a0322;

    public static final int native_ad_content_image_area = 0x7f0a0331;

    public static final int native_ad_desc = 0x7f0a0332;

    public static final int native_ad_from = 0x7f0a0333;

    public static final int native_ad_image = 0x7f0a0334;

    public static final int native_ad_install_btn = 0x7f0a0335;

    public static final int native_ad_logo = 0x7f0a0336;

    public static final int native_ad_social_context = 0x7f0a0337;

    public static final int native_ad_title = 0x7f0a0338;

    public static final int native_self_adlogo = 0x7f0a033c;

    public static final int notification = 0x7f0a0352;

    public static final int number_picker = 0x7f0a0358;

    public static final int opponentName = 0x7f0a035e;

    public static final int opponentView = 0x7f0a035f;

    public static final int ppline = 0x7f0a0376;

    public static final int profileimage = 0x7f0a0378;

    public static final int progressBar = 0x7f0a0379;

    public static final int progress_bar_adapter = 0x7f0a037b;

    public static final int radiogrounp = 0x7f0a037f;

    public static final int rateline = 0x7f0a0381;

    public static final int ratingBar = 0x7f0a0383;

    public static final int recylerViewSelectEmoji = 0x7f0a038b;

    public static final int relBlack = 0x7f0a038c;

    public static final int relBottomContainer = 0x7f0a038d;

    public static final int relCallContainer = 0x7f0a038e;

    public static final int relMain = 0x7f0a038f;

    public static final int relProgressCenter = 0x7f0a0390;

    public static final int relTopContainer = 0x7f0a0391;

    public static final int relWaitingMessage = 0x7f0a0392;

    public static final int relativeAdsBanner = 0x7f0a0393;

    public static final int relativeBlockVideo = 0x7f0a0394;

    public static final int relativeTop = 0x7f0a0395;

    public static final int remote_gl_surface_view = 0x7f0a0396;

    public static final int remote_video_view = 0x7f0a0397;

    public static final int reportbtn = 0x7f0a0398;

    public static final int root_view_login_activity = 0x7f0a03a4;

    public static final int seekbar = 0x7f0a03b9;

    public static final int shareline = 0x7f0a03c0;

    public static final int sponsored_label = 0x7f0a03d7;

    public static final int stylishProgress = 0x7f0a03ea;

    public static final int textMessage = 0x7f0a0408;

    public static final int textMoreApps = 0x7f0a0409;

    public static final int textPrivacyPolicy = 0x7f0a040a;

    public static final int textRateUs = 0x7f0a040b;

    public static final int textShareApp = 0x7f0a040c;

    public static final int textVideoSettings = 0x7f0a040f;

    public static final int textvideochat = 0x7f0a0413;

    public static final int timer_chronometer_action_bar = 0x7f0a0415;

    public static final int toggle = 0x7f0a041c;

    public static final int toggle_camera = 0x7f0a041d;

    public static final int toggle_mic = 0x7f0a041e;

    public static final int toggle_speaker = 0x7f0a041f;

    public static final int toolbar = 0x7f0a0420;

    public static final int toplinearPolicyy = 0x7f0a0424;

    public static final int tvAdBody = 0x7f0a0532;

    public static final int tvAdTitle = 0x7f0a0533;

    public static final int tvSearch = 0x7f0a0534;

    public static final int tvStranger = 0x7f0a0535;

    public static final int tvTermsCondition = 0x7f0a0536;

    public static final int txremoveads = 0x7f0a0537;

    public static final int txtCallDuration = 0x7f0a0538;

    public static final int txtCallduration = 0x7f0a0539;

    public static final int txtNameFirstLetter = 0x7f0a053a;

    public static final int txtNameOfOpponent = 0x7f0a053b;

    public static final int txtTileDialog = 0x7f0a053c;

    public static final int txtWaitingTimeCounter = 0x7f0a053d;

    public static final int userContainer = 0x7f0a0544;

    public static final int username = 0x7f0a0545;

    public static final int videoCallProgress = 0x7f0a054d;

    public static final int videoView = 0x7f0a054e;

    public static final int viewbannerliner = 0x7f0a0557;

    public static final int webview = 0x7f0a0562;
  }

  public static final class integer {
    private integer() {}

    public static final int pref_answer_time_interval_max_value = 0x7f0b0014;

    public static final int pref_answer_time_interval_min_value = 0x7f0b0015;

    public static final int pref_answer_time_interval_step_size = 0x7f0b0016;

    public static final int pref_default_int_value = 0x7f0b0017;

    public static final int pref_dialing_time_interval_max_value = 0x7f0b0018;

    public static final int pref_dialing_time_interval_min_value = 0x7f0b0019;

    public static final int pref_dialing_time_interval_step_size = 0x7f0b001a;

    public static final int pref_disconnect_time_interval_max_value = 0x7f0b001b;

    public static final int pref_disconnect_time_interval_min_value = 0x7f0b001c;

    public static final int pref_disconnect_time_interval_step_size = 0x7f0b001d;

    public static final int pref_frame_rate_max_value = 0x7f0b001e;

    public static final int pref_frame_rate_min_value = 0x7f0b001f;

    public static final int pref_frame_rate_stepSize = 0x7f0b0020;

    public static final int pref_startbitratevalue_max_value = 0x7f0b0021;

    public static final int pref_startbitratevalue_min_value = 0x7f0b0022;

    public static final int pref_startbitratevalue_step_size = 0x7f0b0023;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_age = 0x7f0d001c;

    public static final int activity_call = 0x7f0d001d;

    public static final int activity_local_video = 0x7f0d001e;

    public static final int activity_login = 0x7f0d001f;

    public static final int activity_searching = 0x7f0d0020;

    public static final int activity_setting = 0x7f0d0021;

    public static final int activity_splash = 0x7f0d0022;

    public static final int activity_start = 0x7f0d0023;

    public static final int activity_terms_and_condition = 0x7f0d0024;

    public static final int activity_video_settings = 0x7f0d0025;

    public static final int ad_unified = 0x7f0d0026;

    public static final int connection_popup = 0x7f0d0087;

    public static final int dialog_update = 0x7f0d0089;

    public static final int emoji_list_item = 0x7f0d008b;

    public static final int fragment_income_call = 0x7f0d0093;

    public static final int fragment_video_conversation = 0x7f0d0094;

    public static final int item_native_ad = 0x7f0d009a;

    public static final int list_item_opponent_from_call = 0x7f0d009b;

    public static final int native_ad_item = 0x7f0d00b5;

    public static final int privacymain_activity = 0x7f0d00c7;

    public static final int rate_dialog = 0x7f0d00c8;

    public static final int report_dialog = 0x7f0d00c9;

    public static final int seekbar_preference = 0x7f0d00cb;

    public static final int terms_alert_dialog = 0x7f0d00d0;

    public static final int videocall_activity = 0x7f0d012a;

    public static final int view_action_buttons_conversation_fragment = 0x7f0d012b;

    public static final int view_for_preference = 0x7f0d012c;

    public static final int view_outgoing_screen = 0x7f0d012d;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;
  }

  public static final class string {
    private string() {}

    public static final int accept_process = 0x7f12001b;

    public static final int accepted = 0x7f12001c;

    public static final int ad_attribution = 0x7f12001f;

    public static final int admob_app_id = 0x7f120020;

    public static final int alertdialog_content = 0x7f120057;

    public static final int app_name = 0x7f120091;

    public static final int chat = 0x7f1200ae;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1200af;

    public static final int connection_was_lost = 0x7f1200d9;

    public static final int default_web_client_id = 0x7f1200dd;

    public static final int dlg_signal_error = 0x7f1200df;

    public static final int facebook_app_id = 0x7f120127;

    public static final int facebook_client_token = 0x7f120128;

    public static final int female = 0x7f120130;

    public static final int firebase_database_url = 0x7f120131;

    public static final int friend = 0x7f120134;

    public static final int gcm_defaultSenderId = 0x7f120135;

    public static final int google_api_key = 0x7f120137;

    public static final int google_app_id = 0x7f120138;

    public static final int google_crash_reporting_api_key = 0x7f120139;

    public static final int google_storage_bucket = 0x7f12013a;

    public static final int hint_name = 0x7f12013b;

    public static final int lets_go = 0x7f120141;

    public static final int male = 0x7f12014d;

    public static final int max_value = 0x7f12014e;

    public static final int moreapps = 0x7f120150;

    public static final int noapp_available = 0x7f120153;

    public static final int opponent = 0x7f12015e;

    public static final int opponent_closed = 0x7f12015f;

    public static final int opponent_pending = 0x7f120160;

    public static final int opponents = 0x7f120161;

    public static final int permission_message = 0x7f120162;

    public static final int permission_title = 0x7f120166;

    public static final int pp = 0x7f120168;

    public static final int pref_answer_time_interval_default_value = 0x7f120169;

    public static final int pref_answer_time_interval_key = 0x7f12016a;

    public static final int pref_answer_time_interval_title = 0x7f12016b;

    public static final int pref_audiocodec_def = 0x7f12016c;

    public static final int pref_audiocodec_dlg = 0x7f12016d;

    public static final int pref_audiocodec_key = 0x7f12016e;

    public static final int pref_audiocodec_title = 0x7f12016f;

    public static final int pref_dialing_time_interval_default_value = 0x7f120170;

    public static final int pref_dialing_time_interval_key = 0x7f120171;

    public static final int pref_dialing_time_interval_title = 0x7f120172;

    public static final int pref_disable_built_in_aec_default = 0x7f120173;

    public static final int pref_disable_built_in_aec_dlg = 0x7f120174;

    public static final int pref_disable_built_in_aec_key = 0x7f120175;

    public static final int pref_disable_built_in_aec_title = 0x7f120176;

    public static final int pref_disconnect_time_interval_default_value = 0x7f120177;

    public static final int pref_disconnect_time_interval_key = 0x7f120178;

    public static final int pref_disconnect_time_interval_title = 0x7f120179;

    public static final int pref_displayhud_default = 0x7f12017a;

    public static final int pref_displayhud_dlg = 0x7f12017b;

    public static final int pref_displayhud_key = 0x7f12017c;

    public static final int pref_displayhud_title = 0x7f12017d;

    public static final int pref_frame_rate_default = 0x7f12017e;

    public static final int pref_frame_rate_key = 0x7f12017f;

    public static final int pref_frame_rate_title = 0x7f120180;

    public static final int pref_hwcodec_default = 0x7f120181;

    public static final int pref_hwcodec_key = 0x7f120182;

    public static final int pref_hwcodec_title = 0x7f120183;

    public static final int pref_manage_speakerphone_by_proximity_default = 0x7f120184;

    public static final int pref_manage_speakerphone_by_proximity_dlg = 0x7f120185;

    public static final int pref_manage_speakerphone_by_proximity_key = 0x7f120186;

    public static final int pref_manage_speakerphone_by_proximity_summary = 0x7f120187;

    public static final int pref_manage_speakerphone_by_proximity_title = 0x7f120188;

    public static final int pref_noaudioprocessing_default = 0x7f120189;

    public static final int pref_noaudioprocessing_dlg = 0x7f12018a;

    public static final int pref_noaudioprocessing_key = 0x7f12018b;

    public static final int pref_noaudioprocessing_title = 0x7f12018c;

    public static final int pref_opensles_default = 0x7f12018d;

    public static final int pref_opensles_dlg = 0x7f12018e;

    public static final int pref_opensles_key = 0x7f12018f;

    public static final int pref_opensles_title = 0x7f120190;

    public static final int pref_resolution_default = 0x7f120191;

    public static final int pref_resolution_dlg = 0x7f120192;

    public static final int pref_resolution_key = 0x7f120193;

    public static final int pref_resolution_title = 0x7f120194;

    public static final int pref_room_server_url_default = 0x7f120195;

    public static final int pref_room_server_url_dlg = 0x7f120196;

    public static final int pref_room_server_url_key = 0x7f120197;

    public static final int pref_room_server_url_title = 0x7f120198;

    public static final int pref_startbitratevalue_default = 0x7f120199;

    public static final int pref_startbitratevalue_key = 0x7f12019a;

    public static final int pref_startbitratevalue_title = 0x7f12019b;

    public static final int pref_value_disabled = 0x7f12019c;

    public static final int pref_value_enabled = 0x7f12019d;

    public static final int pref_videocodec_default = 0x7f12019e;

    public static final int pref_videocodec_dlg = 0x7f12019f;

    public static final int pref_videocodec_key = 0x7f1201a0;

    public static final int pref_videocodec_title = 0x7f1201a1;

    public static final int privacy_policy = 0x7f1201a2;

    public static final int project_id = 0x7f1201a3;

    public static final int rateus = 0x7f1201a7;

    public static final int search_user = 0x7f1201b7;

    public static final int select_gender = 0x7f1201b8;

    public static final int sender_id = 0x7f1201b9;

    public static final int settings = 0x7f1201ba;

    public static final int shareapp = 0x7f1201bb;

    public static final int sharetext1 = 0x7f1201bc;

    public static final int sharetext2 = 0x7f1201bd;

    public static final int start_livetalk = 0x7f1201c2;

    public static final int subtitle_text_logged_in_as = 0x7f1201c4;

    public static final int terms_and_condition = 0x7f1201c5;

    public static final int text_push_notification_message = 0x7f1201c6;

    public static final int text_status_checking = 0x7f1201c7;

    public static final int text_status_closed = 0x7f1201c8;

    public static final int text_status_connect = 0x7f1201c9;

    public static final int text_status_connected = 0x7f1201ca;

    public static final int text_status_disconnected = 0x7f1201cb;

    public static final int text_status_hang_up = 0x7f1201cc;

    public static final int text_status_no_answer = 0x7f1201cd;

    public static final int text_status_rejected = 0x7f1201ce;

    public static final int title_call_settings_category = 0x7f1201cf;

    public static final int title_video_category = 0x7f1201d1;

    public static final int update = 0x7f12025a;

    public static final int update_message = 0x7f12025b;

    public static final int update_title = 0x7f12025c;

    public static final int video = 0x7f12025e;

    public static final int video_settings = 0x7f12025f;

    public static final int yodoappkey = 0x7f120287;
  }

  public static final class style {
    private style() {}

    public static final int AdsDialog = 0x7f130003;

    public static final int AppTheme = 0x7f13002c;

    public static final int AppTheme_NoActionBar = 0x7f13002d;

    public static final int MatchParent = 0x7f1300ff;

    public static final int MatchWidth = 0x7f130100;

    public static final int MenuButtonsStyle = 0x7f130101;

    public static final int MyRadioButtonFemale = 0x7f130110;

    public static final int MyRadioButtonMale = 0x7f130111;

    public static final int ProgressBarTheme = 0x7f13011c;

    public static final int RatingBar = 0x7f13011d;

    public static final int SeekBarPreferenceTitle = 0x7f130130;

    public static final int ToolBarStyle = 0x7f1301c3;

    public static final int WrapContent = 0x7f130212;

    public static final int windowAnimationTransition = 0x7f13026a;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] RTCGlView = { 0x7f040216, 0x7f040217, 0x7f040304, 0x7f040305 };

    public static final int RTCGlView_mainCoords = 0;

    public static final int RTCGlView_mainMirror = 1;

    public static final int RTCGlView_secondCoords = 2;

    public static final int RTCGlView_secondMirror = 3;

    public static final int[] SeekBarPreference = { 0x7f040266, 0x7f04032b };

    public static final int SeekBarPreference_min = 0;

    public static final int SeekBarPreference_stepSize = 1;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 0x7f150001;

    public static final int preferences = 0x7f150002;

    public static final int remote_config_defaults = 0x7f150003;
  }
}
