package lorvenor.textdeygolite;

public final class R {

	public static final class anim {

		public static final int fadein = 0x7f040000;

		public static final int fadeout = 0x7f040001;
	}

	public static final class array {

		public static final int country_array = 0x7f0a0000;

		public static final int state_array = 0x7f0a0001;
	}

	public static final class attr {

		public static final int adAlignment = 0x7f010002;

		public static final int adType = 0x7f010001;

		public static final int age = 0x7f010004;

		public static final int appID = 0x7f010000;

		public static final int distributionID = 0x7f010009;

		public static final int gender = 0x7f010005;

		public static final int keywords = 0x7f010006;

		public static final int optionalAdHeight = 0x7f01000c;

		public static final int optionalAdWidth = 0x7f01000b;

		public static final int refreshInterval = 0x7f010003;

		public static final int requiredAdHeight = 0x7f01000a;

		public static final int requiredAdWidth = 0x7f010008;

		public static final int testMode = 0x7f010007;
	}

	public static final class color {

		public static final int aliceblue = 0x7f070033;

		public static final int antiquewhite = 0x7f070029;

		public static final int aqua = 0x7f070089;

		public static final int aquamarine = 0x7f07006a;

		public static final int azure = 0x7f070031;

		public static final int background_black = 0x7f070000;

		public static final int background_blue = 0x7f070004;

		public static final int background_green = 0x7f070003;

		public static final int background_grey = 0x7f070001;

		public static final int background_red = 0x7f070002;

		public static final int background_white = 0x7f070005;

		public static final int background_yellow = 0x7f070006;

		public static final int beige = 0x7f07002e;

		public static final int bisque = 0x7f070014;

		public static final int black = 0x7f070098;

		public static final int blanchedalmond = 0x7f070012;

		public static final int blue = 0x7f070094;

		public static final int blueviolet = 0x7f070062;

		public static final int brown = 0x7f070057;

		public static final int burlywood = 0x7f07003b;

		public static final int cadetblue = 0x7f070078;

		public static final int chartreuse = 0x7f07006b;

		public static final int chocolate = 0x7f070046;

		public static final int coral = 0x7f07001e;

		public static final int cornflowerblue = 0x7f070077;

		public static final int cornsilk = 0x7f07000e;

		public static final int crimson = 0x7f07003e;

		public static final int cyan = 0x7f07008a;

		public static final int darkblue = 0x7f070096;

		public static final int darkcyan = 0x7f070090;

		public static final int darkgoldenrod = 0x7f07004e;

		public static final int darkgray = 0x7f070055;

		public static final int darkgreen = 0x7f070093;

		public static final int darkgrey = 0x7f070056;

		public static final int darkkhaki = 0x7f07004b;

		public static final int darkmagenta = 0x7f070060;

		public static final int darkolivegreen = 0x7f070079;

		public static final int darkorange = 0x7f07001d;

		public static final int darkorchid = 0x7f070059;

		public static final int darkred = 0x7f070061;

		public static final int darksalmon = 0x7f070038;

		public static final int darkseagreen = 0x7f07005e;

		public static final int darkslateblue = 0x7f07007c;

		public static final int darkslategray = 0x7f070082;

		public static final int darkslategrey = 0x7f070083;

		public static final int darkturquoise = 0x7f07008e;

		public static final int darkviolet = 0x7f07005b;

		public static final int deeppink = 0x7f070022;

		public static final int deepskyblue = 0x7f07008f;

		public static final int dimgray = 0x7f070074;

		public static final int dimgrey = 0x7f070075;

		public static final int dodgerblue = 0x7f070087;

		public static final int firebrick = 0x7f07004f;

		public static final int floralwhite = 0x7f07000c;

		public static final int forestgreen = 0x7f070085;

		public static final int fuchsia = 0x7f070023;

		public static final int gainsboro = 0x7f07003d;

		public static final int ghostwhite = 0x7f07002b;

		public static final int gold = 0x7f070018;

		public static final int goldenrod = 0x7f070040;

		public static final int gray = 0x7f070065;

		public static final int green = 0x7f070092;

		public static final int greenyellow = 0x7f070053;

		public static final int grey = 0x7f070066;

		public static final int honeydew = 0x7f070032;

		public static final int hotpink = 0x7f07001f;

		public static final int indianred = 0x7f070048;

		public static final int indigo = 0x7f07007a;

		public static final int ivory = 0x7f070008;

		public static final int khaki = 0x7f070034;

		public static final int lavender = 0x7f070039;

		public static final int lavenderblush = 0x7f070010;

		public static final int lawngreen = 0x7f07006c;

