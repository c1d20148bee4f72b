/*
 * Main menu. loadAssets computes every position once from screen size and scale, and renderContent
 * and getTouchedButton reuse them so hit areas match the drawn images. The listener's showLogin
 * state decides which Google service icon, if any, is drawn. The Facebook icon mirrors that icon's
 * slot on the right at the same height.
 */
package tk.elratra.race.renderers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.listeners.GameListener;

public class MenuRenderer extends AbstractRenderer {

	private Texture mCaption;

	private Texture mPlay;

	private TextureRegion mGService;

	private TextureRegion mGLogin;

	private TextureRegion mFacebook;

	/**
	 * Lower-left screen positions in pixels, filled once by loadAssets.
	 */
	int mXCaption, mYCaption;

	int mXPlay, mYPlay;

	int mXGService, mYGService;

	int mXFacebook;

	public MenuRenderer(SpriteBatch batch, GameListener gameListener) {
		super(batch, gameListener);
		loadAssets();
	}

	private void loadAssets() {
		AssetHelper helper = AssetHelper.getInstance();
		mCaption = helper.getTexture(Constants.CommonAssetName.Crazy_Car);
		mPlay = helper.getTexture(Constants.CommonAssetName.Play);

		mGService = helper.getTextureRegion(Constants.AtlasName.Res, Constants.AssetName.GService);
		mGLogin = helper.getTextureRegion(Constants.AtlasName.Res, Constants.AssetName.GLogin);
		mFacebook = helper.getTextureRegion(Constants.AtlasName.Res, Constants.AssetName.Facebook);

		mXCaption = (int) ((Gdx.graphics.getWidth() - mCaption.getWidth()*mScale) / 2f);
		// The caption's lower-left corner sits 444 scaled units below the screen top.
		mYCaption = (int) (Gdx.graphics.getHeight() - 444 * mScale);

		mXPlay = (int) ((Gdx.graphics.getWidth() - mPlay.getWidth()*mScale) / 2f);
		mYPlay = (int) (400 * mScale);

		mXGService = (int) (60 * mScale);
		// Unlike the other offsets, this height is a fixed 200 pixels and is not scaled.
		mYGService = 200;

		// Mirrors the left margin: the Facebook icon's right edge sits mXGService from the
		// screen's right edge. Example: width 720, scale 1 and a 100-wide region give
		// 720-60-100=560.
		mXFacebook = (int) (Gdx.graphics.getWidth() - mXGService - mFacebook.getRegionWidth() * mScale);
	}

	@Override
	protected void renderContent(float deltaTime) {
		mBatch.draw(mCaption, mXCaption, mYCaption, mCaption.getWidth()*mScale, mCaption.getHeight()*mScale);
		mBatch.draw(mPlay, mXPlay, mYPlay, mPlay.getWidth()*mScale, mPlay.getHeight()*mScale);

		if (mGameListener != null)
			if (mGameListener.showLogin() == Constants.GooglePlusState.CONNECTED) {
				mBatch.draw(mGService, mXGService, mYGService, mGService.getRegionWidth()*mScale, mGService.getRegionHeight()*mScale);
			} else if (mGameListener.showLogin() == Constants.GooglePlusState.DISCONNECTED) {
				mBatch.draw(mGLogin, mXGService, mYGService, mGLogin.getRegionWidth()*mScale, mGLogin.getRegionHeight()*mScale);
			}

		mBatch.draw(mFacebook, mXFacebook, mYGService, mFacebook.getRegionWidth()*mScale, mFacebook.getRegionHeight()*mScale);
	}

	public static enum TOUCHED_BUTTON {
		NONE, LOGIN, LOGOUT, FACEBOOK, PLAY;
	}

	/**
	 * Checks run in order play, Facebook, then Google. The CONNECTED icon maps to LOGIN and the
	 * DISCONNECTED icon to LOGOUT, each only while that state holds.
	 */
	public TOUCHED_BUTTON getTouchedButton(int x, int y) {
		return isInBound(x, y, mXPlay, mYPlay, mPlay.getWidth()*mScale, mPlay.getHeight()*mScale) ?
				TOUCHED_BUTTON.PLAY : isInBound(x, y, mXFacebook, mYGService, mFacebook.getRegionWidth()*mScale, mFacebook.getRegionHeight()*mScale) ?
				TOUCHED_BUTTON.FACEBOOK : mGameListener != null && mGameListener.showLogin() == Constants.GooglePlusState.CONNECTED &&
				isInBound(x, y, mXGService, mYGService, mGService.getRegionWidth()*mScale, mGService.getRegionHeight()*mScale) ?
				TOUCHED_BUTTON.LOGIN : mGameListener != null && mGameListener.showLogin() == Constants.GooglePlusState.DISCONNECTED &&
				isInBound(x, y, mXGService, mYGService, mGLogin.getRegionWidth()*mScale, mGLogin.getRegionHeight()*mScale) ?
				TOUCHED_BUTTON.LOGOUT : TOUCHED_BUTTON.NONE;
	}

	/**
	 * Bounds are inclusive, so a touch exactly on an edge counts as inside.
	 */
	private boolean isInBound(int x, int y, int boundX, int boundY, float boundW, float boundH) {
		return (x >= boundX && x <= boundX + boundW && y >= boundY && y <= boundY + boundH);
	}
}
