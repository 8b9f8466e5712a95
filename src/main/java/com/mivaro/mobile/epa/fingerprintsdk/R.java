package com.mivaro.mobile.epa.fingerprintsdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int snf_safe_keyboard_complex = 2131301010;
        public static final int snf_safe_keyboard_simple = 2131301011;
        public static final int fp_sdk_pwd_edit = 2131297948;
        public static final int fp_sdk_submit_btn = 2131297967;
        public static final int progress_txt = 2131300162;

        // 简单密码独有控件
        public static final int fp_sdk_simple_title_bar = 2131297965;// 标题
        public static final int fp_sdk_simple_loading = 2131297964;// Loading
        public static final int fp_sdk_simple_edit = 2131297963;// 简单密码载体
        // 复杂密码独有控件
        public static final int fp_sdk_pwd_title_bar = 2131297959;// 标题
        public static final int fp_sdk_pwd_loading = 2131297955;// Loading
        public static final int fp_sdk_pwd_edit_simple = 2131297949;// 简单密码载体
        public static final int fp_sdk_pwd_one_img = 2131297956;// 密码一
        public static final int fp_sdk_pwd_two_img = 2131297961;// 密码二
        public static final int fp_sdk_pwd_three_img = 2131297958;// 密码三
        public static final int fp_sdk_pwd_four_img = 2131297951;// 密码四
        public static final int fp_sdk_pwd_five_img = 2131297950;// 密码五
        public static final int fp_sdk_pwd_six_img = 2131297957;// 密码六

        public static final int fp_sdk_pwd_titlebar = 2131297960;// pwdinput
        public static final int fp_sdk_simple_titlebar = 2131297966;// simpleinput

        public static final int fp_sdk_pwd_container = 2131297947;// 布局
        public static final int fp_sdk_simple_container = 2131297962;// 布局
        public static final int fp_sdk_pwd_input_title_text = 2131297954;// title text
        public static final int fp_sdk_pwd_input_title_left = 2131297952;// title left
        public static final int fp_sdk_pwd_input_title_right = 2131297953;// title right

        // fingerprint dialog
        public static final int fp_dialog_top_img = 2131297946;// 顶部图片
        public static final int fp_dialog_title = 2131297945;// 标题
        public static final int fp_dialog_large_content = 2131297938;// 大号文本
        public static final int fp_dialog_small_content_left = 2131297944;// 小文本左侧
        public static final int fp_dialog_small_content = 2131297943;// 小文本
        public static final int fp_dialog_left_btn = 2131297940;// 左侧按钮
        public static final int fp_dialog_right_btn = 2131297942;// 右侧按钮
        public static final int fp_dialog_content = 2131297935;// 中间的描述

        private id() {
        }
    }

    public static final class layout {
        public static final int fp_sdk_fragment_pay_pwd_input = 2131493519;// 支付密码
        public static final int fp_sdk_fragment_simple_password = 2131493520;// 简单密码
        public static final int fp_sdk_new_fragment_complex_password = 2131493523;// 复杂密码
        public static final int fp_sdk_new_fragment_simple_password = 2131493524;// 简单密码
        public static final int fp_sdk_kernel_simple_pwd_widget = 2131493521;// 简单密码小键盘
        public static final int fp_sdk_activity = 2131493516;
        public static final int fp_sdk_dialog_fingerprint = 2131493517;//指纹弹窗
        public static final int fp_sdk_dialog_progress = 2131493518;//进度圈
        public static final int fp_sdk_loading_view = 2131493522; // loadingview
        public static final int fp_sdk_pwd_input_titlebar = 2131493525;

        private layout() {
        }
    }

    public static final class color {
        public static final int fp_sdk_colorWhite = 2131099812; // 白
        public static final int fp_sdk_colorLightGray = 2131099811; // 浅灰
        public static final int fp_sdk_color_cacaca = 2131099814;//cacaca
        public static final int fp_sdk_color_pwd_line = 2131099817; // 密码线
        public static final int fp_sdk_color_little_gray = 2131099816; // 灰色
        public static final int fp_sdk_transparent = 2131099820;// 完全透明
        public static final int fp_sdk_color_line = 2131099815; // 画线颜色
        public static final int fp_sdk_color_black = 2131099813; // 黑
        public static final int fp_sdk_half_transparent = 2131099818;//half_transparent

        public static final int fp_sdk_install_text_color = 2131099819;
        public static final int fp_deep_blue = 2131099809;// 深蓝色
        public static final int fp_deep_gray = 2131099810;// 深灰色

        private color() {
        }
    }

    public static final class dimen {
        public static final int fp_sdk_pwd_check_title_height =
                2131165425;// 密码校验页的title高度

        public static final int fp_sdk_title_bar_height = 2131165426;// 通用TitleBar高度

        public static final int fp_sdk_comm_padding_size_1 = 2131165416;// 1号padding高度
        public static final int fp_sdk_comm_padding_size_2 = 2131165417;// 2号padding高度
        public static final int fp_sdk_comm_padding_size_3 = 2131165418;// 3号padding高度
        public static final int fp_sdk_comm_padding_size_4 = 2131165419;// 4号padding高度
        public static final int fp_sdk_comm_padding_size_5 = 2131165420;// 5号padding高度
        public static final int fp_sdk_comm_padding_size_6 = 2131165421;// 6号padding高度
        public static final int fp_sdk_comm_padding_size_7 = 2131165422;// 7号padding高度
        public static final int fp_sdk_comm_padding_size_8 = 2131165423;// 8号padding高度
        public static final int fp_sdk_comm_padding_size_9 = 2131165424;// 9号padding高度

        private dimen() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689676;

        public static final int fp_forget_pwd = 2131690505;
        public static final int fp_check_text = 2131690501;

        public static final int fp_simple_pwd_input_title = 2131690511;
        public static final int fp_verify_resume_input_pwd = 2131690520;
        public static final int fp_pwd_input_title = 2131690509;

        // 指纹弹窗
        public static final int fp_dialog_cancel = 2131690502;
        public static final int fp_dialog_close = 2131690503;
        public static final int fp_dialog_know = 2131690504;
        public static final int fp_no_enrolled_dialog_title = 2131690508;
        public static final int fp_no_enrolled_dialog_btn = 2131690506;
        public static final int fp_no_enrolled_dialog_content = 2131690507;
        public static final int fp_server_error_default = 2131690510;
        public static final int fp_verify_dialog_title = 2131690513;
        public static final int fp_verify_dialog_try_again = 2131690514;
        public static final int fp_verify_dialog_small_content = 2131690512;
        public static final int fp_verify_dialog_try_again_btn = 2131690515;

        public static final int fp_verify_error_default = 2131690516;
        public static final int fp_verify_find_pwd_text = 2131690517;
        public static final int fp_verify_success_submit = 2131690521;
        public static final int fp_verify_system_block = 2131690522;
        public static final int fp_verify_open_dialog_title = 2131690519;
        public static final int fp_verify_open_dialog_small_content = 2131690518;

        private string() {
        }
    }

    public static final class style {
        public static final int fp_load_progress_style = 2131755640;
        public static final int fp_dialog_fullscreen = 2131755639; // 全屏
        public static final int fp_sk_dialog = 2131755650; // 键盘
        public static final int fp_sdk_common_hw_vw = 2131755649;
        public static final int fp_sdk_common_hw_vm = 2131755647; // height = wrap_content,width = match_parent
        public static final int fp_sdk_common_hw_vo = 2131755648;
        public static final int fp_sdk_common_hm_vw = 2131755644;
        public static final int fp_sdk_common_hm_vm = 2131755642; // height = match_parent,width = match_parent
        public static final int fp_sdk_common_hm_vo = 2131755643;
        public static final int fp_sdk_common_ho_vm = 2131755645;
        public static final int fp_sdk_common_ho_vw = 2131755646;
        public static final int fp_sdk_Translucent = 2131755641; // 透明

        private style() {
        }
    }

    public static final class drawable {
        public static final int fp_sdk_dialog_rightbtn_normal = 2131231665; // 右侧按钮
        public static final int fp_sdk_dialog_rightbtn_press = 2131231666; // 右侧按钮
        public static final int fp_sdk_dialog_leftbtn_normal = 2131231663; // 左侧按钮
        public static final int fp_sdk_dialog_leftbtn_press = 2131231664; // 左侧按钮
        public static final int fp_sdk_dialog_fingerprint_top = 2131231662; // 顶部图片
        public static final int fp_sdk_dialog_btn_press = 2131231660; //button press bg
        public static final int fp_sdk_btn_rectangle_bg = 2131231653; //button bg
        public static final int fp_sdk_dialog_bg = 2131231656; //dialog bg
        public static final int fp_sdk_refresh_progress = 2131231672;//进度圈
        public static final int fp_sdk_refresh_progress_icon = 2131231673;//进度上面的提示icon
        public static final int fp_sdk_circle_icon = 2131231654;
        public static final int fp_sdk_rectangle_bg_unenabled = 2131231671;
        public static final int fp_sdk_rectangle_bg_enabled = 2131231670;
        public static final int fp_sdk_rectangle_bg = 2131231669;
        public static final int fp_sdk_edit_text_bg = 2131231667;//密码框
        public static final int fp_sdk_close = 2131231655;
        public static final int fp_sdk_simple_pwd_bg = 2131231674;//密码背景框
        public static final int fp_sdk_load_progressbar = 2131231668;//loading
        // 指纹弹窗
        public static final int fp_sdk_dialog_btn = 2131231657;//button
        public static final int fp_sdk_dialog_btn_left = 2131231658;//button left
        public static final int fp_sdk_dialog_btn_normal = 2131231659;//button normal
        public static final int fp_sdk_dialog_btn_right = 2131231661;//button right

        private drawable() {
        }
    }
}
