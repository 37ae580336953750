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
 * A simple {@link Fragment} subclass. Grid of the first group of bets
 */
public final class FirstFragment extends Fragment {
    public HashMap viewCache;
    /**
     * Static, so all instances share one set of lists; each onViewCreated replaces them.
     */
    public static ArrayList<String> titles;
    public static ArrayList<String> descriptions;
    public static ArrayList<Integer> images;
    public static ArrayList<Integer> detailImages;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            // Clearing drops the held view references, so the next lookup searches again.
            viewCache.clear();
        }
    }

    /*
    Find hash key and return the view
     */
    public View findCachedView(int i) {
        // The cache is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = getView();
            View view2 = null;
            // When getView() is null, null is returned and nothing is cached.
            if (view == null) {
                return null;
            } else {
                view2 = view.findViewById(i);
            }
            // A null result is cached too, but a null hit reads as a miss, so the search repeats
            // next time.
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
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    /*
    Fill the first fragment's lists and set up its recycler
     */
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
        titles.add(getResources().getString(R.string.f1_1));
        titles.add(getResources().getString(R.string.f1_2));
        titles.add(getResources().getString(R.string.f1_3));
        titles.add(getResources().getString(R.string.f1_4));

        descriptions.add(getResources().getString(R.string.f1_1d));
        descriptions.add(getResources().getString(R.string.f1_2d));
        descriptions.add(getResources().getString(R.string.f1_3d));
        descriptions.add(getResources().getString(R.string.f1_4d));

        // The four lists stay index-aligned: entry n of each belongs to the same bet, 0 to 3 here.
        images.add(R.drawable.i1_1);
        images.add(R.drawable.i1_2);
        images.add(R.drawable.i1_3);
        images.add(R.drawable.i1_4);

        detailImages.add(R.drawable.i1_1i);
        detailImages.add(R.drawable.i1_2i);
        detailImages.add(R.drawable.i1_3i);
        detailImages.add(R.drawable.i1_4i);
        /*
        Set up inner layout. R.id.rv_recycler_first is a inner layout of fragment_first
         */
        RecyclerView layout = (RecyclerView)findCachedView(R.id.rv_recycler_first);
        /*
        Set up inner [RecyclerView]'s layoutmanager. Using span 2
        and vertical orientation
         */
        Context context = this.requireContext();
        // Arguments are 2 columns, orientation 1 (vertical) and not reversed.
        layout.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        // This lookup hits the cache and returns the same RecyclerView as above.
        RecyclerView recycler = (RecyclerView)findCachedView(R.id.rv_recycler_first);
        /*
        Build adapter
         */
        FirstFragment.FirstItemClickAction clickAction = new FirstFragment.FirstItemClickAction();
        final BetItemAdapter adapter = new BetItemAdapter(images, titles, this.requireContext(), clickAction);
        recycler.setAdapter(adapter);
    }
    /**
     * Opens [InfobetActivity] for the clicked item of the first fragment
     */
    final class FirstItemClickAction extends Lambda<Unit> implements Function1<Integer, Unit> {

        @Override
        public Unit invoke(Integer value) {
            // Unboxing a null Integer here would throw NullPointerException.
            this.openInfo(value.intValue());
            return Unit.INSTANCE;
        }

        public final void openInfo(final int position) {
            /*
            Creating [FirstFragment]'s onClick Navigation
             */
            /*
            Intent to [InfobetActivity] with the fragment number and the clicked position
             */
            Intent intent = new Intent(FirstFragment.this.requireContext(), InfobetActivity.class);
            // f names the source fragment (1 here, 2 in SecondFragment) and i carries the clicked
            // position.
            intent.putExtra("f", 1);
            intent.putExtra("i", position);
            FirstFragment.this.startActivity(intent);
        }

        FirstItemClickAction() {
            // Arity 1 matches Function1.
            super(1);
        }
    }
}
