/*
 * The base holder type the adapter casts to on bind; bind does nothing unless a subclass overrides
 * it.
 */
package torlavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseBankViewHolder extends RecyclerView.ViewHolder {
    public BaseBankViewHolder(View view) {
        super(view);
    }

    public void bind(int position) {
    }
}
