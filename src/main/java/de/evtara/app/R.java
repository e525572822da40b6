package de.evtara.app;

public final class R {
  private R() {}

  public static final class array {
    public static int languages = 2130903040;

    public static int quotes = 2130903041;

    public static int reminder_intervals = 2130903042;

    public static int sheep_speeches_happy = 2130903043;

    public static int sheep_speeches_ok = 2130903044;

    public static int sheep_speeches_thirsty = 2130903045;

    private array() {}
  }

  public static final class color {
    public static int bg_card = 2131099681;

    public static int black = 2131099682;

    public static int purple_200 = 2131100409;

    public static int purple_500 = 2131100410;

    public static int purple_700 = 2131100411;

    public static int teal_200 = 2131100424;

    public static int teal_700 = 2131100425;

    public static int text_hint = 2131100426;

    public static int text_primary = 2131100427;

    public static int text_secondary = 2131100428;

    public static int water = 2131100431;

    public static int water_dark = 2131100432;

    public static int water_light = 2131100433;

    public static int white = 2131100434;

    private color() {}
  }

  public static final class drawable {
    public static int bg_badge = 2131230841;

    public static int bg_edit_item = 2131230842;

    public static int bg_gradient = 2131230843;

    public static int bg_info_box = 2131230844;

    public static int bg_input = 2131230845;

    public static int bg_progress_track = 2131230846;

    public static int bg_speech_bubble = 2131230847;

    public static int bg_weather_badge = 2131230848;

    public static int circle_dot = 2131230857;

    public static int ic_delete = 2131230872;

    public static int ic_launcher_background = 2131230874;

    public static int ic_launcher_foreground = 2131230875;

    public static int ic_settings = 2131230884;

    public static int ic_water_drop = 2131230885;

    public static int sheep_happy = 2131230959;

    public static int sheep_ok = 2131230960;

    public static int sheep_thirsty = 2131230961;

    public static int water_progress = 2131230965;

    private drawable() {}
  }

  public static final class font {
    public static int fredoka_one = 2131296256;

    public static int nunito_bold = 2131296257;

    public static int nunito_extrabold = 2131296258;

    public static int nunito_regular = 2131296259;

    public static int nunito_semibold = 2131296260;

    private font() {}
  }

  public static final class id {
    public static int amount = 2131361868;

    public static int badge4h = 2131361880;

    public static int barSubLeft = 2131361881;

    public static int barSubRight = 2131361882;

    public static int bottleLevelMlText = 2131361889;

    public static int bottleLevelPctText = 2131361890;

    public static int bottleView = 2131361891;

    public static int bottleVolInput = 2131361892;

    public static int btnAddType = 2131361898;

    public static int btnAmount = 2131361899;

    public static int btnBottleDrink = 2131361900;

    public static int btnBottleFill = 2131361901;

    public static int btnBottlePour = 2131361902;

    public static int btnDel = 2131361903;

    public static int btnEditQuick = 2131361904;

    public static int btnEmoji = 2131361905;

    public static int btnLabel = 2131361906;

    public static int btnManageDrinkTypes = 2131361907;

    public static int btnManualAdd = 2131361908;

    public static int btnOpenSettings = 2131361909;

    public static int btnReset = 2131361910;

    public static int btnSaveQuick = 2131361911;

    public static int btnSaveTypes = 2131361912;

    public static int colorDot = 2131361936;

    public static int deleteBtn = 2131361958;

    public static int emoji = 2131361992;

    public static int goalInput = 2131362020;

    public static int goalLabelText = 2131362021;

    public static int heatmapView = 2131362029;

    public static int historyView = 2131362032;

    public static int imgHappy = 2131362043;

    public static int imgOk = 2131362044;

    public static int imgThirsty = 2131362045;

    public static int intervalSpinner = 2131362050;

    public static int languageSpinner = 2131362059;

    public static int legendDot = 2131362064;

    public static int legendName = 2131362065;

    public static int legendPct = 2131362066;

    public static int logList = 2131362072;

    public static int manualMlInput = 2131362074;

    public static int moodLabel = 2131362109;

    public static int motivationQuote = 2131362111;

    public static int newTypeEmoji = 2131362146;

    public static int newTypeName = 2131362147;

    public static int pieChartView = 2131362187;

    public static int pieEmpty = 2131362188;

    public static int pieLegendView = 2131362189;

    public static int pieWrap = 2131362190;

    public static int progressPctText = 2131362196;

    public static int qbContainer = 2131362199;

