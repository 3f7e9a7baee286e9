package com.example.bookproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int anim1=0x7f040000;
        public static final int anim2=0x7f040001;
        public static final int anim3=0x7f040002;
        public static final int anim4=0x7f040003;
        public static final int in=0x7f040004;
        public static final int in_back=0x7f040005;
        public static final int out=0x7f040006;
        public static final int out_back=0x7f040007;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bookproject=0x7f020000;
        public static final int dialog_aboutus=0x7f020001;
        public static final int dialog_fav=0x7f020002;
        public static final int dialog_search=0x7f020003;
        public static final int favdel=0x7f020004;
        public static final int favoff=0x7f020005;
        public static final int favon=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int main_back=0x7f020009;
        public static final int main_back_dark=0x7f02000a;
        public static final int main_matn_next=0x7f02000b;
        public static final int main_matn_pre=0x7f02000c;
        public static final int matn_back_dark=0x7f02000d;
        public static final int setting_cancel=0x7f02000e;
        public static final int setting_save=0x7f02000f;
        public static final int splash=0x7f020010;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f090016;
        public static final int action_settings=0x7f090027;
        public static final int dialog_aboutus=0x7f090019;
        public static final int dialog_fav=0x7f09000e;
        public static final int dialog_fav1=0x7f090017;
        public static final int dialog_search=0x7f090018;
        public static final int main_btn_cont=0x7f090005;
        public static final int main_btn_one=0x7f090003;
        public static final int main_btn_setting=0x7f090006;
        public static final int main_btn_two=0x7f090004;
        public static final int main_layout=0x7f090002;
        public static final int main_matn_i_next=0x7f09000b;
        public static final int main_matn_i_pre=0x7f09000a;
        public static final int main_matn_layout=0x7f090007;
        public static final int main_matn_matn=0x7f09000d;
        public static final int main_matn_page=0x7f090008;
        public static final int main_matn_titr=0x7f090009;
        public static final int row_fav_del=0x7f090010;
        public static final int row_fav_name=0x7f09000f;
        public static final int row_season_name=0x7f090011;
        public static final int row_story_fav=0x7f090013;
        public static final int row_story_name=0x7f090012;
        public static final int scrollView1=0x7f09000c;
        public static final int search_word=0x7f090014;
        public static final int serach_status=0x7f090015;
        public static final int setting1=0x7f09001b;
        public static final int setting2=0x7f09001e;
        public static final int setting3=0x7f090020;
        public static final int setting4=0x7f090022;
        public static final int setting_cancel=0x7f090026;
        public static final int setting_rb_day=0x7f090023;
        public static final int setting_rb_nazanin=0x7f09001d;
        public static final int setting_rb_night=0x7f090024;
        public static final int setting_rb_system=0x7f09001c;
        public static final int setting_save=0x7f090025;
        public static final int setting_sb_size=0x7f09001f;
        public static final int setting_sb_space=0x7f090021;
        public static final int setting_testtext=0x7f09001a;
        public static final int textView1=0x7f090000;
        public static final int textView2=0x7f090001;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int list_fav=0x7f030001;
        public static final int list_story=0x7f030002;
        public static final int main=0x7f030003;
        public static final int main_matn=0x7f030004;
        public static final int row_fav=0x7f030005;
        public static final int row_season=0x7f030006;
        public static final int row_story=0x7f030007;
        public static final int search=0x7f030008;
        public static final int set=0x7f030009;
        public static final int setting=0x7f03000a;
        public static final int splash=0x7f03000b;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
