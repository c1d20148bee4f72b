/*
 * Fixed values shared by the helpers and screens. These include the 720x1280 design resolution
 * with its screen scale factor, car color names, atlas region names, file paths for fonts, the
 * atlas and standalone textures, and sharing and ad settings. The file paths also serve as the
 * lookup keys in the asset helper.
 */
package tk.elratra.race.helpers;

import com.badlogic.gdx.Gdx;

public class Constants {
    public static final int Design_Width = 720;
    public static final int Design_Height = 1280;
    public static final int Num_Of_Lanes = 4;
    public static final int Road_Width = 440;

    /**
     * Takes the smaller axis ratio so the whole design fits on screen: 1080x1920 gives 1.5, and
     * 1080x2400 gives min(1.5, 1.875) = 1.5.
     */
    public static float getScale() {
        return Math.min(Gdx.graphics.getWidth() * 1.0f / Design_Width, Gdx.graphics.getHeight() * 1.0f / Design_Height);
    }

    public static class AssetColors{
        /**
         * Matches the length of Colors; each color string becomes the region name "car_" plus that
         * color.
         */
        public static final int Num_Colors = 5;
        public static final String[] Colors = {"blue", "green", "black", "yellow", "red"};
    }

    public static class AssetName{
        public static final String Arrow_Up = "arrow_up";
        public static final String Game_Over_Caption = "gameover";
        public static final String Menu = "menu";
        public static final String GService = "gservice";
        public static final String Facebook = "facebook";
        public static final String GLogin = "g";

        /**
         * Region names in the texture atlas for roadside scenery.
         */
        public static final String[] Trees = new String[]{"tree1", "tree2", "tree3", "stone1", "stone2", "big_tree1"};
    }

    public class Sharing{
        /**
         * Format string whose %d is filled with an integer score.
         */
        public static final String ScoreDesc = "My best score is %d, how's yours?";
        public static final String GameServiceID = "YOUR_GAME_SERVICE_ID";
        public static final String MarketUrl = "market://details?id=tk.elratra.race.android";
        public static final String AppUrl = "http://play.google.com/store/apps/details?id=tk.elratra.race.android";
    }

    public class Admob{
        public static final String UnitId = "YOUR_ADMOB_UNIT_ID";
        public static final boolean isTest = false;
    }

    public class Font{
        public static final String Mangeto = "fonts/mangeto.fnt";
        public static final String Cubano = "fonts/cubano.fnt";
    }

    public class AtlasName{
        /**
         * Used both as the file to load and as the map key in the asset helper.
         */
        public static final String Res = "images/items.txt";
    }

    public class CommonAssetName{
        /**
         * Each path here is also the key passed to the asset helper's getTexture.
         */
        public static final String Line_1 = "images/2lines1.png";
        public static final String Line_2 = "images/2lines2.png";
        public static final String XLine = "images/xline.png";
        public static final String Popup = "images/popup.png";
        public static final String ATG_Logo = "images/atglogo.png";
        public static final String TapAndMove = "images/tap_and_move.png";
        public static final String Crazy_Car = "images/crazy_car.png";
        public static final String Play = "images/play.png";
    }

    public enum GooglePlusState{
        NONE,
        CONNECTED,
        DISCONNECTED
    }
}
