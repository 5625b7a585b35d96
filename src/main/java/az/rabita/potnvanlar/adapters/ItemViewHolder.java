/*
 * Holds one result row. The constructor attaches the click listener and looks up the TextView that
 * bindItemViewHolder fills.
 */
package az.rabita.potnvanlar.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import az.rabita.potnvanlar.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView addressView;
    final PostalCodeAdapter adapter;

    public ItemViewHolder(PostalCodeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // There is one listener per holder. It looks up the holder's position on each click, so a
        // recycled row keeps working.
        view.setOnClickListener(new ItemClickListener(this, adapter));
        addressView = (TextView) view.findViewById(R.id.textView);
    }

    public TextView getAddressView() {
        return addressView;
    }
}
