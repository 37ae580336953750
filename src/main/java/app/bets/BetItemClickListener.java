/*
 * Binds one grid position to its adapter's callback, so a tap on an item view invokes that
 * callback with the stored position.
 */
package app.bets;

import android.view.View;

public final class BetItemClickListener implements View.OnClickListener {
    public final BetItemAdapter adapter;
    public final int position;

    public BetItemClickListener(final BetItemAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        this.adapter.onClickListener.invoke(this.position);
    }
}
