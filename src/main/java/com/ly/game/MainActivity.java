/*
 * Runs the game's single Activity. onCreate stores itself in a static instance, picks OpenGL or
 * software rendering from the device's GL ES support, and writes screen scale and font sizes into
 * ScreenConfig. It then shows either the game view or a plain SurfaceView driven by RenderHelper.
 * Other code reaches it through static getters and through postMessage, which hands work to
 * MainHandler on the thread that built the Activity. screenState records which view is showing, so
 * pause and resume reach the right one. It also forwards keys to the active view, handles the exit
 * dialog's buttons and relays lifecycle calls to SdkProxy and MobclickAgent.
 */
package com.ly.game;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.icg.framework.ICG;
import com.ly.a13.callback.PayResultListener;
import com.ly.a13.engine.LayoutConstants;
import com.ly.a13.engine.RenderHelper;
import com.ly.a13.engine.ScreenConfig;
import com.ly.a13.game.GameController;
import com.ly.a13.game.GameState;
import com.ly.a13.pay.PayConfig;
import com.ly.a13.view.GLGameView;
import com.ly.a13.view.GameView;
import com.ly.a13.view.SoftGameView;
import com.skymobi.sdkproxy.SdkProxy;
import com.umeng.analytics.MobclickAgent;

/**
 * App的入口Activity
 * 
 */

public class MainActivity extends ICG implements DialogInterface.OnClickListener, SensorEventListener {
	/**
	 * Set near the start of onCreate; every static getter below dereferences it, so none may be
	 * called before the first onCreate.
	 */
	static MainActivity instance = null;

	// 软渲染视图
	static SoftGameView softGameView = null;

	// OpenGL渲染视图
	static GLGameView glGameView = null;

	private static Context appContext;

	RelativeLayout screenLayout = null;
	/**
	 * Created along with the Activity, so its messages run on the thread that constructed it.
	 */
	private Handler handler = new MainHandler(this);

	SurfaceView surfaceView = null;
	
	/**
	 * Copied from PayConfig.payIndex once, when this class initializes; later writes to either
	 * field do not reach the other, and MainHandler and PayListener read this copy.
	 */
	public static int payIndex = PayConfig.payIndex;
	/**
	 * Receives every payment result from PayListener, together with payIndex.
	 */
	public static PayResultListener payCallback = GameController.getInstance();
	
	/**
	 * 0 while the plain surfaceView is shown, 1 while the game view is shown; MainHandler switches
	 * it, and onPause and onResume branch on it.
	 */
	int screenState;
	// 手机震动器
	private Vibrator vibrator = null;

	public static SharedPreferences getPrefs(String settings) {
		return instance.getSharedPreferences(settings, Context.MODE_PRIVATE);
	}

	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * Sent through the current instance's handler, which acts on msg.what 0 to 3 and ignores other
	 * codes.
	 */
	public static void postMessage(Message msg) {
		instance.handler.sendMessage(msg);
	}

	/**
	 * Chooses by ScreenConfig.useOpenGL, which onCreate sets; the view may be null until onCreate
	 * has built it.
	 */
	public static GameView getActiveView() {
		return ScreenConfig.useOpenGL ? glGameView : softGameView;
	}
	
	public static Context getAppContext() {
		return appContext;
	}

	public static Vibrator getVibrator() {
		return instance.vibrator;
	}

	public static SurfaceView getSurfaceView()
	{
		return instance.surfaceView;
	}
	
