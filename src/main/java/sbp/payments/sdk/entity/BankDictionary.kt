package sbp.payments.sdk.entity

/** A bank of the selector's list: its name, its logo's URL and the link that opens its app. */
data class BankDictionary(val bankName: String, val logoURL: String, val dboLink: String)
