package sdk.main

/**
 * A response body.
 */
class ApiResponse
