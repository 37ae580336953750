/*
 * Shows the second group of bets as a two-column grid and opens the detail screen when one is
 * tapped. After inflation, onViewCreated rebuilds four parallel static lists from f2_* strings and
 * i2_* drawables, finds the RecyclerView through findCachedView and hands images and titles to a
 * BetItemAdapter. Each tap reaches SecondItemClickAction through a BetItemClickListener, which
 * starts InfobetActivity with the fragment number and position as extras. The view cache fills
 * lazily and is emptied in onDestroyView.
 */
package app.bets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivel.InfobetActivity;
import com.mirivel.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A simple {@link Fragment} subclass. Second fragment's layout logic main configuration is based on
 * fragmentOne
 */
public final class SecondFragment extends Fragment {
    /**
     * Maps a view id to the view found for it in the current fragment view; created on first
     * lookup.
     */
    public HashMap viewCache;
    /**
     * Static, so all instances share these lists; each onViewCreated replaces them with new
     * four-item lists, index-aligned with each other.
     */
    public static ArrayList<String> titles;
    public static ArrayList<String> descriptions;
    public static ArrayList<Integer> images;
    public static ArrayList<Integer> detailImages;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the cached views belong to the destroyed view; a recreated view would
        // otherwise get stale ones.
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }
    /*
   Find hash key and return the view
    */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        // A null entry counts as a miss, so an id that was not found is looked up again next time.
        if (view == null) {
            view = getView();
            View view2 = null;
            // A null getView() gives null back without caching anything.
            if (view == null) {
                return null;
            } else {
                view2 = view.findViewById(i);
            }
            // Example: the lookup before setting the layout manager stores the RecyclerView, so
            // the second lookup for the same id is a cache hit returning that same object.
            this.viewCache.put(i, view2);
            return  view2;
        } else {
            return  view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
        Inflate the fragment component
         */
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        /*
        Create the lists of titles, descriptions, images and detail images
         */
        titles = new ArrayList<String>();
        descriptions = new ArrayList<String>();
        images = new ArrayList<Integer>();
        detailImages = new ArrayList<Integer>();

        /*
        Initialize array of titles and descriptions
         */
        titles.add(getResources().getString(R.string.f2_1));
        titles.add(getResources().getString(R.string.f2_2));
        titles.add(getResources().getString(R.string.f2_3));
        titles.add(getResources().getString(R.string.f2_4));

        descriptions.add(getResources().getString(R.string.f2_1d));
        descriptions.add(getResources().getString(R.string.f2_2d));
        descriptions.add(getResources().getString(R.string.f2_3d));
        descriptions.add(getResources().getString(R.string.f2_4d));

        images.add(R.drawable.i2_1);
        images.add(R.drawable.i2_2);
        images.add(R.drawable.i2_3);
        images.add(R.drawable.i2_4);

        detailImages.add(R.drawable.i2_1i);
        detailImages.add(R.drawable.i2_2i);
        detailImages.add(R.drawable.i2_3i);
        detailImages.add(R.drawable.i2_4i);
        /*
        Set up inner layout. R.id.rv_recycler_second is a inner layout of fragment_second
         */
        RecyclerView layout = (RecyclerView)findCachedView(R.id.rv_recycler_second);
        /*
        Set up inner [RecyclerView]'s layoutmanager. Using span 2
        and vertical orientation
         */
        Context context = this.requireContext();
        // Span count 2 with the four items places positions 0 and 1 in the first row and 2 and 3
        // in the second.
        layout.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        RecyclerView recycler = (RecyclerView)findCachedView(R.id.rv_recycler_second);
        /*
        Build adapter
         */
        SecondFragment.SecondItemClickAction clickAction = new SecondFragment.SecondItemClickAction();
        // Item count comes from images, and titles is read at the same position, so both lists
        // must stay the same length.
        final BetItemAdapter adapter = new BetItemAdapter(images, titles, this.requireContext(), clickAction);
        recycler.setAdapter(adapter);
    }

    /**
     * Opens [InfobetActivity] for the clicked item of the second fragment
     */
    final class SecondItemClickAction extends Lambda<Unit> implements Function1<Integer, Unit> {

        @Override
        public Unit invoke(Integer value) {
            this.openInfo(value.intValue());
            return Unit.INSTANCE;
        }

        public final void openInfo(final int position) {
            Intent intent = new Intent(SecondFragment.this.requireContext(), InfobetActivity.class);
            // FirstFragment sends 1 under this key, which tells the two sources apart; "i" carries
            // the zero-based position.
            intent.putExtra("f", 2);
            intent.putExtra("i", position);
            SecondFragment.this.startActivity(intent);
        }

        SecondItemClickAction() {
            // The 1 passed to Lambda is the arity, matching the single Integer parameter.
            super(1);
        }
    }
}