    public static int qbEmoji = 2131362200;

    public static int qbMl = 2131362201;

    public static int qbName = 2131362202;

    public static int qbType = 2131362203;

    public static int quickGrid = 2131362204;

    public static int reminderNote = 2131362208;

    public static int reminderToggle = 2131362209;

    public static int sheepView = 2131362243;

    public static int speechBubble = 2131362259;

    public static int timeText = 2131362312;

    public static int toolbar = 2131362317;

    public static int typeChipGroup = 2131362332;

    public static int typeContainer = 2131362333;

    public static int typeDot = 2131362334;

    public static int typeName = 2131362335;

    public static int waterAmountText = 2131362350;

    public static int waterProgressBar = 2131362351;

    public static int weatherBadge = 2131362352;

    public static int weatherToggle = 2131362353;

    public static int window4hText = 2131362355;

    public static int windowGoalText = 2131362356;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131558428;

    public static int activity_settings = 2131558429;

    public static int dialog_quick_edit = 2131558446;

    public static int dialog_type_edit = 2131558447;

    public static int item_log_entry = 2131558450;

    public static int item_pie_legend = 2131558451;

    public static int item_quick_button = 2131558452;

    public static int item_quick_edit = 2131558453;

    public static int item_type_edit = 2131558454;

    public static int view_sheep = 2131558516;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689473;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131820572;

    public static int app_subtitle = 2131820573;

    public static int bottle_hint = 2131820575;

    public static int btn_add = 2131820582;

    public static int btn_edit = 2131820583;

    public static int btn_manage_types = 2131820584;

    public static int btn_reset_day = 2131820585;

    public static int common_cancel = 2131820597;

    public static int common_yes = 2131820598;

    public static int desc_weather = 2131820599;

    public static int dialog_delete_msg = 2131820600;

    public static int dialog_delete_title = 2131820601;

    public static int dialog_reset_msg = 2131820602;

    public static int dialog_reset_title = 2131820603;

    public static int font_note = 2131820609;

    public static int hint_ml = 2131820611;

    public static int label_current_level = 2131820614;

    public static int label_daily_goal = 2131820615;

    public static int label_daily_goal_info = 2131820616;

    public static int label_language = 2131820617;

    public static int label_of_ml = 2131820618;

    public static int label_reminder_interval = 2131820619;

    public static int label_reminders_active = 2131820620;

    public static int label_time = 2131820621;

    public static int label_today = 2131820622;

    public static int label_volume = 2131820623;

    public static int label_weather_adjust = 2131820624;

    public static int no_entries_today = 2131820725;

    public static int quick_bottle = 2131820731;

    public static int quick_espresso = 2131820732;

    public static int quick_glass = 2131820733;

    public static int quick_juice = 2131820734;

    public static int quick_soda = 2131820735;

    public static int quick_tea = 2131820736;

    public static int reminder_active_note = 2131820737;

    public static int reminder_off_note = 2131820738;

    public static int section_bottle = 2131820743;

    public static int section_heatmap = 2131820744;

    public static int section_history = 2131820745;

    public static int section_log = 2131820746;

    public static int section_manual_add = 2131820747;

    public static int section_pie = 2131820748;

    public static int section_quick_add = 2131820749;

    public static int section_settings = 2131820750;

    public static int sheep_label_happy = 2131820751;

    public static int sheep_label_ok = 2131820752;

    public static int sheep_label_thirsty = 2131820753;

    public static int toast_amount_too_large = 2131820757;

    public static int toast_enter_amount = 2131820758;

    public static int toast_entry_deleted = 2131820759;

    public static int toast_filled = 2131820760;

    public static int toast_goal_set = 2131820761;

    public static int toast_higher_level = 2131820762;

    public static int toast_location_denied = 2131820763;

    public static int toast_location_error = 2131820764;

    public static int toast_location_unavailable = 2131820765;

    public static int toast_lower_level = 2131820766;

    public static int toast_poured = 2131820767;

    public static int toast_weather_error = 2131820768;

    public static int type_coffee = 2131820769;

    public static int type_juice = 2131820770;

    public static int type_other = 2131820771;

    public static int type_soda = 2131820772;

    public static int type_tea = 2131820773;

    public static int type_water = 2131820774;

    private string() {}
  }

  public static final class style {
    public static int Theme_Evtara = 2131886708;

    private style() {}
  }

  public static final class xml {
    public static int file_paths = 2132017152;

    private xml() {}
  }
}
