package com.vellavel.zwryjjz;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_onclick_status_x_1=0x7f020000;
        public static final int btn_onclick_status_x_2=0x7f020001;
        public static final int btn_onclick_status_x_3=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int nickname_register_dialog_bg=0x7f020005;
        public static final int nickname_register_dialog_btn_close_onclick_status=0x7f020006;
        public static final int nickname_register_dialog_btn_close_selected=0x7f020007;
        public static final int nickname_register_dialog_btn_close_unselect=0x7f020008;
        public static final int nickname_register_dialog_btn_confrim_onclick_status=0x7f020009;
        public static final int nickname_register_dialog_btn_confrim_selected=0x7f02000a;
        public static final int nickname_register_dialog_btn_confrim_unselect=0x7f02000b;
        public static final int rope=0x7f02000c;
        public static final int toast=0x7f02000d;
        public static final int ui_box_8=0x7f02000e;
        public static final int ui_box_9=0x7f02000f;
        public static final int ui_button_ljlq_selected=0x7f020010;
        public static final int ui_button_ljlq_selected1=0x7f020011;
        public static final int ui_button_ljlq_selected111=0x7f020012;
        public static final int ui_button_ljlq_unselect=0x7f020013;
        public static final int ui_button_ljlq_unselect1=0x7f020014;
        public static final int ui_button_ljlq_unselect111=0x7f020015;
        public static final int ui_button_shlq_selected=0x7f020016;
        public static final int ui_button_shlq_unselect=0x7f020017;
        public static final int ui_dialog_box_feetip=0x7f020018;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int boss=0x7f040000;
        public static final int changjing1=0x7f040001;
        public static final int changjing2=0x7f040002;
        public static final int changjing3=0x7f040003;
        public static final int changjing4=0x7f040004;
        public static final int coin=0x7f040005;
        public static final int coin1=0x7f040006;
        public static final int effects_get_card=0x7f040007;
        public static final int levelup=0x7f040008;
        public static final int pao1=0x7f040009;
        public static final int pao2=0x7f04000a;
        public static final int pao3=0x7f04000b;
        public static final int pao4=0x7f04000c;
        public static final int pao5=0x7f04000d;
        public static final int pao6=0x7f04000e;
        public static final int sgame=0x7f04000f;
        public static final int sgame2=0x7f040010;
        public static final int shangdian=0x7f040011;
        public static final int start=0x7f040012;
        public static final int touch=0x7f040013;
        public static final int touch1=0x7f040014;
        public static final int ui=0x7f040015;
        public static final int ui1=0x7f040016;
        public static final int zhongdan1=0x7f040017;
        public static final int zhongdan2=0x7f040018;
        public static final int zhongdan3=0x7f040019;
        public static final int zhongdan4=0x7f04001a;
        public static final int zhongdan5=0x7f04001b;
        public static final int zhongdan6=0x7f04001c;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int game_about=0x7f060001;
    }
    public static final class style {
        public static final int Dialog_Fullscreen1=0x7f050000;
    }
}
