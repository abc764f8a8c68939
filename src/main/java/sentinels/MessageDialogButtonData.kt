package sentinels

import app.tracking.data.BaseEncoder

data class MessageDialogButtonData(val text: String, val action: Clickable?, val buttonType: BaseEncoder?)