		public static final int lemonchiffon = 0x7f07000d;

		public static final int lightblue = 0x7f070054;

		public static final int lightcoral = 0x7f070035;

		public static final int lightcyan = 0x7f07003a;

		public static final int lightgoldenrodyellow = 0x7f070027;

		public static final int lightgray = 0x7f070043;

		public static final int lightgreen = 0x7f07005d;

		public static final int lightgrey = 0x7f070044;

		public static final int lightpink = 0x7f07001a;

		public static final int lightsalmon = 0x7f07001c;

		public static final int lightseagreen = 0x7f070086;

		public static final int lightskyblue = 0x7f070063;

		public static final int lightslategray = 0x7f07006e;

		public static final int lightslategrey = 0x7f07006f;

		public static final int lightsteelblue = 0x7f070051;

		public static final int lightyellow = 0x7f070009;

		public static final int lime = 0x7f07008c;

		public static final int limegreen = 0x7f070081;

		public static final int linen = 0x7f070028;

		public static final int magenta = 0x7f070024;

		public static final int maroon = 0x7f070069;

		public static final int mediumaquamarine = 0x7f070076;

		public static final int mediumblue = 0x7f070095;

		public static final int mediumorchid = 0x7f07004d;

		public static final int mediumpurple = 0x7f07005c;

		public static final int mediumseagreen = 0x7f070080;

		public static final int mediumslateblue = 0x7f07006d;

		public static final int mediumspringgreen = 0x7f07008d;

		public static final int mediumturquoise = 0x7f07007b;

		public static final int mediumvioletred = 0x7f070049;

		public static final int midnightblue = 0x7f070088;

		public static final int mintcream = 0x7f07002c;

		public static final int mistyrose = 0x7f070013;

		public static final int moccasin = 0x7f070015;

		public static final int navajowhite = 0x7f070016;

		public static final int navy = 0x7f070097;

		public static final int oldlace = 0x7f070026;

		public static final int olive = 0x7f070067;

		public static final int olivedrab = 0x7f070072;

		public static final int orange = 0x7f07001b;

		public static final int orangered = 0x7f070021;

		public static final int orchid = 0x7f070041;

		public static final int palegoldenrod = 0x7f070036;

		public static final int palegreen = 0x7f07005a;

		public static final int paleturquoise = 0x7f070052;

		public static final int palevioletred = 0x7f07003f;

		public static final int papayawhip = 0x7f070011;

		public static final int peachpuff = 0x7f070017;

		public static final int peru = 0x7f070047;

		public static final int pink = 0x7f070019;

		public static final int plum = 0x7f07003c;

		public static final int powderblue = 0x7f070050;

		public static final int purple = 0x7f070068;

		public static final int red = 0x7f070025;

		public static final int rosybrown = 0x7f07004c;

		public static final int royalblue = 0x7f07007e;

		public static final int saddlebrown = 0x7f07005f;

		public static final int salmon = 0x7f07002a;

		public static final int sandybrown = 0x7f070030;

		public static final int seaShell = 0x7f07000f;

		public static final int seagreen = 0x7f070084;

		public static final int sienna = 0x7f070058;

		public static final int silver = 0x7f07004a;

		public static final int skyblue = 0x7f070064;

		public static final int slateblue = 0x7f070073;

		public static final int slategray = 0x7f070070;

		public static final int slategrey = 0x7f070071;

		public static final int snow = 0x7f07000b;

		public static final int springgreen = 0x7f07008b;

		public static final int steelblue = 0x7f07007d;

		public static final int tab_highlight = 0x7f07009a;

		public static final int tan = 0x7f070045;

		public static final int teal = 0x7f070091;

		public static final int thistle = 0x7f070042;

		public static final int tomato = 0x7f070020;

		public static final int transparent = 0x7f070099;

		public static final int turquoise = 0x7f07007f;

		public static final int violet = 0x7f070037;

		public static final int wheat = 0x7f07002f;

		public static final int white = 0x7f070007;

		public static final int whitesmoke = 0x7f07002d;

		public static final int yellow = 0x7f07000a;
	}

	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f080000;

