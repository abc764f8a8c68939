package app.device;

import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo;

/**
 * App info builder holding the API interface wrapper
 * and the values passed to {@link AppInfo}
 */
public class AppInfoBuilder {
	public ApiInterface api;
	public String deviceType;
	public String deviceId;

	public AppInfoBuilder() {
		super();
	}
	/**
	 * Unset deviceId or deviceType pass through as null; the third argument is always false and
	 * gcmId always null.
	 */
	public AppInfo build() {
		Boolean ignore = false;
		String deviceId = this.deviceId;
		String deviceType = this.deviceType;
		String gcmId = null;
		return new AppInfo(deviceId, deviceType, ignore, gcmId);
	}
}
