/*
 * Runs one race as a state machine of STOPPED, PLAYING and PAUSED. touchDown starts a game,
 * resumes it or sets the steering target. Each update, only while PLAYING, scrolls the road,
 * steers the player's car toward that target and moves the oncoming cars. It then runs
 * checkCollision, which scores cars that have left the bottom and ends the game on an overlap. The
 * best score is read from storage at construction and saved when a game beats it.
 */
package tk.elratra.race.models;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tk.elratra.race.helpers.AssetHelper;
import tk.elratra.race.helpers.AudioHelper;
import tk.elratra.race.helpers.Constants;
import tk.elratra.race.helpers.StorageHelper;
import tk.elratra.race.listeners.GameListener;
import tk.elratra.race.listeners.RenderListener;

/**
 * Game state, spawning and collisions. Spawning runs on a java.util.Timer thread while update runs
 * per frame. The car list is replaced, never mutated, so every loop iterates a stable snapshot.
 * Replacing it and changing the timer are synchronized on the world, so neither thread loses the
 * other's change.
 */
public class World {

	public enum Game_State {
		PLAYING, PAUSED, STOPPED
	}

	private final int mDefaultCarDelay = 2000;
	private final float mDefaultCarVelocity = 200;
	private final float mFastVelocity = 1000;
	private int mScore = 0;
	private int mBest = 0;
	private int mCarDelay = mDefaultCarDelay;
	private float mCarVelocity = mDefaultCarVelocity;
	private Timer mCarTimer;
	private Game_State mGameState;
	private boolean mIsThreeCar = false;
	private float mScale;

	private List<Car> mLstCars;
	private Car mMainCar;
	private Road mRoad;
	private Point mLastPoint;
	private RenderListener mRenderListener;
	private GameListener mGameListener;

	public World(RenderListener renderListener, GameListener gameListener) {
		mGameListener = gameListener;
		mRenderListener = renderListener;
		mScale = Constants.getScale();
		mGameState = Game_State.STOPPED;
		mRoad = new Road(0, Constants.Num_Of_Lanes, Constants.getScale());

		// With nothing stored, mBest stays 0, which getBestLabel turns into an empty label.
		Object obj = StorageHelper.getInstance().get(
				StorageHelper.StorageKeys.BEST_SCORE);
		if (obj != null) {
			mBest = (Integer) obj;
		}
	}

	/**
	 * Only a running game pauses and loses its timer, but the music stops in every state.
	 */
	public synchronized void pause() {
		if (mGameState == Game_State.PLAYING) {
			mGameState = Game_State.PAUSED;
			if (mCarTimer != null) {
				mCarTimer.cancel();
				mCarTimer = null;
			}
		}
		AudioHelper.getInstance().stopBackgroundMusic();
	}

	public synchronized void resume() {
		if (mGameState == Game_State.PAUSED) {
			AudioHelper.getInstance().playBackgroundMusic();
			mGameState = Game_State.PLAYING;
			// A fresh Timer is needed because a cancelled one cannot schedule again. Delay and
			// speed resume from their paused values.
			mCarTimer = new Timer();
			startCarTimer();
		}
	}

	public synchronized void play() {
		AudioHelper.getInstance().setBackgroundMusicLoop(true);
		AudioHelper.getInstance().playBackgroundMusic();

		mScore = 0;
		// startCarTimer, called below, overwrites this with the scaled car speed.
		mRoad.setVelocity(100);
		mCarDelay = mDefaultCarDelay;
		mCarVelocity = mDefaultCarVelocity;
		mLstCars = null;
		mGameState = Game_State.PLAYING;
		mCarTimer = new Timer();
		startCarTimer();
		createMainCar();

	}

	/**
	 * Only turns music looping off; checkCollision stops the music before calling this.
	 */
	public synchronized void stop() {
		AudioHelper.getInstance().setBackgroundMusicLoop(false);
		mGameState = Game_State.STOPPED;
		if (mCarTimer != null) {
			mCarTimer.cancel();
			mCarTimer = null;
		}
	}

	private void createMainCar() {
		// Starts just below the bottom edge with a fast upward velocity that update slows and then
		// sets to zero.
		Point position = new Point(Gdx.graphics.getWidth() / 2,
				-AssetHelper.getInstance().getCarSize().getHeight());
		mMainCar = new Car(position, 4, 3000 * mScale, true);
	}

