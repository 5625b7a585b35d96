/*
 * Shows a search field, a mode radio group and a result list for postal codes. In zip-index mode
 * the list is built from the JSON stored under "AllPostalCoordinates" when the page becomes
 * visible, and each typed change filters that adapter locally. In street-name mode only a
 * submitted query of at least three characters is sent to the REST service, and
 * StreetSearchResponseHandler puts the results in the list. SearchModeListener and that handler
 * work directly on the package-visible fields here, so onCreateView must set them up first. The
 * chosen layout type is saved in the instance state and restored on re-creation.
 */
package az.rabita.potnvanlar.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import az.rabita.potnvanlar.Classes.ActivityHelper;
import az.rabita.potnvanlar.Classes.WsConfig;
import az.rabita.potnvanlar.R;
import az.rabita.potnvanlar.adapters.PostalCodeAdapter;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener
{
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Zip-mode adapter; stays null until setUserVisibleHint builds it, so callers check it before
     * filtering.
     */
    protected PostalCodeAdapter postalAdapter;
    /**
     * Created on the first street search and reused afterwards; the street response handler
     * dismisses it.
     */
    ProgressDialog progressDialog;
    SearchView searchView;
    protected LayoutType layoutType;
    protected String coordinatesJson;

    /**
     * Kept so the mode listener can remove and re-add the sticky headers when switching modes.
     */
    StickyRecyclerHeadersDecoration itemDecoration;
    RadioGroup modeGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        view.setTag("SearchViewFragment");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // A linear manager is the default; a saved type, if any, replaces it before
        // setLayoutManagerType applies the final choice.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutType = LayoutType.LINEAR_LAYOUT_MANAGER;

        // If there's a savedInstanceState (screen rotations),
        // then retrieve the type of layout manager saved.
        if (savedInstanceState != null)
        {
            layoutType = (LayoutType) savedInstanceState.getSerializable("layoutManager");
        }

        setLayoutManagerType(layoutType);

        searchView = (SearchView) view.findViewById(R.id.searchView);
        configureSearchView();

        modeGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        modeGroup.setOnCheckedChangeListener(new SearchModeListener(this));


        return view;
    }

    public void searchByStreetName(String streetName)
    {
        // The dialog is created once and shown again on later searches; both branches show it.
        if (progressDialog == null)
        {
            progressDialog = ActivityHelper.createProgressDialog((Context) getActivity());
            progressDialog.show();
        }
        else
            progressDialog.show();

        String street = streetName;
        AsyncHttpClient client = new AsyncHttpClient();
        // The base URL and the service path are stored Base64-encoded and decoded here; the street
        // name is appended after a slash as typed.
        client.get(decodeBase64(WsConfig.URL_REST_SERVICES())+decodeBase64(WsConfig.SERVICE_GET_POSTAL_CODE_BY_STREET_NAME())+"/"+street, new StreetSearchResponseHandler(this));
    }

    public void clearSearchFocus()
    {
        searchView.clearFocus();
    }

    /**
     * Decodes a Base64 string and reads the bytes as UTF-8; if that charset were unsupported the
     * empty string would be returned.
     */
    private String decodeBase64(String val)
    {
        String station = val;

        byte[] data = Base64.decode(station, Base64.DEFAULT);
        String text="";
        try
        {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        return text;
    }

    private void configureSearchView()
    {
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(this);

        searchView.setSubmitButtonEnabled(false);

        searchView.setFocusable(false);

        searchView.setQueryHint(getString(R.string.search));
    }

    public void setLayoutManagerType(LayoutType layoutManagerType)
    {
        // Keeps the first fully visible item so the list stays in place after the manager is
        // swapped; GridLayoutManager extends LinearLayoutManager, so the cast holds for both
        // types. With no manager yet, position 0 is used.
        int scrollPosition = 0;

        if (recyclerView.getLayoutManager() != null)
        {
            scrollPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }

        switch (layoutManagerType)
        {
            case GRID_LAYOUT_MANAGER:
                layoutManager = new GridLayoutManager(getActivity(), 2);
                layoutType = LayoutType.GRID_LAYOUT_MANAGER;
                break;
            case LINEAR_LAYOUT_MANAGER:
                layoutManager = new LinearLayoutManager(getActivity());
                layoutType = LayoutType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                layoutManager = new LinearLayoutManager(getActivity());
                layoutType = LayoutType.LINEAR_LAYOUT_MANAGER;
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        Log.d("onQueryTextChange", newText);

        // Only zip mode reacts to typing. Street mode waits for submit. There is no zip list yet
        // when no coordinates are stored, or on re-creation, where the restored query comes first.
        if (modeGroup.getCheckedRadioButtonId() == R.id.rbByZipIndex && postalAdapter != null)
        {
            postalAdapter.filter(newText);
            recyclerView.setAdapter(postalAdapter);
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        Log.d("onQueryTextSubmit", query);

        // Zip mode filters as the user types, so a submit there only clears focus.
        if (modeGroup.getCheckedRadioButtonId() != R.id.rbByZipIndex)
        {
            if (!ActivityHelper.isNetworkAvailable(getActivity()))
            {
                showToast(getString(R.string.check_network));
            }
            else
            {
                // Example: "ab" has length 2 and only shows the search-limit toast; "abc" clears
                // the list and starts the request.
                if (query.length() < 3)
                {
                    showToast(getString(R.string.search_limit));
                } else
                {
                    recyclerView.setAdapter(null);
                    searchByStreetName(query);
                }
            }
        }

        clearSearchFocus();
		
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        /**
         * Save currently selected layout manager.
         */
        outState.putSerializable("layoutManager", layoutType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.d("setUserVisibleHint", String.valueOf(isVisibleToUser));

        // The zip list is built only when the page becomes visible in zip mode with an empty query
        // and no adapter attached, so later visits do not rebuild it or add the decorations again.
        if (isVisibleToUser && modeGroup.getCheckedRadioButtonId() == R.id.rbByZipIndex && searchView.getQuery().length() == 0 && recyclerView.getAdapter() == null)
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Reads the array CoordinatesResponseHandler stored; an empty string is read when
            // nothing has been stored yet.
            coordinatesJson = prefs.getString("AllPostalCoordinates", "");
            Log.d("AllPostalCoordinates", coordinatesJson);

            if (coordinatesJson != null)
            {
                try
                {
                    postalAdapter = new PostalCodeAdapter(getActivity(), coordinatesJson, false);

                    DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.addItemDecoration(decoration);

                    // The sticky headers come from the adapter, so a new adapter needs a new
                    // decoration; it is inserted at index 1, behind the divider added just before.
                    itemDecoration = new StickyRecyclerHeadersDecoration(postalAdapter);
                    recyclerView.setAdapter(postalAdapter);
                    recyclerView.addItemDecoration(itemDecoration, 1);
                } catch (JSONException jsonException)
                {
                    // If the stored string cannot be parsed, postalAdapter is not assigned and the
                    // list stays without an adapter.
                    jsonException.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void showToast(String message)
    {
        // Long toast, used by both this fragment and StreetSearchResponseHandler.
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
