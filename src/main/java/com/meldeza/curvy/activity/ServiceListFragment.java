/*
 * Fragment that inflates the services list layout and otherwise follows ProductListFragment: it
 * binds list_item and add, keeps the placeholder invisible and lets the shimmer container start on
 * its own. Clicks on add go through onAddClick to onAddPressed. Every resume hides the placeholder
 * again and calls loadItems, and onDestroyView undoes the bindings made in onCreateView.
 */
package com.meldeza.curvy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.meldeza.curvy.R;

import org.json.JSONArray;

public class ServiceListFragment extends Fragment {

    JSONArray itemJSONArray;

    Unbinder unbinder;
    View view;

    ShimmerFrameLayout shimmerContainer;

    @BindView(R.id.list_item)
    ListView itemListView;

    @BindView(R.id.add)
    RelativeLayout btnAdd;

    @OnClick(R.id.add)
    public void onAddClick(RelativeLayout button) {
        onAddPressed();
    }

    void onAddPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_services_list_projectx,
                container, false);

        // Fills itemListView and btnAdd from the freshly inflated view and returns the Unbinder
        // that onDestroyView needs.
        unbinder = ButterKnife.bind(this, view);

        view.findViewById(R.id.placeholder).setVisibility(View.INVISIBLE);

        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        shimmerContainer.setAutoStart(true);

        return view;
    }

    void loadItems() {

    }

    @Override
    public void onResume() {
        super.onResume();
        view.findViewById(R.id.placeholder).setVisibility(View.INVISIBLE);

        loadItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling unbind twice throws, because the binding sets its target to null on the first
        // call.
        unbinder.unbind();
    }

}
