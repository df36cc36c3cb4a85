package studio.norvavel.library.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Network {

	/** True when the active network is connected. */
	public static boolean checkNetworkStatus(ConnectivityManager manager) {
		if (manager == null) return false;
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Reads the page at url as text; oneLine joins the lines without line breaks.
	 * On failure the content is empty.
	 */
	public static StringBuilder getContentFromHtml(String url, boolean oneLine) {
		StringBuilder content = new StringBuilder();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (!oneLine && content.length() > 0) content.append('\n');
				content.append(oneLine ? line.trim() : line);
			}
			reader.close();
		} catch (Exception e) {
			content.setLength(0);
		} finally {
			if (conn != null) conn.disconnect();
		}
		return content;
	}
}
