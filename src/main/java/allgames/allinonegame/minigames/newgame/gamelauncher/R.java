package allgames.allinonegame.minigames.newgame.gamelauncher;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int gnt_template_type = 2130903455;

        private attr() {
        }
    }

    public static final class color {
        public static int atm = 2131034141;
        public static int black = 2131034146;
        public static int border_animation_color = 2131034147;
        public static int colorAccent = 2131034167;
        public static int colorCheckedSelector = 2131034168;
        public static int colorDefaultSelector = 2131034169;
        public static int colorPrimary = 2131034170;
        public static int colorPrimaryDark = 2131034171;
        public static int colorText = 2131034172;
        public static int colorWhite = 2131034173;
        public static int fffff = 2131034229;
        public static int gnt_ad_green = 2131034232;
        public static int gnt_black = 2131034233;
        public static int gnt_blue = 2131034234;
        public static int gnt_gray = 2131034235;
        public static int gnt_green = 2131034236;
        public static int gnt_outline = 2131034237;
        public static int gnt_red = 2131034238;
        public static int gnt_test_background_color = 2131034239;
        public static int gnt_test_background_color_2 = 2131034240;
        public static int gnt_white = 2131034241;
        public static int gradientCenterColor = 2131034242;
        public static int gradientEndColor = 2131034243;
        public static int gradientLightBlue = 2131034244;
        public static int gradientLightGreen = 2131034245;
        public static int gradientLightOrange = 2131034246;
        public static int gradientLightOrange2 = 2131034247;
        public static int gradientLightYellow = 2131034248;
        public static int gradientLightYellow2 = 2131034249;
        public static int gradientOrange = 2131034250;
        public static int gradientOrange3 = 2131034251;
        public static int gradientStartColor = 2131034252;
        public static int gradientViolet = 2131034253;
        public static int in_app_snack_bar_text_color = 2131034256;
        public static int no = 2131034342;
        public static int purple_200 = 2131034353;
        public static int purple_500 = 2131034354;
        public static int purple_700 = 2131034355;
        public static int qur = 2131034356;
        public static int rate_color = 2131034358;
        public static int teal_200 = 2131034371;
        public static int teal_700 = 2131034372;
        public static int title_black = 2131034375;
        public static int transparent_black_overlay = 2131034378;
        public static int white = 2131034379;
        public static int yes = 2131034380;
        public static int your_status_bar_color = 2131034381;

        private color() {
        }
    }

    public static final class dimen {
        public static int gnt_ad_indicator_bar_height = 2131099797;
        public static int gnt_ad_indicator_bottom_margin = 2131099798;
        public static int gnt_ad_indicator_height = 2131099799;
        public static int gnt_ad_indicator_text_size = 2131099800;
        public static int gnt_ad_indicator_top_margin = 2131099801;
        public static int gnt_ad_indicator_width = 2131099802;
        public static int gnt_default_margin = 2131099803;
        public static int gnt_media_view_weight = 2131099804;
        public static int gnt_medium_cta_button_height = 2131099805;
        public static int gnt_medium_template_bottom_weight = 2131099806;
        public static int gnt_medium_template_top_weight = 2131099807;
        public static int gnt_no_margin = 2131099808;
        public static int gnt_no_size = 2131099809;
        public static int gnt_small_cta_button_height = 2131099810;
        public static int gnt_text_row_weight = 2131099811;
        public static int gnt_text_size_large = 2131099812;
        public static int gnt_text_size_small = 2131099813;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int add_favorite = 2131165270;
        public static int animated_border = 2131165274;
        public static int backk = 2131165277;
        public static int border_shape = 2131165278;
        public static int category_bg = 2131165287;
        public static int category_item_bg = 2131165288;
        public static int closewhite = 2131165289;
        public static int drawer_header_background = 2131165315;
        public static int exit_shape = 2131165316;
        public static int favorite = 2131165317;
        public static int gnt_outline_shape = 2131165318;
        public static int gnt_rounded_corners_shape = 2131165319;
        public static int ic_baseline_arrow_back_24 = 2131165322;
        public static int ic_exit_to_app_black_24dp = 2131165330;
        public static int ic_launcher = 2131165332;
        public static int ic_launcher_background = 2131165333;
        public static int ic_launcher_foreground = 2131165334;
        public static int menu = 2131165349;
        public static int menu_bg = 2131165350;
        public static int ppp = 2131165376;
        public static int rate_bg = 2131165377;
        public static int sactive_dot = 2131165378;
        public static int search = 2131165379;
        public static int see_bg = 2131165380;
        public static int sharee = 2131165381;
        public static int snon_active_dot = 2131165382;
        public static int sround_slider = 2131165383;
        public static int wave_shape = 2131165388;
        public static int wishlist = 2131165389;
        public static int your_background_drawable = 2131165390;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_notification_view = 2131230790;
        public static int adven = 2131230794;
        public static int arcade = 2131230804;
        public static int background = 2131230812;
        public static int backimage = 2131230813;
        public static int banner = 2131230814;
        public static int banner_container = 2131230815;
        public static int body = 2131230822;
        public static int card = 2131230837;
        public static int cardview_id = 2131230838;
        public static int categoryImageView = 2131230840;
        public static int categoryName = 2131230841;
        public static int categoryNamedetails = 2131230842;
        public static int close_popup = 2131230862;
        public static int content = 2131230868;
        public static int cta = 2131230875;
        public static int customtab = 2131230879;
        public static int dotsLayout = 2131230902;
        public static int favori = 2131230927;
        public static int favoriteicon = 2131230928;
        public static int framelayout_id = 2131230939;
        public static int gameImageView = 2131230941;
        public static int gameNameTextView = 2131230942;
        public static int headline = 2131230955;
        public static int i1 = 2131230962;
        public static int icon = 2131230963;
        public static int imageView = 2131230970;
        public static int imageView2 = 2131230971;
        public static int imageView3 = 2131230972;
        public static int imageView4 = 2131230973;
        public static int itemsRecyclerView = 2131230981;
        public static int linearLayout = 2131230995;
        public static int linearLayout2 = 2131230996;
        public static int lottieAnimationView = 2131230999;
        public static int media_view = 2131231023;
        public static int middle = 2131231025;
        public static int more = 2131231033;
        public static int my_template = 2131231059;
        public static int nasscrollView = 2131231060;
        public static int native_ad_view = 2131231061;
        public static int no = 2131231066;
        public static int playCountTextView = 2131231096;
        public static int popularTitleTextView = 2131231097;
        public static int popup_image = 2131231098;
        public static int popup_overlay = 2131231099;
        public static int primary = 2131231102;
        public static int progressBarCategories = 2131231103;
        public static int progressBarItems = 2131231104;
        public static int progressBarPopular = 2131231105;
        public static int progressBarRecentItems = 2131231106;
        public static int ra = 2131231109;
        public static int rating_bar = 2131231111;
        public static int recent = 2131231113;
        public static int recyclerView = 2131231115;
        public static int recyclerViewCategories = 2131231116;
        public static int recyclerViewItems = 2131231117;
        public static int recyclerViewPopular = 2131231118;
        public static int recyclerViewRecentItems = 2131231119;
        public static int recyclerView_apislider = 2131231120;
        public static int recyclerViewfavoriteItems = 2131231121;
        public static int row_two = 2131231132;
        public static int rt = 2131231133;
        public static int rvListaf = 2131231134;
        public static int sc = 2131231138;
        public static int secondary = 2131231156;
        public static int seeall = 2131231157;
        public static int seeall2 = 2131231158;
        public static int slider_layout = 2131231172;
        public static int svSearchf = 2131231203;
        public static int t1 = 2131231204;
        public static int t2 = 2131231205;
        public static int te = 2131231220;
        public static int text = 2131231225;
        public static int text1 = 2131231226;
        public static int textView3 = 2131231233;
        public static int tolbarmain = 2131231248;
        public static int ttt = 2131231260;
        public static int yes = 2131231284;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main_m = 2131427356;
        public static int activity_popular = 2131427357;
        public static int activity_recent = 2131427358;
        public static int activity_splash = 2131427359;
        public static int activity_teset_api = 2131427360;
        public static int apactivity_category_details = 2131427362;
        public static int apactivity_favorite = 2131427363;
        public static int apactivity_search = 2131427364;
        public static int apitem_category = 2131427365;
        public static int exit_desing = 2131427384;
        public static int gnt_medium_template_view = 2131427385;
        public static int gnt_small_template_view = 2131427386;
        public static int item_game = 2131427389;
        public static int item_layout_slider = 2131427390;
        public static int item_test = 2131427391;
        public static int j_activity_main = 2131427392;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int gtm_default_container = 2131623936;
        public static int rate = 2131623938;
        public static int rate2 = 2131623939;

        private raw() {
        }
    }

    public static final class string {
        public static int acton = 2131689499;
        public static int adventure = 2131689500;
        public static int adventure_games = 2131689501;
        public static int air_fight = 2131689502;
        public static int app_name = 2131689504;
        public static int appbrinfull = 2131689506;
        public static int back = 2131689507;
        public static int c = 2131689510;
        public static int communicate = 2131689541;
        public static int d = 2131689543;
        public static int drawer_close = 2131689544;
        public static int drawer_open = 2131689545;
        public static int e = 2131689546;
        public static int f = 2131689549;
        public static int g = 2131689555;
        public static int game_name = 2131689556;
        public static int games_catalog = 2131689557;
        public static int gcm_defaultSenderId = 2131689558;
        public static int girls = 2131689559;
        public static int girls_games = 2131689560;
        public static int google_api_key = 2131689561;
        public static int google_app_id = 2131689562;
        public static int google_crash_reporting_api_key = 2131689563;
        public static int google_storage_bucket = 2131689564;
        public static int h = 2131689565;
        public static int h1 = 2131689566;
        public static int icon_desc = 2131689569;
        public static int image_desc = 2131689570;
        public static int in_app_snack_bar_action_title = 2131689571;
        public static int in_app_snack_bar_message = 2131689572;
        public static int j = 2131689574;
        public static int k = 2131689575;
        public static int l = 2131689576;
        public static int logo = 2131689577;
        public static int m = 2131689578;
        public static int more = 2131689594;
        public static int most_played = 2131689595;
        public static int multiplayer = 2131689631;
        public static int n = 2131689632;
        public static int name = 2131689633;
        public static int privacy_policy = 2131689653;
        public static int project_id = 2131689654;
        public static int puzzle = 2131689655;
        public static int qq = 2131689656;
        public static int qq1 = 2131689657;
        public static int r = 2131689658;
        public static int racing = 2131689659;
        public static int rate_app = 2131689660;
        public static int reload_native_ads_hscroll = 2131689661;
        public static int see_all = 2131689670;
        public static int share = 2131689671;
        public static int sponsored = 2131689672;
        public static int sports = 2131689673;
        public static int star = 2131689674;
        public static int strategy = 2131689676;
        public static int strategy_gamme = 2131689677;
        public static int threed = 2131689678;
        public static int trending = 2131689679;
        public static int two_player = 2131689680;
        public static int two_playerr = 2131689681;
        public static int u = 2131689682;
        public static int v = 2131689683;
        public static int w = 2131689684;
        public static int x = 2131689686;
        public static int y = 2131689687;
        public static int z = 2131689688;
        public static int zombie = 2131689689;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_AllGamesAllInOneGames = 2131755079;
        public static int CustomRoundedShapeAppearance = 2131755238;
        public static int CustomRoundedShapeAppearance1 = 2131755239;
        public static int Theme_AllGamesAllInOneGames = 2131755398;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] TemplateView = {2130903455};
        public static int TemplateView_gnt_template_type;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int network_security_config = 2131886084;

        private xml() {
        }
    }
}
