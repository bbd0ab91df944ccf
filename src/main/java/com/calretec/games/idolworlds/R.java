package com.calretec.games.idolworlds;

public final class R {

    public static final class anim {
        public static int loading_animation = 2130771997;
        public static int pop_fade_in_anim = 2130772005;
        public static int pop_fade_out_anim = 2130772006;
        public static int uniu_anim = 2130772014;

        private anim() {
        }
    }

    public static final class color {
        public static int backColor = 2131099714;
        public static int background = 2131099715;
        public static int black = 2131099720;
        public static int blue = 2131099722;
        public static int button_blue = 2131099733;
        public static int colorAccent = 2131099746;
        public static int colorPrimary = 2131099747;
        public static int colorPrimaryDark = 2131099748;
        public static int common_title = 2131099777;
        public static int deepcolor = 2131099787;
        public static int defaultTextColor = 2131099788;
        public static int detail_bgColor = 2131099827;
        public static int devide_line = 2131099828;
        public static int forfot_password_color = 2131099855;
        public static int gold = 2131099859;
        public static int gray = 2131099860;
        public static int gray_font = 2131099861;
        public static int grays = 2131099862;
        public static int hite_blue = 2131099865;
        public static int hrg_color_transparent = 2131099866;
        public static int light_black = 2131099883;
        public static int line_blue = 2131099885;
        public static int naming = 2131100440;
        public static int new_blue = 2131100441;
        public static int notice_blue = 2131100442;
        public static int orange = 2131100446;
        public static int orange_yellow = 2131100447;
        public static int possible_result_points = 2131100448;
        public static int pull_refresh_textview = 2131100457;
        public static int red = 2131100462;
        public static int refresh_head_bg = 2131100463;
        public static int remote_connect_text = 2131100465;
        public static int remote_disconnect_text = 2131100466;
        public static int result_view = 2131100467;
        public static int shadowcolor = 2131100474;
        public static int transparent = 2131100492;
        public static int viewfinder_frame = 2131100548;
        public static int viewfinder_mask = 2131100549;
        public static int white = 2131100550;
        public static int whites = 2131100551;
        public static int yellow = 2131100552;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165266;
        public static int activity_vertical_margin = 2131165267;
        public static int text_dp1 = 2131166159;
        public static int text_dp10 = 2131166160;
        public static int text_dp12 = 2131166161;
        public static int text_dp14 = 2131166162;
        public static int text_dp15 = 2131166163;
        public static int text_dp18 = 2131166164;
        public static int text_dp20 = 2131166165;
        public static int text_dp200 = 2131166166;
        public static int text_dp220 = 2131166167;
        public static int text_dp230 = 2131166168;
        public static int text_dp25 = 2131166169;
        public static int text_dp250 = 2131166170;
        public static int text_dp280 = 2131166171;
        public static int text_dp3 = 2131166172;
        public static int text_dp30 = 2131166173;
        public static int text_dp330 = 2131166174;
        public static int text_dp35 = 2131166175;
        public static int text_dp360 = 2131166176;
        public static int text_dp380 = 2131166177;
        public static int text_dp4 = 2131166178;
        public static int text_dp40 = 2131166179;
        public static int text_dp420 = 2131166180;
        public static int text_dp45 = 2131166181;
        public static int text_dp5 = 2131166182;
        public static int text_dp50 = 2131166183;
        public static int text_dp65 = 2131166184;
        public static int text_dp8 = 2131166185;
        public static int text_dp80 = 2131166186;
        public static int text_dp90 = 2131166187;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int corners_bg = 2131231066;
        public static int cro_cencel = 2131231067;
        public static int cro_ok = 2131231068;
        public static int progressbar_color = 2131231481;
        public static int semi_black = 2131231483;
        public static int splash_logo = 2131231485;
        public static int unity_static_splash = 2131231681;
        public static int uniu_editext_account_bg = 2131231682;
        public static int uniu_loadbg = 2131231683;
        public static int uniu_loading = 2131231684;
        public static int uniu_shape_round_rectangle_bg = 2131231685;
        public static int uniu_text_ciecle_bg = 2131231686;
        public static int uniu_white_bg = 2131231687;
        public static int unium_back_title = 2131231688;
        public static int unium_btn_bg2 = 2131231689;
        public static int unium_btn_bg3 = 2131231690;
        public static int unium_shape_bg = 2131231691;
        public static int unium_title_bg = 2131231692;
        public static int uniumulti_bg = 2131231693;
        public static int uniumulti_btn_1 = 2131231694;
        public static int uniumulti_btn_2 = 2131231695;
        public static int uniumulti_btn_close = 2131231696;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_cancel = 2131361991;
        public static int btn_crop = 2131361995;
        public static int cro_relayout = 2131362064;
        public static int ddl_loading_bg = 2131362070;
        public static int ddl_loading_img = 2131362071;
        public static int ddl_loading_layout = 2131362072;
        public static int ds_window_list = 2131362128;
        public static int init = 2131362292;
        public static int iv_back = 2131362360;
        public static int login = 2131362396;
        public static int logout = 2131362397;
        public static int lv_change_pass = 2131362398;
        public static int lv_un_question = 2131362399;
        public static int lv_un_question_account = 2131362400;
        public static int myCropView = 2131362595;
        public static int norice_content = 2131362626;
        public static int notice_titlr = 2131362628;
        public static int pay = 2131362654;
        public static int text_debug = 2131362819;
        public static int un_answer_one = 2131362880;
        public static int un_answer_two = 2131362881;
        public static int un_item_accountName = 2131362882;
        public static int un_item_del = 2131362883;
        public static int unitySurfaceView = 2131362887;
        public static int uniu_account_arrow = 2131362888;
        public static int uniu_account_list = 2131362889;
        public static int uniu_et_account = 2131362890;
        public static int uniu_et_back_account = 2131362891;
        public static int uniu_et_change_passwpord = 2131362892;
        public static int uniu_et_change_passwpord_two = 2131362893;
        public static int uniu_et_password = 2131362894;
        public static int uniu_et_register_account = 2131362895;
        public static int uniu_et_register_passwpord = 2131362896;
        public static int uniu_et_register_passwpord_two = 2131362897;
        public static int uniu_forgot_password = 2131362898;
        public static int uniu_get_account = 2131362899;
        public static int uniu_iv_close = 2131362900;
        public static int uniu_loading_bg = 2131362901;
        public static int uniu_loading_img = 2131362902;
        public static int uniu_loading_layout = 2131362903;
        public static int uniu_logo = 2131362904;
        public static int uniu_lv_facebook = 2131362905;
        public static int uniu_lv_homepage = 2131362906;
        public static int uniu_lv_login = 2131362907;
        public static int uniu_lv_register = 2131362908;
        public static int uniu_lv_tologin = 2131362909;
        public static int uniu_lv_toregister = 2131362910;
        public static int uniu_questions_one = 2131362911;
        public static int uniu_questions_two = 2131362912;
        public static int uniu_rl_round = 2131362913;
        public static int uniu_splash_img = 2131362914;
        public static int uniu_text_login = 2131362915;
        public static int uniu_text_toregister = 2131362916;
        public static int uniu_tx_Register = 2131362917;
        public static int unium_btn_cancle = 2131362918;
        public static int unium_btn_yes = 2131362919;
        public static int unium_iv_back = 2131362920;
        public static int wv_content = 2131362957;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558432;
        public static int activity_splash = 2131558434;
        public static int ddl_contentpage = 2131558511;
        public static int ddl_loading = 2131558512;
        public static int test_activity = 2131558713;
        public static int uniu_accout_list_item = 2131558729;
        public static int uniu_cropic = 2131558730;
        public static int uniu_layout_account = 2131558731;
        public static int uniu_layout_list_window = 2131558732;
        public static int uniu_layout_login = 2131558733;
        public static int uniu_layout_main = 2131558734;
        public static int uniu_layout_register = 2131558735;
        public static int uniu_loading = 2131558736;
        public static int uniu_main = 2131558737;
        public static int uniu_reconnect = 2131558738;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int app_icon = 2131689472;
        public static int app_icon_round = 2131689473;
        public static int ddl_background_selected = 2131689474;
        public static int ddl_bangzhu = 2131689475;
        public static int ddl_float_backgroun = 2131689476;
        public static int ddl_float_bbs = 2131689477;
        public static int ddl_float_bind = 2131689478;
        public static int ddl_float_feedback = 2131689479;
        public static int ddl_float_gonglue = 2131689480;
        public static int ddl_float_lt = 2131689481;
        public static int ddl_float_window_foreign = 2131689482;
        public static int ddl_float_window_in_foreign = 2131689483;
        public static int ddl_float_yc = 2131689484;
        public static int ddl_float_zh = 2131689485;
        public static int ddl_gonglve = 2131689486;
        public static int ddl_loading = 2131689487;
        public static int gamebackground = 2131689488;
        public static int un_account_image = 2131689489;
        public static int un_account_list_down = 2131689490;
        public static int un_btn_close = 2131689491;
        public static int un_email = 2131689492;
        public static int un_facebook = 2131689493;
        public static int un_guest = 2131689494;
        public static int un_login = 2131689495;
        public static int un_login_background = 2131689496;
        public static int un_login_close = 2131689497;
        public static int un_login_email = 2131689498;
        public static int un_login_fb = 2131689499;
        public static int un_login_guest = 2131689500;
        public static int un_password_image = 2131689501;
        public static int uniu_close = 2131689502;
        public static int uniu_facebook = 2131689503;
        public static int uniu_google = 2131689504;
        public static int uniu_iv_close = 2131689505;
        public static int uniu_loading = 2131689506;
        public static int uniu_logo = 2131689507;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int ddl_www = 2131820547;

