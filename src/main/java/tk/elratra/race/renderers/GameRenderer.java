/*
 * Draws the race. The screen is cleared to the road's pavement colour, and the road renders itself
 * before the batch opens. Inside the batch the world is updated and its cars drawn, then the score
 * and best labels. Last comes either the game-over popup or a centred tap-and-move hint while the
 * game is stopped or paused. As RenderListener, showGameOver passes the score to the popup and
 * shows it. The world arrives through setWorld.
 */
package tk.elratra.race.renderers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.listeners.RenderListener;
import tk.elratra.race.models.Car;
import tk.elratra.race.models.World;
import tk.elratra.race.screens.GameOverPopup;

public class GameRenderer extends AbstractRenderer implements RenderListener {

    private World mWorld;

    private Label mLblScore;

    private Label mLblBest;

    private GameOverPopup mGameOverPopup;

    public GameRenderer(SpriteBatch batch, GameListener gameListener) {
        super(batch, gameListener);

        mGameOverPopup = new GameOverPopup(mBatch, gameListener);

        initParams();
    }

    private void initParams() {
        BitmapFont font = new BitmapFont(Gdx.files.internal(Constants.Font.Cubano));
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        mLblScore = new Label(null, style);
        // x is the width of one side margin beside the scaled road, and both labels sit in the
        // right margin. Example: width 720, road 480, scale 1 gives x=120, so the labels span
        // 600..720, with score at height-120 and best at height-240.
        int x = (int) ((Gdx.graphics.getWidth() - Constants.Road_Width * mScale) / 2f);
        mLblScore.setX(Gdx.graphics.getWidth() - x);
        mLblScore.setY(Gdx.graphics.getHeight() - x);
        mLblScore.setWidth(x);
        mLblScore.setAlignment(Align.center);
        mLblScore.setFontScale(mScale);

        mLblBest = new Label(null, style);
        mLblBest.setX(Gdx.graphics.getWidth() - x);
        mLblBest.setY(Gdx.graphics.getHeight() - 2 * x);
        mLblBest.setWidth(x);
        mLblBest.setAlignment(Align.center);
        mLblBest.setFontScale(mScale);
    }

    @Override
    protected void fillBackground() {
        // Falls back to the base blue until a world with a road is set.
        if (mWorld != null && mWorld.getRoad() != null) {
            Color color = mWorld.getRoad().getPavementColor();
            Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        } else
            super.fillBackground();
    }

    @Override
    protected void beginRender(float delta) {
        // This runs before the base class opens the batch, so the road ends up under the cars and
        // labels drawn in renderContent.
        if (mWorld != null && mWorld.getRoad() != null) {
            mWorld.getRoad().render(mBatch);
        }
    }

    @Override
    protected void renderContent(float deltaTime) {
        renderWorld(deltaTime);
        renderScore();

        // A showing popup takes precedence, so the hint appears only when no popup is up.
        if (mGameOverPopup != null && mGameOverPopup.isShowing()) {
            mGameOverPopup.render(deltaTime);
        } else if (mWorld != null && (mWorld.getGameState() == World.Game_State.STOPPED || mWorld.getGameState() == World.Game_State.PAUSED)) {
            Texture texture = AssetHelper.getInstance().getTexture(Constants.CommonAssetName.TapAndMove);
            int x = (Gdx.graphics.getWidth() - texture.getWidth()) / 2;
            int y = (Gdx.graphics.getHeight() - texture.getHeight()) / 2;
            mBatch.draw(texture, x, y);
        }
    }

    private void renderScore() {
        mLblScore.setText(mWorld.getScoreLabel());
        mLblScore.draw(mBatch, 1);

        mLblBest.setText(mWorld.getBestLabel());
        mLblBest.draw(mBatch, 1);
    }

    /**
     * The world is updated before drawing so cars appear at this frame's positions. The main car
     * is drawn last so it lands above the other cars.
     */
    private void renderWorld(float deltaTime) {
        if (mWorld != null) {
            mWorld.update(deltaTime);
            if (mWorld.getLstCars() != null)
                for (Car car : mWorld.getLstCars()) {
                    renderCar(car);
                }
            Car car = mWorld.getMainCar();
            if (car != null) {
                renderCar(car);
            }
        }
    }

    @Override
    public void showGameOver(int score) {
        if (mGameOverPopup != null) {
            // The score is set before show so the first popup frame already displays it.
            mGameOverPopup.setScore(score);
            mGameOverPopup.show();
        }
    }

    @Override
    public void hideGameOver() {

    }

    public void setWorld(World world) {
        this.mWorld = world;
    }

    public GameOverPopup getGameOverPopup() {
        return mGameOverPopup;
    }
}
