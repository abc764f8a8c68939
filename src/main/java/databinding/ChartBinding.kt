package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.androlinxo.featurebase.R
import com.pelnenex.androlinxo.featurebase.components.ProgressBar
import com.pelnenex.androlinxo.platypus3000.charts.pie.generic.PieChart
import com.pelnenex.androlinxo.platypus3000.selectorview.generic.SelectorView

/**
 * The financial-assets selection screen (financial_assets_type_fragment): the loader, the pie
 * chart of the assets, the filter selector (active, type, family) and the list of the assets.
 */
class ChartBinding(
    val root: View,
    val loaderProgressBar: ProgressBar,
    val chart: PieChart,
    val selector: SelectorView,
    val list: RecyclerView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChartBinding {
            val root = inflater.inflate(R.layout.financial_assets_type_fragment, parent, attachToParent)
            return ChartBinding(
                root,
                root.findViewById(R.id.loaderProgressBar),
                root.findViewById(R.id.chart),
                root.findViewById(R.id.selector),
                root.findViewById(R.id.list),
            )
        }
    }
}
