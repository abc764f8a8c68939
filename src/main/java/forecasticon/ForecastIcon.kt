package forecasticon

import app.braze.UpcomingTransactionUtils
import com.pelnenex.gwt.rpc.client.dto.upcoming.BankAccountForecastNoticeState

/** No icon: the forecast state of the account is not known yet. */
const val FORECAST_ICON_NONE: Int = 0

/** The weather icon of a forecast state (sun, clouds, storm, ...); none while it is Undefined. */
val BankAccountForecastNoticeState.forecastIcon: Int
    get() = if (this == BankAccountForecastNoticeState.Undefined) FORECAST_ICON_NONE
    else UpcomingTransactionUtils.getForecastIcon(this)
