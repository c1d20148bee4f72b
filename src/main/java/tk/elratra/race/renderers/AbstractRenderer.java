/*
 * Base for screen renderers. render clears the screen, runs the beginRender hook, opens the shared
 * SpriteBatch, has the subclass draw through renderContent, closes the batch, then runs endRender.
 * Subclasses fill in renderContent and may override the hooks or fillBackground. renderCar is a
 * shared helper for drawing a car sprite.
 */
package tk.elratra.race.renderers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.models.Car;

public abstract class AbstractRenderer {

    protected float mScale = 1f;

    protected GameListener mGameListener;

    protected SpriteBatch mBatch;

    public AbstractRenderer(SpriteBatch batch, GameListener gameListener) {
        mGameListener = gameListener;
        mBatch = batch;
        // The scale is read once here, and every subclass multiplies its sizes and offsets by it.
        mScale = Constants.getScale();
    }

    protected void beginRender(float delta) {
    }

    protected void endRender(float delta) {

    }

    protected abstract void renderContent(float deltaTime);

    /**
     * Rotation happens about the region's origin (0,0), its lower-left corner, so a 180 degree
     * turn swings the image down and left; the width/height offset moves it back into the car's
     * box. Example: a flipped 40x80 car at (100,200) is drawn at (140,280), and after rotation it
     * covers x 100..140 and y 200..280.
     */
    protected void renderCar(Car car) {
        float degree = 0;
        float offsetX = 0, offsetY = 0;
        if (car.isFlip()) {
            degree += 180f;
            offsetX += car.getSize().getWidth();
            offsetY += car.getSize().getHeight();
        }

        TextureRegion tr = AssetHelper.getInstance().getCar(car.getId());
        mBatch.draw(tr, car.getPosition().getX() + offsetX, car.getPosition().getY() + offsetY,
                0f, 0f, car.getSize().getWidth(), car.getSize().getHeight(), 1, 1, degree);
    }

    public SpriteBatch getBatch() {
        return mBatch;
    }

    protected void fillBackground() {
        Gdx.gl.glClearColor(7 / 255f, 74 / 255f, 166 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * beginRender runs before the batch opens, so anything drawn there sits under the content;
     * renderContent may draw only between begin and end.
     */
    public void render(float delta) {
        fillBackground();
        beginRender(delta);
        mBatch.begin();
        renderContent(delta);
        mBatch.end();
        endRender(delta);
    }
}