        private raw() {
        }
    }

    public static final class string {
        public static int AnswersDifferent = 2131886080;
        public static int AnswersIsEmpty = 2131886081;
        public static int BindAccount = 2131886082;
        public static int BindProblm = 2131886083;
        public static int Cancel = 2131886084;
        public static int Confirm = 2131886085;
        public static int EnterAnswer = 2131886087;
        public static int FreeformWindowOrientation_landscape = 2131886088;
        public static int FreeformWindowOrientation_portrait = 2131886089;
        public static int FreeformWindowSize_maximize = 2131886090;
        public static int FreeformWindowSize_phone = 2131886091;
        public static int FreeformWindowSize_tablet = 2131886092;
        public static int GoogleProductList = 2131886093;
        public static int LoginTipAginpassword = 2131886094;
        public static int LoginTipTwopassword = 2131886095;
        public static int LoginTipaccount = 2131886096;
        public static int LoginTiplength = 2131886097;
        public static int LoginTippassword = 2131886098;
        public static int LoginTippasswordLength = 2131886099;
        public static int Notice = 2131886100;
        public static int QuestionDifferent = 2131886101;
        public static int QuestionSelect = 2131886102;
        public static int admob_appid = 2131886136;
        public static int appflyer_dev_key = 2131886202;
        public static int campaign_code = 2131886266;
        public static int com_crashlytics_android_build_id = 2131886273;
        public static int com_google_firebase_crashlytics_unity_version = 2131886274;
        public static int default_notification_channel_id = 2131886323;
        public static int default_web_client_id = 2131886324;
        public static int fb_appid = 2131886415;
        public static int fb_client_token = 2131886416;
        public static int game_code = 2131886420;
        public static int game_view_content_description = 2131886421;
        public static int gcm_defaultSenderId = 2131886422;
        public static int google_api_key = 2131886424;
        public static int google_app_id = 2131886425;
        public static int google_crash_reporting_api_key = 2131886426;
        public static int google_storage_bucket = 2131886427;
        public static int ironsource_app_key = 2131886448;
        public static int project_id = 2131886618;
        public static int un_BindAccound = 2131886810;
        public static int un_Register = 2131886811;
        public static int un_account = 2131886812;
        public static int un_again_password = 2131886813;
        public static int un_bind_answer = 2131886814;
        public static int un_email = 2131886815;
        public static int un_enter_account = 2131886816;
        public static int un_facebook = 2131886817;
        public static int un_forgot_password = 2131886818;
        public static int un_guest = 2131886819;
        public static int un_have_account = 2131886820;
        public static int un_login = 2131886821;
        public static int un_new_password = 2131886822;
        public static int un_password = 2131886823;
        public static int un_select_question = 2131886824;
        public static int un_submtt = 2131886825;
        public static int un_tologin = 2131886826;
        public static int uniu_exit_game = 2131886827;
        public static int uniu_i_dont = 2131886828;
        public static int uniu_i_tip = 2131886829;
        public static int uniu_yes_its = 2131886830;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951658;
        public static int CustomDialog = 2131951926;
        public static int Theme_FloatActivity = 2131952273;
        public static int ddlatstyle = 2131952838;
        public static int loading_dialog = 2131952856;
        public static int pop_anim = 2131952868;
        public static int reconnectstyle = 2131952869;
        public static int uniu_loading_dialog = 2131952891;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082691;
        public static int uniu_file_paths = 2132082697;

        private xml() {
        }
    }

    private R() {
    }
}
