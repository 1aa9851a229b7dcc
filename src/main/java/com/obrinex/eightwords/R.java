package com.obrinex.eightwords;

public final class R {
    private R() {}

    public static final class array {
        public static final int disc_12stars=0x7f010000;
        public static final int disc_12stars_dd=0x7f010001;
        public static final int disc_12stars_mm=0x7f010002;
        public static final int disc_12stars_tt=0x7f010003;
        public static final int disc_12stars_yy=0x7f010004;
        public static final int disc_empty_10gods=0x7f010005;
        public static final int disc_empty_12stars=0x7f010006;
        public static final int disc_empty_ymdt=0x7f010007;
        public static final int disc_kgods=0x7f010008;
        public static final int discday=0x7f010009;
        public static final int discmonth=0x7f01000a;
        public static final int fire=0x7f01000b;
        public static final int gold=0x7f01000c;
        public static final int ground=0x7f01000d;
        public static final int lifeblock=0x7f01000e;
        public static final int water=0x7f01000f;
        public static final int wood=0x7f010010;

        private array() {}
    }
    public static final class dimen {
        public static final int padding_large=0x7f020000;
        public static final int padding_medium=0x7f020001;
        public static final int padding_small=0x7f020002;

        private dimen() {}
    }
    public static final class drawable {
        public static final int bt_calclife=0x7f030000;
        public static final int bt_delete_list=0x7f030001;
        public static final int bt_history=0x7f030002;
        public static final int bt_import_list=0x7f030003;
        public static final int bt_null=0x7f030004;
        public static final int hist_bg=0x7f030005;
        public static final int histitem_bg=0x7f030006;
        public static final int histitem_bg_2=0x7f030007;
        public static final int ic_about=0x7f030008;
        public static final int ic_action_search=0x7f030009;
        public static final int ic_disclaimer=0x7f03000a;
        public static final int ic_drawer=0x7f03000b;
        public static final int ic_history=0x7f03000c;
        public static final int ic_home=0x7f03000d;
        public static final int ic_language=0x7f03000e;
        public static final int ic_launcher=0x7f03000f;
        public static final int ic_moreapps=0x7f030010;
        public static final int ic_privacy_policy=0x7f030011;
        public static final int ic_settings=0x7f030012;
        public static final int info_body=0x7f030013;
        public static final int info_hdr=0x7f030014;
        public static final int info_less=0x7f030015;
        public static final int info_more=0x7f030016;
        public static final int input_bg=0x7f030017;
        public static final int item_header=0x7f030018;
        public static final int item_normal=0x7f030019;
        public static final int item_reverse=0x7f03001a;
        public static final int logo_b3l=0x7f03001b;
        public static final int logo_bts=0x7f03001c;
        public static final int logo_cc=0x7f03001d;
        public static final int logo_cf=0x7f03001e;
        public static final int logo_ew=0x7f03001f;
        public static final int logo_if=0x7f030020;
        public static final int logo_wb=0x7f030021;
        public static final int logo_zm=0x7f030022;
        public static final int push_icon=0x7f030023;
        public static final int splash=0x7f030024;

        private drawable() {}
    }
    public static final class id {
        public static final int DiscussMain=0x7f040000;
        public static final int MoreAppsMain=0x7f040001;
        public static final int SelectionMain=0x7f040002;
        public static final int et_Bdate=0x7f040003;
        public static final int et_Btime=0x7f040004;
        public static final int et_Name=0x7f040005;
        public static final int histBDate=0x7f040006;
        public static final int histBTime=0x7f040007;
        public static final int histDelete=0x7f040008;
        public static final int histDeleteAll=0x7f040009;
        public static final int histID=0x7f04000a;
        public static final int histName=0x7f04000b;
        public static final int histSex=0x7f04000c;
        public static final int hist_Main=0x7f04000d;
        public static final int ib_CalcLife=0x7f04000e;
        public static final int ib_DeleteList=0x7f04000f;
        public static final int ib_History=0x7f040010;
        public static final int ib_ImportList=0x7f040011;
        public static final int info_item_id_discuss_1=0x7f040012;
        public static final int info_item_id_discuss_10=0x7f040013;
        public static final int info_item_id_discuss_11=0x7f040014;
        public static final int info_item_id_discuss_2=0x7f040015;
        public static final int info_item_id_discuss_3=0x7f040016;
        public static final int info_item_id_discuss_4=0x7f040017;
        public static final int info_item_id_discuss_5=0x7f040018;
        public static final int info_item_id_discuss_6=0x7f040019;
        public static final int info_item_id_discuss_7=0x7f04001a;
        public static final int info_item_id_discuss_8=0x7f04001b;
        public static final int info_item_id_discuss_9=0x7f04001c;
        public static final int llBg=0x7f04001d;
        public static final int ll_1=0x7f04001e;
        public static final int ll_2=0x7f04001f;
        public static final int ll_3=0x7f040020;
        public static final int ll_4=0x7f040021;
        public static final int ll_5=0x7f040022;
        public static final int ll_ewMain=0x7f040023;
        public static final int ll_splash_main=0x7f040024;
        public static final int lv_HistList=0x7f040025;
        public static final int menu_about=0x7f040026;
        public static final int menu_disclaimer=0x7f040027;
        public static final int menu_language=0x7f040028;
        public static final int menu_moreapps=0x7f040029;
        public static final int menu_privacy=0x7f04002a;
        public static final int menu_settings=0x7f04002b;
        public static final int rb_female=0x7f04002c;
        public static final int rb_male=0x7f04002d;
        public static final int rg_Sex=0x7f04002e;
        public static final int rl_Main=0x7f04002f;
        public static final int tv_Bdate=0x7f040030;
        public static final int tv_Begin_Discuss=0x7f040031;
        public static final int tv_Btime=0x7f040032;
        public static final int tv_Name=0x7f040033;
        public static final int tv_NoHist=0x7f040034;
        public static final int tv_Sex=0x7f040035;

