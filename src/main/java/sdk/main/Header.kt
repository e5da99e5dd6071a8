package sdk.main

/**
 * One request header.
 */
data class Header(val name: String, val value: String)
