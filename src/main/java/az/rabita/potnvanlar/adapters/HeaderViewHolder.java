/*
 * Holds the sticky header row for PostalCodeAdapter. The inflated header view must itself be a
 * TextView, because the constructor casts it directly.
 */
package az.rabita.potnvanlar.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    final PostalCodeAdapter adapter;
    public TextView headerText;

    public HeaderViewHolder(PostalCodeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.headerText = (TextView) itemView;
    }
}
