package com.dalnevio.bzloginmodule;

public final class R {

    private R() {}

    public static final class attr {
        public static int cb_color = 2130968760;
        public static int cb_pressedRingWidth = 2130968761;
        private attr() {}
    }

    public static final class color {
        public static int black = 2131099720;
        public static int continue_text = 2131099778;
        public static int light_gray = 2131099884;
        public static int main_bg_color = 2131100204;
        public static int myColorPrimary = 2131100439;
        public static int purple_200 = 2131100458;
        public static int purple_500 = 2131100459;
        public static int purple_700 = 2131100460;
        public static int register_text = 2131100464;
        public static int sign_in_bg = 2131100475;
        public static int teal_200 = 2131100483;
        public static int teal_700 = 2131100484;
        public static int text_field_bg = 2131100488;
        public static int text_field_hint_color = 2131100489;
        public static int white = 2131100550;
        private color() {}
    }

    public static final class dimen {
        public static int bottom_text_top_margin = 2131165330;
        public static int button_height = 2131165333;
        public static int button_height_layout = 2131165334;
        public static int button_protect_width = 2131165335;
        public static int button_signin_width = 2131165336;
        public static int button_textsize = 2131165337;
        public static int frame_width = 2131165539;
        public static int frame_width_1 = 2131165540;
        public static int frame_width_resetpass = 2131165541;
        public static int small_text = 2131166141;
        public static int social_login_button_size = 2131166142;
        public static int text_edit_height = 2131166188;
        public static int text_edit_size = 2131166189;
        public static int title_textsize = 2131166195;
        public static int war_text = 2131166208;
        private dimen() {}
    }

    public static final class drawable {
        public static int bg = 2131230955;
        public static int bg_ref_editext = 2131230960;
        public static int cb_selector = 2131231021;
        public static int custom_ic_email = 2131231069;
        public static int custom_ic_password = 2131231070;
        public static int editex_bg = 2131231090;
        public static int edittext_cursor = 2131231091;
        public static int guest_signin_bg = 2131231178;
        public static int ic_anonymity = 2131231200;
        public static int ic_baseline_arrow_back = 2131231201;
        public static int ic_baseline_person = 2131231202;
        public static int ic_baseline_person_focused = 2131231203;
        public static int ic_baseline_security = 2131231204;
        public static int ic_baseline_security_forcused = 2131231205;
        public static int ic_baseline_security_forcused_1 = 2131231206;
        public static int ic_facebook = 2131231208;
        public static int ic_forgot_password = 2131231209;
        public static int ic_google = 2131231210;
        public static int ic_launcher_background = 2131231212;
        public static int ic_launcher_foreground = 2131231213;
        public static int ic_opt = 2131231222;
        public static int ic_success = 2131231223;
        public static int logo = 2131231224;
        public static int main_bg = 2131231233;
        public static int refcode_editex_bg = 2131231482;
        public static int signin_bg = 2131231484;
        public static int warning = 2131231697;
        private drawable() {}
    }

    public static final class id {
        public static int _term = 2131361806;
        public static int back_btn = 2131361962;
        public static int bottom_buttons = 2131361983;
        public static int btn_close = 2131361993;
        public static int btn_no = 2131361999;
        public static int btn_stack = 2131362003;
        public static int btn_yes = 2131362005;
        public static int checkBox = 2131362018;
        public static int deleteAccount = 2131362078;
        public static int done_btn = 2131362113;
        public static int edit_text_confirm_password = 2131362133;
        public static int edit_text_password = 2131362134;
        public static int edit_text_username = 2131362135;
        public static int facebook_btn = 2131362200;
        public static int fb_signin_container = 2131362203;
        public static int forgotpasstxt = 2131362224;
        public static int fragment_container = 2131362225;
        public static int gg_signin_container = 2131362230;
        public static int google_btn = 2131362234;
        public static int guest_btn = 2131362239;
        public static int imageView = 2131362288;
        public static int linearLayout3 = 2131362386;
        public static int open_signup = 2131362636;
        public static int otp_edittext = 2131362638;
        public static int progressBar = 2131362666;
        public static int protect_btn = 2131362670;
        public static int ref_edit_text = 2131362678;
        public static int ref_layout = 2131362679;
        public static int reset_pass_btn = 2131362681;
        public static int send_opt_btn = 2131362720;
        public static int signin_btn = 2131362727;
        public static int signup_btn = 2131362728;
        public static int termbtn = 2131362801;
        public static int textView = 2131362813;
        public static int textView2 = 2131362814;
        public static int textView3 = 2131362815;
        public static int textView5 = 2131362816;
        public static int textView6 = 2131362817;
        public static int txt_dia = 2131362877;
        public static int txt_or = 2131362878;
        public static int txt_term = 2131362879;
        public static int usernamepass_layout = 2131362925;
        public static int version_txt = 2131362930;
        public static int warning_text_view = 2131362943;
        public static int warning_view = 2131362944;
        public static int webview = 2131362945;
        private id() {}
    }

