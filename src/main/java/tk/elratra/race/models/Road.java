/*
 * Draws and scrolls the road: a filled road surface, two edge lines, lane divider lines and
 * roadside trees. Line x positions are computed once at construction and kept as map keys. update
 * moves the shared y offsets and the trees down by velocity times elapsed time, and render draws
 * everything from that state. addTree spawns trees above the top edge, and update drops them below
 * the bottom.
 */
package tk.elratra.race.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;

public class Road {
	private float mVelocity = 0;
	private int mNumOfLanes = 0;
	private int mRoadWidth = 0;

	private final Color mPavementColor = new Color(0.3059f, 0.4588f,
			0.2118f, 1f);
	private final Color mRoadColor = new Color(0.196f, 0.196f, 0.196f,
			1f);

	private float mScale = 0f;
	private List<Tree> mTrees;

	private ShapeRenderer mShapeRenderer;
	/**
	 * Render draws each texture starting half a line width left of its x key.
	 */
	private Map<Integer, Texture> mXLines;
	private Map<Integer, Texture> mLines;
	private Size mLineSize;
	private Size mXLineSize;
	private float mYBigLine = 0;
	private float mYLine = 0;

	public Road(float velocity, int numOfLanes, float scale) {
		mScale = scale;
		mVelocity = velocity;
		mNumOfLanes = numOfLanes;
		mRoadWidth = (int) (Constants.Road_Width * mScale);
		initialize();
	}

	private void initialize() {
		mShapeRenderer = new ShapeRenderer();
		mShapeRenderer.setAutoShapeType(true);

		mXLines = new HashMap<Integer, Texture>();
		Texture texture = AssetHelper.getInstance().getTexture(
				Constants.CommonAssetName.XLine);
		mXLineSize = new Size(texture.getWidth() * mScale,
				texture.getHeight() * mScale);
		// left
		int x = (Gdx.graphics.getWidth() - mRoadWidth) / 2
				- mXLineSize.getWidth() / 2;
		// Repeat on the vertical axis lets render draw a line taller than its texture. Both edge
		// keys share this one texture.
		texture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.Repeat);
		mXLines.put(x, texture);
		// right
		int x2 = x + mXLineSize.getWidth();
		x2 = x2 + mRoadWidth;
		mXLines.put(x2, texture);

		mLines = new HashMap<Integer, Texture>();

		// lane lines start from the left edge line
		x = x + mXLineSize.getWidth() / 2;
		texture = AssetHelper.getInstance().getTexture(Constants.CommonAssetName.Line_1);
		mLineSize = new Size(texture.getWidth() * mScale, texture.getHeight()
				* mScale);
		x = x - mLineSize.getWidth() / 2;
		for (int i = 1; i < mNumOfLanes; i++) {
			if (i % 2 == 1) {
				texture = AssetHelper.getInstance().getTexture(
						Constants.CommonAssetName.Line_1);
			} else {
				texture = AssetHelper.getInstance().getTexture(
						Constants.CommonAssetName.Line_2);
			}
			texture.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.Repeat);

