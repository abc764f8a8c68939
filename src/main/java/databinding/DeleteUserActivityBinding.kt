package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SecureMessageHolder
import com.pelnenex.androlinxo.featurebase.ui.loginprocess.main.header.BreadcrumbHeaderLayout

/** The delete-account screen (delete_user_activity): its root, the step header and the stealth bar. */
class DeleteUserActivityBinding(
    val root: ConstraintLayout,
    val header: BreadcrumbHeaderLayout,
    val stealthBar: SecureMessageHolder
)
