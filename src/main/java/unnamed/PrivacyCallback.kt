package unnamed

/** The user's answer to a privacy dialog: [agreed] true for agree, false for disagree. */
fun interface PrivacyCallback {
    fun onResult(agreed: Boolean)
}
