/*
 * Enum of the SDK module names this build refers to.
 */
package sdk.main

/**
 * The SDK's modules, by their upper-cased module names.
 */
enum class PluginName {
    LOCCOM,
    WEBVIEW,
}
