package sdk.main

/**
 * Where a bridge call comes from.
 */
interface BridgeContext
