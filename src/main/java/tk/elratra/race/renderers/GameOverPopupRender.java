/*
 * Game-over popup laid over PopupRender's sliding panel, showing a caption, the score label, and
 * menu and close icons. Every item is placed from the panel's current animated corner mX,mY, so
 * everything slides together. getTouchedButton rebuilds the icon positions from the same offsets
 * to hit-test touches. PopupRender's constructor calls loadAssets, so this override runs inside
 * super().
 */
package tk.elratra.race.renderers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;

public class GameOverPopupRender extends PopupRender {

	protected TextureRegion mCaption;

	protected Label mLblScore;
	
	protected TextureRegion mMenu;
	
	protected TextureRegion mClose;

	public GameOverPopupRender(SpriteBatch batch) {
		super(batch);
	}

	@Override
	protected void loadAssets() {
		// super.loadAssets must run first because it sets mPopup, whose width is read below.
		super.loadAssets();

		AssetHelper helper = AssetHelper.getInstance();
		mCaption = helper.getTextureRegion(Constants.AtlasName.Res, Constants.AssetName.Game_Over_Caption);
		
		BitmapFont font = new BitmapFont(Gdx.files.internal(Constants.Font.Cubano));
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		mLblScore = new Label(null, style);
		mLblScore.setFontScale(6*mScale);
		mLblScore.setWidth(mPopup.getWidth()*mScale);
		mLblScore.setAlignment(Align.center);
		
		mMenu = helper.getTextureRegion(Constants.AtlasName.Res, Constants.AssetName.Menu);
		mClose = helper.getTextureRegion(Constants.AtlasName.Res, Constants.AssetName.Arrow_Up);
		
	}

	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);

		// The caption is centred horizontally and its top sits 60 unscaled units below the panel's
		// top edge.
		int x = mX + (int) ((mPopup.getWidth() - mCaption.getRegionWidth()) / 2 * mScale);
		int y = mY + (int) ((mPopup.getHeight() - 60 - mCaption.getRegionHeight())*mScale);
		mBatch.draw(mCaption, x, y, mCaption.getRegionWidth()*mScale, mCaption.getRegionHeight()*mScale);

		x = mX;
		// The label box spans the full scaled panel width with centred text, and it sits the menu
		// region's width plus 140 scaled units above the panel bottom.
		y = mY + (int)((mMenu.getRegionWidth()+140)*mScale);
		mLblScore.setX(x);
		mLblScore.setY(y);
		mLblScore.draw(mBatch, 1);
		
		// The menu icon sits 40 scaled units in from the panel's lower-left corner, and the close
		// icon uses the same y, 40 units in from the right edge.
		x = mX + (int)(40*mScale);
		y = mY + (int)(40*mScale);
		mBatch.draw(mMenu, x, y, mMenu.getRegionWidth()*mScale, mMenu.getRegionHeight()*mScale);
		
		x = mX + (int)((mPopup.getWidth() - 40 - mClose.getRegionWidth())*mScale);
		mBatch.draw(mClose, x, y, mClose.getRegionWidth()*mScale, mClose.getRegionHeight()*mScale);
	}
	
	public void setScore(int score){
		mLblScore.setText(score+"");
	}
	
	public static enum TOUCHED_BUTTON{
		NONE, MENU, CLOSE;
	}
	
	/**
	 * Both icons share a row, so one vertical centre taken from the menu icon serves both. A touch
	 * counts when it lies within one full scaled icon width and height of an icon centre, and menu
	 * is tested first. Example: scale 1, mX=100, mY=200 and an 80x80 menu give centre (180,280),
	 * so a touch at (230,300) has offsets 50 and 20 and returns MENU.
	 */
	public TOUCHED_BUTTON getTouchedButton(int x, int y){
		int xB1 = mX + (int)((mMenu.getRegionWidth()/2 + 40)*mScale);
		int yB = mY + (int)((mMenu.getRegionHeight()/2 + 40)*mScale);
		int xB2 = mX + (int) ((mPopup.getWidth() - 40 - mClose.getRegionWidth() + mClose.getRegionWidth()/2)*mScale);
		
		
		int x1Offset = Math.abs(x-xB1);
		int x2Offset = Math.abs(x-xB2);
		int yOffset = Math.abs(y-yB);
		
		return x1Offset < mMenu.getRegionWidth()*mScale && yOffset < mMenu.getRegionHeight()*mScale ?
				TOUCHED_BUTTON.MENU : x2Offset < mClose.getRegionWidth()*mScale && yOffset < mClose.getRegionHeight()*mScale ?
						TOUCHED_BUTTON.CLOSE : TOUCHED_BUTTON.NONE;
	}
}
