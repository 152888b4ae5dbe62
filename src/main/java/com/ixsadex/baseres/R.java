package com.ixsadex.baseres;

public final class R {

    public static final class mipmap {
        public static final int ic_arrow = 2131624035;
        public static final int ic_arrow_gray = 2131624036;
        public static final int ic_back_tr = 2131624037;
        public static final int ic_close_black = 2131624042;
        public static final int ic_close_white = 2131624044;
        public static final int ic_coutmservice_tr = 2131624045;
        public static final int ic_def_avatar = 2131624046;
        public static final int ic_dropdown = 2131624047;
        public static final int ic_launcher = 2131624049;
        public static final int ic_launcher_round = 2131624050;
        public static final int ic_like_black_44 = 2131624051;
        public static final int ic_like_gray_24 = 2131624052;
        public static final int ic_like_gray_38 = 2131624053;
        public static final int ic_like_red_26 = 2131624054;
        public static final int ic_like_red_38 = 2131624055;
        public static final int ic_like_red_44 = 2131624056;
        public static final int ic_mutual_following = 2131624057;
        public static final int ic_next_gray = 2131624058;
        public static final int ic_search_black = 2131624059;
        public static final int ic_search_layout_search = 2131624060;
        public static final int ic_search_white = 2131624061;
        public static final int ic_select_white = 2131624062;
        public static final int ic_share_black = 2131624063;
        public static final int ic_share_tr = 2131624068;
        public static final int ic_success = 2131624071;
        public static final int ic_trophy_black = 2131624072;
        public static final int ic_trophy_white = 2131624073;
        public static final int ic_upward = 2131624074;
        public static final int ic_wallet_alipay = 2131624075;
        public static final int ic_wallet_money = 2131624076;
        public static final int ic_wallet_withdrawal_alipay = 2131624077;
    }

    public static final class drawable {
        public static final int shape_search_layout_bg = 2131231167;
        public static final int filter_bailan = 2131230973;
        public static final int filter_biaozhun = 2131230974;
        public static final int filter_chaotuo = 2131230975;
        public static final int filter_chunzhen = 2131230976;
        public static final int filter_fennen = 2131230977;
        public static final int filter_huaijiu = 2131230978;
        public static final int filter_landiao = 2131230979;
        public static final int filter_langman = 2131230980;
        public static final int filter_qingliang = 2131230981;
        public static final int filter_qingxin = 2131230982;
        public static final int filter_rixi = 2131230983;
        public static final int filter_selected = 2131230984;
        public static final int filter_weimei = 2131230985;
        public static final int filter_xiangfen = 2131230986;
        public static final int filter_yinghong = 2131230987;
        public static final int filter_yuanqi = 2131230988;
        public static final int filter_yunshang = 2131230989;
    }

    public static final class string {
        public static final int app_name = 2131755125;
        public static final int ixsadex_signature = 2131755405;
        public static final int ok = 2131755622;
    }

}
