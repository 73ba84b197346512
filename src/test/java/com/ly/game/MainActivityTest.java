/*
 * Robolectric tests that launch MainActivity on an 800x480 landscape mdpi screen and check it
 * through its static fields and views. They cover scale and resource settings, which game view is
 * shown, handler messages 0-3, and the exit dialog with its analytics events read back from the
 * MobclickAgent stub's log. They also cover purchases through the SdkProxy stub, pause and resume,
 * view reuse across recreation, and accelerometer registration. Posted messages run only when
 * idle() drains the main looper.
 */
package com.ly.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;

import com.ly.a13.engine.LayoutConstants;
import com.ly.a13.engine.ScreenConfig;
import com.ly.a13.game.ExitDialogTexts;
import com.ly.a13.game.GameController;
import com.ly.a13.game.GameState;
import com.ly.a13.pay.PayConfig;
import com.ly.a13.view.GLGameView;
import com.ly.a13.view.SoftGameView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * 入口Activity的各项工作，由Robolectric像手机一样启动
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainActivityTest {

	/**
	 * softGameView survives recreation (see recreateMovesTheCachedViewAndDestroyDropsIt), so
	 * without this reset a test would get the previous test's view, still attached to the old
	 * layout.
	 */
	@Before
	public void newProcess() {
		// 静态状态在测试之间保留，像新进程一样清空
		MainActivity.instance = null;
		MainActivity.softGameView = null;
		MainActivity.glGameView = null;
		GameState.current = 0;
		GameController.getInstance().setPaused(false);
	}

	private static ActivityController<MainActivity> launch() {
		// setup() runs create, start, postCreate, resume and visible, so the returned activity is
		// already in the foreground.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper; Robolectric's paused looper holds posted
		// messages until this call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void post(int what) {
		// Takes the same path as GameView.onBackKey, and the handler runs only during the idle()
		// that follows.
		MainActivity.postMessage(Message.obtain(null, what));
		idle();
	}

	private static String lastEvent() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
		// Returns the newest event logged by the MobclickAgent stub, such as "Exit: MainGame", or
		// null if none was sent.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchScalesToTheDisplayAndShowsTheSoftView() {
		MainActivity activity = launch().get();

		// Without the GL setup of the next test the soft view is chosen; at mdpi one dp is one px,
		// so both scales are 800/800 = 480/480 = 1.0.
		assertFalse(ScreenConfig.useOpenGL);
		assertEquals("res800480", ScreenConfig.resName);
		assertEquals(1.0f, ScreenConfig.scaleX, 0f);
		assertEquals(1.0f, ScreenConfig.scaleY, 0f);
		assertEquals(16, ScreenConfig.minSize);
		assertEquals(32, ScreenConfig.maxSize);
		assertEquals(-3, LayoutConstants.offset);
		assertSame(MainActivity.softGameView, activity.screenLayout.getChildAt(0));
		assertSame(activity.screenLayout, activity.findViewById(R.id.screen_main));
		// screenState is expected to be 1 while the game view is shown and 0 while surfaceView is
		// (see the message test).
		assertEquals(1, activity.screenState);
	}

	@Test
	public void launchWithOpenGLShowsTheGLView() {
		ConfigurationInfo info = new ConfigurationInfo();
		// ConfigurationInfo keeps the major version in the upper 16 bits, so 0x20000 reports
		// OpenGL ES 2.0.
		info.reqGlEsVersion = 0x20000;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setDeviceConfigurationInfo(info);

		MainActivity activity = launch().get();

		assertTrue(ScreenConfig.useOpenGL);
		assertTrue(activity.screenLayout.getChildAt(0) instanceof GLGameView);
		// Only the view in use is created, so the soft view cache stays null.
		assertNull(MainActivity.softGameView);
	}

	@Test
	public void messagesSwitchBetweenSurfaceAndGameView() {
		MainActivity activity = launch().get();

		// Message 0 replaces the layout's only child with surfaceView, and message 1 swaps the
		// game view back, always keeping exactly one child.
		post(0);
		assertSame(activity.surfaceView, activity.screenLayout.getChildAt(0));
		assertEquals(1, activity.screenLayout.getChildCount());
		assertEquals(0, activity.screenState);

		post(1);
		assertSame(MainActivity.softGameView, activity.screenLayout.getChildAt(0));
		assertEquals(1, activity.screenLayout.getChildCount());
		assertEquals(1, activity.screenState);
	}

	@Test
	public void backConfirmedLeavesTheGame() {
		MainActivity activity = launch().get();
		// Simulates the main scene (4), whose exit event label is MainGame.
		GameState.current = 4;

		// Back reaches GameView.onBackKey, which posts message 2, so the dialog appears only after
		// idle().
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(ExitDialogTexts.texts[0], shadowOf(dialog).getTitle());
		assertEquals(ExitDialogTexts.texts[1], shadowOf(dialog).getMessage());
		assertEquals(ExitDialogTexts.texts[2], dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals(ExitDialogTexts.texts[3], dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

		// The positive button pauses through GameState.onExit, logs the event for state 4,
		// finishes the activity and kills the process. ShadowProcess only records the kill, so the
		// test JVM keeps running.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		assertTrue(GameController.getInstance().isPaused());
		assertEquals(4, GameState.current);
		assertEquals("Exit: MainGame", lastEvent());
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitDialogButtonsFollowTheState() {
		MainActivity activity = launch().get();
		// These are indexed by GameState.current; level select (1) and help (7) report MainMenu,
		// so for example state 2 gives "Exit: ChooseGun".
		String[] labels = {"MainMenu", "MainMenu", "ChooseGun", "Character", "MainGame", "Win", "Lose", "MainMenu"};
		for (int state = 0; state < labels.length; state++) {
			GameState.current = state;
			// The activity itself is the dialog's click listener, so calling onClick directly
			// tests the button logic without showing a dialog.
			activity.onClick(new AlertDialog.Builder(activity).create(), DialogInterface.BUTTON_POSITIVE);
			assertEquals("Exit: " + labels[state], lastEvent());
		}

		// 取消：只在游戏主场景恢复暂停的游戏
		GameController.getInstance().setPaused(true);
		GameState.current = 0;
		activity.onClick(new AlertDialog.Builder(activity).create(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(GameController.getInstance().isPaused());
		GameState.current = 4;
		activity.onClick(new AlertDialog.Builder(activity).create(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(GameController.getInstance().isPaused());

		// 其他按钮不关闭对话框
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		activity.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void purchaseIsUnpaidAndThePlayerIsTold() {
		launch();
		// Launch copies PayConfig.payIndex into the activity's static payIndex.
		assertEquals(PayConfig.payIndex, MainActivity.payIndex);

		// Message 3 starts a purchase; the SdkProxy stub always reports failure, so the toast
		// carries the failure text used in GameController.onPayResult.
		post(3);

		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidPurchaseShowsTheSuccessText() {
		MainActivity activity = launch().get();
		int defaultIndex = MainActivity.payIndex;
		MainActivity.payIndex = 1;
		try {
			// The stub can never succeed, so the success callback is called by hand. Passing null
			// works only while onPaySuccess does not read the order, and no idle() is needed
			// because the toast is expected during the call.
			new PayListener(new MainHandler(activity)).onPaySuccess(null);
			assertEquals(PayConfig.successTexts[1], ShadowToast.getTextOfLatestToast());
		} finally {
			// payIndex is static, so it is restored for the tests that run later.
			MainActivity.payIndex = defaultIndex;
		}
	}

	@Test
	public void pauseAndResumeTheGame() {
		ActivityController<MainActivity> controller = launch();

		// The activity's onPause and onResume are expected to pause and resume the game through
		// GameController.
		controller.pause();
		assertTrue(GameController.getInstance().isPaused());
		controller.resume();
		assertFalse(GameController.getInstance().isPaused());
	}

	@Test
	public void recreateMovesTheCachedViewAndDestroyDropsIt() {
		ActivityController<MainActivity> first = launch();
		SoftGameView view = MainActivity.softGameView;

		// A second launch while the first activity still lives reuses the cached view; a View has
		// one parent, so it leaves the first layout empty.
		ActivityController<MainActivity> second = launch();
		assertSame(view, second.get().screenLayout.getChildAt(0));
		assertEquals(0, first.get().screenLayout.getChildCount());

		// 旧Activity晚于新的销毁，新Activity的视图要留着
		first.pause().stop().destroy();
		assertSame(view, MainActivity.softGameView);

		// Destroying the activity that owns the view clears the cache, so the next launch builds a
		// new view.
		second.pause().stop().destroy();
		assertNull(MainActivity.softGameView);
		assertNotSame(view, launch().get().screenLayout.getChildAt(0));
	}

	@Test
	public void activityListensToTheAccelerometer() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The shadow SensorManager has no accelerometer unless one is added, so the activity would
		// have nothing to register for.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		ActivityController<MainActivity> controller = launch();
		SensorManager activitySensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		// The check uses the activity's own SensorManager, the one it registered with.
		assertTrue(shadowOf(activitySensors).hasListener(controller.get()));

		// By the end of pause, stop and destroy, the activity must no longer be a listener.
		controller.pause().stop().destroy();
		assertFalse(shadowOf(activitySensors).hasListener(controller.get()));
	}
}
