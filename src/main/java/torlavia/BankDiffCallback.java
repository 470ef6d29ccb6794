/*
 * Guides the list differ: two banks are the same row when their getDboLink values match, and that
 * row is rebound when equals reports any difference.
 */
package torlavia;

import androidx.recyclerview.widget.DiffUtil;

import sbp.payments.sdk.entity.BankDictionary;

public final class BankDiffCallback extends DiffUtil.ItemCallback<BankDictionary> {

    // A bank's app link is unique within one list.
    @Override
    public boolean areItemsTheSame(BankDictionary oldItem, BankDictionary newItem) {
        return oldItem.getDboLink().equals(newItem.getDboLink());
    }

    @Override
    public boolean areContentsTheSame(BankDictionary oldItem, BankDictionary newItem) {
        return oldItem.equals(newItem);
    }
}
