/*
 * Shows a fixed list of CountryUiModel rows in a RecyclerView. onCreateViewHolder inflates each
 * row and wraps it in a CountryViewHolder. onBindViewHolder fills the name, check mark and logo,
 * and wires the row click to onClick through DispatchFunction with id 0.
 */
package app.transfer

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bank.model.CountryUiModel
import com.pelnenex.androlinxo.featurebase.R
import compat.ColorResolver
import app.image.ImageLoader
import views.setClickAction

class CountryListAdapter(val items: List<CountryUiModel>, val onClick: (CountryUiModel) -> Unit) : RecyclerView.Adapter<CountryViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = items[position]
        val onClick = onClick
        val binding = holder.binding
        // Id 0 makes DispatchFunction call onClick with this row's item and ignore the clicked
        // view.
        DispatchFunction(0, onClick, item).let { dispatch -> binding.root.setClickAction { dispatch(it) } }

        binding.nameText.text = item.name
        binding.nextImage.setImageResource(R.drawable.ic_check)
        binding.nextImage.setColorFilter(ColorResolver.getColor(binding.root.context, R.color.primaryPositive), PorterDuff.Mode.SRC_ATOP)
        // Rows are recycled, so visibility is set on every bind; the check mark shows only when
        // isSelected is true.
        binding.nextImage.visibility = if(item.isSelected == false) View.GONE else View.VISIBLE
        // A row without a url gets the default logo directly. With a url, the same image is the
        // placeholder while loading.
        if (item.url == null) binding.logoImage.setImageResource(R.drawable.ic_0)
        item.url?.let { url ->
            val request = ImageLoader.instance().load(url)
            request.placeholder(R.drawable.ic_0)
            request.into(binding.logoImage, null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val vLayout = (LayoutInflater.from(parent.context)).inflate(R.layout.loginprocess_signup_addbank_fi_item, parent, false)
        return CountryViewHolder(vLayout)
    }
}