        private id() {}
    }
    public static final class layout {
        public static final int layout_discuss=0x7f050000;
        public static final int layout_hist=0x7f050001;
        public static final int layout_histitem=0x7f050002;
        public static final int layout_lifeplate=0x7f050003;
        public static final int layout_main=0x7f050004;
        public static final int layout_moreapps=0x7f050005;
        public static final int layout_selection=0x7f050006;
        public static final int layout_splashscreen=0x7f050007;

        private layout() {}
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
        public static final int hist_context_menu=0x7f060001;
        public static final int lp_opt_menu=0x7f060002;

        private menu() {}
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int dialog_about_detial=0x7f070001;
        public static final int dialog_body_disclaimer=0x7f070002;
        public static final int dialog_close=0x7f070003;
        public static final int dialog_set_bdate=0x7f070004;
        public static final int dialog_set_btime=0x7f070005;
        public static final int dialog_title_disclaimer=0x7f070006;
        public static final int hist_context_menu_header=0x7f070007;
        public static final int info_header=0x7f070008;
        public static final int info_item_discuss_1=0x7f070009;
        public static final int info_item_discuss_10=0x7f07000a;
        public static final int info_item_discuss_11=0x7f07000b;
        public static final int info_item_discuss_2=0x7f07000c;
        public static final int info_item_discuss_3=0x7f07000d;
        public static final int info_item_discuss_4=0x7f07000e;
        public static final int info_item_discuss_5=0x7f07000f;
        public static final int info_item_discuss_6=0x7f070010;
        public static final int info_item_discuss_7=0x7f070011;
        public static final int info_item_discuss_8=0x7f070012;
        public static final int info_item_discuss_9=0x7f070013;
        public static final int lp_menu_about=0x7f070014;
        public static final int lp_menu_disclaimer=0x7f070015;
        public static final int lp_menu_language=0x7f070016;
        public static final int lp_menu_moreapps=0x7f070017;
        public static final int lp_menu_privacy=0x7f070018;
        public static final int menu_settings=0x7f070019;
        public static final int progress_please_wait=0x7f07001a;
        public static final int title_activity_main=0x7f07001b;
        public static final int txt_No=0x7f07001c;
        public static final int txt_Yes=0x7f07001d;
        public static final int txt_adsoutofservice=0x7f07001e;
        public static final int txt_adspoint=0x7f07001f;
        public static final int txt_adspoint_about=0x7f070020;
        public static final int txt_adspoint_deduct=0x7f070021;
        public static final int txt_adspoint_left=0x7f070022;
        public static final int txt_adspointbonus=0x7f070023;
        public static final int txt_adspointdesc=0x7f070024;
        public static final int txt_adspointrepeat=0x7f070025;
        public static final int txt_adspointtotal=0x7f070026;
        public static final int txt_b3l=0x7f070027;
        public static final int txt_b3l_desc=0x7f070028;
        public static final int txt_bdate=0x7f070029;
        public static final int txt_bdate_simple=0x7f07002a;
        public static final int txt_begin_discuss=0x7f07002b;
        public static final int txt_btime=0x7f07002c;
        public static final int txt_bts=0x7f07002d;
        public static final int txt_bts_desc=0x7f07002e;
        public static final int txt_calclife=0x7f07002f;
        public static final int txt_cc=0x7f070030;
        public static final int txt_cc_desc=0x7f070031;
        public static final int txt_cf=0x7f070032;
        public static final int txt_cf_desc=0x7f070033;
        public static final int txt_confirm_histDelete=0x7f070034;
        public static final int txt_confirm_histDeleteAll=0x7f070035;
        public static final int txt_dateoutrange=0x7f070036;
        public static final int txt_delete_starlist=0x7f070037;
        public static final int txt_ew=0x7f070038;
        public static final int txt_ew_date=0x7f070039;
        public static final int txt_ew_day=0x7f07003a;
        public static final int txt_ew_desc=0x7f07003b;
        public static final int txt_ew_month=0x7f07003c;
        public static final int txt_ew_time=0x7f07003d;
        public static final int txt_ew_year=0x7f07003e;
        public static final int txt_female=0x7f07003f;
        public static final int txt_histDelete=0x7f070040;
        public static final int txt_histDeleteAll=0x7f070041;
        public static final int txt_history=0x7f070042;
        public static final int txt_if=0x7f070043;
        public static final int txt_if_desc=0x7f070044;
        public static final int txt_import_starlist=0x7f070045;
        public static final int txt_male=0x7f070046;
        public static final int txt_name=0x7f070047;
        public static final int txt_name_2=0x7f070048;
        public static final int txt_no_history=0x7f070049;
        public static final int txt_nobody=0x7f07004a;
        public static final int txt_nodate=0x7f07004b;
        public static final int txt_notime=0x7f07004c;
        public static final int txt_sex=0x7f07004d;
        public static final int txt_support=0x7f07004e;
        public static final int txt_taptoinstallGT=0x7f07004f;
        public static final int txt_taptotranslate=0x7f070050;
        public static final int txt_wb=0x7f070051;
        public static final int txt_wb_desc=0x7f070052;
        public static final int txt_zm=0x7f070053;
        public static final int txt_zm_desc=0x7f070054;

        private string() {}
    }
    public static final class style {
        public static final int DPTheme=0x7f080000;

        private style() {}
    }
}
