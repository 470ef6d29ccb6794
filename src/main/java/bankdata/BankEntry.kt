package bankdata

/** One bank of the members list: its name, its logo's URL and the URL scheme of its app. */
data class BankEntry(val bankName: String?, val logoUrl: String?, val scheme: String?)
