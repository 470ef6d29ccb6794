package torlavia;

import androidx.recyclerview.widget.DiffUtil;

import sbp.payments.sdk.entity.BankDictionary;

/**
 * Supplies the item comparison that the adapter's background differ uses.
 */
public final class BankDiffCallback extends DiffUtil.ItemCallback<BankDictionary> {
}
