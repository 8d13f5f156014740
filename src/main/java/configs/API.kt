package configs

object API {

    /**
     * Base URL of the app's server. A run points it at a server with -Dapi.base_host=URL, a test by
     * setting it.
     */
    var BASE_HOST: String = System.getProperty("api.base_host") ?: "http://localhost:8080/"
}