		public static final int activity_vertical_margin = 0x7f080001;
	}

	public static final class drawable {

		public static final int about = 0x7f020000;

		public static final int aboutbkgd = 0x7f020001;

		public static final int adanalysis = 0x7f020002;

		public static final int advertise = 0x7f020003;

		public static final int background_contacts_row = 0x7f020004;

		public static final int background_dialog = 0x7f020005;

		public static final int background_dialog_title = 0x7f020006;

		public static final int background_inbox = 0x7f020007;

		public static final int background_login = 0x7f020008;

		public static final int background_recipients_row = 0x7f020009;

		public static final int background_recover_password = 0x7f02000a;

		public static final int background_register = 0x7f02000b;

		public static final int background_row = 0x7f02000c;

		public static final int background_send = 0x7f02000d;

		public static final int background_splashscreen = 0x7f02000e;

		public static final int background_title = 0x7f02000f;

		public static final int background_tnc = 0x7f020010;

		public static final int contact_groups = 0x7f020011;

		public static final int contacts = 0x7f020012;

		public static final int delete0 = 0x7f020013;

		public static final int delete1 = 0x7f020014;

		public static final int drafts = 0x7f020015;

		public static final int forward = 0x7f020016;

		public static final int freesms_banner = 0x7f020017;

		public static final int freesms_banner1 = 0x7f020018;

		public static final int groups = 0x7f020019;

		public static final int help = 0x7f02001a;

		public static final int icon = 0x7f02001b;

		public static final int imagead = 0x7f02001c;

		public static final int login = 0x7f02001d;

		public static final int phone_book1 = 0x7f02001e;

		public static final int recipient_list1 = 0x7f02001f;

		public static final int recover = 0x7f020020;

		public static final int reply = 0x7f020021;

		public static final int resend = 0x7f020022;

		public static final int round_button = 0x7f020023;

		public static final int rounded_textfield = 0x7f020024;

		public static final int send = 0x7f020025;

		public static final int send2 = 0x7f020026;

		public static final int settings = 0x7f020027;

		public static final int signup = 0x7f020028;

		public static final int square_button = 0x7f020029;

		public static final int square_button_ad = 0x7f02002a;

		public static final int squared_left_button = 0x7f02002b;

		public static final int squared_right_button = 0x7f02002c;

		public static final int tab_bar_background = 0x7f02002d;

		public static final int tab_bar_background_selected = 0x7f02002e;

		public static final int tab_bar_background_selected_pressed = 0x7f02002f;

		public static final int textview_focus = 0x7f020030;

		public static final int write = 0x7f020031;
	}

	public static final class id {

		public static final int BOTTOM_CENTER = 0x7f060008;

		public static final int BOTTOM_LEFT = 0x7f060007;

		public static final int BOTTOM_RIGHT = 0x7f060009;

		public static final int Banner = 0x7f060000;

		public static final int CENTER = 0x7f06000b;

		public static final int CENTER_LEFT = 0x7f06000a;

		public static final int CENTER_RIGHT = 0x7f06000c;

		public static final int Interstitial = 0x7f060002;

		public static final int LinearLayout1 = 0x7f060028;

		public static final int Rectangle = 0x7f060003;

		public static final int ScrlView = 0x7f060017;

		public static final int TOP_CENTER = 0x7f060005;

		public static final int TOP_LEFT = 0x7f060004;

		public static final int TOP_RIGHT = 0x7f060006;

		public static final int TableLayout1 = 0x7f06001b;

		public static final int Text = 0x7f060001;

		public static final int TextView01 = 0x7f060056;

		public static final int about_content = 0x7f06000d;

		public static final int action_compose = 0x7f060075;

		public static final int action_settings = 0x7f060076;
		public static final int action_advertise = 0x7f060077;
		public static final int action_ads = 0x7f060078;
		public static final int action_buzzcity = 0x7f060079;
		public static final int action_inneractive = 0x7f06007a;

		public static final int ad_id = 0x7f060035;

		public static final int ad_layout = 0x7f06003e;

		public static final int add_numbers = 0x7f060050;

		public static final int adimage = 0x7f060037;

		public static final int adtext = 0x7f060038;

		public static final int agree = 0x7f060072;

		public static final int alertdialog = 0x7f060016;

		public static final int autoCompleteTextView1 = 0x7f060020;

		public static final int btnDraft = 0x7f06004e;

		public static final int btnInbox = 0x7f06004c;

		public static final int btnNextAd = 0x7f06001d;

		public static final int btnSentBox = 0x7f06004d;

		public static final int cancel = 0x7f06001a;

		public static final int check = 0x7f06005c;

		public static final int compose_message = 0x7f060066;

		public static final int compose_numbers = 0x7f060061;

		public static final int compose_send = 0x7f060068;

		public static final int compose_senderid = 0x7f060051;

		public static final int contact = 0x7f060031;

		public static final int contact_groups = 0x7f060063;

		public static final int countries = 0x7f060024;

		public static final int countries_layout = 0x7f06001e;

		public static final int createad = 0x7f060027;

		public static final int description = 0x7f060022;

		public static final int disagree = 0x7f060073;

		public static final int done = 0x7f06002b;

		public static final int email = 0x7f06002c;

		public static final int email_phone = 0x7f060041;

		public static final int help = 0x7f06000f;

		public static final int icon = 0x7f06002a;

		public static final int imageView = 0x7f060014;

		public static final int imageWebView = 0x7f06003b;

		public static final int imagead = 0x7f060011;

		public static final int import_contact = 0x7f060062;

		public static final int label = 0x7f06005b;

		public static final int lblDate = 0x7f060057;

		public static final int lblMsg = 0x7f060058;

		public static final int lblNumber = 0x7f06005a;

		public static final int lga = 0x7f060026;

		public static final int linear = 0x7f06003c;

		public static final int linearLayout1 = 0x7f06004b;

		public static final int loading = 0x7f060034;

		public static final int location = 0x7f060023;

		public static final int login = 0x7f060044;

		public static final int loginemail = 0x7f060040;

		public static final int loginpassword = 0x7f060043;

		public static final int lvMsg = 0x7f06004a;

		public static final int menu = 0x7f060039;

		public static final int message = 0x7f06006f;

		public static final int message_reply = 0x7f060069;

		public static final int messages = 0x7f060032;

		public static final int multiAutoCompleteTextView1 = 0x7f06001f;

		public static final int myads = 0x7f060013;

		public static final int name = 0x7f060054;

		public static final int nextad = 0x7f06003a;

		public static final int number = 0x7f060053;

		public static final int numbers = 0x7f06006e;

		public static final int pager = 0x7f06000e;

		public static final int password = 0x7f060042;

		public static final int progress_layout = 0x7f060033;

		public static final int prompt = 0x7f060036;

		public static final int recipients = 0x7f060052;

		public static final int recipients_list = 0x7f060064;

		public static final int register = 0x7f060055;

		public static final int reply_message = 0x7f06006c;

		public static final int reply_send = 0x7f06006b;

		public static final int reply_senderid = 0x7f06006a;

		public static final int retrieve = 0x7f06002e;

		public static final int retrievepwd = 0x7f060046;

		public static final int retry = 0x7f060019;

		public static final int scroller = 0x7f060030;

		public static final int search = 0x7f06005e;

		public static final int search_field = 0x7f06005d;

		public static final int send = 0x7f060071;

		public static final int senderid = 0x7f06006d;

		public static final int space = 0x7f060067;

		public static final int states = 0x7f060025;

		public static final int statesLabel = 0x7f06005f;

		public static final int tableLayout = 0x7f060018;

		public static final int tableRow1 = 0x7f060029;

		public static final int tableRow2 = 0x7f060059;

		public static final int tableRow3 = 0x7f060045;

		public static final int tableRow4 = 0x7f060047;

		public static final int textView = 0x7f060015;

		public static final int textView1 = 0x7f06002f;

		public static final int textView2 = 0x7f06002d;

		public static final int textad = 0x7f060010;

		public static final int title = 0x7f060021;

		public static final int tnc_content = 0x7f060074;

		public static final int total_recipients = 0x7f060065;

		public static final int tv_about = 0x7f060049;

		public static final int tv_message = 0x7f06003d;

		public static final int tv_signup = 0x7f060048;

		public static final int txtrequesting = 0x7f060012;

		public static final int update = 0x7f060060;

		public static final int view_contacts = 0x7f060070;

		public static final int view_more_ads = 0x7f06003f;

		public static final int webView1 = 0x7f06004f;

		public static final int webview = 0x7f06001c;
	}

	public static final class layout {

		public static final int about = 0x7f030000;

		public static final int activity_main = 0x7f030001;

		public static final int activity_text_dey_go = 0x7f030002;

		public static final int advertise = 0x7f030003;

		public static final int airpush_notify = 0x7f030004;

		public static final int alert_dialog = 0x7f030005;

		public static final int alert_reg_dialog = 0x7f030006;

		public static final int buzzcity = 0x7f030007;

		public static final int countries = 0x7f030008;

		public static final int createtextad = 0x7f030009;

		public static final int dialog_title = 0x7f03000a;

		public static final int footer = 0x7f03000b;

		public static final int forgot_pswd = 0x7f03000c;

		public static final int fragment_create_ad = 0x7f03000d;

		public static final int fragment_drafts = 0x7f03000e;

		public static final int fragment_help = 0x7f03000f;

		public static final int fragment_inbox = 0x7f030010;

		public static final int fragment_my_ads = 0x7f030011;

		public static final int fragment_outbox = 0x7f030012;

		public static final int freesms = 0x7f030013;

		public static final int freesms2 = 0x7f030014;

		public static final int imageadwebview = 0x7f030015;

		public static final int inneractive_ad = 0x7f030016;

		public static final int list_inbox = 0x7f030017;

		public static final int list_item_multiple_choice = 0x7f030018;

		public static final int login = 0x7f030019;

		public static final int messagebox = 0x7f03001a;

		public static final int myadsdialog = 0x7f03001b;

		public static final int recipients_list = 0x7f03001c;

		public static final int register = 0x7f03001d;

		public static final int row_draft = 0x7f03001e;

		public static final int row_inbox = 0x7f03001f;

		public static final int row_outbox = 0x7f030020;

		public static final int rowbuttonlayout = 0x7f030021;

		public static final int search_panel = 0x7f030022;

		public static final int settings = 0x7f030023;

		public static final int sms_compose = 0x7f030024;

		public static final int sms_reply = 0x7f030025;

		public static final int sms_send = 0x7f030026;

		public static final int splash = 0x7f030027;

		public static final int tnc = 0x7f030028;
	}

	public static final class menu {

		public static final int menu_contacts = 0x7f0c0000;

		public static final int menu_main = 0x7f0c0001;

		public static final int text_dey_go = 0x7f0c0002;
	}

	public static final class raw {

		public static final int cashregister = 0x7f050000;
	}

	public static final class string {

		public static final int about_label = 0x7f090001;

		public static final int about_text = 0x7f090003;

		public static final int about_title = 0x7f090002;

		public static final int action_settings = 0x7f090023;

		public static final int alert_accexist_text = 0x7f090018;

		public static final int alert_accexist_title = 0x7f090017;

		public static final int alert_dialog_title = 0x7f090010;

		public static final int alert_error_text = 0x7f090014;

		public static final int alert_error_title = 0x7f090013;

		public static final int alert_loginerror_text = 0x7f09001a;

		public static final int alert_loginerror_title = 0x7f090019;

		public static final int alert_loginin_text = 0x7f09001e;

		public static final int alert_loginin_title = 0x7f09001d;

		public static final int alert_network_text = 0x7f090016;

		public static final int alert_network_title = 0x7f090015;

		public static final int alert_regsuccess_text = 0x7f09001c;

		public static final int alert_regsuccess_title = 0x7f09001b;

		public static final int app_name = 0x7f090000;

		public static final int compose_title = 0x7f09000e;

		public static final int country_prompt = 0x7f09001f;

		public static final int forgot_pswd_title = 0x7f090012;

		public static final int hello_world = 0x7f090022;

		public static final int help_text = 0x7f090005;

		public static final int help_title = 0x7f090004;

		public static final int imagead_title = 0x7f090011;

		public static final int lbl_compose = 0x7f09000f;

		public static final int login_title = 0x7f090007;

		public static final int register_email = 0x7f090009;

		public static final int register_name = 0x7f09000b;

		public static final int register_number = 0x7f09000c;

		public static final int register_passwd = 0x7f09000a;

		public static final int register_title = 0x7f090008;

		public static final int reply_title = 0x7f09000d;

		public static final int state_prompt = 0x7f090020;

		public static final int terms_title = 0x7f090006;

		public static final int title_activity_text_dey_go = 0x7f090021;
	}

	public static final class style {

		public static final int TDGTheme = 0x7f0b0000;

		public static final int TDGTheme_ActionBar_Tab = 0x7f0b0001;
	}

	public static final class styleable {

		public static final int com_inneractive_api_ads_InneractiveAd_adAlignment = 2;

		public static final int com_inneractive_api_ads_InneractiveAd_adType = 1;

		public static final int com_inneractive_api_ads_InneractiveAd_age = 4;

		public static final int com_inneractive_api_ads_InneractiveAd_appID = 0;

		public static final int com_inneractive_api_ads_InneractiveAd_distributionID = 9;

		public static final int com_inneractive_api_ads_InneractiveAd_gender = 5;

		public static final int com_inneractive_api_ads_InneractiveAd_keywords = 6;

		public static final int com_inneractive_api_ads_InneractiveAd_optionalAdHeight = 12;

		public static final int com_inneractive_api_ads_InneractiveAd_optionalAdWidth = 11;

		public static final int com_inneractive_api_ads_InneractiveAd_refreshInterval = 3;

		public static final int com_inneractive_api_ads_InneractiveAd_requiredAdHeight = 10;

		public static final int com_inneractive_api_ads_InneractiveAd_requiredAdWidth = 8;

		public static final int com_inneractive_api_ads_InneractiveAd_testMode = 7;

		public static final int[] com_inneractive_api_ads_InneractiveAd = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
				0x7f01000a, 0x7f01000b, 0x7f01000c };
	}
}
