package com.talvafen.panther.sdk;

public final class R {
    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903043;
        public static int com_google_android_gms_fonts_certs_dev = 2130903044;
        public static int com_google_android_gms_fonts_certs_prod = 2130903045;
        public static int sleepTimes = 2130903051;
    }

    public static final class attr {
        public static int bal_ad_type = 2130968694;

        public static int bal_left_image = 2130968705;
        public static int bal_left_image_tint = 2130968706;
        public static int bal_padding = 2130968708;
        public static int bal_right_height = 2130968709;
        public static int bal_right_image = 2130968710;
        public static int bal_right_image_tint = 2130968711;
        public static int bal_selectable = 2130968713;
        public static int bal_selected = 2130968714;
        public static int bal_show_background = 2130968715;
        public static int bal_show_pause = 2130968716;
        public static int bal_show_play = 2130968717;
        public static int bal_show_sponsor_tag = 2130968718;
        public static int bal_sponsor_background = 2130968719;
        public static int bal_sponsor_height = 2130968720;
        public static int bal_text = 2130968721;
        public static int bal_text_color = 2130968723;
        public static int bal_title = 2130968724;

        public static int expandableContent = 2130969207;
        public static int expandableExpanded = 2130969208;
        public static int expandableIcon = 2130969209;
        public static int expandableTitle = 2130969210;
    }

    public static final class bool {
        public static int bal_inclined_lines = 2131034114;
        public static int bal_rectangular_page_indicator = 2131034115;
        public static int use_inclined_lines = 2131034127;
        public static int use_rectangular_pagination_indicator = 2131034128;
    }

    public static final class color {
        public static int balAccent = 2131099682;
        public static int balAccentMuted = 2131099683;
        public static int balBgDark80 = 2131099684;

        public static int balBgPrimaryAlpha = 2131099687;

        public static int balButtonTextCTAColor = 2131099695;
        public static int balButtonTextColor = 2131099696;

        public static int balDividerColor = 2131099700;

        public static int balIconHighlight = 2131099703;
        public static int balIconMuted = 2131099704;
        public static int balIconPrimary = 2131099705;

        public static int balLinkColor = 2131099707;

        public static int balTextColor = 2131099709;

        public static int balTextMutedColor = 2131099711;
        public static int balTitleColor = 2131099712;
        public static int balTitleMutedColor = 2131099713;
        public static int bgPurple16 = 2131099714;
        public static int bgPurple40 = 2131099715;
        public static int bgPurple95 = 2131099716;
        public static int demo_premium_check_icon = 2131099797;
        public static int gradient_video_header_color = 2131099853;
        public static int live_stream_history_item_background = 2131099862;
        public static int live_stream_history_item_time_stamp_color = 2131099863;
        public static int live_stream_switcher_line_separator_color = 2131099864;
        public static int mixerIconTint = 2131100465;
        public static int mixerPlaceholderDark = 2131100466;
        public static int mixerPlaceholderLight = 2131100467;
        public static int newsHeaderBackground = 2131100540;
        public static int newsSubTitleColor = 2131100541;
        public static int offline_badge_background = 2131100545;
        public static int offline_badge_color = 2131100546;
        public static int offline_icon_color_secondary = 2131100547;
        public static int payment_orange_yellow_end_color = 2131100548;
        public static int payment_orange_yellow_start_color = 2131100549;
        public static int payment_text_view_divider_text_color = 2131100550;
        public static int podcast_overlay = 2131100551;
        public static int premium_subscription_background_color = 2131100558;
        public static int premium_subscription_background_info_color = 2131100559;
        public static int premium_subscription_date_info_color = 2131100560;
        public static int premium_subscription_info_secondary_color = 2131100561;
        public static int premium_subscription_line_separator_color = 2131100562;
        public static int questionGradientEndColor = 2131100575;
        public static int questionGradientStartColor = 2131100576;
        public static int questionIndicatorUnselected = 2131100577;

        public static int sponsorEndGradientColor = 2131100589;
        public static int sponsorImageTint = 2131100590;
        public static int sponsorStartGradientColor = 2131100591;
        public static int sponsored_tag_background = 2131100592;
        public static int super_highlight_border_color = 2131100593;

        public static int textBackgroundDark = 2131100601;

        public static int text_button_answer_color = 2131100603;

        public static int white = 2131100620;
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int ad_badge_margin_bottom = 2131165267;
        public static int ad_badge_margin_start = 2131165268;
        public static int balLoginIconMaxHeight = 2131165270;
        public static int balLoginIconMaxWidth = 2131165271;
        public static int bal_margin_small = 2131165292;
        public static int bal_tags_margin = 2131165293;
        public static int bal_tags_padding_half = 2131165294;
        public static int body_text_size = 2131165295;
        public static int body_width = 2131165296;
        public static int bottom_navigation_and_mini_player_height = 2131165297;
        public static int bottom_navigation_height = 2131165298;
        public static int cta_button_margin_top = 2131165356;
        public static int cta_button_text_size = 2131165357;
        public static int cta_button_width = 2131165358;
        public static int headline_margin_start = 2131165474;
        public static int headline_text_size = 2131165475;
        public static int headline_width = 2131165476;
        public static int hero_indicator_margin = 2131165477;
        public static int hero_indicator_size = 2131165478;
        public static int hero_thumbnail_selected_stroke_width = 2131165479;
        public static int horizontal_slider_standard_text_size = 2131165487;
        public static int html_embedding_padding = 2131165488;
        public static int icon_layout_height = 2131165489;
        public static int icon_layout_margin_end = 2131165490;
        public static int icon_layout_margin_top = 2131165491;
        public static int icon_layout_width = 2131165492;
        public static int mediaview_height = 2131165932;
        public static int mediaview_width = 2131165933;
        public static int min_width_tags_button_item = 2131165935;
        public static int news_categories_tags_bar_height = 2131166150;
        public static int news_category_button_padding_left_right = 2131166151;
        public static int news_category_button_padding_top_bottom = 2131166152;
        public static int peekHeight = 2131166170;
        public static int standard_text_size = 2131166191;
        public static int standard_text_subtitle_size_super_highlight = 2131166192;
        public static int standard_text_title_and_subtitle_size = 2131166193;
        public static int standard_text_title_size_super_highlight = 2131166195;
        public static int statusBarHeight = 2131166196;
        public static int tab_bar_padding_end = 2131166198;
        public static int tab_bar_padding_start = 2131166199;
        public static int tags_button_margin = 2131166200;
    }

    public static final class drawable {
        public static int audiospace_logo_dark = 2131230847;
        public static int audiospace_logo_light = 2131230848;
        public static int baseline_arrow_drop_down_24 = 2131230852;
        public static int baseline_arrow_right_24 = 2131230853;
        public static int bg_audio_groups_label_background = 2131230855;
        public static int bg_audio_record_background_progress = 2131230856;
        public static int bg_audio_record_fill_progress = 2131230857;
        public static int bg_audio_record_progress = 2131230858;


        public static int bg_bottomsheet_background = 2131230867;
        public static int bg_circle = 2131230868;
        public static int bg_circle_primary_background = 2131230869;
        public static int bg_circle_primary_icon = 2131230870;
        public static int bg_circle_primary_icon_disabled = 2131230871;
        public static int bg_cover_lock_overlay_6dp = 2131230872;

        public static int bg_gradient_dark_bottom = 2131230874;
        public static int bg_gradient_dark_top = 2131230875;
        public static int bg_gradient_primary = 2131230876;
        public static int bg_gradient_video_header = 2131230877;

        public static int bg_mini_player = 2131230879;
        public static int bg_option_selector = 2131230880;


        public static int bg_oval_divider = 2131230882;
        public static int bg_player_background_progress = 2131230883;
        public static int bg_player_fill_progress = 2131230884;
        public static int bg_player_progress = 2131230885;
        public static int bg_premium_border_highlight_item = 2131230886;
        public static int bg_premium_border_item = 2131230887;
        public static int bg_premium_border_item_10dp = 2131230888;
        public static int bg_premium_border_item_6dp = 2131230889;
        public static int bg_premium_border_item_8dp = 2131230890;
        public static int bg_premium_border_round_item = 2131230891;
        public static int bg_premium_carousel_border_item = 2131230892;
        public static int bg_premium_news_border_item = 2131230893;
        public static int bg_premium_text_bg_item = 2131230894;

        public static int bg_remove_ads = 2131230897;
        public static int bg_ripple_polls = 2131230898;
        public static int bg_round_16dp = 2131230899;
        public static int bg_round_4dp = 2131230900;
        public static int bg_round_6dp = 2131230901;
        public static int bg_round_8dp = 2131230902;
        public static int bg_round_accent = 2131230903;
        public static int bg_round_audio_content_small = 2131230904;

        public static int bg_round_medium_transparent = 2131230906;
        public static int bg_round_primary = 2131230907;
        public static int bg_round_primary_alpha50 = 2131230908;
        public static int bg_round_primary_alpha90 = 2131230909;
        public static int bg_round_question_10dp = 2131230910;
        public static int bg_round_secondary = 2131230911;
        public static int bg_round_selector = 2131230912;
        public static int bg_round_transparent = 2131230913;
        public static int bg_round_white = 2131230914;
        public static int bg_rounded_live_tag = 2131230915;
        public static int bg_rounded_text_view = 2131230916;
        public static int bg_shadow_line = 2131230917;
        public static int bg_sponsor_gradient_bottom_corner = 2131230918;
        public static int bg_sponsor_gradient_rect = 2131230919;
        public static int bg_step_bar = 2131230920;
        public static int bg_step_bar_progress = 2131230921;
        public static int bg_super_highlight = 2131230922;
        public static int bg_type_secondary = 2131230923;
        public static int bg_verify_active = 2131230924;
        public static int bg_verify_edit_text = 2131230925;
        public static int bg_verify_regular = 2131230926;
        public static int bg_voucher_bar = 2131230927;
        public static int bg_voucher_bottom_shadow = 2131230928;
        public static int bg_voucher_fill_progress = 2131230929;
        public static int bg_voucher_item = 2131230930;
        public static int bg_voucher_left_shadow = 2131230931;
        public static int bg_voucher_progress = 2131230932;
        public static int bg_voucher_top_shadow = 2131230933;
        public static int circle_transparent = 2131231004;
        public static int circular_progress = 2131231005;
        public static int cover = 2131231026;
        public static int for_me_icon_rounded_background = 2131231371;
        public static int gradient_shape = 2131231374;
        public static int gradient_shape_normal = 2131231375;

        public static int gray_transparent_background = 2131231376;
        public static int hero_content_gradient = 2131231377;
        public static int hero_gradient_overlay = 2131231378;
        public static int hero_image_gradient_overlay = 2131231379;
        public static int hero_image_to_content_blend = 2131231380;
        public static int hero_indicator_active = 2131231381;
        public static int hero_indicator_inactive = 2131231382;
        public static int hero_slider_to_content_blend = 2131231383;
        public static int ic_add_big = 2131231385;
        public static int ic_add_mixer_create = 2131231386;
        public static int ic_add_new = 2131231387;
        public static int ic_add_to_mixer = 2131231388;
        public static int ic_age_verification = 2131231389;

        public static int ic_arrow_down = 2131231393;

        public static int ic_arrow_right = 2131231395;
        public static int ic_arrow_up = 2131231396;
        public static int ic_backward_podcast = 2131231400;
        public static int ic_backwards_10 = 2131231401;
        public static int ic_bal_close = 2131231402;
        public static int ic_bal_home_icon = 2131231403;
        public static int ic_bal_home_icon_black = 2131231404;
        public static int ic_boost_my_luck = 2131231406;

        public static int ic_check = 2131231415;
        public static int ic_check_offline = 2131231416;
        public static int ic_check_small = 2131231417;

        public static int ic_checklist = 2131231419;
        public static int ic_checkmark = 2131231420;
        public static int ic_chromecast = 2131231421;
        public static int ic_chromecast_selected = 2131231422;

        public static int ic_close_small = 2131231428;
        public static int ic_concert = 2131231429;
        public static int ic_connected_device = 2131231430;
        public static int ic_copy = 2131231431;
        public static int ic_delete = 2131231432;
        public static int ic_demo_premium_check_icon = 2131231433;

        public static int ic_download = 2131231437;
        public static int ic_download_new = 2131231438;
        public static int ic_downloaded = 2131231439;

        public static int ic_email_sent = 2131231441;
        public static int ic_email_verify = 2131231442;
        public static int ic_empty_favorites = 2131231443;
        public static int ic_empty_recently_played = 2131231444;
        public static int ic_empty_vouchers = 2131231445;
        public static int ic_equalizer = 2131231446;

        public static int ic_favorite_item_for_me = 2131231448;
        public static int ic_flash = 2131231449;
        public static int ic_for_me = 2131231450;
        public static int ic_forward_notification = 2131231451;
        public static int ic_forward_podcast = 2131231452;

        public static int ic_heart_broken = 2131231487;
        public static int ic_heart_selected = 2131231488;
        public static int ic_heart_unselected = 2131231489;

        public static int ic_home = 2131231491;
        public static int ic_home_aa = 2131231492;


        public static int ic_left_action = 2131231497;
        public static int ic_live = 2131231498;
        public static int ic_live_tag = 2131231499;
        public static int ic_livestream = 2131231500;
        public static int ic_livestream_switcher_arrow = 2131231501;

        public static int ic_lock_question = 2131231504;

        public static int ic_lock_register_type_icon2 = 2131231506;
        public static int ic_logo_connect_device = 2131231507;

        public static int ic_magazine = 2131231512;


        public static int ic_mixer = 2131231522;
        public static int ic_mixer_play = 2131231523;
        public static int ic_more = 2131231524;

        public static int ic_more_menu = 2131231526;
        public static int ic_more_menu_dot = 2131231527;
        public static int ic_music = 2131231663;
        public static int ic_new_search = 2131231664;
        public static int ic_news = 2131231665;
        public static int ic_news_news = 2131231666;

        public static int ic_no_internet_connection = 2131231668;
        public static int ic_not_available = 2131231669;

        public static int ic_offline_badge = 2131231670;
        public static int ic_offline_badge_2 = 2131231671;
        public static int ic_offline_content = 2131231672;
        public static int ic_offline_item_for_me = 2131231673;
        public static int ic_pause = 2131231675;
        public static int ic_pdf = 2131231676;
        public static int ic_permission_microphone = 2131231677;
        public static int ic_permission_notification = 2131231678;
        public static int ic_permission_recording = 2131231679;
        public static int ic_personalize_item_for_me = 2131231680;
        public static int ic_phone = 2131231681;

        public static int ic_phone_selected = 2131231683;
        public static int ic_play = 2131231684;
        public static int ic_play_recording = 2131231685;
        public static int ic_play_video_button = 2131231686;
        public static int ic_playlist = 2131231687;
        public static int ic_podcast = 2131231688;
        public static int ic_podcast_pause = 2131231689;
        public static int ic_podcast_play = 2131231690;
        public static int ic_podcast_second = 2131231691;

        public static int ic_premium_content_home_screen = 2131231692;

        public static int ic_premium_content_small = 2131231695;
        public static int ic_premium_tag = 2131231696;

        public static int ic_recently = 2131231699;
        public static int ic_recently_item_for_me = 2131231700;
        public static int ic_record_start = 2131231701;
        public static int ic_record_stop = 2131231702;

        public static int ic_remove_ads = 2131231704;
        public static int ic_rewind_notification = 2131231705;
        public static int ic_sad_mixer = 2131231706;
        public static int ic_search = 2131231707;
        public static int ic_search_aa = 2131231708;

        public static int ic_settings = 2131231711;
        public static int ic_share = 2131231712;


        public static int ic_skip_backward = 2131231715;
        public static int ic_skip_backward_disabled = 2131231716;
        public static int ic_skip_forward = 2131231717;
        public static int ic_skip_forward_disabled = 2131231718;
        public static int ic_sleep_timer = 2131231719;
        public static int ic_sleep_timer_selected = 2131231720;
        public static int ic_soundcloud = 2131231721;


        public static int ic_stop = 2131231725;
        public static int ic_stop_recording = 2131231726;


        public static int ic_traffic = 2131231729;
        public static int ic_twitter = 2131231730;
        public static int ic_twitter_light = 2131231731;


        public static int ic_video = 2131231735;
        public static int ic_vip = 2131231736;


        public static int ic_wallet = 2131231745;
        public static int ic_wallet_item_for_me = 2131231746;
        public static int ic_wave_left = 2131231747;
        public static int ic_wave_right = 2131231748;
        public static int ic_weather = 2131231749;
        public static int ic_web = 2131231750;
        public static int ic_whatsapp = 2131231751;


        public static int ic_whatsapp_icon = 2131231753;
        public static int icon_amazon = 2131231754;
        public static int icon_facebook = 2131231755;
        public static int icon_instagram = 2131231756;
        public static int icon_linkedin = 2131231757;
        public static int icon_spotify = 2131231758;
        public static int icon_telegram = 2131231759;
        public static int icon_tiktok = 2131231760;
        public static int icon_twitter = 2131231761;
        public static int icon_viber = 2131231762;
        public static int icon_web = 2131231763;
        public static int icon_whatsapp = 2131231764;
        public static int icon_x = 2131231765;
        public static int icon_youtube = 2131231766;

        public static int img_ad_audio = 2131231778;
        public static int img_auto = 2131231779;
        public static int layout_bg = 2131231781;
        public static int mixer_placeholder_light = 2131231803;

        public static int next_selector = 2131231872;


        public static int payment_option_item_background = 2131231889;
        public static int payment_orange_yellow_background_color = 2131231890;
        public static int placeholder_live_stream = 2131231891;
        public static int play_video_button = 2131231893;
        public static int polls_progress_bar = 2131231894;
        public static int premium_cancel_button_background = 2131231896;
        public static int premium_info_rounded_background = 2131231897;
        public static int premium_subscriptions_gradient_bottom_line = 2131231898;
        public static int premium_subscriptions_gradient_corner_line = 2131231899;
        public static int premium_subscriptions_gradient_right_line = 2131231900;
        public static int prev_selector = 2131231901;

        public static int radio_group_show_more_button = 2131231947;

        public static int rectangle_with_white_stroke_border = 2131231948;
        public static int round_selector_empty = 2131231949;
        public static int round_selector_full = 2131231950;
        public static int sad_face = 2131231953;

        public static int sponsor_gradient_big = 2131231956;
        public static int sponsored_tag_background = 2131231957;
        public static int switch_track_selector = 2131231958;

        public static int thumb_player = 2131231960;

        public static int x = 2131231984;
    }

    public static final class id {
        public static int APPWALL = 2131361795;
        public static int BIG = 2131361799;
        public static int BOTTOM_CORNER = 2131361800;
        public static int FEED = 2131361813;
        public static int MEDIUM = 2131361838;
        public static int RECTANGLE = 2131361854;
        public static int SMALL = 2131361871;
        public static int VIDEO = 2131361886;
        public static int action_addPlaylistToMix = 2131361929;
        public static int action_forMeFragment_to_offlineContentFragment = 2131361940;
        public static int action_loginAddPhoneFragment_to_loginRegisterUserPaymentFragment = 2131361942;
        public static int action_offlineContentFragment_to_fragmentPodcastDetails = 2131361948;
        public static int action_onboardingFragment_to_homeFragment = 2131361949;
        public static int action_onboardingFragment_to_loginFragment = 2131361950;
        public static int action_playlist_to_MixDetailsFragment = 2131361951;
        public static int action_signToVerifyFragment = 2131361952;
        public static int action_toForgotPasswordFragment = 2131361954;
        public static int action_toResetPasswordSingInFragment = 2131361955;
        public static int action_to_AddNewMixFragment = 2131361956;
        public static int action_to_AddNewPlaylistToMixFragment = 2131361957;
        public static int action_to_AddPlaylistToMix = 2131361958;
        public static int action_to_ManageMixFragment = 2131361959;
        public static int action_to_MixDetailsFragment = 2131361960;
        public static int action_to_Mixer = 2131361961;
        public static int action_to_RecentlyPlayedFragment = 2131361962;
        public static int action_to_articlesFragment = 2131361963;
        public static int action_to_changeSetPassword = 2131361964;
        public static int action_to_fragmentAll = 2131361965;
        public static int action_to_fragmentAllArticle = 2131361966;
        public static int action_to_fragmentFavoriteDetails = 2131361967;
        public static int action_to_fragmentNewsAll = 2131361968;
        public static int action_to_fragmentPodcastDetail = 2131361969;
        public static int action_to_legalFragment = 2131361970;
        public static int action_to_livestreamHistoryFragment = 2131361971;
        public static int action_to_loginAddPhoneFragment = 2131361972;
        public static int action_to_loginAddUserExtraInfoFragment = 2131361973;
        public static int action_to_loginOrSignupFragment = 2131361974;
        public static int action_to_loginRegisterProcessFragment = 2131361975;
        public static int action_to_loginRegisterProcessFragmentGuestToPremiumFlow = 2131361976;
        public static int action_to_loginRegisterResultFragment = 2131361977;
        public static int action_to_login_navigation = 2131361978;
        public static int action_to_navigation_favorites = 2131361979;
        public static int action_to_navigation_livestream = 2131361980;
        public static int action_to_navigation_payment = 2131361981;
        public static int action_to_navigation_playlist = 2131361982;
        public static int action_to_navigation_podcast = 2131361983;
        public static int action_to_navigation_settings = 2131361984;
        public static int action_to_navigation_settings_profile = 2131361985;
        public static int action_to_navigation_wallet = 2131361986;
        public static int action_to_newsDetailFragment = 2131361987;
        public static int action_to_pdfDetailFragment = 2131361988;
        public static int action_to_recentlyPlayedFragment = 2131361989;
        public static int action_to_registerPhoneFragment = 2131361990;
        public static int action_to_registerUserAddressFragment = 2131361991;
        public static int action_to_searchFragment = 2131361992;
        public static int action_to_settingsDeleteAccountFragment = 2131361993;
        public static int action_to_settingsEditControlCenterFragment = 2131361994;
        public static int action_to_settingsEditUserAddressFragment = 2131361995;
        public static int action_to_settingsEditUserDataFragment = 2131361996;
        public static int action_to_settingsEditUserPhoneFragment = 2131361997;
        public static int action_to_settings_profile_navigation = 2131361998;
        public static int action_to_signInFragment = 2131361999;
        public static int action_to_signUpFragment = 2131362000;
        public static int action_to_trafficWidgetFragment = 2131362001;
        public static int action_to_verifyFragment = 2131362002;
        public static int action_to_voucherDetailFragment = 2131362003;

        public static int action_verifyEmailFragment_to_loginRegisterProcessFragment = 2131362004;
        public static int actionsContainer = 2131362006;
        public static int activateVoucherBtn = 2131362007;
        public static int activationDetailContainer = 2131362008;
        public static int activationDetailTitle = 2131362009;
        public static int activeIndicator = 2131362010;

        public static int adContainer = 2131362012;
        public static int adContent = 2131362013;
        public static int adContentContainer = 2131362014;
        public static int adFullScreenContainer = 2131362015;
        public static int adImageView = 2131362016;
        public static int ad_app_icon = 2131362017;
        public static int ad_badge = 2131362019;
        public static int ad_body = 2131362020;
        public static int ad_call_to_action = 2131362021;

        public static int ad_headline = 2131362023;

        public static int ad_media = 2131362027;
        public static int addMixToolbar = 2131362031;
        public static int addNewMixFragment = 2131362032;
        public static int addNewMixFromBottomSheet = 2131362033;
        public static int addNewMixHolder = 2131362034;
        public static int addNewPlaylistToMixFragment = 2131362035;
        public static int addPlaylistToMix = 2131362036;
        public static int addPlaylistToMixerButton = 2131362037;
        public static int addToMixBottomSheet = 2131362038;
        public static int addToMixButton = 2131362039;
        public static int addToMixHolderDivider = 2131362040;
        public static int addToYourMixButton = 2131362041;
        public static int addressContainer = 2131362042;
        public static int addressInfoBtn = 2131362043;
        public static int adman_banner = 2131362046;

        public static int adman_left = 2131362048;

        public static int albumCover = 2131362057;
        public static int allPlaylists = 2131362061;
        public static int allPlaylistsInMix = 2131362062;
        public static int allView = 2131362064;
        public static int answerButtonContainer = 2131362069;


        public static int app_logo = 2131362072;
        public static int app_name = 2131362073;

        public static int articleContainer = 2131362075;
        public static int articleTitle = 2131362076;
        public static int articlesFragment = 2131362077;

        public static int autoImageContainer = 2131362085;
        public static int autoImageView = 2131362086;
        public static int autoSubtitle = 2131362087;
        public static int autoTitle = 2131362088;
        public static int availableOfflineSectionId = 2131362091;
        public static int backButton = 2131362093;
        public static int backFromBottomSheet = 2131362094;
        public static int backgroundBlurContainer = 2131362095;

        public static int balLoader = 2131362103;
        public static int balLoaderAnimation = 2131362104;
        public static int balMainContainer = 2131362105;
        public static int balStepBar = 2131362106;
        public static int bal_nav_graph = 2131362107;

        public static int barrier = 2131362108;

        public static int benefitElementsContainer = 2131362113;
        public static int bg_highlight = 2131362115;
        public static int billingInfoText = 2131362116;
        public static int birthdayField = 2131362117;

        public static int bottomGradient = 2131362121;
        public static int bottomGradientId = 2131362122;
        public static int bottomViews = 2131362123;

        public static int btnAccept = 2131362136;
        public static int btnClose = 2131362137;

        public static int btnIconButton = 2131362139;
        public static int btnLayoutContainer = 2131362140;

        public static int btnRecordAgain = 2131362142;
        public static int btnRecordPlayBack = 2131362143;
        public static int btnRecording = 2131362144;
        public static int btnReject = 2131362145;
        public static int btnRemoveAds = 2131362146;
        public static int btnSendMessage = 2131362147;
        public static int btnSendVoiceAnswer = 2131362148;
        public static int btnTextButton = 2131362149;
        public static int btnWhatsapp = 2131362150;
        public static int cardViewRoot = 2131362176;
        public static int cellLabelDescription = 2131362192;
        public static int cellLabelLeftView = 2131362193;
        public static int cellLabelRightView = 2131362194;
        public static int cellLabelText = 2131362195;
        public static int cellLabelTitle = 2131362196;
        public static int cellLegalView = 2131362198;
        public static int changePasswordButton = 2131362208;
        public static int changePasswordHolder = 2131362209;
        public static int changePasswordToolbar = 2131362210;
        public static int checkMarkImg = 2131362211;

        public static int checkmarkWrapper = 2131362214;
        public static int cityField = 2131362219;
        public static int clickIndicator = 2131362223;
        public static int closeButton = 2131362227;
        public static int closeButtonId = 2131362228;
        public static int close_icon = 2131362229;
        public static int codeImageContainer = 2131362231;
        public static int codeImageView = 2131362232;
        public static int codeLabelView = 2131362233;
        public static int commandsContainer = 2131362238;
        public static int companionView = 2131362239;
        public static int concertsFragment = 2131362241;
        public static int confirmBtn = 2131362242;
        public static int connectedDeviceDescription = 2131362244;
        public static int connectedDeviceLogo = 2131362245;
        public static int connectedDeviceTitle = 2131362246;
        public static int connectedDevicesBtn = 2131362247;

        public static int constraintLayout = 2131362250;
        public static int container = 2131362251;
        public static int containerForMe = 2131362252;
        public static int containerOffline = 2131362253;
        public static int content = 2131362259;
        public static int contentList = 2131362260;
        public static int contentSelectionText = 2131362262;
        public static int contestBtn = 2131362263;
        public static int continueBtn = 2131362265;
        public static int continueReset = 2131362266;
        public static int continueSignIn = 2131362267;
        public static int continueSignInSignUp = 2131362268;
        public static int continueSignUp = 2131362269;
        public static int continueVerify = 2131362270;
        public static int continueWithEmail = 2131362271;
        public static int continueWithoutExtraInfoBtn = 2131362272;
        public static int continueWithoutPhoneBtn = 2131362273;
        public static int continueWithoutUserInfoBtn = 2131362274;

        public static int controlCenterBtn = 2131362276;
        public static int controlCenterContainer = 2131362277;

        public static int cornerGradientId = 2131362280;

        public static int countryField = 2131362284;
        public static int countryLabel = 2131362285;
        public static int countryOptionalLabel = 2131362286;
        public static int cover = 2131362287;
        public static int coverBlurImgSwitcher = 2131362288;
        public static int coverContainer = 2131362289;
        public static int coverHolder = 2131362290;
        public static int coverImage = 2131362291;
        public static int coverImageBack = 2131362292;
        public static int coverImageCV = 2131362293;
        public static int coverImageCardView = 2131362294;
        public static int coverImageContainer = 2131362295;
        public static int coverImageHolder = 2131362296;
        public static int coverImageIV = 2131362297;
        public static int coverImageSwitcher = 2131362298;
        public static int coverImgBlur = 2131362299;
        public static int coverImgBlurSwitcherContainer = 2131362300;


        public static int createNewMixBottomSheet = 2131362302;
        public static int createNewMixButton = 2131362303;
        public static int createNewMixFromBottomSheet = 2131362304;
        public static int ctaButton = 2131362305;
        public static int ctaContainer = 2131362306;
        public static int currentPassword = 2131362307;
        public static int customContentFragment = 2131362310;


        public static int defaultRadioGroupItemId = 2131362320;
        public static int deleteAccountButton = 2131362322;
        public static int deleteAccountToolbar = 2131362323;
        public static int deleteMixButton = 2131362324;
        public static int deletePhoneBtn = 2131362325;
        public static int deleteVoucherBtn = 2131362326;
        public static int demoPremiumLayoutClosedId = 2131362328;
        public static int demoPremiumLayoutId = 2131362329;
        public static int demoPremiumRootLayoutClosedId = 2131362330;
        public static int description = 2131362332;
        public static int descriptionContainer = 2131362333;
        public static int descriptionField = 2131362334;
        public static int descriptionTV = 2131362336;
        public static int detailsHolder = 2131362346;
        public static int divider = 2131362360;
        public static int divider1 = 2131362361;
        public static int divider3 = 2131362362;
        public static int dividerUserCentrics = 2131362363;
        public static int downloadImg = 2131362364;
        public static int downloadProgressView = 2131362365;
        public static int downloadTitle = 2131362366;

        public static int dynamicTabBarView = 2131362377;

        public static int editText_search = 2131362384;
        public static int elapsedTimeContainer = 2131362387;
        public static int email = 2131362389;
        public static int emailLabel = 2131362390;
        public static int emailSentHolder = 2131362391;
        public static int emailValue = 2131362392;
        public static int emptyIconView = 2131362395;
        public static int emptyMixesMessage = 2131362398;
        public static int emptyScreen = 2131362399;
        public static int emptyTextView = 2131362400;
        public static int emptyView = 2131362401;
        public static int emptyView1 = 2131362402;
        public static int emptyView2 = 2131362403;
        public static int emptyView3 = 2131362404;
        public static int emptyViewHolder = 2131362405;

        public static int episodesList = 2131362413;

        public static int expandCollapseIcon = 2131362466;
        public static int expandableContent = 2131362468;
        public static int expandableTitle = 2131362469;
        public static int expirationDate = 2131362472;
        public static int externalChannelContainer = 2131362473;
        public static int extraInfoContainer = 2131362474;

        public static int extra_space = 2131362476;
        public static int fastscroll = 2131362478;
        public static int favoriteBtn = 2131362479;
        public static int favoriteOption = 2131362480;
        public static int favoriteSongImg = 2131362481;
        public static int favoriteTitle = 2131362482;
        public static int favoritesBtn = 2131362483;
        public static int favoritesEmptyView = 2131362484;
        public static int favoritesRecyclerView = 2131362485;
        public static int favoritesSection = 2131362486;
        public static int favoritesSectionId = 2131362487;
        public static int femaleOption = 2131362488;

        public static int firstNameField = 2131362494;

        public static int floatingImage = 2131362509;
        public static int floatingText = 2131362510;
        public static int forMeBtn = 2131362511;
        public static int forMeFragment = 2131362512;


        public static int forMeOfflineSubtitle = 2131362513;
        public static int forMeOptionsId = 2131362514;
        public static int forgotPasswordButton = 2131362516;
        public static int forgotPasswordEmail = 2131362517;
        public static int forgotPasswordFragment = 2131362518;
        public static int forgotPasswordHolder = 2131362519;
        public static int forgotPasswordLogin = 2131362520;
        public static int forgotPasswordSubTitle = 2131362521;
        public static int forgotPasswordTitle = 2131362522;
        public static int forgotPasswordToolbar = 2131362523;
        public static int formMeFavoriteSubtitleId = 2131362524;
        public static int formMeFavoriteTitleId = 2131362525;
        public static int formMeRecentlySubtitleId = 2131362526;
        public static int formMeRecentlyTitleId = 2131362527;
        public static int formProfileSubtitleId = 2131362528;
        public static int formProfileTitleId = 2131362529;
        public static int formWalletSubtitleId = 2131362530;
        public static int formWalletTitleId = 2131362531;

        public static int fragmentAll = 2131362532;
        public static int fragmentAllArticle = 2131362533;
        public static int fragmentAllNews = 2131362534;

        public static int fragmentContainer = 2131362535;
        public static int fragmentFavoriteDetails = 2131362536;
        public static int fragmentFavorites = 2131362537;
        public static int fragmentPlaylist = 2131362538;
        public static int fragmentPodcast = 2131362539;
        public static int fragmentPodcastDetails = 2131362540;
        public static int frame_image_audio = 2131362542;
        public static int frame_image_live_stream = 2131362543;
        public static int frame_list_card_item = 2131362544;
        public static int frequencyButton = 2131362545;

        public static int fullScreenContainer = 2131362548;


        public static int gAdViewContainer = 2131362550;

        public static int genderLabel = 2131362553;
        public static int genderOptionalLabel = 2131362554;
        public static int genderOptions = 2131362555;
        public static int genreTV = 2131362556;


        public static int goWalletBtn = 2131362560;

        public static int googleSignInBtn = 2131362562;

        public static int guestModeBtn = 2131362569;
        public static int guideline = 2131362570;
        public static int guideline2 = 2131362571;
        public static int guideline3 = 2131362572;
        public static int guidelineAudio = 2131362573;
        public static int headerPersonsLayout = 2131362575;
        public static int headerSliderLayout = 2131362576;
        public static int headerTV = 2131362577;
        public static int heroButtonContainer = 2131362579;
        public static int heroContentSection = 2131362580;
        public static int heroFrameLayout = 2131362581;
        public static int heroGradientOverlay = 2131362582;
        public static int heroHeaderContainer = 2131362583;
        public static int heroHeaderImageToContentBlend = 2131362584;
        public static int heroHeaderImageToContentBlend2 = 2131362585;
        public static int heroHeaderImageView = 2131362586;
        public static int heroHeaderLogoImageView = 2131362587;
        public static int heroHeaderShimmer = 2131362588;
        public static int heroHeaderShimmerPlaceholder = 2131362589;
        public static int heroImageToContentBlend = 2131362590;
        public static int heroImageView = 2131362591;
        public static int heroIndicatorContainer = 2131362592;
        public static int heroLeadTextView = 2131362593;
        public static int heroLogoImageView = 2131362594;
        public static int heroPrimaryButton = 2131362595;
        public static int heroSecondaryButton = 2131362596;
        public static int heroShimmer = 2131362597;

        public static int heroSliderContainer = 2131362598;
        public static int heroThumbnailRecyclerView = 2131362599;
        public static int heroTitleTextView = 2131362600;
        public static int heroViewPager = 2131362601;
        public static int highlightsList = 2131362605;

        public static int homeFragment = 2131362608;

        public static int homeSectionsContainer = 2131362609;


        public static int horizontalList = 2131362612;

        public static int image = 2131362622;
        public static int imageBack = 2131362623;
        public static int imageCentered = 2131362624;
        public static int imageHolderId = 2131362625;

        public static int imageNext = 2131362626;
        public static int imageView = 2131362627;
        public static int imageView1 = 2131362628;
        public static int imageView2 = 2131362629;
        public static int imageView3 = 2131362630;
        public static int imageView4 = 2131362631;
        public static int imageView5 = 2131362632;
        public static int imageView6 = 2131362633;
        public static int imageView7 = 2131362634;

        public static int imgAlbum = 2131362637;
        public static int imgBlur = 2131362638;
        public static int imgCloseButton = 2131362639;
        public static int imgDown = 2131362640;
        public static int imgExternalChannel = 2131362641;

        public static int imgFavorites = 2131362642;
        public static int imgIcon = 2131362643;
        public static int imgLogo = 2131362644;
        public static int imgNews = 2131362645;
        public static int imgNewsCover = 2131362646;
        public static int imgNewsHolder = 2131362647;
        public static int imgPlayPause = 2131362648;
        public static int imgPodBackward = 2131362649;
        public static int imgPodForward = 2131362650;
        public static int imgProfile = 2131362651;
        public static int imgRemoveAds = 2131362652;
        public static int imgSongCover = 2131362653;
        public static int imgSponsor = 2131362654;
        public static int img_clear_query = 2131362655;
        public static int img_dismiss = 2131362656;


        public static int indicator = 2131362663;
        public static int indicatorBackground = 2131362664;
        public static int indicatorContainer = 2131362665;
        public static int indicatorRound = 2131362666;
        public static int indicatorWrapper = 2131362667;
        public static int info = 2131362668;
        public static int infoContainer = 2131362669;
        public static int informationText = 2131362670;
        public static int inmobiNativeAd = 2131362671;
        public static int inputTextAnswer = 2131362672;

        public static int itemRoot = 2131362677;
        public static int iv_audio = 2131362680;
        public static int iv_live_stream = 2131362683;
        public static int lastNameField = 2131362689;
        public static int layoutSongLive = 2131362691;
        public static int learnMoreButtonId = 2131362692;

        public static int leftAction = 2131362694;

        public static int legalBtn = 2131362700;
        public static int legalFragment = 2131362701;

        public static int linearLayout = 2131362708;
        public static int linearLayout2 = 2131362709;
        public static int linearLayout3 = 2131362710;


        public static int linear_list_card_item = 2131362713;
        public static int listLoader = 2131362714;

        public static int listOfAllMixes = 2131362716;

        public static int liveAnimationContainer = 2131362718;
        public static int liveAnimationView = 2131362719;
        public static int liveLabel = 2131362720;

        public static int liveStreamAudioHolderId = 2131362721;
        public static int liveStreamGroupAdapterId = 2131362722;
        public static int liveStreamGroupTextViewId = 2131362723;
        public static int liveStreamTv = 2131362724;
        public static int liveTagSuperTV = 2131362725;

        public static int live_stream_toolbar = 2131362729;

        public static int livestreamContent = 2131362730;
        public static int livestreamFragment = 2131362731;
        public static int livestreamHistoryFragment = 2131362732;
        public static int livestream_history_list = 2131362733;
        public static int loaderContainer = 2131362734;
        public static int loaderList = 2131362735;

        public static int lockIcon = 2131362739;
        public static int lockIconHolder = 2131362740;
        public static int lockImage = 2131362741;
        public static int lockImageView = 2131362742;
        public static int lockOverlayPremium = 2131362743;
        public static int lockOverlayRegister = 2131362744;
        public static int lockViewPremium = 2131362745;
        public static int lockViewRegister = 2131362746;
        public static int logInBtn = 2131362747;
        public static int loginAddPhoneFragment = 2131362748;
        public static int loginAddUserAddressFragment = 2131362749;
        public static int loginAddUserExtraInfoFragment = 2131362750;
        public static int loginContainer = 2131362751;
        public static int loginForMeContainer = 2131362752;
        public static int loginFragment = 2131362753;
        public static int loginRegisterProcessFragment = 2131362754;
        public static int loginRegisterResultFragment = 2131362755;
        public static int loginRegisterUserInfoFragment = 2131362756;
        public static int loginRegisterUserPaymentFragment = 2131362757;

        public static int login_navigation = 2131362759;
        public static int login_signup_fragment = 2131362760;
        public static int logo = 2131362761;
        public static int logoAnimationView = 2131362762;
        public static int logoGuideline = 2131362763;
        public static int logoutBtn = 2131362764;


        public static int lytAlbum = 2131362768;
        public static int lytAlbumImage = 2131362769;
        public static int lytAlbumImage1 = 2131362770;
        public static int lytAlbumImage2 = 2131362771;
        public static int lytAlbumImage3 = 2131362772;
        public static int lytPodcastImageNext = 2131362773;
        public static int lytRemoveAds = 2131362774;


        public static int maleOption = 2131362776;

        public static int manageMixFragment = 2131362777;
        public static int manageMixToolbar = 2131362778;

        public static int materialTextView = 2131362785;
        public static int materialTextView3 = 2131362786;
        public static int materialTextView4 = 2131362787;

        public static int maximumNumberOfMixes = 2131362809;
        public static int measurementText = 2131362810;
        public static int mediaRouteBtn = 2131362811;
        public static int mediaRouteOption = 2131362812;

        public static int menuItemContainer = 2131362815;
        public static int menuRecyclerView = 2131362816;

        public static int miniPlayerContainer = 2131362824;
        public static int mixCoverImage = 2131362825;
        public static int mixDetailsFragment = 2131362826;
        public static int mixDetailsToolbar = 2131362827;
        public static int mixDetailsView = 2131362828;
        public static int mixListToolbar = 2131362829;
        public static int mixName = 2131362830;
        public static int mixNameBottomSheet = 2131362831;
        public static int mixerCover = 2131362832;
        public static int mixerFragment = 2131362833;
        public static int mixerHolder = 2131362834;
        public static int mixerItem = 2131362835;
        public static int mixerList = 2131362836;
        public static int mixerName = 2131362837;

        public static int mixesHolder = 2131362838;

        public static int native_ad_view = 2131362933;

        public static int navigation_add_new_mix = 2131362936;
        public static int navigation_add_new_playlist_to_mix = 2131362937;

        public static int navigation_concerts = 2131362944;
        public static int navigation_custom = 2131362945;
        public static int navigation_custom_one = 2131362946;
        public static int navigation_custom_three = 2131362947;
        public static int navigation_favorites = 2131362948;
        public static int navigation_for_me = 2131362949;

        public static int navigation_livestream = 2131362951;
        public static int navigation_mix_details = 2131362952;
        public static int navigation_mixer = 2131362953;
        public static int navigation_news = 2131362954;
        public static int navigation_payment = 2131362955;
        public static int navigation_pdf = 2131362956;
        public static int navigation_playlist = 2131362957;
        public static int navigation_podcast = 2131362958;
        public static int navigation_process_address_phone = 2131362959;
        public static int navigation_process_multi_step = 2131362960;
        public static int navigation_settings = 2131362961;
        public static int navigation_settings_profile = 2131362962;
        public static int navigation_standard_content = 2131362963;
        public static int navigation_video = 2131362964;
        public static int navigation_vip = 2131362965;
        public static int navigation_wallet = 2131362966;
        public static int newBadge = 2131362970;
        public static int newBadgeView = 2131362971;
        public static int newMixName = 2131362972;
        public static int newMixToolbar = 2131362973;
        public static int newOfflineView = 2131362974;
        public static int newPassword = 2131362975;
        public static int newsBtn = 2131362976;
        public static int newsDetailFragment = 2131362977;
        public static int newsEmptyView = 2131362978;
        public static int newsFragment = 2131362979;
        public static int newsItem = 2131362980;
        public static int newsLetterCheckbox = 2131362981;
        public static int newsRecyclerView = 2131362982;
        public static int newsTagRecyclerViewId = 2131362983;
        public static int newsTagRecyclerViewIdHolder = 2131362984;
        public static int nextBillingTxt = 2131362985;

        public static int notificationContainer = 2131362991;
        public static int notificationSwitch = 2131362992;

        public static int nowLabel = 2131362996;
        public static int nowParent = 2131362997;

        public static int numberField = 2131362999;
        public static int numberOfMixes = 2131363000;

        public static int offlineBadge = 2131363002;
        public static int offlineBadgeView = 2131363003;
        public static int offlineContainer = 2131363004;

        public static int offlineContentFragment = 2131363005;
        public static int offlineContentSection = 2131363006;
        public static int offlineHolder = 2131363007;

        public static int offline_switch = 2131363011;

        public static int onboardingFragment = 2131363014;
        public static int onboardingImg = 2131363015;
        public static int onboardingPager = 2131363016;
        public static int onboardingSubTitle = 2131363017;
        public static int onboardingTitle = 2131363018;
        public static int oneColumnContainer = 2131363020;

        public static int otherOption = 2131363036;

        public static int overImageContainer = 2131363039;
        public static int parentAds = 2131363044;
        public static int parentMainContainer = 2131363045;


        public static int passwordHint = 2131363051;
        public static int passwordHintChange = 2131363052;
        public static int passwordHintSet = 2131363053;
        public static int passwordMust = 2131363054;

        public static int paymentOptionRootId = 2131363058;
        public static int paymentOptionTextId = 2131363059;
        public static int paymentOptionsAdapterId = 2131363060;
        public static int paymentScreenForRegisteredUserId = 2131363061;
        public static int paymentSubscriptionRootId = 2131363062;
        public static int paymentSubscriptionsFragment = 2131363063;
        public static int paymentSubtitleLbl = 2131363064;
        public static int paymentTitleId = 2131363065;
        public static int pbRecording = 2131363066;
        public static int pdfDetailFragment = 2131363067;
        public static int pdfFragment = 2131363068;

        public static int permissionActivate = 2131363071;
        public static int permissionImage = 2131363072;
        public static int permissionImageContainer = 2131363073;
        public static int permissionSkip = 2131363074;
        public static int permissionSubtitle = 2131363075;
        public static int permissionTitle = 2131363076;
        public static int personalInformationButton = 2131363077;
        public static int personalizationText = 2131363078;
        public static int personalizeRadioSectionId = 2131363079;
        public static int personsList = 2131363080;
        public static int phoneContainer = 2131363081;
        public static int phoneField = 2131363082;
        public static int phoneInfoBtn = 2131363083;
        public static int phoneOption = 2131363084;

        public static int playBtn = 2131363086;
        public static int playBtnContainer = 2131363087;
        public static int playButton = 2131363088;
        public static int playButtonHolder = 2131363089;
        public static int playPauseContainer = 2131363090;
        public static int play_button_audio = 2131363091;
        public static int playerContainer = 2131363092;
        public static int playingNowParent = 2131363093;
        public static int playlistContent = 2131363094;
        public static int playlistCover = 2131363095;
        public static int playlistDetailContainer = 2131363096;
        public static int playlistHolder = 2131363097;
        public static int playlistMixes = 2131363098;
        public static int playlistName = 2131363099;
        public static int playlistSelector = 2131363100;
        public static int playlistSubtitle = 2131363101;
        public static int playlistTags = 2131363102;
        public static int playlistType = 2131363103;

        public static int podcastImage = 2131363104;
        public static int podcastPlay = 2131363105;
        public static int pollsContainer = 2131363106;
        public static int pollsProgress = 2131363107;

        public static int postCodeField = 2131363110;

        public static int premiumAndOfflineContainer = 2131363117;
        public static int premiumBenefitItemId = 2131363118;
        public static int premiumBenefitLineSeparatorId = 2131363119;
        public static int premiumBenefitRecyclerViewId = 2131363120;
        public static int premiumBenefitSubtitle = 2131363121;
        public static int premiumBenefitTitle = 2131363122;
        public static int premiumBtn = 2131363123;

        public static int premiumFragmentTitleId = 2131363125;
        public static int premiumLockImageView = 2131363126;
        public static int premiumSubscriptionTextViewId = 2131363127;
        public static int premiumUnlock = 2131363128;
        public static int premiumUnlockImageView = 2131363129;
        public static int premium_badge = 2131363130;


        public static int processContainer = 2131363134;
        public static int profileBtn = 2131363135;
        public static int profileSectionId = 2131363136;
        public static int progressBar = 2131363137;
        public static int progressDownload = 2131363138;
        public static int progressPeek = 2131363139;
        public static int progressRadio = 2131363140;
        public static int progressWrapper = 2131363141;

        public static int purposes_title = 2131363145;

        public static int radioBtn = 2131363148;
        public static int radioGroupsHolderId = 2131363149;

        public static int reSendCodeButton = 2131363151;
        public static int recentlyContainer = 2131363152;
        public static int recentlyList = 2131363153;
        public static int recentlyPlayedFragment = 2131363154;
        public static int recentlyPlayedSectionId = 2131363155;
        public static int recentlyPlayedToolbar = 2131363156;
        public static int recordingAnim = 2131363157;

        public static int recyclerViewNavigationItems = 2131363159;
        public static int recycler_countryDialog = 2131363160;

        public static int refreshLayout = 2131363162;
        public static int registerContainer = 2131363163;
        public static int registerPhoneFragment = 2131363164;
        public static int registerUserAddressFragment = 2131363165;
        public static int registerUserInfoFragment = 2131363166;
        public static int register_navigation = 2131363167;
        public static int remainingTime = 2131363168;
        public static int removeAdsView = 2131363169;

        public static int resendEmailButton = 2131363171;
        public static int resetPassword = 2131363172;
        public static int resetPasswordSingInFragment = 2131363173;
        public static int resetPasswordToolbar = 2131363174;

        public static int rightAction = 2131363179;
        public static int rightActionHolder = 2131363180;
        public static int rightGradientId = 2131363181;
        public static int rightTextAction = 2131363182;

        public static int rl_query_holder = 2131363188;
        public static int rl_title = 2131363189;
        public static int root = 2131363190;
        public static int rootAd = 2131363191;
        public static int rootContainer = 2131363192;
        public static int rootId = 2131363193;
        public static int rootLivestream = 2131363194;

        public static int rvContentFilter = 2131363200;
        public static int rvLivestreamHistory = 2131363201;
        public static int rvLivestreamHistoryContainer = 2131363202;
        public static int rvOfflineContent = 2131363203;
        public static int rv_child = 2131363204;
        public static int rv_child_all = 2131363205;
        public static int rv_child_columns_list = 2131363206;
        public static int rv_child_legal = 2131363207;

        public static int rv_child_social = 2131363209;

        public static int rv_home_filter = 2131363212;

        public static int sampleOption = 2131363222;
        public static int sampleWrapper = 2131363223;

        public static int sbProgress = 2131363227;

        public static int scrollContainer = 2131363234;

        public static int scrollView = 2131363237;
        public static int searchFragment = 2131363240;
        public static int searchHolder = 2131363241;
        public static int searchItem = 2131363242;
        public static int searchList = 2131363243;
        public static int searchPlaylist = 2131363244;

        public static int search_nav_graph = 2131363252;

        public static int sectionContainer = 2131363257;
        public static int sectionLayout = 2131363258;
        public static int sectionWalletContainer = 2131363259;

        public static int sectionsContainer = 2131363262;
        public static int sectionsRecyclerView = 2131363263;
        public static int seeAlContainer = 2131363264;
        public static int seeAllTV = 2131363265;

        public static int selectedPlaylistMessage = 2131363272;
        public static int selectedPlaylistNumber = 2131363273;

        public static int sendCodeBtn = 2131363275;

        public static int setChangePasswordButton = 2131363277;
        public static int setChangePasswordFragment = 2131363278;
        public static int setPassword = 2131363279;
        public static int setPasswordHolder = 2131363280;

        public static int settingsContainer = 2131363281;
        public static int settingsDeleteAccountFragment = 2131363282;
        public static int settingsEditControlCenterFragment = 2131363283;
        public static int settingsEditUserAddressFragment = 2131363284;
        public static int settingsEditUserDataFragment = 2131363285;
        public static int settingsEditUserPhoneFragment = 2131363286;
        public static int settingsFragment = 2131363287;
        public static int settingsPersonalInformationFragment = 2131363288;
        public static int shadowLine = 2131363289;
        public static int shareBtn = 2131363290;
        public static int shareOption = 2131363291;

        public static int sheetVoucherDescription = 2131363294;
        public static int sheetVoucherTitle = 2131363295;
        public static int shimmer = 2131363296;
        public static int signInPassword = 2131363301;
        public static int signInSignUpFragment = 2131363302;
        public static int signInSignUpToolbar = 2131363303;
        public static int signInToolbar = 2131363304;
        public static int signInUpFragment = 2131363305;
        public static int signUpFragment = 2131363306;
        public static int signUpPassword = 2131363307;
        public static int signUpToolbar = 2131363308;

        public static int skipBackwardBtn = 2131363310;
        public static int skipBackwardImg = 2131363311;
        public static int skipForwardBtn = 2131363313;
        public static int skipForwardImg = 2131363314;
        public static int sleepTimerBtn = 2131363316;
        public static int slidingFragmentContainer = 2131363318;
        public static int slidingToolbar = 2131363319;

        public static int songCoverImage = 2131363327;
        public static int songLiveContainer = 2131363328;
        public static int songSubTitle = 2131363329;
        public static int songTitle = 2131363330;
        public static int spacerGuideline = 2131363336;
        public static int sponsorBackground = 2131363343;
        public static int sponsorContainer = 2131363344;
        public static int sponsorContainerBlur = 2131363345;
        public static int sponsorContainerHolder = 2131363346;
        public static int sponsorTag = 2131363347;
        public static int sponsorTitle = 2131363348;

        public static int standardContentFragment = 2131363358;

        public static int statusLabelView = 2131363367;

        public static int stepBar = 2131363370;
        public static int stopImg = 2131363372;
        public static int streetField = 2131363373;

        public static int subTitleSuperTV = 2131363375;
        public static int subTitleTV = 2131363376;
        public static int subscribeButtonId = 2131363379;
        public static int subscriptionCancelButtonId = 2131363380;
        public static int subscriptionDateTxt = 2131363381;
        public static int subscriptionDetailsInfoId = 2131363382;
        public static int subscriptionPlanTxt = 2131363383;
        public static int subtitleTV = 2131363384;

        public static int superHighlightCard = 2131363386;
        public static int superLayout = 2131363387;
        public static int superPlayButton = 2131363388;

        public static int tabBarContainer = 2131363395;
        public static int tabBarImage = 2131363396;
        public static int tabBarText = 2131363397;

        public static int tabs = 2131363400;
        public static int tagButtonId = 2131363401;

        public static int termsLabel = 2131363415;
        public static int testAdFragment = 2131363416;

        public static int textView = 2131363425;
        public static int textView2 = 2131363426;
        public static int textView3 = 2131363427;
        public static int textView5 = 2131363428;

        public static int textView_noresult = 2131363431;

        public static int textView_title = 2131363433;

        public static int text_list_card_title = 2131363437;

        public static int thumbnailCard = 2131363447;
        public static int thumbnailImageView = 2131363448;
        public static int thumbnailTitleTextView = 2131363449;
        public static int timeLineProgress = 2131363451;
        public static int timeline = 2131363452;
        public static int timesList = 2131363453;
        public static int title = 2131363454;
        public static int titleHtmlId = 2131363456;
        public static int titleItemAppName = 2131363457;
        public static int titleSubtitleLayout = 2131363458;
        public static int titleSuperTV = 2131363459;
        public static int titleTV = 2131363460;
        public static int toolbar = 2131363464;
        public static int toolbarForMe = 2131363465;

        public static int toolbarTitle = 2131363468;
        public static int toolbarView = 2131363469;

        public static int trackCoverImg = 2131363481;
        public static int tracksListPager = 2131363482;
        public static int trafficWidgetFragment = 2131363483;

        public static int trialInfo = 2131363494;
        public static int tvAllQuestionAnswered = 2131363498;
        public static int tvExternalChannelName = 2131363499;
        public static int tvQuestionBody = 2131363500;
        public static int tvShareAnswer = 2131363501;
        public static int tvTimer = 2131363502;
        public static int tv_item = 2131363527;
        public static int tv_live_now = 2131363532;
        public static int tv_marker_ads = 2131363535;
        public static int tv_playing_now = 2131363546;
        public static int tv_select_mix = 2131363554;
        public static int tv_show_more = 2131363556;
        public static int tv_subtitle_audio = 2131363565;
        public static int tv_subtitle_live_stream = 2131363566;
        public static int tv_timestamp_live_stream = 2131363570;

        public static int tv_title_audio = 2131363572;
        public static int tv_title_live_stream = 2131363573;
        public static int twoColumnContainer = 2131363575;

        public static int txtAd = 2131363576;


        public static int txtAdAttribution = 2131363577;
        public static int txtAlbumName = 2131363578;
        public static int txtArtist = 2131363579;
        public static int txtArtistMain = 2131363580;
        public static int txtArtistMainNext = 2131363581;

        public static int txtCloseButtonTimer = 2131363583;
        public static int txtContent = 2131363584;
        public static int txtDate = 2131363585;
        public static int txtDescription = 2131363586;
        public static int txtEndTime = 2131363587;
        public static int txtMandatory = 2131363588;
        public static int txtMenuItemName = 2131363589;
        public static int txtMultipleQuestionIndicator = 2131363590;
        public static int txtPoll = 2131363591;
        public static int txtPollPercentage = 2131363592;
        public static int txtQuestionAnsweredSubtitle = 2131363593;
        public static int txtQuestionAnsweredTitle = 2131363594;
        public static int txtQuestionTitle = 2131363595;
        public static int txtRecordingTime = 2131363596;
        public static int txtReviveTitle = 2131363597;
        public static int txtStartTime = 2131363598;
        public static int txtSubtitle = 2131363599;

        public static int txtTitle = 2131363600;
        public static int txtTitle2 = 2131363601;


        public static int txtTitleCol = 2131363602;
        public static int txtTitleDownload = 2131363603;
        public static int txtTitleHigh = 2131363604;
        public static int txtTitleMain = 2131363605;
        public static int txtTitleMainNext = 2131363606;

        public static int txtTitleNow = 2131363607;
        public static int txtTitlePersons = 2131363608;
        public static int txtTitleRecent = 2131363609;
        public static int txtTitleSlider = 2131363610;
        public static int txtTrackPlayed = 2131363611;
        public static int txtTrackRemaining = 2131363612;
        public static int txtVoiceAnswerTitle = 2131363613;
        public static int txt_text_answer_title = 2131363614;


        public static int userAccessLayout = 2131363697;
        public static int userAddressView = 2131363698;
        public static int userCentricsContainer = 2131363699;
        public static int userDataContainer = 2131363700;
        public static int userDataLayout = 2131363701;


        public static int verifyDigitPin1 = 2131363702;
        public static int verifyDigitPin2 = 2131363703;
        public static int verifyDigitPin3 = 2131363704;
        public static int verifyDigitPin4 = 2131363705;
        public static int verifyDigitPin5 = 2131363706;
        public static int verifyDigitPin6 = 2131363707;
        public static int verifyEmailFragment = 2131363708;
        public static int verifyError = 2131363709;
        public static int verifyForgetPassword = 2131363710;
        public static int verifyHint = 2131363711;
        public static int verifyPhoneNumberLayout = 2131363712;
        public static int verifyTextLayout = 2131363713;
        public static int verifyToolbar = 2131363714;

        public static int verifyViewHolder = 2131363715;

        public static int versionField = 2131363716;

        public static int videoDuration = 2131363719;
        public static int videoFragment = 2131363720;
        public static int videoIcon = 2131363721;
        public static int videoPlayerContainer = 2131363722;
        public static int videoTransparentBackground = 2131363723;
        public static int videoView = 2131363724;


        public static int view = 2131363726;
        public static int viewPager = 2131363727;
        public static int viewPagerCTA = 2131363728;
        public static int viewPagerParent = 2131363729;
        public static int view_container = 2131363730;

        public static int view_pager = 2131363732;

        public static int vipFragment = 2131363739;


        public static int voucherCardView = 2131363743;
        public static int voucherContainer = 2131363744;
        public static int voucherDetailFragment = 2131363745;
        public static int voucherLogo = 2131363746;
        public static int voucherName = 2131363747;
        public static int voucherSubtitle = 2131363748;
        public static int voucherTiming = 2131363749;
        public static int voucherTitle = 2131363750;
        public static int voucherView = 2131363751;
        public static int walletEmptyView = 2131363752;
        public static int walletFragment = 2131363753;
        public static int walletHorizontalList = 2131363754;
        public static int walletList = 2131363755;

        public static int walletSection = 2131363756;
        public static int walletSectionBtn = 2131363757;
        public static int walletSectionId = 2131363758;
        public static int walletSectionTitle = 2131363759;
        public static int waveLeftView = 2131363760;
        public static int waveRightView = 2131363761;

        public static int webView = 2131363762;
        public static int webViewHolderId = 2131363763;
        public static int webViewHtmlEmbeddingId = 2131363764;
        public static int webViewHtmlPreRoll = 2131363765;
        public static int welcomeName = 2131363766;


        public static int whyScreenBtn = 2131363769;
        public static int whySubtitle = 2131363770;
        public static int whyTitle = 2131363771;


        public static int wrapper = 2131363781;
    }

    public static final class layout {
        public static int activity_bal_html_pre_roll = 2131558428;
        public static int activity_bal_player = 2131558429;

        public static int activity_bal_test = 2131558430;

        public static int activity_live_tv_player = 2131558433;

        public static int activity_web = 2131558435;
        public static int adman_view = 2131558439;
        public static int bal_base_bottom_sheet_dialog = 2131558442;
        public static int bal_base_fragment = 2131558443;

        public static int bal_button_play = 2131558447;

        public static int bal_sliding_fragment = 2131558450;
        public static int bal_step_bar = 2131558451;
        public static int bal_super_play_button = 2131558452;
        public static int bal_toolbar = 2131558453;

        public static int bal_view_cell_label = 2131558455;

        public static int bal_view_download = 2131558457;

        public static int bal_view_floating_tab_bar = 2131558459;
        public static int bal_view_loader = 2131558460;

        public static int bal_view_sponsor_container = 2131558462;
        public static int bal_view_tab_bar = 2131558463;
        public static int base_preroll_dialog = 2131558466;


        public static int category_item_layout = 2131558475;
        public static int category_new_item = 2131558476;
        public static int consent_form_dialog = 2131558477;
        public static int container_sections_view = 2131558478;

        public static int demo_premium_closed_layout = 2131558480;
        public static int demo_premium_layout = 2131558481;

        public static int expandable_textview_layout = 2131558519;
        public static int external_channel_item_view = 2131558520;

        public static int for_me_option_item = 2131558522;
        public static int fragment_add_new_mix = 2131558523;
        public static int fragment_add_new_playlist_to_mix = 2131558524;
        public static int fragment_all = 2131558525;
        public static int fragment_all_article = 2131558526;
        public static int fragment_android_auto = 2131558527;

        public static int fragment_answer_shared_sheet_dialog = 2131558528;
        public static int fragment_articles = 2131558529;
        public static int fragment_connected_devices = 2131558530;
        public static int fragment_custom_content = 2131558531;
        public static int fragment_external_channel_sheet_dialog = 2131558532;
        public static int fragment_favorite_details = 2131558533;
        public static int fragment_favorites = 2131558534;
        public static int fragment_favorites_playlists = 2131558535;
        public static int fragment_for_me = 2131558536;
        public static int fragment_forgot_password = 2131558537;
        public static int fragment_full_screen_ad = 2131558538;
        public static int fragment_full_screen_player = 2131558539;
        public static int fragment_home = 2131558540;
        public static int fragment_legal = 2131558541;
        public static int fragment_live_stream_audio_group_sheet_dialog = 2131558542;
        public static int fragment_livestream = 2131558543;
        public static int fragment_livestream_history = 2131558544;
        public static int fragment_login = 2131558545;
        public static int fragment_login_edit_info = 2131558546;
        public static int fragment_login_register_extra_info = 2131558547;
        public static int fragment_login_register_info = 2131558548;
        public static int fragment_login_register_process = 2131558549;
        public static int fragment_login_register_result = 2131558550;
        public static int fragment_login_user_phone = 2131558551;
        public static int fragment_manage_mix = 2131558552;
        public static int fragment_mix_details = 2131558553;
        public static int fragment_mixer_list = 2131558554;

        public static int fragment_more_actions = 2131558555;
        public static int fragment_native_ad_full_screen_dialog = 2131558556;
        public static int fragment_native_ad_mob_dialog = 2131558557;
        public static int fragment_navigation_more_menu = 2131558558;

        public static int fragment_news = 2131558559;
        public static int fragment_offline_content = 2131558560;
        public static int fragment_onboarding = 2131558561;
        public static int fragment_payment_sheet_dialog = 2131558562;
        public static int fragment_payment_subscriptions = 2131558563;
        public static int fragment_pdf = 2131558564;
        public static int fragment_pdf_detail = 2131558565;
        public static int fragment_permission = 2131558566;
        public static int fragment_playlist = 2131558567;
        public static int fragment_podcast = 2131558568;
        public static int fragment_podcast_details = 2131558569;

        public static int fragment_process_address_phone = 2131558570;
        public static int fragment_process_multi_step = 2131558571;
        public static int fragment_question_sheet_dialog = 2131558572;
        public static int fragment_recently_played = 2131558573;
        public static int fragment_register_address = 2131558574;
        public static int fragment_reset_password_signin = 2131558575;
        public static int fragment_revive_ad_dialog = 2131558576;
        public static int fragment_search = 2131558577;

        public static int fragment_section_wallet = 2131558578;
        public static int fragment_settings = 2131558579;
        public static int fragment_settings_change_set_password = 2131558580;
        public static int fragment_settings_control_center = 2131558581;
        public static int fragment_settings_delete_account = 2131558582;
        public static int fragment_settings_edit_address = 2131558583;
        public static int fragment_settings_edit_phone = 2131558584;
        public static int fragment_settings_profile = 2131558585;
        public static int fragment_sheet_mixer = 2131558586;
        public static int fragment_sheet_voucher = 2131558587;
        public static int fragment_signin = 2131558588;
        public static int fragment_signin_or_signup = 2131558589;
        public static int fragment_signup = 2131558590;
        public static int fragment_sleep_timer = 2131558591;
        public static int fragment_traffic_widget = 2131558592;
        public static int fragment_verify_email_signup = 2131558593;
        public static int fragment_voucher_detail = 2131558594;
        public static int fragment_wallet = 2131558595;
        public static int fragment_why_data = 2131558596;

        public static int fullscreen_ads_layout = 2131558597;
        public static int header_highlights_layout = 2131558601;
        public static int header_layout = 2131558602;
        public static int header_legal_layout = 2131558603;
        public static int header_list_layout = 2131558604;
        public static int header_main_layout = 2131558605;
        public static int header_persons_layout = 2131558606;
        public static int header_slider_layout = 2131558607;
        public static int header_social_layout = 2131558608;
        public static int header_sponsor_layout = 2131558609;
        public static int header_super_highlight_layout = 2131558610;
        public static int header_two_columns_list_layout = 2131558611;
        public static int hero_header_layout = 2131558612;
        public static int hero_slide_item = 2131558613;
        public static int hero_slider_layout = 2131558614;

        public static int hero_thumbnail_item = 2131558615;
        public static int horizontal_slider_item = 2131558616;
        public static int html_embedding_layout = 2131558617;
        public static int icon_button_answer = 2131558618;

        public static int inmobi_native_ad_view = 2131558622;

        public static int inmobi_section_layout = 2131558623;
        public static int item_add_playlist_to_new_mix = 2131558624;
        public static int item_cover = 2131558625;
        public static int item_favorite = 2131558626;
        public static int item_full_screen_player_track = 2131558627;
        public static int item_highlight = 2131558628;
        public static int item_home_filter = 2131558629;
        public static int item_legal = 2131558630;
        public static int item_livestream = 2131558631;
        public static int item_livestream_history = 2131558632;
        public static int item_medium_list_audio = 2131558633;
        public static int item_medium_list_news = 2131558634;
        public static int item_mix_in_playlist = 2131558635;
        public static int item_mixer = 2131558636;
        public static int item_mixer_bottom_sheet = 2131558637;
        public static int item_navigation_menu = 2131558638;
        public static int item_news = 2131558639;
        public static int item_news_header = 2131558640;
        public static int item_onboarding = 2131558641;
        public static int item_onboarding_centered = 2131558642;

        public static int item_person = 2131558644;
        public static int item_playlist_in_mix = 2131558645;
        public static int item_podcast = 2131558646;
        public static int item_podcast_footer = 2131558647;
        public static int item_podcast_header = 2131558648;

        public static int item_recently_played = 2131558650;
        public static int item_remove_ads = 2131558651;
        public static int item_search = 2131558652;
        public static int item_section_favorites = 2131558653;
        public static int item_shimmer_livestream_history = 2131558654;
        public static int item_shimmer_medium_list_news = 2131558655;
        public static int item_shimmer_small_list_news = 2131558656;
        public static int item_small_list_audio = 2131558657;
        public static int item_small_list_news = 2131558658;

        public static int item_social = 2131558659;
        public static int item_video = 2131558660;
        public static int item_video_header = 2131558661;
        public static int item_voucher = 2131558662;
        public static int label_native_ad = 2131558663;

        public static int layout_floating_tab_bar_item = 2131558665;
        public static int layout_footer_app_logo = 2131558666;
        public static int layout_fragment_detail = 2131558667;

        public static int layout_live_label = 2131558669;
        public static int layout_livestream_history = 2131558670;
        public static int layout_payment_details_card_view = 2131558671;
        public static int layout_picker_dialog = 2131558672;
        public static int layout_shadow_line = 2131558674;
        public static int layout_song_live = 2131558675;
        public static int layout_tab_bar_item = 2131558676;

        public static int layout_user_address_full = 2131558677;
        public static int layout_user_data = 2131558678;
        public static int layout_user_extra_data = 2131558679;
        public static int layout_user_phone = 2131558680;

        public static int list_card_item_with_no_header = 2131558681;

        public static int live_stream_group_item = 2131558691;
        public static int loading_layout = 2131558692;
        public static int login_webview_layout = 2131558693;

        public static int new_super_highlight = 2131558760;

        public static int news_tag_item = 2131558761;

        public static int payment_option_item = 2131558778;
        public static int play_button = 2131558779;

        public static int polls_answer_view = 2131558781;
        public static int polls_item_answer_view = 2131558782;

        public static int premium_benefit_item = 2131558799;

        public static int question_item_layout = 2131558802;
        public static int question_layout = 2131558803;
        public static int record_button = 2131558804;
        public static int revive_layout = 2131558805;

        public static int shimmer_livestream_history_list = 2131558809;
        public static int shimmer_medium_list_news = 2131558810;
        public static int shimmer_small_list_news = 2131558811;
        public static int super_highlight_layout = 2131558812;

        public static int text_answer_view = 2131558814;
        public static int text_button_answer = 2131558815;

        public static int vertical_list_section_layout = 2131558838;
        public static int view_mini_player = 2131558839;
        public static int view_new_badge = 2131558840;
        public static int view_offline_badge = 2131558841;
        public static int view_section_favorites = 2131558842;
        public static int view_section_google_ad = 2131558843;
        public static int view_verify = 2131558844;
        public static int voice_answer_view = 2131558845;
    }

    public static final class navigation {
        public static int bal_nav_graph = 2131820544;
        public static int navigation_add_new_mix = 2131820545;
        public static int navigation_add_new_playlist_to_mix = 2131820546;
        public static int navigation_concerts = 2131820547;
        public static int navigation_custom_one = 2131820548;
        public static int navigation_custom_three = 2131820549;
        public static int navigation_custom_two = 2131820550;
        public static int navigation_favorites = 2131820551;
        public static int navigation_for_me = 2131820552;

        public static int navigation_livestream = 2131820553;
        public static int navigation_login = 2131820554;
        public static int navigation_login_signup = 2131820555;
        public static int navigation_mix_details = 2131820556;
        public static int navigation_mixer = 2131820557;
        public static int navigation_news = 2131820558;
        public static int navigation_payment = 2131820559;
        public static int navigation_pdf = 2131820560;
        public static int navigation_playlist = 2131820561;
        public static int navigation_podcast = 2131820562;
        public static int navigation_process_address_phone = 2131820563;
        public static int navigation_process_multi_step = 2131820564;
        public static int navigation_register = 2131820565;
        public static int navigation_settings = 2131820566;
        public static int navigation_settings_profile = 2131820567;
        public static int navigation_standard_content = 2131820568;
        public static int navigation_video = 2131820569;
        public static int navigation_vip = 2131820570;
        public static int navigation_wallet = 2131820571;
        public static int search_nav_graph = 2131820572;
    }

    public static final class string {
        public static int app_name = 2132017202;
        public static int bal_cast_app_id = 2132017216;
        public static int bal_cast_name_id = 2132017217;
        public static int bal_google_api_key = 2132017221;
        public static int bal_google_server_client_id = 2132017222;
        public static int com_crashlytics_android_build_id = 2132017317;
        public static int question_share_external_channel_link_not_supported = 2132017887;
        public static int remove_ads_banner_success = 2132017912;
        public static int tabbar_more = 2132018039;
    }

    public static final class style {
        public static int AlertDialogTheme = 2132082692;
        public static int AppTheme_AdAttribution = 2132082703;

        public static int BALGenreTitle = 2132082705;
        public static int BALModalStyle = 2132082706;

        public static int BALSectionHeader = 2132082709;
        public static int BALSectionLayout = 2132082710;
        public static int BALSectionLayoutList = 2132082711;
        public static int BALShowMoreLabel = 2132082712;
        public static int BALSmallSubTitle = 2132082713;
        public static int BALSmallTitle = 2132082714;

        public static int BalTextButton = 2132082719;

        public static int BottomSheetDialogTheme = 2132082999;
        public static int DatePickerDialogTheme = 2132083009;

        public static int PantherBase = 2132083064;
        public static int PantherLite = 2132083065;
        public static int PantherTheme = 2132083066;
        public static int ProgressBarTheme = 2132083113;
        public static int QuestionAnswerTitle = 2132083115;
        public static int SearchViewStyle = 2132083133;
        public static int Theme_Transparent = 2132083453;
        public static int ToggleSwitchTheme = 2132083572;
        public static int Video = 2132083576;
        public static int bal_live_tag = 2132083966;
        public static int bal_sponsor_tag = 2132083967;
        public static int bal_sponsor_tag_small = 2132083968;
        public static int bal_sponsor_tag_very_small = 2132083969;
        public static int circleCornersImageView = 2132083970;
        public static int for_me_item_section_image = 2132083971;
        public static int for_me_item_section_subtitle = 2132083972;
        public static int for_me_item_section_title = 2132083973;
        public static int payment_subscription_text_info = 2132083974;

        public static int premium_label_home_screen_badge = 2132083975;
        public static int premium_label_home_screen_badge_small = 2132083976;
        public static int roundedCornersImageView = 2132083977;
        public static int smallRoundedCornersImageView = 2132083978;
        public static int subscription_info_text_style = 2132083979;
    }

    public static final class styleable {
        public static int BALCellLabelView_bal_left_image = 0;
        public static int BALCellLabelView_bal_left_image_tint = 1;
        public static int BALCellLabelView_bal_right_height = 2;
        public static int BALCellLabelView_bal_right_image = 3;
        public static int BALCellLabelView_bal_right_image_tint = 4;
        public static int BALCellLabelView_bal_selectable = 5;
        public static int BALCellLabelView_bal_text = 6;
        public static int BALCellLabelView_bal_text_color = 7;
        public static int BALCellLabelView_bal_title = 8;
        public static int[] BALCellLabelView = {2130968705, 2130968706, 2130968709, 2130968710, 2130968711, 2130968713, 2130968721, 2130968723, 2130968724};
        public static int BALFavoriteView_bal_selected = 0;
        public static int[] BALFavoriteView = {2130968714};
        public static int BALNativeAdView_bal_ad_type = 0;
        public static int[] BALNativeAdView = {2130968694};
        public static int BALPlayButton_bal_padding = 0;
        public static int BALPlayButton_bal_show_background = 1;
        public static int BALPlayButton_bal_show_pause = 2;
        public static int BALPlayButton_bal_show_play = 3;
        public static int[] BALPlayButton = {2130968708, 2130968715, 2130968716, 2130968717};
        public static int BALSponsorContainer_bal_show_sponsor_tag = 0;
        public static int BALSponsorContainer_bal_sponsor_background = 1;
        public static int BALSponsorContainer_bal_sponsor_height = 2;
        public static int[] BALSponsorContainer = {2130968718, 2130968719, 2130968720};
        public static int ExpandableTextView_expandableContent = 0;
        public static int ExpandableTextView_expandableExpanded = 1;
        public static int ExpandableTextView_expandableIcon = 2;
        public static int ExpandableTextView_expandableTitle = 3;
        public static int[] ExpandableTextView = {2130969207, 2130969208, 2130969209, 2130969210};
    }

    public static final class xml {
        public static int allowed_media_browser_callers = 2132213760;
        public static int automotive_app_desc = 2132213761;
        public static int network_security_config = 2132213764;
        public static int remote_config_defaults = 2132213765;
    }
}