    public static final class layout {
        public static int activity_link_account = 2131558430;
        public static int activity_login = 2131558431;
        public static int activity_reset_password = 2131558433;
        public static int activity_web_view = 2131558435;
        public static int common_message_dialog = 2131558508;
        public static int dialog_term_privacy_layout = 2131558537;
        public static int fragment_link_account = 2131558549;
        public static int fragment_password_recovery = 2131558550;
        public static int fragment_protect_guest_data = 2131558551;
        public static int fragment_reset_password = 2131558552;
        public static int fragment_reset_password_complete = 2131558553;
        public static int fragment_sign_in = 2131558554;
        public static int fragment_sign_up = 2131558555;
        public static int loading_dialog = 2131558566;
        private layout() {}
    }

    public static final class string {
        public static int account_baned = 2131886130;
        public static int account_deleted = 2131886131;
        public static int alert_guest_login = 2131886194;
        public static int alreadyhaveaccount_text = 2131886195;
        public static int cancel_str = 2131886267;
        public static int confirm_new_password_hint_text = 2131886317;
        public static int confirm_str = 2131886318;
        public static int confirmpassword_hint_text = 2131886319;
        public static int delete_account = 2131886326;
        public static int donthaveaccount_text = 2131886331;
        public static int edittext_not_empty_error = 2131886349;
        public static int email_format_error = 2131886350;
        public static int email_hint_text = 2131886351;
        public static int error_username_contain_non_latin_character = 2131886354;
        public static int facebook = 2131886411;
        public static int forgetpas_text = 2131886419;
        public static int google = 2131886423;
        public static int guest = 2131886428;
        public static int guest_signin = 2131886429;
        public static int hello_blank_fragment = 2131886432;
        public static int invail_email_code_600 = 2131886443;
        public static int invail_email_str = 2131886444;
        public static int invail_username_code_116 = 2131886445;
        public static int link_account_failed = 2131886451;
        public static int link_account_failed_101 = 2131886452;
        public static int link_account_failed_601 = 2131886453;
        public static int link_account_success = 2131886454;
        public static int link_account_text = 2131886455;
        public static int loading_text = 2131886456;
        public static int message_agree_term = 2131886522;
        public static int new_password_hint_text = 2131886592;
        public static int or_signin_text = 2131886607;
        public static int otp_not_empty_error = 2131886608;
        public static int otp_text = 2131886609;
        public static int password_hint_text = 2131886610;
        public static int password_min_length_error = 2131886611;
        public static int password_not_match_error = 2131886612;
        public static int protect_guest_btn = 2131886619;
        public static int protect_guest_message = 2131886620;
        public static int referral_code = 2131886622;
        public static int register_text = 2131886623;
        public static int reset_pass_title_1 = 2131886624;
        public static int reset_pass_title_2 = 2131886625;
        public static int resetpass_sucess_text = 2131886626;
        public static int resetpass_text = 2131886627;
        public static int sdk_ver_code = 2131886638;
        public static int sdk_ver_name = 2131886639;
        public static int send_otp_text = 2131886641;
        public static int sign_in_failed = 2131886642;
        public static int sign_in_text = 2131886643;
        public static int sign_up_text = 2131886644;
        public static int signin_success = 2131886645;
        public static int signup_failed = 2131886646;
        public static int signup_success = 2131886647;
        public static int term_text_1 = 2131886655;
        public static int term_text_2 = 2131886656;
        public static int term_url = 2131886657;
        public static int user_url = 2131886832;
        public static int username_format_error = 2131886833;
        public static int username_hint_text = 2131886834;
        public static int username_hint_text1 = 2131886835;
        public static int username_min_length_error = 2131886836;
        public static int warning_str = 2131886837;
        private string() {}
    }

    public static final class style {
        public static int checkbox = 2131952801;
        public static int guest_signin_style = 2131952839;
        public static int myActivity = 2131952861;
        public static int myButton = 2131952862;
        public static int mySSS = 2131952864;
        public static int myTextInput = 2131952865;
        public static int myTextInputLayout = 2131952866;
        public static int myTextView = 2131952867;
        private style() {}
    }

    public static final class styleable {
        public static int CircleButton_cb_color = 0;
        public static int CircleButton_cb_pressedRingWidth = 1;
        public static int[] CircleButton = new int[] {2130968760, 2130968761};
        private styleable() {}
    }
}
