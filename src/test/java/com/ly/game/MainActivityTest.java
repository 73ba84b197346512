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
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void post(int what) {
		MainActivity.postMessage(Message.obtain(null, what));
		idle();
	}

	private static String lastEvent() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchScalesToTheDisplayAndShowsTheSoftView() {
		MainActivity activity = launch().get();

		assertFalse(ScreenConfig.useOpenGL);
		assertEquals("res800480", ScreenConfig.resName);
		assertEquals(1.0f, ScreenConfig.scaleX, 0f);
		assertEquals(1.0f, ScreenConfig.scaleY, 0f);
		assertEquals(16, ScreenConfig.minSize);
		assertEquals(32, ScreenConfig.maxSize);
		assertEquals(-3, LayoutConstants.offset);
		assertSame(MainActivity.softGameView, activity.screenLayout.getChildAt(0));
		assertSame(activity.screenLayout, activity.findViewById(R.id.screen_main));
		assertEquals(1, activity.screenState);
	}

	@Test
	public void launchWithOpenGLShowsTheGLView() {
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setDeviceConfigurationInfo(info);

		MainActivity activity = launch().get();

		assertTrue(ScreenConfig.useOpenGL);
		assertTrue(activity.screenLayout.getChildAt(0) instanceof GLGameView);
		assertNull(MainActivity.softGameView);
	}
}
