package app.bets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirivel.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * [BetItemAdapter] is for first / second fragment. Create an adapter of the bets. Getting
 * in [ArrayList<Integer>] image drawables and place in an imageview, with the names from
 * [ArrayList<String>] and a click callback that gets the position
 */
public final class BetItemAdapter extends RecyclerView.Adapter {
    public final ArrayList<Integer> imageIds;
    public final ArrayList<String> names;
    public final Context context;
    public final Function1<Integer, Unit> onClickListener;

    public static final class BetViewHolder extends RecyclerView.ViewHolder {
        public BetViewHolder(View itemView) {
            super(itemView);
        }
    }

    /*
    Inflating the layout of a single bet item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        /*
        Inflate the view of [R.layout.view_bet_item]
         */
        View view = LayoutInflater.from(context).inflate(R.layout.view_bet_item, parent, false);

        // The inflate call passes false because RecyclerView attaches the item view itself; the
        // parent only supplies layout params.
        return  new BetViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes from imageIds alone, so names must hold at least as many entries or
        // binding throws IndexOutOfBoundsException.
        return this.imageIds.size();
    }

    /**
     * Apply image and name to the item at the given position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        /*
        Holder => current item, in the parameter section
         */
        BetItemAdapter.BetViewHolder base = (BetItemAdapter.BetViewHolder)holder;
        /*
        Image resource and name of the item at this position
         */
        final int image = this.imageIds.get(position);
        String name = this.names.get(position);
        /*
        Load the image into the item's image view
        */
        Glide.with(this.context).load(image).into((ImageView)base.itemView.findViewById(R.id.view_iv_bimage));
        /*
        Apply the name to the [TextView] found from view_bet_item xml
         */
        TextView nameView = (TextView)base.itemView.findViewById(R.id.view_tv_bname);
        nameView.setText(name);
        // A new listener is attached on every bind, so a recycled item view reports the position
        // it was last bound to.
        base.itemView.setOnClickListener(new BetItemClickListener(this, position));
    }

    /*
    Constructor
     */
    public BetItemAdapter(ArrayList<Integer> bimage, ArrayList<String> bname, Context context, Function1<? super Integer, Unit> onClickListener) {
        super();
        // Both lists are kept as passed, not copied, so later changes to them show up on the next
        // bind.
        this.imageIds = bimage;
        this.names = bname;
        this.context = context;
        // The wildcard lets callers pass a Function1 over any supertype of Integer; the cast
        // narrows it for storage.
        this.onClickListener = (Function1<Integer, Unit>)onClickListener;
    }
}