	/**
	 * Asks the Activity to finish and then kills the app's own process at once, so callbacks that
	 * finishing would trigger may not get to run.
	 */
	public static void exitGame() {
		instance.finish();
		// 强行杀死App的进程
		android.os.Process.killProcess(android.os.Process.myPid());
		System.gc();
	}

	
	/**
	 * Listener for both buttons of the exit dialog that MainHandler builds for message 2.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE : {
				// 退出确认
				GameState.onExit();
				// Reports which screen the player left from; states 0, 1 and 7 all report
				// MainMenu, and unknown states report nothing but still exit.
				switch (GameState.current) {
					// 主菜单
					case 0 : {
						System.out.println("主菜单退出");
						MobclickAgent.onEvent(instance, "Exit", "MainMenu");
						break;
					}
					//关卡界面
					case 1 : {
						System.out.println("选关界面退出");
						MobclickAgent.onEvent(instance, "Exit", "MainMenu");
						break;
					}
					//选枪界面
					case 2 : {
						System.out.println("选枪界面退出");
						MobclickAgent.onEvent(instance, "Exit", "ChooseGun");
						break;
					}
					//人物界面
					case 3 : {
						System.out.println("人物界面退出");
						MobclickAgent.onEvent(instance, "Exit", "Character");
						break;
					}
					// 游戏主场景
					case 4 : {
						System.out.println("游戏中退出");
						MobclickAgent.onEvent(instance, "Exit", "MainGame");
						break;
					}

					//胜利界面
					case 5 : {
						System.out.println("胜利界面退出");
						MobclickAgent.onEvent(instance, "Exit", "Win");
						break;
					}

					//失败界面
					case 6 : {
						System.out.println("失败界面退出");
						MobclickAgent.onEvent(instance, "Exit", "Lose");
						break;
					}

					//帮助界面
					case 7 : {
						System.out.println("帮助界面退出");
						MobclickAgent.onEvent(instance, "Exit", "MainMenu");
						break;
					}
					default : {
						break;
					}

				}
				(ScreenConfig.useOpenGL ? glGameView : softGameView).exit();
				break;
			}

			case DialogInterface.BUTTON_NEGATIVE : {
				// 退出取消，游戏主场景中恢复暂停的游戏
				if (GameState.current == 4 && GameController.getInstance().isPaused()) {
					GameController.getInstance().setPaused(false);
				}
				break;
			}
			// Any other button returns early and skips dialog.cancel.
			default : {
				return;
			}
		}
		dialog.cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 添加重进再次进入游戏Activity的代码
		if (instance != null) {
			// A View can have only one parent, and the static game views may still sit in the
			// previous Activity's layout; detaching them there lets addView below succeed.
			instance.screenLayout.removeAllViews();
		}
		
		instance = this;
		
		// 检测系统是否支持OpenGL ES，支持就启动OpenGL渲染
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo configInfo = activityManager.getDeviceConfigurationInfo();
		// Any nonzero required GL ES version selects OpenGL; this flag decides every later choice
		// between glGameView and softGameView.
		ScreenConfig.useOpenGL = configInfo.reqGlEsVersion > 0;

		appContext = getApplicationContext();

		vibrator = (Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE);
		
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dmWidth = dm.widthPixels;
		int dmHeight = dm.heightPixels;
		
			ScreenConfig.screenWidth = dm.widthPixels;
			ScreenConfig.screenHeight = dm.heightPixels;
		
		int screenWidth = dmWidth;
		int screenHeight = dmHeight;
		switch (getRequestedOrientation()) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
				screenWidth = ScreenConfig.screenHeight;
				screenHeight = ScreenConfig.screenWidth;
				dmHeight = ScreenConfig.screenWidth;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
				screenWidth = ScreenConfig.screenWidth;
				screenHeight = ScreenConfig.screenHeight;
				dmWidth = ScreenConfig.screenHeight;
				break;
		}
		
		// 设置屏幕尺寸
		ScreenConfig.scaleX = ScreenConfig.screenWidth / 800.0F;
		ScreenConfig.scaleY = ScreenConfig.screenHeight / 480.0F;
		ScreenConfig.baseResName = "res480800";
		// Built from the pixel size, giving res1280720 for that display; baseResName names the 800
		// by 480 set.
		ScreenConfig.resName = "res" + ScreenConfig.screenWidth + ScreenConfig.screenHeight;

		/**
		 * 根据屏幕方向设置尺寸参数
		 */
		
		int screenNum = 0;
		
