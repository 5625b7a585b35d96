package az.rabita.potnvanlar.map;

import android.widget.RadioGroup;

import az.rabita.potnvanlar.R;

/**
 * Both branches clear the query first; this also fires onQueryTextChange.
 */
class SearchModeListener implements RadioGroup.OnCheckedChangeListener {
final SearchFragment _sf;

    SearchModeListener(SearchFragment f)
{
    _sf = f;
}

@Override
public void onCheckedChanged(RadioGroup group, int checkedId)
{
        if (checkedId == R.id.rbByStreetName)
        {
        _sf.searchView.setQuery("", true);
        _sf.recyclerView.setAdapter(null);
        // The list stays empty, without its decoration, until a street search returns.
        _sf.recyclerView.removeItemDecoration(_sf.itemDecoration);
        }
        else if (checkedId == R.id.rbByZipIndex)
        {
        _sf.searchView.setQuery("", true);

        // Reset the adapter's filter so that all postal codes are listed
        _sf.postalAdapter.filter("");

        // Reattach postal coordinates adapter with current data
        _sf.recyclerView.setAdapter(_sf.postalAdapter);
        // The same decoration object removed in street mode is added back here.
        _sf.recyclerView.addItemDecoration(_sf.itemDecoration, 1);
        }
        }
        }
