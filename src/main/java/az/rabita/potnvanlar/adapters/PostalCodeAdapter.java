/*
 * Shows postal code results from a JSON array as RecyclerView rows with sticky headers. Each row
 * shows AZ plus the postal code, or a full address when searching by street. In region mode,
 * getHeaderId groups each run of rows with the same region under one id. It also stores the region
 * it last looked up, and the header binder displays that region. filter narrows the rows by postal
 * code, always searching the list that was present on its first call.
 */
package az.rabita.potnvanlar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import az.rabita.potnvanlar.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostalCodeAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    /**
     * These are the current rows. filter replaces them, and ItemClickListener reads them by
     * adapter position.
     */
    JSONArray items;
    protected Context context;
    /**
     * This is set as a side effect of getHeaderId and shown by bindHeaderViewHolder, so a header
     * shows the region of the last position looked up.
     */
    private String headerRegion = "";
    private long lastHeaderPosition = 0;
    private Boolean searchByStreet;
    /**
     * This is a snapshot of the unfiltered list, taken on the first filter call and kept so that
     * later queries search all rows.
     */
    private JSONArray allItems;
    private LayoutInflater inflater;

    /**
     * Throws JSONException if items is not the text of a JSON array. searchByStreet must not be
     * null, because it is unboxed and logged.
     */
    public PostalCodeAdapter(Context context, String items, Boolean searchByStreet) throws JSONException {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = new JSONArray(items);
        this.searchByStreet = searchByStreet;
        Log.d("StickyTestAdapter", searchByStreet.toString());
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    // Creates the sticky header view holder
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.recyclerview_header_item, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(this, view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    // Binds the sticky header view holder
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) holder, position);
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        Log.d("StickyTestAdapter", "mSearchByStreet = " + this.searchByStreet);
        // In street mode the header text is left as it was inflated.
        if (!this.searchByStreet) {
            holder.headerText.setText(headerRegion);
        }
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        Log.d("StickyTestAdapter", "Element " + position + " set.");

        try {
            JSONObject item = items.getJSONObject(position);
            // Each row needs a postalCode field, and in street mode it also needs address,
            // st_hane, region and city. If any field is missing, the exception leaves the row
            // showing its previous text.
            String itemString = "AZ" + item.getString("postalCode");

            if (this.searchByStreet) {
                itemString =
                    item.getString("address") +
                    " " +
                    item.getString("st_hane") +
                    ", " +
                    item.getString("region") +
                    ", " +
                    item.getString("city") +
                    ", " +
                    itemString;
            }
            holder.getAddressView().setText(itemString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is a case-insensitive substring test on AZ plus the postal code, so the query
     * "az10" matches AZ1000. A null query or an empty source list leaves no rows. This method does
     * not notify the RecyclerView, so the caller must refresh the view.
     */
    public void filter(String q) {
        JSONArray newItems = new JSONArray();
        if (allItems == null) {
            allItems = this.items;
        }
        if (q != null && allItems != null && allItems.length() > 0) {
            for (int i = 0; i < allItems.length(); i++) {
                try {
                    JSONObject item = allItems.getJSONObject(i);

                    String text = "AZ" + item.getString("postalCode");
                    if (text.toLowerCase().contains(q.toLowerCase())) {
                        newItems.put(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        this.items = newItems;
        // The header state was read from the old list, so it starts over for the new list.
        lastHeaderPosition = 0;
        headerRegion = "";
    }

    // Header id: the position where the current region's group starts, or a fixed id when searching by street
    @Override
    public long getHeaderId(int position) {
        // Street mode returns this fixed id for every row, so all rows share a single header.
        long headerId = 99999;
        if (!this.searchByStreet) {
            try {
                // The field name is "region" plus the upper-cased locale string, so a locale
                // string of "en" gives the key regionEN.
                String key = "region" + context.getString(R.string.locale).toUpperCase();
                JSONObject Item = this.items.getJSONObject(position);
                String region = Item.getString(key);
                // The group starts where the run of rows with this region starts, found by looking
                // back, so positions may be asked for in any order. For regions A, A, B at 0, 1, 2,
                // the ids are 0, 0, 2.
                headerRegion = region;
                lastHeaderPosition = position;
                // The walk reads one earlier row per step, so its cost grows with the length of
                // the run of rows that share a region.
                while (lastHeaderPosition > 0
                        && region.equals(this.items.getJSONObject((int) lastHeaderPosition - 1).getString(key))) {
                    lastHeaderPosition--;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the row cannot be read, it keeps the id found last.
            headerId = lastHeaderPosition;
        }
        return headerId;
    }

    /**
     * Unlike the header, this inflates the row with the parent's context rather than with the
     * stored inflater.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view =
            LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.recyclerview_row_item,
                    parent,
                    false);
        ItemViewHolder holder = new ItemViewHolder(this, view);
        return holder;
    }
}
