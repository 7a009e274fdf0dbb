/*
 * Asset paths resolved against the internal assets folder. Assets uses each key both to queue a
 * file and to fetch it back, so a key must stay identical in both places.
 */
package com.renvarex.PoliceAsphaltRacing.Assets;

public class Constants {
    /**
     * The texture atlas loader also loads the image pages this atlas file lists.
     */
    public static final String TEXTURE_ATLAS_UI = "image/ui.atlas";



    public static final String canhsat = "sound/canhsat.mp3";
    public static final String canhsatdungyen = "sound/canhsatdungyen.mp3";
    public static final String car = "sound/car.mp3";
    public static final String chuyenxetrongshop = "sound/chuyenxetrongshop.mp3";
    public static final String click = "sound/click.mp3";
    public static final String coin = "sound/coin.mp3";
    public static final String cua_manh = "sound/cua_manh.mp3";
    public static final String cua_nhe = "sound/cua_nhe.mp3";
    public static final String damvaoleduong = "sound/damvaoleduong.mp3";
    public static final String diquaduongcaotoc = "sound/diquaduongcaotoc.mp3";
    public static final String gameover = "sound/gameover.mp3";
    public static final String gameplay = "sound/gameplay.mp3";
    public static final String menu = "sound/menu.mp3";
    public static final String no = "sound/no.mp3";
    public static final String playfilenayluc321go = "sound/playfilenayluc321go.mp3";
    public static final String sound321 = "sound/sound321.mp3";
    /**
     * This path contains a space, so the file on disk must be named with that space too.
     */
    public static final String startgame = "sound/start game.mp3";
    public static final String tranhxetai = "sound/tranhxetai.mp3";
    public static final String tructhang = "sound/tructhang.mp3";
}