	/**
	 * Each task schedules the next, so the chain runs until the timer is cancelled. Every call
	 * shortens the delay by 20 ms down to 500 ms, reached after 75 calls from 2000. It also raises
	 * car speed by 2 up to 1000, reached after 400 calls. A task whose timer was cancelled or
	 * replaced in the meantime does nothing.
	 */
	private void startCarTimer() {
		final Timer timer = mCarTimer;
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				synchronized (World.this) {
					// Scheduling on a cancelled Timer throws IllegalStateException, so this check
					// must come before startCarTimer. pause and stop set mCarTimer to null when
					// cancelling.
					if (timer != mCarTimer) {
						return;
					}
					int nOfCar = 1;
					// rnd is 0 to 3. A 0 gives three cars once the score passes 250, unless the
					// last wave had three; a 3 gives two; anything else gives one. Three of the
					// four rnd values below add a tree.
					int rnd = (int) (Math.random() * 100 % 4);
					if (mIsThreeCar == false && mScore > 250 && rnd == 0) {
						nOfCar = 3;
						mIsThreeCar = true;
					} else {
						if (rnd == 3) {
							nOfCar = 2;
						}
						mIsThreeCar = false;
					}

					createCar(nOfCar);
					startCarTimer();

					// create tree
					rnd = (int) (Math.random() * 100 % 4);
					if (rnd < 3) {
						mRoad.addTree();
					}
				}
			}
		};

		mCarDelay = Math.max(mCarDelay - 20, 500);
		mCarVelocity = Math.min(mCarVelocity + 2, mFastVelocity);

		// Oncoming cars move at (200 + this speed) * scale, so they close in faster than the road
		// surface scrolls.
		mRoad.setVelocity(mCarVelocity * mScale);
		timer.schedule(task, Math.max(mCarDelay, 500));
	}

	private void createCar(int nOfCar) {
		if (mLstCars == null) {
			mLstCars = new ArrayList<Car>();
		}

		List<Car> lstNew = new ArrayList<Car>(getLstCars());

		Size carSize = AssetHelper.getInstance().getCarSize();
		float xOffset = (Gdx.graphics.getWidth() - Constants.Road_Width * mScale) / 2;
		float wLane = Constants.Road_Width * mScale / Constants.Num_Of_Lanes;
		int indexLane = (int) (Math.random() * 1000) % Constants.Num_Of_Lanes;
		for (int i = 0; i < nOfCar; i++) {
			// Adds i to the previous lane, not the first: with four lanes and a start of 2, the
			// lanes are 2, 3 and then 1.
			indexLane = (indexLane + i) % Constants.Num_Of_Lanes;

			// Centres the car in its lane; a y at screen height places it just above the top edge.
			final float x = xOffset + (indexLane * wLane + (wLane - carSize.getWidth()) / 2);
			final Point position = new Point(x,	Gdx.graphics.getHeight());

			int id = (int) (Math.random() * 1000 % Constants.AssetColors.Num_Colors);
			Car car = new Car(position, id, -(mDefaultCarVelocity + mCarVelocity)* mScale, false);

			lstNew.add(car);
		}

		mLstCars = lstNew;
	}

	public void update(float deltaTime) {
		if (mGameState == Game_State.PLAYING) {
			// update road
			mRoad.update(deltaTime);

			// update main car
			if (mMainCar != null) {

				if (mLastPoint != null) {
					float offsetX = 0;
					// The car centre steps toward the touch by at most 10 * scale per frame and
					// ignores gaps within 2. At scale 1, a centre of 100 and a touch at 130 give a
					// step of 10. x is then clamped to keep the car on the road.
					float x = mLastPoint.getX() - (mMainCar.getPosition().getX() + mMainCar.getSize().getWidth() / 2);
					if (x > 2) {
						offsetX = Math.min(x, 10 * mScale);
					} else if (x < -2) {
						offsetX = Math.max(-10 * mScale, x);
					}

					final float minX = (Gdx.graphics.getWidth() - Constants.Road_Width * mScale) / 2;
					final float maxX = Constants.Road_Width * mScale + minX - mMainCar.getSize().getWidth();
					x = Math.min(Math.max(mMainCar.getPosition().getX() + offsetX, minX), maxX);
					mMainCar.getPosition().setX(x);

					// move Y
					float offsetY = 0;
					float y = mLastPoint.getY() - mMainCar.getPosition().getY() + mMainCar.getSize().getHeight() / 2;
					if (y > 2) {
						offsetY = Math.min(y, 10 * mScale);
					} else if (y < -2) {
						offsetY = Math.max(-10 * mScale, y);
					}

					y = mMainCar.getPosition().getY() + offsetY;
					// Keeps the car 120 * scale from the bottom, and 120 * scale plus its scaled
					// height from the top.
					y = Math.min(Math.max(y, 120 * mScale), Gdx.graphics.getHeight() - mMainCar.getSize().getHeight() * mScale - 120 * mScale);
					mMainCar.getPosition().setY(y);
				}

				// While below a quarter of the screen height, the speed falls to 5/6 each frame
				// but not under 200 * scale: 3000, 2500, about 2083 at scale 1. At the quarter it
				// is set to 0 and stays there.
				if (mMainCar.getVelocity() > 0) {
					if (mMainCar.getPosition().getY() < Gdx.graphics.getHeight() / 4) {
						float v = Math.max(200 * mScale, mMainCar.getVelocity() * 5 / 6);
						mMainCar.setVelocity(v);
					} else {
						mMainCar.setVelocity(0);
					}
				}
				mMainCar.update(deltaTime);
			}

			if (getLstCars() != null) {
				for (Car car : getLstCars()) {
					car.update(deltaTime);
				}

				checkCollision();
			}
		}
	}

	private synchronized void checkCollision() {
		List<Car> lstRemoved = null;

		for (Car car : getLstCars()) {
			// A car whose top is below the bottom edge has been passed.
			if (car.getPosition().getY() < -car.getSize().getHeight()) {
				if (lstRemoved == null) {
					lstRemoved = new ArrayList<Car>();
				}
				lstRemoved.add(car);
			} else if (mMainCar.isCollision(car)) {
				// Game over: stop halts spawning and makes update idle, and a new best is saved
				// and posted.
				Gdx.input.vibrate(200);
				AudioHelper.getInstance().stopBackgroundMusic();
				AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.Buzz);
				stop();

				if (mRenderListener != null) {
					mRenderListener.showGameOver(mScore);
				}

				if (mScore > mBest) {
					mBest = mScore;
					StorageHelper.getInstance().save(
							StorageHelper.StorageKeys.BEST_SCORE, mBest);
					if (mGameListener != null) {
						mGameListener.postScore(mBest);
					}
				}
			}
		}

		if (lstRemoved != null) {
			// Each passed car scores one and plays a ding, even in the frame the game ends.
			List<Car> lstNew = new ArrayList<Car>(getLstCars());
			for (Car car : lstRemoved) {
				lstNew.remove(car);
				mScore++;
				AudioHelper.getInstance().playSound(AudioHelper.Sound_Type.Ding);
			}
			mLstCars = lstNew;
		}
	}

	/**
	 * Always reports the touch handled; only while playing does it set the steering target.
	 */
	public boolean touchDown(int x, int y) {
		if (mGameState == Game_State.STOPPED) {
			play();
		} else if (mGameState == Game_State.PAUSED) {
			resume();
		} else {
			mLastPoint = new Point(x, y);
		}

		return true;
	}

	public boolean touchUp(int x, int y) {
		// With no target the car stays where it is.
		mLastPoint = null;
		return true;
	}

	public boolean touchDragged(int x, int y) {
		boolean result = false;
		if (mGameState == Game_State.PLAYING) {
			mLastPoint = new Point(x, y);
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public Game_State getGameState() {
		return mGameState;
	}

	public List<Car> getLstCars() {
		return mLstCars;
	}

	public Car getMainCar() {
		return mMainCar;
	}

	public Road getRoad() {
		return mRoad;
	}

	public String getScoreLabel() {
		return "Score\n" + mScore;
	}

	public String getBestLabel() {
		return mBest > 0 ? "Best\n" + mBest : "";
	}

}
