/*
 * Draws one logo texture, scaled by the global scale and centred on screen, over the base class's
 * default background. Example: a 400x200 logo at scale 1.5 on a 720x1280 screen is 600x300 at
 * (60,490).
 */
package tk.elratra.race.renderers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.listeners.GameListener;

public class LaucherRenderer extends AbstractRenderer {

	private Texture mBkTexture;

	public LaucherRenderer(SpriteBatch batch, GameListener gameListener) {
		super(batch, gameListener);
		mBkTexture = AssetHelper.getInstance().getTexture(Constants.CommonAssetName.ATG_Logo);
	}

	@Override
	protected void renderContent(float deltaTime) {
		int w = (int) (mBkTexture.getWidth() * mScale);
		int h = (int) (mBkTexture.getHeight() * mScale);
		int x = (Gdx.graphics.getWidth() - w) / 2;
		int y = (Gdx.graphics.getHeight() - h) / 2;
		mBatch.draw(mBkTexture, x, y, w, h);
	}
}
