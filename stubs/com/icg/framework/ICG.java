/*
 * 替身：ICG框架的基础Activity（外部代码，这里没有）。只让MainActivity能继承，没有成员。
 */
package com.icg.framework;

import android.app.Activity;

public class ICG extends Activity {
}
