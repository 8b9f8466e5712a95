package com.mivaro.mobile.mpaas.safekeyboard;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int snsecurity_keyboard_push_down_out = 2130772079;
        public static final int snsecurity_keyboard_push_up_in = 2130772080;

        private anim() {
        }
    }

    public static final class array {
        public static final int snsecurity_keyboard_row1_abc_shift_up = 2130903103;
        public static final int snsecurity_keyboard_row1_num_shift_up = 2130903104;
        public static final int snsecurity_keyboard_row2_abc_shift_up = 2130903105;
        public static final int snsecurity_keyboard_row2_num_shift_down = 2130903106;
        public static final int snsecurity_keyboard_row2_num_shift_up = 2130903107;
        public static final int snsecurity_keyboard_row3_abc_shift_up = 2130903108;
        public static final int snsecurity_keyboard_row3_num_shift_down = 2130903109;
        public static final int snsecurity_keyboard_row3_num_shift_up = 2130903110;
        public static final int snsecurity_keyboard_sign_row1_array = 2130903111;
        public static final int snsecurity_keyboard_sign_row2_array = 2130903112;
        public static final int snsecurity_keyboard_sign_row3_array = 2130903113;

        private array() {
        }
    }

    public static final class attr {
        public static final int clearIcon = 2130968744;
        public static final int inputLengthLimit = 2130969049;
        public static final int invisibleDrawable = 2130969053;
        public static final int isDisOrder = 2130969054;
        public static final int keyboardType = 2130969078;
        public static final int onConfirmClick = 2130969317;
        public static final int placeholder = 2130969376;
        public static final int showDeleteBtn = 2130969502;
        public static final int showOriginalData = 2130969508;
        public static final int thirdEncryptMode = 2130969666;
        public static final int visibleDrawable = 2130969720;

        private attr() {
        }
    }

    public static final class color {
        public static final int snsecurity_keyboard_T_black = 2131100072;
        public static final int snsecurity_keyboard_enter_text_color = 2131100073;
        public static final int snsecurity_keyboard_text_color = 2131100074;
        public static final int snsecurity_keyboard_top_text_color = 2131100075;

        private color() {
        }
    }

    public static final class dimen {
        public static final int snsecurity_safe_keyboard_bottom_text_size = 2131166283;
        public static final int snsecurity_safe_keyboard_character_text_size = 2131166284;
        public static final int snsecurity_safe_keyboard_num_text_size = 2131166285;
        public static final int snsecurity_safe_keyboard_text_size = 2131166286;
        public static final int snsecurity_safe_keyboard_top_text_size = 2131166287;
        public static final int snsecurity_text_18sp = 2131166288;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int snsecurity_keyboard_character_delete_botton = 2131232715;
        public static final int snsecurity_keyboard_character_enter = 2131232716;
        public static final int snsecurity_keyboard_character_enter_bg_style = 2131232717;
        public static final int snsecurity_keyboard_character_larger_button = 2131232718;
        public static final int snsecurity_keyboard_character_small_button = 2131232719;
        public static final int snsecurity_keyboard_delete_icon = 2131232720;
        public static final int snsecurity_keyboard_enter_textcolor_style = 2131232721;
        public static final int snsecurity_keyboard_input_invisible = 2131232722;
        public static final int snsecurity_keyboard_input_visible = 2131232723;
        public static final int snsecurity_keyboard_item_bg = 2131232724;
        public static final int snsecurity_keyboard_item_bg_down = 2131232725;
        public static final int snsecurity_keyboard_key_bg = 2131232726;
        public static final int snsecurity_keyboard_new_bg = 2131232727;
        public static final int snsecurity_keyboard_new_pop_show = 2131232728;
        public static final int snsecurity_keyboard_num_bg = 2131232729;
        public static final int snsecurity_keyboard_num_bg_hover = 2131232730;
        public static final int snsecurity_keyboard_num_bg_style = 2131232731;
        public static final int snsecurity_keyboard_num_delete_bg_style = 2131232732;
        public static final int snsecurity_keyboard_num_delete_botton = 2131232733;
        public static final int snsecurity_keyboard_num_enter_bg_style = 2131232734;
        public static final int snsecurity_keyboard_top_text_bg = 2131232735;

        private drawable() {
        }
    }

    public static final class id {
        public static final int cardId = 2131296777;
        public static final int character = 2131296942;
        public static final int hidden = 2131298123;
        public static final int key_123 = 2131298608;
        public static final int key_ABC = 2131298609;
        public static final int key_a = 2131298610;
        public static final int key_b = 2131298611;
        public static final int key_bottom = 2131298612;
        public static final int key_c = 2131298613;
        public static final int key_d = 2131298614;
        public static final int key_del1 = 2131298615;
        public static final int key_del1_linearlayout = 2131298616;
        public static final int key_e = 2131298617;
        public static final int key_enter = 2131298618;
        public static final int key_f = 2131298619;
        public static final int key_g = 2131298620;
        public static final int key_h = 2131298621;
        public static final int key_i = 2131298622;
        public static final int key_j = 2131298623;
        public static final int key_k = 2131298624;
        public static final int key_l = 2131298625;
        public static final int key_m = 2131298626;
        public static final int key_n = 2131298627;
        public static final int key_o = 2131298628;
        public static final int key_p = 2131298629;
        public static final int key_q = 2131298630;
        public static final int key_r = 2131298631;
        public static final int key_s = 2131298632;
        public static final int key_space = 2131298633;
        public static final int key_t = 2131298634;
        public static final int key_u = 2131298635;
        public static final int key_v = 2131298636;
        public static final int key_w = 2131298637;
        public static final int key_x = 2131298638;
        public static final int key_y = 2131298639;
        public static final int key_z = 2131298640;
        public static final int keyboard_charerter_layout = 2131298641;
        public static final int keyboard_charerter_sign_ll_key_area = 2131298642;
        public static final int keyboard_dianhao = 2131298643;
        public static final int keyboard_douhao = 2131298644;
        public static final int keyboard_goto_sign = 2131298645;
        public static final int keyboard_number_button_delete = 2131298646;
        public static final int keyboard_number_button_enter = 2131298647;
        public static final int keyboard_number_row_four = 2131298648;
        public static final int keyboard_number_row_one = 2131298649;
        public static final int keyboard_number_row_three = 2131298650;
        public static final int keyboard_number_row_two = 2131298651;
        public static final int keyboard_number_style_layout = 2131298652;
        public static final int keyboard_number_text_character = 2131298653;
        public static final int keyboard_number_text_eight = 2131298654;
        public static final int keyboard_number_text_fine = 2131298655;
        public static final int keyboard_number_text_four = 2131298656;
        public static final int keyboard_number_text_nine = 2131298657;
        public static final int keyboard_number_text_one = 2131298658;
        public static final int keyboard_number_text_seven = 2131298659;
        public static final int keyboard_number_text_sign = 2131298660;
        public static final int keyboard_number_text_six = 2131298661;
        public static final int keyboard_number_text_three = 2131298662;
        public static final int keyboard_number_text_two = 2131298663;
        public static final int keyboard_number_text_zero = 2131298664;
        public static final int keyboard_sign_aitehao = 2131298665;
        public static final int keyboard_sign_andhao = 2131298666;
        public static final int keyboard_sign_baifenhao = 2131298667;
        public static final int keyboard_sign_bolanghao = 2131298668;
        public static final int keyboard_sign_del_button = 2131298669;
        public static final int keyboard_sign_dengyuhao = 2131298670;
        public static final int keyboard_sign_dianhao = 2131298671;
        public static final int keyboard_sign_dingjiaohao = 2131298672;
        public static final int keyboard_sign_dollor = 2131298673;
        public static final int keyboard_sign_douhao = 2131298674;
        public static final int keyboard_sign_fenhao = 2131298675;
        public static final int keyboard_sign_gantanhao = 2131298676;
        public static final int keyboard_sign_jiahao = 2131298677;
        public static final int keyboard_sign_jianhao = 2131298678;
        public static final int keyboard_sign_jinhao = 2131298679;
        public static final int keyboard_sign_layout = 2131298680;
        public static final int keyboard_sign_maohao = 2131298681;
        public static final int keyboard_sign_row1 = 2131298682;
        public static final int keyboard_sign_row2 = 2131298683;
        public static final int keyboard_sign_row3 = 2131298684;
        public static final int keyboard_sign_shuhao = 2131298685;
        public static final int keyboard_sign_wenhao = 2131298686;
        public static final int keyboard_sign_xiahuaxianhao = 2131298687;
        public static final int keyboard_sign_xinghao = 2131298688;
        public static final int keyboard_sign_youdakuohao = 2131298689;
        public static final int keyboard_sign_youjianjiaohao = 2131298690;
        public static final int keyboard_sign_youkuohao = 2131298691;
        public static final int keyboard_sign_youzhongkuohao = 2131298692;
        public static final int keyboard_sign_zuodakuohao = 2131298693;
        public static final int keyboard_sign_zuojianjiaohao = 2131298694;
        public static final int keyboard_sign_zuokuohao = 2131298695;
        public static final int keyboard_sign_zuozhongkuohao = 2131298696;
        public static final int ll_key_area = 2131298929;
        public static final int md5 = 2131299054;
        public static final int md5AndRsa = 2131299055;
        public static final int newkeyboard = 2131299237;
        public static final int number = 2131299307;
        public static final int numberPriority = 2131299308;
        public static final int pointNumber = 2131300004;
        public static final int row1_frame = 2131300585;
        public static final int row2_frame = 2131300586;
        public static final int row3_frame = 2131300587;
        public static final int rsa = 2131300589;
        public static final int safeNote = 2131300619;

        private id() {
        }
    }

    public static final class layout {
        public static final int snsecurity_keyboard_new_layout = 2131494116;
        public static final int snsecurity_keyboard_number_style_layout = 2131494117;
        public static final int snsecurity_keyboard_sign_style_layout = 2131494118;

        private layout() {
        }
    }

    public static final class string {
        public static final int snsecurity_keyboard_enter_text = 2131692499;
        public static final int snsecurity_keyboard_space_tetx = 2131692500;
        public static final int snsecurity_keyboard_top_text = 2131692501;

        private string() {
        }
    }

    public static final class styleable {
        public static final int SNSafeEditText_clearIcon = 0;
        public static final int SNSafeEditText_inputLengthLimit = 1;
        public static final int SNSafeEditText_invisibleDrawable = 2;
        public static final int SNSafeEditText_isDisOrder = 3;
        public static final int SNSafeEditText_keyboardType = 4;
        public static final int SNSafeEditText_onConfirmClick = 5;
        public static final int SNSafeEditText_placeholder = 6;
        public static final int SNSafeEditText_showDeleteBtn = 7;
        public static final int SNSafeEditText_showOriginalData = 8;
        public static final int SNSafeEditText_thirdEncryptMode = 9;
        public static final int SNSafeEditText_visibleDrawable = 10;
        public static final int[] SNSafeEditText = new int[]{2130968744, 2130969049, 2130969053,
                2130969054, 2130969078, 2130969317, 2130969376, 2130969502, 2130969508, 2130969666,
                2130969720};

        private styleable() {
        }
    }
}
