package cn.tellarel.cloudbox.album;

public final class R {
    public static final class anim {
        public static final int activity_fade_in=0x7f040000;
        public static final int activity_fade_out=0x7f040001;
        public static final int in_lefttoright=0x7f040002;
        public static final int logo_fade_in=0x7f040003;
        public static final int out_righttoleft=0x7f040004;
        public static final int splash_fade_in=0x7f040005;
        public static final int splash_fade_out=0x7f040006;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int alpha=0x7f060009;
        public static final int backgroundColor1=0x7f060000;
        public static final int black=0x7f060002;
        public static final int c1=0x7f060001;
        public static final int chat_myself=0x7f06000a;
        public static final int chat_other=0x7f06000b;
        public static final int darkgray=0x7f060006;
        public static final int deepskyblue=0x7f060008;
        public static final int gray=0x7f060004;
        public static final int gray_blue=0x7f060005;
        public static final int lightblue=0x7f060007;
        public static final int white=0x7f060003;
    }
    public static final class dimen {
        public static final int dip_10=0x7f070004;
        public static final int dip_100=0x7f070027;
        public static final int dip_1000=0x7f070051;
        public static final int dip_103=0x7f070028;
        public static final int dip_104=0x7f070029;
        public static final int dip_11=0x7f070005;
        public static final int dip_110=0x7f07002a;
        public static final int dip_1120=0x7f070048;
        public static final int dip_118=0x7f07002b;
        public static final int dip_120=0x7f07002c;
        public static final int dip_14=0x7f070006;
        public static final int dip_144=0x7f07002d;
        public static final int dip_15=0x7f070007;
        public static final int dip_150=0x7f07002e;
        public static final int dip_16=0x7f070008;
        public static final int dip_160=0x7f07002f;
        public static final int dip_184=0x7f070030;
        public static final int dip_19=0x7f070009;
        public static final int dip_192=0x7f070031;
        public static final int dip_195=0x7f070032;
        public static final int dip_199=0x7f070033;
        public static final int dip_20=0x7f07000a;
        public static final int dip_200=0x7f070034;
        public static final int dip_206=0x7f070035;
        public static final int dip_207=0x7f070036;
        public static final int dip_22=0x7f07000b;
        public static final int dip_220=0x7f070037;
        public static final int dip_230=0x7f070038;
        public static final int dip_24=0x7f07000c;
        public static final int dip_242=0x7f070039;
        public static final int dip_25=0x7f07000d;
        public static final int dip_26=0x7f07000e;
        public static final int dip_260=0x7f07003a;
        public static final int dip_28=0x7f07000f;
        public static final int dip_288=0x7f07003b;
        public static final int dip_30=0x7f070010;
        public static final int dip_32=0x7f070011;
        public static final int dip_34=0x7f070012;
        public static final int dip_342=0x7f07003c;
        public static final int dip_35=0x7f070013;
        public static final int dip_36=0x7f070014;
        public static final int dip_360=0x7f07003d;
        public static final int dip_380=0x7f07003e;
        public static final int dip_386=0x7f07003f;
        public static final int dip_4=0x7f070000;
        public static final int dip_40=0x7f070015;
        public static final int dip_410=0x7f070040;
        public static final int dip_42=0x7f070016;
        public static final int dip_436=0x7f070041;
        public static final int dip_440=0x7f070042;
        public static final int dip_45=0x7f070017;
        public static final int dip_450=0x7f070043;
        public static final int dip_480=0x7f070044;
        public static final int dip_50=0x7f070018;
        public static final int dip_500=0x7f070045;
        public static final int dip_52=0x7f070019;
        public static final int dip_56=0x7f07001a;
        public static final int dip_58=0x7f07001b;
        public static final int dip_6=0x7f070001;
        public static final int dip_60=0x7f07001c;
        public static final int dip_64=0x7f07001d;
        public static final int dip_68=0x7f07001e;
        public static final int dip_7=0x7f070002;
        public static final int dip_70=0x7f07001f;
        public static final int dip_78=0x7f070020;
        public static final int dip_780=0x7f070046;
        public static final int dip_8=0x7f070003;
        public static final int dip_80=0x7f070021;
        public static final int dip_85=0x7f070023;
        public static final int dip_884=0x7f070047;
        public static final int dip_90=0x7f070024;
        public static final int dip_95=0x7f070025;
        public static final int dip_96=0x7f070026;
        public static final int dip_n80=0x7f070022;
        public static final int sp_12=0x7f070049;
        public static final int sp_20=0x7f07004a;
        public static final int sp_22=0x7f07004b;
        public static final int sp_24=0x7f07004c;
        public static final int sp_25=0x7f07004f;
        public static final int sp_26=0x7f07004d;
        public static final int sp_32=0x7f07004e;
        public static final int sp_36=0x7f070050;
    }
    public static final class drawable {
        public static final int album_more=0x7f020000;
        public static final int album_more_focused=0x7f020001;
        public static final int album_one=0x7f020002;
        public static final int album_one_focused=0x7f020003;
        public static final int album_with_no_photo=0x7f020004;
        public static final int background=0x7f020005;
        public static final int blud_tag=0x7f020006;
        public static final int blue_tag_focused=0x7f020007;
        public static final int button_album_selector=0x7f020008;
        public static final int button_focused=0x7f020009;
        public static final int green_tag=0x7f02000a;
        public static final int green_tag_focused=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int silver=0x7f02000f;
        public static final int yellow_tag=0x7f02000d;
        public static final int yellow_tag_focused=0x7f02000e;
    }
    public static final class id {
        public static final int btnPhoneAlbum=0x7f0a0007;
        public static final int btnUpanAlbum=0x7f0a0008;
        public static final int btnWeixinAlbum=0x7f0a0006;
        public static final int ivPhoneAlbum=0x7f0a0004;
        public static final int ivUpanAlbum=0x7f0a0005;
        public static final int ivWeixinAlbum=0x7f0a0003;
        public static final int linAlbum=0x7f0a0002;
        public static final int relAlbumController=0x7f0a0000;
        public static final int tvAlbumManage=0x7f0a0001;
    }
    public static final class layout {
        public static final int activity_album=0x7f030000;
        public static final int choose_album_controller=0x7f030001;
    }
    public static final class raw {
        public static final int sound_alert=0x7f050000;
        public static final int sound_alert2=0x7f050001;
        public static final int sound_back=0x7f050002;
        public static final int sound_edge=0x7f050003;
        public static final int sound_move=0x7f050004;
        public static final int sound_ok=0x7f050005;
        public static final int sound_slide=0x7f050006;
        public static final int the_secret_garden=0x7f050007;
    }
    public static final class string {
        public static final int album_manage=0x7f080009;
        public static final int app_name=0x7f080000;
        public static final int choose_dir=0x7f080008;
        public static final int downloadSpeed=0x7f080003;
        public static final int info=0x7f080007;
        public static final int loadingImageView=0x7f080004;
        public static final int phone_album=0x7f08000c;
        public static final int playToastBackgroundImageView=0x7f080006;
        public static final int playToastImageView=0x7f080005;
        public static final int play_setting=0x7f080001;
        public static final int progressVlaue=0x7f080002;
        public static final int upan_album=0x7f08000d;
        public static final int weixin_album=0x7f08000b;
        public static final int please_choose_album=0x7f08000a;
    }
    public static final class style {

		public static final int AppBaseTheme = 0x7f090000;

		public static final int AppTheme = 0x7f090001;
		public static final int ThemeActivity = 0x7f090002;
    }
}
