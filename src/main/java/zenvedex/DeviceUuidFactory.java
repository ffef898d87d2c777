/*
 * Gives a UUID that stays the same for this app on this device by storing it in private shared
 * preferences.
 */
package zenvedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 本应用在本设备上不变的UUID: 保存在偏好设置中, 有 ANDROID_ID 时由它按名字生成, 否则随机生成
 */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";
	private final UUID uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		// A stored value wins, so the UUID survives later changes to ANDROID_ID.
		if (id != null) {
			uuid = UUID.fromString(id);
		} else {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// nameUUIDFromBytes makes a version 3 UUID from the MD5 of the ID, so the same
			// ANDROID_ID always gives the same UUID; a random one stays stable only because it is
			// saved.
			uuid = androidId != null && !androidId.isEmpty()
					? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
					: UUID.randomUUID();
			// apply writes in the background, while the field is already set for this instance.
			prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
		}
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
