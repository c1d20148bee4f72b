/*
 * Base popup panel that slides. setWillShow sets a start position mX,mY and a target
 * mDefaultX,mDefaultY, and each render moves the position by the fraction deltaTime/duration of
 * the remaining gap before drawing. The constructor calls the overridable loadAssets, which also
 * prepares the show animation.
 */
package tk.elratra.race.renderers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;

public class PopupRender {

	static final float duration = .1f;
	protected int mX, mY;
	protected float mDefaultX, mDefaultY;
	protected SpriteBatch mBatch;
	protected Texture mPopup;

	protected float mScale;

	public PopupRender(SpriteBatch batch) {
		mBatch = batch;
		mScale = Constants.getScale();
		loadAssets();
	}

	protected void loadAssets() {
		mPopup = AssetHelper.getInstance().getTexture(Constants.CommonAssetName.Popup);
		setWillShow(true);
	}

	public void render(float deltaTime) {
		// Each frame closes the same fraction of the remaining gap, so motion slows as the panel
		// nears the target. Example: mY=1280, target 400, delta 0.016 gives a step of
		// 0.16*-880=-140.8, and the int field is left at 1139.
		mX += (mDefaultX - mX) * deltaTime / duration;
		mY += (mDefaultY - mY) * deltaTime / duration;

		mBatch.draw(mPopup, mX, mY, mPopup.getWidth()*mScale, mPopup.getHeight()*mScale);
	}

	/**
	 * When showing, the panel starts just above the top edge and slides down to the centre. When
	 * hiding, it starts at the centre and its target is the top edge.
	 */
	public void setWillShow(boolean willShow) {
		if (willShow) {
			mDefaultX = (Gdx.graphics.getWidth() - mPopup.getWidth()*mScale) / 2f;
			mDefaultY = (Gdx.graphics.getHeight() - mPopup.getHeight()*mScale) / 2f;
			mX = (int) ((Gdx.graphics.getWidth() - mPopup.getWidth()*mScale) / 2f);
			mY = Gdx.graphics.getHeight();
		} else {
			mX = (int) ((Gdx.graphics.getWidth() - mPopup.getWidth()*mScale) / 2f);
			mY = (int) ((Gdx.graphics.getHeight() - mPopup.getHeight()*mScale) / 2f);
			mDefaultX = (int) ((Gdx.graphics.getWidth() - mPopup.getWidth()*mScale) / 2f);
			mDefaultY = Gdx.graphics.getHeight();
		}
	}
}
