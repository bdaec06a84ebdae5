/*
 * Eager singleton that loads appconfig.properties from assets once and serves its keys. load reads
 * the file only while properties is null, so later calls do nothing, and getProperty needs a
 * successful load to have run first.
 */
package com.oblevik.learntodrive.app;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

	private static AppConfig instance = new AppConfig();

	private Properties properties = null;

	public static AppConfig getInstance() {
		return instance;
	}

	public void load(Context context) throws IOException {

		if (properties == null) {
			InputStream is = null;
			Properties props = new Properties();

			try {
				is = context.getResources().getAssets()
						.open("appconfig.properties");
				props.load(is);
			} finally {
				if (is != null) {
					is.close();
				}
			}

			// Assigned only after props.load succeeds, so a failed read leaves properties null and
			// the next call to load tries the file again.
			properties = props;
		}
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}
}
