package app.device;

import com.pelnenex.api.v1.ApiInterface;
import com.pelnenex.gwt.rpc.client.dto.device.AppInfo;

/**
 * App info builder holding the API interface wrapper
 * and the values passed to {@link AppInfo}
 */
public class AppInfoBuilder {
	public ApiInterface apiV1;
	public String appVersion;
	public String appId;

	public AppInfoBuilder() {
		super();
	}
	/**
	 * Unset appId or appVersion pass through as null; the third argument is always false and
	 * gcmId always null.
	 */
	public AppInfo build() {
		Boolean ignore = false;
		String deviceId = this.appId;
		String deviceType = this.appVersion;
		String gcmId = null;
		return new AppInfo(deviceId, deviceType, ignore, gcmId);
	}
}
