/*
 * Handles taps on a bank row: it reads the holder's current binding position, takes the bank at
 * that position from the adapter's current list and passes it to the adapter's click callback.
 */
package torlavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import sbp.payments.sdk.entity.BankDictionary;

public final class BankClickListener implements View.OnClickListener {

    public final BankListAdapter adapter;

    public final BankListAdapter.BankViewHolder holder;

    public BankClickListener(BankListAdapter adapter, BankListAdapter.BankViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BankListAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // The position is read at tap time, not captured at bind time, so a row moved by a list
        // update still reports the bank it shows now.
        int position = holder.getBindingAdapterPosition();
        // A row that has no adapter position (it is being removed or rebound) is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BankDictionary bankDictionary2 = adapter.getCurrentList().get(position);
        // A null entry in the list is skipped and the callback is not called.
        if (bankDictionary2 != null) {
            adapter.clickListener.invoke(bankDictionary2);
        }

    }

}
