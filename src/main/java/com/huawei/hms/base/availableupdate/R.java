package com.huawei.hms.base.availableupdate;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ag_sdk_cbg_root = 2131755089;
        public static final int hms_abort = 2131755408;
        public static final int hms_abort_message = 2131755409;
        public static final int hms_bindfaildlg_message = 2131755410;
        public static final int hms_bindfaildlg_title = 2131755411;
        public static final int hms_cancel = 2131755412;
        public static final int hms_cancel_after_cancel = 2131755413;
        public static final int hms_cancel_install_message = 2131755414;
        public static final int hms_check_failure = 2131755415;
        public static final int hms_checking = 2131755416;
        public static final int hms_confirm = 2131755417;
        public static final int hms_download_failure = 2131755418;
        public static final int hms_download_no_space = 2131755419;
        public static final int hms_download_retry = 2131755420;
        public static final int hms_downloading_loading = 2131755421;
        public static final int hms_install = 2131755422;
        public static final int hms_install_after_cancel = 2131755423;
        public static final int hms_install_message = 2131755424;
        public static final int hms_is_spoof = 2131755425;
        public static final int hms_retry = 2131755429;
        public static final int hms_spoof_hints = 2131755430;
        public static final int hms_update = 2131755431;
        public static final int hms_update_continue = 2131755432;
        public static final int hms_update_message = 2131755433;
        public static final int hms_update_message_new = 2131755434;
        public static final int hms_update_nettype = 2131755435;
        public static final int hms_update_title = 2131755436;
        public static final int upsdk_app_download_info_new = 2131755807;
        public static final int upsdk_app_download_installing = 2131755808;
        public static final int upsdk_app_size = 2131755809;
        public static final int upsdk_app_version = 2131755810;
        public static final int upsdk_appstore_install = 2131755811;
        public static final int upsdk_cancel = 2131755812;
        public static final int upsdk_checking_update_prompt = 2131755813;
        public static final int upsdk_choice_update = 2131755814;
        public static final int upsdk_detail = 2131755815;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131755816;
        public static final int upsdk_mobile_dld_warn = 2131755817;
        public static final int upsdk_no_available_network_prompt_toast = 2131755818;
        public static final int upsdk_ota_app_name = 2131755819;
        public static final int upsdk_ota_cancel = 2131755820;
        public static final int upsdk_ota_force_cancel_new = 2131755821;
        public static final int upsdk_ota_notify_updatebtn = 2131755822;
        public static final int upsdk_ota_title = 2131755823;
        public static final int upsdk_storage_utils = 2131755824;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131755825;
        public static final int upsdk_third_app_dl_install_failed = 2131755826;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131755827;
        public static final int upsdk_update_check_no_new_version = 2131755828;

        private string() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099802;
        public static final int emui_color_gray_10 = 2131099803;
        public static final int emui_color_gray_7 = 2131099804;
        public static final int upsdk_color_gray_1 = 2131099957;
        public static final int upsdk_color_gray_10 = 2131099958;
        public static final int upsdk_color_gray_7 = 2131099959;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131165521;
        public static final int upsdk_margin_m = 2131165522;
        public static final int upsdk_margin_xs = 2131165523;
        public static final int upsdk_master_body_2 = 2131165524;
        public static final int upsdk_master_subtitle = 2131165525;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 2131231573;
        public static final int upsdk_cancel_normal = 2131231574;
        public static final int upsdk_cancel_pressed_bg = 2131231575;
        public static final int upsdk_third_download_bg = 2131231576;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131296293;
        public static final int allsize_textview = 2131296320;
        public static final int appsize_textview = 2131296326;
        public static final int cancel_bg = 2131296440;
        public static final int cancel_imageview = 2131296441;
        public static final int content_layout = 2131296503;
        public static final int content_textview = 2131296505;
        public static final int divider = 2131296544;
        public static final int download_info_progress = 2131296547;
        public static final int enable_service_text = 2131296562;
        public static final int hms_message_text = 2131296716;
        public static final int hms_progress_bar = 2131296717;
        public static final int hms_progress_text = 2131296718;
        public static final int name_layout = 2131297055;
        public static final int name_textview = 2131297056;
        public static final int scroll_layout = 2131297250;
        public static final int size_layout = 2131297281;
        public static final int third_app_dl_progress_text = 2131297343;
        public static final int third_app_dl_progressbar = 2131297344;
        public static final int third_app_warn_text = 2131297345;
        public static final int version_layout = 2131297789;
        public static final int version_textview = 2131297790;

        private id() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131820744;

        private style() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492915;
        public static final int hms_download_progress = 2131493124;
        public static final int upsdk_app_dl_progress_dialog = 2131493348;
        public static final int upsdk_ota_update_view = 2131493349;

        private layout() {
        }
    }
}