			x += mRoadWidth / mNumOfLanes;
			mLines.put(x, texture);
		}

		mTrees = new ArrayList<Tree>();
	}

	public synchronized void addTree() {
		final int id = (int) (Math.random() * 200 % Constants.AssetName.Trees.length);
		final int rnd = (int) (Math.random() * 10 % 2);
		// default x is left
		float x = (float) (((Gdx.graphics.getWidth() - mRoadWidth) / 2 - mXLineSize
				.getWidth()) * Math.random());

		TextureRegion tr = AssetHelper.getInstance().getTextureRegion(
				Constants.AtlasName.Res, Constants.AssetName.Trees[id]);
		if (rnd == 0) {
			x = Math.max(0, x - tr.getRegionWidth() * mScale);
		} else {
			x = Math.min(Gdx.graphics.getWidth() - x, Gdx.graphics.getWidth()
					- tr.getRegionWidth() * mScale);
		}

		// Starting 0 to 100 pixels above the top edge lets the tree scroll into view.
		Point position = new Point(x, Gdx.graphics.getHeight()
				+ (float) (Math.random() * 100));
		// The list is replaced, not mutated, because World calls this from its timer thread while
		// render iterates mTrees; this and update, which drops trees, are synchronized so that
		// neither replacement loses the other's.
		List<Tree> trees = new ArrayList<Tree>(mTrees);
		Tree tree = new Tree(position, id);
		tree.setSize(new Size(tr.getRegionWidth() * mScale, tr.getRegionHeight() * mScale));
		trees.add(tree);
		mTrees = trees;
	}

	public synchronized void update(float delta) {
		float dy = -(mVelocity * delta);
		mYLine = mYLine + dy;
		mYBigLine = mYBigLine + dy;

		// Each offset wraps to 0 after a full texture height, so it always stays between minus one
		// height and 0.
		if (mYLine <= -mLineSize.getHeight()) {
			mYLine = 0;
		}
		if (mYBigLine <= -mXLineSize.getHeight()) {
			mYBigLine = 0;
		}

		if (mTrees != null && mTrees.size() > 0) {
			// The for-each keeps walking the list it started with. Each removal copies the current
			// mTrees, so several trees dropped in one pass all stay removed.
			for (Tree tree : mTrees) {
				tree.getPosition().move(0, dy);
				// A tree is dropped once its top has passed the bottom edge.
				if (tree.getPosition().getY() < -tree.getSize().getHeight()) {
					List<Tree> trees = new ArrayList<Tree>(mTrees);
					trees.remove(tree);
					mTrees = trees;
				}
			}
		}
	}

	public void render(SpriteBatch batch) {
		// draw main road
		mShapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		mShapeRenderer.setColor(mRoadColor);
		int x = (Gdx.graphics.getWidth() - mRoadWidth) / 2 - mXLineSize
				.getWidth() / 2;
		int w = mRoadWidth + mXLineSize.getWidth();
		mShapeRenderer.rect(x, 0, w, Gdx.graphics.getHeight());
		mShapeRenderer.end();

		// draw road lines
		batch.begin();
		for (Integer key : mXLines.keySet()) {
			// The source height is one texture height taller than the screen, and the Repeat wrap
			// tiles it. That spare height covers the gap at the top as the offset scrolls toward
			// minus one height.
			batch.draw(mXLines.get(key), key - mXLineSize.getWidth() / 2,
					mYBigLine, 0, 0, mXLineSize.getWidth(),
					Gdx.graphics.getHeight() + mXLineSize.getHeight());
		}

		for (Integer key : mLines.keySet()) {
			batch.draw(mLines.get(key), key - mLineSize.getWidth() / 2, mYLine,
					0, 0, mLineSize.getWidth(), Gdx.graphics.getHeight()
							+ mLineSize.getHeight());
		}

		// draw tree
		for (Tree tree : mTrees) {
			TextureRegion tr = AssetHelper.getInstance().getTextureRegion(
					Constants.AtlasName.Res, Constants.AssetName.Trees[tree.getId()]);
			batch.draw(tr, tree.getPosition().getX(), tree.getPosition().getY(),
					tree.getSize().getWidth(), tree.getSize().getHeight());
		}

		batch.end();
	}

	public float getVelocity() {
		return mVelocity;
	}

	public void setVelocity(float velocity) {
		mVelocity = velocity;
	}

	public int getNumOfLanes() {
		return mNumOfLanes;
	}

	public void setNumOfLanes(int numOfLanes) {
		mNumOfLanes = numOfLanes;
	}

	public int getRoadWidth() {
		return mRoadWidth;
	}

	public void setRoadWidth(int roadWidth) {
		mRoadWidth = roadWidth;
	}

	public Color getPavementColor() {
		return mPavementColor;
	}

}
