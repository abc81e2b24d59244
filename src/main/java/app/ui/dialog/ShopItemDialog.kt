package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.favorites.ResourceIds
import id.prinevik.android.youtubert.R

/**
 * A Dialog listing in-app products as shop items.
 * Items are added with [addShopItem] and can be shown as purchased with [markPurchased].
 *
 * @param context Context.
 * @param title Title for the shoplist. String reference
 * @param description Description below the title. String reference
 */
class ShopItemDialog(context: Context, title: Int, description: Int) : Dialog(context)
{
    init
    {
        // The content view must be set first, because the title and description lookups below
        // search inside it.
        setContentView(R.layout.dialog_shop)
        findViewById<TextView>(ResourceIds.title).setText(title)
        findViewById<TextView>(ResourceIds.description).setText(description)
    }

    /**
     * Inflates a new shop item, adds it to the dialog's list and returns its view.
     *
     * @param sku the internal SKU or product id of the item.
     * @param name product name
     * @param description product description
     * @param price product price. String formatted. For example "$ 0.99" or "£ 0.99", etc.
     *
     * @param onClickListener the listener for clicks on the item
     */
    fun addShopItem(sku: String, name: String, description: String, price: String, onClickListener: View.OnClickListener): View
    {
        // The list container is passed only for layout params and attachToRoot is false; addView
        // below attaches the item exactly once.
        val item = LayoutInflater.from(context).inflate(R.layout.shop_item,
            findViewById<LinearLayout>(ResourceIds.layout), false)

        val textsku = item.findViewById<TextView>(ResourceIds.sku)
        textsku.text = sku

        val textname = item.findViewById<TextView>(ResourceIds.title)
        textname.text = name

        val textdescription = item.findViewById<TextView>(ResourceIds.description)
        textdescription.text = description

        val textprice = item.findViewById<TextView>(ResourceIds.price)
        textprice.text = price

        // The listener sits on the inner item layout, not on the returned view.
        item.findViewById<LinearLayout>(ResourceIds.layout_item).setOnClickListener(onClickListener)
        // Items appear in the list in the order addShopItem is called.
        findViewById<LinearLayout>(ResourceIds.layout).addView(item)
        return item
    }

    /**
     * Disables the item view and shows it as purchased.
     */
    fun markPurchased(view: View)
    {
        // Expects a view returned by addShopItem; the lookups below need its sku, title,
        // description and price views.
        view.isEnabled = false

        val textsku = view.findViewById<TextView>(R.id.sku)
        val textname = view.findViewById<TextView>(R.id.title)
        val textdescription = view.findViewById<TextView>(R.id.description)
        val textprice = view.findViewById<TextView>(R.id.price)

        textsku.setTextColor(ContextCompat.getColor(context, R.color.black))
        textname.setTextColor(ContextCompat.getColor(context, R.color.black))
        textdescription.setTextColor(ContextCompat.getColor(context, R.color.black))
        textprice.setTextColor(ContextCompat.getColor(context, R.color.black))

        // The price text is overwritten, so this view no longer holds the original price.
        textprice.text = "Purchased"
    }
}