		// screenNum depends only on the requested orientation: portrait gives 480, and landscape
		// or any other value gives 800.
		switch (getRequestedOrientation()) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
				screenNum = 800;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
				screenNum = 480;
				break;
			default : {
				screenNum = 800;
				break;
			}
		}
		// Landscape uses 24 plus or minus 8, giving sizes 16 to 32; portrait uses 18 plus or minus
		// 6, giving 12 to 24.
		if (screenNum > 780) {
			ScreenConfig.baseSize = 24;
			ScreenConfig.sizeOffset = 8;
			LayoutConstants.offset = -3;
			
		}else
		{
			ScreenConfig.baseSize = 18;
			ScreenConfig.sizeOffset = 6;
			LayoutConstants.offset = -2;
		}
		
		ScreenConfig.minSize = ScreenConfig.baseSize - ScreenConfig.sizeOffset;
		ScreenConfig.maxSize = ScreenConfig.baseSize + ScreenConfig.sizeOffset;

		// Must come before findViewById, which looks up screen_main in this layout.
		setContentView(R.layout.main);
		
		// A new SurfaceView is made on every onCreate and rendered through RenderHelper's
		// callback; MainHandler message 0 swaps it in.
		surfaceView = new SurfaceView(instance);
		surfaceView.getHolder().addCallback(RenderHelper.getCallback());
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		screenLayout = findViewById(R.id.screen_main);
		
		// The static views are built only when null, so a recreated Activity reuses the previous
		// ones unless onDestroy cleared them.
		if (ScreenConfig.useOpenGL) {
			if (glGameView == null) {
				glGameView = new GLGameView(this);
			}
		} else {
			if (softGameView == null) {
				softGameView = new SoftGameView(this);
			}
		}
		
		screenLayout.addView(ScreenConfig.useOpenGL ? glGameView : softGameView);
		
		
		// Matches the game view just added, so the first onPause pauses that view.
		screenState = 1;
		
		SdkProxy.init(this); // 请传入Application或Activity上下文
		SdkProxy.checkUpdate(this); // 请传入Activity上下文
		
		SdkProxy.activeReport(this);
		
		SdkProxy.onCreate(this);
		
		// 注册加速度传感器
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// The listener is removed in onDestroy; readings arrive in onSensorChanged at the game
		// rate.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		
		//初始化友盟统计信息
		MobclickAgent.onError(this);
		
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		
		// Clearing the static views makes the next onCreate build new ones bound to the new
		// Activity. An older Activity destroyed after a newer one's onCreate leaves them to it.
		if (instance == this && softGameView != null) {
			//释放GameView资源，清空场景
			softGameView = null;
		}
		if (instance == this && glGameView != null) {
			//释放GameView资源，清空场景
			glGameView = null;
		}
		System.gc();
		
		SdkProxy.onDestroy();
		
		SdkProxy.release(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 把按下Key的事件转发给GameScreen逻辑处理
		(ScreenConfig.useOpenGL ? glGameView : softGameView).onKeyDown(keyCode, event);
		// Returning true reports every key as handled, so the Activity's default handling,
		// including Back, does not run and the view decides.
		return true;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// 把Key事件转发给GameScreen逻辑处理
		(ScreenConfig.useOpenGL ? glGameView : softGameView).onKeyMultiple(keyCode, repeatCount, event);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 把up Key的事件转发给GameScreen逻辑处理
		(ScreenConfig.useOpenGL ? glGameView : softGameView).onKeyUp(keyCode, event);
		return true;
	}
	
	@Override
	protected void onPause() {
		switch (screenState) {
			case 0 :
				// While the plain surface is shown, RenderHelper is paused instead of the game
				// view.
				RenderHelper.setPaused(true);
				break;
			case 1 :
				(ScreenConfig.useOpenGL ? glGameView : softGameView).setPaused(true);
				break;
		}
		
		SdkProxy.onPause(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		switch (screenState) {
			case 0 :
				RenderHelper.setPaused(false);
				break;
			case 1 :
				(ScreenConfig.useOpenGL ? glGameView : softGameView).setPaused(false);
				break;
		}
		
		SdkProxy.onResume(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Last accelerometer reading per axis, truncated to whole numbers and written only by
	 * onSensorChanged.
	 */
	private static int lastSensorX = 0;
	private static int lastSensorY = 0;
	private static int lastSensorZ = 0;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The cast truncates toward zero, so 9.81 becomes 9 and -0.5 becomes 0.
		int tempSensorX = (int) event.values[SensorManager.DATA_X];
		int tempSensorY = (int) event.values[SensorManager.DATA_Y];
		int tempSensorZ = (int) event.values[SensorManager.DATA_Z];
		
		// Stored only when at least one axis changed its whole-number value since the last stored
		// reading.
		if(tempSensorX != lastSensorX || tempSensorY != lastSensorY || tempSensorZ != lastSensorZ)
		{
			lastSensorX = tempSensorX;
			lastSensorY = tempSensorY;
			lastSensorZ = tempSensorZ;
		}
	}
}
