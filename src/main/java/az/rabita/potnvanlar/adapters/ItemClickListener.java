/*
 * Handles a tap on a result row. It reads the row's postal code, asks the map page to focus on it,
 * switches the pager to the map page and then updates the activity.
 */
package az.rabita.potnvanlar.adapters;

import android.util.Log;
import android.view.View;

import az.rabita.potnvanlar.MainActivity;
import az.rabita.potnvanlar.Classes.ActivityHelper;
import az.rabita.potnvanlar.map.MapFragment;

import org.json.JSONException;
import org.json.JSONObject;

class ItemClickListener implements View.OnClickListener {

    final ItemViewHolder holder;
    final PostalCodeAdapter adapter;

    ItemClickListener(ItemViewHolder holder, PostalCodeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than at bind time, so it matches the current
        // list after filter has replaced it.
        int position = holder.getAdapterPosition();
        Log.d("StickyTestAdapter", "Element " + position + " clicked.");

        try {
            JSONObject item = holder.adapter.items.getJSONObject(position);
            // Adds the same AZ prefix that the rows display, because the stored code has no
            // prefix.
            String postalCode = "AZ" + item.getString("postalCode");

            ((MapFragment) ((MainActivity)holder.adapter.context).getPageFragment(0)).focusPostal(postalCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((MainActivity)holder.adapter.context).getViewPager().setCurrentItem(0);
        ActivityHelper.update(((MainActivity)holder.adapter.context));
    }
}
