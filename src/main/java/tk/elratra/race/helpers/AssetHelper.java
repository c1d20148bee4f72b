/*
 * Loads and holds the game's shared graphics: one texture atlas, a set of standalone textures and
 * a white label style built from a bitmap font. getInstance builds the single instance on first
 * use, reset disposes it and builds a fresh one, and free disposes it and drops it so the next
 * getInstance reloads everything. Lookups are keyed by the same path strings used to load the
 * files, and they return null for names that were never loaded.
 */
package tk.elratra.race.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.Map;

import tk.elratra.race.models.Size;

public class AssetHelper implements Disposable{

    private static AssetHelper mAssetHelper = null;
    /**
     * Atlas path to loaded atlas; in initialize only Constants.AtlasName.Res goes in.
     */
    private Map<String, TextureAtlas> mDicAtlas = null;
    /**
     * Texture file path to loaded texture, so callers pass a Constants.CommonAssetName path to
     * getTexture.
     */
    private Map<String, Texture> mDicCommonAssets = null;
    private Label.LabelStyle mLabelStyle = null;
    /**
     * Cached on the first successful getCarSize call; reset builds a new instance, which clears
     * it.
     */
    private Size mCarSize = null;

    public static AssetHelper getInstance(){
        if (mAssetHelper == null){
            mAssetHelper = new AssetHelper();
            mAssetHelper.initialize();
        }
        return mAssetHelper;
    }

    public static void reset(){
        if(mAssetHelper != null) mAssetHelper.dispose();
        mAssetHelper = new AssetHelper();
        mAssetHelper.initialize();
    }

    public static void free(){
        if(mAssetHelper != null) {
            mAssetHelper.dispose();
            mAssetHelper = null;
        }
    }

    /**
     * Needs a live graphics context, because every Texture, atlas and font here is created
     * immediately.
     */
    private void initialize()
    {
        mDicAtlas = new HashMap<String, TextureAtlas>();
        TextureAtlas resAtlas = new TextureAtlas(Constants.AtlasName.Res);
        mDicAtlas.put(Constants.AtlasName.Res, resAtlas);

        mDicCommonAssets = new HashMap<String, Texture>();
        Texture line1 = new Texture(Constants.CommonAssetName.Line_1);
        mDicCommonAssets.put(Constants.CommonAssetName.Line_1, line1);

        Texture line2 = new Texture(Constants.CommonAssetName.Line_2);
        mDicCommonAssets.put(Constants.CommonAssetName.Line_2, line2);

        Texture xLine = new Texture(Constants.CommonAssetName.XLine);
        mDicCommonAssets.put(Constants.CommonAssetName.XLine, xLine);

        Texture popup = new Texture(Constants.CommonAssetName.Popup);
        mDicCommonAssets.put(Constants.CommonAssetName.Popup, popup);

        Texture atgLogo = new Texture(Constants.CommonAssetName.ATG_Logo);
        mDicCommonAssets.put(Constants.CommonAssetName.ATG_Logo, atgLogo);

        Texture tapAndMove = new Texture(Constants.CommonAssetName.TapAndMove);
        mDicCommonAssets.put(Constants.CommonAssetName.TapAndMove, tapAndMove);

        Texture crazyCar = new Texture(Constants.CommonAssetName.Crazy_Car);
        mDicCommonAssets.put(Constants.CommonAssetName.Crazy_Car, crazyCar);

        Texture play = new Texture(Constants.CommonAssetName.Play);
        mDicCommonAssets.put(Constants.CommonAssetName.Play, play);

        BitmapFont font = new BitmapFont(Gdx.files.internal(Constants.Font.Mangeto));
        mLabelStyle = new Label.LabelStyle(font, Color.WHITE);
    }

    public TextureAtlas getTextureAtlas(String strAtlasName){
        return mDicAtlas.get(strAtlasName);
    }

    public TextureRegion getTextureRegion(String strAtlasName, String strAssetName){
        TextureRegion reg = null;

        if (mDicAtlas.containsKey(strAtlasName))
        {
            TextureAtlas atlas = mDicAtlas.get(strAtlasName);
            // findRegion gives null when the atlas has no region by that name, so the caller sees
            // null either way.
            reg = atlas.findRegion(strAssetName);
        }

        return reg;
    }

    public Texture getTexture(String strAssetName)
    {
        Texture res = null;

        if (mDicCommonAssets.containsKey(strAssetName))
        {
            res = mDicCommonAssets.get(strAssetName);
        }

        return res;
    }

    public TextureRegion getCar(int colorId) {
        // colorId indexes Constants.AssetColors.Colors, so 3 asks for "car_yellow"; any value
        // outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return getTextureRegion(Constants.AtlasName.Res, "car_" + Constants.AssetColors.Colors[colorId]);
    }

    /**
     * Measures the first color's car and assumes every color has the same size.
     */
    public Size getCarSize(){
        if (mCarSize == null){
            TextureRegion tr = getCar(0);
            if (tr != null) {
                // A 60-pixel-wide region on a 1080x1920 screen, where the scale is 1.5, gives a
                // width of 90; if the region is missing the size stays null and is measured again
                // on the next call.
                mCarSize = new Size(tr.getRegionWidth() * Constants.getScale(),
                        tr.getRegionHeight() * Constants.getScale());
            }
        }
        return mCarSize;
    }

    @Override
    public void dispose () {

        while (mDicAtlas.keySet().size() > 0){
            for (String key : mDicAtlas.keySet()) {
                // Removing inside the for-each and breaking at once means the iterator never steps
                // past a change, which avoids ConcurrentModificationException; the while loop
                // repeats until the map is empty.
                TextureAtlas atlas = mDicAtlas.remove(key);
                atlas.dispose();
                break;
            }
        }

        while (mDicCommonAssets.keySet().size() > 0){
            for (String key : mDicCommonAssets.keySet()) {
                Texture texture = mDicCommonAssets.remove(key);
                texture.dispose();
                break;
            }
        }

        // The font is not in either map, so it is freed separately here.
        mLabelStyle.font.dispose();
    }

    public Label.LabelStyle getLabelStyle() {
        return mLabelStyle;
    }
}
