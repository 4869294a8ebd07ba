/*
 * Keeps one Android Context in a static field that each setContext call replaces, next to a static
 * map and a flag that starts false.
 */
package cn.valnetia.gamemaster.tools;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppContextHolder {

	private static Context context;

	public static void setContext(Context context) {
		AppContextHolder.context = context;
	}

	private static Map cache = new HashMap();

	private static boolean ready = false;

}
